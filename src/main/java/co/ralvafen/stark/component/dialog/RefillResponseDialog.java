/*
 * Shows the result of a credit refill: a message, an optional code, and an OK button that either
 * closes the dialog or opens a payment page. Factories put the values in fields, and
 * onSaveInstanceState and onCreate carry them across recreation. onViewCreated decides how to
 * render the message and what OK does, both based on whether paymentUrl is set. The dialog cannot
 * be cancelled, so OK is the only way out.
 */
package co.ralvafen.stark.component.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import co.ralvafen.stark.R;
import co.ralvafen.stark.ui.activity.CustomeWebView;

public class RefillResponseDialog extends DialogFragment {

    public String content;
    public String code;
    public String paymentUrl;
    public String linkaja;

    public static RefillResponseDialog newInstance(String content) {
        RefillResponseDialog refillResponseDialog = new RefillResponseDialog();
        refillResponseDialog.content = content;
        return refillResponseDialog;
    }

    public static RefillResponseDialog newInstance(String content, String code) {
        RefillResponseDialog refillResponseDialog = new RefillResponseDialog();
        refillResponseDialog.content = content;
        refillResponseDialog.code = code;
        return refillResponseDialog;
    }

    /**
     * When linkaja is non-null, OK opens paymentUrl in the in-app CustomeWebView; otherwise it goes
     * to an external viewer.
     */
    public static RefillResponseDialog newInstances(String content, String paymentUrl, String linkaja) {
        RefillResponseDialog refillResponseDialog = new RefillResponseDialog();
        refillResponseDialog.content = content;
        refillResponseDialog.paymentUrl = paymentUrl;
        refillResponseDialog.linkaja = linkaja;
        return refillResponseDialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment recreated by the system is built with the no-argument constructor, so values
        // set by the factories would be lost without restoring them from the bundle saved below.
        if (savedInstanceState != null) {
            content = savedInstanceState.getString("content");
            code = savedInstanceState.getString("code");
            paymentUrl = savedInstanceState.getString("getUrl");
            linkaja = savedInstanceState.getString("getLinkaja");
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones read in onCreate; the URL and the linkaja value go under
        // getUrl and getLinkaja.
        outState.putString("content", content);
        outState.putString("code", code);
        outState.putString("getUrl", paymentUrl);
        outState.putString("getLinkaja", linkaja);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.dialog_refill_response, container, false);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Back presses and outside touches no longer close the dialog.
        setCancelable(false);

        TextView tvCode = view.findViewById(R.id.tv_code);
        TextView tvContent = view.findViewById(R.id.tv_content);
        Button ok = view.findViewById(R.id.btn_konfirm);

        // TextUtils.isEmpty covers both null and an empty string, hiding the code row in either
        // case.
        if (TextUtils.isEmpty(code))
            tvCode.setVisibility(View.GONE);
        else {
            tvCode.setVisibility(View.VISIBLE);
            tvCode.setText(code);
        }
        // With a payment URL, the message is shown as plain text; otherwise it is parsed as HTML,
        // using compact mode on API 24 and later. When both paymentUrl and content are null, the
        // view keeps the layout's text.
        if(paymentUrl != null) {
            tvContent.setText(content);
        } else if(content != null)
        {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                tvContent.setText(Html.fromHtml(content, Html.FROM_HTML_MODE_COMPACT));
            else
                tvContent.setText(Html.fromHtml(content));
            Log.d("responContent", " s "+ content);
        }

        ok.setOnClickListener(v -> {
            // Without a payment URL, OK only dismisses; with one, the page opens before the dialog
            // closes.
            if(paymentUrl != null) {
                // Only whether linkaja is null matters here; its value is never read.
                if(linkaja != null) {
                    // The URL is passed under the extra key urlLinkaja.
                    Intent browseIntent = new Intent(getActivity(), CustomeWebView.class);
                    browseIntent.putExtra("urlLinkaja", paymentUrl);
                    startActivity(browseIntent);
                    dismiss();
                }
                else {
                    // ACTION_VIEW lets the system pick an app that handles the parsed URI.
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(paymentUrl));
                    startActivity(i);
                    dismiss();
                }
            }
            else dismiss();
        });
    }
}
