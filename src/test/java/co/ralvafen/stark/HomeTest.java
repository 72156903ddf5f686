/*
 * Robolectric tests that drive the main screen against the shared test server from AppTest. Each
 * test builds MainActivity, waits until its lists and dialogs hold the counts the seed data
 * yields, then clicks through to the screens they open and checks the started intents or the
 * server's stored state. The helpers build the activity, find lists, count logged requests and add
 * books to the server state under its lock, so a test can change data before a reload. Answers
 * arrive asynchronously, so checks on them go through waitFor instead of asserting at once.
 */
package co.ralvafen.stark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import backend.State;
import co.ralvafen.stark.adapter.BannerAdapter;
import co.ralvafen.stark.adapter.PopularStoriesAdapter;
import co.ralvafen.stark.ui.activity.BookActivity;
import co.ralvafen.stark.ui.activity.BookListActivity;
import co.ralvafen.stark.ui.activity.CustomeWebView;
import co.ralvafen.stark.ui.activity.KoinGratisActivity;
import co.ralvafen.stark.ui.activity.LoginActivity;
import co.ralvafen.stark.ui.activity.MainActivity;
import co.ralvafen.stark.ui.activity.PremiumStoryActivity;
import co.ralvafen.stark.ui.activity.ProfileActivity;
import co.ralvafen.stark.ui.activity.TopUpSaldoActivity;
import co.ralvafen.stark.ui.activity.allseelist.AllSeeListActivity;
import co.ralvafen.stark.ui.activity.detailchapter.DetailChapterChaceActivity;
import co.ralvafen.stark.ui.activity.fragmeninactivity.FrameLayoutAcitivity;
import co.ralvafen.stark.ui.activity.kompetisi.DetailKompetisiActivity;
import co.ralvafen.stark.ui.activity.storyhome.StoryActivity;
import co.ralvafen.stark.ui.fragment.ImageFragment;

/** B01-B04, B09, B15, B19: the main screen, its home feed and the screens it opens. */
public class HomeTest extends AppTest {

    /**
     * setup() runs create, start and resume. Each call builds a new instance, so a test that calls
     * it twice gets two screens, and the second one repeats the startup requests.
     */
    private static MainActivity main() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * The generic findViewById casts on assignment, so the id must name a RecyclerView. Any other
     * view type fails here with a ClassCastException.
     */
    private static RecyclerView list(Activity activity, int id) {
        return activity.findViewById(id);
    }

    /**
     * Waits for exactly n rows, not at least n, so a list that overshoots also times out. The id's
     * entry name goes into the description, so a timeout reads like "4 rows in rvStories".
     */
    private static void waitRows(Activity activity, int id, int n) {
        waitFor(n + " rows in " + activity.getResources().getResourceEntryName(id), () -> rows(list(activity, id)) == n);
    }

