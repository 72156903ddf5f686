/*
 * Shows the category list, starting from the copy cached in Hawk and then refreshing it from the
 * server. onViewCreated builds the adapter from the cache or from an empty list, sets up the list
 * and swipe-to-refresh, and calls getCategory, which is also the refresh action. A successful
 * reply replaces the adapter's list and rewrites the cache together with the current time. Tapping
 * a category opens BookTabActivity with that category's URL and name.
 */
package co.ralvafen.stark.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import co.ralvafen.stark.R;
import co.ralvafen.stark.adapter.CategoryAdapter;
import co.ralvafen.stark.listener.OnItemClick;
import co.ralvafen.stark.model.Category;
import co.ralvafen.stark.model.ResultGetCategory;
import co.ralvafen.stark.network.Connection;
import co.ralvafen.stark.ui.activity.BookTabActivity;
import co.ralvafen.stark.util.Constant;
import co.ralvafen.stark.util.Utils;

import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class CategoryFragment extends Fragment {
    private SwipeRefreshLayout mContainer;
    private CategoryAdapter mAdapter;

    public static CategoryFragment newInstance() {
        return new CategoryFragment();
    }

    public CategoryFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_category, container, false);

        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView recyclerView = view.findViewById(R.id.list);
        ResultGetCategory resultGetCategory = Hawk.get(Constant.KEY_CATEGORY_DATA);
        Date date = Hawk.get(Constant.KEY_CATEGORY_TIME);
        if(resultGetCategory == null) {
            mAdapter = new CategoryAdapter(new ArrayList<Category>(),getActivity());
        } else {
            // The cache holds the whole server reply stored by getCategory, so the categories are
            // read along the same path as in a fresh reply.
            mAdapter = new CategoryAdapter(resultGetCategory.getCategoryData().getCategories(),getActivity());
        }
        mAdapter.setListener(listener);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(mAdapter);

        mContainer = view.findViewById(R.id.srl_layout);
        mContainer.setColorSchemeColors(getResources().getIntArray(R.array.intarr_swipe_refresh_layout));
        // A pull gesture and the first load both go through getCategory, so the spinner handling
        // and cache writes are the same for both.
        mContainer.setOnRefreshListener(() -> getCategory());

        // The request runs on every view creation, even when a cache exists, so cached categories
        // appear at once and are then replaced by the server's list.
        getCategory();

    }

    void getCategory() {
        // Posting the call defers it until the layout has been attached and laid out. Both the
        // failure and the success callback turn the spinner off again.
        mContainer.post(() -> mContainer.setRefreshing(true));
        Connection.onConnectionAudio.getInstance(getActivity()).getAPI().getCategory(new Callback<ResultGetCategory>() {
            @Override
            public void failure(RetrofitError error) {
                mContainer.setRefreshing(false);
                Utils.toastError(getActivity(), error);
            }

            @Override
            public void success(ResultGetCategory resultGetCategory, Response response) {
                // The data and the time are written together, so KEY_CATEGORY_TIME records when
                // KEY_CATEGORY_DATA was last fetched.
                Hawk.put(Constant.KEY_CATEGORY_DATA, resultGetCategory);
                Hawk.put(Constant.KEY_CATEGORY_TIME, Calendar.getInstance().getTime());
                mAdapter.setList(resultGetCategory.getCategoryData().getCategories());
                mAdapter.notifyDataSetChanged();
                mContainer.setRefreshing(false);
            }
        });
    }
    
    private OnItemClick listener = new OnItemClick() {
        @Override
        public void OnClick(int idx) {

            Intent intent = new Intent(getActivity(), BookTabActivity.class);
            // idx is the adapter position; the chosen category's URL and name are passed to
            // BookTabActivity as extras.
            intent.putExtra("ARG_CATEGORY", mAdapter.getList().get(idx).getCategoryUrl());
            intent.putExtra("ARG_CATEGORY_TITLE", mAdapter.getList().get(idx).getCategoryName());
            startActivity(intent);


        }
    };
}
