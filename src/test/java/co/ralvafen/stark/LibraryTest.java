/*
 * Robolectric tests for the library tab and reading lists, run against the shared test server.
 * They sign in a seeded member and reach the lists through the main screen's library tab, a
 * profile or a book page. They act on rows and dialogs, then check both the shown texts and the
 * server's stored lists and saves. The main field holds the screen libraryTab built, so myLists or
 * libraryTab must run before a test follows screens from main. Helpers read server state only
 * under its lock, and list lookups wait for a pager page's view first.
 */
package co.ralvafen.stark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static co.ralvafen.stark.DiscoveryTest.page;
import static co.ralvafen.stark.DiscoveryTest.profileIntent;
import static co.ralvafen.stark.DiscoveryTest.texts;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.State;
import co.ralvafen.stark.basedata.BaseFragment;
import co.ralvafen.stark.ui.activity.BookActivity;
import co.ralvafen.stark.ui.activity.MainActivity;
import co.ralvafen.stark.ui.activity.ProfileActivity;
import co.ralvafen.stark.ui.activity.activitytablayout.TabLayoutActivity;
import co.ralvafen.stark.ui.activity.fragmeninactivity.FrameLayoutAcitivity;
import co.ralvafen.stark.ui.fragment.BookTabFragment;
import co.ralvafen.stark.ui.fragment.fragmentrak.BookListRakFragment;
import co.ralvafen.stark.ui.fragment.fragmentrak.EditRakFragment;

/** F01-F06: the library tab and reading lists (seed lists 1 "Kisah Laut" and 2 of rina, 3 "Bacaan Malam" of sari). */
public class LibraryTest extends AppTest {
    /**
     * Assigned on each libraryTab call and null before it; tests follow the screens this instance
     * starts.
     */
    private MainActivity main;

    @Test
    public void f01_libraryTab_continueReadingListsSubscribedAndPurchased() {
        signIn("sari", "sari1234");
        ViewPager tabs = libraryTab();
        // The pager's four pages are continue reading, reading lists, subscribed and purchased
        // books, with page 1 titled "Daftar Bacaan".
        assertEquals(4, tabs.getAdapter().getCount());
        assertEquals("Daftar Bacaan", tabs.getAdapter().getPageTitle(1));

        RecyclerView reading = list(tabs, 0, R.id.list);
        // Comparing whole title lists checks order as well as content.
        waitFor("continue reading", () -> texts(reading, R.id.title).equals(List.of("Rumah Kosong di Ujung Jalan", "Senja di Pelabuhan")));
        RecyclerView lists = list(tabs, 1, R.id.rvListMyRak);
        waitFor("her reading lists", () -> texts(lists, R.id.txtRakListKoleksi).equals(List.of("Bacaan Malam")));
        RecyclerView subscribed = list(tabs, 2, R.id.list);
        waitFor("subscribed books", () -> texts(subscribed, R.id.title).equals(List.of("Pedang Cahaya", "Senja di Pelabuhan")));
        RecyclerView purchased = list(tabs, 3, R.id.list);
        waitFor("purchased books", () -> texts(purchased, R.id.title).equals(List.of("Pedang Cahaya")));
    }

    @Test
    public void f02_myReadingLists_deleteOne() {
        signIn("rina", "rahasia123");
        RecyclerView lists = myLists();
        View more = row(lists, 0).findViewById(R.id.imgMoreRak);
        // The more menu shows only on the member's own lists.
        assertEquals("the owner's menu", View.VISIBLE, more.getVisibility());
        more.performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals("Kisah Laut", ((TextView) sheet.findViewById(R.id.txtTitleNameRak)).getText().toString());
        sheet.findViewById(R.id.txtDeleteRak).performClick();
        // Delete asks for confirmation; btnSuccesPopup in the newest dialog confirms it.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnSuccesPopup).performClick();
        waitFor("the list gone", () -> texts(lists, R.id.txtRakListKoleksi).equals(List.of("Simpanan Pribadi")));
        assertFalse(sheet.isShowing());
        synchronized (server.state()) {
            // Only list 1 goes, and lists 2 and 3 remain in their order.
            assertEquals(List.of(2, 3), ids(server.state().readlists));
            assertTrue("its saves go with it", server.state().readlistSaves.isEmpty());
        }
    }