    /** Pulls to refresh as the user's gesture ends: the spinner shows and the listener runs. */
    static void pull(SwipeRefreshLayout layout) throws ReflectiveOperationException {
        // SwipeRefreshLayout calls its listener only from a touch gesture, and setRefreshing alone
        // does not call it, so the private listener is read by reflection. getDeclaredField throws
        // NoSuchFieldException if the field is absent. The spinner is set first, so the screen's
        // listener runs with it already showing, as after a real pull.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    /**
     * Counts log entries equal to the whole method-and-path string, such as "GET
     * /api/v1/checkversion". Earlier screens in the same test add to the log, so tests compare
     * counts taken before and after an action.
     */
    private static long count(String request) {
        return server.requests().stream().filter(request::equals).count();
    }

    /** Adds published books of the given flags beyond the seed, so that lists run to more pages; the last one's id. */
    static int addBooks(int n, boolean premium) {
        // The lock is held for the whole loop, so the server never reads a book while its fields
        // or chapter are still being set. The method returns 0 when n is 0, since last is only
        // assigned inside the loop.
        State st = server.state();
        int last = 0;
        synchronized (st) {
            for (int i = 0; i < n; i++) {
                State.Book b = new State.Book();
                // Each put adds a key, so the size grows by one per book. For example, with 12
                // books stored the first new book gets 112 and the next 113.
                b.id = 100 + st.books.size();
                b.title = "Cerita Tambahan " + b.id;
                b.url = "cerita-tambahan-" + b.id;
                b.categoryId = 1;
                b.creatorId = 1;
                b.premium = premium;
                b.publishedAt = "2020-01-01 08:00:00";
                State.Chapter c = new State.Chapter();
                // The chapter id is the book id times 100 plus 1, e.g. 11201 for book 112, so
                // added books never share a chapter id with each other.
                c.id = b.id * 100 + 1;
                c.index = 1;
                c.name = "Bab 1";
                c.content = "Isi";
                b.chapters.add(c);
                st.books.put(b.id, b);
                last = b.id;
            }
        }
        return last;
    }

    @Test
    public void b01_homeFeedShowsEverySectionAndPullReloads() throws Exception {
        signIn("sari", "sari1234");
        MainActivity main = main();

        ViewPager banners = main.findViewById(R.id.pager);
        // The counts in these waits are the seed data's. Exact counts mean each section must have
        // finished loading and holds nothing extra.
        waitFor("the banners", () -> banners.getAdapter().getCount() == 6);
        waitRows(main, R.id.rvStories, 4);
        waitRows(main, R.id.rvBeritaTerkini, 3);
        waitRows(main, R.id.rvViral, 7);
        waitRows(main, R.id.listBookNew, 7);
        waitRows(main, R.id.listBookEditorChoice, 3);   // premium books
        waitRows(main, R.id.listAuthor, 3);             // authors with published books
        waitRows(main, R.id.listAllStory, 7);
        waitRows(main, R.id.listBookWeek, 7);           // popular, none this week or month
        waitRows(main, R.id.firstListBook, 2);          // editor's choice
        waitRows(main, R.id.listComentarNew, 4);
        waitRows(main, R.id.listPublisher, 2);
        waitRows(main, R.id.listContinueReading, 2);    // sari's books in progress
        // The heading shows only when the signed-in member has rows to continue; the guest test
        // checks the opposite.
        assertEquals(View.VISIBLE, main.findViewById(R.id.txt_continue_reading).getVisibility());

        // Dropping the first story under the lock makes the reload show one row fewer, which
        // proves the pull fetched the stories again.
        synchronized (server.state()) {
            server.state().stories.remove(0);
        }
        // Taken before the pull, this count shows that the pull also repeats the unread-total
        // request, not only the list requests.
        long counts = count("GET /notification/total-unread");
        pull(main.findViewById(R.id.srl_layout));
        waitRows(main, R.id.rvStories, 3);
        assertTrue(count("GET /notification/total-unread") > counts);
    }

    @Test
    public void b01_guestHasNoContinueReading() {
        MainActivity main = main();
        // Waiting for the publishers gives the feed time to send its requests. The zero count then
        // shows that a guest skips the continue-reading call altogether instead of hiding an empty
        // list.
        waitRows(main, R.id.listPublisher, 2);
        assertEquals(View.GONE, main.findViewById(R.id.txt_continue_reading).getVisibility());
        assertEquals(0, count("GET /v2/content/continue-reading"));
    }

    @Test
    public void b01_versionCheckOffersUpdateOnlyForNewerVersion() {
        main();
        waitFor("the version check", () -> count("GET /api/v1/checkversion") == 1);
        // Idling the main looper runs the work posted after the check's answer, so a dialog shown
        // from it would already exist here.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());

        // With the flag false the dialog keeps its cancel action, and OK starts an ACTION_VIEW
        // intent whose data ends with the app's package id.
        server.setLatestVersion(158, false);
        MainActivity main = main();
        waitFor("the update dialog", () -> ShadowDialog.getLatestDialog() != null);
        Dialog update = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, update.findViewById(R.id.txtCancel).getVisibility());
        update.findViewById(R.id.txtOk).performClick();
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().endsWith("id=co.ralvafen.stark"));
        // Cancel closes the same dialog that OK used, so the optional update can be dismissed.
        update.findViewById(R.id.txtCancel).performClick();
        assertFalse(update.isShowing());

