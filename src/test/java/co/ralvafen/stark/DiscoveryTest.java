/*
 * Robolectric tests for the app's discovery screens: search, categories, labels, explore lists,
 * author lists, profiles, follows and subscriptions. Each test changes the test server's `State`
 * inside a block synchronized on it, drives real activities with clicks and keyboard actions, and
 * polls with `waitFor` until the screen or the server shows the expected result. The helpers at
 * the end resolve a `ViewPager` page to its fragment and its `R.id.list`, and read row texts by
 * binding every adapter item. `following` and `subscribed` read the server's follow and
 * subscription pairs under that same lock.
 */
package co.ralvafen.stark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import co.ralvafen.stark.adapter.PagerAdapter;
import co.ralvafen.stark.ui.activity.AuthorListActivity;
import co.ralvafen.stark.ui.activity.BookActivity;
import co.ralvafen.stark.ui.activity.BookTabActivity;
import co.ralvafen.stark.ui.activity.CategoryActivity;
import co.ralvafen.stark.ui.activity.LoginActivity;
import co.ralvafen.stark.ui.activity.MainActivity;
import co.ralvafen.stark.ui.activity.ProfileActivity;
import co.ralvafen.stark.ui.activity.SearchRalvafenActivity;
import co.ralvafen.stark.ui.fragment.BookTabFragment;
import co.ralvafen.stark.util.Constant;
import backend.State;

/** B05-B08, B10-B14: search, categories, tags, explore lists, authors, follows, profiles and subscriptions. */
public class DiscoveryTest extends AppTest {

    @Test
    public void b05_searchFromHomeBox_showsBooksMembersKeywords_andKeepsHistory() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SearchRalvafenActivity search = searchFromHome(main, "senja");
        ViewPager results = search.findViewById(R.id.viewpager);
        waitFor("the three result tabs", () -> results.getAdapter().getCount() == 3);
        waitFor("book results", () -> texts(list(results, 0), R.id.title).contains("Senja di Pelabuhan"));
        assertTrue(texts(list(results, 0), R.id.title).contains("Legenda Danau Toba"));
        waitFor("member results", () -> texts(list(results, 1), R.id.name).contains("Pustaka Senja"));
        // For "senja" the keywords tab, position 2, finds nothing and shows its empty view rather
        // than a list.
        assertEquals(View.VISIBLE, page(results, 2).getView().findViewById(R.id.no_result).getVisibility());
        // The search word is kept through Hawk under `KEY_SEARCH`; after this first search it is
        // the only entry.
        assertEquals("senja", Hawk.get(Constant.KEY_SEARCH));

        // The first book row opens `BookActivity`, and the book is passed by its slug in
        // `ARG_BOOK_URL`.
        clickRow(list(results, 0), 0);
        Intent book = nextStarted(search);
        assertEquals(BookActivity.class.getName(), book.getComponent().getClassName());
        assertEquals("senja-di-pelabuhan", book.getStringExtra("ARG_BOOK_URL"));

        // a second search, then the history from the toolbar's search icon: a tap searches again and moves the word first
        searchFromHome(main, "hantu");
        main.findViewById(R.id.imgToolbar).performClick();
        // The toolbar icon opens the search screen with no word, so its history button is
        // reachable.
        SearchRalvafenActivity again = follow(main, SearchRalvafenActivity.class);
        again.findViewById(R.id.btn_history).performClick();
        // the history list sits between the explore pages and the results (the pages hold lists of the same id)
        RecyclerView history = (RecyclerView) ((ViewGroup) again.findViewById(R.id.layoutSearch).getParent()).getChildAt(1);
        assertEquals(View.VISIBLE, history.getVisibility());
        // Most recent first: "hantu" was searched after "senja".
        assertEquals(List.of("hantu", "senja"), texts(history, R.id.text));
        // Index 2 counts adapter rows, while `texts` leaves out rows that have no `R.id.text`
        // view, so the two do not line up one to one; the next assertion shows this row is
        // "senja".
        clickRow(history, 2);
        assertEquals("senja", text(again, R.id.search));
        ViewPager second = again.findViewById(R.id.viewpager);
        waitFor("results of the history entry", () -> second.getAdapter().getCount() == 3
                && texts(list(second, 0), R.id.title).contains("Senja di Pelabuhan"));
        // The stored history joins the words with "!@#", most recent first, so choosing "senja"
        // puts it ahead of "hantu".
        assertEquals("senja!@#hantu", Hawk.get(Constant.KEY_SEARCH));

