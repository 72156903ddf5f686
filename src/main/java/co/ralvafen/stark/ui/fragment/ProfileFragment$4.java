package co.ralvafen.stark.ui.fragment;

import co.ralvafen.stark.model.ResultGetMyBook;
import co.ralvafen.stark.util.Utils;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Book list callback: on failure, shows an error toast through profileFragment's activity, which
 * must be set first. Success does nothing.
 */
class ProfileFragment$4 implements Callback<ResultGetMyBook> {
    ProfileFragment profileFragment;

    @Override
    public void failure(RetrofitError error) {
        Utils.toastError(profileFragment.getActivity(), error);
    }

    @Override
    public void success(ResultGetMyBook resultMyBook, Response response) {
    }

}
