package co.ralvafen.stark.util;

import android.app.Activity;
import android.content.Intent;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import co.ralvafen.stark.ui.activity.CreateStoryActivity;

/**
 * Exposed to the competition page as "android". Joining a competition opens CreateStoryActivity
 * for it; the activity answers request 10 with the competition url once the entry is saved.
 */
public class JSBrigde {

    private final Activity activity;
    private final WebView webView;

    public JSBrigde(Activity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    @JavascriptInterface
    public void createStory(String competitionId, String competitionUrl) {
        webView.post(() -> {
            Intent intent = new Intent(activity, CreateStoryActivity.class);
            intent.putExtra("idcomp", competitionId);
            intent.putExtra("urlcomp", competitionUrl);
            activity.startActivityForResult(intent, 10);
        });
    }
}
