/*
 * Base activity that screens extend for shared UI and session helpers: reusable dialogs, a loading
 * overlay on the content frame, toasts, toolbar setup, share and browser intents, WebView setup,
 * and session data kept in Hawk. onCreate builds the loading, horizontal-progress, spinner and
 * confirm dialogs once. dialogConfirm, dialogLoading, dialogProgressBarHorizontal, loading and
 * hideLoading reuse those instances, so they must only run after super.onCreate. Login state comes
 * from the token stored under Constant.KEY_TOKEN_DATA, which deleteDataLogout removes together
 * with the cached author and book lists. showLoadingIndicator and dismissLoadingIndicator work as
 * a pair: one adds the overlay as the last child of the content frame and the other removes that
 * last child.
 */
package co.ralvafen.stark.basedata;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import co.ralvafen.stark.R;
import co.ralvafen.stark.db.Transcation;
import co.ralvafen.stark.helpers.BottomSheetDialogMapper;
import co.ralvafen.stark.model.TokenData;
import co.ralvafen.stark.model.modelbookaudiostory.ChaptersItemNew;
import co.ralvafen.stark.ui.activity.LoginActivity;
import co.ralvafen.stark.util.Constant;
import co.ralvafen.stark.util.Utils;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.orhanobut.hawk.Hawk;

import dmax.dialog.SpotsDialog;

import io.realm.RealmResults;

import java.text.SimpleDateFormat;
import java.util.Date;

import retrofit.RetrofitError;

public class BaseActvitiy extends AppCompatActivity {
    /**
     * Dialog instances created in onCreate and reused by the dialog methods, so repeated calls
     * reconfigure the same window instead of building a new one.
     */
    Dialog loadingDialog;
    BottomSheetDialog bottomSheet;
    Dialog horizontalProgressDialog;
    AlertDialog spinnerDialog;
    Dialog confirmDialog;

    /**
     * Each call builds a new non-cancelable sheet and overwrites the bottomSheet field, so only
     * the latest sheet is reachable through it; the caller still has to show it.
     */
    public BottomSheetDialog bottomSheetDialog(int layout) {
        bottomSheet = new BottomSheetDialog(BaseActvitiy.this);
        bottomSheet.setContentView(layout);
        bottomSheet.setCancelable(false);
        return bottomSheet;
    }

