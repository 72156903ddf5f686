/*
 * Drives the app's entry screens through Robolectric against the in-process test server from
 * AppTest: the splash and intro flow, sign-in, registration and log-out. Each test starts an
 * activity, acts on its views, then follows the next started activity or waits on an async result
 * with waitFor before checking three things: the Hawk store, the last toast and the server's
 * recorded state. The private helpers at the end fill the login and register forms and open the
 * profile tab, so several tests share the same input values. The later checks in
 * a06_registerThenSignIn, such as the password "dina1234", rely on these values.
 */
package co.ralvafen.stark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.State;
import co.ralvafen.stark.model.TokenData;
import co.ralvafen.stark.ui.activity.IntroActivity;
import co.ralvafen.stark.ui.activity.LoginActivity;
import co.ralvafen.stark.ui.activity.MainActivity;
import co.ralvafen.stark.ui.activity.RegisterActivity;
import co.ralvafen.stark.ui.activity.SettingActivity;
import co.ralvafen.stark.ui.activity.SplashScreenActivity;
import co.ralvafen.stark.util.Constant;

/** A01 start, A02 intro, A03 sign-in, A06 register, A16 log out. */
public class StartTest extends AppTest {

    @Test
    public void a01_firstRunOpensIntro_laterRunsOpenMain() {
        // With no "first" key in Hawk the splash treats the run as the first one, opens the intro
        // and finishes itself.
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        follow(splash, IntroActivity.class);
        assertTrue(splash.isFinishing());

        // Once "first" holds the string "false", a fresh splash goes straight to the main screen.
        Hawk.put("first", "false");
        SplashScreenActivity again = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        follow(again, MainActivity.class);
    }

    @Test
    public void a02_introPagesThrough_startOpensLogin_skipOpensMain() {
        IntroActivity intro = start(IntroActivity.class, intent(IntroActivity.class));
        ViewPager slides = intro.findViewById(R.id.view_pager_slide);
        for (int i = 0; i < 3; i++) intro.findViewById(R.id.next).performClick();
        assertEquals(2, slides.getCurrentItem());
        // The login button lives inside the last slide page, so the test polls until the pager has
        // attached that page's views before clicking it.
        waitFor("the slides", () -> slides.findViewById(R.id.skipToLogin) != null);
        slides.findViewById(R.id.skipToLogin).performClick();
        follow(intro, LoginActivity.class);
        assertTrue(intro.isFinishing());
        // Reaching login through the intro stores "first" = "false", which is the value a01 uses
        // to skip the intro on later runs.
        assertEquals("false", Hawk.get("first"));

        // The key is removed so the second intro starts from a first-run state; the skip button
        // must set the flag on its own.
        Hawk.delete("first");
        IntroActivity again = start(IntroActivity.class, intent(IntroActivity.class));
        again.findViewById(R.id.skip).performClick();
        follow(again, MainActivity.class);
        assertEquals("false", Hawk.get("first"));
    }

    @Test
    public void a03_signInWithUsername() {
        LoginActivity login = start(LoginActivity.class, intent(LoginActivity.class));
        signInOn(login, "rina", "rahasia123");
        assertEquals(MainActivity.class.getName(), nextStarted(login).getComponent().getClassName());
        // The welcome toast carries the member's full name from the server's member record, not
        // the username that was typed.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Rina Lestari"));
        TokenData token = Hawk.get(Constant.KEY_TOKEN_DATA);
        assertEquals("rina", token.getUserData().getUsername());
        // The stored access token must map to a live server session bound to member 1, the id the
        // seeded server gives "rina".
        assertEquals(Integer.valueOf(1), server.state().sessions.get(token.getAccessToken()).memberId);
    }

    @Test
    public void a03_emptyFieldRefused_wrongPasswordShowsServerMessage() {
        LoginActivity login = start(LoginActivity.class, intent(LoginActivity.class));
        // Pressing sign-in on an empty form only reveals the inline error and sends nothing.
        login.findViewById(R.id.login).performClick();
        assertEquals(View.VISIBLE, login.findViewById(R.id.tvValidEmail).getVisibility());

        signInOn(login, "rina", "salah123");
        waitFor("the server's message", () -> "Username atau password salah".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isLogin());
        assertNull(shadowOf(login).getNextStartedActivity());
        // A refused sign-in may leave sessions on the server, but none of them may be bound to a
        // member.
        assertTrue(server.state().sessions.values().stream().allMatch(s -> s.memberId == null));
    }

    @Test
    public void a06_registerThenSignIn() {
        LoginActivity login = start(LoginActivity.class, intent(LoginActivity.class));
        login.findViewById(R.id.register).performClick();
        RegisterActivity register = follow(login, RegisterActivity.class);
        fillRegister(register, "dina");
        register.findViewById(R.id.etDomisili).performClick();
        // Tapping the domicile field opens a plain dialog, so it is reached as the latest dialog
        // rather than through a fragment tag.
        Dialog domicile = ShadowDialog.getLatestDialog();
        ((EditText) domicile.findViewById(R.id.txtSearchDomisili)).setText("yog");
        // Typing "yog" filters the list, and row 0 is expected to be the only match, which fills
        // the field with "Yogyakarta".
        clickRow(domicile.findViewById(R.id.rvDomisili), 0);
        assertEquals("Yogyakarta", text(register, R.id.etDomisili));
        register.findViewById(R.id.register).performClick();
        // The success pop-up appears only after the server answers, so the test polls for its
        // button instead of checking once.
        waitFor("the success pop-up", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.btnSuccesPopup) != null);
        State.Member member = server.state().member("dina");
        // fillRegister derives the email as username + "@example.com" and chooses the female
        // option, so both values reach the server unchanged.
        assertEquals("dina@example.com", member.email);
        assertEquals(Constant.GENDER_FEMALE, member.gender);

