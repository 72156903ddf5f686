/*
 * Runs Robolectric tests of the account screens against the server inherited from AppTest,
 * together with the inherited helpers start, intent, follow, nextStarted, signIn, type, text, rows
 * and waitFor. Each test starts an activity, clicks or types into its views, and then checks what
 * followed: the next intent started, the latest toast or a shown alert, values saved in Hawk, and
 * the server's State of members, sessions, mails, images, messages and blocks. Server replies
 * arrive asynchronously, so checks after a request go through waitFor, while checks after the
 * screen's own validation read the toast at once. The State reads and edits that take its monitor
 * use synchronized blocks; Java lets these nest, so member() can be called inside one.
 */
package co.ralvafen.stark;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.AccessToken;
import com.facebook.FacebookActivity;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Collections;

import javax.imageio.ImageIO;

import backend.State;
import co.ralvafen.stark.model.TokenData;
import co.ralvafen.stark.ui.activity.ChangePasswordActivity;
import co.ralvafen.stark.ui.activity.CustomeWebView;
import co.ralvafen.stark.ui.activity.FinalizeActivity;
import co.ralvafen.stark.ui.activity.ForgotPasswordActivity;
import co.ralvafen.stark.ui.activity.LoginActivity;
import co.ralvafen.stark.ui.activity.MainActivity;
import co.ralvafen.stark.ui.activity.ProfileActivity;
import co.ralvafen.stark.ui.activity.RegisterActivity;
import co.ralvafen.stark.ui.activity.SettingActivity;
import co.ralvafen.stark.ui.activity.block.DaftarBlockUserActivity;
import co.ralvafen.stark.ui.activity.fragmeninactivity.FrameLayoutAcitivity;
import co.ralvafen.stark.ui.activity.profile.EditProfileActivity;
import co.ralvafen.stark.util.Constant;

/** Account jobs A04, A05, A07-A15: social sign-in, password, profile, verification, support, pages, blocks. */
public class AccountTest extends AppTest {

    /** The sign-in screen, once the application's start-up call has fetched its guest token (it could overwrite ours). */
    private static <T extends Activity> T signInScreen(Class<T> type) {
        waitFor("the start-up push-token call", () -> Hawk.get(Constant.KEY_FCM) != null);
        return start(type, intent(type));
    }

    /**
     * The token string decides which member signs in: in these tests facebook-dimas reaches member
     * 6, and facebook-baru leads to a new member. The app and user ids are fixed, the other token
     * fields are null, and both permission sets are empty.
     */
    private static LoginResult facebookLogin(String token) {
        return new LoginResult(new AccessToken(token, "fb-app", "fb-user", null, null, null, null, null, null, null),
                Collections.emptySet(), Collections.emptySet());
    }

    /** What Google's sign-in activity hands back: the account with its ID token. */
    private static Intent googleResult(String idToken) throws Exception {
        // The same string fills both tokenId and the identifier field, and the account travels
        // under the googleSignInAccount extra. In a05, google-dimas signs in member 6.
        return new Intent().putExtra("googleSignInAccount", GoogleSignInAccount.zaa("{\"tokenId\":\"" + idToken
                + "\",\"expirationTime\":\"4102444800\",\"grantedScopes\":[\"email\"],\"obfuscatedIdentifier\":\"" + idToken + "\"}"));
    }

    /**
     * Takes the state's monitor like the other locked State access here, and it can run inside a
     * test's own synchronized block because Java monitors are reentrant.
     */
    private static State.Member member(String username) {
        synchronized (server.state()) {
            return server.state().member(username);
        }
    }

    /**
     * performClick returns true only when an OnClickListener ran, so clicking a view that has none
     * fails the test at once instead of doing nothing.
     */
    private static void click(Activity activity, int id) {
        assertTrue(activity.findViewById(id).performClick());
    }

    private static void waitForToast(String text) {
        // Only the latest toast counts: if another toast replaces the wanted one before a poll
        // sees it, the wait runs until waitFor gives up.
        waitFor("toast \"" + text + "\"", () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Waits for a view showing the text in the activity's window and clicks it, or its clickable parent. */
    private static void clickText(Activity activity, String text) {
        // A one-slot array lets the lambda, which can capture only effectively final locals, hand
        // the found view back out.
        View[] found = new View[1];
        waitFor("\"" + text + "\" on screen", () -> (found[0] = find(activity.getWindow().getDecorView(), text)) != null);
        // Climbs to the nearest ancestor with a click listener, so text inside a list row or menu
        // item clicks the whole row.
        View v = found[0];
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
    }

    private static View find(View v, String text) {
        // Requires the whole text to match and the view to be shown, so views in hidden tabs or
        // collapsed layouts are skipped; contentEquals also matches styled text.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) return v;
        if (v instanceof RecyclerView && v.isShown()) rows((RecyclerView) v);
        // Searches depth first in child order and returns the first match.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View hit = find(((ViewGroup) v).getChildAt(i), text);
                if (hit != null) return hit;
            }
        }
        return null;
    }