    /**
     * Puts the text on the primary clipboard as plain text. The confirmation toast is shown even
     * when the clipboard service is null and nothing was copied.
     */
    public void copyTextVa(String text) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Text ", text);
        if (clipboard != null) {
            clipboard.setPrimaryClip(clip);
        }
        showToast("Nomor Virtual Account berhasil disalin. " + text);
    }

    /**
     * Removes every stored chapter row for the given book id; the delete is skipped when the query
     * returns null or no rows.
     */
    public void deleteByBookId(int id){
        RealmResults<ChaptersItemNew> chapterList = Transcation.getChapterListVetikal(id);

        if (chapterList!=null&&chapterList.size()!=0){
            chapterList.deleteAllFromRealm();
        }

    }


    /**
     * Keeps "saveDate" at today's date in dd-MM-yyyy form, writing only when the key is missing or
     * holds another day's value. A value already saved today is left untouched.
     */
    public void updateSaveDate(){
        String saveDate = Hawk.get("saveDate");
        String currentDate = new SimpleDateFormat("dd-MM-yyyy").format(new Date());

        if (saveDate==null) {
            Hawk.put("saveDate", currentDate);
        }else {
            if (!saveDate.equals(currentDate)){
                Hawk.put("saveDate",currentDate);
            }
        }
    }

    /**
     * Clears the session token, stored credentials, cached author and book lists and the
     * email-verified flag. Unlike the fragment version, it keeps the device keys and PrefHelper
     * preferences.
     */
    public void deleteDataLogout() {
        Hawk.delete(Constant.KEY_TOKEN_DATA);
        Hawk.delete(Constant.KEY_USERNAME);
        Hawk.delete(Constant.KEY_PASSWORD);
        Hawk.delete(Constant.KEY_AUTHOR_DATA + Constant.AUTHOR_TYPE_POPULAR);
        Hawk.delete(Constant.KEY_AUTHOR_DATA + Constant.AUTHOR_TYPE_NEWEST);
        Hawk.delete(Constant.KEY_BOOK_DATA + Constant.BOOK_TYPE_HIGHEST_RATE);
        Hawk.delete(Constant.KEY_BOOK_DATA + Constant.BOOK_TYPE_NEWEST);
        Hawk.delete(Constant.KEY_BOOK_DATA + Constant.BOOK_TYPE_NEWEST_CHAPTER);
        Hawk.delete(Constant.KEY_BOOK_DATA + Constant.BOOK_TYPE_POPULAR);
        Hawk.delete(Constant.EMAIL_VERIFIED);
    }

    /**
     * Shows the shared confirm dialog with the registration-success layout; it cannot be dismissed
     * by back press or outside touch.
     */
    public Dialog dialogConfirm() {
        confirmDialog.setCancelable(false);
        confirmDialog.setContentView(R.layout.pupop_succes_reg);
        confirmDialog.show();
        return confirmDialog;
    }

    /**
     * Configures the shared loading dialog but does not show it; the transparent window background
     * leaves only the layout visible.
     */
    public Dialog dialogLoading() {
        loadingDialog.setContentView(R.layout.layout_progress_bar);
        loadingDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        loadingDialog.setCancelable(false);
        return loadingDialog;
    }

    public Dialog dialogProgressBarHorizontal() {
        horizontalProgressDialog.setContentView(R.layout.layout_progressbar_horizontal);
        horizontalProgressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        horizontalProgressDialog.setCancelable(false);
        return horizontalProgressDialog;
    }

    /**
     * Returns the builder rather than a dialog, so callers can add buttons before create and show.
     */
    public AlertDialog.Builder dialogShow(String message) {
        AlertDialog.Builder alertDialog;
        alertDialog = new AlertDialog.Builder(this);
        alertDialog.setMessage(message);
        return alertDialog;
    }

    /**
     * Opens login without finishing this activity, so it stays on the back stack.
     */
    public void directToLogin() {
        Intent login = new Intent(getApplicationContext(), LoginActivity.class);
        startActivity(login);
    }

    /**
     * Must follow a showLoadingIndicator call, because it removes whatever view is currently last
     * in the content frame.
     */
    public void dismissLoadingIndicator() {
        FrameLayout contentFrame = (FrameLayout) findViewById(android.R.id.content);
        int indexOfViewToBeRemoved = contentFrame.getChildCount() - 1;
        contentFrame.removeViewAt(indexOfViewToBeRemoved);
    }

    /**
     * A 401 response sends the user to login. Any other error, including failures with no response
     * at all, is toasted through Utils.toastError.
     */
    public void forceUserUnthorized(final RetrofitError error) {
        if (error.getResponse() != null && error.getResponse().getStatus() == 401) {
            startActivity(new Intent(getApplicationContext(), LoginActivity.class));
        } else {
            Utils.toastError(this, error);
        }
    }


    /**
     * Unlike attachSnapHelper, there is no fling-listener check here. RecyclerView throws
     * IllegalStateException if a snap helper is attached where an OnFlingListener already exists.
     */
    public void attachPagerSnapHelper(RecyclerView recyclerView) {
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(recyclerView);
    }

    /**
     * The LinearSnapHelper settles a fling on the nearest item. Attaching is skipped when a fling
     * listener already exists, which keeps RecyclerView from throwing.
     */
    public void attachSnapHelper(RecyclerView recyclerView) {
        SnapHelper snapHelper = new LinearSnapHelper();
        if (recyclerView.getOnFlingListener() == null) {
            snapHelper.attachToRecyclerView(recyclerView);
        }
    }


    /**
     * Returns null when no token has been saved.
     */
    public TokenData getToken() {
        return (TokenData) Hawk.get(Constant.KEY_TOKEN_DATA);
    }

    public void hideKeyboard() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * Dismisses both the loading and spinner dialogs. It then returns a new, unshown,
     * non-cancelable dialog whose layout_baseactivity view is applied only on API 21 and above.
     */
    public Dialog hideLoading() {
        Dialog dialog;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder.setView(R.layout.layout_baseactivity);
        }
        dialog = builder.create();
        loadingDialog.dismiss();
        spinnerDialog.dismiss();

        return dialog;

    }

    public void hideView(View view) {
        view.setVisibility(View.GONE);
    }

    /**
     * Disables the view for 1000 ms and re-enables it through a posted runnable, so a quick double
     * tap fires only one click.
     */
    public void ignoreTwiceClick(final View view) {
        view.setEnabled(false);
        view.postDelayed(() -> view.setEnabled(true), 1000);
    }

    /**
     * Enables JavaScript, DOM storage, geolocation and script-opened windows before loading the
     * url. On API 21 and above it also blocks HTTP resources inside HTTPS pages.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public void iniSetWebview(WebView webView, String url) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setGeolocationEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        webView.loadUrl(url);
    }

    /**
     * Logged in means a stored token exists and carries user data; a token without user data
     * counts as logged out.
     */
    public boolean isLogin() {
        TokenData token = Hawk.get(Constant.KEY_TOKEN_DATA);

        return token != null && token.getUserData() != null;
    }

    /**
     * Returns the shared SpotsDialog labelled "Loading" without showing it.
     */
    public AlertDialog loading() {
        spinnerDialog.setCancelable(false);
        spinnerDialog.setMessage("Loading");
        return spinnerDialog;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The dialogs are created here so the helper methods can assume they exist.
        // FEATURE_NO_TITLE is requested before the later setContentView calls, which is the order
        // Dialog requires.
        super.onCreate(savedInstanceState);
        loadingDialog = new Dialog(BaseActvitiy.this);
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        horizontalProgressDialog = new Dialog(BaseActvitiy.this);
        horizontalProgressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        updateSaveDate();

        spinnerDialog = new SpotsDialog.Builder().setContext(this).build();
        confirmDialog = new Dialog(BaseActvitiy.this);
    }

    /**
     * Installs the toolbar as the action bar with an up arrow and a title. The back-arrow listener
     * that finishes the activity is attached only when the toolbar has a navigation icon.
     */
    public void setToolbar(Toolbar toolbar, String text) {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(text);
        if (toolbar.getNavigationIcon() != null) {
            toolbar.setNavigationOnClickListener(v -> finish());
        }
    }

    /**
     * Appends this app's package name to link before opening it with ACTION_VIEW, so link must end
     * exactly where the package id belongs.
     */
    public void shareMyPlaystore(String link) {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(link + getPackageName()));
        startActivity(browserIntent);
    }

    /**
     * Opens link unchanged in whatever app handles ACTION_VIEW for it.
     */
    public void sharePlaystoreApps(String link) {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        startActivity(browserIntent);
    }

    /**
     * When yourLink is null no EXTRA_TEXT is added, so massage is dropped and the chooser shares
     * an empty text intent.
     */
    public void shared(String massage, String yourLink) {

        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        if (yourLink != null) {
            shareIntent.putExtra(Intent.EXTRA_TEXT, massage + yourLink);
        }
        shareIntent.setType("text/plain");
        startActivity(Intent.createChooser(shareIntent, getResources().getText(R.string.share_to)));

    }

    /**
     * Fills a new styled sheet with the info layout; both the dismiss button and the close icon
     * dismiss it. The local sheet shadows the bottomSheet field, and the returned mapper holds the
     * button, icon and sheet so the caller can show it or replace the listeners.
     */
    public BottomSheetDialogMapper showBottomSheetDialogInfo(String mTitle, String mDescription) {

        View view = getLayoutInflater().inflate(R.layout.bottom_sheet_dialog_info, null);

        BottomSheetDialog bottomSheet = new BottomSheetDialog(this, R.style.BottomSheetDialog);
        TextView textViewTitle = view.findViewById(R.id.textViewTitle);
        TextView textViewDescription = view.findViewById(R.id.textViewDescription);
        Button buttonDismiss = view.findViewById(R.id.buttonDismiss);
        ImageView imageClose = view.findViewById(R.id.imageClose);

        buttonDismiss.setVisibility(View.VISIBLE);

        buttonDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheet.dismiss();
            }
        });

        imageClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheet.dismiss();
            }
        });

        textViewTitle.setText(mTitle);
        textViewDescription.setText(mDescription);

        bottomSheet.setContentView(view);

        BottomSheetDialogMapper bottomSheetDialogMapper = new BottomSheetDialogMapper();
        bottomSheetDialogMapper.setPositiveButton(buttonDismiss);
        bottomSheetDialogMapper.setImageClose(imageClose);
        bottomSheetDialogMapper.setBottonSheetDialog(bottomSheet);

        return bottomSheetDialogMapper;
    }

    /**
     * Uses no_image_png both while loading and when the url fails.
     */
    public void showGlideDefault(String url, ImageView imageView) {
        Glide.with(this)
                .load(url).error(R.drawable.no_image_png)
                .placeholder(R.drawable.no_image_png)
                .into(imageView);

    }


    /**
     * Inflating with the content frame as root attaches progress_bar as its last child and returns
     * the frame, so tvMessage is looked up through the frame.
     */
    public void showLoadingIndicator(String text) {
        View container = View.inflate(this, R.layout.progress_bar, (FrameLayout) findViewById(android.R.id.content));
        TextView tvMessage = container.findViewById(R.id.tvMessage);
        tvMessage.setText(text);
    }

    /**
     * Uses the application context, so the toast does not depend on this activity staying alive.
     */
    public void showToast(String message) {
        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }

    public void showToastError() {
        Toast.makeText(getApplicationContext(), R.string.connection_error, Toast.LENGTH_SHORT).show();
    }

    @SuppressLint("ShowToast")
    public void showToastKill(String message) {
        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT);
    }

    public void showView(View view) {
        view.setVisibility(View.VISIBLE);
    }

}
