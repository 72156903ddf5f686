/*
 * Covers the competitions screens, entering a competition with a newly written book, and the
 * free-coins page, all backed by the test server's State. Detail pages are reached either from a
 * tab's list or by starting them directly with an ARG_BOOK_URL extra. Tests then check both the
 * URL given to the WebView and the native lists beside it. page and waitShown wait for content
 * that arrives asynchronously before it is read. Row texts, follow and subscription checks, and
 * story-writing steps are shared with DiscoveryTest and WritingTest.
 */
package co.ralvafen.stark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;

import org.json.JSONException;
import org.json.JSONTokener;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;
import java.util.Collections;

import backend.State;
import co.ralvafen.stark.ui.activity.BookActivity;
import co.ralvafen.stark.ui.activity.CreateStoryActivity;
import co.ralvafen.stark.ui.activity.KoinGratisActivity;
import co.ralvafen.stark.ui.activity.LoginActivity;
import co.ralvafen.stark.ui.activity.MainActivity;
import co.ralvafen.stark.ui.activity.ProfileActivity;
import co.ralvafen.stark.ui.activity.kompetisi.DetailAllKompetisiActivity;
import co.ralvafen.stark.ui.activity.kompetisi.DetailKompetisiActivity;
import co.ralvafen.stark.ui.activity.kompetisi.KompetisiActivity;
import co.ralvafen.stark.ui.fragment.CreateStoryFragment;
import co.ralvafen.stark.ui.fragment.chapter.AddChapterFragment;
import co.ralvafen.stark.ui.fragment.profile.ProfileSendiriNewFragment;
import co.ralvafen.stark.util.Constant;

/** B16-B18: competitions, entering one with a new book, the free-coins page and its profile-tab entry. */
public class CompetitionTest extends AppTest {

    /** The competitions screen as the home feed's "see all" opens it. */
    private static KompetisiActivity competitions() {
        // Started with an explicit intent that carries no extras.
        return start(KompetisiActivity.class, new Intent(RuntimeEnvironment.getApplication(), KompetisiActivity.class));
    }

    private static RecyclerView page(ViewPager pager, int position) {
        // A pager page's fragment has no view until it is created, so this waits for the view
        // first and then for its rvList to get rows.
        waitFor("page " + position, () -> DiscoveryTest.page(pager, position).getView() != null);
        RecyclerView list = DiscoveryTest.page(pager, position).getView().findViewById(R.id.rvList);
        waitFor("competitions of page " + position, () -> rows(list) > 0);
        return list;
    }

    private static void waitShown(Activity activity, int id) {
        // The view's resource entry name doubles as the wait's description.
        waitFor(activity.getResources().getResourceEntryName(id), () -> activity.findViewById(id).getVisibility() == View.VISIBLE);
    }

    private static String loaded(Activity activity) {
        // Returns the last URL given to the WebView, including javascript: calls, which the
        // sign-in test depends on.
        return shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl();
    }

