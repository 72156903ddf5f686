/*
 * Shows the user's books in a vertical list and opens BookActivity for a tapped book. The list
 * reloads from the API each time the fragment resumes and on swipe-to-refresh. onViewCreated binds
 * the views and the adapter before onResume, as the fragment lifecycle orders them, so loadMyBooks
 * can use them. The adapter's list drives both the empty-text check and item taps.
 */
package co.ralvafen.stark.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import co.ralvafen.stark.R;
import co.ralvafen.stark.adapter.SimpleBookAdapter;
import co.ralvafen.stark.listener.OnItemWithUtilClick;
import co.ralvafen.stark.model.Book;
import co.ralvafen.stark.model.ResultGetMyBook;
import co.ralvafen.stark.network.Connection;
import co.ralvafen.stark.ui.activity.BookActivity;
import co.ralvafen.stark.util.Utils;

import java.util.ArrayList;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class MyBookFragment extends Fragment {

    private SimpleBookAdapter mAdapter;
    private LinearLayout loading;
    private TextView empty;
    private SwipeRefreshLayout mContainer;

    public static MyBookFragment newInstance() {
        return new MyBookFragment();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View view = inflater.inflate(R.layout.fragment_book_grid, container, false);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        loadMyBooks();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        empty = (TextView) view.findViewById(R.id.empty_text);
        empty.setText(R.string.bookshelf_empty);
        RecyclerView mRecyclerView = (RecyclerView) view.findViewById(R.id.list);
        loading = (LinearLayout) view.findViewById(R.id.profile_data_loading);
        // Starts with an empty list, so taps and size checks work before the first reply; later
        // replies replace it through setList.
        mAdapter = new SimpleBookAdapter(new ArrayList<Book>(), getActivity());
        mAdapter.setListener(bookClick);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAdapter);
        this.mContainer = (SwipeRefreshLayout) view.findViewById(R.id.srl_layout);
        // Refresh indicator colors come from an int array resource.
        this.mContainer.setColorSchemeColors(getResources().getIntArray(R.array.intarr_swipe_refresh_layout));
        this.mContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            public void onRefresh() {
                MyBookFragment.this.loadMyBooks();
            }
        });
    }

    /**
     * The loading panel and the refresh indicator both show for the whole request, and both
     * outcomes turn them off. setRefreshing(true) is posted to the layout's message queue instead
     * of being called directly, so it runs after the current UI pass.
     */
    void loadMyBooks() {
        loading.setVisibility(View.VISIBLE);
        mContainer.post(new Runnable() {

            public void run() {
                mContainer.setRefreshing(true);
            }
        });
        Connection.getInstance(getActivity()).getAPI().getMyBook(new Callback<ResultGetMyBook>() {

            // On failure the list and the empty text are left as they were.
            public void failure(RetrofitError retrofitError) {
                mContainer.setRefreshing(false);
                loading.setVisibility(View.GONE);
                Utils.toastError(getActivity(), retrofitError);
            }

            public void success(ResultGetMyBook result, Response response) {
                loading.setVisibility(View.GONE);
                // A reply with a null book list keeps the previous list, and the empty-text check
                // below then reflects whatever the adapter still holds.
                if (result.getMyBookData().getBooks() != null) {
                    mAdapter.setList(result.getMyBookData().getBooks());
                    mAdapter.notifyDataSetChanged();
                }
                mContainer.setRefreshing(false);
                if (mAdapter.getList().size() == 0) {
                    empty.setVisibility(View.VISIBLE);
                } else {
                    empty.setVisibility(View.GONE);
                }
            }
        });
    }

    private OnItemWithUtilClick bookClick = new OnItemWithUtilClick() {
        @Override
        public void OnClick(int position) {
            // Reads from the adapter's current list, so positions follow the latest successful
            // reload.
            Book item = mAdapter.getList().get(position);

            Intent intent = new Intent(getActivity(), BookActivity.class);
            intent.putExtra("ARG_BOOK_URL", item.getBookUrl());
            intent.putExtra("ARG_BOOK_TITLE", item.getBookTitle());
            getActivity().startActivity(intent);
        }

        // Utility and image clicks do nothing in this list.
        @Override
        public void OnUtilClick(int position) {

        }

        @Override
        public void OnImageClick(int position) {

        }
    };

}