    private static AlertDialog waitForAlert(String message) {
        AlertDialog[] found = new AlertDialog[1];
        // Checks every dialog shown so far and keeps only an AlertDialog that is still showing and
        // whose message equals the text exactly.
        waitFor("dialog \"" + message + "\"", () -> (found[0] = (AlertDialog) ShadowDialog.getShownDialogs().stream()
                .filter(d -> d instanceof AlertDialog && d.isShowing() && message.equals(String.valueOf(shadowOf((AlertDialog) d).getMessage())))
                .findFirst().orElse(null)) != null);
        return found[0];
    }

    /**
     * True when any session belongs to this member id with this grant; the sign-in tests use the
     * grants facebook and google.
     */
    private static boolean sessionOf(int memberId, String grant) {
        synchronized (server.state()) {
            return server.state().sessions.values().stream().anyMatch(s -> Integer.valueOf(memberId).equals(s.memberId) && grant.equals(s.grant));
        }
    }

    @Test
    public void a04_signInWithFacebook() {
        // The Facebook button only has to start FacebookActivity; the test then hands a result
        // straight to onSuccess instead of going through that activity.
        LoginActivity login = signInScreen(LoginActivity.class);
        click(login, R.id.rlFacebook);
        assertEquals(FacebookActivity.class.getName(), nextStarted(login).getComponent().getClassName());

        login.onSuccess(facebookLogin("facebook-dimas"));
        assertEquals(MainActivity.class.getName(), nextStarted(login).getComponent().getClassName());
        // The welcome toast and the stored token both show the member behind this token, which the
        // session check confirms is id 6.
        assertEquals("Selamat datang, Dimas Pratama", ShadowToast.getTextOfLatestToast());
        // The grant type and the token data are read back from Hawk, where a successful sign-in
        // stores them.
        assertEquals(Constant.GRANT_TYPE_FACEBOOK, Hawk.get(Constant.KEY_GRANT_TYPE_DATA));
        assertEquals("dimas", ((TokenData) Hawk.get(Constant.KEY_TOKEN_DATA)).getUserData().getUsername());
        assertTrue(sessionOf(6, "facebook"));
    }

    @Test
    public void a05_signInWithGoogle() throws Exception {
        LoginActivity login = signInScreen(LoginActivity.class);
        click(login, R.id.rlGoogle);
        // The result is delivered against the exact intent the button started, so the activity can
        // match it to its request.
        Intent signIn = nextStarted(login);
        assertEquals("com.google.android.gms.auth.api.signin.internal.SignInHubActivity", signIn.getComponent().getClassName());

        shadowOf(login).receiveResult(signIn, Activity.RESULT_OK, googleResult("google-dimas"));
        assertEquals(MainActivity.class.getName(), nextStarted(login).getComponent().getClassName());
        assertEquals(Constant.GRANT_TYPE_GOOGLE, Hawk.get(Constant.KEY_GRANT_TYPE_DATA));
        assertEquals("dimas", ((TokenData) Hawk.get(Constant.KEY_TOKEN_DATA)).getUserData().getUsername());
        assertTrue(sessionOf(6, "google"));
    }

    /** The register screen's Facebook and Google buttons sign in the same way (they used to stop at the loading dialog). */
    @Test
    public void a04_a05_registerScreenSignsInWithFacebookAndGoogle() throws Exception {
        // Takes the Facebook path through onSuccess as in a04, and the register screen must also
        // finish itself.
        RegisterActivity register = signInScreen(RegisterActivity.class);
        register.onSuccess(facebookLogin("facebook-dimas"));
        assertEquals(MainActivity.class.getName(), nextStarted(register).getComponent().getClassName());
        assertTrue(register.isFinishing());
        assertTrue(sessionOf(6, "facebook"));

        // Starts a fresh register screen for the Google path, since the first one is finishing.
        register = signInScreen(RegisterActivity.class);
        click(register, R.id.google);
        Intent signIn = nextStarted(register);
        shadowOf(register).receiveResult(signIn, Activity.RESULT_OK, googleResult("google-dimas"));
        assertEquals(MainActivity.class.getName(), nextStarted(register).getComponent().getClassName());
        assertEquals(Constant.GRANT_TYPE_GOOGLE, Hawk.get(Constant.KEY_GRANT_TYPE_DATA));
        assertTrue(sessionOf(6, "google"));
    }

