/*
 * Exercises members' walls and a book's forum through the real screens under Robolectric,
 * asserting on both the views and the mock server's State. Each test signs in and reaches a screen
 * through the static helpers, which chain: thread opens the forum, and forum starts the book page.
 * It then taps views and waits on conditions that join server state with what the lists show. The
 * lookup helpers read server state inside a synchronized block on server.state(). post, topic and
 * comment fail the test through orElseThrow when nothing matches. The helpers are package-visible
 * statics, alongside those this class calls from DiscoveryTest and WritingTest.
 */
package co.ralvafen.stark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.function.Predicate;

import backend.State;
import co.ralvafen.stark.ui.activity.BookActivity;
import co.ralvafen.stark.ui.activity.MainActivity;
import co.ralvafen.stark.ui.activity.ProfileActivity;
import co.ralvafen.stark.ui.activity.WallReplyActivity;
import co.ralvafen.stark.ui.activity.editbab.EditBabActivity;
import co.ralvafen.stark.ui.fragment.WallListFragment;
import co.ralvafen.stark.views.books.editBook.ForumInfoFragment;
import co.ralvafen.stark.views.forum.commentDetail.CommentDetailActivity;
import co.ralvafen.stark.views.forum.threadDetail.ThreadDetailActivity;
import co.ralvafen.stark.views.forum.threadList.ThreadListActivity;

/**
 * D10-D15: members' walls (seed: rina's wall with sari's post and its reply and budi's post; sari's wall with
 * her own post and budi's) and the forum of "Senja di Pelabuhan" (rina's threads 1 and 2; on thread 1 sari's
 * comment with budi's reply, and budi's comment).
 */
public class ForumTest extends AppTest {

    @Test
    public void d10_readMyWallAndPostOnIt() {
        signIn("sari", "sari1234");
        View wall = wallTab(main());
        RecyclerView list = wall.findViewById(R.id.list);
        // The exact two-item list pins both the content and the order of the wall. New posts
        // appear at index 0, as the next wait shows.
        waitFor("sari's wall", () -> DiscoveryTest.texts(list, R.id.review).equals(List.of("Jangan baca malam-malam ya.", "Lagi baca Rumah Kosong, seru!")));

        ((EditText) wall.findViewById(R.id.etPost)).setText("Besok lanjut bab tiga.");
        wall.findViewById(R.id.rlPost).performClick();
        waitFor("the post on the wall", () -> DiscoveryTest.texts(list, R.id.review).get(0).equals("Besok lanjut bab tiga."));
        // The post button sends the box text. The stored post carries member 4 as both the wall
        // owner and the author, because the member wrote on their own wall.
        State.Post post = post("Besok lanjut bab tiga.");
        assertEquals(4, post.profileId);
        assertEquals(4, post.memberId);
    }