    @Test
    public void b16_competitionTabsDetailAndEntrants() {
        KompetisiActivity tabs = competitions();
        ViewPager pager = tabs.findViewById(R.id.viewPagerKompetisi);
        RecyclerView titles = tabs.findViewById(R.id.rvKompetisi);
        // Four tabs. Tab 0 lists all three competitions and each later tab holds exactly one.
        assertEquals(Arrays.asList("Semua", "Berlangsung", "Akan datang", "Selesai"), DiscoveryTest.texts(titles, R.id.txtreport));
        assertEquals(Arrays.asList("Lomba Cerpen Nusantara", "Festival Fantasi", "Kompetisi Horor 2023"),
                DiscoveryTest.texts(page(pager, 0), R.id.txtTitleKompetisi));
        // Index 0 is a placeholder so that only[i] lines up with tab i; the loop starts at 1.
        String[] only = {null, "Lomba Cerpen Nusantara", "Festival Fantasi", "Kompetisi Horor 2023"};
        for (int i = 1; i < 4; i++) {
            clickRow(titles, i);
            assertEquals(i, pager.getCurrentItem());
            assertEquals(Collections.singletonList(only[i]), DiscoveryTest.texts(page(pager, i), R.id.txtTitleKompetisi));
        }

        // Tab 3 holds only Kompetisi Horor 2023, so its row 0 opens that competition.
        clickRow(page(pager, 3), 0);
        DetailKompetisiActivity detail = follow(tabs, DetailKompetisiActivity.class);
        // The page URL is the base URL, then "event/", the competition slug, then "/android".
        assertEquals(Constant.BASE_URL_RALVAFEN_PROD + "event/kompetisi-horor-2023/android", loaded(detail));
        waitShown(detail, R.id.llWinner);
        assertEquals(Arrays.asList("Pemenang #1", "Pemenang #2"), DiscoveryTest.texts(detail.findViewById(R.id.rvWinner), R.id.txtJuaraChampion));
        // "(2)" matches the two entrant books listed on the see-all screen below.
        assertEquals("Buku yang mengikuti (2)", text(detail, R.id.txtFollowPoeple));
        assertEquals("a closed competition takes no entries", View.GONE, detail.findViewById(R.id.llDaftar).getVisibility());

        detail.findViewById(R.id.see_all_followbook).performClick();
        DetailAllKompetisiActivity all = follow(detail, DetailAllKompetisiActivity.class);
        assertEquals(Arrays.asList("Rumah Kosong di Ujung Jalan", "Misteri Kamar 13"),
                DiscoveryTest.texts(all.findViewById(R.id.rvAllKompetisi), R.id.title));
    }

    @Test
    public void b16_followAnEntrantAndOpenTheirProfile() {
        signIn("dimas", "dimas1234");
        KompetisiActivity tabs = competitions();
        // Row 2 of the all tab is Kompetisi Horor 2023, whose page shows winners and entrants.
        clickRow(page(tabs.findViewById(R.id.viewPagerKompetisi), 0), 2);
        DetailKompetisiActivity detail = follow(tabs, DetailKompetisiActivity.class);
        waitShown(detail, R.id.llWinner);
        RecyclerView members = detail.findViewById(R.id.rvMember);
        row(members, 0).findViewById(R.id.follow).performClick();
        // following(6, 2) checks that dimas, member 6, now follows member 2, the entrant in row 0.
        waitFor("the follow kept", () -> DiscoveryTest.following(6, 2));
        waitFor("the row to offer unfollow", () -> detail.getString(R.string.unfollow)
                .equals(((TextView) row(members, 0).findViewById(R.id.follow)).getText().toString()));
        clickRow(members, 0);
        // Tapping the row itself, rather than its follow button, opens the entrant's profile.
        assertEquals(ProfileActivity.class.getName(), nextStarted(detail).getComponent().getClassName());
    }

