package co.ralvafen.stark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Parcel;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.State;
import co.ralvafen.stark.adapter.AdapterEditBab;
import co.ralvafen.stark.component.dialog.SetChapterAsPaidDialog;
import co.ralvafen.stark.model.ResultAddChapter;
import co.ralvafen.stark.model.modelbookaudiostory.ChaptersItemNew;
import co.ralvafen.stark.ui.activity.AddChapterActivity;
import co.ralvafen.stark.ui.activity.CreateStoryActivity;
import co.ralvafen.stark.ui.activity.MainActivity;
import co.ralvafen.stark.ui.activity.SettingBookActivity;
import co.ralvafen.stark.ui.activity.book.SchedjulePublishBookActivity;
import co.ralvafen.stark.ui.activity.editbab.EditBabActivity;
import co.ralvafen.stark.ui.fragment.CollaborationFragment;
import co.ralvafen.stark.ui.fragment.CreateStoryFragment;
import co.ralvafen.stark.ui.fragment.SelectCategoryFragment;
import co.ralvafen.stark.ui.fragment.bottomsheetdialogfragment.CustomBottomSheetDialogFragment;
import co.ralvafen.stark.ui.fragment.book.InfoBookFragment;
import co.ralvafen.stark.ui.fragment.chapter.AddChapterFragment;
import co.ralvafen.stark.ui.fragment.chapter.EditBabFragment;
import jp.wasabeef.richeditor.RichEditor;

/** E01-E11: a writer's books and chapters, from the main screen's "my books" on. */
public class WritingTest extends AppTest {

    /** The device's gallery: a picked image's content uri names the file it stands for (?path=). */
    public static class Gallery extends ContentProvider {
        @Override
        public boolean onCreate() {
            // Nothing to set up: the provider serves only what each query uri carries.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor c = new MatrixCursor(projection);
            c.addRow(new Object[]{uri.getQueryParameter("path")});
            return c;
        }

        @Override
        public String getType(Uri uri) {
            // Every uri is reported as a PNG, matching the files pickImage writes.
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    // ---- helpers

    static State.Book book(int id) {
        // Reads the live server object, so later changes made by the app show up in fields read
        // from it after this call.
        return server.state().books.get(id);
    }

    static State.Book bookTitled(String title) {
        // The first book with this exact title in map iteration order, or null; the tests use
        // titles unique in the seeded data.
        for (State.Book b : server.state().books.values()) if (title.equals(b.title)) return b;
        return null;
    }

    static State.Chapter chapterNamed(State.Book b, String name) {
        for (State.Chapter c : b.chapters) if (name.equals(c.name)) return c;
        return null;
    }

    /** The last view with this id in the tree (an activity's own bar comes after its pager's pages). */
    static View last(View root, int id) {
        // The root is kept only if no descendant matches, because each later match in the
        // depth-first walk overwrites found. With ids on an outer bar and a page inside it, the
        // page's view wins if it comes later in child order.
        View found = root.getId() == id ? root : null;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = last(((ViewGroup) root).getChildAt(i), id);
                if (v != null) found = v;
            }
        }
        return found;
    }