    @Test
    public void f02_aFailedDeleteOnMyProfileEndsItsLoading() {
        signIn("rina", "rahasia123");
        ProfileActivity profile = start(ProfileActivity.class, profileIntent("Rina Lestari", "rina"));
        RecyclerView lists = profileLists(profile);
        row(lists, 0).findViewById(R.id.imgMoreRak).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.txtDeleteRak).performClick();
        // List 1 is removed on the server between opening the confirmation and confirming it, so
        // the delete request fails. The test then checks the error toast and that the profile
        // page's loading dialog was dismissed.
        synchronized (server.state()) {
            server.state().readlists.removeIf(r -> r.id == 1);
        }
        ShadowDialog.getLatestDialog().findViewById(R.id.btnSuccesPopup).performClick();
        waitFor("the error told", () -> "Daftar bacaan tidak ditemukan".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(((BaseFragment) page(profile.findViewById(R.id.viewpager), 0)).dialogLoading().isShowing());
    }

    @Test
    public void f03_openAReadingList() {
        signIn("rina", "rahasia123");
        RecyclerView lists = myLists();
        row(lists, 0).performClick();
        FrameLayoutAcitivity screen = follow(main, FrameLayoutAcitivity.class);
        // The host screen takes the list's name as its action bar title.
        assertEquals("Kisah Laut", screen.getSupportActionBar().getTitle());
        RecyclerView books = screen.findViewById(R.id.rvListBookRak);
        waitFor("the list's books", () -> texts(books, R.id.title).equals(List.of("Senja di Pelabuhan", "Surat untuk Ibu")));
        // Tapping the second book opens it by its url.
        row(books, 1).performClick();
        Intent book = nextStarted(screen);
        assertEquals(BookActivity.class.getName(), book.getComponent().getClassName());
        assertEquals("surat-untuk-ibu", book.getStringExtra("ARG_BOOK_URL"));
    }

    @Test
    public void f04_editNameAndVisibility_removeABook() {
        signIn("rina", "rahasia123");
        RecyclerView lists = myLists();
        row(lists, 0).findViewById(R.id.imgMoreRak).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.txtEditRak).performClick();
        TabLayoutActivity edit = follow(main, TabLayoutActivity.class);
        ViewPager tabs = edit.findViewById(R.id.viewPager);

