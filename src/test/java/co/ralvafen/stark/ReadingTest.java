/*
 * Covers the book page, the chapter lists and both chapter readers, the scrolling
 * DetailChapterChaceActivity and the pager ReadBookActivity. It also covers reading settings,
 * audio, likes, sharing, premium purchases and an author's chapter actions. Each test signs a
 * member in where needed, drives the screens with clicks, and waits with waitFor for asynchronous
 * answers. It checks the views on screen and the server's records, reading those under the state
 * object's lock through held or synchronized blocks. A @Before step empties the Realm chapter
 * cache, so every test starts with no cached chapters. The helpers at the end locate the reader's
 * own views, the current page, shown dialogs and menu items, and build a fourteen-chapter book or
 * a paid top-up when a test needs one.
 */
package co.ralvafen.stark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.Parcel;
import android.provider.Settings;
import android.text.Selection;
import android.text.Spannable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.util.DataSource;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import backend.State;
import co.ralvafen.stark.adapter.AdapterDetailChapter;
import co.ralvafen.stark.adapter.AdapterlistVertikalPagination;
import co.ralvafen.stark.component.dialog.RefillCreditDialog;
import co.ralvafen.stark.db.Transcation;
import co.ralvafen.stark.model.ResultPostTopUp;
import co.ralvafen.stark.model.modelbookaudiostory.ChapterDetailNew;
import co.ralvafen.stark.network.Connection;
import co.ralvafen.stark.ui.activity.AddChapterActivity;
import co.ralvafen.stark.ui.activity.BookActivity;
import co.ralvafen.stark.ui.activity.ListChapterActivity;
import co.ralvafen.stark.ui.activity.ListChapterNewActivity;
import co.ralvafen.stark.ui.activity.LoginActivity;
import co.ralvafen.stark.ui.activity.MainActivity;
import co.ralvafen.stark.ui.activity.detailchapter.DetailChapterChaceActivity;
import co.ralvafen.stark.ui.activity.quote.ShareQuotesActivity;
import co.ralvafen.stark.ui.fragment.BookDescriptionFragment;
import co.ralvafen.stark.ui.fragment.ChapterListFragment;
import co.ralvafen.stark.ui.fragment.RecomandedBookFragment;
import co.ralvafen.stark.util.Constant;
import co.ralvafen.stark.views.books.readBook.ChapterListActivity;
import co.ralvafen.stark.views.books.readBook.ChapterListBottomSheet;
import co.ralvafen.stark.views.books.readBook.ReadBookActivity;
import co.ralvafen.stark.views.books.readBook.ReadBookAdapter;
import io.realm.Realm;
import org.parceler.Parcels;
import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/** C01-C13, C16: the book page, chapter lists and the readers. */
public class ReadingTest extends AppTest {
    /**
     * Robolectric's application context, used for intents, strings, settings and the API
     * connection.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void emptyChapterCache() {
        // Deletes everything in the default Realm so that chapters cached by an earlier test
        // cannot change what a reader loads or what Transcation.getChapterList counts.
        Realm.getDefaultInstance().executeTransaction(Realm::deleteAll);
    }

    @Test
    public void c01_bookPageShowsDetailsStatusAndTags_andReportsTheBook() {
        signIn("budi", "budi1234");
        BookActivity page = bookPage("senja-di-pelabuhan", "Senja di Pelabuhan");
        // The book page's author line, read once the page has loaded.
        assertEquals("Rina Lestari", text(page, R.id.txtAuthorBook));
        View about = fragment(page, BookDescriptionFragment.class).getView();
        assertEquals("Bersambung", ((TextView) about.findViewById(R.id.status)).getText().toString());
        assertEquals("Romansa", ((TextView) about.findViewById(R.id.kategori)).getText().toString());
        // The about tab lists the book's two tags.
        assertEquals(2, rows(about.findViewById(R.id.recyclerViewTag)));

        // The more button opens a popup menu; the item with id 2 is then invoked directly, which
        // opens the report window.
        page.findViewById(R.id.imgMoreBook).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(2));
        // The report form is a popup window, found as the latest one the application shadow
        // recorded.
        View report = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) report.findViewById(R.id.etReportBook)).setText("Cerita ini menjiplak");
        report.findViewById(R.id.btnReportBook).performClick();
        // The server records reports on its own thread, so the count is read under the state's
        // lock.
        waitFor("the report", () -> held(() -> server.state().reports.size() == 1));
        // One lock held over several reads, so they see the same report.
        synchronized (server.state()) {
            State.Report sent = server.state().reports.get(0);
            // Book 1 is the book reported, and member 2 is budi, the signed-in reporter.
            assertEquals(1, sent.bookId);
            assertEquals(2, sent.memberId);
            assertEquals("Cerita ini menjiplak", sent.text);
        }
    }

    @Test
    public void c02_chapterTabKeepsItsBookAfterAnotherBookPage() {
        signIn("budi", "budi1234");
        // Built through a controller instead of bookPage, so this first page can be paused and
        // resumed around the second one.
        ActivityController<BookActivity> first = Robolectric.buildActivity(BookActivity.class, intent(BookActivity.class)
                .putExtra("ARG_BOOK_URL", "senja-di-pelabuhan").putExtra("ARG_BOOK_TITLE", "Senja di Pelabuhan")).setup();
        BookActivity page = first.get();
        waitFor("the book page", () -> "Senja di Pelabuhan".equals(text(page, R.id.txtTitleBook)));
        // ChapterListFragment.book is a static field shared by every book page, so opening a
        // second book page replaces it while this one is paused.
        first.pause();
        bookPage("kantor-penuh-tawa", "Kantor Penuh Tawa");
        // On resume, the first page's chapter tab must reload its own book, not the second one.
        first.resume();
        View tab = fragment(page, ChapterListFragment.class).getView();
        RecyclerView list = tab.findViewById(R.id.list);
        // Waits until the list is shown and its spinner hidden, which marks the reload as
        // finished.
        waitFor("the chapter tab reloaded", () -> list.getVisibility() == View.VISIBLE
                && tab.findViewById(R.id.progressList).getVisibility() == View.GONE);
        assertEquals(3, rows(list));
        clickRow(list, 0);
        // Row 0 must open chapter 101, the first chapter of this page's book, not a chapter of the
        // book opened second.
        assertEquals("101", nextStarted(page).getStringExtra("ARG_CHAPTER_ID"));
    }

    @Test
    public void c02_chapterTabAndAllChaptersOpenTheChosenChapter() {
        signIn("budi", "budi1234");
        BookActivity page = bookPage("rumah-kosong-di-ujung-jalan", "Rumah Kosong di Ujung Jalan");
        // Chapter 2 of this book is read through the chapter tab; its text must appear.
        DetailChapterChaceActivity reader = readFromChapterTab(page, 2);
        assertTrue(pageText(reader).contains("Tengah malam"));

        // The more button opens the list of all chapters.
        page.findViewById(R.id.btnMore).performClick();
        ListChapterActivity all = follow(page, ListChapterActivity.class);
        RecyclerView list = all.findViewById(R.id.recyclerView);
        assertEquals(3, rows(list));
        // Row 1 is the second chapter, id 202.
        clickRow(list, 1);
        Intent open = nextStarted(all);
        assertEquals("202", open.getStringExtra("ARG_CHAPTER_ID"));
        // Started by hand from the captured intent, because follow was already used for the first
        // reader.
        DetailChapterChaceActivity listener = Robolectric.buildActivity(DetailChapterChaceActivity.class, open).setup().get();
        waitFor("the audio chapter", () -> title(listener).equals("Bab 2"));
        // Chapter 202 is an audio chapter, so the reader shows its player dialog.
        assertTrue(audioDialog().isShowing());
    }

    @Test
    public void c02_allChaptersLockOnlyThePremiumChapterNotBought() {
        signIn("budi", "budi1234");
        BookActivity page = bookPage("senja-di-pelabuhan", "Senja di Pelabuhan");
        page.findViewById(R.id.btnMore).performClick();
        RecyclerView list = follow(page, ListChapterActivity.class).findViewById(R.id.recyclerView);
        // Row 0 is free, so it has no lock; row 2 is a premium chapter budi has not bought, so it
        // shows one.
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.lock).getVisibility());
        assertEquals(View.VISIBLE, row(list, 2).findViewById(R.id.lock).getVisibility());
    }

    @Test
    public void c02_pagedChapterListsSortAndOpenTheReaders() {
        signIn("budi", "budi1234");
        BookActivity page = bookPage("senja-di-pelabuhan", "Senja di Pelabuhan");

        // ChapterListFragment.book was filled by the book page opened above, so this order of
        // steps is needed; the book is wrapped with Parceler to travel in the intent.
        ListChapterNewActivity paged = start(ListChapterNewActivity.class, new Intent(app, ListChapterNewActivity.class)
                .putExtra("ARG_BOOK", Parcels.wrap(ChapterListFragment.book)));
        RecyclerView list = paged.findViewById(R.id.rvListChapter);
        // At least three rows are loaded; paging may add more later.
        waitFor("the paged chapters", () -> rows(list) >= 3);
        AdapterlistVertikalPagination rowsShown = (AdapterlistVertikalPagination) list.getAdapter();
        // The first tap reverses the order so the last chapter, "Mercusuar", leads; the second tap
        // restores the first chapter to the top.
        paged.findViewById(R.id.imgSort).performClick();
        assertEquals("Mercusuar", rowsShown.getItem(0).getChapterName());
        paged.findViewById(R.id.imgSort).performClick();
        assertEquals("Kapal Terakhir", rowsShown.getItem(0).getChapterName());

        // Starts the Kotlin chapter list through its companion, with the same static book.
        ChapterListActivity.Companion.startActivity(page, ChapterListFragment.book);
        ChapterListActivity chapters = follow(page, ChapterListActivity.class);
        RecyclerView rv = chapters.findViewById(R.id.rvChapterList);
        waitFor("the chapter list", () -> rows(rv) == 3);
        // Selects the second chapter, index 1.
        chapters.itemSelected(1);
        // Selecting must not leave a Realm transaction open on this thread.
        assertFalse(Realm.getDefaultInstance().isInTransaction());
        ReadBookActivity reader = follow(chapters, ReadBookActivity.class);
        // The pager reader opens at the chosen chapter.
        waitFor("chapter 2 in the pager", () -> "Surat dari Seberang".equals(pagerTitle(reader)));
    }

    @Test
    public void c03_recommendedBooksOpenTheirBookPage() {
        // No sign-in: recommendations are shown to guests too.
        BookActivity page = bookPage("rumah-kosong-di-ujung-jalan", "Rumah Kosong di Ujung Jalan");
        View tab = fragment(page, RecomandedBookFragment.class).getView();
        RecyclerView list = tab.findViewById(R.id.recyclerView);
        // This book has exactly one recommendation, misteri-kamar-13.
        waitFor("recommendations", () -> rows(list) == 1);
        clickRow(list, 0);
        Intent open = nextStarted(page);
        assertEquals(BookActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("misteri-kamar-13", open.getStringExtra("ARG_BOOK_URL"));
    }

    @Test
    public void c04_readAChapter_thenTheNextOne_fromTheChapterCache() {
        signIn("budi", "budi1234");
        DetailChapterChaceActivity reader = readFromChapterTab(bookPage("senja-di-pelabuhan", "Senja di Pelabuhan"), 1);
        assertTrue(pageText(reader).contains("Laras duduk di ujung dermaga"));
        // The author's chapter menu stays hidden for a reader who is not the author; compare c16.
        assertEquals(View.GONE, own(reader, R.id.imgMoreDetail).getVisibility());
        // Opening a chapter cached all three chapters of book 1 in Realm.
        assertEquals(3, Transcation.getChapterList(1).size());

        // The next chapter comes from the cache, so its title and text change in place.
        own(reader, R.id.llBabNext).performClick();
        waitFor("chapter 2", () -> title(reader).equals("Bab 2"));
        assertTrue(pageText(reader).contains("Sebuah surat tiba"));
    }

    @Test
    public void c04_nextFromTheLastCachedChapterOpensTheNextPagesChapter() {
        // Fourteen chapters: the first page of 10 ends at chapter 10.
        int book = bookOfFourteenChapters();
        signIn("budi", "budi1234");
        // Row 10 of the chapter tab is chapter 10, the last cached chapter.
        DetailChapterChaceActivity reader = readFromChapterTab(bookPage("cerita-tambahan-" + book, "Cerita Tambahan " + book), 10);
        // Next from chapter 10 needs chapter 11, which is on the server's next page.
        own(reader, R.id.llBabNext).performClick();
        waitFor("chapter 11", () -> title(reader).equals("Bab 11") && ownNotLoading(reader));
        assertTrue(pageText(reader).contains("Isi hari ke-11"));
        // Chapter ids are book * 100 + index, so if the book were 7 the request would be for
        // chapter 711; exactly one such request means it is fetched once, not repeatedly.
        assertEquals(1, Collections.frequency(server.requests(), "GET /api/v1/books/" + book + "/chapters/" + (book * 100 + 11)));
    }

    @Test
    public void c04_aChapterKeepsItsCommentSwitchAndVoteThroughAParcel() {
        // A chapter with comments on, a vote_up of "1" and a row status, parsed as the API would
        // send it.
        ChapterDetailNew chapter = new Gson().fromJson("{\"active_comment\":true,\"is_voted\":{\"vote_up\":\"1\"},\"row_status\":true}",
                ChapterDetailNew.class);
        Parcel p = Parcel.obtain();
        // Written to a parcel, then read back through CREATOR.
        chapter.writeToParcel(p, 0);
        // Rewinds to the start; without this, reading would begin at the end of the written data.
        p.setDataPosition(0);
        ChapterDetailNew back = ChapterDetailNew.CREATOR.createFromParcel(p);
        // The comment switch and the vote must survive the round trip.
        assertTrue(back.isActiveComment());
        assertEquals("1", back.getIsVoted().getVoteUp());
    }

    @Test
    public void c04_aGuestTappingAChapterIsSentToSignIn() {
        // No sign-in here, so a chapter tap must send the guest to login.
        BookActivity page = bookPage("senja-di-pelabuhan", "Senja di Pelabuhan");
        RecyclerView list = fragment(page, ChapterListFragment.class).getView().findViewById(R.id.list);
        waitFor("the chapter tab", () -> rows(list) == 3);
        clickRow(list, 0);
        assertEquals(LoginActivity.class.getName(), nextStarted(page).getComponent().getClassName());
    }

    @Test
    public void c04_aLinkToAMissingBookClosesTheLoadingDialog() {
        signIn("budi", "budi1234");
        // Opens the reader by a book slug that no book has.
        DetailChapterChaceActivity reader = start(DetailChapterChaceActivity.class, new Intent(app, DetailChapterChaceActivity.class)
                .putExtra("ARG_URL", "buku-yang-dihapus").putExtra("ARG_INDEX", "1"));
        // The reader's loading dialog must close even though the book never loads.
        waitFor("the loading dialog closed", () -> ownNotLoading(reader));
    }

    @Test
    public void c04_aFailedFirstPageClosesTheContinueProgressDialog() {
        signIn("budi", "budi1234");
        // Book 99 does not exist, and a continue index asks for a later chapter.
        start(DetailChapterChaceActivity.class, new Intent(app, DetailChapterChaceActivity.class)
                .putExtra("ARG_BOOK_ID", "99").putExtra("ARG_INDEX_CONTINUE", "3"));
        // The dialog holding the horizontal progress bar must close after the failed first page.
        waitFor("the progress dialog closed", () -> !shownDialogWith(R.id.progressBarHorizontal).isShowing());
    }

    @Test
    public void c04_previousChapterOnAScreenOpenedByItsBookIdAlone() {
        signIn("budi", "budi1234");
        // Opened with a book id, chapter id and 1-based index only, not through a book page.
        DetailChapterChaceActivity reader = start(DetailChapterChaceActivity.class, new Intent(app, DetailChapterChaceActivity.class)
                .putExtra("ARG_BOOK_ID", "1").putExtra("ARG_CHAPTER_ID", "102").putExtra("ARG_INDEX", "2"));
        // Index 2 shows at position 1 of the pages list, positions being 0-based.
        waitFor("chapter 2", () -> title(reader).equals("Bab 2") && ownNotLoading(reader) && shownPosition(reader) == 1);
        // Previous from chapter 2 must reach chapter 1.
        own(reader, R.id.llBabPrevious).performClick();
        waitFor("chapter 1", () -> title(reader).equals("Bab 1") && ownNotLoading(reader));
    }

    @Test
    public void c04_aContinueIndexOverACachedPageFetchesTheChaptersAfterIt() {
        int book = bookOfFourteenChapters();
        signIn("budi", "budi1234");
        // A first open of the book caches its first page of 10 chapters.
        start(DetailChapterChaceActivity.class, new Intent(app, DetailChapterChaceActivity.class).putExtra("ARG_BOOK_ID", String.valueOf(book)));
        waitFor("the first page cached", () -> Transcation.getChapterList(book).size() == 10);
        // A second open continuing at chapter 5 must fetch the chapters after the cached ones
        // without adding duplicates; see the check below.
        start(DetailChapterChaceActivity.class, new Intent(app, DetailChapterChaceActivity.class)
                .putExtra("ARG_BOOK_ID", String.valueOf(book)).putExtra("ARG_INDEX_CONTINUE", "5"));
        // pages of 5 from here: page 3 holds chapters 11 to 15
        waitFor("chapters 11 to 14 cached once", () -> Transcation.getChapterList(book).size() == 14
                && Transcation.getChapterList(book).stream().map(c -> c.getChapterIndex()).distinct().count() == 14);
    }

    @Test
    public void c05_pagerReaderOpensAtTheContinueChapter_savesWhatIsRead_andAsksBeforeLeaving() {
        signIn("sari", "sari1234");
        // sari continues Senja di Pelabuhan at chapter 2, "Surat dari Seberang".
        ReadBookActivity reader = readFromReadButton("senja-di-pelabuhan", "Senja di Pelabuhan", "Surat dari Seberang");

        // Next chapter, then chapter 103 is recorded as the last one read by member 4 (sari) in
        // book 1.
        reader.findViewById(R.id.llNextChapter).performClick();
        waitFor("chapter 3 saved as read", () -> held(() -> lastRead(4, 1) == 103));
        // The pager now shows chapter 3.
        assertEquals("Mercusuar", pagerTitle(reader));

        // Back asks for confirmation; after yes the screen finishes.
        reader.onBackPressed();
        answerYes(app.getString(R.string.exit_page_confirmation));
        assertTrue(reader.isFinishing());
    }

    @Test
    public void c05_twoTapsOnTheTextHideAndBringBackTheNextChapterButton() {
        signIn("sari", "sari1234");
        ReadBookActivity reader = readFromReadButton("senja-di-pelabuhan", "Senja di Pelabuhan", "Surat dari Seberang");
        View next = reader.findViewById(R.id.llNextChapter);
        assertEquals(View.VISIBLE, next.getVisibility());

        // The page view is looked up again before each tap, because the pager may rebuild it.
        currentPagerPage(reader).findViewById(R.id.tvContent).performClick();
        // One tap on the text hides the next-chapter button; a second tap shows it again.
        assertEquals(View.GONE, next.getVisibility());
        currentPagerPage(reader).findViewById(R.id.tvContent).performClick();
        assertEquals(View.VISIBLE, next.getVisibility());
    }

    @Test
    public void c06_continueReadingOnHomeOpensThePagerAtTheLastChapter() {
        signIn("sari", "sari1234");
        // Built without an intent, as when the app is launched.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = main.findViewById(R.id.listContinueReading);
        // sari has two books in progress; row 1 is Senja di Pelabuhan.
        waitFor("continue reading", () -> rows(list) == 2);
        clickRow(list, 1);
        Intent open = nextStarted(main);
        // The row opens the pager at chapter 102, the last one she read.
        assertEquals("102", open.getStringExtra("chapterIdKey"));
        ReadBookActivity reader = Robolectric.buildActivity(ReadBookActivity.class, open).setup().get();
        waitFor("chapter 2 of Senja di Pelabuhan", () -> "Surat dari Seberang".equals(pagerTitle(reader)));
    }

    @Test
    public void c07_jumpFromTheReadersChapterList() {
        signIn("budi", "budi1234");
        DetailChapterChaceActivity reader = readFromChapterTab(bookPage("senja-di-pelabuhan", "Senja di Pelabuhan"), 1);
        // The bottom chapter button opens a dialog listing the chapters.
        own(reader, R.id.llBottomBab).performClick();
        Dialog chapters = shownDialogWith(R.id.rv_listChapter);
        RecyclerView list = chapters.findViewById(R.id.rv_listChapter);
        assertEquals(3, rows(list));
        // Row 2 jumps to chapter 3 and must close the dialog.
        clickRow(list, 2);
        waitFor("chapter 3", () -> title(reader).equals("Bab 3"));
        assertFalse(chapters.isShowing());
    }

    @Test
    public void c07_jumpFromThePagerReadersChapterSheet() {
        signIn("budi", "budi1234");
        ReadBookActivity reader = readFromReadButton("rumah-kosong-di-ujung-jalan", "Rumah Kosong di Ujung Jalan", "Kunci Berkarat");
        // The chapter menu opens a bottom sheet fragment.
        reader.findViewById(R.id.llChapterMenu).performClick();
        // Waits for both the fragment and its view, since the view is created after the fragment
        // is added.
        waitFor("the chapter sheet", () -> fragmentOrNull(reader, ChapterListBottomSheet.class) != null
                && fragmentOrNull(reader, ChapterListBottomSheet.class).getView() != null);
        RecyclerView list = fragment(reader, ChapterListBottomSheet.class).getView().findViewById(R.id.rvChapterList);
        assertEquals(3, rows(list));
        // Row 2 jumps to chapter 3.
        clickRow(list, 2);
        waitFor("chapter 3", () -> "Pagi yang Sunyi".equals(pagerTitle(reader)));
        // Chapter 203 is recorded as the last one read by member 2 (budi) in book 2.
        waitFor("chapter 3 saved as read", () -> held(() -> lastRead(2, 2) == 203));
    }

    @Test
    public void c07_thePagerReadersChapterSheetOutlivesARecreatedScreen() {
        signIn("budi", "budi1234");
        BookActivity page = bookPage("rumah-kosong-di-ujung-jalan", "Rumah Kosong di Ujung Jalan");
        page.findViewById(R.id.cardBtnRead).performClick();
        // Started through a controller so the screen can be recreated later.
        ActivityController<ReadBookActivity> screen = Robolectric.buildActivity(ReadBookActivity.class, nextStarted(page)).setup();
        waitFor("the pager", () -> "Kunci Berkarat".equals(pagerTitle(screen.get())));
        screen.get().findViewById(R.id.llChapterMenu).performClick();
        // Only the fragment's presence is awaited here, before recreating.
        waitFor("the chapter sheet", () -> fragmentOrNull(screen.get(), ChapterListBottomSheet.class) != null);
        // recreate destroys the activity and builds a new one, so screen.get() returns a new
        // instance from here on.
        screen.recreate();
        // The restored sheet must be found again and get a view on the new screen.
        waitFor("the sheet back", () -> fragmentOrNull(screen.get(), ChapterListBottomSheet.class).getView() != null);
    }

    @Test
    public void c08_readingSettingsApplyAndAreKept() {
        signIn("budi", "budi1234");
        BookActivity page = bookPage("senja-di-pelabuhan", "Senja di Pelabuhan");
        DetailChapterChaceActivity reader = readFromChapterTab(page, 1);
        // The settings button shows the settings panel.
        own(reader, R.id.llBottomSetelan).performClick();
        assertEquals(View.VISIBLE, own(reader, R.id.rlSetelan).getVisibility());

        // Text size in sp, comparable with the size stored in Hawk.
        float before = pageTextSize(reader);
        // Bigger font stores the new size in Hawk; it must be 4 sp above the size shown before.
        own(reader, R.id.btn_biggerFont).performClick();
        float bigger = Hawk.get(Constant.READ_TEXT_FONTSIZE);
        // A 0.5 tolerance absorbs rounding from converting pixels back to sp.
        assertEquals(before + 4, bigger, 0.5f);
        // The black page colour is stored in Hawk as an enum value.
        own(reader, R.id.bg_blackset).performClick();
        assertEquals(AdapterDetailChapter.PageColor.Black, Hawk.get(Constant.READ_TEXT_COLOR_CHACE));
        ((SeekBar) own(reader, R.id.seekbarCahaya)).setProgress(30);
        assertEquals(0.3f, reader.getWindow().getAttributes().screenBrightness, 0.01f);
        ((CompoundButton) own(reader, R.id.checkCahaya)).setChecked(true);
        ((CompoundButton) own(reader, R.id.checkCahaya)).setChecked(false);
        // Turning the system-brightness box off again goes back to the bar's value.
        assertEquals("unchecked, the bar's value again", 0.3f, reader.getWindow().getAttributes().screenBrightness, 0.01f);
        // The light/dark toggle stores true under "BLACK".
        own(reader, R.id.llBottomTerang).performClick();
        assertEquals(Boolean.TRUE, Hawk.get("BLACK"));

        // Opens chapter 1 in a new reader, which must read the stored settings back from Hawk.
        DetailChapterChaceActivity again = readFromChapterTab(page, 1);
        assertEquals(bigger, pageTextSize(again), 0.5f);
        // In dark mode the toggle's label offers the light mode text.
        assertEquals(app.getString(R.string.text_terang), ((TextView) own(again, R.id.txtBottomTerang)).getText().toString());
        assertEquals("an unliked chapter's heart shows on the dark bar", R.drawable.ic_love_white,
                shadowOf(((ImageView) own(again, R.id.imgLoveDetail)).getDrawable()).getCreatedFromResId());
    }

    /**
     * The pager reader's settings panel must open on the first tap, not a second one.
     */
    @Test
    public void c08_pagerReaderSettingsOpenOnTheFirstTap() {
        signIn("budi", "budi1234");
        ReadBookActivity reader = readFromReadButton("rumah-kosong-di-ujung-jalan", "Rumah Kosong di Ujung Jalan", "Kunci Berkarat");
        reader.findViewById(R.id.llSettingMenu).performClick();
        assertEquals(View.VISIBLE, reader.findViewById(R.id.rlSetting).getVisibility());
    }