        server.setLatestVersion(158, true);
        main();
        // Comparing against the earlier dialog finds the one shown by this third screen; with the
        // flag true it hides cancel.
        waitFor("the forced update dialog", () -> ShadowDialog.getLatestDialog() != update);
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.txtCancel).getVisibility());
    }

    @Test
    public void b02_unreadBadgeFollowsNotificationsRead() {
        signIn("sari", "sari1234");
        MainActivity main = main();
        TextView badge = main.findViewById(R.id.txtTotalNotif);
        waitFor("the badge", () -> badge.getVisibility() == View.VISIBLE);
        // The seed gives the signed-in member one unread notification. Tapping the first of the
        // two rows in the notifications host marks it read.
        assertEquals("1", badge.getText().toString());

        main.findViewById(R.id.imgToolbarNotif).performClick();
        FrameLayoutAcitivity notifications = follow(main, FrameLayoutAcitivity.class);
        RecyclerView rows = notifications.findViewById(R.id.list);
        waitFor("the notifications", () -> rows(rows) == 2);
        clickRow(rows, 0);
        // the read notification comes back over the bus; the main screen was not resumed
        waitFor("the badge to clear", () -> badge.getVisibility() == View.GONE);
        // Entry 1 of the server's notifications is the one the tap marked read.
        synchronized (server.state()) {
            assertTrue(server.state().notifications.get(1).read);
        }
    }

    @Test
    public void b03_readingBonusPopsUpOnce() {
        signIn("sari", "sari1234");
        MainActivity main = main();
        waitFor("the reward pop-up", () -> main.getSupportFragmentManager().findFragmentByTag("PopUpRewardDialog") != null);
        DialogFragment popUp = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("PopUpRewardDialog");
        // Idling lets the DialogFragment build its dialog before its text view is read.
        shadowOf(Looper.getMainLooper()).idle();
        String info = ((TextView) popUp.getDialog().findViewById(R.id.tv2)).getText().toString();
        // The shown text doubles as the failure message, so a mismatch reports what the pop-up
        // said.
        assertTrue(info, info.contains("10") && info.contains("5"));
        synchronized (server.state()) {
            // The stored credit of member 4 shows that the bonus was paid on the server, not only
            // announced.
            assertEquals(30, server.state().members.get(4).credit);
        }
        popUp.getDialog().findViewById(R.id.btnOk).performClick();

        MainActivity again = main();
        // The second screen makes the second bonus call. After its answer is handled, no pop-up
        // fragment exists, so the pop-up appears once.
        waitFor("the second bonus check", () -> count("GET /v2/member/reading-bonus") == 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(again.getSupportFragmentManager().findFragmentByTag("PopUpRewardDialog"));
    }

    @Test
    public void b04_bannerOpensItsTarget() {
        MainActivity main = main();
        ViewPager pager = main.findViewById(R.id.pager);
        waitFor("the banners", () -> pager.getAdapter().getCount() == 6);
        Map<String, Intent> opened = new HashMap<>();
        // Each banner is brought to the front and its image clicked. The started intent is kept
        // under the banner's link argument, so the checks below look targets up by link whatever
        // the banners' order.
        for (int i = 0; i < 6; i++) {
            pager.setCurrentItem(i, false);
            ImageFragment banner = (ImageFragment) ((BannerAdapter) pager.getAdapter()).getItem(i);
            banner.getView().findViewById(R.id.image).performClick();
            opened.put(banner.getArguments().getString(ImageFragment.ARG_IMG_LINK), nextStarted(main));
        }
        // The six links cover each target: the premium and koin-gratis pages, a book and a
        // competition by url, a chapter by book url and index, and a plain page that opens in the
        // web view with its full link.
        String site = "https://www.reader.example/";
        assertEquals(PremiumStoryActivity.class.getName(), opened.get(site + "premium").getComponent().getClassName());
        assertEquals(KoinGratisActivity.class.getName(), opened.get(site + "koin-gratis").getComponent().getClassName());
        Intent book = opened.get(site + "book/senja-di-pelabuhan");
        assertEquals(BookActivity.class.getName(), book.getComponent().getClassName());
        assertEquals("senja-di-pelabuhan", book.getStringExtra("ARG_BOOK_URL"));
        Intent competition = opened.get(site + "kompetisi/lomba-cerpen-nusantara");
        assertEquals(DetailKompetisiActivity.class.getName(), competition.getComponent().getClassName());
        assertEquals("lomba-cerpen-nusantara", competition.getStringExtra("ARG_BOOK_URL"));
        Intent web = opened.get(site + "about");
        assertEquals(CustomeWebView.class.getName(), web.getComponent().getClassName());
        assertEquals(site + "about", web.getStringExtra("URL"));
        Intent chapter = opened.get(site + "book/rumah-kosong-di-ujung-jalan/2");
        assertEquals(DetailChapterChaceActivity.class.getName(), chapter.getComponent().getClassName());
        assertEquals("2", chapter.getStringExtra("ARG_INDEX"));
        assertEquals("rumah-kosong-di-ujung-jalan", chapter.getStringExtra("ARG_URL"));
        // Starting the banner's chapter intent shows that its extras are enough to read. ARG_INDEX
        // "2" lands on "Bab 2" at shown position 1.
        DetailChapterChaceActivity reader = start(DetailChapterChaceActivity.class, chapter);
        waitFor("the banner's chapter", () -> ReadingTest.title(reader).equals("Bab 2") && ReadingTest.shownPosition(reader) == 1);
        assertTrue(ReadingTest.pageText(reader).contains("Tengah malam"));
    }

    @Test
    public void b09_seeAllNewestPagesAsTheListScrolls() {
        // Eight extra non-premium books push the newest list past one page.
        addBooks(8, false);
        MainActivity main = main();
        waitRows(main, R.id.listBookNew, 10);
        long lists = count("GET /v2/book/list");
        main.findViewById(R.id.see_all_new_book).performClick();
        BookListActivity newest = follow(main, BookListActivity.class);
        RecyclerView rows = newest.findViewById(R.id.list);
        // The see-all list shows 10 rows at first; scrolling to its end loads the other 5, for 15
        // rows.
        waitFor("page 1", () -> rows(rows) == 10);
        rows.scrollBy(0, 100000);
        waitFor("page 2", () -> rows(rows) == 15);
        // Scrolling to the last row again and draining the looper gives the list a chance to ask
        // for a third page. The count of exactly two more list requests shows it does not.
        rows.scrollToPosition(14);
        rows(rows);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(lists + 2, count("GET /v2/book/list"));   // page 1 and 2, none after the last
        clickRow(rows, 14);
        assertEquals(BookActivity.class.getName(), nextStarted(newest).getComponent().getClassName());   // the last row opens its book
        PopularStoriesAdapter shown = (PopularStoriesAdapter) rows.getAdapter();
        // A limit of 20 over 15 books still yields 15 items, so the adapter's count never exceeds
        // its list.
        assertEquals("a limit above the list size shows only the books", 15, new PopularStoriesAdapter(shown.getList(), newest, 20).getItemCount());
    }

    @Test
    public void b09_seeAllPopularEditorAndContinueReading() {
        signIn("sari", "sari1234");
        MainActivity main = main();
        waitRows(main, R.id.listBookWeek, 7);
        main.findViewById(R.id.see_all_popular_book).performClick();
        BookListActivity popular = follow(main, BookListActivity.class);
        waitRows(popular, R.id.list, 7);
        clickRow(list(popular, R.id.list), 0);
        // The first popular row is the most read book, identified by the url it passes to the book
        // screen.
        assertEquals("rumah-kosong-di-ujung-jalan", nextStarted(popular).getStringExtra("ARG_BOOK_URL"));   // most read

        // Each see-all button starts another BookListActivity from the same main screen. The
        // editor's-choice and continue-reading lists are told apart by their two-row counts.
        main.findViewById(R.id.see_all_first).performClick();
        waitRows(follow(main, BookListActivity.class), R.id.list, 2);

        main.findViewById(R.id.tvContinueLook).performClick();
        waitRows(follow(main, BookListActivity.class), R.id.list, 2);
    }

    @Test
    public void b09_seeAllPremiumCountsAndPullReloads() throws Exception {
        MainActivity main = main();
        waitRows(main, R.id.listBookEditorChoice, 3);
        main.findViewById(R.id.see_all_premium_book).performClick();
        PremiumStoryActivity premium = follow(main, PremiumStoryActivity.class);
        waitRows(premium, R.id.list_story_premium, 3);
        // The count label is built from the number of premium books, e.g. 3 gives "(3 Cerita)".
        assertEquals("(3 Cerita)", text(premium, R.id.tv_countPremiumStories));
        assertEquals("Surat untuk Ibu", ((TextView) row(list(premium, R.id.list_story_premium), 2).findViewById(R.id.title)).getText().toString());
        // onCreate and onResume both load page 1; let both answers land so neither comes after the pull's
        letCallsEnd();
        shadowOf(Looper.getMainLooper()).idle();

        // The extra premium book is added only after both earlier loads have ended, so only the
        // pull's answer can show 4 rows and "(4 Cerita)". The spinner must be off once that answer
        // lands.
        addBooks(1, true);
        pull(premium.findViewById(R.id.srl_layout));
        waitRows(premium, R.id.list_story_premium, 4);
        assertEquals("(4 Cerita)", text(premium, R.id.tv_countPremiumStories));
        assertFalse(((SwipeRefreshLayout) premium.findViewById(R.id.srl_layout)).isRefreshing());
    }

    @Test
    public void b09_seeAllPublishersFollowAndNewestComments() {
        signIn("sari", "sari1234");
        MainActivity main = main();
        waitRows(main, R.id.listPublisher, 2);
        main.findViewById(R.id.see_all_publisher).performClick();
        AllSeeListActivity publishers = follow(main, AllSeeListActivity.class);
        RecyclerView rows = list(publishers, R.id.rvSeeAll);
        waitFor("the publishers", () -> rows(rows) == 2);
        clickRow(rows, 0);
        assertEquals(ProfileActivity.class.getName(), nextStarted(publishers).getComponent().getClassName());
        // The member already follows this publisher, so the click toggles to an unfollow. Follows
        // are pairs with the follower first, and member 4's count drops to 3.
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.follow).performClick();
        waitFor("the unfollow of a publisher sari follows", () -> {
            synchronized (server.state()) {
                return server.state().follows.stream().filter(f -> f[0] == 4).count() == 3;
            }
        });

        main.findViewById(R.id.see_all_komentarnew).performClick();
        AllSeeListActivity comments = follow(main, AllSeeListActivity.class);
        waitRows(comments, R.id.rvSeeAll, 4);
        // A newest-comment row opens the commented book, not the commenter.
        clickRow(list(comments, R.id.rvSeeAll), 0);
        assertEquals(BookActivity.class.getName(), nextStarted(comments).getComponent().getClassName());
    }

    @Test
    public void b15_storyShowsItsBooksAdvancesOpensAndShares() {
        signIn("sari", "sari1234");
        MainActivity main = main();
        waitRows(main, R.id.rvStories, 4);
        clickRow(list(main, R.id.rvStories), 0);   // Premium
        StoryActivity story = follow(main, StoryActivity.class);
        waitFor("the first book", () -> text(story, R.id.txtTitleStori).equals("Senja di Pelabuhan"));
        // skip moves to the next book in the story without waiting for its timer.
        story.findViewById(R.id.skip).performClick();
        assertEquals("Surat untuk Ibu", text(story, R.id.txtTitleStori));

        story.findViewById(R.id.btnBaca).performClick();
        assertEquals("surat-untuk-ibu", nextStarted(story).getStringExtra("ARG_BOOK_URL"));
        story.findViewById(R.id.imgShareStori).performClick();
        Intent chooser = nextStarted(story);
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The share goes through a chooser whose EXTRA_INTENT carries the text naming the shown
        // book.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("Surat untuk Ibu"));

        story.findViewById(R.id.bgStories).performClick();   // resumes
        // idleFor advances the main looper's clock by seven seconds, so the story's timed steps
        // run out and the screen finishes itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        assertTrue(story.isFinishing());
    }

    @Test
    public void b15_guestCategoryStoryAsksToSignInToRead() {
        MainActivity main = main();
        waitRows(main, R.id.rvStories, 4);
        clickRow(list(main, R.id.rvStories), 3);   // Horor
        StoryActivity story = follow(main, StoryActivity.class);
        waitFor("a horror book", () -> text(story, R.id.txtTitleStori).equals("Misteri Kamar 13"));
        // A guest who taps read in a category story is sent to LoginActivity instead of the book.
        story.findViewById(R.id.btnBaca).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(story).getComponent().getClassName());
    }

    @Test
    public void b19_tryPremiumShowsBenefitsAndEditorBooks() {
        signIn("sari", "sari1234");
        MainActivity main = main();
        main.findViewById(R.id.rlCobaPremium).performClick();
        FrameLayoutAcitivity host = follow(main, FrameLayoutAcitivity.class);
        waitRows(host, R.id.rvListRekomendasiBook, 2);
        // The benefit list is counted once the recommended books have loaded; it holds three rows.
        assertEquals(3, rows(list(host, R.id.rvListKetRalvafenPremium)));
        clickRow(list(host, R.id.rvListRekomendasiBook), 0);
        assertEquals(BookActivity.class.getName(), nextStarted(host).getComponent().getClassName());
        // From the same host, the top-up button leads to TopUpSaldoActivity.
        host.findViewById(R.id.btnTopupNow).performClick();
        assertEquals(TopUpSaldoActivity.class.getName(), nextStarted(host).getComponent().getClassName());
    }
}
