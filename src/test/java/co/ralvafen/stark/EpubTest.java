/*
 * Drives the EPUB reader end to end under Robolectric. Each test signs in, taps the one book on
 * the home screen's continue-reading row, and builds the reader activity from the intent that tap
 * started. It then acts on the reader's views and asserts on what they show and on the mock
 * server's recorded requests and reading state. The setup method runs before every test and must
 * come first: it points the reader's storage at the app's files folder, connects the download
 * service and grants storage permission. The helpers read the page label, tap the page edges and
 * find the list inside a shown bottom sheet.
 */
package co.ralvafen.stark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;


import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import co.ralvafen.stark.ui.activity.MainActivity;
import co.ralvafen.stark.ui.activity.RalvafenApplication;
import co.ralvafen.stark.views.books.readEpub.BookmarkListBottomSheet;
import co.ralvafen.stark.views.books.readEpub.ChapterListBottomSheet;
import co.ralvafen.stark.views.books.readEpub.FontSettingBottomSheet;
import co.ralvafen.stark.views.books.readEpub.ReadEpubActivity;
import co.ralvafen.stark.views.books.readEpub.skyepub.LocalService;
import co.ralvafen.stark.views.books.readEpub.skyepub.SkySetting;

/** C14, C15: the EPUB book on budi's continue-reading row (seed book 6, chapters 601 and 602), in the EPUB reader. */
public class EpubTest extends AppTest {
    /**
     * The request line the mock server records when the book file is fetched. Counting it in
     * server.requests() shows whether the reader downloaded the file or opened the copy it had
     * already stored.
     */
    private static final String EPUB = "GET /epub/legenda-danau-toba.epub";
    /**
     * JUnit 4 makes a new test instance per test method, so this is null when each test starts.
     * openFromHome fills it on first use and reuses it afterward, so a second open in the same
     * test goes through the same home screen.
     */
    private MainActivity main;

    /**
     * Every reader in these tests opens with a storage folder, a connected download service and
     * storage permission already in place, signed in as the member whose continue-reading row
     * holds book 6.
     */
    @Before
    public void signInWithTheReaderService() {
        Application app = RuntimeEnvironment.getApplication();
        // a new process takes its own files folder here; the test sandbox keeps the previous test's
        SkySetting.setStorageDirectory(app.getFilesDir().getAbsolutePath(), app.getString(R.string.app_name));
        // Robolectric connects bindService only to a binder it is given: the download service's own
        LocalService service = Robolectric.setupService(LocalService.class);
        // The binder is registered under the service's component name, so the reader's bindService
        // call connects to this service instance. The closed-reader test later expects exactly one
        // unbound connection from this.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, LocalService.class), service.onBind(new Intent()));
        // Granted up front so that opening a book skips the permission prompt. The permission test
        // denies it again to reach that prompt.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        signIn("budi", "budi1234");
    }

    @Test
    public void c14_openEpubBook_savesTheReadAndResumesThere() {
        ReadEpubActivity reader = openFromHome().get();
        // On the first open the reader is on page 1 of 2, and the file has been fetched exactly
        // once.
        assertEquals("1/2", page(reader));
        assertEquals(1, Collections.frequency(server.requests(), EPUB));

        // Forward to page 2, then back to page 1, which is when the wait expects chapter 601's
        // read on the server. The last turn forward again means the reader closes on page 2.
        turn(reader, true);
        waitFor("page 2", () -> page(reader).equals("2/2"));
        turn(reader, false);
        waitFor("the read of chapter 601 saved", () -> lastRead() == 601);
        turn(reader, true);
        waitFor("page 2 again", () -> page(reader).equals("2/2"));
        // The back button must finish the activity itself; isFinishing fails if the click only
        // changed a view.
        reader.findViewById(R.id.ivBack).performClick();
        assertTrue(reader.isFinishing());

        // Reopening from the same home screen must resume on page 2 with the reader layout
        // visible. The request count staying at 1 shows the stored file was opened.
        ReadEpubActivity again = openFromHome().get();
        waitFor("the saved page", () -> page(again).equals("2/2")
                && again.findViewById(R.id.clSkyEpub).getVisibility() == View.VISIBLE);
        assertEquals("the stored file is opened, not fetched again", 1, Collections.frequency(server.requests(), EPUB));
    }

