/*
 * Same handling as BookStatusCallback, except the progress dialog it closes is the one passed in
 * rather than the activity's loading dialog. A failure still finishes the activity, and success
 * still dismisses alertDialog and reloads the book detail.
 */
package co.ralvafen.stark.ui.activity;

import android.app.ProgressDialog;

import co.ralvafen.stark.model.ResultAuthorStatus;
import co.ralvafen.stark.util.Utils;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class BookStatusDialogCallback implements Callback<ResultAuthorStatus> {
    final BookActivity activity;
    final ProgressDialog dialog;
    
    BookStatusDialogCallback(BookActivity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
    
    @Override
    public void failure(RetrofitError error) {
        Utils.toastError(this.activity, error);
        this.dialog.dismiss();
        this.activity.finish();
    }
    
    @Override
    public void success(ResultAuthorStatus resultAuthorStatus, Response response) {
        this.dialog.dismiss();
        this.activity.alertDialog.dismiss();
        this.activity.getBookDetail(this.activity.bookURL);
    }
}
