/*
 * Exercises the app's notifications, news feed, deep links and push-message taps under
 * Robolectric, against the server whose records each test reads back through server.state(). Each
 * test signs a member in and drives the real activities with clicks. It then checks either the
 * intent a screen starts next, taken in order with nextStarted, or what the server recorded.
 * Answers come back asynchronously, so every check of a loaded list or server record is polled
 * with waitFor. Three private helpers build the inputs: routed turns key/value pairs into a push
 * message and follows its notification's tap to a ProfileActivity, link resolves a URL through the
 * manifest's filters, and page finds a tab page inside nested fragment managers.
 */
package co.ralvafen.stark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import backend.State;
import co.ralvafen.stark.data.service.RalvafenMessagingService;
import co.ralvafen.stark.model.ResultFollow;
import co.ralvafen.stark.network.Connection;
import co.ralvafen.stark.ui.activity.AuthorListActivity;
import co.ralvafen.stark.ui.activity.BookActivity;
import co.ralvafen.stark.ui.activity.CustomeWebView;
import co.ralvafen.stark.ui.activity.DeepLinkActivity;
import co.ralvafen.stark.ui.activity.LoginActivity;
import co.ralvafen.stark.ui.activity.MainActivity;
import co.ralvafen.stark.ui.activity.ProfileActivity;
import co.ralvafen.stark.ui.activity.ReviewActivity;
import co.ralvafen.stark.ui.activity.detailchapter.DetailChapterChaceActivity;
import co.ralvafen.stark.ui.activity.fragmeninactivity.FrameLayoutAcitivity;
import co.ralvafen.stark.ui.activity.kompetisi.DetailKompetisiActivity;
import co.ralvafen.stark.ui.fragment.NewsFragment;
import co.ralvafen.stark.ui.fragment.NotificationFragment;
import co.ralvafen.stark.ui.fragment.WallListFragment;
import co.ralvafen.stark.util.Constant;
import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/** H01-H04: notifications, the news feed, deep links and the screens a notification names. */
public class NotificationTest extends AppTest {
    /**
     * Robolectric's application context, used to build intents, reach the notification manager and
     * package manager, and get the API connection.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void h01_listOpenAndMarkNotificationsRead() {
        // budi signs in first so that the follow below is sent as budi and produces a new-follower
        // notification for the member followed.
        signIn("budi", "budi1234");
        // A one-element array, because the anonymous callback must set a flag that the waitFor
        // lambda reads, and a plain local would have to be effectively final.
        boolean[] followed = new boolean[1];
        // Follows member "4"; the mark-all-read check further down looks for unread notifications
        // with memberId 4.
        Connection.getInstance(app).getAPI().follow("4", "", new Callback<ResultFollow>() {
            @Override
            public void success(ResultFollow result, Response response) {
                // Only a successful answer sets the flag, so the waitFor below can pass only after
                // the server has stored the follow.
                followed[0] = true;
            }

            // A failure is ignored here; the flag then stays false and the wait below cannot
            // succeed.
            @Override
            public void failure(RetrofitError error) {
            }
        });
        waitFor("budi follows sari", () -> followed[0]);
        // Switching to sari's session before any screen starts, so MainActivity loads her badge
        // and list.
        signIn("sari", "sari1234");

        MainActivity main = start(MainActivity.class, new Intent(app, MainActivity.class));
        TextView badge = main.findViewById(R.id.txtTotalNotif);
        // The badge counts unread notifications only: it must read 2 while the list below shows 3
        // rows.
        waitFor("the unread badge", () -> badge.getText().toString().equals("2"));
        main.findViewById(R.id.imgToolbarNotif).performClick();
        // follow returns the activity instance that the bell click started from main.
        FrameLayoutAcitivity screen = follow(main, FrameLayoutAcitivity.class);
        // NotificationFragment is a child of the tab host fragment, not a top-level fragment,
        // hence page() instead of a direct lookup.
        RecyclerView list = page(screen, NotificationFragment.class).getView().findViewById(R.id.list);
        waitFor("sari's notifications", () -> rows(list) == 3);
        // Row 0 is the newest notification, the follow just made.
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Pengikut baru", ((TextView) first.findViewById(R.id.titleNotif)).getText().toString());
        assertEquals("Budi Santoso mulai mengikutimu", ((TextView) first.findViewById(R.id.content)).getText().toString());

        // Tapping a follow notification opens the follower's profile and tags the intent with
        // FROM_NOTIF "profile".
        first.performClick();
        Intent profile = nextStarted(screen);
        assertEquals(ProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("budi", profile.getStringExtra("ARG_USERNAME"));
        assertEquals("profile", profile.getStringExtra("FROM_NOTIF"));
        // The follow's notification is the last one the server appended; its read flag is polled
        // because marking it read is a separate request.
        State.Notification made = server.state().notifications.get(server.state().notifications.size() - 1);
        waitFor("the tapped notification read", () -> made.read);

        // The toolbar menu item sends the mark-all-read request for the signed-in member.
        shadowOf(screen).clickMenuItem(R.id.mark_all_read);
        // Checked on the server, not only on screen: no notification of member 4 may remain
        // unread.
        waitFor("all of sari's notifications read", () -> server.state().notifications.stream().noneMatch(n -> n.memberId == 4 && !n.read));
        // The badge is hidden entirely (GONE) rather than showing 0.
        waitFor("the badge gone", () -> badge.getVisibility() == View.GONE);
    }

    @Test
    public void h02_newsFeedOfFollowedMembers() {
        signIn("budi", "budi1234");
        // The bell's screen, started with the "pos" extra set to 2; tab index 1 on it is the news
        // page.
        FrameLayoutAcitivity screen = start(FrameLayoutAcitivity.class, new Intent(app, FrameLayoutAcitivity.class).putExtra("pos", 2));
        ((TabLayout) screen.findViewById(R.id.tabs_news_notif)).getTabAt(1).select();
        // NewsFragment is nested in the tab host like the notification page, so page() finds it
        // among child fragments.
        RecyclerView list = page(screen, NewsFragment.class).getView().findViewById(R.id.list);
        // budi follows rina only: her two comments and her review, newest first
        waitFor("budi's news", () -> rows(list) == 3);
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        // Newest first, so row 0 is rina's latest comment.
        assertEquals("Rina Lestari", ((TextView) first.findViewById(R.id.name)).getText().toString());
        assertEquals("Terima kasih sudah membaca, Sari!", ((TextView) first.findViewById(R.id.quote)).getText().toString());

        // A news row opens its author's profile, keyed by username.
        first.performClick();
        Intent profile = nextStarted(screen);
        assertEquals(ProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("rina", profile.getStringExtra("ARG_USERNAME"));
    }

    @Test
    public void h02_newsFeedShowsTheTextOfAReview() {
        signIn("budi", "budi1234");
        FrameLayoutAcitivity screen = start(FrameLayoutAcitivity.class, new Intent(app, FrameLayoutAcitivity.class).putExtra("pos", 2));
        ((TabLayout) screen.findViewById(R.id.tabs_news_notif)).getTabAt(1).select();
        RecyclerView list = page(screen, NewsFragment.class).getView().findViewById(R.id.list);
        // Three rows as in the test above; the review is the middle one.
        waitFor("budi's news", () -> rows(list) == 3);
        // rina's review of Rumah Kosong sits between her two comments
        TextView review = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_desc);
        assertEquals("Seram tapi tidak bisa berhenti.", review.getText().toString());
        // The review's text view must be shown, not only filled.
        assertEquals(View.VISIBLE, review.getVisibility());
    }

    @Test
    public void h03_bookAndChapterLinks() {
        // A book link without a chapter opens the book page without signing in; the title is the
        // slug with hyphens turned into spaces, so "senja-di-pelabuhan" gives "senja di
        // pelabuhan".
        DeepLinkActivity book = start(DeepLinkActivity.class, link(Constant.BASE_BOOK_URL + "senja-di-pelabuhan"));
        Intent bookPage = nextStarted(book);
        assertEquals(BookActivity.class.getName(), bookPage.getComponent().getClassName());
        assertEquals("senja-di-pelabuhan", bookPage.getStringExtra("ARG_BOOK_URL"));
        assertEquals("senja di pelabuhan", bookPage.getStringExtra("ARG_BOOK_TITLE"));

        signIn("sari", "sari1234");
        // With a session, a link ending in a chapter number goes to the reader; "/2" of this book
        // resolves to chapter id "102".
        DeepLinkActivity chapter = start(DeepLinkActivity.class, link(Constant.BASE_BOOK_URL + "senja-di-pelabuhan/2"));
        Intent reader = nextStarted(chapter);
        assertEquals(DetailChapterChaceActivity.class.getName(), reader.getComponent().getClassName());
        assertEquals("102", reader.getStringExtra("ARG_CHAPTER_ID"));
        assertEquals("read", reader.getStringExtra("detail"));
        // The reader gets the chapter's detail object as a parcel, not just its id.
        assertNotNull(reader.getParcelableExtra("CHAPTER_DETAIL_OBJECT"));
    }

    @Test
    public void h03_linkToAChapterTheBookHasNotOpensTheBook() {
        signIn("sari", "sari1234");
        // The book has no chapter 9, so the link falls back to the book page for the same slug.
        DeepLinkActivity chapter = start(DeepLinkActivity.class, link(Constant.BASE_BOOK_URL + "senja-di-pelabuhan/9"));
        Intent bookPage = nextStarted(chapter);
        assertEquals(BookActivity.class.getName(), bookPage.getComponent().getClassName());
        assertEquals("senja-di-pelabuhan", bookPage.getStringExtra("ARG_BOOK_URL"));
    }

    @Test
    public void h03_signedOutChapterLinkGoesThroughLogin() {
        // Signed out, a chapter link goes to login carrying the book slug, chapter number and an
        // audio flag, so sign-in can continue to that chapter; the "/audio" suffix sets isAudio to
        // "y".
        DeepLinkActivity deep = start(DeepLinkActivity.class, link(Constant.BASE_BOOK_URL + "senja-di-pelabuhan/3/audio"));
        Intent login = nextStarted(deep);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("senja-di-pelabuhan", login.getStringExtra("bookId"));
        assertEquals("3", login.getStringExtra("chapterId"));
        assertEquals("y", login.getStringExtra("isAudio"));
    }

    @Test
    public void h03_eventAndResetPasswordLinks() {
        // An event link opens the competition screen with the event slug, and MainActivity is
        // started right after it.
        DeepLinkActivity event = start(DeepLinkActivity.class, link(Constant.BASE_URL_RALVAFEN_PROD + "event/lomba-cerpen-nusantara"));
        Intent competition = nextStarted(event);
        assertEquals(DetailKompetisiActivity.class.getName(), competition.getComponent().getClassName());
        assertEquals("lomba-cerpen-nusantara", competition.getStringExtra("ARG_BOOK_URL"));
        assertEquals(MainActivity.class.getName(), nextStarted(event).getComponent().getClassName());

        // A password-reset link, query string included, is handed whole to the in-app web view.
        String reset = Constant.BASE_URL_RALVAFEN_PROD + "reset-password?token=abc123";
        DeepLinkActivity deep = start(DeepLinkActivity.class, link(reset));
        Intent web = nextStarted(deep);
        assertEquals(CustomeWebView.class.getName(), web.getComponent().getClassName());
        assertEquals(reset, web.getStringExtra(Constant.URL));
        // the reset page stays on top: no main screen is started over it
        assertNull(shadowOf(deep).getNextStartedActivity());
    }

    @Test
    public void h04_pushMessageTapOpensTheNamedScreen() {
        signIn("sari", "sari1234");
        // A "profile" push for username budi; the profile screen it reaches goes on to start
        // AuthorListActivity for member "4".
        ProfileActivity followers = routed("screen_name", "profile", "username", "budi");
        Intent list = nextStarted(followers);
        assertEquals(AuthorListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("4", list.getStringExtra("ARG_MEMBER_ID"));

        // A comment push goes through the profile screen to BookActivity with the book and chapter
        // ids; the book page then opens the comments with the comment id passed as FROM_NOTIF.
        ProfileActivity comment = routed("screen_name", "book_comment_detail",
                "book_id", "1", "book_url", "senja-di-pelabuhan", "chapter_id", "101", "comment_id", "2");
        Intent bookIntent = nextStarted(comment);
        assertEquals("1", bookIntent.getStringExtra("BOOK_ID"));
        assertEquals("101", bookIntent.getStringExtra("CHAPTER_ID"));
        BookActivity book = start(BookActivity.class, bookIntent);
        Intent comments = nextStarted(book);
        assertEquals(ReviewActivity.class.getName(), comments.getComponent().getClassName());
        assertEquals("101", comments.getStringExtra("ARG_CHAPTER_ID"));
        assertEquals("2", comments.getStringExtra("FROM_NOTIF"));

        // A push whose screen_name value is itself "screen_name", with a post id, opens the
        // profile on tab 1, the wall.
        ProfileActivity wall = routed("screen_name", "screen_name", "post_id", "1");
        ViewPager tabs = wall.findViewById(R.id.viewpager);
        // The pager's adapter is set after data loads, so it is checked for null before the
        // current tab is read.
        waitFor("the wall tab of the profile", () -> tabs.getAdapter() != null && tabs.getCurrentItem() == 1);
        RecyclerView posts = fragment(wall, WallListFragment.class).getView().findViewById(R.id.list);
        // DiscoveryTest.texts collects the text of each row's review view, and the wall must hold
        // exactly this one post.
        waitFor("the post on the wall tab", () -> DiscoveryTest.texts(posts, R.id.review).equals(List.of("Kak Rina, kapan bab baru Senja terbit?")));
    }

    /**
     * Hands the messaging service a push message with this data (key, value, ...), starts its notification's tap
     * and returns the ProfileActivity that MainActivity opens.
     */
    private ProfileActivity routed(String... data) {
        // Builds the push message addressed to "stark" from the pairs given.
        RemoteMessage.Builder message = new RemoteMessage.Builder("stark");
        // Arguments are read as key, value pairs; an odd count would index past the end on the
        // last key.
        for (int i = 0; i < data.length; i += 2) message.addData(data[i], data[i + 1]);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Clears earlier notifications so index 0 below is the one this message posts.
        manager.cancelAll();
        // setupService creates the service and runs onCreate; the message is then delivered by
        // calling onMessageReceived directly.
        Robolectric.setupService(RalvafenMessagingService.class).onMessageReceived(message.build());
        // The pending intent behind the notification's tap, unwrapped to the intent it will start.
        Intent tap = shadowOf(shadowOf(manager).getAllNotifications().get(0).contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        // Taps always land in MainActivity first, which forwards to the screen the message names.
        MainActivity main = start(MainActivity.class, tap);
        Intent profile = nextStarted(main);
        assertEquals(ProfileActivity.class.getName(), profile.getComponent().getClassName());
        // data[1] is the first value given; every caller passes screen_name first, and
        // MainActivity copies its value into FROM_NOTIF.
        assertEquals(data[1], profile.getStringExtra("FROM_NOTIF"));
        // Returns the started profile so each caller can check what it opens next.
        return start(ProfileActivity.class, profile);
    }

    /** The intent Android builds for a tapped link, sent where the manifest's filters resolve it. */
    private Intent link(String url) {
        // ACTION_VIEW with the BROWSABLE category is what a link tapped in a browser produces, so
        // only intent filters that accept browser links match.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addCategory(Intent.CATEGORY_BROWSABLE);
        // Resolves through the manifest's filters, just as the system would.
        ResolveInfo target = app.getPackageManager().resolveActivity(intent, 0);
        assertNotNull("no activity for " + url, target);
        assertEquals(DeepLinkActivity.class.getName(), target.activityInfo.name);
        // DeepLinkActivity must be declared noHistory, so it does not stay in the back stack after
        // routing.
        assertTrue((target.activityInfo.flags & ActivityInfo.FLAG_NO_HISTORY) != 0);
        // Made explicit so the activity can be started directly.
        return intent.setClassName(app, target.activityInfo.name);
    }

    /** The page of the notification/news tabs of the bell's screen. */
    private static <T extends Fragment> T page(FragmentActivity screen, Class<T> type) {
        // Searches the child fragments of each top-level fragment and returns the first of the
        // wanted type; none found fails the test.
        for (Fragment tabs : screen.getSupportFragmentManager().getFragments()) {
            for (Fragment f : tabs.getChildFragmentManager().getFragments()) {
                if (type.isInstance(f)) return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }
}