    @Test
    public void a07_forgotPassword() {
        LoginActivity login = signInScreen(LoginActivity.class);
        click(login, R.id.forgot);
        ForgotPasswordActivity forgot = follow(login, ForgotPasswordActivity.class);

        // Rejected by the screen's own check, so the toast is already there and needs no wait.
        type(forgot, R.id.email, "rina@");
        click(forgot, R.id.forgot);
        assertEquals("E-mail tidak valid", ShadowToast.getTextOfLatestToast());

        // This address is well formed but unknown to the server, so the toast only comes with the
        // server's reply.
        type(forgot, R.id.email, "nobody@example.com");
        click(forgot, R.id.forgot);
        waitForToast("Email tidak terdaftar");

        type(forgot, R.id.email, "rina@example.com");
        click(forgot, R.id.forgot);
        AlertDialog done = waitForAlert(forgot.getString(R.string.forgot_password_success));
        // Each mail is recorded as one string: the address, a colon and the subject.
        assertTrue(server.state().mails.contains("rina@example.com: atur ulang password"));
        // Confirming the success alert closes the screen.
        done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("closed", forgot::isFinishing);
    }

    /** A new Facebook member has no username: MainActivity sends them to FinalizeActivity. */
    @Test
    public void a08_finalizeProfileWithoutUsername() {
        LoginActivity login = signInScreen(LoginActivity.class);
        // This Facebook id is not yet known to the server, so it produces a member with no
        // username.
        login.onSuccess(facebookLogin("facebook-baru"));
        MainActivity main = follow(login, MainActivity.class);
        FinalizeActivity finalize = follow(main, FinalizeActivity.class);

        type(finalize, R.id.fullname, "Wulan Sari");
        type(finalize, R.id.tvUsername, "wulan");
        type(finalize, R.id.password, "WulanSariPutri2025");
        click(finalize, R.id.save);
        // Saving with every field but the birth date is refused before any request is sent.
        assertEquals(finalize.getString(R.string.dob_error), ShadowToast.getTextOfLatestToast());

        click(finalize, R.id.dob);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so month 1 here shows as 02 in the field.
        picker.updateDate(1999, 1, 3);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("birth date", () -> text(finalize, R.id.dob).equals("1999-02-03"));
        finalize.findViewById(R.id.female).performClick();
        click(finalize, R.id.save);

        // Saving returns to MainActivity, and the stored token now carries the chosen username.
        assertEquals(MainActivity.class.getName(), nextStarted(finalize).getComponent().getClassName());
        assertEquals("wulan", ((TokenData) Hawk.get(Constant.KEY_TOKEN_DATA)).getUserData().getUsername());
        State.Member m = member("wulan");
        // The new member keeps the Facebook id, along with the password, gender and birth date
        // from the form.
        assertEquals("facebook-baru", m.facebookId);
        assertEquals("WulanSariPutri2025", m.password);
        assertEquals("Female", m.gender);
        assertEquals("1999-02-03", m.birthdate);
    }

    @Test
    public void a09_verifyEmailFromBannerAndProfileTab() {
        signIn("sari", "sari1234");
        MainActivity main = start(MainActivity.class, intent(MainActivity.class));
        // The banner and the profile tab spell their buttons differently, and clickText needs each
        // exact spelling.
        clickText(main, "Verifikasi sekarang");
        waitForToast("Link verifikasi telah dikirim ke sari@example.com");

        ((BottomNavigationView) main.findViewById(R.id.botomNav)).setSelectedItemId(R.id.profile);
        clickText(main, "Verikasi Sekarang");
        // One verification mail is sent per click, so there are two in all.
        waitFor("second mail", () -> server.state().mails.size() == 2);
        assertEquals(Collections.nCopies(2, "sari@example.com: verifikasi email"), server.state().mails);
        // With a default of true, this passes only when a false value was actually stored.
        assertFalse(Hawk.get(Constant.EMAIL_VERIFIED, true));
    }

