/*
 * Shows one of two full lists in a single RecyclerView, chosen by the "ARG_TYPE" intent extra:
 * newest comments or publisher authors. onCreate reads the type, then initial sets the toolbar
 * title and wires the matching adapter, click listener and loader. A type that matches neither
 * constant leaves the list empty and makes no request. Each loader shows the progress bar, fetches
 * with the argument 1 and fills its adapter. Comment taps open BookActivity and author taps open
 * ProfileActivity. The author follow control calls followAuthor or unfollowAuthor, which update
 * that row in place.
 */
package co.ralvafen.stark.ui.activity.allseelist;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.ralvafen.stark.R;
import co.ralvafen.stark.adapter.AdapterCommentNew;
import co.ralvafen.stark.adapter.AdapterPenerbit;
import co.ralvafen.stark.basedata.BaseActvitiy;
import co.ralvafen.stark.component.view.LineItemDivider;
import co.ralvafen.stark.listener.OnItemWithUtilClick;
import co.ralvafen.stark.model.Comment;
import co.ralvafen.stark.model.ResultBookPopularEditor;
import co.ralvafen.stark.model.ResultFollow;
import co.ralvafen.stark.model.publlisher.AuthorListItem;
import co.ralvafen.stark.model.publlisher.ResponsePublisher;
import co.ralvafen.stark.network.Connection;
import co.ralvafen.stark.ui.activity.BookActivity;
import co.ralvafen.stark.ui.activity.LoginActivity;
import co.ralvafen.stark.ui.activity.ProfileActivity;
import co.ralvafen.stark.util.Constant;
import co.ralvafen.stark.util.Utils;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class AllSeeListActivity extends BaseActvitiy {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.progressSeeAll)
    ProgressBar progressSeeAll;
    @BindView(R.id.rvSeeAll)
    RecyclerView rvSeeAll;

    /**
     * listType holds the ARG_TYPE extra and is compared with equals against two Constant values,
     * so it must be non-null when initial runs.
     */
    String listType;

    /**
     * Only the adapter for the chosen type is created and the other stays null. Each click
     * listener reads only its own adapter, so the two never cross.
     */
    AdapterCommentNew commentAdapter;
    AdapterPenerbit publisherAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_see_list);
        ButterKnife.bind(this);
        listType = getIntent().getStringExtra("ARG_TYPE");
        initial();
    }

    private void initial() {
        // The matched constant also serves as the toolbar title, so a comment list is titled with
        // Constant.KOMENTARNEW_LIST.
        if (listType.equals(Constant.KOMENTARNEW_LIST)) {
            setToolbar(toolbar, Constant.KOMENTARNEW_LIST);
            initAdapterKomentarNew();
        } else if (listType.equals(Constant.AUTHOR_LIST_PENERBIT)) {
            setToolbar(toolbar, Constant.AUTHOR_LIST_PENERBIT);
            initAdapterPenerbit();
        }
        // This runs for both list types, after setToolbar has had a chance to add the navigation
        // icon.
        if (toolbar.getNavigationIcon() != null) {
            toolbar.setNavigationOnClickListener(v -> {
                finish();
            });
        }
    }

    private void initAdapterKomentarNew() {
        commentAdapter = new AdapterCommentNew(this);
        rvSeeAll.setLayoutManager(new LinearLayoutManager(this));
        rvSeeAll.setItemAnimator(new DefaultItemAnimator());
        // Fixed size lets RecyclerView skip relayout of itself when item contents change, since
        // the list fills a fixed area.
        rvSeeAll.setHasFixedSize(true);
        rvSeeAll.setAdapter(commentAdapter);
        commentAdapter.setListener(clickCommentNew);
        getDataCommentNew();
    }

    private void initAdapterPenerbit() {
        publisherAdapter = new AdapterPenerbit(this);
        rvSeeAll.setLayoutManager(new LinearLayoutManager(this));
        // Only the publisher list gets a line divider between rows; the comment list gets a
        // default item animator instead.
        rvSeeAll.addItemDecoration(new LineItemDivider(this));
        rvSeeAll.setHasFixedSize(true);
        rvSeeAll.setAdapter(publisherAdapter);
        publisherAdapter.setListener(clickPublisher);
        getDataPenerbit();
    }

    //Method Komentar New
    private void getDataCommentNew() {
        progressSeeAll.setVisibility(View.VISIBLE);
        // Only the newest-comments part of the response is used here.
        Connection.getInstance(this).getAPI().getBookPopularEditor(1, new Callback<ResultBookPopularEditor>() {
            @Override
            public void success(ResultBookPopularEditor resultEditors, Response response) {
                List<Comment> commentList = resultEditors.getData().getNewestComments();
                // The adapter is updated and the progress bar hidden only for a non-empty list. An
                // empty result leaves both as they were.
                if (commentList.size() > 0) {
                    commentAdapter.setCommentList(commentList);
                    // A full refresh is needed because the whole list is replaced at once.
                    commentAdapter.notifyDataSetChanged();
                    progressSeeAll.setVisibility(View.GONE);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                Utils.toastError(AllSeeListActivity.this, error);
                progressSeeAll.setVisibility(View.GONE);
            }
        });
    }

    //Method Penerbit
    private void getDataPenerbit() {
        progressSeeAll.setVisibility(View.VISIBLE);
        // This request goes through Connection.onConnectionAudio, unlike the comment and follow
        // calls, which use Connection directly.
        Connection.onConnectionAudio.getInstance(this).getAPI().getPenerbit("1", new Callback<ResponsePublisher>() {
            @Override
            public void success(ResponsePublisher responsePublisher, Response response) {
                // As with comments, rows and the progress bar change only for a non-empty author
                // list.
                List<AuthorListItem> penerbitList = responsePublisher.getData().getAuthorList();
                if (penerbitList.size() > 0) {
                    publisherAdapter.setAuthorListItems(penerbitList);
                    publisherAdapter.notifyDataSetChanged();
                    publisherAdapter.setDetailPenerbit(true);
                    progressSeeAll.setVisibility(View.GONE);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                Utils.toastError(AllSeeListActivity.this, error);
                progressSeeAll.setVisibility(View.GONE);
            }
        });
    }

    //Action
    private OnItemWithUtilClick clickCommentNew = new OnItemWithUtilClick() {
        @Override
        public void OnClick(int position) {
            // position indexes the adapter's own list, so the tapped row maps to the comment it
            // was drawn from.
            Comment comment = commentAdapter.getCommentList().get(position);
            Intent openBookIntent = new Intent(AllSeeListActivity.this, BookActivity.class);
            openBookIntent.putExtra("ARG_BOOK_URL", comment.getBookUrl());
            startActivity(openBookIntent);
        }

        @Override
        public void OnImageClick(int position) {

        }

        @Override
        public void OnUtilClick(int position) {

        }
    };

    //Action
    private OnItemWithUtilClick clickPublisher = new OnItemWithUtilClick() {
        @Override
        public void OnClick(int position) {
            // The profile screen receives the member's display name and username, not its id.
            AuthorListItem authorListItem = publisherAdapter.getAuthorListItems().get(position);
            Intent intent = new Intent(AllSeeListActivity.this, ProfileActivity.class);
            intent.putExtra("ARG_FULLNAME", authorListItem.getMemberName());
            intent.putExtra("ARG_USERNAME", authorListItem.getMemberUsername());
            startActivity(intent);
        }

        @Override
        public void OnImageClick(int position) {

        }

        @Override
        public void OnUtilClick(int position) {
            AuthorListItem authorListItem = publisherAdapter.getAuthorListItems().get(position);
            // The row's current isIsFollowing flag decides the request: false sends follow, true
            // sends unfollow, so repeated taps alternate once each response has updated the flag.
            if (!authorListItem.isIsFollowing()) {
                followAuthor(position, authorListItem);
            } else {
                unfollowAuthor(position, authorListItem);
            }
        }
    };

    //Method Follow Users
    void followAuthor(int position, AuthorListItem authorListItem) {
        Connection.getInstance(AllSeeListActivity.this).getAPI()
                .follow(String.valueOf(authorListItem.getMemberId()), "", new Callback<ResultFollow>() {
                    @Override
                    public void success(ResultFollow resultFollow, Response response) {
                        Toast.makeText(AllSeeListActivity.this, R.string.follow_success, Toast.LENGTH_LONG).show();
                        publisherAdapter.getAuthorListItems().get(position).setIsFollowing(true);
                        publisherAdapter.getAuthorListItems().get(position).setTotalFollowers(Integer.parseInt(resultFollow.getFollowData().getTotalFollowers()));
                        publisherAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        // HTTP 411 opens LoginActivity. Any other status, or a failure with no
                        // response at all, goes to Utils.toastError.
                        if (error.getResponse() != null && error.getResponse().getStatus() == 411) {
                            Intent notLoginIntent = new Intent(AllSeeListActivity.this, LoginActivity.class);
                            startActivity(notLoginIntent);
                        } else {
                            Utils.toastError(AllSeeListActivity.this, error);
                        }
                    }
                });
    }

    //Method Unfollow Users
    void unfollowAuthor(int position, AuthorListItem authorListItem) {
        Connection.getInstance(AllSeeListActivity.this).getAPI()
                .unfollow(String.valueOf(authorListItem.getMemberId()), "", new Callback<ResultFollow>() {
                    @Override
                    public void success(ResultFollow resultFollow, Response response) {
                        Toast.makeText(AllSeeListActivity.this, R.string.unfollow_success, Toast.LENGTH_LONG).show();
                        publisherAdapter.getAuthorListItems().get(position).setIsFollowing(false);
                        publisherAdapter.getAuthorListItems().get(position).setTotalFollowers(Integer.parseInt(resultFollow.getFollowData().getTotalFollowers()));
                        publisherAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        if (error.getResponse() != null && error.getResponse().getStatus() == 411) {
                            Intent notLoginIntent = new Intent(AllSeeListActivity.this, LoginActivity.class);
                            startActivity(notLoginIntent);
                        } else {
                            Utils.toastError(AllSeeListActivity.this, error);
                        }
                    }
                });
    }
}
