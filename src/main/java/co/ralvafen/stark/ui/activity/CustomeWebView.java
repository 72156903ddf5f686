/*
 * Shows a web page in an in-app WebView, picking its source from the launching intent. With a
 * urlLinkaja extra, it loads a single-form HTML page that POSTs to that URL as soon as it loads.
 * Otherwise it reads the Constant.URL extra: a link whose host matches a fixed six-character value
 * goes to an external app chooser, and any other network URL loads directly. With neither extra,
 * the screen shows a toast and closes. The toolbar title follows each finished page, and the
 * progress bar follows the load.
 */
package co.ralvafen.stark.ui.activity;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import co.ralvafen.stark.R;
import co.ralvafen.stark.basedata.BaseActvitiy;
import co.ralvafen.stark.util.Constant;

public class CustomeWebView  extends BaseActvitiy {

    private Toolbar toolbar;
    private ProgressBar progressBar;
    private String getUrlLinkaja;

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        final WebView webView = (WebView) findViewById(R.id.webView);
        progressBar = (ProgressBar) findViewById(R.id.progress_horizontal);
        progressBar.setVisibility(View.VISIBLE);

        getUrlLinkaja = getIntent().getStringExtra("urlLinkaja");
        if (getUrlLinkaja != null) {
            // Auto-submitting form that POSTs to the payment URL
            String postData = "<!DOCTYPE html><html><body onload='document.LinkAja.submit()'>"
                    + "<form action='"+ TextUtils.htmlEncode(getUrlLinkaja) + "' method='post' name='LinkAja'>"
                    + "</form>"
                    + "</body></html>";
            // The URL is htmlEncoded inside the form's action attribute, so quotes in it cannot
            // end the attribute early. The onload handler submits the form as soon as loadData
            // renders the page.
            webView.loadData(postData, "text/html", "UTF-8");
        } else if (getIntent().hasExtra(Constant.URL)) {
                Bundle bundle = getIntent().getExtras();
                String responUrl = bundle.getString(Constant.URL);
                Log.d("responUrl", " Cos "+responUrl);
                if (responUrl != null) {
                    int hostStart = responUrl.regionMatches(true, 0, "https://", 0, 8) ? 8 : 7;
                    String myUrl = responUrl.substring(hostStart, hostStart + 6);
                    Log.d("responUrl", " bitly "+myUrl);
                    // A matching link opens outside the app through a chooser, and this screen
                    // closes. A link that neither matches nor is a network URL is not loaded at
                    // all.
                    if (myUrl.equalsIgnoreCase("bit.ly")) {
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setData(Uri.parse(responUrl));
                        startActivity(Intent.createChooser(i,"Buka dengan "));
                        finish();
                    } else if (URLUtil.isNetworkUrl(responUrl)) {
                        webView.loadUrl(responUrl);
                    }

                }
            } else {
                Toast.makeText(this, "Url is empty", Toast.LENGTH_SHORT).show();
                finish();
            }

        initialSettingsWebview(webView);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_close_gray);

        // For the posted form the subtitle stays blank, so the target URL is not shown; every
        // other page shows its URL as the subtitle.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                toolbar.setTitle(view.getTitle());
                if (getUrlLinkaja != null)
                    toolbar.setSubtitle("");
                else
                    toolbar.setSubtitle(url);
                progressBar.setVisibility(View.INVISIBLE);
            }

        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
                return super.onJsConfirm(view, url, message, result);
            }

            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                return super.onJsPrompt(view, url, message, defaultValue, result);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The bar hides at exactly 100 percent and shows otherwise, and onPageFinished
                // hides it as well.
                progressBar.setVisibility(newProgress == 100 ? View.INVISIBLE : View.VISIBLE);
                progressBar.setIndeterminate(false);
                progressBar.setProgress(newProgress);
            }
        });

        toolbar.setNavigationIcon(R.drawable.ic_close_gray);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initialSettingsWebview(WebView webView) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // File URLs cannot be loaded or read across origins, while content provider URLs can still
        // be loaded.
        webSettings.setAllowFileAccess(false);
        webSettings.setAllowContentAccess(true);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            webSettings.setSafeBrowsingEnabled(true);
        }


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From Lollipop on, compatibility mode lets a secure page load some insecure
            // subresources, following the platform's mixed-content rules.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home button closes the screen and consumes the event.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Opens url in an external app. An invalid URL only shows a toast, and if no app handles
     * ACTION_VIEW the ActivityNotFoundException is caught and also reported by a toast.
     */
    public void openWebPage(String url) {
        try {
            if (!URLUtil.isValidUrl(url)) {
                Toast.makeText(this, " This is not a valid link", Toast.LENGTH_LONG).show();
            } else {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                browserIntent.setData(Uri.parse(url));
                startActivity(browserIntent);
            }
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, " You don't have any browser to open web page", Toast.LENGTH_LONG).show();
        }
    }

}
