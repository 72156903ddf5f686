/*
 * Shows a book's chapters for editing and routes each row action to a screen or a server call.
 * onResume runs loadChapter with the book URL from the launching intent, which fills the book,
 * title and adapter list. Tap, delete and edit events from the list reach chapterListener, which
 * works by position in that adapter list. Tapping opens a chapter view, or the login screen when
 * no user is stored. Delete goes through a confirmation dialog to deleteChapter, and edit goes
 * through openChapterEditor, which fetches the chapter before opening AddChapterActivity.
 */
package co.ralvafen.stark.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.ralvafen.stark.R;
import co.ralvafen.stark.adapter.ChapterEditListAdapter;
import co.ralvafen.stark.basedata.BaseActvitiy;
import co.ralvafen.stark.component.dialog.OmgDialog;
import co.ralvafen.stark.listener.OnChapterClick;
import co.ralvafen.stark.model.Book;
import co.ralvafen.stark.model.BookData_;
import co.ralvafen.stark.model.Chapter;
import co.ralvafen.stark.model.ChapterData;
import co.ralvafen.stark.model.ChapterDetail;
import co.ralvafen.stark.model.ResultAddChapter;
import co.ralvafen.stark.model.ResultGetBookDetail;
import co.ralvafen.stark.model.ResultGetChapterDetail;
import co.ralvafen.stark.model.TokenData;
import co.ralvafen.stark.network.Connection;
import co.ralvafen.stark.ui.activity.detailchapter.DetailChapterChaceActivity;
import co.ralvafen.stark.util.Constant;
import co.ralvafen.stark.util.Utils;

