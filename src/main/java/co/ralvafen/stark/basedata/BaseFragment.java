/*
 * Base fragment offering the same kinds of helpers as the activity base, but taking its context,
 * window and content frame from getActivity(), so most methods need the fragment to be attached.
 * onCreate builds the loading and confirm dialogs that dialogLoading and dialogConfirm
 * reconfigure. Logout here clears more than the activity version, including device keys,
 * "member_id" and every PrefHelper preference. gotoFragment swaps fragments inside R.id.container
 * and adds each swap to the back stack.
 */
package co.ralvafen.stark.basedata;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import co.ralvafen.stark.R;
import co.ralvafen.stark.helpers.PrefHelper;
import co.ralvafen.stark.model.TokenData;
import co.ralvafen.stark.ui.activity.LoginActivity;
import co.ralvafen.stark.util.Constant;
import co.ralvafen.stark.util.Utils;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.orhanobut.hawk.Hawk;

import retrofit.RetrofitError;

public class BaseFragment extends Fragment {
    Dialog loadingDialog;
    BottomSheetDialog bottomSheet;
    Dialog confirmDialog;


    /**
     * Non-cancelable sheet; the next method builds the same sheet but lets back press and outside
     * touch close it. Both overwrite the bottomSheet field.
     */
    public BottomSheetDialog bottomSheetDialog(int layout) {
        bottomSheet = new BottomSheetDialog(getActivity());
        bottomSheet.setContentView(layout);
        bottomSheet.setCancelable(false);
        return bottomSheet;
    }

    public BottomSheetDialog bottomSheetDialogCancelAble(int layout) {

        bottomSheet = new BottomSheetDialog(getActivity());
        bottomSheet.setContentView(layout);
        bottomSheet.setCancelable(true);
        return bottomSheet;
    }


    /**
     * Also clears the device id and token, "member_id" and all PrefHelper preferences, so the next
     * login starts with no stored device or preference state.
     */
    public void deleteDataLogout() {
        Hawk.delete(Constant.KEY_TOKEN_DATA);
        Hawk.delete(Constant.KEY_USERNAME);
        Hawk.delete(Constant.KEY_PASSWORD);
        Hawk.delete("member_id");
        Hawk.delete(Constant.KEY_AUTHOR_DATA + Constant.AUTHOR_TYPE_POPULAR);
        Hawk.delete(Constant.KEY_AUTHOR_DATA + Constant.AUTHOR_TYPE_NEWEST);
        Hawk.delete(Constant.KEY_BOOK_DATA + Constant.BOOK_TYPE_HIGHEST_RATE);
        Hawk.delete(Constant.KEY_BOOK_DATA + Constant.BOOK_TYPE_NEWEST);
        Hawk.delete(Constant.KEY_BOOK_DATA + Constant.BOOK_TYPE_NEWEST_CHAPTER);
        Hawk.delete(Constant.KEY_BOOK_DATA + Constant.BOOK_TYPE_POPULAR);
        Hawk.delete(Constant.KEY_DEVICE_ID);
        Hawk.delete(Constant.KEY_DEVICE_TOKEN);
        Hawk.delete(Constant.EMAIL_VERIFIED);
        PrefHelper.clearAllPreferences();
    }

    /**
     * Unlike the activity's dialogConfirm, this only configures the dialog; the caller must call
     * show().
     */
    public Dialog dialogConfirm() {
        confirmDialog.setCancelable(false);
        confirmDialog.setContentView(R.layout.pupop_succes_reg);
        return confirmDialog;
    }

    public Dialog dialogLoading() {
        loadingDialog.setContentView(R.layout.layout_progress_bar);
        loadingDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        loadingDialog.setCancelable(false);
        return loadingDialog;
    }

    public android.app.AlertDialog.Builder dialogShow(String message) {
        android.app.AlertDialog.Builder alertDialog;
        alertDialog = new android.app.AlertDialog.Builder(getActivity());
        alertDialog.setMessage(message);
        return alertDialog;
    }

    /**
     * Must follow showLoadingIndicator, since it removes the last child of the activity's content
     * frame, whatever that child is.
     */
    public void dismissLoadingIndicator() {
        FrameLayout contentFrame = (FrameLayout) getActivity().findViewById(android.R.id.content);
        int indexOfViewToBeRemoved = contentFrame.getChildCount() - 1;
        contentFrame.removeViewAt(indexOfViewToBeRemoved);
    }

    /**
     * On a 401 response it opens login from the host activity; any other error is toasted.
     */
    public void forceUserUnthorized(final RetrofitError error) {
        if (error.getResponse() != null && error.getResponse().getStatus() == 401) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        } else {
            Utils.toastError(getActivity(), error);
        }
    }

    public void attachSnapHelper(RecyclerView recyclerView) {
        SnapHelper snapHelper = new LinearSnapHelper();
        if (recyclerView.getOnFlingListener() == null) {
            snapHelper.attachToRecyclerView(recyclerView);
        }
    }

    public TokenData getToken() {
        return (TokenData) Hawk.get(Constant.KEY_TOKEN_DATA);
    }

    /**
     * Replaces the contents of R.id.container and adds the swap to the back stack so back returns
     * to the previous fragment. It does nothing when the fragment manager is null, and
     * commitAllowingStateLoss lets the commit go through after state has been saved.
     */
    public void gotoFragment(Fragment fragment) {
        if (getFragmentManager() != null) {
            getFragmentManager().beginTransaction().replace(R.id.container, fragment).addToBackStack(null).commitAllowingStateLoss();
        }
    }

    public void hideKeyboard() {
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    public void hideView(View view) {
        view.setVisibility(View.GONE);
    }

    public void ignoreTwiceClick(final View view) {
        view.setEnabled(false);
        view.postDelayed(() -> view.setEnabled(true), 1000);
    }

    public boolean isLogin() {
        TokenData token = Hawk.get(Constant.KEY_TOKEN_DATA);

        return token != null && token.getUserData() != null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Dialogs are built with the host activity as context, so this relies on the fragment
        // being attached when onCreate runs.
        loadingDialog = new Dialog(getActivity());
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        confirmDialog = new Dialog(getActivity());
    }


    public void shareMyPlaystore(String link) {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(link + getActivity().getPackageName()));
        startActivity(browserIntent);
    }


    /**
     * The overlay becomes the last child of the activity's content frame, which is what
     * dismissLoadingIndicator removes.
     */
    public void showLoadingIndicator(String text) {
        FrameLayout contentFrame = (FrameLayout) getActivity().findViewById(android.R.id.content);
        View container = View.inflate(getActivity(), R.layout.progress_bar, contentFrame);
        TextView tvMessage = container.findViewById(R.id.tvMessage);
        tvMessage.setText(text);
    }

    public void showToast(String message) {
        // Long duration, whereas the activity's showToast uses the short one.
        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
    }

    public void showToastError() {
        Toast.makeText(getActivity(), R.string.connection_error, Toast.LENGTH_SHORT).show();
    }

    public void showView(View view) {
        view.setVisibility(View.VISIBLE);
    }

}
