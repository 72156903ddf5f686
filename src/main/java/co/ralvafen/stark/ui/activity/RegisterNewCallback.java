/*
 * Handles the reply from the newer register API. A non-null body whose meta code is 200 dismisses
 * the loading dialog and shows the success popup. A null body, any other code, or a network
 * failure dismisses loading and shows the generic error toast.
 */
package co.ralvafen.stark.ui.activity;

import co.ralvafen.stark.R;
import co.ralvafen.stark.model.registernew.ResponseRegisterNew;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class RegisterNewCallback implements Callback<ResponseRegisterNew> {
    RegisterActivity activity;
    @Override
    public void onResponse(Call<ResponseRegisterNew> call, Response<ResponseRegisterNew> response) {
        if (response.body()!=null && response.body().getMeta().getCode()==200){
            activity.dialogLoading().dismiss();
            activity.popUpSuksesReg();
        }else{
            activity.dialogLoading().dismiss();
            activity.showToast(activity.getString(R.string.something_wrong));
        }
    }

    @Override
    public void onFailure(Call<ResponseRegisterNew> call, Throwable t) {
        activity.dialogLoading().dismiss();
        activity.showToast(activity.getString(R.string.something_wrong));
    }
}