    @Test
    public void a10_changePassword() {
        signIn("rina", "rahasia123");
        SettingActivity setting = start(SettingActivity.class, intent(SettingActivity.class));
        click(setting, R.id.rl_change_password);
        ChangePasswordActivity change = follow(setting, ChangePasswordActivity.class);

        type(change, R.id.oldpass, "rahasia123");
        type(change, R.id.newpass, "PenyihirBulan2025!");
        // The confirmation lacks the final !, so the screen refuses locally with
        // change_password_error.
        type(change, R.id.cfrpass, "PenyihirBulan2025");
        click(change, R.id.save);
        assertEquals(change.getString(R.string.change_password_error), ShadowToast.getTextOfLatestToast());

        // The confirmation now matches but the old password is wrong, so the server refuses and
        // the stored password stays the same.
        type(change, R.id.oldpass, "salah123");
        type(change, R.id.cfrpass, "PenyihirBulan2025!");
        click(change, R.id.save);
        waitForToast("Password lama salah");
        assertEquals("rahasia123", member("rina").password);

        // The new password and its confirmation keep what was typed before, so only the old
        // password changes.
        type(change, R.id.oldpass, "rahasia123");
        click(change, R.id.save);
        waitForAlert(change.getString(R.string.change_password_success));
        assertEquals("PenyihirBulan2025!", member("rina").password);
    }

    /** A new password with a letter outside ASCII (as Android encodes it, in UTF-8) reaches the server whole. */
    @Test
    public void a10_changePasswordWithAccentedLetter() {
        signIn("rina", "rahasia123");
        ChangePasswordActivity change = start(ChangePasswordActivity.class, intent(ChangePasswordActivity.class));
        type(change, R.id.oldpass, "rahasia123");
        type(change, R.id.newpass, "S\u00e9mangat2025!");
        type(change, R.id.cfrpass, "S\u00e9mangat2025!");
        click(change, R.id.save);
        waitForAlert(change.getString(R.string.change_password_success));
        assertEquals("S\u00e9mangat2025!", member("rina").password);
    }

    /**
     * Signs in, opens the member's own profile with the username and full name extras the screen
     * reads, and waits for the loading view to go before looking for the edit button. The email
     * check shows the edit screen arrived already filled in.
     */
    private EditProfileActivity openEditProfile() {
        signIn("rina", "rahasia123");
        Intent profile = intent(ProfileActivity.class).putExtra("ARG_USERNAME", "rina").putExtra("ARG_FULLNAME", "Rina Lestari");
        ProfileActivity own = start(ProfileActivity.class, profile);
        waitFor("profile", () -> own.findViewById(R.id.profile_data_loading).getVisibility() == View.GONE);
        clickText(own, "Perbarui Profile");
        EditProfileActivity edit = follow(own, EditProfileActivity.class);
        assertEquals("rina@example.com", ((EditText) edit.findViewById(R.id.txtEmailEdit)).getText().toString());
        return edit;
    }

    @Test
    public void a11_editProfile() {
        EditProfileActivity edit = openEditProfile();
        // The @ is refused by the screen with no_character before any request is sent.
        type(edit, R.id.txtUsernameEdit, "rina@laut");
        click(edit, R.id.btnEditProfile);
        assertEquals(edit.getString(R.string.no_character), ShadowToast.getTextOfLatestToast());

        type(edit, R.id.txtNamaLengkapEdit, "Rina Lestari Putri");
        type(edit, R.id.txtUsernameEdit, "rinalaut");
        type(edit, R.id.txtBiografiEdit, "Menulis tentang laut.");
        // The rlPriaJk option sets the gender to Male.
        click(edit, R.id.rlPriaJk);
        click(edit, R.id.btnEditProfile);
        // The screen finishes only after the save succeeds.
        waitFor("save", edit::isFinishing);

        State.Member m = member("rinalaut");
        // The renamed member keeps id 1, so the change edits the same record rather than creating
        // a new one.
        assertEquals(1, m.id);
        assertEquals("Rina Lestari Putri", m.name);
        assertEquals("Menulis tentang laut.", m.description);
        assertEquals("Male", m.gender);
        // The stored token follows the new username and name without a fresh sign-in.
        TokenData token = Hawk.get(Constant.KEY_TOKEN_DATA);
        assertEquals("rinalaut", token.getUserData().getUsername());
        assertEquals("Rina Lestari Putri", token.getUserData().getName());
    }