    @Test
    public void d10_postOnAnotherMembersWallFromTheirProfile() {
        signIn("sari", "sari1234");
        main();
        // The profile opened belongs to another member. Its write box stays hidden until the
        // second tab, the wall, is selected, and it turns visible on that selection.
        ProfileActivity profile = start(ProfileActivity.class, DiscoveryTest.profileIntent("Rina Lestari", "rina"));
        ViewPager pager = profile.findViewById(R.id.viewpager);
        waitFor("the profile's tabs", () -> pager.getAdapter().getCount() == 2);
        View box = profile.findViewById(R.id.bottomLayoutProfile);
        assertEquals(View.GONE, box.getVisibility());
        ((TabLayout) profile.findViewById(R.id.tabs)).getTabAt(1).select();
        assertEquals(View.VISIBLE, box.getVisibility());
        RecyclerView list = DiscoveryTest.list(pager, 1);
        waitFor("rina's wall", () -> DiscoveryTest.texts(list, R.id.review).equals(List.of("Salam kenal dari sesama penulis.", "Kak Rina, kapan bab baru Senja terbit?")));
        // The second post on that wall shows a reply count of 1, from its seeded reply.
        assertEquals("1", ((TextView) row(list, 1).findViewById(R.id.replyCount)).getText().toString());

        ((EditText) box.findViewById(R.id.etPost)).setText("Ditunggu bab barunya, Kak!");
        box.findViewById(R.id.rlPost).performClick();
        waitFor("the post on rina's wall", () -> DiscoveryTest.texts(list, R.id.review).get(0).equals("Ditunggu bab barunya, Kak!"));
        // profileId 1 records that the post sits on the profile owner's wall, not the writer's
        // own.
        assertEquals(1, post("Ditunggu bab barunya, Kak!").profileId);

        // the box sends what it holds; a blank post is refused with the server's word
        ((EditText) box.findViewById(R.id.etPost)).setText("   ");
        box.findViewById(R.id.rlPost).performClick();
        waitFor("the refusal", () -> "Tulisan tidak boleh kosong".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void d11_replyToAWallPost_likeAndDislikeIt() {
        signIn("sari", "sari1234");
        MainActivity main = main();
        RecyclerView list = wallTab(main).findViewById(R.id.list);
        waitFor("sari's wall", () -> rows(list) == 2);
        // The reply link of the first wall post opens the reply screen for that post.
        row(list, 0).findViewById(R.id.ll_reply).performClick();
        WallReplyActivity reply = follow(main, WallReplyActivity.class);

        RecyclerView thread = reply.findViewById(R.id.list);
        ((EditText) reply.findViewById(R.id.reply)).setText("Siap, bacanya siang saja.");
        reply.findViewById(R.id.replyBtn).performClick();
        // The reply screen lists the parent post first, then its replies.
        waitFor("the reply under the post", () -> DiscoveryTest.texts(thread, R.id.review).equals(List.of("Jangan baca malam-malam ya.", "Siap, bacanya siang saja.")));
        State.Post answer = post("Siap, bacanya siang saja.");
        // parentId 5 ties the reply to the post that was opened, and profileId stays the wall
        // owner's id, 4.
        assertEquals(5, answer.parentId);
        assertEquals(4, answer.profileId);

        // The vote buttons act on the parent post, id 5. Up sets member 4's vote to 1. Down then
        // replaces it with -1, which takes the up count back to 0 and sets the down count to 1.
        row(thread, 0).findViewById(R.id.voteUp).performClick();
        waitFor("the like", () -> vote(4, 5) == 1 && DiscoveryTest.texts(thread, R.id.voteUpCount).get(0).equals("1"));
        row(thread, 0).findViewById(R.id.voteDown).performClick();
        waitFor("the dislike", () -> vote(4, 5) == -1 && DiscoveryTest.texts(thread, R.id.voteUpCount).get(0).equals("0")
                && DiscoveryTest.texts(thread, R.id.voteDownCount).get(0).equals("1"));
    }

    @Test
    public void d11_hideMyPost_blockItsPoster() {
        signIn("sari", "sari1234");
        View wall = wallTab(main());
        RecyclerView list = wall.findViewById(R.id.list);
        waitFor("sari's wall", () -> rows(list) == 2);

        // The second row is the member's own post. Confirming the dialog marks it hidden on the
        // server and drops it from the list, which leaves only the first post.
        moreMenu(list, 1, R.id.ic_hideComment);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor("the post hidden", () -> post("Lagi baca Rumah Kosong, seru!").hidden
                && DiscoveryTest.texts(list, R.id.review).equals(List.of("Jangan baca malam-malam ya.")));

        // Blocking from the remaining row's menu records member 4 blocking member 2. That poster's
        // post then leaves the list, and the empty-wall text shows once no rows are left.
        moreMenu(list, 0, R.id.ic_blockComment);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor("budi blocked and his post gone", () -> blocked(4, 2) && rows(list) == 0
                && wall.findViewById(R.id.txtNotDinding).getVisibility() == View.VISIBLE);
    }

    @Test
    public void d12_aBooksForumThreads_likeAThread() {
        signIn("sari", "sari1234");
        RecyclerView threads = forum().findViewById(R.id.rvThread);
        // Thread 2 is listed above thread 1, and textView6 holds each thread's like count: 0 and 1
        // here.
        waitFor("the threads", () -> DiscoveryTest.texts(threads, R.id.tvTitle).equals(List.of("Lagu untuk Laras", "Siapa pengirim surat itu?")));
        assertEquals(List.of("0", "1"), DiscoveryTest.texts(threads, R.id.textView6));

        // Liking thread 1 (row 1) records member 4's like and raises its count from 1 to 2. A
        // second tap on the same control takes the like back, so the count returns to 1.
        row(threads, 1).findViewById(R.id.imageView6).performClick();
        waitFor("the like", () -> liked(server.state().topicLikes, 4, 1) && DiscoveryTest.texts(threads, R.id.textView6).get(1).equals("2"));
        row(threads, 1).findViewById(R.id.imageView6).performClick();
        waitFor("the like taken back", () -> !liked(server.state().topicLikes, 4, 1) && DiscoveryTest.texts(threads, R.id.textView6).get(1).equals("1"));
    }

    @Test
    public void d12_threadsComePageByPage_aGuestsLikeAsksToSignIn() {
        // Six topics for book 1 are added, with ids 10 to 15, giving eight threads in all. The
        // list only shows all eight once it has loaded its second page, with the seeded thread 1
        // last at index 7.
        synchronized (server.state()) {
            for (int i = 0; i < 6; i++) {
                State.Topic t = new State.Topic();
                t.id = 10 + i;
                t.bookId = 1;
                t.memberId = 1;
                t.title = "Topik " + i;
                t.description = "Obrolan ke-" + i;
                // Each topic gets a later creation time as i grows, so the order is fixed. Topic
                // 15, the newest, is row 0, which is the one liked below.
                t.created = "2024-05-0" + (i + 1) + " 08:00:00";
                server.state().topics.add(t);
            }
        }
        // No one signs in in this test, so the like below is refused with a toast and no like for
        // topic 15 is stored.
        ThreadListActivity forum = forum();
        RecyclerView threads = forum.findViewById(R.id.rvThread);
        waitFor("both pages", () -> rows(threads) == 8);
        assertEquals("Siapa pengirim surat itu?", DiscoveryTest.texts(threads, R.id.tvTitle).get(7));

        row(threads, 0).findViewById(R.id.imageView6).performClick();
        waitFor("the refusal", () -> "Silakan masuk terlebih dahulu".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.state().topicLikes.stream().noneMatch(l -> l[1] == 15));
    }

    @Test
    public void d13_commentWithAnImage_editAndDeleteIt_likeAComment() {
        signIn("sari", "sari1234");
        ThreadDetailActivity thread = thread();
        RecyclerView comments = thread.findViewById(R.id.rvComment);
        EditText box = thread.findViewById(R.id.tvComment);

        // Text, a picked gallery image and the send button post one comment. The server stores the
        // image under the comment's image key, and the row shows it.
        box.setText("Mungkin ayahnya menitipkan surat.");
        thread.findViewById(R.id.ivGallery).performClick();
        pickImage(thread);
        thread.findViewById(R.id.llEnter).performClick();
        waitFor("the comment", () -> DiscoveryTest.texts(comments, R.id.tvContent).get(0).equals("Mungkin ayahnya menitipkan surat."));
        State.ForumComment mine = comment(c -> c.text.startsWith("Mungkin ayahnya"));
        assertEquals(4, mine.memberId);
        assertNotNull(server.state().images.get(mine.image));
        assertEquals(View.VISIBLE, row(comments, 0).findViewById(R.id.ivCommentImage).getVisibility());

        // The edit entry loads the comment into the box. Sending then updates the same server
        // record in place, and its image field stays set.
        commentMenu(comments, 0, R.id.itemEditComment);
        assertEquals("Mungkin ayahnya menitipkan surat.", box.getText().toString());
        box.setText("Mungkin ayahnya menitipkan surat itu.");
        thread.findViewById(R.id.llEnter).performClick();
        waitFor("the edit", () -> mine.text.equals("Mungkin ayahnya menitipkan surat itu.")
                && DiscoveryTest.texts(comments, R.id.tvContent).get(0).equals("Mungkin ayahnya menitipkan surat itu."));
        assertNotNull("the image stays", mine.image);

        // Delete removes the record, leaving the two seeded comments. The first row that remains
        // is another member's, so it has no menu, and liking it records member 4's like on comment
        // 3.
        commentMenu(comments, 0, R.id.itemDeleteComment);
        waitFor("the delete", () -> !server.state().forumComments.contains(mine) && rows(comments) == 2);

        assertEquals(View.GONE, row(comments, 0).findViewById(R.id.ivMenu).getVisibility());
        row(comments, 0).findViewById(R.id.imageView6).performClick();
        waitFor("the like", () -> liked(server.state().forumCommentLikes, 4, 3) && DiscoveryTest.texts(comments, R.id.textView6).get(0).equals("1"));
    }

    @Test
    public void d13_aCommentNeedsFiveLetters() {
        signIn("sari", "sari1234");
        ThreadDetailActivity thread = thread();
        ((EditText) thread.findViewById(R.id.tvComment)).setText("Wah");
        // Three letters fall short of the five required. The validation toast shows, and the
        // server still holds its three seeded comments, so nothing was created.
        thread.findViewById(R.id.llEnter).performClick();
        assertEquals(thread.getString(R.string.comment_validation), ShadowToast.getTextOfLatestToast());
        assertEquals(3, server.state().forumComments.size());
    }

    @Test
    public void d13_aCommentWrittenAfterALeftEditIsANewComment() {
        signIn("sari", "sari1234");
        ThreadDetailActivity thread = thread();
        RecyclerView comments = thread.findViewById(R.id.rvComment);
        EditText box = thread.findViewById(R.id.tvComment);
        // Row 1 is the member's own comment. Collapsing the sheet must clear the box and drop the
        // edit, so the next send creates a third comment and the original text stays unchanged.
        commentMenu(comments, 1, R.id.itemEditComment);
        assertEquals("Pasti ayahnya sendiri!", box.getText().toString());
        BottomSheetBehavior.from(thread.findViewById(R.id.bottomSheetComment)).setState(BottomSheetBehavior.STATE_COLLAPSED);
        waitFor("the sheet swiped away", () -> box.getText().length() == 0);

        box.setText("Atau kakeknya yang menulis.");
        thread.findViewById(R.id.llEnter).performClick();
        waitFor("the new comment", () -> rows(comments) == 3);
        assertTrue(DiscoveryTest.texts(comments, R.id.tvContent).contains("Pasti ayahnya sendiri!"));
    }

    @Test
    public void d14_replyToACommentAndLikeAReply() {
        signIn("sari", "sari1234");
        ThreadDetailActivity thread = thread();
        RecyclerView comments = thread.findViewById(R.id.rvComment);
        ((ViewGroup) row(comments, 1)).getChildAt(0).performClick();
        // Tapping the comment row's first child opens that comment's detail screen with its
        // replies.
        CommentDetailActivity detail = follow(thread, CommentDetailActivity.class);
        RecyclerView replies = detail.findViewById(R.id.rvComment);
        waitFor("the replies", () -> DiscoveryTest.texts(replies, R.id.tvContent).equals(List.of("Atau mungkin nelayan tua itu.")));

        ((EditText) detail.findViewById(R.id.tvComment)).setText("Nelayan itu pasti tahu petanya.");
        detail.findViewById(R.id.llEnter).performClick();
        // A new reply is listed above the seeded one and is stored with parentId 1.
        waitFor("the reply", () -> DiscoveryTest.texts(replies, R.id.tvContent).equals(List.of("Nelayan itu pasti tahu petanya.", "Atau mungkin nelayan tua itu.")));
        assertEquals(1, comment(c -> c.text.equals("Nelayan itu pasti tahu petanya.")).parentId);

        ((View) row(replies, 1).findViewById(R.id.constraintLayout).getParent()).performClick();
        waitFor("the like", () -> liked(server.state().forumCommentLikes, 4, 2) && DiscoveryTest.texts(replies, R.id.textView6).get(1).equals("1"));
    }

    @Test
    public void d15_manageABooksForum_switchItAddEditAndDeleteThreads() {
        signIn("rina", "rahasia123");
        View forum = forumTab();
        RecyclerView threads = forum.findViewById(R.id.rvThreadList);
        Switch active = forum.findViewById(R.id.switch_thread);
        // Signed in as the book's writer, the forum tab opens with the book's forum switched on.
        assertTrue(active.isChecked());

        // Each tap on the switch flips the book's activeForum flag on the server and toggles the
        // disabled-forum panel.
        active.performClick();
        waitFor("the forum off", () -> !WritingTest.book(1).activeForum && forum.findViewById(R.id.clThreadDisable).getVisibility() == View.VISIBLE);
        active.performClick();
        waitFor("the forum on", () -> WritingTest.book(1).activeForum && forum.findViewById(R.id.clThreadDisable).getVisibility() == View.GONE);

        // The add button opens the thread form. Sending creates a topic authored by member 1, and
        // it is listed first.
        forum.findViewById(R.id.btnAddThread).performClick();
        ((EditText) forum.findViewById(R.id.tvTitleThread)).setText("Akhir yang kamu harapkan");
        ((EditText) forum.findViewById(R.id.tvDescriptionThread)).setText("Tulis akhir cerita versimu.");
        forum.findViewById(R.id.ivEnter).performClick();
        waitFor("the new thread", () -> DiscoveryTest.texts(threads, R.id.tvTitle).equals(List.of("Akhir yang kamu harapkan", "Lagu untuk Laras", "Siapa pengirim surat itu?")));
        State.Topic added = topic("Akhir yang kamu harapkan");
        assertEquals(1, added.memberId);

        // The edit button loads the thread into the same form. Sending updates that record in
        // place rather than adding a new one.
        row(threads, 0).findViewById(R.id.ivEditThread).performClick();
        EditText title = forum.findViewById(R.id.tvTitleThread);
        waitFor("the thread in the form", () -> title.getText().toString().equals("Akhir yang kamu harapkan"));
        title.setText("Akhir yang paling kamu harapkan");
        forum.findViewById(R.id.ivEnter).performClick();
        waitFor("the edit", () -> added.title.equals("Akhir yang paling kamu harapkan")
                && DiscoveryTest.texts(threads, R.id.tvTitle).get(0).equals("Akhir yang paling kamu harapkan"));

        row(threads, 0).findViewById(R.id.ivDeleteThread).performClick();
        // Deleting removes the record itself from the server's topics, leaving the two seeded
        // threads.
        waitFor("the delete", () -> !server.state().topics.contains(added) && rows(threads) == 2);
    }

    @Test
    public void d15_aThreadAddedAfterALeftEditIsANewThread() {
        signIn("rina", "rahasia123");
        View forum = forumTab();
        RecyclerView threads = forum.findViewById(R.id.rvThreadList);
        EditText title = forum.findViewById(R.id.tvTitleThread);
        row(threads, 0).findViewById(R.id.ivEditThread).performClick();
        waitFor("the thread in the form", () -> title.getText().toString().equals("Lagu untuk Laras"));
        // Collapsing the form after starting an edit of row 0 must clear the title and drop the
        // edit. The next add then creates a third thread rather than renaming the existing one.
        BottomSheetBehavior.from(forum.findViewById(R.id.bottomCreateThread)).setState(BottomSheetBehavior.STATE_COLLAPSED);
        waitFor("the sheet swiped away", () -> title.getText().length() == 0);

        forum.findViewById(R.id.btnAddThread).performClick();
        title.setText("Akhir yang kamu harapkan");
        ((EditText) forum.findViewById(R.id.tvDescriptionThread)).setText("Tulis akhir cerita versimu.");
        forum.findViewById(R.id.ivEnter).performClick();
        waitFor("the new thread", () -> rows(threads) == 3);
        assertEquals(List.of("Akhir yang kamu harapkan", "Lagu untuk Laras", "Siapa pengirim surat itu?"), DiscoveryTest.texts(threads, R.id.tvTitle));
    }

    @Test
    public void d15_aThreadNeedsATitleAndADescriptionOfFiveLetters() {
        signIn("rina", "rahasia123");
        View forum = forumTab();
        forum.findViewById(R.id.btnAddThread).performClick();
        ((EditText) forum.findViewById(R.id.tvTitleThread)).setText("Bab");
        ((EditText) forum.findViewById(R.id.tvDescriptionThread)).setText("Ceritakan pendapatmu.");
        // Title and description each need five letters. The three-letter title is refused first,
        // then the three-letter description, and the topics stay at the two seeded threads.
        forum.findViewById(R.id.ivEnter).performClick();
        assertEquals(forum.getContext().getString(R.string.title_validation), ShadowToast.getTextOfLatestToast());
        ((EditText) forum.findViewById(R.id.tvTitleThread)).setText("Bab favorit");
        ((EditText) forum.findViewById(R.id.tvDescriptionThread)).setText("Apa");
        forum.findViewById(R.id.ivEnter).performClick();
        assertEquals(forum.getContext().getString(R.string.description_validation), ShadowToast.getTextOfLatestToast());
        assertEquals(2, server.state().topics.size());
    }

    @Test
    public void d15_theFirstThreadTurnsTheForumOn() {
        signIn("rina", "rahasia123");
        EditBabActivity edit = WritingTest.editBook("Kantor Penuh Tawa");
        ((ViewPager) edit.findViewById(R.id.viewPagerEditBook)).setCurrentItem(2);
        ForumInfoFragment fragment = fragment(edit, ForumInfoFragment.class);
        waitFor("the forum, no threads yet", () -> fragment.getView() != null
                && ((RecyclerView) fragment.getView().findViewById(R.id.rvThreadList)).getAdapter() != null);
        View forum = fragment.getView();
        Switch active = forum.findViewById(R.id.switch_thread);
        // This book has no threads, and its forum switch starts off.
        assertFalse(active.isChecked());

        // Turning the switch on opens a dialog whose add entry leads to the thread form, rather
        // than flipping the flag at once.
        active.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.llAddThread).performClick();
        ((EditText) forum.findViewById(R.id.tvTitleThread)).setText("Rapat paling lucu");
        ((EditText) forum.findViewById(R.id.tvDescriptionThread)).setText("Ceritakan rapat kantormu yang paling kocak.");
        forum.findViewById(R.id.ivEnter).performClick();
        waitFor("the first thread", () -> DiscoveryTest.texts(forum.findViewById(R.id.rvThreadList), R.id.tvTitle).equals(List.of("Rapat paling lucu")));
        // Posting the first thread turns the forum on both on the server and on the switch, and it
        // hides the disabled panel.
        assertTrue(WritingTest.book(4).activeForum && active.isChecked());
        assertEquals(View.GONE, forum.findViewById(R.id.clThreadDisable).getVisibility());

        // After switching to a reader's account, the book's page must show the forum entry.
        signIn("sari", "sari1234");
        BookActivity page = bookPage("kantor-penuh-tawa", "Kantor Penuh Tawa");
        waitFor("the forum entry for readers", () -> page.findViewById(R.id.llForum).getVisibility() == View.VISIBLE);
    }

    // ---- helpers

    static MainActivity main() {
        return start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    /** The main screen's wall tab (the signed-in member's own wall), its view once created. */
    static View wallTab(MainActivity main) {
        ((BottomNavigationView) main.findViewById(R.id.botomNav)).setSelectedItemId(R.id.notification);
        // Selecting the bottom bar item with id notification brings up the wall fragment. The wait
        // covers its view being created after the selection.
        waitFor("the wall tab", () -> fragment(main, WallListFragment.class).getView() != null);
        return fragment(main, WallListFragment.class).getView();
    }

    /** The "more" menu of a wall row → one of its entries. */
    static void moreMenu(RecyclerView list, int position, int item) {
        View more = row(list, position).findViewById(R.id.imgMore);
        // The more button must be visible on that row. performIdentifierAction on the latest popup
        // runs the chosen entry as if it were tapped.
        assertEquals(View.VISIBLE, more.getVisibility());
        more.performClick();
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(item, 0);
    }

    /** The menu of a forum comment row → one of its entries. */
    static void commentMenu(RecyclerView list, int position, int item) {
        View menu = row(list, position).findViewById(R.id.ivMenu);
        assertEquals("only one's own comments have the menu", View.VISIBLE, menu.getVisibility());
        menu.performClick();
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(item, 0);
    }

    /** The book page of "Senja di Pelabuhan" → its forum entry. */
    static ThreadListActivity forum() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookActivity.class);
        // The book is chosen by its URL slug. The wait covers the book page loading before its
        // forum entry can be tapped.
        intent.putExtra("ARG_BOOK_URL", "senja-di-pelabuhan");
        BookActivity page = start(BookActivity.class, intent);
        waitFor("the forum entry", () -> page.findViewById(R.id.llForum).getVisibility() == View.VISIBLE);
        page.findViewById(R.id.llForum).performClick();
        return follow(page, ThreadListActivity.class);
    }