    /** Clicks the entry with this text in a list of menu rows. */
    static void clickText(RecyclerView list, String text) {
        // The first matching row is clicked and the method returns; reaching the end without a
        // match fails the test with the label missing.
        for (int i = 0; i < rows(list); i++) {
            View v = row(list, i);
            if (hasText(v, text)) {
                v.performClick();
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    static boolean hasText(View v, String text) {
        // Compares the whole displayed text, so "Terbitkan" does not match "Batal Terbitkan"; the
        // search goes through nested groups to any depth.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return true;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (hasText(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    /** Types into the editor as its page reports it: the editor's own re-callback:// url. */
    static void type(RichEditor editor, String html) {
        // The html is percent-encoded so tags and spaces survive inside the url that the client
        // decodes back into editor content.
        shadowOf(editor).getWebViewClient().shouldOverrideUrlLoading(editor, "re-callback://" + Uri.encode(html));
    }

    /** Picks a new image file in the gallery the fragment opened. */
    static void pickImage(Activity activity, String name) throws Exception {
        // The bytes "image <name>" are what e02 later expects the server to have stored for that
        // picture.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(file.toPath(), ("image " + name).getBytes());
        // The picker must be the last activity started for a result, so the caller clicks the
        // photo card right before calling this.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, picker.getAction());
        // Path segment "1" makes it an item uri under the external images collection, and the
        // query parameter is what Gallery returns from its cursor.
        Uri picked = MediaStore.Images.Media.EXTERNAL_CONTENT_URI.buildUpon().appendPath("1").appendQueryParameter("path", file.getPath()).build();
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(picked));
    }

    static SettingBookActivity myBooks() {
        // The list screen is opened on its own, without going through the main screen, so these
        // tests skip the main screen's startup work.
        return start(SettingBookActivity.class, new Intent(RuntimeEnvironment.getApplication(), SettingBookActivity.class));
    }

    /** My books → the edit icon of a book → its writer's page, loaded. */
    static EditBabActivity editBook(String title) {
        SettingBookActivity books = myBooks();
        RecyclerView list = books.findViewById(R.id.list);
        waitFor("my books", () -> rows(list) > 0);
        for (int i = 0; i < rows(list); i++) {
            View r = row(list, i);
            // Every row whose text includes the title gets its edit icon clicked; follow then
            // takes the next started activity, which must be the edit page.
            if (hasText(r, title)) r.findViewById(R.id.rlEdit).performClick();
        }
        EditBabActivity edit = follow(books, EditBabActivity.class);
        // The tab pager gets its adapter only after the book loads, and tests that read a tab's
        // fragment need that.
        waitFor("the book's tabs", () -> ((ViewPager) edit.findViewById(R.id.viewPagerEditBook)).getAdapter() != null);
        return edit;
    }

    /** The chapter tab's list, loaded. */
    static RecyclerView chapterList(EditBabActivity edit) {
        ((ViewPager) edit.findViewById(R.id.viewPagerEditBook)).setCurrentItem(1);
        // Page 1 of the pager is the chapter tab; it holds the list, and the list is shown only
        // once the chapters have loaded.
        RecyclerView list = fragment(edit, EditBabFragment.class).getView().findViewById(R.id.rvChapterList);
        waitFor("chapters", () -> list.getVisibility() == View.VISIBLE && rows(list) > 0);
        return list;
    }

    static int chapterLoads() {
        int n = 0;
        // Counts only chapter-list loads: "GET /api/v1/books/categories" starts the same way but
        // does not end in "/chapters".
        for (String r : server.requests()) if (r.startsWith("GET /api/v1/books/") && r.endsWith("/chapters")) n++;
        return n;
    }

    /** The options sheet of a chapter row → one of its entries; then waits until the list is loaded again. */
    static void chapterOption(RecyclerView list, int position, String option, String what, java.util.function.BooleanSupplier done) {
        // The load count taken before the click lets the wait demand a new load. If three loads
        // were logged, the wait holds until a fourth arrives, which keeps rows read from the list
        // before the reload out of the next step.
        int loads = chapterLoads();
        row(list, position).findViewById(R.id.imgMore).performClick();
        // The row's more icon opens the options sheet as a dialog, so the newest dialog is the
        // sheet.
        Dialog sheet = ShadowDialog.getLatestDialog();
        clickText(sheet.findViewById(R.id.rvListEditBab), option);
        waitFor(what, () -> done.getAsBoolean() && chapterLoads() > loads && list.getVisibility() == View.VISIBLE);
    }

    /** The chapter tab's add button → the chapter editor. */
    static ActivityController<AddChapterActivity> addChapter(EditBabActivity edit) {
        chapterList(edit);
        fragment(edit, EditBabFragment.class).getView().findViewById(R.id.add_chapter).performClick();
        // The editor is built from the started intent instead of follow, and the controller is
        // returned so callers can drive its lifecycle, as e10 does.
        Intent intent = nextStarted(edit);
        assertEquals(AddChapterActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(AddChapterActivity.class, intent).setup();
    }

    /** My books → add → steps 1 and 2 of the wizard; returns the wizard on its chapter step. */
    static CreateStoryActivity newBookAtChapterStep(String title) {
        SettingBookActivity books = myBooks();
        books.findViewById(R.id.btnFabAddBook).performClick();
        CreateStoryActivity story = follow(books, CreateStoryActivity.class);
        // The wizard's first page is the CreateStoryFragment form; title, description, category
        // and keywords fill it.
        View step1 = fragment(story, CreateStoryFragment.class).getView();
        ((EditText) step1.findViewById(R.id.edtStoryTitle)).setText(title);
        ((EditText) step1.findViewById(R.id.edtStoryDesc)).setText("Ombak datang membawa surat.");
        pickCategory(story, step1, "Horor");
        ((EditText) step1.findViewById(R.id.edtKywords)).setText("laut,ombak");
        // The Next button found is the activity's own, which comes after the pages' copies in the
        // view tree.
        View next = last(story.getWindow().getDecorView(), R.id.tvNext);
        next.performClick();
        ViewPager pager = story.findViewById(R.id.viewPagerStory);
        // Returns once the server has created the book and the pager has moved to index 1, the
        // second page.
        waitFor("the book to be created", () -> pager.getCurrentItem() == 1);
        return story;
    }

    static void pickCategory(FragmentActivity activity, View form, String name) {
        // The category dialog lists what the app stored from the categories request, so both the
        // request and the Hawk entry must exist before it opens.
        waitFor("categories", () -> server.requests().contains("GET /api/v1/books/categories"));
        waitFor("categories loaded", () -> Hawk.contains(co.ralvafen.stark.util.Constant.KEY_CATEGORY_DATA));
        form.findViewById(R.id.edtSelectCategory).performClick();
        waitFor("category dialog", () -> activity.getSupportFragmentManager().findFragmentByTag("CategoryDialog") != null);
        View dialog = activity.getSupportFragmentManager().findFragmentByTag("CategoryDialog").getView();
        RecyclerView list = dialog.findViewById(R.id.rvCategory);
        for (int i = 0; i < rows(list); i++) {
            View r = row(list, i);
            // Clicks the radio button of each row whose text matches the name.
            if (hasText(r, name)) r.findViewById(R.id.rbCategory).performClick();
        }
        dialog.findViewById(R.id.tvSave).performClick();
        // Idling the main looper runs work that Save posted, so the chosen category is set on the
        // form when this returns.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    // ---- jobs

    @Test
    public void e01_myBooksFromTheMainScreen() {
        signIn("rina", "rahasia123");
        MainActivity main = start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        main.findViewById(R.id.fab).performClick();
        SettingBookActivity books = follow(main, SettingBookActivity.class);
        RecyclerView list = books.findViewById(R.id.list);
        // Waits for exactly three rows, the count of books this member has on the seeded server.
        waitFor("my books", () -> rows(list) == 3);
        // the server's list comes reversed: the newest book, a draft, first
        assertTrue(hasText(row(list, 0), "Hujan Bulan Juni"));
        assertTrue(hasText(row(list, 2), "Senja di Pelabuhan"));
        assertEquals(View.GONE, books.findViewById(R.id.empty_book).getVisibility());
    }

    @Test
    public void e02_createBookWithImages_emptyDescriptionRefused() throws Exception {
        signIn("rina", "rahasia123");
        SettingBookActivity books = myBooks();
        books.findViewById(R.id.btnFabAddBook).performClick();
        CreateStoryActivity story = follow(books, CreateStoryActivity.class);
        View step1 = fragment(story, CreateStoryFragment.class).getView();
        EditText title = step1.findViewById(R.id.edtStoryTitle), desc = step1.findViewById(R.id.edtStoryDesc);
        title.setText("Ombak Kedua");
        // With only the title filled Next is disabled, yet the click below still runs validation
        // and flags just the description.
        assertFalse(step1.findViewById(R.id.tvNext).isEnabled());
        step1.findViewById(R.id.tvNext).performClick();
        assertEquals(story.getString(R.string.description_validation), String.valueOf(desc.getError()));
        assertNull(title.getError());

        desc.setText("Ombak datang membawa surat.");
        pickCategory(story, step1, "Horor");
        ((EditText) step1.findViewById(R.id.edtKywords)).setText("laut,ombak");
        last(story.getWindow().getDecorView(), R.id.tvNext).performClick();
        ViewPager pager = story.findViewById(R.id.viewPagerStory);
        waitFor("the book to be created", () -> pager.getCurrentItem() == 1);
        State.Book b = bookTitled("Ombak Kedua");
        // The new book belongs to member 1, the signed-in member, and "Horor" is the server's
        // category 2.
        assertEquals(1, b.creatorId);
        assertEquals(2, b.categoryId);
        // The keyword text "laut,ombak" is split on the comma into two labels.
        assertEquals(Arrays.asList("laut", "ombak"), b.labels);
        assertFalse(b.published);

        // The image picker needs storage permission, and Gallery must be registered under the
        // MediaStore authority before a picked uri can be queried.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ProviderInfo gallery = new ProviderInfo();
        gallery.authority = MediaStore.AUTHORITY;
        Robolectric.buildContentProvider(Gallery.class).create(gallery);
        View step2 = fragment(story, SelectCategoryFragment.class).getView();
        step2.findViewById(R.id.cvSelectPhoto).performClick();
        // Each pick uploads straight away, so the test waits for the server to attach the image id
        // to the book before the next pick.
        pickImage(story, "depan.png");
        waitFor("the front image", () -> b.frontImage != null);
        step2.findViewById(R.id.cvSelectPhoto2).performClick();
        pickImage(story, "sampul.png");
        waitFor("the cover image", () -> b.coverImage != null);
        // The server keeps uploaded bytes by image id, and they must equal what pickImage wrote
        // into the file.
        assertEquals("image depan.png", new String(server.state().images.get(b.frontImage)));
        assertEquals("image sampul.png", new String(server.state().images.get(b.coverImage)));

        last(story.getWindow().getDecorView(), R.id.tvNext).performClick();
        // Next on the image page moves the wizard to index 2, the chapter page.
        waitFor("the chapter step", () -> pager.getCurrentItem() == 2);
    }

    @Test
    public void e03_publishNewBookWithFirstChapter() {
        signIn("rina", "rahasia123");
        CreateStoryActivity story = newBookAtChapterStep("Ombak Ketiga");
        View step2 = fragment(story, SelectCategoryFragment.class).getView();
        ((Switch) step2.findViewById(R.id.swAdult)).setChecked(true);
        // A category picked again on the second page, "Fantasi", replaces "Horor"; the server is
        // expected to store id 3.
        pickCategory(story, step2, "Fantasi");
        last(story.getWindow().getDecorView(), R.id.tvNext).performClick();
        AddChapterFragment step3 = fragment(story, AddChapterFragment.class);
        ((EditText) step3.getView().findViewById(R.id.title)).setText("Surat Pertama");
        type(step3.getRichEditor(), "<p>Ombak membawa botol.</p>");
        // Publish sends both the book and its first chapter as published, then opens the book's
        // edit page.
        shadowOf(story).clickMenuItem(R.id.publish);

        EditBabActivity edit = follow(story, EditBabActivity.class);
        State.Book b = bookTitled("Ombak Ketiga");
        assertTrue(b.published);
        // The adult flag and new category may reach the server after the publish call, so they are
        // polled rather than asserted at once.
        waitFor("the book's flags and category picked on step 2", () -> b.adult && b.categoryId == 3);
        State.Chapter c = chapterNamed(b, "Surat Pertama");
        assertTrue(c.published);
        assertEquals("<p>Ombak membawa botol.</p>", c.content);
        // The edit page puts the book's title in its action bar once it has loaded the book.
        waitFor("the book's page", () -> "Ombak Ketiga".equals(edit.getSupportActionBar().getTitle()));
    }

    @Test
    public void e03_keepNewBookAsDraft() {
        signIn("rina", "rahasia123");
        CreateStoryActivity story = newBookAtChapterStep("Ombak Keempat");
        last(story.getWindow().getDecorView(), R.id.tvNext).performClick();
        AddChapterFragment step3 = fragment(story, AddChapterFragment.class);
        ((EditText) step3.getView().findViewById(R.id.title)).setText("Coretan");
        type(step3.getRichEditor(), "<p>Belum selesai.</p>");
        // Save keeps both the book and the chapter unpublished and clears the locally kept draft.
        shadowOf(story).clickMenuItem(R.id.save);

        follow(story, EditBabActivity.class);
        State.Book b = bookTitled("Ombak Keempat");
        assertFalse(b.published);
        assertFalse(chapterNamed(b, "Coretan").published);
        assertNull("the sent draft is cleared", Hawk.get("saveTitleBab"));
    }

    @Test
    public void e04_editBookInfo_keepsFlags() {
        signIn("rina", "rahasia123");
        EditBabActivity edit = editBook("Kantor Penuh Tawa");
        View info = fragment(edit, InfoBookFragment.class).getView();
        EditText title = info.findViewById(R.id.edtStoryTitle);
        waitFor("the book's info", () -> title.getText().length() > 0);
        // The review switch reflects the seeded book, and the save must send it back unchanged.
        assertTrue(((Switch) info.findViewById(R.id.swReview)).isChecked());
        title.setText("Kantor Penuh Canda");
        shadowOf(edit).clickMenuItem(R.id.ic_save_editbook);
        waitFor("the edit to be saved", edit::isFinishing);
        State.Book b = book(4);
        assertEquals("Kantor Penuh Canda", b.title);
        assertTrue("reviews stay on", b.activeReview);
        // The category must also survive an edit that changes only the title; book 4 is seeded
        // with category 4.
        assertEquals(4, b.categoryId);
    }

    @Test
    public void e05_manageChapters() {
        signIn("rina", "rahasia123");
        EditBabActivity edit = editBook("Senja di Pelabuhan");
        RecyclerView list = chapterList(edit);
        // Chapter 101 is the first row of this book's list and the target of the four toggles
        // below.
        State.Chapter first = server.state().chapter(101);

        chapterOption(list, 0, "Batal Terbitkan", "unpublished", () -> !first.published);
        chapterOption(list, 0, "Terbitkan", "published again", () -> first.published);
        // The comment options are labelled from string resources, while the publish options use
        // literal labels.
        chapterOption(list, 0, edit.getString(R.string.non_activate_comment), "comments off", () -> !first.activeComment);
        chapterOption(list, 0, "Request Premium", "premium requested", () -> first.premiumRequested);

        row(list, 1).findViewById(R.id.imgMore).performClick();
        clickText(ShadowDialog.getLatestDialog().findViewById(R.id.rvListEditBab), "Hapus Bab");
        // Delete asks for confirmation in an AlertDialog before it calls the server.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor("deleted", () -> server.state().chapter(102) == null);
        // Book 1 is seeded with three chapters, so two rows are left after chapter 102 is removed.
        waitFor("the list reloaded", () -> rows(list) == 2);

        // chapters written since the page opened are listed after the next reload, with their own comment switch
        synchronized (server.state()) {
            for (int i = 4; i <= 5; i++) {
                State.Chapter c = new State.Chapter();
                c.id = 100 + i;
                c.index = i;
                c.name = "Bab tambahan " + i;
                c.content = "<p>Isi.</p>";
                book(1).chapters.add(c);
            }
        }
        State.Chapter added = server.state().chapter(105);
        chapterOption(list, 0, edit.getString(R.string.activate_comment), "comments on again, and the new chapters listed",
                () -> first.activeComment && rows(list) == 4);
        // Row 3 is the last row, expected to be chapter 105, whose comment switch starts on like
        // the others.
        chapterOption(list, 3, edit.getString(R.string.non_activate_comment), "comments off on a new chapter", () -> !added.activeComment);
    }

    @Test
    public void e05_chapterActionSheetKeepsThePublishedFlag() {
        signIn("rina", "rahasia123");
        EditBabActivity edit = editBook("Senja di Pelabuhan");
        // The sheet is built directly around an in-memory item marked published, with no list row
        // behind it.
        ChaptersItemNew chapter = new ChaptersItemNew();
        chapter.setChapterId(101);
        chapter.setPublished(true);
        ArrayList<ChaptersItemNew> chapters = new ArrayList<>(List.of(chapter));
        AdapterEditBab adapter = new AdapterEditBab(edit);
        adapter.setChaptersItemNewList(chapters);
        CustomBottomSheetDialogFragment sheet = CustomBottomSheetDialogFragment.newInstance(0, chapter, chapters, adapter, "");
        sheet.show(edit.getSupportFragmentManager(), "chapter");
        waitFor("the sheet", () -> sheet.getView() != null);
        clickText(sheet.getView().findViewById(R.id.rvListEditBab), "Batal Terbitkan");
        // The sheet closes after the server call, and the shared item must now read as
        // unpublished.
        waitFor("unpublished", () -> !server.state().chapter(101).published && !sheet.isAdded());
        assertFalse("the row shows it unpublished, and the sheet offers to publish again", chapter.isPublished());
    }

    @Test
    public void e06_addChapterWithDraftAutosave() {
        signIn("rina", "rahasia123");
        AddChapterActivity add = addChapter(editBook("Hujan Bulan Juni")).get();
        ((EditText) add.findViewById(R.id.title)).setText("Awan Kedua");
        type(add.findViewById(R.id.editor), "<p>Hujan turun.</p>");
        // Each edit autosaves title, content and book id under Hawk keys; book 7 is "Hujan Bulan
        // Juni", stored as the string "7".
        assertEquals("Awan Kedua", Hawk.get("saveTitleBab"));
        assertEquals("<p>Hujan turun.</p>", Hawk.get("saveContentBab"));
        assertEquals("7", Hawk.get("saveBookIdChapter"));

        shadowOf(add).clickMenuItem(R.id.save);
        waitFor("the chapter to be saved", add::isFinishing);
        State.Chapter c = chapterNamed(book(7), "Awan Kedua");
        assertFalse(c.published);
        assertEquals("<p>Hujan turun.</p>", c.content);
        // A successful save removes the autosaved draft.
        assertNull(Hawk.get("saveTitleBab"));
    }

    @Test
    public void e06_addedChapterResultKeepsDataAndStatusThroughAParcel() {
        // The JSON includes nested data, a status code and an environment string, so each part
        // must survive the parcel round trip.
        ResultAddChapter r = new Gson().fromJson("{\"data\":{\"chapter_id\":\"9\",\"chapter_row\":{\"chapter_name\":\"Awan\"}},"
                + "\"status\":{\"code\":200},\"environment\":\"test\"}", ResultAddChapter.class);
        Parcel p = Parcel.obtain();
        r.writeToParcel(p, 0);
        // Reading has to start from the beginning of the parcel, since writing left the position
        // at its end.
        p.setDataPosition(0);
        ResultAddChapter back = ResultAddChapter.CREATOR.createFromParcel(p);
        assertEquals("9", back.getAddChapterData().getChapterId());
        assertEquals("Awan", back.getAddChapterData().getChapterRow().getChapter_name());
        assertEquals(200, (int) back.getStatus().getCode());
        assertEquals("test", back.getEnvironment());
    }

    @Test
    public void e07_editChapterAndPublish() {
        signIn("rina", "rahasia123");
        EditBabActivity edit = editBook("Hujan Bulan Juni");
        // Row 0 of book 7 is chapter 701, seeded with the name "Awan Pertama".
        row(chapterList(edit), 0).findViewById(R.id.imgMore).performClick();
        clickText(ShadowDialog.getLatestDialog().findViewById(R.id.rvListEditBab), "Edit Bab");
        AddChapterActivity add = follow(edit, AddChapterActivity.class);
        EditText title = add.findViewById(R.id.title);
        assertEquals("Awan Pertama", title.getText().toString());
        title.setText("Awan Pertama (revisi)");
        shadowOf(add).clickMenuItem(R.id.publish);
        waitFor("the chapter to be saved", add::isFinishing);
        State.Chapter c = server.state().chapter(701);
        assertEquals("Awan Pertama (revisi)", c.name);
        assertTrue(c.published);
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        // The key for an edit in progress is cleared after a successful send.
        assertNull("the sent edit is not re-sent later", Hawk.get("saveIdChapterEdit"));
    }

    @Test
    public void e08_scheduleNewChapter() {
        signIn("rina", "rahasia123");
        AddChapterActivity add = addChapter(editBook("Hujan Bulan Juni")).get();
        ((EditText) add.findViewById(R.id.title)).setText("Pelangi");
        type(add.findViewById(R.id.editor), "<p>Setelah hujan.</p>");
        // Publishing a new chapter from the editor goes to the scheduling screen instead of
        // publishing at once.
        shadowOf(add).clickMenuItem(R.id.publish);
        SchedjulePublishBookActivity publish = follow(add, SchedjulePublishBookActivity.class);
        waitFor("the book", () -> text(publish, R.id.txtBukuSchejdule).equals("Hujan Bulan Juni"));
        publish.findViewById(R.id.btnPublishShcejdule).performClick();
        waitFor("the date sheet", () -> publish.getSupportFragmentManager().findFragmentByTag("Dialog BottomSheet") != null);
        View sheet = publish.getSupportFragmentManager().findFragmentByTag("Dialog BottomSheet").getView();
        ((DatePicker) sheet.findViewById(R.id.datePickerSchedjule)).updateDate(2030, 2, 15);
        TimePicker time = sheet.findViewById(R.id.timePickerSchedjule);
        time.setHour(12);   // noon, which the 12-hour clock calls 12 PM
        time.setMinute(30);
        sheet.findViewById(R.id.btnPublishNow).performClick();

        waitFor("the schedule", () -> chapterNamed(book(7), "Pelangi") != null && chapterNamed(book(7), "Pelangi").scheduledAt != null);
        State.Chapter c = chapterNamed(book(7), "Pelangi");
        // The server stores the schedule as "yyyy-MM-dd HH:mm:ss" and leaves the chapter
        // unpublished until then.
        assertEquals("2030-03-15 12:30:00", c.scheduledAt);
        assertFalse("waits for its date", c.published);
        waitFor("the success popup", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && hasText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Ok"));
    }

    @Test
    public void e08_dateSheetOutlivesARecreatedScreen() {
        signIn("rina", "rahasia123");
        AddChapterActivity add = addChapter(editBook("Hujan Bulan Juni")).get();
        ((EditText) add.findViewById(R.id.title)).setText("Pelangi");
        type(add.findViewById(R.id.editor), "<p>Setelah hujan.</p>");
        shadowOf(add).clickMenuItem(R.id.publish);
        ActivityController<SchedjulePublishBookActivity> publish = Robolectric.buildActivity(SchedjulePublishBookActivity.class, nextStarted(add)).setup();
        waitFor("the book", () -> text(publish.get(), R.id.txtBukuSchejdule).equals("Hujan Bulan Juni"));
        publish.get().findViewById(R.id.btnPublishShcejdule).performClick();
        waitFor("the date sheet", () -> publish.get().getSupportFragmentManager().findFragmentByTag("Dialog BottomSheet") != null);
        // Recreating the activity rebuilds its fragments from saved state; the sheet must come
        // back under the same tag and still be able to send.
        publish.recreate();
        waitFor("the sheet back", () -> publish.get().getSupportFragmentManager().findFragmentByTag("Dialog BottomSheet").getView() != null);
        View sheet = publish.get().getSupportFragmentManager().findFragmentByTag("Dialog BottomSheet").getView();
        ((DatePicker) sheet.findViewById(R.id.datePickerSchedjule)).updateDate(2030, 2, 15);
        sheet.findViewById(R.id.btnPublishNow).performClick();
        waitFor("the schedule", () -> chapterNamed(book(7), "Pelangi") != null && chapterNamed(book(7), "Pelangi").scheduledAt != null);
    }

    @Test
    public void e09_setChapterPrice() {
        signIn("rina", "rahasia123");
        EditBabActivity edit = editBook("Senja di Pelabuhan");
        row(chapterList(edit), 1).findViewById(R.id.imgMore).performClick();
        clickText(ShadowDialog.getLatestDialog().findViewById(R.id.rvListEditBab), "Atur Harga");
        // The price screen is an activity started by the options sheet, so follow can reach it.
        SetChapterAsPaidDialog dialog = follow(edit, SetChapterAsPaidDialog.class);
        View price = dialog.findViewById(R.id.btn_setPrice);
        ((SeekBar) dialog.findViewById(R.id.seekBar)).setProgress(2);
        assertFalse("needs the terms", price.isEnabled());
        ((CheckBox) dialog.findViewById(R.id.cb_tnc)).setChecked(true);
        assertTrue(price.isEnabled());
        price.performClick();
        waitFor("the price", dialog::isFinishing);
        State.Chapter c = server.state().chapter(102);
        assertTrue(c.paid);
        assertEquals(10, c.price);
        assertEquals("Harga bab diatur menjadi 10 koin", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void e10_unsentDraftIsResentOnResume_failedSaveKeepsIt() {
        signIn("rina", "rahasia123");
        ActivityController<AddChapterActivity> editor = addChapter(editBook("Hujan Bulan Juni"));
        AddChapterActivity add = editor.get();
        ((EditText) add.findViewById(R.id.title)).setText("Gerimis");
        type(add.findViewById(R.id.editor), "<p>Rintik.</p>");
        // Clearing the sessions makes the server refuse the save with its sign-in message, while
        // the editor still holds the text.
        server.state().sessions.clear(); // the session ends before the save
        shadowOf(add).clickMenuItem(R.id.save);
        waitFor("the refusal shown", () -> "Silakan masuk terlebih dahulu".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(chapterNamed(book(7), "Gerimis"));
        assertEquals("the draft is kept", "Gerimis", Hawk.get("saveTitleBab"));
        // Destroying the editor leaves only the Hawk draft to carry the chapter.
        editor.pause().stop().destroy(); // the app goes away

        signIn("rina", "rahasia123");
        // Starting the main screen with a draft in Hawk is what triggers the resend.
        start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        waitFor("the draft to be resent", () -> chapterNamed(book(7), "Gerimis") != null);
        State.Chapter c = chapterNamed(book(7), "Gerimis");
        assertEquals("<p>Rintik.</p>", c.content);
        assertFalse(c.published);
        waitFor("the draft cleared", () -> Hawk.get("saveTitleBab") == null);
    }

    @Test
    public void e10_resumeWhileTheDraftIsSentSendsItOnce() {
        signIn("rina", "rahasia123");
        // The three Hawk keys are the same draft the editor would have autosaved for book 7.
        Hawk.put("saveBookIdChapter", "7");
        Hawk.put("saveTitleBab", "Gerimis");
        Hawk.put("saveContentBab", "<p>Rintik.</p>");
        // While the test holds the state's monitor, server handling that synchronizes on it is
        // held back, so the pause and resume happen while the first send is still pending.
        synchronized (server.state()) { // the server answers nothing until the screen is back
            Robolectric.buildActivity(MainActivity.class).setup().pause().resume();
        }
        waitFor("the draft cleared", () -> Hawk.get("saveTitleBab") == null);
        // Waits until no Retrofit worker thread is busy; thread names are the only sign of an
        // unfinished send.
        waitFor("the sends to end", () -> !Thread.getAllStackTraces().keySet().stream()
                .anyMatch(t -> t.getName().startsWith("Retrofit-") && !t.getName().equals("Retrofit-Idle")));
        // Both the create and the resume could send the draft, yet the book must gain exactly one
        // "Gerimis" chapter.
        assertEquals(1, book(7).chapters.stream().filter(c -> "Gerimis".equals(c.name)).count());
    }

    @Test
    public void e11_coAuthors_blockedMemberRefused() {
        signIn("rina", "rahasia123");
        EditBabActivity edit = editBook("Kantor Penuh Tawa");
        InfoBookFragment info = fragment(edit, InfoBookFragment.class);
        waitFor("the book's info", () -> ((EditText) info.getView().findViewById(R.id.edtStoryTitle)).getText().length() > 0);
        info.getView().findViewById(R.id.btnUndangCollab).performClick();
        waitFor("the co-author sheet", () -> edit.getSupportFragmentManager().findFragmentByTag("dialog") != null);
        View sheet = fragment(edit, CollaborationFragment.class).getView();
        AutoCompleteTextView name = sheet.findViewById(R.id.etAuthor);
        RecyclerView authors = sheet.findViewById(R.id.recyclerView);
        State.Book b = book(4);

        name.setText("dimas");
        waitFor("suggestions", () -> name.getAdapter().getCount() > 0);
        // The listener is called with null views and position 0, the first suggestion, as a tap on
        // it would.
        name.getOnItemClickListener().onItemClick(null, null, 0, 0);
        sheet.findViewById(R.id.btnAdd).performClick();
        waitFor("the refusal", () -> "Tidak dapat mengajukan kolaborasi karena member sudah di blokir".equals(ShadowToast.getTextOfLatestToast()));
        // The seeded server has "dimas" blocked, so the invite is refused with its message and
        // nobody is invited.
        assertTrue(b.invited.isEmpty());

        name.setText("sari");
        // Only one suggestion matches "sari", and it must be the member "Sari Dewi", who has
        // member id 4.
        waitFor("suggestions", () -> name.getAdapter().getCount() == 1
                && "Sari Dewi".equals(((co.ralvafen.stark.model.Author) name.getAdapter().getItem(0)).getMemberName()));
        name.getOnItemClickListener().onItemClick(null, null, 0, 0);
        sheet.findViewById(R.id.btnAdd).performClick();
        waitFor("the invitation", () -> b.invited.contains(4));
        // Two rows show: one already in the list when the sheet opened, plus the invitee.
        waitFor("the co-author row", () -> rows(authors) == 2);
        // Each role button changes the server's admin list, and the delete icon withdraws the
        // invitation.
        row(authors, 1).findViewById(R.id.llBecomeAdmin).performClick();
        waitFor("admin", () -> b.admins.contains(4));
        row(authors, 1).findViewById(R.id.llBecomeWriter).performClick();
        waitFor("writer again", () -> b.admins.isEmpty());
        row(authors, 1).findViewById(R.id.iv_delete).performClick();
        waitFor("removed", () -> !b.invited.contains(4));
    }

    @Test
    public void e11_coAuthorSheetOfANewBookOutlivesARecreatedScreen() {
        signIn("rina", "rahasia123");
        SettingBookActivity books = myBooks();
        books.findViewById(R.id.btnFabAddBook).performClick();
        ActivityController<CreateStoryActivity> screen = Robolectric.buildActivity(CreateStoryActivity.class, nextStarted(books)).setup();
        // The invite sheet is opened from the wizard's second page before any book exists.
        fragment(screen.get(), SelectCategoryFragment.class).getView().findViewById(R.id.btnUndangCollab).performClick();
        waitFor("the co-author sheet", () -> screen.get().getSupportFragmentManager().findFragmentByTag("dialog") != null);
        // After recreation the sheet must be rebuilt by the fragment manager with its view
        // attached.
        screen.recreate();
        waitFor("the sheet back", () -> fragment(screen.get(), CollaborationFragment.class).getView() != null);
    }
}
