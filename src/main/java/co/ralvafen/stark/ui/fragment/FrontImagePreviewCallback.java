/*
 * Retrofit callback for a book detail request. On success it shows the book's front image in an
 * ImagePreview dialog whose close button dismisses it, and on failure it toasts the error; the
 * fragment field must be set before the response arrives.
 */
package co.ralvafen.stark.ui.fragment;

import android.view.View;

import co.ralvafen.stark.component.dialog.ImagePreview;
import co.ralvafen.stark.model.ResultGetBookDetail;
import co.ralvafen.stark.util.Utils;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class FrontImagePreviewCallback implements Callback<ResultGetBookDetail> {
    HomeFragment fragment;

    @Override
    public void failure(RetrofitError error) {
        Utils.toastError(fragment.getContext(), error);
    }

    @Override
    public void success(final ResultGetBookDetail resultGetBookDetail, Response response) {
        final ImagePreview imagePreview = ImagePreview.newInstance(resultGetBookDetail.getBookDetailData().getData().getBookDetail().getFrontImage());
        // A detached fragment has no FragmentManager, so in that case the dialog is skipped rather
        // than shown.
        if (fragment.getFragmentManager() != null) {
            imagePreview.setOnClickClose(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    imagePreview.dismiss();
                }
            }).show(fragment.getFragmentManager(), "ImageLoad");
        }
    }
}