        ShadowDialog.getLatestDialog().findViewById(R.id.btnSuccesPopup).performClick();
        // Closing the pop-up finishes registration with RESULT_OK and opens a fresh login screen.
        assertEquals(Activity.RESULT_OK, shadowOf(register).getResultCode());
        LoginActivity again = follow(register, LoginActivity.class);
        // The password is the one fillRegister built, username + "1234".
        signInOn(again, "dina", "dina1234");
        assertEquals(MainActivity.class.getName(), nextStarted(again).getComponent().getClassName());
        TokenData token = Hawk.get(Constant.KEY_TOKEN_DATA);
        assertEquals(Integer.valueOf(member.id), server.state().sessions.get(token.getAccessToken()).memberId);
    }

    @Test
    public void a06_emptyFieldRefused_takenUsernameShowsServerMessage() {
        RegisterActivity register = start(RegisterActivity.class, intent(RegisterActivity.class));
        register.findViewById(R.id.register).performClick();
        assertEquals(View.VISIBLE, register.findViewById(R.id.tvValidUsername).getVisibility());
        // fillRegister fills every field, and the full name is then cleared so that only the
        // full-name check can fail.
        fillRegister(register, "budi");
        type(register, R.id.fullname, "");
        register.findViewById(R.id.register).performClick();
        assertEquals(View.VISIBLE, register.findViewById(R.id.tvFullname).getVisibility());
        // Client-side validation must stop the request, so the server's request log holds no
        // register call.
        assertFalse(server.requests().contains("POST /v2/member/register"));

        type(register, R.id.fullname, "Budi Kedua");
        register.findViewById(R.id.register).performClick();
        waitFor("the server's refusal", () -> "Username sudah digunakan".equals(ShadowToast.getTextOfLatestToast()));
        // "budi" already exists on the server, and the refused registration must leave its name as
        // it was.
        assertEquals("Budi Santoso", server.state().member("budi").name);
    }

    @Test
    public void a16_logOutFromProfileTab() {
        String token = signIn("budi", "budi1234").getAccessToken();
        MainActivity main = profileTab();
        RecyclerView menu = main.findViewById(R.id.rvList2);
        // rows lays out the menu before the test walks it, so getChildCount sees the bound rows.
        rows(menu);
        for (int i = 0; i < menu.getChildCount(); i++) {
            View row = menu.getChildAt(i);
            // The log-out entry is found by its label, not by its position, and each row with that
            // label is clicked.
            if ("Keluar Akun".equals(((TextView) row.findViewById(R.id.textMenu)).getText().toString())) row.performClick();
        }
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        assertFalse(main.isLogin());
        // Logging out must also end the session on the server, not only clear it on the device.
        assertFalse(server.state().sessions.containsKey(token));
    }

    @Test
    public void a16_logOutFromSettings() {
        signIn("budi", "budi1234");
        MainActivity main = profileTab();
        main.findViewById(R.id.imgSettings).performClick();
        SettingActivity settings = follow(main, SettingActivity.class);
        settings.findViewById(R.id.rl_logout).performClick();
        // A one-element array lets the lambda given to waitFor store the fragment it finds, since
        // a local captured by a lambda cannot be reassigned.
        DialogFragment[] confirm = new DialogFragment[1];
        waitFor("the confirmation", () -> (confirm[0] = (DialogFragment) settings.getSupportFragmentManager()
                .findFragmentByTag("DialogConfirm")) != null && confirm[0].getView() != null);
        confirm[0].getView().findViewById(R.id.btnPositive).performClick();

        // Log-out from settings returns to the main screen rather than to login.
        MainActivity again = follow(settings, MainActivity.class);
        assertFalse(again.isLogin());
        ((BottomNavigationView) again.findViewById(R.id.botomNav)).setSelectedItemId(R.id.profile);
        // Once signed out, choosing the profile tab redirects to the login screen.
        assertEquals(LoginActivity.class.getName(), nextStarted(again).getComponent().getClassName());
    }

    private static void signInOn(LoginActivity login, String username, String password) {
        type(login, R.id.tvUsername, username);
        type(login, R.id.password, password);
        login.findViewById(R.id.login).performClick();
    }

    /**
     * The full name is always "Dina Putri" and the password is always username + "1234", whatever
     * username is given.
     */
    private static void fillRegister(RegisterActivity register, String username) {
        type(register, R.id.fullname, "Dina Putri");
        type(register, R.id.tvUsername, username);
        type(register, R.id.email, username + "@example.com");
        type(register, R.id.password, username + "1234");
        register.findViewById(R.id.rlWanitaJk).performClick();
    }

    private static MainActivity profileTab() {
        MainActivity main = start(MainActivity.class, intent(MainActivity.class));
        ((BottomNavigationView) main.findViewById(R.id.botomNav)).setSelectedItemId(R.id.profile);
        return main;
    }
}
