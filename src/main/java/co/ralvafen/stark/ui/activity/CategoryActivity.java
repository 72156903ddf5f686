/*
 * Shows a list of story categories, first from a Hawk cache and then from the network. It fetches
 * when there is no cached timestamp, when the cache is from yesterday or earlier, or when the user
 * swipes down. A successful fetch writes both the result and its fetch time back to Hawk, then
 * replaces the adapter's list. Tapping a row opens BookTabActivity with that category's URL and
 * name.
 */
package co.ralvafen.stark.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import co.ralvafen.stark.R;
import co.ralvafen.stark.adapter.CategoryAdapter;
import co.ralvafen.stark.listener.OnItemClick;
import co.ralvafen.stark.model.Category;
import co.ralvafen.stark.model.ResultGetCategory;
import co.ralvafen.stark.network.Connection;
import co.ralvafen.stark.util.Constant;
import co.ralvafen.stark.util.Utils;

import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class CategoryActivity extends AppCompatActivity {

    private RecyclerView mRecyclerView;
    private CategoryAdapter mAdapter;
    private Toolbar mToolbar;
    private SwipeRefreshLayout mContainer;

    private LinearLayoutManager mLayoutManager;

    /**
     * Reads the tapped row from the adapter's current list, so it follows whatever list the last
     * successful fetch installed.
     */
    private OnItemClick listener = new OnItemClick() {
        @Override
        public void OnClick(int index) {
            Intent i = new Intent(CategoryActivity.this, BookTabActivity.class);
            i.putExtra("ARG_CATEGORY", mAdapter.getList().get(index).getCategoryUrl());
            i.putExtra("ARG_CATEGORY_TITLE", mAdapter.getList().get(index).getCategoryName());
            startActivity(i);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);
        // Both cache entries are absent on a first run. A null timestamp forces a fetch below, and
        // a null result starts the list empty.
        Date lastDate = Hawk.get(Constant.KEY_CATEGORY_TIME);
        ResultGetCategory category = Hawk.get(Constant.KEY_CATEGORY_DATA);

        mToolbar = findViewById(R.id.toolbar);
        if(mToolbar != null)
            setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle(R.string.story_category);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mRecyclerView = findViewById(R.id.list);
        if (category == null) {
            mAdapter = new CategoryAdapter(new ArrayList<>(), this);

        } else {
            mAdapter = new CategoryAdapter(category.getCategoryData().getCategories(), this);
        }
        mAdapter.setListener(listener);
        mRecyclerView.setHasFixedSize(true);

        mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);

        // mContainer must be assigned before getCategory is first called below, because
        // getCategory posts to it.
        mContainer = findViewById(R.id.srl_layout);
        mContainer.setColorSchemeColors(getResources().getIntArray(R.array.intarr_swipe_refresh_layout));
        mContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getCategory();
            }
        });
        // Refreshes at most once per calendar day on launch: a cache stamped today is shown as is,
        // and anything older is fetched again.
        if(lastDate == null || isYesterday(lastDate)){
            getCategory();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == android.R.id.home)
            finish();
        return super.onOptionsItemSelected(item);
    }

    void getCategory(){
        // The spinner start is queued on the view's message queue rather than set directly,
        // because getCategory can run from inside onCreate.
        mContainer.post(new Runnable() {
            @Override
            public void run() {
                mContainer.setRefreshing(true);
            }
        });
        Connection.onConnectionAudio
                .getInstance(this)
                .getAPI().getCategory(new Callback<ResultGetCategory>() {
            @Override
            public void failure(RetrofitError error) {
                mContainer.setRefreshing(false);
                Utils.toastError(CategoryActivity.this,error);
            }

            @Override
            public void success(ResultGetCategory categories, Response response) {
                // The result is stored together with the current time, so the next launch treats
                // it as fresh until the calendar day changes.
                Hawk.put(Constant.KEY_CATEGORY_DATA,categories);
                Hawk.put(Constant.KEY_CATEGORY_TIME, Calendar.getInstance().getTime());
                mAdapter.setList(categories.getCategoryData().getCategories());
                mAdapter.notifyDataSetChanged();
                mContainer.setRefreshing(false);
            }
        });
    }


    /**
     * True when lastDate falls on yesterday's calendar day or earlier. For example, on day 100 of
     * a year c is day 99, so a date on day 99 or before, or in any earlier year, gives true, while
     * a date on day 100 gives false. On the first day of a year c is the last day of the previous
     * year, so every date in that year counts and today's does not.
     */
    boolean isYesterday(Date lastDate){
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_YEAR,-1);
        Calendar d = Calendar.getInstance();
        d.setTime(lastDate);
        return d.get(Calendar.YEAR) < c.get(Calendar.YEAR) ||
                (c.get(Calendar.YEAR) == d.get(Calendar.YEAR) &&
                d.get(Calendar.DAY_OF_YEAR) <= c.get(Calendar.DAY_OF_YEAR));
    }


}