    @Test
    public void b16_shareCompetitionOpenedByLink() {
        // Starts the page as a shared link would, with only the slug and title extras.
        Intent link = new Intent(RuntimeEnvironment.getApplication(), DetailKompetisiActivity.class)
                .putExtra("ARG_BOOK_URL", "festival-fantasi").putExtra("ARG_BOOK_TITLE", "Festival Fantasi");
        DetailKompetisiActivity detail = start(DetailKompetisiActivity.class, link);
        assertEquals(Constant.BASE_URL_RALVAFEN_PROD + "event/festival-fantasi/android", loaded(detail));
        detail.findViewById(R.id.imgShare).performClick();
        // Sharing starts a chooser; the shared text sits on the intent it wraps under
        // EXTRA_INTENT.
        Intent share = nextStarted(detail).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("/event/festival-fantasi"));
    }

    @Test
    public void b17_enterCompetitionWithNewBook() {
        signIn("sari", "sari1234");
        KompetisiActivity tabs = competitions();
        clickRow(page(tabs.findViewById(R.id.viewPagerKompetisi), 0), 0);
        DetailKompetisiActivity detail = follow(tabs, DetailKompetisiActivity.class);
        waitShown(detail, R.id.llDaftar);
        detail.findViewById(R.id.btnCreateKompetisi).performClick();
        ShadowActivity.IntentForResult join = shadowOf(detail).getNextStartedActivityForResult();
        // Request code 10 identifies the entry flow, whose result is handed back through
        // receiveResult below.
        assertEquals(10, join.requestCode);

        // Built from the captured intent, so the story screen gets whatever extras the detail page
        // set.
        CreateStoryActivity story = Robolectric.buildActivity(CreateStoryActivity.class, join.intent).setup().get();
        View step1 = fragment(story, CreateStoryFragment.class).getView();
        ((EditText) step1.findViewById(R.id.edtStoryTitle)).setText("Rumah Nenek");
        ((EditText) step1.findViewById(R.id.edtStoryDesc)).setText("Cerita pendek tentang rumah masa kecil.");
        WritingTest.pickCategory(story, step1, "Drama");
        ((EditText) step1.findViewById(R.id.edtKywords)).setText("rumah");
        ViewPager steps = story.findViewById(R.id.viewPagerStory);
        // Step 1's Next creates the book on the server, so the move to page 1 is awaited. Step 2
        // is passed without input.
        WritingTest.last(story.getWindow().getDecorView(), R.id.tvNext).performClick();
        waitFor("the book to be created", () -> steps.getCurrentItem() == 1);
        WritingTest.last(story.getWindow().getDecorView(), R.id.tvNext).performClick();
        AddChapterFragment step3 = fragment(story, AddChapterFragment.class);
        ((EditText) step3.getView().findViewById(R.id.title)).setText("Pintu Kayu");
        WritingTest.type(step3.getRichEditor(), "<p>Pintu itu masih berderit.</p>");
        shadowOf(story).clickMenuItem(R.id.publish);

        // Publishing from the options menu finishes the story screen once the entry is saved.
        waitFor("the entry", story::isFinishing);
        State.Book book = WritingTest.bookTitled("Rumah Nenek");
        // sari is member 4. The new book must also appear in the first competition's books.
        assertEquals(4, book.creatorId);
        assertEquals("Pintu Kayu", book.chapters.get(0).name);
        assertTrue(server.state().competitions.get(0).books.contains(book.id));
        assertEquals(Activity.RESULT_OK, shadowOf(story).getResultCode());

        // Delivers the story screen's result to the detail page as the framework would. The
        // registration block then hides, and the WebView still points at this competition.
        shadowOf(detail).receiveResult(join.intent, shadowOf(story).getResultCode(), shadowOf(story).getResultIntent());
        waitFor("the page to show the entry", () -> detail.findViewById(R.id.llDaftar).getVisibility() == View.GONE);
        assertEquals(Constant.BASE_URL_RALVAFEN_PROD + "event/lomba-cerpen-nusantara/android", loaded(detail));
    }

    @Test
    public void b16_detailPageHandsTheStoredSignInToItsWebPage() throws JSONException {
        synchronized (server.state()) {
            // A name containing double quotes checks that the stored sign-in reaches the
            // JavaScript call intact.
            server.state().member("sari").name = "Sari \"Kutu Buku\" Dewi";
        }
        // The signed-in member is stored as JSON under the key the detail page reads.
        Hawk.put("SAVE_OBJECT_DATA", new Gson().toJson(signIn("sari", "sari1234"))); // as LoginActivity keeps it
        DetailKompetisiActivity detail = start(DetailKompetisiActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                DetailKompetisiActivity.class).putExtra("ARG_BOOK_URL", "festival-fantasi"));
        WebView page = detail.findViewById(R.id.webView);
        // Calls onPageFinished by hand so the page's WebViewClient issues its JavaScript call.
        shadowOf(page).getWebViewClient().onPageFinished(page, loaded(detail));
        String call = loaded(detail);
        assertTrue(call.startsWith("javascript:loadCompetitionDetail("));
        // The text between the first '(' and the final ')' must parse as a JSON string equal to
        // the stored JSON, showing that quotes in the name were escaped.
        assertEquals(Hawk.get("SAVE_OBJECT_DATA"), new JSONTokener(call.substring(call.indexOf('(') + 1, call.length() - 1)).nextValue());
    }

    @Test
    public void b18_freeCoinsPage() {
        synchronized (server.state()) {
            // Every book is marked free-coin so the list is long enough to need a second page.
            for (State.Book b : server.state().books.values()) b.freeCoin = true;
        }

        KoinGratisActivity page = start(KoinGratisActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), KoinGratisActivity.class).putExtra("title", "Koin Gratis"));
        waitShown(page, R.id.llSyaratKetentuan);
        // Asserts the terms as displayed: one banner, the minimum top-up line, and no
        // maximum-bonus line.
        assertEquals(1, rows(page.findViewById(R.id.rvBannerKoin)));
        assertEquals("- Isi ulang minimal Rp10.000", text(page, R.id.txtIsiUlang));
        assertEquals(View.GONE, page.findViewById(R.id.txtMaksimumBonus).getVisibility());
        assertEquals("Cerita gratis minggu ini", text(page, R.id.txtTitleListBook));

        RecyclerView books = page.findViewById(R.id.rvFreeBook);
        // The first page has 6 books. "Load more" brings the 7th, after which the button is
        // hidden.
        waitFor("a page of free books", () -> rows(books) == 6);
        assertEquals("most read first", "Rumah Kosong di Ujung Jalan", DiscoveryTest.texts(books, R.id.title).get(0));
        waitShown(page, R.id.tvLoadMore);
        page.findViewById(R.id.tvLoadMore).performClick();
        waitFor("the last page", () -> rows(books) == 7);
        assertEquals(View.GONE, page.findViewById(R.id.tvLoadMore).getVisibility());

        // Row 6, the last book, opens BookActivity by its slug.
        clickRow(books, 6);
        Intent open = nextStarted(page);
        assertEquals(BookActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("misteri-kamar-13", open.getStringExtra("ARG_BOOK_URL"));
        page.findViewById(R.id.btnDaftarNow).performClick();
        // Still signed out at this point, so the sign-up button sends the user to LoginActivity.
        assertEquals("a guest is sent to log in", LoginActivity.class.getName(), nextStarted(page).getComponent().getClassName());

        signIn("sari", "sari1234");
        MainActivity main = start(MainActivity.class, intent(MainActivity.class));
        ((BottomNavigationView) main.findViewById(R.id.botomNav)).setSelectedItemId(R.id.profile);
        // The four menu entries must be present the first time the profile tab shows, not only
        // after a reload.
        waitFor("the free coins entry the first time the profile tab shows", () -> fragment(main, ProfileSendiriNewFragment.class).getView() != null
                && DiscoveryTest.texts(main.findViewById(R.id.rvList1), R.id.textMenu).equals(Arrays.asList("Koin Gratis", "Kompetisi", "Undang Teman", "Blog")));
    }

    @Test
    public void b18_subscribeFromTheFreeCoinsList() {
        synchronized (server.state()) {
            for (State.Book b : server.state().books.values()) b.freeCoin = true;
        }
        signIn("sari", "sari1234");
        KoinGratisActivity page = start(KoinGratisActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), KoinGratisActivity.class).putExtra("title", "Koin Gratis"));
        RecyclerView books = page.findViewById(R.id.rvFreeBook);
        waitFor("a page of free books", () -> rows(books) == 6);
        View tag = row(books, 0).findViewById(R.id.btnTag);
        assertEquals("the tag of a row shows where the page lets one subscribe", View.VISIBLE, tag.getVisibility());
        tag.performClick();
        // subscribed(4, 2) checks that sari, member 4, subscribed to book 2, the most read book at
        // the top of the list.
        waitFor("the subscription to the most read book kept", () -> DiscoveryTest.subscribed(4, 2));
    }
}