        // Page 1 of the edit pager holds the list's books; page 0 holds the name and visibility
        // form.
        RecyclerView books = list(tabs, 1, R.id.rvListBookRak);
        waitFor("the list's books", () -> rows(books) == 2);
        row(books, 0).findViewById(R.id.imgRemoveRakBook).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnSuccesPopup).performClick();
        waitFor("the book removed", () -> texts(books, R.id.title).equals(List.of("Surat untuk Ibu")));
        // After the first book is removed, list 1 keeps only book 5 on the server.
        assertEquals(List.of(5), readlist(1).books);

        View info = page(tabs, 0).getView();
        EditText name = info.findViewById(R.id.etInputRak);
        assertEquals("Kisah Laut", name.getText().toString());
        // A blank name is refused by the server. The loading dialog closes, the screen stays open
        // and the stored name is unchanged.
        name.setText("  ");
        edit.findViewById(R.id.txtSimpanEdit).performClick();
        waitFor("the server's refusal", () -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(edit.isFinishing());
        assertEquals("Kisah Laut", readlist(1).name);

        name.setText("Kisah Laut Selatan");
        // This radio button stores the visibility as "pribadi". A successful save finishes the
        // edit screen.
        info.findViewById(R.id.rbHanysaya).performClick();
        edit.findViewById(R.id.txtSimpanEdit).performClick();
        waitFor("the edit saved", edit::isFinishing);
        assertEquals("Kisah Laut Selatan", readlist(1).name);
        assertEquals("pribadi", readlist(1).type);
    }

    @Test
    public void f04_editScreenOutlivesARecreate() {
        signIn("rina", "rahasia123");
        row(myLists(), 0).findViewById(R.id.imgMoreRak).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.txtEditRak).performClick();
        // A controller builds the screen from the intent the menu started, so it can be recreated.
        // Afterwards the fragments are looked up again by class on the new instance from
        // edit.get().
        ActivityController<TabLayoutActivity> edit = Robolectric.buildActivity(TabLayoutActivity.class, nextStarted(main)).setup();
        edit.recreate();
        waitFor("the info page", () -> fragment(edit.get(), EditRakFragment.class).getView() != null);
        EditText name = fragment(edit.get(), EditRakFragment.class).getView().findViewById(R.id.etInputRak);
        assertEquals("Kisah Laut", name.getText().toString());
        waitFor("the list's books", () -> rows(fragment(edit.get(), BookListRakFragment.class).getView().findViewById(R.id.rvListBookRak)) == 2);
    }

    @Test
    public void f05_addABookToAList_orCreateOne() {
        signIn("sari", "sari1234");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookActivity.class);
        intent.putExtra("ARG_BOOK_URL", "surat-untuk-ibu");
        BookActivity page = start(BookActivity.class, intent);
        waitFor("the book", () -> text(page, R.id.txtTitleBook).equals("Surat untuk Ibu"));

        RecyclerView lists = rakDialog(page).findViewById(R.id.rvRakBook);
        // The sheet lists only lists the member owns, here one.
        assertEquals(List.of("Bacaan Malam"), texts(lists, R.id.txtRakList));
        row(lists, 0).findViewById(R.id.checkRak).performClick();
        // The book is appended after the list's existing books 2 and 8.
        waitFor("the book added", () -> readlist(3).books.equals(List.of(2, 8, 5)));
        waitFor("the toast", () -> (page.getString(R.string.text_done_addrakbook) + " Bacaan Malam").equals(ShadowToast.getTextOfLatestToast()));

        RecyclerView again = rakDialog(page).findViewById(R.id.rvRakBook);
        row(again, 0).findViewById(R.id.checkRak).performClick();
        // Adding the same book again is refused, and the server's message is shown as the toast.
        waitFor("the server's refusal", () -> "Cerita sudah ada di Bacaan Malam".equals(ShadowToast.getTextOfLatestToast()));

        // The newest dialog is then the create form on the same sheet. An empty name is rejected
        // with a field error on the name input.
        Dialog create = ShadowDialog.getLatestDialog();
        EditText name = create.findViewById(R.id.etNameRakBook);
        create.findViewById(R.id.btnCreateRakBook).performClick();
        assertEquals("Nama daftar bacaan kosong", String.valueOf(name.getError()));
        name.setText("Favorit");
        create.findViewById(R.id.btnCreateRakBook).performClick();
        waitFor("the new list", () -> !create.isShowing());
        // The new list gets id 4, belongs to member 4 and starts with the open book, 5.
        State.Readlist made = readlist(4);
        assertEquals("Favorit", made.name);
        assertEquals(4, made.memberId);
        assertEquals(List.of(5), made.books);
    }

    @Test
    public void f06_saveSomeoneElsesList() {
        signIn("sari", "sari1234");
        Intent intent = profileIntent("Rina Lestari", "rina");
        ProfileActivity profile = start(ProfileActivity.class, intent);
        RecyclerView lists = profileLists(profile);
        // On another member's profile, rows show the save button instead of the more menu.
        assertEquals("only the owner's lists have the menu", View.GONE, row(lists, 0).findViewById(R.id.imgMoreRak).getVisibility());
        TextView save = row(lists, 0).findViewById(R.id.btnSaveRakProfile);
        assertEquals(View.VISIBLE, save.getVisibility());
        save.performClick();
        // A save is stored as the pair member 4, list 1.
        waitFor("the save kept", () -> saved(4, 1));
        waitFor("the toast", () -> (profile.getString(R.string.text_addrak_bookuser_profile) + " Kisah Laut").equals(ShadowToast.getTextOfLatestToast()));
        save.performClick();
        waitFor("already saved", () -> (profile.getString(R.string.text_done_addrakbook) + "Kisah Laut").equals(ShadowToast.getTextOfLatestToast()));

        // A fresh profile screen reads the saved state from the server and shows the button
        // disabled with its saved label.
        RecyclerView again = profileLists(start(ProfileActivity.class, intent));
        TextView saved = row(again, 0).findViewById(R.id.btnSaveRakProfile);
        assertEquals("Sudah disimpan", saved.getText().toString());
        assertFalse(saved.isEnabled());
    }

    // ---- helpers

    /** The library tab's pager, reached through the main screen's bottom navigation. */
    private ViewPager libraryTab() {
        // Starts a new main screen on every call and replaces the field. Selecting the library
        // item swaps fragments, so the wait scans for a visible BookTabFragment; the one-element
        // array lets the lambda hand it out.
        main = start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        ((BottomNavigationView) main.findViewById(R.id.botomNav)).setSelectedItemId(R.id.library);
        BookTabFragment[] tab = new BookTabFragment[1];
        waitFor("the library tab", () -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof BookTabFragment && f.isVisible()) tab[0] = (BookTabFragment) f;
            return tab[0] != null;
        });
        return tab[0].getView().findViewById(R.id.viewpager);
    }

    private RecyclerView myLists() {
        RecyclerView lists = list(libraryTab(), 1, R.id.rvListMyRak);
        // At least one row is needed because callers take row 0.
        waitFor("the reading lists", () -> rows(lists) > 0);
        return lists;
    }

    private static RecyclerView profileLists(ProfileActivity profile) {
        ViewPager pager = profile.findViewById(R.id.viewpager);
        // Checks in order that the adapter is set, has pages and has page 0's view, since page 0
        // holds the reading lists and each step may lag the last.
        waitFor("the profile's pages", () -> pager.getAdapter() != null && pager.getAdapter().getCount() > 0
                && page(pager, 0).getView() != null);
        View about = page(pager, 0).getView();
        RecyclerView lists = about.findViewById(R.id.listMyRak);
        waitFor("the profile's reading lists", () -> rows(lists) > 0);
        return lists;
    }

    /** Taps "add to reading list" on the book page and returns the sheet it opens. */
    private static Dialog rakDialog(BookActivity page) {
        // The dialog from before the tap is kept, so the wait needs a different one that holds
        // rvRakBook and is showing; a sheet left from an earlier tap does not match.
        Dialog before = ShadowDialog.getLatestDialog();
        page.findViewById(R.id.cardAddRak).performClick();
        waitFor("the reading-list sheet", () -> ShadowDialog.getLatestDialog() != before
                && ShadowDialog.getLatestDialog().findViewById(R.id.rvRakBook) != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    private static RecyclerView list(ViewPager pager, int position, int id) {
        // Pager pages attach their views later, so the lookup waits for the page's view before
        // searching it for the id.
        waitFor("page " + position, () -> page(pager, position).getView() != null);
        return page(pager, position).getView().findViewById(id);
    }

    private static State.Readlist readlist(int id) {
        synchronized (server.state()) {
            // Returns the server's own object for the id, so later reads see its current fields,
            // or null when no list has that id.
            for (State.Readlist r : server.state().readlists) if (r.id == id) return r;
            return null;
        }
    }

    private static List<Integer> ids(List<State.Readlist> lists) {
        List<Integer> out = new ArrayList<>();
        // Keeps the lists' order, so a comparison with List.of checks order too.
        for (State.Readlist r : lists) out.add(r.id);
        return out;
    }

    private static boolean saved(int member, int list) {
        synchronized (server.state()) {
            // Saves are pairs of member id then list id; the check runs under the lock like the
            // other state reads.
            return server.state().readlistSaves.stream().anyMatch(p -> p[0] == member && p[1] == list);
        }
    }
}