    @Test
    public void c14_turningIntoTheNextChapterSavesItsRead() {
        ReadEpubActivity reader = openFromHome().get();
        // The id is appended under the server state's lock. lastRead then has an entry to return,
        // namely 601. Only a newer entry written by the forward turn can make it return 602.
        synchronized (server.state()) {
            server.state().reading(2, 6).chapterIds.add(601);
        }
        turn(reader, true);
        waitFor("the read of chapter 602 saved", () -> lastRead() == 602);
    }

    @Test
    public void c14_turningTheDeviceKeepsTheOpenBook() {
        ActivityController<ReadEpubActivity> controller = openFromHome();
        ReadEpubActivity reader = controller.get();
        // The landscape qualifier plus configurationChange simulates turning the device. The
        // assertion needs the controller to still hold the very same instance afterward, so the
        // reader must take the change without being recreated.
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange();
        assertTrue("the same screen goes on", reader == controller.get() && !reader.isFinishing());
        // A page turn after the rotation shows the book is still open and working.
        turn(reader, true);
        waitFor("page 2", () -> page(reader).equals("2/2"));
    }

    @Test
    public void c14_aClosedReaderLetsGoOfTheDownloads() {
        ActivityController<ReadEpubActivity> controller = openFromHome();
        controller.get().findViewById(R.id.ivBack).performClick();
        // Tearing the reader down to destroy must unregister its receiver for the reload-book
        // action and unbind the download service. The two checks below cover one each.
        controller.pause().stop().destroy();
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(new Intent("com.skytree.android.intent.action.RELOADBOOK"))
                .contains(controller.get().getEpubBroadcastReceiver()));
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getUnboundServiceConnections().size());
    }

    @Test
    public void c14_openEpubBookOnceStorageIsAllowed() {
        // Storage is denied again, and the main activity is built here rather than through
        // openFromHome, so the test can catch the permission request that the row tap makes.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = main.findViewById(R.id.listContinueReading);
        waitFor("the continue-reading row", () -> rows(list) == 1);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The request the tap made is answered as granted, using its own request code and
        // permissions. That should make the home screen start the reader, which is checked through
        // the next started intent.
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(new ComponentName(main, ReadEpubActivity.class), nextStarted(main).getComponent());
    }

    @Test
    public void c15_chapterListBookmarksAndFont() {
        ActivityController<ReadEpubActivity> controller = openFromHome();
        ReadEpubActivity reader = controller.get();

        // The chapter sheet lists both chapters, and the second row carries chapter 2's title.
        // Tapping that row jumps to page 2.
        reader.findViewById(R.id.ivChapterList).performClick();
        RecyclerView chapters = sheetList(reader, ChapterListBottomSheet.class, R.id.rvChapterList);
        assertEquals(2, rows(chapters));
        assertEquals("Janji yang Dilanggar", rowTitle(chapters, 1));
        chapters.findViewHolderForAdapterPosition(1).itemView.performClick();
        waitFor("chapter 2", () -> page(reader).equals("2/2"));

        // Bookmarks page 2, moves to page 1, then uses the bookmark list to come back to page 2.
        // The one bookmark row is titled with the chapter it was set in.
        reader.findViewById(R.id.ivBookmark).performClick();
        turn(reader, false);
        waitFor("page 1", () -> page(reader).equals("1/2"));
        reader.findViewById(R.id.ivBookmarkList).performClick();
        RecyclerView bookmarks = sheetList(reader, BookmarkListBottomSheet.class, R.id.rvBookmarkList);
        assertEquals(1, rows(bookmarks));
        assertEquals("Janji yang Dilanggar", rowTitle(bookmarks, 0));
        bookmarks.findViewHolderForAdapterPosition(0).itemView.performClick();
        waitFor("the bookmarked page", () -> page(reader).equals("2/2"));
        // the same button takes the bookmark off again
        reader.findViewById(R.id.ivBookmark).performClick();
        reader.findViewById(R.id.ivBookmarkList).performClick();
        // The sheet is looked up again inside the condition. Tapping the list button shows a sheet
        // whose list may be a new view, so a list fetched earlier could hold stale rows.
        waitFor("an empty bookmark list", () -> rows(sheetList(reader, BookmarkListBottomSheet.class, R.id.rvBookmarkList)) == 0);

        reader.findViewById(R.id.ivSetting).performClick();
        RecyclerView fonts = sheetList(reader, FontSettingBottomSheet.class, R.id.rvFontType);
        // The count returned here is not checked. The call is made only for its effect on the list
        // before the holder at position 1 is fetched.
        rows(fonts);
        fonts.findViewHolderForAdapterPosition(1).itemView.performClick();
        reader.findViewById(R.id.ivBack).performClick();
        // The font choice is read back after destroy from the application's stored settings. So
        // picking a font must be saved by the time the reader is torn down.
        controller.pause().stop().destroy();
        RalvafenApplication app = (RalvafenApplication) RuntimeEnvironment.getApplication();
        assertEquals("Opensans_regular", app.sd.fetchSetting().getFontName());
    }

    @Test
    public void c15_draggingThePageBarShowsTheSeekBox() {
        ReadEpubActivity reader = openFromHome().get();
        View bar = reader.findViewById(R.id.seekBar);
        // A press at the middle of the page bar should add the seek box, which the reader gives
        // view id 100. isShown also requires every parent of the box to be visible.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, 1, 0));
        View box = reader.findViewById(100);
        assertTrue(box != null && box.isShown());
    }

    @Test
    public void c15_nextAudioOnTheLastChapterSaysThereIsNone() {
        synchronized (server.state()) {
            // Giving chapter 2 an audio file makes the audio button appear on its page. Because
            // chapter 2 is the last chapter, the dialog's next button has no chapter to move to
            // and shows the toast instead.
            server.state().books.get(6).chapters.get(1).audio = "toba-bab-2.mp3";
        }
        ReadEpubActivity reader = openFromHome().get();
        turn(reader, true);
        waitFor("chapter 2", () -> page(reader).equals("2/2") && reader.findViewById(R.id.ivAudio).getVisibility() == View.VISIBLE);
        reader.findViewById(R.id.ivAudio).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.imgNext).performClick();
        waitFor("no next chapter", () -> "Tidak ada Bab".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void c15_theSheetsOutliveAProcessRestore() {
        ActivityController<ReadEpubActivity> controller = openFromHome();
        controller.get().findViewById(R.id.ivChapterList).performClick();
        sheetList(controller.get(), ChapterListBottomSheet.class, R.id.rvChapterList);
        controller.get().findViewById(R.id.ivBookmarkList).performClick();
        sheetList(controller.get(), BookmarkListBottomSheet.class, R.id.rvBookmarkList);
        controller.get().findViewById(R.id.ivSetting).performClick();
        sheetList(controller.get(), FontSettingBottomSheet.class, R.id.rvFontType);
        // The bundle is filled while all three sheets are open. A fresh reader is then built from
        // the same intent and set up with that bundle, as after a process restore, and each sheet
        // must come back with its list.
        Bundle state = new Bundle();
        controller.pause().stop().saveInstanceState(state).destroy();
        ActivityController<ReadEpubActivity> restored = Robolectric.buildActivity(ReadEpubActivity.class, controller.getIntent()).setup(state);
        sheetList(restored.get(), ChapterListBottomSheet.class, R.id.rvChapterList);
        sheetList(restored.get(), BookmarkListBottomSheet.class, R.id.rvBookmarkList);
        // the font sheet still steps from the reader's size
        RalvafenApplication app = (RalvafenApplication) RuntimeEnvironment.getApplication();
        // The font sheet's increase button must raise the stored size by exactly one from the
        // value read here. Pausing the restored reader is the point at which the test expects that
        // size to be saved.
        int size = app.sd.fetchSetting().getFontSize();
        sheetList(restored.get(), FontSettingBottomSheet.class, R.id.rvFontType).getRootView().findViewById(R.id.tvIncreaseFont).performClick();
        restored.pause();
        assertEquals(size + 1, app.sd.fetchSetting().getFontSize());
    }

    @Test
    public void c15_closingTheReaderStopsAndReleasesItsAudio() {
        synchronized (server.state()) {
            server.state().books.get(6).chapters.get(1).audio = "toba-bab-2.mp3";
        }
        // Every player reports 60 seconds of media, so preparing any source succeeds in the
        // shadow.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // the play button starts the new player before its audio is set: a device ignores that, as EMULATE does
        ShadowMediaPlayer.setCreateListener((player, shadow) -> {
            shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
            // Each created player is kept so the test can check the first one's state after the
            // reader is destroyed.
            players.add(shadow);
        });
        ActivityController<ReadEpubActivity> controller = openFromHome();
        ReadEpubActivity reader = controller.get();
        turn(reader, true);
        waitFor("chapter 2", () -> reader.findViewById(R.id.ivAudio).getVisibility() == View.VISIBLE);
        reader.findViewById(R.id.ivAudio).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.imgPlay).performClick();
        waitFor("the audio playing", () -> players.get(0).getState() == ShadowMediaPlayer.State.STARTED);
        reader.findViewById(R.id.ivBack).performClick();
        controller.pause().stop().destroy();
        // END is the state a MediaPlayer enters after release. So destroying the reader must stop
        // and release the player it started.
        assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());
        // Advancing the main looper one second lets any work the player posted for that span run
        // before the test ends.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Taps the book on the home screen's continue-reading row and starts the reader it opens, downloaded and shown. */
    private ActivityController<ReadEpubActivity> openFromHome() {
        // Built on the first call in a test and reused afterward, so a reopen taps the same home
        // screen and its refreshed row.
        if (main == null) main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = main.findViewById(R.id.listContinueReading);
        waitFor("the continue-reading row", () -> rows(list) == 1);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // nextStarted yields the intent the row tap started. The reader is then built from it by
        // hand, since Robolectric does not launch started activities itself.
        Intent intent = nextStarted(main);
        assertEquals(ReadEpubActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<ReadEpubActivity> reader = Robolectric.buildActivity(ReadEpubActivity.class, intent).setup();
        // Any page number over 2 is accepted, because a reopen may resume on page 2. A match means
        // the book has loaded and laid out its two pages.
        waitFor("a page of the book", () -> page(reader.get()).matches("\\d+/2"));
        return reader;
    }

    /** The page label: "page/pages". */
    private static String page(ReadEpubActivity reader) {
        // Spaces are removed so that a label such as "1 / 2" compares as "1/2".
        return text(reader, R.id.tvPageIndexLabel).replace(" ", "");
    }

    /** A tap on the right or left edge of the page. */
    private static void turn(ReadEpubActivity reader, boolean forward) {
        // The page view is the first child of the reader container. A down and up pair sits one
        // pixel inside the right edge for a forward tap, or at x 1 for a backward tap, at height
        // 100. For example, a page 1080 wide is tapped at x 1079 to turn forward.
        View page = ((ViewGroup) reader.findViewById(R.id.clSkyEpub)).getChildAt(0);
        float x = forward ? page.getWidth() - 1 : 1;
        page.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 100, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 100, 0));
    }

    /**
     * Returns the newest chapter id in book 6's reading record, read under the same lock the tests
     * hold when changing it. An empty list makes get throw, so callers rely on an entry already
     * being there.
     */
    private static int lastRead() {
        synchronized (server.state()) {
            List<Integer> read = server.state().reading(2, 6).chapterIds;
            return read.get(read.size() - 1);
        }
    }

    /**
     * Waits until a fragment of the given sheet class has a view, keeping the last such fragment
     * the manager lists, then returns that view's child with the given id. The one-element array
     * lets the lambda hand the fragment out, because a captured local must be effectively final.
     */
    private static RecyclerView sheetList(ReadEpubActivity reader, Class<? extends Fragment> sheet, int id) {
        Fragment[] shown = new Fragment[1];
        waitFor(sheet.getSimpleName(), () -> {
            for (Fragment f : reader.getSupportFragmentManager().getFragments()) {
                if (sheet.isInstance(f) && f.getView() != null) shown[0] = f;
            }
            return shown[0] != null;
        });
        return shown[0].getView().findViewById(id);
    }

    private static String rowTitle(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null for a row without a laid-out holder, so
        // callers count the rows before reading a title.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tvTitle)).getText().toString();
    }
}