    @Test
    public void c08_pagerReaderCanFollowTheSystemBrightness() {
        // System brightness 102 on the 0 to 255 scale, which is 0.4 as a window brightness (102 /
        // 255).
        Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 102);
        signIn("budi", "budi1234");
        ReadBookActivity reader = readFromReadButton("rumah-kosong-di-ujung-jalan", "Rumah Kosong di Ujung Jalan", "Kunci Berkarat");
        reader.findViewById(R.id.llSettingMenu).performClick();
        ((CompoundButton) reader.findViewById(R.id.cbBrightness)).setChecked(true);
        // Following the system sets the window to 0.4.
        assertEquals(0.4f, reader.getWindow().getAttributes().screenBrightness, 0.01f);
    }

    @Test
    public void c09_listenToAChaptersAudio() {
        signIn("budi", "budi1234");
        BookActivity page = bookPage("rumah-kosong-di-ujung-jalan", "Rumah Kosong di Ujung Jalan");
        // The book page's audio list holds one chapter.
        RecyclerView audioChapters = page.findViewById(R.id.rvListChapter);
        waitFor("the audio chapters", () -> rows(audioChapters) == 1);
        // The audio file is served by the server at this path.
        String audio = server.url() + "/audio/rumah-kosong-bab-2.mp3";
        // a player started before it has a source fails as on a device instead of playing nothing
        ShadowMediaPlayer[] created = new ShadowMediaPlayer[1];
        // Every player created gets emulated invalid-state behaviour, and its shadow is kept for
        // the state check at the end.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> {
            shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
            created[0] = shadow;
        });
        // Registers the file with a 2000 ms duration and no preparation delay, so the total time
        // shows "0:02".
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(audio)), new ShadowMediaPlayer.MediaInfo(2000, 0));
        clickRow(audioChapters, 0);
        // Built through a controller so the screen can be taken down at the end.
        ActivityController<DetailChapterChaceActivity> screen = Robolectric.buildActivity(DetailChapterChaceActivity.class, nextStarted(page)).setup();
        DetailChapterChaceActivity reader = screen.get();
        waitFor("the audio chapter", () -> title(reader).equals("Bab 2"));
        Dialog player = audioDialog();
        assertTrue(player.isShowing());

        // Play must fetch the chapter's audio list and start the player.
        player.findViewById(R.id.imgPlay).performClick();
        waitFor("the audio playing", () -> "0:02".equals(((TextView) player.findViewById(R.id.txtTotalAudio)).getText().toString()));
        assertTrue(server.requests().contains("GET /api/v1/books/2/chapters/202/audios"));

        // leaving the screen releases the player and stops its progress ticker
        screen.pause().stop().destroy();
        // END is the state after release.
        assertEquals(ShadowMediaPlayer.State.END, created[0].getState());
        // Advances the main looper 300 ms, so any progress update still queued runs after the
        // screen is gone.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
    }

    @Test
    public void c09_thePlayerWithoutAChapterIdOpensTheFirstChapterBeforeAnyIsCached() {
        signIn("budi", "budi1234");
        // Book 2 opened for audio without a chapter id, with the cache empty after @Before.
        DetailChapterChaceActivity reader = start(DetailChapterChaceActivity.class, new Intent(app, DetailChapterChaceActivity.class)
                .putExtra("ARG_BOOK_ID", "2").putExtra("ARG_AUDIO", "audio"));
        // Falls back to chapter 1.
        waitFor("the first chapter", () -> title(reader).equals("Bab 1") && ownNotLoading(reader));
    }

    @Test
    public void c10_likeAChapter_andTakeTheLikeBack() {
        signIn("budi", "budi1234");
        DetailChapterChaceActivity reader = readFromChapterTab(bookPage("senja-di-pelabuhan", "Senja di Pelabuhan"), 1);
        // The heart sends a vote; each vote is stored as [member, chapter], here budi (2) and
        // chapter 101.
        own(reader, R.id.imgLoveDetail).performClick();
        waitFor("the like", () -> held(() -> server.state().votes.size() == 1));
        synchronized (server.state()) {
            assertEquals(2, server.state().votes.get(0)[0]);
            assertEquals(101, server.state().votes.get(0)[1]);
        }
        // The icon changes only after the server answers, so it is polled.
        waitFor("the liked icon", () -> liked(reader));
        // A second tap removes the vote, both on the server and on the icon.
        own(reader, R.id.imgLoveDetail).performClick();
        waitFor("the like taken back", () -> held(() -> server.state().votes.isEmpty()));
        waitFor("the unliked icon", () -> !liked(reader));
    }

    @Test
    public void c11_shareAChapterLink() {
        signIn("budi", "budi1234");
        DetailChapterChaceActivity reader = readFromChapterTab(bookPage("senja-di-pelabuhan", "Senja di Pelabuhan"), 2);
        // Share starts a chooser whose wrapped intent carries the text.
        own(reader, R.id.imgShareDetail).performClick();
        Intent chooser = nextStarted(reader);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The text is URL-encoded, so it is decoded before the checks.
        String text = URLDecoder.decode(share.getStringExtra(Intent.EXTRA_TEXT), StandardCharsets.UTF_8);
        assertTrue(text, text.contains("Senja di Pelabuhan"));
        // The link for chapter 2 of the book is the book URL followed by "/2".
        assertTrue(text, text.contains(Constant.BASE_BOOK_URL + "senja-di-pelabuhan/2"));
    }

    @Test
    public void c12_shareAQuoteFromSelectedText() {
        signIn("budi", "budi1234");
        DetailChapterChaceActivity reader = readFromChapterTab(bookPage("senja-di-pelabuhan", "Senja di Pelabuhan"), 1);
        TextView text = currentPage(reader).findViewById(R.id.textChapter);
        // Selects the first 11 characters, "Laras duduk".
        Selection.setSelection((Spannable) text.getText(), 0, 11);
        // The selection callback is called directly, with a PopupMenu's menu as its Menu, to act
        // as the action mode starting.
        text.getCustomSelectionActionModeCallback().onCreateActionMode(null, new PopupMenu(reader, text).getMenu());
        // The quote bar appears while text is selected.
        assertEquals(View.VISIBLE, own(reader, R.id.rlQuotes).getVisibility());
        own(reader, R.id.btnQuotes).performClick();
        Intent open = nextStarted(reader);
        // The quote screen gets the selected text, the book title and the author's name.
        assertEquals("Laras duduk", open.getStringExtra("quote"));
        assertEquals("Senja di Pelabuhan", open.getStringExtra("book"));
        assertEquals("Rina Lestari", open.getStringExtra("username"));

        ShareQuotesActivity quote = Robolectric.buildActivity(ShareQuotesActivity.class, open).setup().get();
        // The quote is shown in double quotes.
        assertEquals("\"Laras duduk\"", text(quote, R.id.txtQuote));
        // Sharing a quote sends a PNG image as a stream.
        quote.findViewById(R.id.llSharePost).performClick();
        Intent share = nextStarted(quote).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/png", share.getType());
        assertNotNull(share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void c13_buyAPremiumChapter_refusedWithoutCoins_thenBoughtAfterATopUp() {
        // dimas is member 6 with 5 coins, and this book's chapter 2 costs 15.
        signIn("dimas", "dimas1234");
        DetailChapterChaceActivity reader = readFromChapterTab(bookPage("surat-untuk-ibu", "Surat untuk Ibu"), 2);
        assertEquals(View.VISIBLE, own(reader, R.id.buy_chapter).getVisibility());
        assertEquals("15 Coin", ((TextView) own(reader, R.id.tv_coins)).getText().toString());
        // A locked chapter shows no text.
        assertEquals("", pageText(reader));

        // With too few coins, answering yes opens the top-up screen instead of buying.
        own(reader, R.id.btn_buyChapter).performClick();
        answerYes(app.getString(R.string.buy_chapter_warning));
        Intent topUp = nextStarted(reader);
        assertEquals(RefillCreditDialog.class.getName(), topUp.getComponent().getClassName());
        synchronized (server.state()) {
            // Nothing was charged and no purchase was recorded for member 6.
            assertEquals(5, server.state().members.get(6).credit);
            assertTrue(server.state().purchases.stream().noneMatch(p -> p[0] == 6));
        }

        // Top-up package "4"; the final check shows it adds 50 coins.
        payForCoins("4");
        own(reader, R.id.btn_buyChapter).performClick();
        answerYes(app.getString(R.string.buy_chapter_warning));
        // The purchase is recorded as [member, chapter]: member 6, chapter 502.
        waitFor("the purchase", () -> held(() -> server.state().purchases.stream().anyMatch(p -> p[0] == 6 && p[1] == 502)));
        waitFor("the buy box gone", () -> own(reader, R.id.buy_chapter).getVisibility() == View.GONE);
        waitFor("the bought chapter's text", () -> pageText(reader).contains("Bu, hari ini aku belajar"));
        synchronized (server.state()) {
            // Coins after the purchase: 5 + 50 - 15 = 40.
            assertEquals(5 + 50 - 15, server.state().members.get(6).credit);
        }
    }

    @Test
    public void c13_pagerReaderRefusesAPurchaseWithoutCoins_thenShowsTheBoughtChapter() {
        signIn("dimas", "dimas1234");
        ReadBookActivity reader = readFromReadButton("surat-untuk-ibu", "Surat untuk Ibu", "Surat Pertama");
        // The pager reader reaches chapter 2, the premium one, via next.
        reader.findViewById(R.id.llNextChapter).performClick();
        waitFor("chapter 2", () -> "Surat Kedua".equals(pagerTitle(reader)));
        View locked = currentPagerPage(reader);
        // The locked page shows the premium box.
        assertEquals(View.VISIBLE, locked.findViewById(R.id.llPremium).getVisibility());

        locked.findViewById(R.id.btnPremium).performClick();
        answerYes(app.getString(R.string.buy_chapter_warning));
        // The pager reader shows a refusal dialog instead of opening the top-up screen.
        waitFor("the refusal", () -> dialogShows("Koin kamu tidak cukup"));
        synchronized (server.state()) {
            assertEquals(5, server.state().members.get(6).credit);
            assertTrue(server.state().purchases.stream().noneMatch(p -> p[0] == 6));
        }

        payForCoins("4");
        // The page view is looked up again after the top-up, since the pager may have rebuilt it.
        currentPagerPage(reader).findViewById(R.id.btnPremium).performClick();
        answerYes(app.getString(R.string.buy_chapter_warning));
        waitFor("the purchase", () -> held(() -> server.state().purchases.stream().anyMatch(p -> p[0] == 6 && p[1] == 502)));
        // After buying, the same page shows the chapter's text.
        waitFor("the bought chapter's text", () -> ((TextView) currentPagerPage(reader).findViewById(R.id.tvContent)).getText()
                .toString().contains("Bu, hari ini aku belajar"));
    }

    @Test
    public void c16_authorUnpublishesPublishesEditsAndDeletesAChapterWhileReading() {
        // rina is the book's author, so the chapter menu is shown.
        signIn("rina", "rahasia123");
        DetailChapterChaceActivity reader = readFromChapterTab(bookPage("senja-di-pelabuhan", "Senja di Pelabuhan"), 1);
        View more = own(reader, R.id.imgMoreDetail);
        assertEquals(View.VISIBLE, more.getVisibility());

        // Each menu action is invoked through the popup's listener; unpublishing sets published to
        // false on chapter 101.
        chapterAction(reader, R.id.unpublish_chapter);
        waitFor("the chapter unpublished", () -> held(() -> !server.state().chapter(101).published));
        // The popup must now offer publish; polled because the menu changes after the answer.
        waitFor("the publish item", () -> menuItemVisible(reader, R.id.publish_chapter));
        chapterAction(reader, R.id.publish_chapter);
        waitFor("the chapter published", () -> held(() -> server.state().chapter(101).published));

        chapterAction(reader, R.id.edit_chapter);
        // Edit opens the chapter editor with the chapter's detail as a parcel.
        Intent edit = nextStarted(reader);
        assertEquals(AddChapterActivity.class.getName(), edit.getComponent().getClassName());
        assertNotNull(edit.getParcelableExtra("ARG_CHAPTER_DETAIL_NEW"));
        AddChapterActivity editor = start(AddChapterActivity.class, edit);
        ((EditText) editor.findViewById(R.id.title)).setText("Kapal Pulang");
        // WritingTest.type puts the HTML into the editor view.
        WritingTest.type(editor.findViewById(R.id.editor), "<p>Kapal ayah Laras akhirnya merapat.</p>");
        // Publishing from the editor saves the edit and finishes it.
        shadowOf(editor).clickMenuItem(R.id.publish);
        waitFor("the edit saved", editor::isFinishing);
        // Delivers the editor's result code and data to the reader as the result of the edit
        // intent.
        shadowOf(reader).receiveResult(edit, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        // The reader shows the new title and text on its current page.
        waitFor("the edited chapter", () -> "Kapal Pulang".equals(((TextView) currentPage(reader).findViewById(R.id.titleChapter)).getText().toString())
                && pageText(reader).contains("Kapal ayah Laras akhirnya merapat."));

        // Delete asks for confirmation, removes chapter 101 on the server and closes the reader.
        chapterAction(reader, R.id.delete_chapter);
        answerYes(app.getString(R.string.delete_chapter_detail));
        waitFor("the chapter deleted", () -> held(() -> server.state().chapter(101) == null));
        waitFor("the reader closed", reader::isFinishing);
    }

    // ---- helpers

    /** A new book with chapters 1 to 14 ("Hari ke-N"): more than one page of 10. */
    private static int bookOfFourteenChapters() {
        // HomeTest.addBooks(1, false) adds one book and returns its id; the book already has
        // chapter 1, so the loop adds 2 to 14.
        int book = HomeTest.addBooks(1, false);
        // The server's book records are written under the same lock used for reads.
        synchronized (server.state()) {
            for (int i = 2; i <= 14; i++) {
                State.Chapter c = new State.Chapter();
                // Ids are book * 100 + index, so if the book were 7, chapter 14 would be 714.
                c.id = book * 100 + i;
                c.index = i;
                c.name = "Hari ke-" + i;
                c.content = "Isi hari ke-" + i;
                server.state().books.get(book).chapters.add(c);
            }
        }
        return book;
    }

    /** Taps the book page's read button and waits for the pager reader to show the chapter. */
    private ReadBookActivity readFromReadButton(String url, String title, String chapter) {
        BookActivity page = bookPage(url, title);
        // The read button opens the pager at the member's continue chapter, or the first one.
        page.findViewById(R.id.cardBtnRead).performClick();
        ReadBookActivity reader = follow(page, ReadBookActivity.class);
        waitFor(chapter + " in the pager", () -> chapter.equals(pagerTitle(reader)));
        return reader;
    }

    /** Taps a chapter (0-based row) in the book page's chapter tab and waits for the reader to load it. */
    private DetailChapterChaceActivity readFromChapterTab(BookActivity page, int index) {
        RecyclerView list = fragment(page, ChapterListFragment.class).getView().findViewById(R.id.list);
        // index is 1-based, so at least index rows must be loaded.
        waitFor("the chapter tab", () -> rows(list) >= index);
        // Scrolls first so the row has a view that clickRow can tap.
        list.scrollToPosition(index - 1);
        clickRow(list, index - 1);
        DetailChapterChaceActivity reader = follow(page, DetailChapterChaceActivity.class);
        // the chapter's text comes with the chapter list, which can answer after the chapter's detail
        waitFor("chapter " + index, () -> title(reader).equals("Bab " + index) && ownNotLoading(reader) && shownPosition(reader) == index - 1);
        return reader;
    }

    private static boolean ownNotLoading(DetailChapterChaceActivity reader) {
        // The reader's loading dialog is closed.
        return !reader.dialogLoading().isShowing();
    }

    /** A view of the reader screen itself (the chapter pages reuse some of its ids). */
    private static View own(Activity reader, int id) {
        // Searches the siblings of the pages list under its parent, skipping the list itself, so
        // an id reused inside a chapter page is not matched; the first match in child order wins.
        RecyclerView pages = reader.findViewById(R.id.rvListDetailChace);
        ViewGroup root = (ViewGroup) pages.getParent();
        for (int i = 0; i < root.getChildCount(); i++) {
            View child = root.getChildAt(i);
            if (child == pages) continue;
            View found = child.findViewById(id);
            if (found != null) return found;
        }
        throw new AssertionError("no view " + id);
    }

    static String title(DetailChapterChaceActivity reader) {
        return ((TextView) own(reader, R.id.txtTitleDetail)).getText().toString();
    }

    private static View currentPage(DetailChapterChaceActivity reader) {
        // The page view at the shown position; null if that position has no view laid out.
        return ((RecyclerView) reader.findViewById(R.id.rvListDetailChace)).getLayoutManager().findViewByPosition(shownPosition(reader));
    }

    static int shownPosition(DetailChapterChaceActivity reader) {
        RecyclerView pages = reader.findViewById(R.id.rvListDetailChace);
        // rows is called for what it does to the list before the position is read; its count is
        // dropped.
        rows(pages);
        // RecyclerView.NO_POSITION (-1) when no item is visible.
        return ((LinearLayoutManager) pages.getLayoutManager()).findFirstVisibleItemPosition();
    }

    static String pageText(DetailChapterChaceActivity reader) {
        return ((TextView) currentPage(reader).findViewById(R.id.textChapter)).getText().toString();
    }

    private static float pageTextSize(DetailChapterChaceActivity reader) {
        TextView text = currentPage(reader).findViewById(R.id.textChapter);
        // Pixels divided by scaledDensity give sp, the unit stored in Hawk.
        return text.getTextSize() / text.getResources().getDisplayMetrics().scaledDensity;
    }

    private static View currentPagerPage(ReadBookActivity reader) {
        ViewPager pager = reader.findViewById(R.id.vpReadChapter);
        // Null while the pager has no pages; pagerTitle then returns null, and the "x".equals(...)
        // checks stay false instead of throwing.
        if (pager.getAdapter() == null || pager.getAdapter().getCount() == 0) return null;
        // The fragment's view can still be null if the page has not been created yet.
        return ((ReadBookAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
    }

    static String pagerTitle(ReadBookActivity reader) {
        View page = currentPagerPage(reader);
        return page == null ? null : ((TextView) page.findViewById(R.id.tvTitle)).getText().toString();
    }

    /** Whether a shown dialog holds a text view with this text. */
    private static boolean dialogShows(String text) {
        // Only dialogs still showing count, since the shadow keeps every dialog shown so far.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.getWindow() != null && holds(d.getWindow().getDecorView(), text)) return true;
        }
        return false;
    }

    private static boolean holds(View view, String text) {
        // Depth-first search for a text view whose whole text equals the given text.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) if (holds(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    private static Dialog audioDialog() {
        // The audio player dialog is the one holding the total-time label.
        return shownDialogWith(R.id.txtTotalAudio);
    }

    private static Dialog shownDialogWith(int id) {
        // Returns the first recorded dialog holding the view, which may already be dismissed;
        // callers check isShowing themselves.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.findViewById(id) != null) return d;
        throw new AssertionError("no dialog with view " + id);
    }

    private static void chapterAction(DetailChapterChaceActivity reader, int item) {
        // Opens the chapter popup, then invokes its listener with the chosen item directly.
        own(reader, R.id.imgMoreDetail).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(item));
    }

    private static boolean menuItemVisible(DetailChapterChaceActivity reader, int item) {
        // Opens the popup on each call, so polling with waitFor sees a menu built from the latest
        // chapter state.
        own(reader, R.id.imgMoreDetail).performClick();
        return ShadowPopupMenu.getLatestPopupMenu().getMenu().findItem(item).isVisible();
    }

    private static <F extends Fragment> F fragmentOrNull(AppCompatActivity activity, Class<F> type) {
        // Looks only at top-level fragments, which is where the bottom sheet is added.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        return null;
    }

    /** Waits for a question (an AlertDialog whose message starts with the text) and answers yes. */
    private static void answerYes(String message) {
        // Matches by prefix, since the dialog's message may go on after the given text.
        waitFor("the question " + message, () -> {
            AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
            return d != null && d.isShowing() && String.valueOf(shadowOf(d).getMessage()).startsWith(message);
        });
        // Taps yes on the latest alert dialog.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the main-looper work posted by the click before the caller continues.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int lastRead(int memberId, int bookId) {
        State.Reading r = server.state().reading(memberId, bookId);
        // The last chapter id recorded for the member in the book, or 0 when there is none;
        // callers wrap it in held.
        return r == null || r.chapterIds.isEmpty() ? 0 : r.chapterIds.get(r.chapterIds.size() - 1);
    }

    /** Reads the stand-in's state under its lock. */
    private static boolean held(BooleanSupplier condition) {
        // The server's state is changed from its own thread, so reads take the same lock.
        synchronized (server.state()) {
            return condition.getAsBoolean();
        }
    }

    private static boolean liked(DetailChapterChaceActivity reader) {
        // A liked chapter shows the red heart drawable.
        return shadowOf(((ImageView) own(reader, R.id.imgLoveDetail)).getDrawable()).getCreatedFromResId() == R.drawable.ic_favorite_red_24dp;
    }

    /** Orders coins through the app's own top-up call and has the stand-in mark the order paid. */
    private void payForCoins(String creditId) {
        boolean[] done = new boolean[1];
        // Orders package creditId through the app's own API call.
        Connection.getInstance(app).getAPI().postTopupNew("2", "081234567890", "1", creditId, new Callback<ResultPostTopUp>() {
            @Override
            public void success(ResultPostTopUp result, Response response) {
                done[0] = true;
            }

            @Override
            public void failure(RetrofitError error) {
                // A failed order fails the test with the error's details.
                throw new AssertionError("top-up failed: " + error);
            }
        });
        waitFor("the top-up order", () -> done[0]);
        String invoice;
        synchronized (server.state()) {
            // The invoice of the order just placed is the last top-up recorded.
            invoice = server.state().topups.get(server.state().topups.size() - 1).invoice;
        }
        // markPaid must find the invoice; after that, the member's coins include the package.
        assertTrue(server.markPaid(invoice));
    }
}
