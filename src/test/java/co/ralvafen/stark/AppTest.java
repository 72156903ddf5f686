package co.ralvafen.stark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.orhanobut.hawk.Hawk;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

import backend.BackendServer;
import co.ralvafen.stark.model.ResultGetToken;
import co.ralvafen.stark.model.TokenData;
import co.ralvafen.stark.network.Connection;
import co.ralvafen.stark.ui.activity.BookActivity;
import co.ralvafen.stark.util.Constant;
import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/** Runs the app under Robolectric against the backend stand-in (see AppTestRunner). */
@RunWith(AppTestRunner.class)
public abstract class AppTest {
    public static final BackendServer server = BackendServer.start();

    @Before
    public void resetBackend() {
        server.reset();
    }

    /**
     * Lets the app's Retrofit 1 calls of this test end (their threads are named "Retrofit-<path>" while busy): one
     * still running could fetch a guest token on a 401 and store it into the next test's Hawk.
     */
    @After
    public void letCallsEnd() throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000, quietSince = System.currentTimeMillis();
        while (System.currentTimeMillis() < end && System.currentTimeMillis() - quietSince < 200) {
            for (Thread t : Thread.getAllStackTraces().keySet()) {
                if (t.getName().startsWith("Retrofit-") && !t.getName().equals("Retrofit-Idle")) {
                    quietSince = System.currentTimeMillis();
                }
            }
            Thread.sleep(20);
        }
    }

    /** Signs a seed member in through the app's own getToken call and keeps the token as LoginActivity does. */
    public static TokenData signIn(String username, String password) {
        // the application's start-up push-token call fetches a guest token; let it land first so it can't
        // overwrite the member's token
        waitFor("the start-up push-token call", () -> Hawk.get(Constant.KEY_FCM) != null);
        Context app = RuntimeEnvironment.getApplication();
        ResultGetToken[] result = new ResultGetToken[1];
        Connection.getInstance(app).getAPI().getToken(Constant.GRANT_TYPE_MEMBER, app.getString(R.string.client_id),
                app.getString(R.string.client_secret), "1", username, password, null, null, null,
                "test-device", "test-device-token", new Callback<ResultGetToken>() {
                    @Override
                    public void success(ResultGetToken token, Response response) {
                        result[0] = token;
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        fail("sign-in failed: " + error);
                    }
                });
        waitFor("sign-in of " + username, () -> result[0] != null);
        TokenData data = result[0].getData();
        Hawk.put(Constant.KEY_GRANT_TYPE_DATA, Constant.GRANT_TYPE_MEMBER);
        Hawk.put("member_id", data.getUserData().getId());
        Hawk.put(Constant.KEY_TOKEN_DATA, data);
        Hawk.put(Constant.KEY_USERNAME, username);
        Hawk.put(Constant.KEY_PASSWORD, password);
        return data;
    }

    /** Runs the main looper (and the delayed tasks that fall due) until the condition holds, at most 10 s. */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Waits until the activity starts another activity, and returns that intent. */
    public static Intent nextStarted(Activity activity) {
        Intent[] started = new Intent[1];
        waitFor("an activity started by " + activity.getClass().getSimpleName(),
                () -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

    /** Waits for the next started activity, checks its class and starts it as Android would. */
    public static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent intent = nextStarted(from);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        return controller.setup().get();
    }

    public static String text(Activity activity, int id) {
        TextView view = activity.findViewById(id);
        assertNotNull(view);
        return view.getText().toString();
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static Intent intent(Class<?> type) {
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }

    /** Opens a book page as the app's book rows do, and waits for its title. */
    public static BookActivity bookPage(String url, String title) {
        BookActivity page = start(BookActivity.class, intent(BookActivity.class)
                .putExtra("ARG_BOOK_URL", url).putExtra("ARG_BOOK_TITLE", title));
        waitFor("the book page of " + url, () -> title.equals(text(page, R.id.txtTitleBook)));
        return page;
    }

    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return (T) f;
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The laid-out row at a position. */
    public static View row(RecyclerView list, int position) {
        rows(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static void clickRow(RecyclerView list, int position) {
        row(list, position).performClick();
    }

    /** Lays out a list so that its adapter binds rows, and returns the row count. */
    public static int rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }
}
