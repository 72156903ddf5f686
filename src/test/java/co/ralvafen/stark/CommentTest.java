/*
 * Drives the chapter-comment and book-review screens under Robolectric. Each test signs in as a
 * seeded member, taps through real activities, and then checks both the rendered rows and what the
 * test server recorded in its request log and State. Chapter tests reach the comments screen
 * through openComments, which walks the book page, then the reader, then the comment button, in
 * that order. Review tests go through reviewsTab on the book page. Reply threads are reached by
 * following ll_reply into a second activity. Hiding and blocking always pair menu with answerYes:
 * the chosen overflow item raises a confirmation dialog that answerYes checks and accepts.
 */
package co.ralvafen.stark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

import backend.State;
import co.ralvafen.stark.adapter.RateAdapter;
import co.ralvafen.stark.model.ResultReplyReviewChapter;
import co.ralvafen.stark.network.Connection;
import co.ralvafen.stark.ui.activity.BookActivity;
import co.ralvafen.stark.ui.activity.RateReplyActivity;
import co.ralvafen.stark.ui.activity.ReviewActivity;
import co.ralvafen.stark.ui.activity.ReviewListActivity;
import co.ralvafen.stark.ui.activity.ReviewReplyActivity;
import co.ralvafen.stark.ui.fragment.ReviewListFragment;
import co.ralvafen.stark.views.books.readBook.ReadBookActivity;
import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * D01-D09: chapter comments from the pager reader's comment button (seed chapter 101 of rina's "Senja di Pelabuhan":
 * sari's comment with rina's reply) and book reviews in the book page's reviews tab (sari's and budi's reviews).
 */
