/*
 * Lists notifications in a paged, pull-to-refresh list, marks them read and routes each tap to a
 * screen chosen by the notification's screen name. loadNotifications is the only loader. A null
 * lastId starts a first-page load that swaps the list for a shimmer placeholder and bumps
 * loadGeneration. Scroll-triggered calls reuse the cursor left by the previous response. Both
 * callbacks compare the generation they captured, so results of a superseded load are discarded.
 * Marking one or all notifications read posts an EventNotification on the application's RxBus. The
 * scroll and click handlers cast the host to FrameLayoutAcitivity to refresh its notification
 * count, so it must be that type.
 */
package co.ralvafen.stark.ui.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import co.ralvafen.stark.R;
import co.ralvafen.stark.adapter.NotificationAdapter;
import co.ralvafen.stark.basedata.BaseActvitiy;
import co.ralvafen.stark.basedata.BaseFragment;
import co.ralvafen.stark.component.view.LineItemDivider;
import co.ralvafen.stark.constants.DateTime;
import co.ralvafen.stark.constants.adjust.AdjustEventKey;
import co.ralvafen.stark.constants.adjust.AdjustParemeterKey;
import co.ralvafen.stark.constants.adjust.Content;
import co.ralvafen.stark.constants.adjust.ScreenName;
import co.ralvafen.stark.listener.OnItemWithUtilClick;
import co.ralvafen.stark.model.ResultData;
import co.ralvafen.stark.model.ResultGetNotifAsRead;
import co.ralvafen.stark.model.ResultGetNotificationData;
import co.ralvafen.stark.model.TokenData;
import co.ralvafen.stark.model.notification.NotificationData;
import co.ralvafen.stark.network.Connection;
import co.ralvafen.stark.ui.activity.BookActivity;
import co.ralvafen.stark.ui.activity.ProfileActivity;
import co.ralvafen.stark.ui.activity.RalvafenApplication;
import co.ralvafen.stark.ui.activity.fragmeninactivity.FrameLayoutAcitivity;
import co.ralvafen.stark.util.Constant;
import co.ralvafen.stark.util.EventNotification;
import co.ralvafen.stark.util.Utils;
import co.ralvafen.stark.util.adjustTracking.AdjustParameter;
import co.ralvafen.stark.util.adjustTracking.RalvafenAdjustTracking;
import co.ralvafen.stark.views.forum.threadList.ThreadListActivity;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class NotificationFragment extends BaseFragment {
    private static final String ARG_TYPE = "ARG_TYPE";
    /**
     * Backing list handed to the adapter. A first-page response replaces the reference with the
     * server's list, and later pages append to it.
     */
    List<NotificationData> notificationList;
    private RecyclerView mRecyclerView;
    private NotificationAdapter mAdapter;
    /**
     * Paging cursor: null asks for the first page, otherwise it holds the last id from the
     * previous response.
     */
    private String lastId;
    private ProgressDialog dialog;
    private SwipeRefreshLayout mContainer;
    private LinearLayoutManager mLayoutManager;
    /**
     * Scratch values refreshed on every scroll event for the end-of-list test.
     */
    int firstVisibleItem, visibleItemCount, totalItemCount;
    /**
     * Gate for scroll-triggered loads; cleared while a page request runs and after the server
     * answers "-1".
     */
    private boolean loadmore = true;
    private LinearLayout mEmpty_layput;
    private ShimmerFrameLayout loading;
    /**
     * Incremented by every first-page load. A callback whose captured value no longer matches
     * belongs to a superseded load and is ignored.
     */
    private int loadGeneration;

    public NotificationFragment() {

    }

    public static NotificationFragment newInstance() {
        NotificationFragment fragment = new NotificationFragment();
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is not called and the mark-all-read item never
        // appears.
        this.setHasOptionsMenu(true);
        lastId = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_notification, container, false);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.notification_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.mark_all_read) {
            // The item is handled here, but the superclass result is still returned.
            setAllNotifRead();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to the foreground reloads from the first page.
        lastId = null;
        loadNotifications();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.list);
        mEmpty_layput = (LinearLayout) view.findViewById(R.id.empty_layput);
        loading=(ShimmerFrameLayout)view.findViewById(R.id.shimmerNotif);
        // The shimmer runs from view creation until the first load succeeds or fails.
        loading.startShimmerAnimation();
        notificationList = new ArrayList<>();
        mAdapter = new NotificationAdapter(notificationList, getActivity());
        mAdapter.setListener(notifClick);
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addItemDecoration(new LineItemDivider(getActivity()));
        mContainer = (SwipeRefreshLayout) view.findViewById(R.id.srl_layout);
        mContainer.setColorSchemeColors(getResources().getIntArray(R.array.intarr_swipe_refresh_layout));
        mContainer.setOnRefreshListener(() -> {
            lastId = null;
            loadNotifications();
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                // Every scroll event asks the host activity to recount notifications, so the
                // fragment must be hosted by a FrameLayoutAcitivity.
                FrameLayoutAcitivity mframe = (FrameLayoutAcitivity) getActivity();
                mframe.getCountNotification();

                visibleItemCount = mLayoutManager.getChildCount();
                totalItemCount = mLayoutManager.getItemCount();
                firstVisibleItem = mLayoutManager.findFirstVisibleItemPosition();

                // End-of-list test: e.g. 8 visible rows from position 12 of 20 items gives 8 + 12
                // >= 20, so loadmore is cleared and the next page is requested.
                if (loadmore) {
                    if ((visibleItemCount + firstVisibleItem) >= totalItemCount) {
                        loadmore = false;
                        loadNotifications();
                    }
                }

            }
        });

        ///adjust tracker
        ArrayList<AdjustParameter> data = new ArrayList<>();
        // Tracking parameters (timestamp, current page and content) are sent under the navbar
        // event each time the view is created.
        data.add(new AdjustParameter(
                AdjustParemeterKey.INSTANCE.getDatetime(),
                DateTime.Companion.getDateTimeNow()
        ));
        data.add(new AdjustParameter(
                AdjustParemeterKey.INSTANCE.getCurrent_page(),
                ScreenName.INSTANCE.getNotificationPage()
        ));
        data.add(new AdjustParameter(
                AdjustParemeterKey.INSTANCE.getContent(),
                Content.INSTANCE.getNotification()
        ));
        new RalvafenAdjustTracking(data).putEventAdjustTracker(AdjustEventKey.INSTANCE.getNavbar());
    }

    public void setAllNotifRead() {
        Log.d("responClick", " notif ");
        // Reads the stored token data; its user id is what the mark-all-read request is sent with.
        TokenData userData = Hawk.get(Constant.KEY_TOKEN_DATA);
        Connection.getInstance(getActivity()).getAPI().setAllNotifRead(userData.getUserData().getId(), "", new Callback<ResultData>() {
            @Override
            public void failure(RetrofitError error) {
                Utils.toastError(getActivity(), error);
            }

            @Override
            public void success(ResultData set, Response response) {
                // After marking all read, the list reloads from the first page so the read states
                // shown are refreshed.
                lastId = null;
                // getActivity is null once the fragment is detached. The event tells RxBus
                // listeners that the notification state changed.
                if (getActivity() != null) {
                    ((RalvafenApplication) getActivity().getApplication()).getRxBus().send(new EventNotification().setValue(true));
                }
                loadNotifications();
            }
        });
    }

    /**
     * Click handler given to the adapter; only OnClick acts, while image and util clicks do
     * nothing.
     */
    private OnItemWithUtilClick notifClick = new OnItemWithUtilClick() {
        @Override
        public void OnClick(int position) {
            // Sends the read request without waiting for it and asks the host to recount, then
            // navigates.
            NotificationData data = mAdapter.getList().get(position);
            setNotifRead(data.getMgid());
            ((FrameLayoutAcitivity)getActivity()).getCountNotification();
            // The destination depends on the screen name. An unmatched name still marks the item
            // read but opens nothing.
            String actionFrom = data.getDataFcm().getScreenName();
            // thread_list opens the member's profile with the book id and FROM_NOTIF set to the
            // screen name.
            if (actionFrom.equals("thread_list")) {
                String bookIdOfNotif = data.getDataFcm().getBookId();
                Intent user_profile = new Intent(getActivity(), ProfileActivity.class);
                user_profile.putExtra("ARG_FULLNAME", data.getMember().getMemberName());
                user_profile.putExtra("ARG_USERNAME", data.getMember().getMemberUsername());
                user_profile.putExtra("FROM_NOTIF", actionFrom);
                user_profile.putExtra("BOOK_ID", bookIdOfNotif);
                startActivity(user_profile);
            } else if (actionFrom.equals("thread_detail")) {
                String bookIdOfNotif = data.getDataFcm().getBookId();
                String threadIdOfNotif = data.getDataFcm().getThreadId();
                Intent user_profile = new Intent(getActivity(), ProfileActivity.class);
                user_profile.putExtra("ARG_FULLNAME", data.getMember().getMemberName());
                user_profile.putExtra("ARG_USERNAME", data.getMember().getMemberUsername());
                user_profile.putExtra("FROM_NOTIF", actionFrom);
                user_profile.putExtra("BOOK_ID", bookIdOfNotif);
                user_profile.putExtra("THREAD_ID", threadIdOfNotif);
                startActivity(user_profile);
            } else if (actionFrom.equals("book_comment_detail")) {
                String bookUrl = data.getDataFcm().getBookUrl();
                String chapterId = data.getDataFcm().getChapterId();
                String bookId = data.getDataFcm().getBookId();
                String commentId = data.getDataFcm().getCommentId();
                String reviewId = data.getDataFcm().getReviewId();
                Intent toBookActvity = new Intent(getContext(), BookActivity.class);
                toBookActvity.putExtra("ARG_BOOK_URL", bookUrl);
                toBookActvity.putExtra("ARG_BOOK_TITLE", bookId);
                toBookActvity.putExtra("BOOK_ID", bookId);
                toBookActvity.putExtra("CHAPTER_ID", chapterId);
                toBookActvity.putExtra("COMMENT_ID", commentId);
                toBookActvity.putExtra("REVIEW_ID", reviewId);
                startActivity(toBookActvity);
            } else if (actionFrom.equals("book_comment_list")) {
                String bookIdOfNotif = data.getDataFcm().getBookId();
                String bookUrl = data.getDataFcm().getBookUrl();
                String chapterId = data.getDataFcm().getChapterId();
                Intent user_profile = new Intent(getActivity(), ProfileActivity.class);
                user_profile.putExtra("ARG_FULLNAME", data.getMember().getMemberName());
                user_profile.putExtra("ARG_USERNAME", data.getMember().getMemberUsername());
                user_profile.putExtra("FROM_NOTIF", actionFrom);
                user_profile.putExtra("BOOK_ID", bookIdOfNotif);
                user_profile.putExtra("BOOK_URL", bookUrl);
                user_profile.putExtra("CHAPTER_ID", chapterId);
                startActivity(user_profile);
            } else if (actionFrom.equals("wall_detail")) {
                String postId = data.getDataFcm().getPostId();
                Intent user_profile = new Intent(getActivity(), ProfileActivity.class);
                user_profile.putExtra("ARG_FULLNAME", data.getMember().getMemberName());
                user_profile.putExtra("ARG_USERNAME", data.getMember().getMemberUsername());
                user_profile.putExtra("POST_ID", postId);
                user_profile.putExtra("FROM_NOTIF", actionFrom);
                startActivity(user_profile);
            } else if (actionFrom.equals("book_review_list")) {
                String bookIdOfNotif = data.getDataFcm().getBookId();

                String bookUrl = data.getDataFcm().getBookUrl();
                String reviewId = data.getDataFcm().getReviewId();
                Intent user_profile = new Intent(getActivity(), ProfileActivity.class);
                user_profile.putExtra("ARG_FULLNAME", data.getMember().getMemberName());
                user_profile.putExtra("ARG_USERNAME", data.getMember().getMemberUsername());
                user_profile.putExtra("FROM_NOTIF", actionFrom);
                user_profile.putExtra("BOOK_ID", bookIdOfNotif);
                user_profile.putExtra("BOOK_URL", bookUrl);
                user_profile.putExtra("REVIEW_ID", reviewId);
                startActivity(user_profile);
            } else if (actionFrom.equals("profile")) {
                Intent bookProfile = new Intent(getActivity(), ProfileActivity.class);
                bookProfile.putExtra("ARG_FULLNAME", data.getMember().getMemberName());
                bookProfile.putExtra("ARG_USERNAME", data.getDataFcm().getUsername());
                bookProfile.putExtra("FROM_NOTIF", data.getDataFcm().getScreenName());
                startActivity(bookProfile);
            } else if(actionFrom.equals("forum_comment_detail")) {
                String bookIdOfNotif = data.getDataFcm().getBookId();
                String threadId = data.getDataFcm().getThreadId();
                String commentId = data.getDataFcm().getCommentId();
                ThreadListActivity.Companion.startActivity((BaseActvitiy)getActivity(), bookIdOfNotif, threadId, commentId);
            }
        }

        // Intentionally empty: image taps do nothing on this screen.
        @Override
        public void OnImageClick(int position) {
        }

        @Override
        public void OnUtilClick(int position) {
        }
    };

    /**
     * On success, the RxBus event tells listeners that the read state changed; on failure, only a
     * toast is shown. The local list is left as it is either way.
     */
    public void setNotifRead(String mgid) {
        Connection.getInstance(getActivity()).getAPI().setNotifRead(mgid, "", new Callback<ResultGetNotifAsRead>() {
            @Override
            public void failure(RetrofitError retrofitError) {
                Utils.toastError(getActivity(), retrofitError);
            }

            @Override
            public void success(ResultGetNotifAsRead resultGetNotifAsRead, Response response) {
                if (getActivity() != null) {
                    ((RalvafenApplication) getActivity().getApplication()).getRxBus().send(new EventNotification().setValue(true));
                }
            }
        });
    }

    void loadNotifications() {
        // A first-page load bumps the generation and hides the list behind the shimmer; appended
        // pages leave the list visible.
        if (lastId == null) {
            loadGeneration++;
            loading.setVisibility(View.VISIBLE);
            loading.startShimmerAnimation();
            mRecyclerView.setVisibility(View.GONE);
        }
        // Both values are captured so each callback knows which cursor and which load it answers.
        final String requestId = lastId;
        final int generation = loadGeneration;
        Connection.getInstance(getActivity()).getAPI().getNotification(lastId, new Callback<ResultGetNotificationData>() {
            @Override
            public void failure(RetrofitError error) {
                // A newer first-page load has started since this request, so the result is stale.
                if (generation != loadGeneration) {
                    return;
                }
                // A failed page lets scrolling try again. A failed first-page load shows the empty
                // layout if nothing is loaded, otherwise it brings back the list hidden at the
                // start of the load.
                if (requestId != null) {
                    loadmore = true;
                } else if (notificationList.isEmpty()) {
                    mEmpty_layput.setVisibility(View.VISIBLE);
                } else {
                    mRecyclerView.setVisibility(View.VISIBLE);
                }
                mContainer.setRefreshing(false);
                loading.stopShimmerAnimation();
                loading.setVisibility(View.GONE);
                Utils.toastError(getActivity(), error);
            }

            @Override
            public void success(ResultGetNotificationData resultPost, Response response) {
                if (generation != loadGeneration) {
                    return;
                }
                if (requestId == null) {
                    // The response list becomes the backing list, so later pages are appended to
                    // the list object the server returned.
                    notificationList = resultPost.getData().getList();
                    mAdapter.setList(notificationList);
                } else {
                    notificationList.addAll(resultPost.getData().getList());
                    mAdapter.setList(notificationList);
                }

                // Visibility follows the resulting list, e.g. a refreshed first page with 0 items
                // shows the empty layout even if items were shown before.
                if (notificationList.isEmpty()) {
                    mEmpty_layput.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.GONE);
                } else {
                    mEmpty_layput.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                }
                // "-1" marks the last page: lastId keeps its previous value and scroll loading
                // stops.
                if (resultPost.getData().getLastId().equals("-1")) {
                    loadmore = false;
                } else {
                    loadmore = true;
                    lastId = resultPost.getData().getLastId();
                }
                // The shimmer is cleared on every applied response, although only first-page loads
                // showed it.
                loading.stopShimmerAnimation();
                loading.setVisibility(View.GONE);
                mAdapter.notifyDataSetChanged();
                mContainer.setRefreshing(false);

            }
        });
    }
}
