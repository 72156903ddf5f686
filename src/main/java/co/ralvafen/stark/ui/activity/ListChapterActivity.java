/*
 * Shows a book's chapters from an intent-supplied list in a RecyclerView whose rows can be dragged
 * to reorder them. onCreate needs both the LIST and ARG_URL extras and otherwise finishes at once.
 * When an ARG_INDEX extra is given, the adapter's setChapterIndex decides isSelected, which picks
 * what a tap does. In that mode a tap returns the chapter to the caller as a result. Otherwise it
 * opens the chapter detail screen, or the login screen when no stored token carries user data.
 */
package co.ralvafen.stark.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.ralvafen.stark.R;
import co.ralvafen.stark.adapter.ChapterAdapter;
import co.ralvafen.stark.listener.OnItemClick;
import co.ralvafen.stark.model.Book;
import co.ralvafen.stark.model.Chapter;
import co.ralvafen.stark.model.TokenData;
import co.ralvafen.stark.ui.activity.detailchapter.DetailChapterChaceActivity;
import co.ralvafen.stark.util.Constant;

import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.parceler.Parcels;

public class ListChapterActivity extends AppCompatActivity {

    /**
     * Extra keys shared by the incoming intent and by the intents built here; ARG_INDEX carries
     * the chapter index as a string in both directions.
     */
    public static String LIST = "list";
    public static String ARG_URL = "ARG_URL";
    public static String ARG_INDEX = "ARG_INDEX";
    public static String ARG_BOOK_ID = "bookid";
    public static String ARG_BOOK = "ARG_BOOK";
    private Toolbar toolbar;
    private ChapterAdapter chapterAdapter;
    /**
     * True only when setChapterIndex returned true in onCreate; it turns a tap into "return this
     * chapter" instead of "open this chapter".
     */
    private boolean isSelected = false;
    public static String getBookIdList;
    /**
     * Replaced in onCreate by the unwrapped LIST extra; drags reorder it, and it is sent whole as
     * CHAPTER_LIST, so the detail screen receives the dragged order.
     */
    List<Chapter> chapters = new ArrayList<>();
    String bookId;
    Book book;

    private OnItemClick chapterListener = new OnItemClick() {
        @Override
        public void OnClick(int position) {
            // The tapped chapter is read from the adapter's list at the adapter position, not from
            // the chapters field.
            Chapter chapter = chapterAdapter.getList().get(position);
            if (isSelected) {
                final Intent intent = new Intent();
                // Concatenating with "" turns the numeric id and index into strings, the form
                // ARG_INDEX is read in onCreate.
                intent.putExtra("chapter_id", chapter.getChapterId() + "");
                intent.putExtra(ARG_INDEX, chapter.getChapterIndex() + "");
                intent.putExtra("nameChapter", chapter.getChapterName());
                intent.putExtra(ARG_BOOK_ID, bookId);
                intent.putExtra(ARG_BOOK, Parcels.wrap(book));
                // The result is set before finish so the caller receives RESULT_OK together with
                // these extras.
                setResult(RESULT_OK, intent);
                finish();
            } else {
                // A user counts as logged in only when a TokenData is stored under KEY_TOKEN_DATA
                // and it has user data.
                TokenData dataTokenAccount = Hawk.get(Constant.KEY_TOKEN_DATA);
                if (dataTokenAccount != null && dataTokenAccount.getUserData() != null) {
                    Intent intent = new Intent(ListChapterActivity.this, DetailChapterChaceActivity.class);
                    intent.putExtra(ARG_INDEX, String.valueOf(chapter.getChapterIndex()));
                    intent.putExtra(ARG_BOOK, Parcels.wrap(book));
                    intent.putExtra("ARG_CHAPTER_ID", chapter.getChapterId());
                    intent.putExtra("ARG_AUDIO", "audioBook");
                    intent.putExtra("CHAPTER_LIST", Parcels.wrap(chapters));
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(ListChapterActivity.this, LoginActivity.class);
                    startActivity(intent);
                }

            }

        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chapter_list);
        // These literals equal ARG_BOOK_ID and ARG_BOOK, the keys also used when passing the book
        // onward.
        bookId = getIntent().getStringExtra("bookid");
        book = Parcels.unwrap(getIntent().getParcelableExtra("ARG_BOOK"));
        RecyclerView rvListChapter = (RecyclerView) findViewById(R.id.recyclerView);
        // The adapter starts empty and is filled with the unwrapped list below, once the required
        // extras are confirmed.
        chapterAdapter = new ChapterAdapter(new ArrayList<Chapter>(), this, true);
        chapterAdapter.setListener(chapterListener);
        rvListChapter.setLayoutManager(new LinearLayoutManager(this));
        rvListChapter.setAdapter(chapterAdapter);
        // Both extras must be present; without either, the screen closes without calling
        // setResult, so the caller sees RESULT_CANCELED.
        if (getIntent().hasExtra(LIST) && getIntent().hasExtra(ARG_URL)) {
            chapters = Parcels.unwrap(getIntent().getParcelableExtra(LIST));
            getIntent().getStringExtra(ARG_URL);
            chapterAdapter.setList(chapters);
            if (getIntent().hasExtra(ARG_INDEX)) {
                Bundle bundle = getIntent().getExtras();
                String chapterIndex = bundle.getString(ARG_INDEX);
                isSelected = chapterAdapter.setChapterIndex(chapterIndex);
            } else {
                // With no index to mark, the list is only redrawn and isSelected stays false.
                chapterAdapter.notifyDataSetChanged();
            }

            ItemTouchHelper.Callback callback = new ItemTouchHelper.Callback() {
                @Override
                public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                    // drag in every direction, no swipe
                    return makeFlag(ItemTouchHelper.ACTION_STATE_DRAG,
                            ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.START | ItemTouchHelper.END);
                }

                @Override
                public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                    // Each call moves one row by one step, so a long drag calls this repeatedly;
                    // returning true accepts every step. Example: dragging row 2 onto row 3 swaps
                    // those two chapters and their rows.
                    Collections.swap(chapters, viewHolder.getAdapterPosition(), target.getAdapterPosition());
                    chapterAdapter.notifyItemMoved(viewHolder.getAdapterPosition(), target.getAdapterPosition());
                    return true;
                }

                // Swipe flags are zero in getMovementFlags, so no swipe reaches this method.
                @Override
                public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

                }
            };

            ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
            itemTouchHelper.attachToRecyclerView(rvListChapter);
        } else {
            finish();
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar's home action closes the screen like back.
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