        // a second search on the same screen: every tab shows its results
        EditText box = again.findViewById(R.id.search);
        // Searches again on the screen that already shows results, to check that all three tabs
        // reload and not only the one in view.
        box.setText("misteri");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor("the second search's books", () -> texts(list(second, 0), R.id.title)
                .equals(List.of("Rumah Kosong di Ujung Jalan", "Misteri Kamar 13")));
        waitFor("the second search's keyword", () -> texts(list(second, 2), R.id.title).equals(List.of("#misteri")));
        waitFor("no members", () -> page(second, 1).getView().findViewById(R.id.no_result).getVisibility() == View.VISIBLE);
    }

    @Test
    public void b05_noBooksOpensMembersThenKeywords_emptyBoxIsRefused() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SearchRalvafenActivity search = searchFromHome(main, "dewi");
        ViewPager results = search.findViewById(R.id.viewpager);
        // With no book results for "dewi", the results pager moves by itself to the members tab,
        // position 1.
        waitFor("the members tab", () -> results.getCurrentItem() == 1);
        waitFor("member results", () -> texts(list(results, 1), R.id.name).contains("Sari Dewi"));

        EditText box = search.findViewById(R.id.search);
        box.setText("zzz");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // With neither books nor members for "zzz", it moves on to the keywords tab, position 2.
        waitFor("the keywords tab", () -> results.getCurrentItem() == 2);

        // Counts the server requests before the empty search; after the toast and an idle main
        // looper the count must be unchanged, so an empty box sends nothing.
        int sent = server.requests().size();
        box.setText("");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(search.getString(R.string.empty_keyword_search), ShadowToast.getTextOfLatestToast());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(sent, server.requests().size());

        // the home box sends an empty word on: the search screen runs it and lists every published book
        SearchRalvafenActivity all = searchFromHome(main, "");
        ViewPager everything = all.findViewById(R.id.viewpager);
        // Seven is the number of published books in the seeded state, so the empty word returned
        // all of them.
        waitFor("all books", () -> everything.getAdapter().getCount() == 3 && rows(list(everything, 0)) == 7);
    }

    @Test
    public void b06_categoryFromHome_opensTheCategorysBooks() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.see_all_kategory).performClick();
        CategoryActivity categories = follow(main, CategoryActivity.class);
        RecyclerView list = categories.findViewById(R.id.list);
        waitFor("categories", () -> texts(list, R.id.title).contains("Horor"));
        clickRow(list, texts(list, R.id.title).indexOf("Horor"));
        BookTabActivity tab = follow(categories, BookTabActivity.class);
        assertEquals("Horor", tab.getSupportActionBar().getTitle());
        ViewPager pager = tab.findViewById(R.id.viewpager);
        // The category screen has four tabs; only the first two, newest chapter and most read, are
        // checked here.
        assertEquals(4, pager.getAdapter().getCount());
        // newest chapter first: Misteri Kamar 13 (Nov 2024) before Rumah Kosong (Feb 2024)
        waitFor("the category's books", () -> texts(list(pager, 0), R.id.title)
                .equals(List.of("Misteri Kamar 13", "Rumah Kosong di Ujung Jalan")));
        waitFor("most read first", () -> texts(list(pager, 1), R.id.title)
                .equals(List.of("Rumah Kosong di Ujung Jalan", "Misteri Kamar 13")));

        // the same list as the first explore tab of the search screen
        main.findViewById(R.id.imgToolbar).performClick();
        SearchRalvafenActivity search = follow(main, SearchRalvafenActivity.class);
        RecyclerView explore = list(search.findViewById(R.id.viewpagerDefault), 0);
        // The first explore tab lists the five categories, the same list as the category screen.
        waitFor("categories in the explore tab", () -> texts(explore, R.id.title).size() == 5);
        clickRow(explore, texts(explore, R.id.title).indexOf("Fantasi"));
        Intent fantasy = nextStarted(search);
        assertEquals(BookTabActivity.class.getName(), fantasy.getComponent().getClassName());
        // The category is passed as a lowercase slug, while the title shown is "Fantasi".
        assertEquals("fantasi", fantasy.getStringExtra("ARG_CATEGORY"));
    }

    @Test
    public void b07_keywordResult_opensTheLabelsBooks() {
        // Ten more books are added; those with an id of 100 or more get the label "sihir".
        HomeTest.addBooks(10, false);
        synchronized (server.state()) {
            for (State.Book b : server.state().books.values()) if (b.id >= 100) b.labels.add("sihir");   // twelve in all
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SearchRalvafenActivity search = searchFromHome(main, "sihir");
        ViewPager results = search.findViewById(R.id.viewpager);
        waitFor("keyword results", () -> results.getAdapter().getCount() == 3);
        RecyclerView keywords = list(results, 2);
        assertEquals(List.of("#sihir"), texts(keywords, R.id.title));
        clickRow(keywords, 0);
        BookTabActivity tab = follow(search, BookTabActivity.class);
        assertEquals("sihir", tab.getSupportActionBar().getTitle());
        ViewPager pager = tab.findViewById(R.id.viewpager);
        RecyclerView books = list(pager, 0);
        // The label list loads ten books on its first page.
        waitFor("the label's first page", () -> texts(books, R.id.title).size() == 10);
        // Scrolling to the tenth row and laying the list out lets it ask for the next page, which
        // brings the count to twelve, including the two seeded books that already had the label.
        books.scrollToPosition(9);
        rows(books);
        waitFor("the label's twelve books", () -> texts(books, R.id.title).size() == 12
                && texts(books, R.id.title).containsAll(List.of("Pedang Cahaya", "Legenda Danau Toba")));
    }

    @Test
    public void b08_exploreTabs_listPremiumNewestChapterPopularRatedNewest() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.imgToolbar).performClick();
        SearchRalvafenActivity search = follow(main, SearchRalvafenActivity.class);
        ViewPager explore = search.findViewById(R.id.viewpagerDefault);
        // Seven explore tabs; from the member test below, position 1 is members, and positions 2
        // to 6 are the lists named in this test.
        assertEquals(7, explore.getAdapter().getCount());
        // Exact expected titles for positions 2, 3 and 4, in order; `expected[i]` belongs to tab
        // `i + 2`.
        String[][] expected = {
                {"Pedang Cahaya", "Senja di Pelabuhan", "Surat untuk Ibu"},
                {"Misteri Kamar 13", "Kantor Penuh Tawa", "Pedang Cahaya", "Senja di Pelabuhan", "Surat untuk Ibu",
                        "Rumah Kosong di Ujung Jalan", "Legenda Danau Toba"},
                {"Rumah Kosong di Ujung Jalan", "Senja di Pelabuhan", "Surat untuk Ibu", "Pedang Cahaya",
                        "Legenda Danau Toba", "Kantor Penuh Tawa", "Misteri Kamar 13"}};
        for (int i = 0; i < expected.length; i++) {
            int tab = i + 2;
            List<String> want = List.of(expected[i]);
            explore.setCurrentItem(tab);
            waitFor("explore tab " + tab, () -> texts(list(explore, tab), R.id.title).equals(want));
        }
        // The rated and newest tabs are checked only by their size and first title.
        explore.setCurrentItem(5);
        waitFor("highest rated first", () -> texts(list(explore, 5), R.id.title).size() == 7
                && texts(list(explore, 5), R.id.title).get(0).equals("Rumah Kosong di Ujung Jalan"));
        explore.setCurrentItem(6);
        waitFor("newest first", () -> texts(list(explore, 6), R.id.title).size() == 7
                && texts(list(explore, 6), R.id.title).get(0).equals("Misteri Kamar 13"));

        letCallsEnd();
        HomeTest.addBooks(5, false);   // twelve books, so the newest list runs to a second page
        // Pulls to refresh the newest tab so that it reloads with the twelve books, the seeded
        // seven plus five.
        HomeTest.pull(page(explore, 6).getView().findViewById(R.id.srl_layout));
        RecyclerView newest = list(explore, 6);
        // The refreshed list shows ten books on its first page; scrolling to row 9 loads the
        // remaining two.
        waitFor("the newest list's first page", () -> texts(newest, R.id.title).size() == 10);
        newest.scrollToPosition(9);
        rows(newest);
        waitFor("its second page", () -> texts(newest, R.id.title).size() == 12);
    }

    @Test
    public void b10_popularAuthors_fromHomeAndTheExploreTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.see_all_popular_author).performClick();
        AuthorListActivity authors = follow(main, AuthorListActivity.class);
        RecyclerView list = authors.findViewById(R.id.list);
        // Ordered by follower count, highest first.
        List<String> mostFollowed = List.of("Rina Lestari", "Budi Santoso", "Dimas Pratama");
        waitFor("popular authors", () -> texts(list, R.id.name).equals(mostFollowed));
        // Row 1 is Budi Santoso, so the profile is opened with the username "budi".
        clickRow(list, 1);
        Intent profile = nextStarted(authors);
        assertEquals(ProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("budi", profile.getStringExtra("ARG_USERNAME"));

        main.findViewById(R.id.imgToolbar).performClick();
        SearchRalvafenActivity search = follow(main, SearchRalvafenActivity.class);
        ViewPager explore = search.findViewById(R.id.viewpagerDefault);
        // The explore members tab shows the same three authors in the same order.
        waitFor("the members tab", () -> texts(list(explore, 1), R.id.name).equals(mostFollowed));
    }

    @Test
    public void b11_followersAndFollowingsOfAProfile() {
        State st = server.state();
        synchronized (st) {
            for (int id = 100; id < 110; id++) {   // ten newer followers of rina, so the list runs to a second page
                State.Member m = new State.Member();
                m.id = id;
                m.name = "Pembaca " + id;
                m.username = "pembaca" + id;
                st.members.put(id, m);
                // A follow is stored as a pair of member ids, follower first and followed second.
                st.follows.add(new int[]{id, st.member("rina").id});
            }
        }
        ProfileActivity profile = start(ProfileActivity.class, profileIntent("Rina Lestari", "rina"));
        // Thirteen followers: the ten added here plus the three seeded.
        waitFor("rina's profile", () -> "13".equals(text(profile, R.id.follower)));
        profile.findViewById(R.id.llFollowers).performClick();
        AuthorListActivity followers = follow(profile, AuthorListActivity.class);
        RecyclerView list = followers.findViewById(R.id.list);
        waitFor("followers' first page", () -> texts(list, R.id.name).size() == 10);
        list.scrollToPosition(9);
        rows(list);
        // Latest follower first: the ten added readers come first, and the three seeded followers
        // take rows 10 to 12.
        waitFor("followers, latest first", () -> texts(list, R.id.name).size() == 13
                && texts(list, R.id.name).subList(10, 13).equals(List.of("Dimas Pratama", "Budi Santoso", "Sari Dewi")));
        EditText box = followers.findViewById(R.id.search);
        box.setText("lestari");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The search runs after both pages have loaded, and the list then shows only Rina Lestari.
        waitFor("the member found after the second page", () -> list.getVisibility() == View.VISIBLE
                && texts(list, R.id.name).equals(List.of("Rina Lestari")));

        profile.findViewById(R.id.llFollowing).performClick();
        AuthorListActivity followings = follow(profile, AuthorListActivity.class);
        RecyclerView following = followings.findViewById(R.id.list);
        // Rina follows two members, the same "2" shown as her following count in the profile test.
        waitFor("followings", () -> texts(following, R.id.name).equals(List.of("Penerbit Nusantara", "Budi Santoso")));
    }

    @Test
    public void b11_memberSearchOnTheAuthorsScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.see_all_popular_author).performClick();
        AuthorListActivity authors = follow(main, AuthorListActivity.class);
        RecyclerView list = authors.findViewById(R.id.list);
        waitFor("popular authors", () -> texts(list, R.id.name).size() == 3);
        rows(list); // laid out as on screen, where a list that fits asks for its next page unless it has the last one

        EditText box = authors.findViewById(R.id.search);
        box.setText("pustaka");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor("the member found", () -> texts(list, R.id.name).equals(List.of("Pustaka Senja")));
        // A search on the authors screen is also saved under the history key.
        assertEquals("pustaka", Hawk.get(Constant.KEY_SEARCH));

        box.setText("zzz");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // An empty result hides the list entirely and shows the empty view.
        waitFor("no member found", () -> authors.findViewById(R.id.no_result).getVisibility() == View.VISIBLE
                && list.getVisibility() == View.GONE);
    }

    @Test
    public void b11_memberSearchOnTheAuthorsScreen_runsToItsSecondPage() {
        State st = server.state();
        synchronized (st) {
            // These readers follow no one and are followed by no one, so only the name search
            // finds them.
            for (int id = 100; id < 112; id++) {   // twelve readers, so the search runs to a second page
                State.Member m = new State.Member();
                m.id = id;
                m.name = "Pembaca " + id;
                m.username = "pembaca" + id;
                st.members.put(id, m);
            }
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.see_all_popular_author).performClick();
        AuthorListActivity authors = follow(main, AuthorListActivity.class);
        RecyclerView list = authors.findViewById(R.id.list);
        waitFor("popular authors", () -> texts(list, R.id.name).size() == 3);

        EditText box = authors.findViewById(R.id.search);
        box.setText("pembaca");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The search result shows ten members on its first page; scrolling to row 9 loads the
        // other two.
        waitFor("the search's first page", () -> list.getVisibility() == View.VISIBLE && texts(list, R.id.name).size() == 10);
        list.scrollToPosition(9);
        rows(list);
        waitFor("the search's second page", () -> texts(list, R.id.name).size() == 12);
        // Every row is one of the added readers, so the search matched no seeded member.
        assertTrue(texts(list, R.id.name).stream().allMatch(name -> name.startsWith("Pembaca ")));
    }

    @Test
    public void b12_profilePage_fromAnAuthorRow() {
        signIn("sari", "sari1234");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.see_all_popular_author).performClick();
        AuthorListActivity authors = follow(main, AuthorListActivity.class);
        RecyclerView list = authors.findViewById(R.id.list);
        waitFor("popular authors", () -> texts(list, R.id.name).contains("Rina Lestari"));
        clickRow(list, texts(list, R.id.name).indexOf("Rina Lestari"));
        ProfileActivity profile = follow(authors, ProfileActivity.class);

        // Rina's counts in the seeded state: three followers, two followings and two stories.
        waitFor("rina's profile", () -> "3".equals(text(profile, R.id.follower)));
        assertEquals("Rina Lestari", text(profile, R.id.name));
        assertEquals("2", text(profile, R.id.following));
        assertEquals("2", text(profile, R.id.story));
        ViewPager tabs = profile.findViewById(R.id.viewpager);
        assertEquals(2, tabs.getAdapter().getCount());
        // The second tab's title is `wall_n` formatted with an empty argument.
        assertEquals(profile.getString(R.string.wall_n, ""), tabs.getAdapter().getPageTitle(1));
        View about = page(tabs, 0).getView();
        // The order of the about tab's books is not checked here; the next test covers it.
        assertEquals(Set.of("Kantor Penuh Tawa", "Senja di Pelabuhan"), new HashSet<>(texts(about.findViewById(R.id.list), R.id.title)));
        waitFor("her public reading list", () -> texts(about.findViewById(R.id.listMyRak), R.id.txtRakListKoleksi).equals(List.of("Kisah Laut")));

        // The share menu item starts a chooser that wraps a send intent; the link text carries the
        // display name and ends with the profile URL for the username.
        profile.onOptionsItemSelected(new RoboMenuItem(R.id.share));
        Intent share = nextStarted(profile);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        String link = ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(link, link.contains("Rina Lestari") && link.endsWith(Constant.BASE_PROFILE_URL + "rina"));
    }

    @Test
    public void b12_profileBooksKeepTheirOrderWhenTheirViewIsRebuilt() {
        ProfileActivity profile = start(ProfileActivity.class, profileIntent("Rina Lestari", "rina"));
        ViewPager tabs = profile.findViewById(R.id.viewpager);
        List<String> books = texts(list(tabs, 0), R.id.title);
        Fragment about = page(tabs, 0);
        // Detaching and attaching the fragment destroys and recreates its view; `commitNow` runs
        // each step at once, so the titles read next come from the rebuilt view.
        profile.getSupportFragmentManager().beginTransaction().detach(about).commitNow();
        profile.getSupportFragmentManager().beginTransaction().attach(about).commitNow();
        // The rebuilt list must show the same books in the same order as before.
        assertEquals(books, texts(about.getView().findViewById(R.id.list), R.id.title));
    }

    @Test
    public void b13_followFromASearchRow_unfollowOnTheProfile() {
        signIn("sari", "sari1234");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SearchRalvafenActivity search = searchFromHome(main, "pustaka");
        ViewPager results = search.findViewById(R.id.viewpager);
        waitFor("the publisher", () -> texts(list(results, 1), R.id.name).equals(List.of("Pustaka Senja")));
        RecyclerView members = list(results, 1);
        // Sari follows Pustaka Senja from the search row; the pair (4, 5) on the server records
        // that follow.
        row(members, 0).findViewById(R.id.follow).performClick();
        waitFor("the follow kept", () -> following(4, 5));

        clickRow(members, 0);
        ProfileActivity profile = follow(search, ProfileActivity.class);
        // Two followers: the seeded one plus Sari's new follow.
        waitFor("the profile", () -> "2".equals(text(profile, R.id.follower)));
        // The button shows `unfollow` because the signed-in member already follows this profile.
        assertEquals(profile.getString(R.string.unfollow), text(profile, R.id.txtIkuti));
        profile.findViewById(R.id.rlIkuti).performClick();
        waitFor("the unfollow kept", () -> !following(4, 5));
        waitFor("the button back to follow", () -> profile.getString(R.string.follow).equals(text(profile, R.id.txtIkuti)));
    }

    @Test
    public void b13_guestFollowOpensLogin() {
        ProfileActivity profile = start(ProfileActivity.class, profileIntent("Pustaka Senja", "senja"));
        waitFor("the profile", () -> "1".equals(text(profile, R.id.follower)));
        // With no one signed in, tapping follow opens `LoginActivity`.
        profile.findViewById(R.id.rlIkuti).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(profile).getComponent().getClassName());
        // Member 5, Pustaka Senja, still has its single seeded follower, so nothing was stored.
        assertEquals(1, server.state().followers(server.state().members.get(5)).size());
    }

    @Test
    public void b14_subscribeFromACategoryRow_thenUnsubscribeInTheLibrary() {
        signIn("budi", "budi1234");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookTabActivity.class);
        intent.putExtra("ARG_CATEGORY", "fantasi");
        intent.putExtra("ARG_CATEGORY_TITLE", "Fantasi");
        BookTabActivity tab = start(BookTabActivity.class, intent);
        ViewPager pager = tab.findViewById(R.id.viewpager);
        RecyclerView list = list(pager, 0);
        waitFor("fantasy books", () -> texts(list, R.id.title).equals(List.of("Pedang Cahaya", "Legenda Danau Toba")));
        // Budi subscribes to the first row, Pedang Cahaya; the server records this as the pair (2,
        // 3).
        row(list, 0).findViewById(R.id.subscribe).performClick();
        waitFor("the subscription kept", () -> subscribed(2, 3));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.botomNav)).setSelectedItemId(R.id.library);
        // Idles the main looper so the bottom navigation's fragment switch runs before the
        // fragments are searched.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        BookTabFragment library = null;
        // The library is the `BookTabFragment` that is visible after the switch; the search does
        // not stop at the first match, so the last visible match is kept.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof BookTabFragment && f.isVisible()) library = (BookTabFragment) f;
        ViewPager shelves = library.getView().findViewById(R.id.viewpager);
        // Position 2 of the library pager lists the member's subscriptions.
        RecyclerView mine = list(shelves, 2);
        waitFor("the library's subscriptions", () -> texts(mine, R.id.title).equals(List.of("Pedang Cahaya", "Senja di Pelabuhan")));
        row(mine, 0).findViewById(R.id.subscribe).performClick();
        // Unsubscribing from the library removes the pair on the server and removes the row from
        // the list.
        waitFor("the unsubscribe kept", () -> !subscribed(2, 3) && texts(mine, R.id.title).equals(List.of("Senja di Pelabuhan")));
    }

    // ---- helpers

    static Intent profileIntent(String name, String username) {
        // Carries the extras `ProfileActivity` reads: the display name and the username.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProfileActivity.class);
        intent.putExtra("ARG_FULLNAME", name);
        intent.putExtra("ARG_USERNAME", username);
        return intent;
    }

    /** Types the word into the home search box and sends the keyboard's search action. */
    static SearchRalvafenActivity searchFromHome(MainActivity main, String word) {
        EditText box = main.findViewById(R.id.txtSearchHome);
        box.setText(word);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Returns the search screen that the action started.
        return follow(main, SearchRalvafenActivity.class);
    }

    static Fragment page(ViewPager pager, int position) {
        // Casts to the app's `PagerAdapter`, so it only works for pagers that use that adapter; it
        // returns the adapter's fragment for the position.
        return ((PagerAdapter) pager.getAdapter()).getItem(position);
    }

    static RecyclerView list(ViewPager pager, int position) {
        // Waits until the pager has that many pages and the page's fragment has created its view;
        // until then `getView()` would be null.
        waitFor("page " + position, () -> pager.getAdapter().getCount() > position && page(pager, position).getView() != null);
        return page(pager, position).getView().findViewById(R.id.list);
    }

    /** The text of one view in every row of the list, each row bound as the list would bind it. */
    @SuppressWarnings("unchecked")
    static List<String> texts(RecyclerView list, int id) {
        // Each item gets a new view holder that is created and bound here, so every item is read,
        // not only the rows laid out on screen.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        List<String> out = new ArrayList<>();
        // A list with no adapter yields an empty result.
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(row, i);
            TextView view = row.itemView.findViewById(id);
            // Rows without a view of that id, such as a different view type, are skipped, so
            // indexes in the result can differ from adapter positions.
            if (view != null) out.add(view.getText().toString());
        }
        return out;
    }

    static boolean following(int member, int followed) {
        // Locks the same `State` object that the tests lock while changing it, so the read does
        // not overlap their writes.
        synchronized (server.state()) {
            // Follows are int pairs of follower id and followed id.
            return server.state().follows.stream().anyMatch(p -> p[0] == member && p[1] == followed);
        }
    }

    static boolean subscribed(int member, int book) {
        synchronized (server.state()) {
            // Subscriptions are int pairs of member id and book id.
            return server.state().subscriptions.stream().anyMatch(p -> p[0] == member && p[1] == book);
        }
    }
}