    /** The forum → thread 1 ("Siapa pengirim surat itu?"), its comments loaded. */
    static ThreadDetailActivity thread() {
        ThreadListActivity forum = forum();
        RecyclerView threads = forum.findViewById(R.id.rvThread);
        waitFor("the threads", () -> rows(threads) == 2);
        // Thread 1 is the second row, below the newer thread 2. The title tap opens its detail
        // screen.
        row(threads, 1).findViewById(R.id.tvTitle).performClick();
        ThreadDetailActivity thread = follow(forum, ThreadDetailActivity.class);
        RecyclerView comments = thread.findViewById(R.id.rvComment);
        // Waiting for both seeded comments in order makes sure the list is loaded before row
        // positions are used.
        waitFor("the comments", () -> DiscoveryTest.texts(comments, R.id.tvContent).equals(List.of("Aku penasaran dengan petanya.", "Pasti ayahnya sendiri!")));
        return thread;
    }

    /** The writer's page of "Senja di Pelabuhan" → its forum tab, threads loaded. */
    static View forumTab() {
        EditBabActivity edit = WritingTest.editBook("Senja di Pelabuhan");
        ((ViewPager) edit.findViewById(R.id.viewPagerEditBook)).setCurrentItem(2);
        ForumInfoFragment fragment = fragment(edit, ForumInfoFragment.class);
        waitFor("the forum's threads", () -> fragment.getView() != null && rows(fragment.getView().findViewById(R.id.rvThreadList)) == 2);
        return fragment.getView();
    }

