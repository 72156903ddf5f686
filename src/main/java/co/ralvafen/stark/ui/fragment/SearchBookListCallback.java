/*
 * Handles a paged book-search response for a SearchBookListFragment. Page one replaces the list
 * and later pages are appended, and loadmore records whether more pages remain. The fragment field
 * must be set before any response arrives, because every path reaches into it.
 */
package co.ralvafen.stark.ui.fragment;

import android.view.View;

import co.ralvafen.stark.model.ResultSearchBook;
import co.ralvafen.stark.util.Utils;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class SearchBookListCallback implements Callback<ResultSearchBook> {

    @Override
    public void success(ResultSearchBook resultSearchBook, Response response) {

                // A missing paging block counts as no results: the empty view is shown and the
                // list is hidden.
                if (resultSearchBook.getSearchBookData().getBookPaging() != null) {
            // Page 1 replaces the adapter contents and any other page appends to them. Pages must
            // arrive in order for the rows to stay in order.
            if (resultSearchBook.getSearchBookData().getBookPaging().getCurrentPage() == 1) {
                if (resultSearchBook.getSearchBookData().getBooks().getList().size() == 0) {
                    fragment.empty.setVisibility(View.VISIBLE);
                    fragment.mContainer.setVisibility(View.GONE);
                } else {
                    fragment.empty.setVisibility(View.GONE);
                    fragment.mContainer.setVisibility(View.VISIBLE);
                    fragment.mAdapter.setList(resultSearchBook.getSearchBookData().getBooks().getList());
                }
            } else {
                fragment.mAdapter.addList(resultSearchBook.getSearchBookData().getBooks().getList());
            }
            // loadmore is true while the current page differs from the total. For example, page 2
            // of 5 gives true and page 5 of 5 gives false.
            fragment.loadmore = resultSearchBook.getSearchBookData().getBookPaging().getCurrentPage() != resultSearchBook.getSearchBookData().getBookPaging().getTotalPages();
        } else {
            fragment.empty.setVisibility(View.VISIBLE);
            fragment.mContainer.setVisibility(View.GONE);
        }
        fragment.mAdapter.notifyDataSetChanged();
        fragment.mContainer.setRefreshing(false);

    }

    @Override
    public void failure(RetrofitError error) {
        // A failure keeps the current rows and visibility; it only stops the spinner and shows a
        // toast.
        fragment.mContainer.setRefreshing(false);
        Utils.toastError(fragment.getActivity(), error);
    }

    SearchBookListFragment fragment;

}
