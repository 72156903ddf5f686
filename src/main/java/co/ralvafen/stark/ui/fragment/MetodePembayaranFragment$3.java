package co.ralvafen.stark.ui.fragment;

import android.content.Intent;

import co.ralvafen.stark.model.ResultDoTopup;
import co.ralvafen.stark.ui.activity.PaymentActivity;
import co.ralvafen.stark.util.Utils;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Callback for the top-up request. Both outcomes restore the buy button before doing anything
 * else.
 */
class MetodePembayaranFragment$3 implements Callback<ResultDoTopup> {
    final MetodePembayaranFragment fragment;

    MetodePembayaranFragment$3(MetodePembayaranFragment fragment) {
        this.fragment = fragment;
    }

    public void failure(RetrofitError error) {
        this.fragment.setLoadingTopup(Boolean.valueOf(false));
        Utils.toastError(this.fragment.getActivity(), error);
    }

    public void success(ResultDoTopup topup, Response response) {
        this.fragment.setLoadingTopup(Boolean.valueOf(false));
        final Intent intent = new Intent(new Intent(this.fragment.getActivity(), PaymentActivity.class));
        intent.putExtra("ARG_CREDITID", topup.getDoTopUp().getSnapToken());
        // Code 1 must match the check in onActivityResult, which closes the host activity on a
        // non-zero "VALUE".
        this.fragment.startActivityForResult(intent, 1);
    }
}
