/*
 * Callback for a report request sent from a popup on BookActivity. Both outcomes close the
 * activity's loading dialog first. HTTP 411 opens the login screen. Any other failure, with or
 * without a response, writes the error message into the popup and turns its layout red, and the
 * popup stays open. Success shows a toast and closes the popup.
 */
package co.ralvafen.stark.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import co.ralvafen.stark.R;
import co.ralvafen.stark.model.ResultReport;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class ReportCallback implements Callback<ResultReport> {
    final BookActivity activity;
    final PopupWindow window;
    final TextView messageView;
    final LinearLayout layout;
    
    ReportCallback(BookActivity activity, PopupWindow window, TextView messageView, LinearLayout layout) {
        this.activity = activity;
        this.window = window;
        this.messageView = messageView;
        this.layout = layout;
    }
    
    @Override
    public void failure(RetrofitError error) {
        activity.dialogLoading().dismiss();
        
        if (error.getResponse() != null) {
            if (error.getResponse().getStatus() == 411) {
                Intent i = new Intent(activity, LoginActivity.class);
                activity.startActivity(i);
            }
            else {
                // The popup is not dismissed here, so the message and red background stay visible
                // inside it.
                messageView.setVisibility(View.VISIBLE);
                messageView.setText(error.getMessage());
                layout.setBackgroundResource(R.drawable.rounded_layout_red);
            }
        }
        else {
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(error.getMessage());
            layout.setBackgroundResource(R.drawable.rounded_layout_red);
        }
    }
    
    @Override
    public void success(ResultReport reportData, Response response) {
        Toast.makeText(activity, R.string.report_success, Toast.LENGTH_LONG).show();
        activity.dialogLoading().dismiss();
        // Only success closes the popup window.
        window.dismiss();
    }
}
