/*
 * Like BookStatusDialogCallback, but the failure toast uses the context of the given view instead
 * of the activity. Both callbacks close the passed progress dialog. Success also dismisses the
 * activity's alertDialog and refetches the book from bookURL.
 */
package co.ralvafen.stark.ui.activity;

import android.app.ProgressDialog;
import android.view.View;

import co.ralvafen.stark.model.ResultAuthorStatus;
import co.ralvafen.stark.util.Utils;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class BookStatusViewCallback implements Callback<ResultAuthorStatus> {
    final BookActivity activity;
    final ProgressDialog dialog;
    final View view;
    
    BookStatusViewCallback(BookActivity activity, ProgressDialog dialog, View view) {
        this.activity = activity;
        this.dialog = dialog;
        this.view = view;
    }
    
    @Override public void failure(RetrofitError error) {
        Utils.toastError(this.view.getContext(), error);
        this.dialog.dismiss();
        activity.finish();
    }
    
    @Override public void success(ResultAuthorStatus resultAuthorStatus, Response response) {
        this.dialog.dismiss();
        this.activity.alertDialog.dismiss();
        this.activity.getBookDetail(activity.bookURL);
    }
}
