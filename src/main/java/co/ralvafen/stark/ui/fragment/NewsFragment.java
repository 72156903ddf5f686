/*
 * Shows a paged news feed in a pull-to-refresh list and opens a member's profile when an item is
 * tapped. getNews is the only loader. A null lastId means "first page", so onResume, the refresh
 * gesture and refreshUI all clear lastId before calling it. The scroll listener calls it with the
 * cursor left by the previous response. Each response replaces or extends newsList, advances
 * lastId and sets loadmore, which gates further scroll loads. getNews uses views bound in
 * onViewCreated, so it can run only after that.
 */
package co.ralvafen.stark.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import co.ralvafen.stark.R;
import co.ralvafen.stark.adapter.NewsAdapter;
import co.ralvafen.stark.model.NewsData;
import co.ralvafen.stark.model.ResultGetNewsData;
import co.ralvafen.stark.network.Connection;
import co.ralvafen.stark.ui.activity.ProfileActivity;
import co.ralvafen.stark.util.Utils;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class NewsFragment extends Fragment {
    private static final String ARG_TYPE = "ARG_TYPE";
    private TextView empty;
    List<NewsData> newsList;
    /**
     * Paging cursor sent to the API: null asks for the first page, otherwise it holds the last id
     * the server returned.
     */
    private String lastId;
    private NewsAdapter mAdapter;
    private SwipeRefreshLayout mContainer;
    private LinearLayoutManager mLayoutManager;
    int firstVisibleItem, visibleItemCount, totalItemCount;
    /**
     * Gate for scroll-triggered loads; false while a page request is in flight or after the server
     * answers "-1".
     */
    private boolean loadmore = true;

    public NewsFragment() {

    }

    public static NewsFragment newInstance() {
        NewsFragment fragment = new NewsFragment();
        return fragment;
    }
    public void getNews()
    {
// Only a first-page load shows the refresh spinner; appended pages load without it.
if(lastId==null){
    mContainer.setRefreshing(true);
}
        // Records the cursor this request was sent with, so the response can tell whether it is
        // still current.
        final String requestId = lastId;
        Connection.getInstance(getActivity()).getAPI().getNews(lastId, new Callback<ResultGetNewsData>() {
            @Override
            public void failure(RetrofitError error) {
                // Lets scrolling retry, since the scroll listener cleared the flag before calling.
                loadmore = true;
                mContainer.setRefreshing(false);
                Utils.toastError(getActivity(),error);
            }
            @Override
            public void success(ResultGetNewsData resultPost, Response response) {
                // Drops a page response whose cursor is no longer lastId, e.g. a request sent with
                // "p2" that returns after a refresh has moved lastId to "p5". A first-page
                // response (null requestId) is always applied.
                if (requestId != null && !requestId.equals(lastId)) {
                    return;
                }
                if (requestId == null) {
                    newsList = resultPost.getData().getFeed();
                    mAdapter.setList(newsList);
                }else {
                    newsList.addAll(resultPost.getData().getFeed());
                    mAdapter.setList(newsList);
                }
                // "-1" marks the last page: lastId keeps its previous value and scrolling stops
                // requesting.
                if (resultPost.getData().getLastId().equals("-1")) {
                    loadmore = false;
                } else {
                    loadmore = true;
                    lastId = resultPost.getData().getLastId();
                }
                mContainer.setRefreshing(false);

                mAdapter.notifyDataSetChanged();
                // Checked on the adapter's list after the update, so the message shows only when
                // the whole feed is empty.
                if(mAdapter.getList().size()==0){
                    empty.setText(R.string.news_empty);
                    empty.setVisibility(View.VISIBLE);
                }else{
                    empty.setVisibility(View.GONE);
                }

            }
        });
    }




    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
      lastId=null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_news, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each time the fragment resumes, the feed reloads from the first page and replaces
        // anything appended.
        lastId=null;
        getNews();
    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        empty = (TextView) view.findViewById(R.id.empty_text);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.list);
        newsList = new ArrayList<>();
        mAdapter = new NewsAdapter(newsList, getActivity());
        // pos indexes the adapter's current list, which getNews sets to newsList on every applied
        // response.
        mAdapter.actionClick((pos, v) -> {
            NewsData data = mAdapter.getList().get(pos);
            Intent profile = new Intent(getActivity(), ProfileActivity.class);
            profile.putExtra("ARG_FULLNAME", data.getMember().getMemberName());
            profile.putExtra("ARG_USERNAME", data.getMember().getMemberUsername());
            startActivity(profile);
        });
        recyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(getActivity());

        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(mAdapter);

        mContainer = (SwipeRefreshLayout) view.findViewById(R.id.srl_layout);
        mContainer.setColorSchemeColors(getResources().getIntArray(R.array.intarr_swipe_refresh_layout));
        mContainer.setOnRefreshListener(() -> {
            lastId=null;
            getNews();
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    visibleItemCount = mLayoutManager.getChildCount();
                    totalItemCount =mLayoutManager.getItemCount();
                    firstVisibleItem =mLayoutManager.findFirstVisibleItemPosition();

                    // This fires when the last child reaches the end of the data. For example, 10
                    // children from position 40 of 50 items gives 10 + 40 >= 50. loadmore is
                    // cleared before the request so later scroll events don't send duplicates. The
                    // response or a failure sets it again.
                    if (loadmore) {
                        if ((visibleItemCount + firstVisibleItem) >= totalItemCount) {
                            loadmore = false;
                            getNews();
                        }
                    }

            }
        });

    }
public void refreshUI(){

        // mAdapter is assigned only in onViewCreated, so this skips the reload until the views
        // getNews needs exist.
        if(mAdapter!=null){
            lastId=null;
            getNews();
        }
}

}
