/*
 * Shows the result of a refill request as a dialog-styled activity and, on confirm, either opens a
 * payment page or just closes. All inputs come from intent extras read once in onCreate into the
 * public fields. The confirm handler picks its path from those fields: with a payment URL and the
 * "passLinkaja" extra it opens the in-app web view, with a URL alone it hands the URL to the
 * system, and otherwise it only finishes.
 */
package co.ralvafen.stark.component.dialog;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;

import co.ralvafen.stark.R;
import co.ralvafen.stark.ui.activity.CustomeWebView;

public class RefillResponseProfileDialog extends Activity {

    public String content;
    public String code;
    public String paymentUrl;
    public String linkaja;
    /**
     * Layout must be set before the views are looked up, and the window is widened afterwards so
     * the dialog spans the screen width while its height follows the content.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.dialog_refill_response);

        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.WRAP_CONTENT);


        TextView tv_code = findViewById(R.id.tv_code);
        TextView tv_content = findViewById(R.id.tv_content);
        Button btn_konfirm = findViewById(R.id.btn_konfirm);

        content = getIntent().getStringExtra("content");
        code = getIntent().getStringExtra("code");
        paymentUrl = getIntent().getStringExtra("getUrl");
        linkaja  = getIntent().getStringExtra("passLinkaja");

        // TextUtils.isEmpty treats both null and "" as empty, so the code row is removed from the
        // layout rather than shown blank.
        if (TextUtils.isEmpty(code)) {
            tv_code.setVisibility(View.GONE);
        } else {
            tv_code.setVisibility(View.VISIBLE);
            tv_code.setText(code);
        }

        // Content is parsed as HTML; API 24 and later take the compact mode flag, while older
        // releases only have the single-argument overload.
        if (content != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                tv_content.setText(Html.fromHtml(content,Html.FROM_HTML_MODE_COMPACT));
            } else {
                tv_content.setText(Html.fromHtml(content));

            }
        }

        btn_konfirm.setOnClickListener(view -> {
            if (paymentUrl != null) {
                // Only the presence of the "passLinkaja" extra matters here; its value is never
                // read.
                if (linkaja != null) {
                    Intent i = new Intent(getApplicationContext(), CustomeWebView.class);
                    i.putExtra("urlLinkaja", paymentUrl);
                    startActivity(i);
                    // Each branch finishes after starting the next screen, so the dialog does not
                    // stay behind it on the back stack.
                    finish();
                } else {
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(paymentUrl));
                    startActivity(i);
                    finish();
                }
            } else {
                finish();
            }
        });
    }
}