import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class SettingBabActivity extends BaseActvitiy{

    public static final String ARG_BOOK_TITLE = "ARG_BOOK_TITLE";

    /**
     * Extra key used in both directions: read from the launching intent in onCreate and written
     * when the fetched chapter detail is passed to AddChapterActivity.
     */
    public static String ARG_CHAPTER_DETAIL = "ARG_CHAPTER_DETAIL";

    /**
     * Extra key for a chapter index as a string, read from the incoming intent and written on
     * intents to the chapter viewer and to AddChapterActivity.
     */
    public static String ARG_INDEX = "ARG_INDEX";

    /**
     * Replaced by the server's chapter list on each successful load; deleteChapter removes entries
     * from it by list position.
     */
    private List<Chapter> chapters = new ArrayList<>();

    private ChapterEditListAdapter chapterAdapter;

    private TextView tvTitle;

    private LinearLayout edit;

    /**
     * Set by openChapterEditor from the latest chapter response; a null value triggers the retry
     * dialog instead of opening the editor.
     */
    private ChapterDetail chapterDetail;
    private ChapterData chapterData;

    /**
     * Null until loadChapter succeeds; the add-chapter button does nothing while it, or its book
     * id, is null.
     */
    private Book book;

    private BookData_ bookData;

    /**
     * Panel shown while the book detail request runs and hidden in both callbacks.
     */
    private LinearLayout loadingChapter;

    /**
     * Progress bar shown by OnEdit and hidden by either callback of openChapterEditor.
     */
    private ProgressBar loading;

    /**
     * bookURL comes from the "ARG_BOOK_URL" extra and feeds every request; chapterIndex comes from
     * the ARG_INDEX extra and is used only in the premium check in openChapterEditor.
     */
    private String bookURL,chapterIndex;

    private ProgressDialog dialog;

    private OnChapterClick chapterListener = new OnChapterClick() {
        @Override
        public void OnClick(int index) {
            // The row position indexes the adapter's current list, so it must match the list last
            // passed to setList.
            Chapter chapter = chapterAdapter.getList().get(index);

            TokenData tokenData = Hawk.get(Constant.KEY_TOKEN_DATA);
            // The user counts as logged in only when a token is stored and it carries user data;
            // otherwise the login screen opens instead of the chapter.
            boolean isLoggingin = ((tokenData != null) && (tokenData.getUserData() != null));
            if (isLoggingin){
                Intent chapterView = new Intent(SettingBabActivity.this, DetailChapterChaceActivity.class);
                chapterView.putExtra("ARG_URL", bookURL);
                chapterView.putExtra(ARG_INDEX, String.valueOf(chapter.getChapterIndex()));
                chapterView.putExtra("ARG_CHAPTER_ID", String.valueOf(chapter.getChapterId()));
                // Reads the book loaded by loadChapter.
                chapterView.putExtra("ARG_BOOK_ID", book.getBookId());

                startActivity(chapterView);

            }else {
                Intent login = new Intent(SettingBabActivity.this, LoginActivity.class);
                startActivity(login);
            }


        }

        @Override
        public void OnDelete(final int index) {

            new android.app.AlertDialog.Builder(SettingBabActivity.this)
                    .setMessage(R.string.delete_chapter_detail)
                    .setPositiveButton(R.string.yes, (dialog, which) -> {
                        // The chapter is looked up when "yes" is pressed, not when the dialog
                        // opens, and its position is passed on so the success path can remove the
                        // same row.
                        Chapter chapter = chapterAdapter.getList().get(index);
                        deleteChapter(chapter.getChapterId(),index);
                    })
                    .setNegativeButton(R.string.no, (dialog, which) -> dialog.dismiss())
                    .show();
        }

        @Override
        public void OnEdit(int index) {
            loading.setVisibility(View.VISIBLE);

            Chapter chapter = chapterAdapter.getList().get(index);
            Log.e("OnEdit"  ,"==> "+chapter.getBookUrl());
            // The chapter index is sent as a string, built by concatenating it with an empty
            // string.
            openChapterEditor(bookURL, ""+chapter.getChapterIndex(),index);
        }
    };

    /**
     * Deletes a chapter on the server while a loading dialog is shown; the dialog is dismissed in
     * both callbacks. On success the entry at index is removed from chapters and the adapter is
     * told to redraw, with no reload from the server.
     */
    public void deleteChapter(String chapterId,int index) {
        dialogLoading().show();
        Connection.onConnectionAudio
                .getInstance(this)
                .getAPI()
                .deleteChapter(chapterId,"", new Callback<ResultAddChapter>() {
                    @Override
                    public void failure(RetrofitError error) {
                        dialogLoading().dismiss();
                        Utils.toastError(SettingBabActivity.this, error);
                    }

                    @Override
                    public void success(ResultAddChapter resultAddChapter, Response response) {
                        dialogLoading().dismiss();
                        chapters.remove(index);
                        chapterAdapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * Fetches the book detail and applies it to the screen. If the response has no detail data,
     * the method returns early and leaves the title and list unchanged. If only the chapter list
     * is missing, the title updates but the previous list stays.
     */
    public void loadChapter(String bookUrl) {
        loadingChapter.setVisibility(View.VISIBLE);



        Connection.getInstance(this).getAPI().
                getBookDetail(bookUrl, "1",
                        new Callback<ResultGetBookDetail>() {
                            @Override
                            public void failure(RetrofitError error) {
                                loadingChapter.setVisibility(View.GONE);
                                Utils.toastError(SettingBabActivity.this, error);
                            }

                            @Override
                            public void success(ResultGetBookDetail resultGetBookDetail, Response response) {
                                loadingChapter.setVisibility(View.GONE);

                                if (resultGetBookDetail.getBookDetailData() == null
                                        || resultGetBookDetail.getBookDetailData().getData() == null) {
                                    return;
                                }
                                book =resultGetBookDetail.getBookDetailData().getData().getBookDetail();
                                Log.d("responBook", " "+String.valueOf(book));
                                bookData = resultGetBookDetail.getBookDetailData().getData();
                                tvTitle.setText(book.getBookTitle());

                                if (resultGetBookDetail.getBookDetailData() == null
                                        || resultGetBookDetail.getBookDetailData().getData() == null
                                        || resultGetBookDetail.getBookDetailData().getData().getChapterList() == null) {

                                } else {
                                    // The same list object is kept in chapters and handed to the
                                    // adapter, so a later delete by position acts on the list the
                                    // adapter holds.
                                    chapters = resultGetBookDetail.getBookDetailData().getData().getChapterList();
                                    chapterAdapter.setList(resultGetBookDetail.getBookDetailData().getData().getChapterList());
                                    chapterAdapter.notifyDataSetChanged();
                                }
                            }
                        });

    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_bab);


        // Any of these extras may be absent, which gives null; a null chapterIndex makes
        // openChapterEditor skip the premium flag.
        bookURL = getIntent().getStringExtra("ARG_BOOK_URL");
        String bookTitle = getIntent().getStringExtra(ARG_BOOK_TITLE);
        String chapterDetail = getIntent().getStringExtra(ARG_CHAPTER_DETAIL);
        chapterIndex = getIntent().getStringExtra(ARG_INDEX);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
        getSupportActionBar().setTitle(R.string.edit_chapter);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        tvTitle = (TextView) findViewById(R.id.title);

        RecyclerView listView = (RecyclerView) findViewById(R.id.list);
        loadingChapter = (LinearLayout) findViewById(R.id.data_loading);
        loading = (ProgressBar) findViewById(R.id.load_edit);
        AppCompatButton addChapter = (AppCompatButton) findViewById(R.id.add_chapter);

        // Starts with an empty list; rows appear only after loadChapter succeeds in onResume.
        chapterAdapter = new ChapterEditListAdapter(new ArrayList<>(), this, true);
        chapterAdapter.setListener(chapterListener);
        listView.setLayoutManager(new LinearLayoutManager(this));
        listView.setAdapter(chapterAdapter);

        loadingChapter.setVisibility(View.GONE);
        addChapter.setOnClickListener(clickedView -> {
            // Adding needs a loaded book id, so taps before the first successful load are ignored.
            if (book == null || book.getBookId()==null){

            }else {
                Intent addChapterIntent = new Intent(SettingBabActivity.this, AddChapterActivity.class);
                addChapterIntent.putExtra(AddChapterActivity.ARG_STYLE, true);
                addChapterIntent.putExtra(AddChapterActivity.ARG_BOOK_ID, book.getBookId());
                if (book.getTotalChapter() != null) {
                    // The total chapter count arrives as a string. The premium flag is passed only
                    // above six chapters: "7" passes it, "6" does not, and a non-numeric value
                    // makes Integer.valueOf throw NumberFormatException.
                    if (Integer.valueOf(book.getTotalChapter()) > 6) {
                        addChapterIntent.putExtra(AddChapterActivity.ARG_IS_PREMIUM, book.IsPremium());
                    }
                }
                startActivity(addChapterIntent);
            }
        });

        showToast("kesini ajaa");


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        // The list reloads each time the screen returns to the foreground, so chapters added or
        // edited in AddChapterActivity show up.
        loadChapter(bookURL);
        super.onResume();
    }

    /**
     * Fetches one chapter by book URL and chapter index string, then opens AddChapterActivity with
     * its detail. indexPos is the adapter position used to read the chapter's own index for the
     * intent.
     */
    void openChapterEditor(String bookUrl, String index, final int indexPos){
        Connection.getInstance(SettingBabActivity.this).
                getAPI().getChapterDetail(bookUrl, index,
                new Callback<ResultGetChapterDetail>() {
                    @Override
                    public void failure(RetrofitError error) {
                        loading.setVisibility(View.GONE);
                        Utils.toastError(SettingBabActivity.this, error);
                        Log.e("getChapterDetailNew", "sini gagal");
                    }

                    @Override
                    public void success(ResultGetChapterDetail resultGetChapterDetail, Response response) {
                        loading.setVisibility(View.GONE);
                        // A null page status means the chapter exists. Any other status shows an
                        // empty-chapter toast and closes this screen.
                        if (resultGetChapterDetail.getChapterData().getData().getPageStatus()==null) {
                            chapterData = resultGetChapterDetail.getChapterData();
                            chapterDetail = resultGetChapterDetail.getChapterData().getData().getChapterDetail();
                            Log.d("responChapterDetail", "" + String.valueOf(chapterDetail));
                            if (chapterDetail == null) {
                                // The retry dialog calls this method again with the same
                                // arguments.
                                new OmgDialog().setOnTryAgain(() -> openChapterEditor(bookUrl, index, indexPos))
                                        .show(getSupportFragmentManager(), "OmgDialog");
                            } else {
                                Chapter chapter = chapterAdapter.getList().get(indexPos);
                                Intent intent = new Intent(SettingBabActivity.this, AddChapterActivity.class);
                                intent.putExtra(ARG_CHAPTER_DETAIL, chapterDetail);
                                intent.putExtra(ARG_INDEX, "" + chapter.getChapterIndex());

                                if (book!=null) {
                                    if (book.getTotalChapter() != null) {
                                        if (Integer.valueOf(book.getTotalChapter()) > 6) {
                                            if (chapterIndex!=null){
                                                // The premium check uses chapterIndex from this
                                                // activity's launching intent, not the edited row.
                                                // For example, a total of "10" with chapterIndex "6"
                                                // passes the flag, while chapterIndex "5" does not.
                                                if (Integer.valueOf(chapterIndex) >= 6) {
                                                    intent.putExtra(AddChapterActivity.ARG_IS_PREMIUM, book.IsPremium());
                                                }
                                            }
                                        }
                                    }
                                }
                                startActivity(intent);
                            }
                        } else {
                            Toast.makeText(SettingBabActivity.this, R.string.empty_chapter, Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    }
                });
    }

}
