/*
 * Runs a Snap payment page inside a WebView and turns its outcome into an activity result.
 * onCreate wraps the token from the ARG_CREDITID extra in an HTML page and hands it to
 * startWebView, which turns on JavaScript and exposes a JsObject to the page as "Android". Each
 * page callback calls getResult with the event name and then getData with the transaction JSON.
 * getResult sets a result intent and finishes the activity. getData shows a status toast and calls
 * requestTopUp to report the order to the backend, and requestTopUp retries through the shared
 * retryCount field.
 */
package co.ralvafen.stark.ui.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import co.ralvafen.stark.R;
import co.ralvafen.stark.basedata.BaseActvitiy;
import co.ralvafen.stark.model.ResultData;
import co.ralvafen.stark.network.Connection;
import co.ralvafen.stark.util.Constant;
import co.ralvafen.stark.util.Utils;

import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class PaymentActivity extends BaseActvitiy {

    private final String TAG = PaymentActivity.class.getSimpleName();
    private WebView webView;
    private ProgressBar loading;
    /**
     * Intent extra key for the Snap token that onCreate embeds in the page.
     */
    public static final String ARG_CREDITID = "ARG_CREDITID";
    /**
     * These four values must match the event strings that the page script passes to getResult; an
     * event that matches none of them is ignored.
     */
    public static final String SUCCESS = "onSuccess";
    public static final String PENDING = "onPending";
    public static final String ERROR = "onError";
    public static final String CLOSE = "onClose";
    /**
     * Each requestTopUp call replaces this dialog, and that call's callback dismisses it.
     */
    private ProgressDialog progressDialog;

    /**
     * Sets up the WebView and loads the page from a string. JavaScript must be enabled and the
     * JsObject registered as "Android" before the page runs, because its script calls
     * Android.getResult and Android.getData.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void startWebView(String html) {

        webView.getSettings().setJavaScriptEnabled(true); // enable javascript
        webView.requestFocusFromTouch();
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient());

        webView.addJavascriptInterface(new JsObject(this), "Android");

        webView.loadData(html, "text/html", "UTF-8");

        // This client replaces the plain WebViewClient set above, so its overrides are the ones in
        // effect: it hides the progress bar when a page finishes and it routes every navigation.
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onLoadResource(WebView view, String url) {

            }

            @Override
            public void onPageFinished(WebView view, String url) {

                loading.setVisibility(View.GONE);
            }

            // Both branches return true, so the WebView never navigates on its own. A URL
            // containing the app scheme is handed to an external app through ACTION_VIEW, and any
            // other URL is loaded here with loadUrl.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.contains("gojek://")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    // resolveActivity returns null when no installed app handles the URL; the
                    // dialog's button then opens the store listing through sharePlaystoreApps.
                    if (intent.resolveActivity(getPackageManager()) != null) {
                        startActivity(intent);
                    } else {
                        dialogShow("Mohon install aplikasi Gojek pada device Anda")
                                .setPositiveButton("Ok", (dialog, which) -> {
                                    String gojekPlayStore = "https://play.google.com/store/apps/details?id=com.gojek.app";
                                    sharePlaystoreApps(gojekPlayStore);
                                })
                                .show();
                    }

                    return true;
                } else {
                    // Any other URL is loaded inside the WebView itself
                    view.loadUrl(url);
                    return true;
                }

            }
        });

        webView.setVerticalScrollBarEnabled(true);


    }

    /**
     * Counts failed top-up calls for the life of the activity; this class only ever increments it,
     * so the limit is shared across requestTopUp calls rather than counted per call.
     */
    int retryCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);

        // Both views must be found before startWebView runs, because it and the page-finished
        // callback use them.
        webView = (WebView) findViewById(R.id.webView);
        loading = (ProgressBar) findViewById(R.id.loading);

        // The same client key goes into the data-client-key attribute of the script tag in both
        // pages.
        String clientKey = Constant.CLIENT_KEY_PAYMENT_RELEASE;

        // The sandbox and production pages differ only in which snap.js URL they load.
        String urlSnap = "https://app.sandbox.midtrans.com/snap/snap.js";
        String urlSnapProduction = "https://app.midtrans.com/snap/snap.js";

        String responSnaptoken = getIntent().getStringExtra(ARG_CREDITID);
        Log.d("responSnaptoken", " "+responSnaptoken);
        // quote adds surrounding double quotes and escapes quotes, backslashes and control
        // characters, so the token can be placed inside snap.pay(...) as a JavaScript string
        // literal.
        String snapTokenLiteral = JSONObject.quote(responSnaptoken);
        // Each callback stores its event name and result in res and passes it to callbackData,
        // which calls getResult before getData. onClose takes no argument, so it sends the page's
        // outer result variable, which is null until an earlier callback has set it.
        String snapPageSandbox = "<html>\n" +
                "<head>\n" +
                "    <meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">\n" +
                "    <script type=\"text/javascript\"\n" +
                "            src=\""+urlSnap+"\"\n" +
                "            data-client-key=\""+clientKey+"\"></script>\n" +
                "</head>\n" +
                "<body>\n" +
                "<script type=\"text/javascript\">\n" +
                "var result = null;\n" +
                "\n" +
                "        function callbackData(res)\n" +
                "        {\n" +
                "            result = res;\n" +
                "\n" +
                "            Android.getResult(res['event']);\n" +
                "            Android.getData(JSON.stringify(res['data']));\n" +
                "        }\n" +
                "\n" +
                "        snap.pay("+snapTokenLiteral+", {\n" +
                "          onSuccess: function(result){\n" +
                "              let res = [];\n" +
                "              res['event'] = 'onSuccess';\n" +
                "              res['data'] = result;\n" +
                "\n" +
                "              callbackData(res);\n" +
                "          },\n" +
                "          onPending: function(result){\n" +
                "              let res = [];\n" +
                "              res['event'] = 'onPending';\n" +
                "              res['data'] = result;\n" +
                "\n" +
                "              callbackData(res);\n" +
                "          },\n" +
                "          onError: function(result){\n" +
                "              let res = [];\n" +
                "              res['event'] = 'onError';\n" +
                "              res['data'] = result;\n" +
                "\n" +
                "              callbackData(res);\n" +
                "          },\n" +
                "          onClose: function(){\n" +
                "              let res = [];\n" +
                "              res['event'] = 'onClose';\n" +
                "              res['data'] = result;\n" +
                "\n" +
                "              callbackData(res);\n" +
                "          }\n" +
                "        });\n" +
                "\n" +
                "\n" +
                "\n" +
                "</script>\n" +
                "</body>\n" +
                "</html>\n";

        String snapPageProduction = "<html>\n" +
                "<head>\n" +
                "    <meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">\n" +
                "    <script type=\"text/javascript\"\n" +
                "            src=\""+urlSnapProduction+"\"\n" +
                "            data-client-key=\""+clientKey+"\"></script>\n" +
                "</head>\n" +
                "<body>\n" +
                "<script type=\"text/javascript\">\n" +
                "var result = null;\n" +
                "\n" +
                "        function callbackData(res)\n" +
                "        {\n" +
                "            result = res;\n" +
                "\n" +
                "            Android.getResult(res['event']);\n" +
                "            Android.getData(JSON.stringify(res['data']));\n" +
                "        }\n" +
                "\n" +
                "        snap.pay("+snapTokenLiteral+", {\n" +
                "          onSuccess: function(result){\n" +
                "              let res = [];\n" +
                "              res['event'] = 'onSuccess';\n" +
                "              res['data'] = result;\n" +
                "\n" +
                "              callbackData(res);\n" +
                "          },\n" +
                "          onPending: function(result){\n" +
                "              let res = [];\n" +
                "              res['event'] = 'onPending';\n" +
                "              res['data'] = result;\n" +
                "\n" +
                "              callbackData(res);\n" +
                "          },\n" +
                "          onError: function(result){\n" +
                "              let res = [];\n" +
                "              res['event'] = 'onError';\n" +
                "              res['data'] = result;\n" +
                "\n" +
                "              callbackData(res);\n" +
                "          },\n" +
                "          onClose: function(){\n" +
                "              let res = [];\n" +
                "              res['event'] = 'onClose';\n" +
                "              res['data'] = result;\n" +
                "\n" +
                "              callbackData(res);\n" +
                "          }\n" +
                "        });\n" +
                "\n" +
                "\n" +
                "\n" +
                "</script>\n" +
                "</body>\n" +
                "</html>\n";
        // Only the production page is loaded; the sandbox page is built but appears only in the
        // log line below.
        startWebView(snapPageProduction);
        Log.d("responUrl Payment", " "+snapPageSandbox+" \n "+snapPageProduction);

    }

    /**
     * Sends the order id and transaction status to the backend behind a non-cancellable progress
     * dialog. On success it returns RESULT_OK with VALUE 1 and finishes; on failure it calls
     * itself again until retryCount reaches 5.
     */
    void requestTopUp(final String orderId, final String transactionStatus, final String fraudStatus) {
        progressDialog = Utils.showProgressDialog(PaymentActivity.this, "", getString(R.string.loading));
        progressDialog.setCancelable(false);
        Connection.getInstance(this)
                .getAPI()
                .postTopUp(orderId, transactionStatus, new Callback<ResultData>() {
                    @Override public void success(ResultData result, Response response) {
                        progressDialog.dismiss();
                        Intent intent = new Intent();
                        intent.putExtra("VALUE", 1);
                        setResult(RESULT_OK, intent);
                        finish();

                    }
                    @Override public void failure(RetrofitError error) {
                        // Retry the top-up request up to five times before giving up
                        if(retryCount < 5) {
                            // Because retryCount starts at 0, a request that keeps failing is
                            // tried six times: the first call plus retries at counts 1 to 5. The
                            // sixth failure shows the error toast and finishes the activity.
                            retryCount++;
                            requestTopUp(orderId, transactionStatus, fraudStatus);
                        } else {
                            progressDialog.dismiss();
                            Utils.toastError(PaymentActivity.this, error);
                            finish();
                        }
                    }
                });
    }


    class JsObject {
        Context context;

        JsObject(Context context){
            this.context = context;
        }

        /**
         * Parses the transaction JSON, shows a toast for the status combinations listed below,
         * then passes order_id and both statuses to requestTopUp.
         */
        @JavascriptInterface
        public void getData(String paramsData){
            Log.d(TAG, paramsData);

            try {
                JSONObject jroot = new JSONObject(paramsData);
                // get throws when a key is missing, and the throw lands in the catch below, which
                // skips requestTopUp. A payload without fraud_status therefore never reaches it,
                // even when the pending toast has already been shown.
                if(jroot.get("transaction_status").equals("pending")) {
                    Toast.makeText(context, "Pilihan pembayaran selesai. Kredit akan bertambah setelah melakukan pembayaran", Toast.LENGTH_SHORT).show();
                } else if(jroot.get("transaction_status").equals("capture") && jroot.get("fraud_status").equals("accept")) {
                    Toast.makeText(context, "Transaksi selesai", Toast.LENGTH_SHORT).show();
                } else if(jroot.get("transaction_status").equals("deny") && jroot.get("fraud_status").equals("anything")) {
                    Toast.makeText(context, "Transaksi ditolak", Toast.LENGTH_SHORT).show();
                } else if(jroot.get("transaction_status").equals("capture") && jroot.get("fraud_status").equals("challenge")) {
                    Toast.makeText(context, "Transaksi ditolak", Toast.LENGTH_SHORT).show();
                }

                String orderId = jroot.get("order_id").toString();
                String transactionStatus = jroot.get("transaction_status").toString();
                String fraudStatus = jroot.get("fraud_status").toString();

                requestTopUp(orderId, transactionStatus, fraudStatus);

            } catch (Throwable tx) {
                // This also covers a first onClose: the page sends the string "null", and new
                // JSONObject("null") throws because the value is not an object, so no top-up is
                // requested.
                Log.e(TAG, "Could not parse malformed JSON: \"" + paramsData + "\"");
            }


        }

        @JavascriptInterface
        public void getResult(String param){
            Log.d(TAG, param);
            Log.d("responResult", " "+param);
            // equals is called on param, so a null event name would throw here rather than fall
            // through.
            if(param.equals(CLOSE)) {
                Intent intent = new Intent();
                intent.putExtra("VALUE", 0);
                setResult(RESULT_OK, intent);
                finish();
                Toast.makeText(context, "Your payment is cancel. Please, try again later.", Toast.LENGTH_SHORT).show();
            } else if(param.equals(PENDING)) {
                Intent intent = new Intent();
                intent.putExtra("STATUS", "Pending");
                setResult(RESULT_OK, intent);
                finish();
            } else if(param.equals(ERROR)) {
                Intent intent = new Intent();
                intent.putExtra("STATUS", "Error");
                setResult(RESULT_OK, intent);
                finish();
            } else if(param.equals(SUCCESS)) {
                Intent intent = new Intent();
                intent.putExtra("STATUS", "Succes");
                setResult(RESULT_OK, intent);
                finish();
            }
        }

    }
}
