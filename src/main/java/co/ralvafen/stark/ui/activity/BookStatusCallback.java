/*
 * Callback for a book author-status request. On failure it shows an error toast, closes the
 * activity's loading dialog and finishes the activity. On success it closes both dialogs and
 * reloads the book from bookURL.
 */
package co.ralvafen.stark.ui.activity;

import co.ralvafen.stark.model.ResultAuthorStatus;
import co.ralvafen.stark.util.Utils;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class BookStatusCallback implements Callback<ResultAuthorStatus> {
    final BookActivity activity;
    
    BookStatusCallback(BookActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void failure(RetrofitError error) {
        Utils.toastError(this.activity, error);
        this.activity.dialogLoading().dismiss();
        this.activity.finish();
    }
    
    @Override
    public void success(ResultAuthorStatus resultAuthorStatus, Response response) {
        this.activity.dialogLoading().dismiss();
        this.activity.alertDialog.dismiss();
        this.activity.getBookDetail(this.activity.bookURL);
    }
}