public class CommentTest extends AppTest {
    /**
     * The application context is used to look up string resources, so expected toasts and prompts
     * track the same text the screens show rather than literals.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void d01_readAChaptersComments() {
        signIn("budi", "budi1234");
        RecyclerView list = openComments().findViewById(R.id.list);
        assertTrue(server.requests().contains("GET /chapter/101/comment"));
        // the comment box, sari's comment, rina's reply under it
        assertEquals(3, rows(list));
        assertEquals("Sari Dewi", text(row(list, 1), R.id.name));
        assertEquals("Ceritanya bikin rindu laut!", text(row(list, 1), R.id.review));
        assertEquals("Rina Lestari", text(row(list, 2), R.id.name));
        // budi sees no overflow on sari's comment, while in the d05 and d06 tests rina, the book's
        // author, opens the hide and block items from this same row.
        assertEquals("a reader gets no hide / block menu", View.GONE, row(list, 1).findViewById(R.id.imgMore).getVisibility());
    }

    @Test
    public void d02_commentOnAChapter_anEmptyCommentIsRefused() {
        signIn("budi", "budi1234");
        RecyclerView list = openComments().findViewById(R.id.list);
        rows(list);
        // Row 0 is the comment box. Saving it empty must show the review_empty toast and send no
        // POST for chapter 101.
        row(list, 0).findViewById(R.id.save).performClick();
        assertEquals(app.getString(R.string.review_empty), ShadowToast.getTextOfLatestToast());
        assertFalse(server.requests().contains("POST /chapter/101/comment"));

        ((EditText) row(list, 0).findViewById(R.id.review)).setText("Laras mengingatkanku pada ibuku.");
        row(list, 0).findViewById(R.id.save).performClick();
        // After a successful post the list goes from 3 rows to 4, with budi's comment at index 1,
        // directly under the box and ahead of sari's.
        waitFor("the new comment listed first", () -> rows(list) == 4 && "Budi Santoso".equals(text(row(list, 1), R.id.name)));
        assertEquals("Laras mengingatkanku pada ibuku.", text(row(list, 1), R.id.review));
        State.Comment posted = last(server.state().comments);
        // Chapter 101, member 2 (budi), and parentId 0 for a top-level comment. Compare d03, where
        // a reply carries its parent's id.
        assertEquals(Arrays.asList(101, 2, 0), Arrays.asList(posted.chapterId, posted.memberId, posted.parentId));
    }

    @Test
    public void d03_replyToAComment() {
        signIn("budi", "budi1234");
        ReviewActivity comments = openComments();
        RecyclerView list = comments.findViewById(R.id.list);
        rows(list);
        // Row 1 is sari's comment; its reply link opens her thread in a ReviewReplyActivity
        // started from the comments screen.
        row(list, 1).findViewById(R.id.ll_reply).performClick();
        ReviewReplyActivity thread = follow(comments, ReviewReplyActivity.class);
        ((EditText) thread.findViewById(R.id.reply)).setText("Setuju, aku juga rindu laut.");
        thread.findViewById(R.id.replyBtn).performClick();

        RecyclerView replies = thread.findViewById(R.id.list);
        // The thread shows sari's comment, rina's seeded reply and the new reply, so 3 rows. The
        // GET of comment 1's detail shows the thread was reloaded.
        waitFor("the thread reloaded with the reply", () -> rows(replies) == 3);
        assertTrue(server.requests().contains("GET /comment/1/detail"));
        assertEquals("Setuju, aku juga rindu laut.", text(row(replies, 2), R.id.review));
        State.Comment reply = last(server.state().comments);
        // parentId 1 ties the reply to sari's comment, the same id as the detail route above.
        assertEquals(Arrays.asList(101, 2, 1), Arrays.asList(reply.chapterId, reply.memberId, reply.parentId));
    }

    @Test
    public void d04_likeThenDislikeAComment() {
        signIn("budi", "budi1234");
        RecyclerView list = openComments().findViewById(R.id.list);
        rows(list);
        // Index 0 of the seeded comments is sari's. Its up and down lists hold the ids of voting
        // members, so budi appears as 2.
        State.Comment sari = server.state().comments.get(0);

        row(list, 1).findViewById(R.id.voteUp).performClick();
        waitFor("the like counted", () -> rows(list) > 0 && "1".equals(text(row(list, 1), R.id.voteUpCount)));
        assertEquals(Arrays.asList(2), sari.up);

        row(list, 1).findViewById(R.id.voteDown).performClick();
        // A dislike both withdraws budi's like and records a down vote. The like count then
        // renders as an empty string rather than "0" in this list, unlike the review thread in
        // d09.
        waitFor("the like taken back", () -> rows(list) > 0 && "".equals(text(row(list, 1), R.id.voteUpCount)));
        assertEquals(Arrays.asList(2), sari.down);
        assertTrue(sari.up.isEmpty());
    }

    @Test
    public void d04_likingYourOwnCommentIsRefused() {
        signIn("rina", "rahasia123");
        RecyclerView list = openComments().findViewById(R.id.list);
        rows(list);
        // Row 2 is rina's own reply. Voting it up must stop at a dialog, with no vote-up request
        // for comment 2.
        row(list, 2).findViewById(R.id.voteUp).performClick();
        assertEquals(app.getString(R.string.text_popup_likesendiri), String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
        assertFalse(server.requests().contains("POST /comment/2/vote-up"));
    }

    @Test
    public void d05_hideACommentOnMyBook() {
        signIn("rina", "rahasia123");
        RecyclerView list = openComments().findViewById(R.id.list);
        rows(list);
        menu(row(list, 1), R.id.ic_hideComment);
        // The prompt is the text_popup_hide string followed by the commenter's name. answerYes
        // only checks that the message starts with this.
        answerYes(app.getString(R.string.text_popup_hide) + " Sari Dewi");
        // Hiding sari's comment also removes rina's reply under it, leaving only the comment box:
        // 1 row.
        waitFor("the comment gone from the list", () -> rows(list) == 1);
        assertTrue(server.state().comments.get(0).hidden);
    }

    @Test
    public void d05_hideAReplyInItsThread() {
        signIn("budi", "budi1234");
        // Posts budi's reply to comment 1 through the API client instead of the screens, so the
        // thread holds a reply by someone other than the book's author. A failure callback fails
        // the test.
        Connection.getInstance(app).getAPI().commentReply("101", "1", "Aku juga!", new Callback<ResultReplyReviewChapter>() {
            @Override
            public void success(ResultReplyReviewChapter result, Response response) {
            }

            @Override
            public void failure(RetrofitError error) {
                fail(String.valueOf(error));
            }
        });
        // Six stored comments means the new reply is saved, so the seed holds five.
        waitFor("budi's reply", () -> server.state().comments.size() == 6);
        // Signing in again switches the session to rina, who can hide comments on her book.
        signIn("rina", "rahasia123");
        ReviewActivity comments = openComments();
        RecyclerView list = comments.findViewById(R.id.list);
        rows(list);
        row(list, 1).findViewById(R.id.ll_reply).performClick();
        ReviewReplyActivity thread = follow(comments, ReviewReplyActivity.class);
        RecyclerView replies = thread.findViewById(R.id.list);
        // Thread rows: sari's comment, rina's reply, budi's reply. Index 2 is budi's.
        assertEquals(3, rows(replies));

        menu(row(replies, 2), R.id.ic_hideComment);
        answerYes(app.getString(R.string.text_popup_hide) + " Budi Santoso");
        waitFor("budi's reply hidden", () -> last(server.state().comments).hidden);
        // Hiding a reply must leave its parent, comment index 0, visible.
        assertFalse("only the reply", server.state().comments.get(0).hidden);
    }

    @Test
    public void d06_blockACommenter_herCommentsAreNoLongerShown() {
        signIn("rina", "rahasia123");
        RecyclerView list = openComments().findViewById(R.id.list);
        rows(list);
        menu(row(list, 1), R.id.ic_blockComment);
        answerYes(app.getString(R.string.text_popup_block) + " Sari Dewi");
        waitFor("sari's comment gone from the list", () -> rows(list) == 1);
        // The block is stored as rina blocking sari. The wait above shows the list then holds only
        // the comment box.
        assertTrue(server.state().isBlocked(server.state().member("rina"), server.state().member("sari")));
    }

    @Test
    public void d06_aBlockedMemberCannotComment() {
        // rina has blocked dimas (seed)
        signIn("dimas", "dimas1234");
        RecyclerView list = openComments().findViewById(R.id.list);
        // The box's save button and text field are disabled only after the block status arrives,
        // which is why this waits rather than checking at once.
        waitFor("the block status", () -> rows(list) > 0 && !row(list, 0).findViewById(R.id.save).isEnabled());
        assertFalse(row(list, 0).findViewById(R.id.review).isEnabled());
        // This explanation is compared as a literal, not looked up from a resource.
        assertEquals("Anda tidak dapat menulis komentar karena diblokir", text(row(list, 0), R.id.txtBlokirDesc));
    }

    @Test
    public void d07_readABooksReviews_andSeeThemAll() {
        signIn("budi", "budi1234");
        BookActivity page = bookPage();
        View tab = reviewsTab(page);
        RecyclerView list = tab.findViewById(R.id.list);
        // The Senja book has two reviews, with budi's listed before sari's.
        waitFor("the reviews", () -> rows(list) == 2);
        assertEquals("Budi Santoso", text(row(list, 0), R.id.name));
        assertEquals("Sari Dewi", text(row(list, 1), R.id.name));
        // ratingText shows the score as a bare number; sari gave 5.
        assertEquals("5", text(row(list, 1), R.id.ratingText));

        tab.findViewById(R.id.btnSeeAll).performClick();
        ReviewListActivity all = follow(page, ReviewListActivity.class);
        RecyclerView allList = all.findViewById(R.id.recyclerView);
        waitFor("all reviews", () -> rows(allList) == 2);
        // The title fills the all_review_n format with the count passed as the string "2".
        assertEquals(String.format(app.getString(R.string.all_review_n), "2"), all.getSupportActionBar().getTitle());
        // Each screen loads its own first page, one request for the tab and one for the full list,
        // so exactly two GETs of /rate/list are expected.
        assertEquals("one page each, the tab's and the list's", 2, Collections.frequency(server.requests(), "GET /rate/list"));
    }

    @Test
    public void d08_rateAndReviewABook_anEmptyReviewIsRefused() {
        signIn("dimas", "dimas1234");
        // A second book whose only seeded review is rina's.
        BookActivity page = bookPage("rumah-kosong-di-ujung-jalan", "Rumah Kosong di Ujung Jalan");
        View tab = reviewsTab(page);
        RecyclerView list = tab.findViewById(R.id.list);
        waitFor("rina's review", () -> rows(list) == 1);

        ((RatingBar) tab.findViewById(R.id.ratingBar)).setRating(4);
        tab.findViewById(R.id.saveComment).performClick();
        // A rating alone is refused: empty text shows the same review_empty toast as an empty
        // chapter comment.
        assertEquals(app.getString(R.string.review_empty), ShadowToast.getTextOfLatestToast());

        ((EditText) tab.findViewById(R.id.erReview)).setText("Seram, aku tidak bisa tidur.");
        tab.findViewById(R.id.saveComment).performClick();
        // The new review goes to the top, making 2 rows.
        waitFor("the review listed first", () -> rows(list) == 2 && "Dimas Pratama".equals(text(row(list, 0), R.id.name)));
        assertEquals("4", text(row(list, 0), R.id.ratingText));
        State.Rate rate = last(server.state().rates);
        // Book 2 is this book, member 6 is dimas, and the score is the 4 stars set on the bar.
        assertEquals(Arrays.asList(2, 6, 4), Arrays.asList(rate.bookId, rate.memberId, rate.score));
        assertEquals("Seram, aku tidak bisa tidur.", rate.text);
    }

    @Test
    public void d08_aReviewPostedOnceTheTabHasLoadedItsSecondPageIsListedFirst() {
        // Holding the state's monitor keeps these additions from interleaving with other code that
        // synchronizes on the same object.
        synchronized (server.state()) {
            // Ten extra reviews plus rina's make 11 for book 2, which the wait below expects to
            // arrive over two pages.
            for (int i = 0; i < 10; i++) {
                State.Rate r = new State.Rate();
                // Ids from 100 upward stay apart from the seeded rates.
                r.id = 100 + i;
                r.bookId = 2;
                r.memberId = 2;
                r.score = 3;
                r.text = "Lumayan seram.";
                r.created = "2023-01-01 10:00:00";
                server.state().rates.add(r);
            }
        }
        signIn("dimas", "dimas1234");
        View tab = reviewsTab(bookPage("rumah-kosong-di-ujung-jalan", "Rumah Kosong di Ujung Jalan"));
        RecyclerView list = tab.findViewById(R.id.list);
        // The adapter's backing list, not the count of laid-out rows, shows that both pages are
        // in.
        waitFor("both pages of reviews", () -> rows(list) > 0 && ((RateAdapter) list.getAdapter()).getList().size() == 11);

        ((RatingBar) tab.findViewById(R.id.ratingBar)).setRating(4);
        ((EditText) tab.findViewById(R.id.erReview)).setText("Seram, aku tidak bisa tidur.");
        tab.findViewById(R.id.saveComment).performClick();
        // Even after a later page has been appended, the new review must be placed at index 0.
        waitFor("the review listed first", () -> rows(list) > 0 && "Dimas Pratama".equals(text(row(list, 0), R.id.name)));
    }

    @Test
    public void d09_replyToAReview_thenLikeAndDislikeIt() {
        signIn("budi", "budi1234");
        BookActivity page = bookPage();
        RecyclerView list = reviewsTab(page).findViewById(R.id.list);
        waitFor("the reviews", () -> rows(list) == 2);
        row(list, 1).findViewById(R.id.ll_reply).performClick();
        RateReplyActivity thread = follow(page, RateReplyActivity.class);
        ((EditText) thread.findViewById(R.id.reply)).setText("Setuju, bahasanya lembut.");
        thread.findViewById(R.id.replyBtn).performClick();

        RecyclerView replies = thread.findViewById(R.id.list);
        // The review thread shows sari's review and the new reply: 2 rows.
        waitFor("the review reloaded with the reply", () -> rows(replies) == 2);
        assertTrue(server.requests().contains("GET /rate/1/detail"));
        assertEquals("Setuju, bahasanya lembut.", text(row(replies, 1), R.id.review));
        State.Rate sari = server.state().rates.get(0);
        // Replies to a review are kept inside its Rate entry, unlike chapter comments, where each
        // reply is its own Comment.
        assertEquals(1, sari.replies.size());

        row(replies, 0).findViewById(R.id.voteUp).performClick();
        waitFor("the like counted", () -> rows(replies) > 0 && "1".equals(text(row(replies, 0), R.id.voteUpCount)));
        assertEquals(Arrays.asList(2), sari.up);
        row(replies, 0).findViewById(R.id.voteDown).performClick();
        // In this thread a withdrawn like shows "0", whereas the chapter list in d04 shows an
        // empty string.
        waitFor("the like taken back", () -> rows(replies) > 0 && "0".equals(text(row(replies, 0), R.id.voteUpCount)));
        assertEquals(Arrays.asList(2), sari.down);
    }

    @Test
    public void d05_hideAReviewOnMyBook_fromAllReviews() {
        signIn("rina", "rahasia123");
        BookActivity page = bookPage();
        reviewsTab(page).findViewById(R.id.btnSeeAll).performClick();
        ReviewListActivity all = follow(page, ReviewListActivity.class);
        RecyclerView list = all.findViewById(R.id.recyclerView);
        waitFor("all reviews", () -> rows(list) == 2);
        row(list, 1).findViewById(R.id.ll_reply).performClick();
        RateReplyActivity thread = follow(all, RateReplyActivity.class);
        RecyclerView rate = thread.findViewById(R.id.list);
        rows(rate);

        // Row 0 of the review thread is sari's review, which rina, the book's author, can hide.
        menu(row(rate, 0), R.id.ic_hideComment);
        answerYes(app.getString(R.string.text_popup_hide) + " Sari Dewi");
        waitFor("sari's review hidden", () -> server.state().rates.get(0).hidden);
        // Counts visible reviews on book 1, the Senja book: after sari's is hidden, only budi's
        // remains.
        assertEquals("1 review left on the book", 1, server.state().rates.stream().filter(r -> r.bookId == 1 && !r.hidden).count());
    }

    // ---- helpers

    private BookActivity bookPage() {
        // Default book for these tests: rina's "Senja di Pelabuhan", opened by slug and title.
        return bookPage("senja-di-pelabuhan", "Senja di Pelabuhan");
    }

    /** The reviews tab of the book page (its ReviewListFragment). */
    private static View reviewsTab(BookActivity page) {
        ((ViewPager) page.findViewById(R.id.viewPagerBook)).setCurrentItem(2);
        // Selects pager page 2, then finds the ReviewListFragment by type among the activity's
        // fragments and returns its root view. It throws an AssertionError when none is attached.
        for (Fragment f : page.getSupportFragmentManager().getFragments()) if (f instanceof ReviewListFragment) return f.getView();
        throw new AssertionError("no reviews tab");
    }