    /** Answers the gallery the activity opened with a picture. */
    static void pickImage(Activity activity) {
        // An 8 by 8 PNG is served from a made-up content URI. The pick request the activity
        // started is then answered with that URI, as if it had been chosen in a gallery. The
        // activity must already have started an ACTION_PICK for result, or the intent lookup
        // fails.
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri picked = Uri.parse("content://media/external/images/media/7");
        shadowOf(activity.getContentResolver()).registerInputStreamSupplier(picked, () -> new ByteArrayInputStream(png.toByteArray()));
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, picker.getAction());
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(picked));
    }

    static State.Post post(String text) {
        synchronized (server.state()) {
            // Matches the exact text. orElseThrow fails the test when no post matches, and
            // findFirst takes the first match if several share the text.
            return server.state().posts.stream().filter(p -> p.text.equals(text)).findFirst().orElseThrow();
        }
    }

    static State.Topic topic(String title) {
        synchronized (server.state()) {
            // Matches the exact title. orElseThrow fails the test when no topic matches.
            return server.state().topics.stream().filter(t -> t.title.equals(title)).findFirst().orElseThrow();
        }
    }

    static State.ForumComment comment(Predicate<State.ForumComment> which) {
        synchronized (server.state()) {
            // Returns the first comment the predicate accepts. orElseThrow fails the test when
            // none does.
            return server.state().forumComments.stream().filter(which).findFirst().orElseThrow();
        }
    }

    /** The member's vote on the post: 1 up, -1 down, 0 none. */
    static int vote(int member, int post) {
        synchronized (server.state()) {
            // Each postVotes entry is member, post and value. The first matching entry's value is
            // returned, or 0 when there is none.
            return server.state().postVotes.stream().filter(v -> v[0] == member && v[1] == post).mapToInt(v -> v[2]).findFirst().orElse(0);
        }
    }

    static boolean liked(List<int[]> likes, int member, int id) {
        synchronized (server.state()) {
            // The caller passes the like list to search, topic likes or comment likes. Each entry
            // pairs a member with a liked item id.
            return likes.stream().anyMatch(l -> l[0] == member && l[1] == id);
        }
    }

    static boolean blocked(int member, int other) {
        synchronized (server.state()) {
            // Each block entry pairs the blocking member with the blocked one, so the order of the
            // arguments matters.
            return server.state().blocks.stream().anyMatch(b -> b[0] == member && b[1] == other);
        }
    }
}
