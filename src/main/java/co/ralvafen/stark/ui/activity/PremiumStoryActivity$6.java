package co.ralvafen.stark.ui.activity;

import co.ralvafen.stark.adapter.PremiumStoriesAdapter;
import co.ralvafen.stark.model.ResultGetBook;
import co.ralvafen.stark.util.Utils;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * adapter and activity must be set before the callback runs.
 */
class PremiumStoryActivity$6 implements Callback<ResultGetBook>{
    PremiumStoriesAdapter adapter;
    PremiumStoryActivity activity;

    @Override
    public void failure(RetrofitError e) {
        Utils.toastError(activity.getApplicationContext(), e);
    }

    @Override
    public void success(ResultGetBook resultGetBook, Response response) {
        adapter.setList(resultGetBook.getData().getBookList());
        // Counts every page except the last as 40 items, plus what the adapter holds. With 3 pages
        // and 15 held, 40*(3-1)+15 = 95.
        Integer perPage = 40*(resultGetBook.getData().getBookPaging().getTotalPages()-1);
        Integer totalItems = perPage+adapter.getItemCount();
        activity.tvCountPremiumStories.setText("(" + totalItems + " Cerita)");
        activity.titleSuffix = " (" + resultGetBook.getData().getBookPaging().getTotalItems() + ")";
    }
}