    /** Chapter 1 of "Senja di Pelabuhan" in the pager reader, then its comment button: the comments screen, loaded. */
    private ReviewActivity openComments() {
        BookActivity page = bookPage();
        page.findViewById(R.id.cardBtnRead).performClick();
        ReadBookActivity reader = follow(page, ReadBookActivity.class);
        // The comment button is used only once the pager shows chapter 1's title.
        waitFor("chapter 1", () -> "Kapal Terakhir".equals(ReadingTest.pagerTitle(reader)));
        reader.findViewById(R.id.llChatMenu).performClick();
        ReviewActivity comments = follow(reader, ReviewActivity.class);
        RecyclerView list = comments.findViewById(R.id.list);
        // More than one row means the comment box plus at least one loaded comment.
        waitFor("the comments", () -> rows(list) > 1);
        return comments;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Picks an item of a row's "more" menu. */
    private static void menu(View row, int item) {
        row.findViewById(R.id.imgMore).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        assertNotNull("no menu", menu);
        // Invokes the popup's listener directly with the found item, standing in for a tap on that
        // menu entry.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(item));
    }

    /** Answers yes to the question (an AlertDialog) that starts with the text. */
    private static void answerYes(String message) {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull("no question", d);
        // A prefix match lets callers pass the prompt plus a name without knowing any trailing
        // text.
        assertTrue(String.valueOf(shadowOf(d).getMessage()).startsWith(message));
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs work posted by the positive click before the caller's next
        // check.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T> T last(java.util.List<T> list) {
        // Throws IndexOutOfBoundsException on an empty list.
        return list.get(list.size() - 1);
    }
}