    @Test
    public void a12_changePhotoAndCover() throws Exception {
        EditProfileActivity edit = openEditProfile();
        click(edit, R.id.editBtnFotoProfile);
        // Without the permission, the first tap asks for READ_EXTERNAL_STORAGE, which Robolectric
        // records as an activity started with ACTION_REQUEST_PERMISSIONS.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(edit).getNextStartedActivityForResult().intent.getAction());
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, shadowOf(edit).getLastRequestedPermission().requestedPermissions[0]);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // Once the permission is granted, the same steps run for the profile photo button and then
        // for the cover button.
        for (int id : new int[]{R.id.editBtnFotoProfile, R.id.txtEditProfile}) {
            click(edit, id);
            Intent pick = shadowOf(edit).getNextStartedActivityForResult().intent;
            assertEquals(Intent.ACTION_PICK, pick.getAction());
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            // The height is 8 + id % 8, between 8 and 15 pixels; for example, id % 8 equal to 3
            // gives an 8 by 11 image.
            ImageIO.write(new BufferedImage(8, 8 + id % 8, BufferedImage.TYPE_INT_RGB), "png", png);
            ContentValues photo = new ContentValues();
            photo.put(MediaStore.Images.Media.DISPLAY_NAME, "foto.png");
            photo.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
            // A MediaStore row supplies a content Uri, and registering the PNG bytes on the shadow
            // resolver makes opening that Uri return them.
            Uri picked = edit.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, photo);
            shadowOf(edit.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(png.toByteArray()));
            // The count is taken first so that the wait below looks only at requests made after
            // the picked image arrives.
            int before = server.requests().size();
            shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));

            waitFor("refreshed profile", () -> server.requests().subList(before, server.requests().size()).contains("GET /api/v1/member/rina/profile"));
            // The photo button sets profileImage, and the cover button sets coverImage.
            String image = id == R.id.editBtnFotoProfile ? member("rina").profileImage : member("rina").coverImage;
            // The server must hold exactly the bytes that were picked.
            assertArrayEquals(png.toByteArray(), server.state().images.get(image));
            // The screen then loads the new image from the server by that name.
            waitFor("the new picture on screen", () -> server.requests().contains("GET /images/" + image));
        }
    }

    @Test
    public void a13_contactSupport() {
        signIn("budi", "budi1234");
        SettingActivity setting = start(SettingActivity.class, intent(SettingActivity.class));
        click(setting, R.id.rl_contact);
        // The contact form opens within SettingActivity's window, so the wait is for its message
        // field to appear there.
        waitFor("contact form", () -> setting.findViewById(R.id.message) != null);
        assertEquals("budi@example.com", ((EditText) setting.findViewById(R.id.email)).getText().toString());

        click(setting, R.id.save);
        // An empty message is refused with fill_empty before any request is sent.
        assertEquals(setting.getString(R.string.fill_empty), ShadowToast.getTextOfLatestToast());

        ((Spinner) setting.findViewById(R.id.spCategory)).setSelection(2);
        type(setting, R.id.message, "Bagaimana cara menarik royalti?");
        // Spinner position 2, chosen above, reaches the server as the category pertanyaan_umum.
        click(setting, R.id.save);
        waitForToast(setting.getString(R.string.message_success));
        State.Message sent = server.state().messages.get(0);
        assertEquals("pertanyaan_umum", sent.category);
        assertEquals("Budi Santoso", sent.name);
        assertEquals("Bagaimana cara menarik royalti?", sent.text);
        // The message carries the signed-in member's id, 2 here, and the form clears after
        // success.
        assertEquals(Integer.valueOf(2), sent.memberId);
        assertEquals("", ((EditText) setting.findViewById(R.id.message)).getText().toString());
    }

    @Test
    public void a14_aboutPagesVersionAndRating() {
        signIn("budi", "budi1234");
        SettingActivity setting = start(SettingActivity.class, intent(SettingActivity.class));
        click(setting, R.id.rl_about);
        waitFor("about", () -> setting.findViewById(R.id.version) != null);
        assertEquals("Versi 2.1.54", text(setting, R.id.version));

        MainActivity main = start(MainActivity.class, intent(MainActivity.class));
        ((BottomNavigationView) main.findViewById(R.id.botomNav)).setSelectedItemId(R.id.profile);
        // Pairs each profile-tab label with the URL it must open.
        String[][] pages = {{"Tentang Kami", "https://www.pustaka.example/about-us"}, {"Syarat & Ketentuan", "https://www.pustaka.example/tnc"},
                {"Kebijakan Privasi", "https://www.pustaka.example/pnp"}, {"FAQ", "https://www.pustaka.example/faq/pembaca"}};
        for (String[] page : pages) {
            clickText(main, page[0]);
            // Robolectric only records the started intent, so the test starts CustomeWebView with
            // that intent to check that the URL reaches the WebView.
            Intent web = nextStarted(main);
            assertEquals(page[1], web.getStringExtra(Constant.URL));
            CustomeWebView view = start(CustomeWebView.class, web);
            assertEquals(page[1], shadowOf((WebView) view.findViewById(R.id.webView)).getLastLoadedUrl());
        }

        clickText(main, "Review Aplikasi Pustaka");
        Intent rate = nextStarted(main);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // The rating entry opens the app's store page through ACTION_VIEW.
        assertEquals("https://play.google.com/store/apps/details?id=co.ralvafen.stark", rate.getDataString());

        click(main, R.id.llMenuBantuan);
        // The help menu opens FrameLayoutAcitivity, which must show the same version label.
        FrameLayoutAcitivity help = follow(main, FrameLayoutAcitivity.class);
        waitFor("help", () -> help.findViewById(R.id.version) != null);
        assertEquals("Versi 2.1.54", text(help, R.id.version));
    }

    @Test
    public void a15_blockedAccountsListAndUnblock() {
        signIn("budi", "budi1234");
        DaftarBlockUserActivity none = start(DaftarBlockUserActivity.class, intent(DaftarBlockUserActivity.class));
        // A member with no blocks gets the empty label instead of rows.
        waitFor("empty list", () -> none.findViewById(R.id.txtNotBlokir).getVisibility() == View.VISIBLE);

        signIn("rina", "rahasia123");
        SettingActivity setting = start(SettingActivity.class, intent(SettingActivity.class));
        click(setting, R.id.rl_block);
        DaftarBlockUserActivity blocks = follow(setting, DaftarBlockUserActivity.class);
        RecyclerView list = blocks.findViewById(R.id.rvListBlock);
        waitFor("blocked member", () -> rows(list) == 1);
        // find also searches inside the RecyclerView's rows for the blocked member's name.
        assertNotNull(find(list, "Dimas Pratama"));

        clickText(blocks, "Buka blokir");
        // Unblocking asks for confirmation first; after confirming, the row and the server's block
        // entry must both be gone.
        waitForAlert("Apakah Anda yakin ingin membatalkan blokir Dimas Pratama ?").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForToast("Blokir dibuka untuk Dimas Pratama");
        assertEquals(0, rows(list));
        assertTrue(server.state().blocks.isEmpty());

        // a pull to refresh whose request fails (here the account is gone on the server) stops its spinner
        synchronized (server.state()) {
            // member() takes the same monitor again, which Java allows. Removing the signed-in
            // member makes the next reload fail on the server.
            server.state().members.remove(member("rina").id);
        }
        SwipeRefreshLayout swipe = blocks.findViewById(R.id.swipeRefresh);
        // onRefresh is called directly rather than through a swipe, so the spinner is turned on by
        // hand to check that the failed reload turns it off.
        swipe.setRefreshing(true);
        blocks.onRefresh();
        waitFor("the failed reload", () -> blocks.findViewById(R.id.progressBlock).getVisibility() == View.GONE);
        assertFalse(swipe.isRefreshing());
    }

    @Test
    public void a15_blockedAccountsListFollowsEachReload() {
        signIn("budi", "budi1234");
        DaftarBlockUserActivity blocks = start(DaftarBlockUserActivity.class, intent(DaftarBlockUserActivity.class));
        RecyclerView list = blocks.findViewById(R.id.rvListBlock);
        View none = blocks.findViewById(R.id.txtNotBlokir);
        // Starts from an empty list for a member with no blocks.
        waitFor("empty list", () -> none.getVisibility() == View.VISIBLE);

        // a block and then an unblock made elsewhere (e.g. on the member's profile) show on the next reload
        synchronized (server.state()) {
            // Each entry is a pair of ids, the first being the member whose list shows the second;
            // member() nests inside this lock.
            server.state().blocks.add(new int[]{member("budi").id, member("dimas").id});
        }
        blocks.onRefresh();
        // Besides the row appearing, the empty label must be hidden again.
        waitFor("the blocked member", () -> rows(list) == 1);
        assertEquals(View.GONE, none.getVisibility());
        synchronized (server.state()) {
            server.state().blocks.clear();
        }
        blocks.onRefresh();
        // Once the list is empty again, the label must come back.
        waitFor("the list emptied", () -> rows(list) == 0);
        assertEquals(View.VISIBLE, none.getVisibility());
    }
}
