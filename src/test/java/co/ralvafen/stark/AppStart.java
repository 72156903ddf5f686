/*
 * Boots the app the way the launcher would: it resolves the package's launch intent and sets up
 * that activity under Robolectric. It then waits for the next activity that one starts, sets it up
 * too, and prints the backend server's URL and each visible non-empty text on that second screen.
 * The backend reset before the run and the draining of calls after it come from AppTest.
 */
package co.ralvafen.stark;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as Android does: its launcher activity under Robolectric, with the backend stand-in running;
 * follows it to its first screen and prints what that shows. Surefire runs it only when asked (README).
 */
public class AppStart extends AppTest {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity launcher = open(launch);
        // nextStarted polls the main looper for up to 10 s, so a redirect the launcher posts with
        // a delay still has time to fire.
        Activity first = open(nextStarted(launcher));
        System.out.println("Backend stand-in: " + server.url());
        System.out.println(launcher.getClass().getSimpleName() + " -> " + first.getClass().getSimpleName() + " shows:");
        print(first.getWindow().getDecorView());
    }

    @SuppressWarnings("unchecked")
    private static Activity open(Intent intent) throws ClassNotFoundException {
        // The intent must name an explicit component whose class is an Activity subclass, or the
        // lookup or the unchecked cast fails.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        System.out.println("start " + type.getName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void print(View view) {
        // Returning early skips a hidden view's whole subtree; texts are printed depth-first in
        // child order.
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
