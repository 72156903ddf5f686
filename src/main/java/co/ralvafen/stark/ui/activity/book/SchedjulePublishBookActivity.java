/*
 * Runs the last step of releasing a chapter: the user publishes it at once or opens a date picker
 * to schedule it. onCreate reads the chapter objects, book id, title and content from the intent,
 * wires both buttons, and loads the book detail when a book id is present. A successful load fills
 * the header, builds the picker from the book, title and content, and then adds one chapter object
 * to it. Publish now runs a chain: addChapter, then clearing the Hawk draft keys, then
 * publishAndOpenEditor, which publishes the book, fetches it again by URL and opens
 * EditBabActivity. Both buttons do nothing until a book has loaded.
 */
package co.ralvafen.stark.ui.activity.book;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.ralvafen.stark.R;
import co.ralvafen.stark.basedata.BaseActvitiy;
import co.ralvafen.stark.model.Book;
import co.ralvafen.stark.model.BookData_;
import co.ralvafen.stark.model.ChapterDetail;
import co.ralvafen.stark.model.ResultAddChapter;
import co.ralvafen.stark.model.ResultGetBookDetail;
import co.ralvafen.stark.model.ResultUploadImage;
import co.ralvafen.stark.model.modelbookaudiostory.ChapterDetailNew;
import co.ralvafen.stark.model.modelbookaudiostory.ChaptersItemNew;
import co.ralvafen.stark.model.modeldetailchapternew.ChaptersDetail;
import co.ralvafen.stark.network.Connection;
import co.ralvafen.stark.ui.activity.editbab.EditBabActivity;
import co.ralvafen.stark.ui.fragment.book.BSDDatePickerFragment;
import co.ralvafen.stark.util.Utils;

import com.orhanobut.hawk.Hawk;

import java.text.SimpleDateFormat;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class SchedjulePublishBookActivity extends BaseActvitiy implements View.OnClickListener {



    @BindView(R.id.btnPublishShcejdule)
    Button btnPublishShcejdule;
    @BindView(R.id.btnPublishNow)
    Button btnPublishNow;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.imgSchedjule)
    ImageView imgSchedjule;
    @BindView(R.id.txtBabSchejdule)
    TextView txtBabSchejdule;
    @BindView(R.id.txtBukuSchejdule)
    TextView txtBukuSchejdule;
    @BindView(R.id.txtKatSchedjule)
    TextView txtKatSchedjule;

    /**
     * Null until initData succeeds with a book; publish-now checks it, and the picker exists only
     * when it is set.
     */
    Book book;
    BookData_ bookData;
    /**
     * Created only in initData, and only when the loaded detail holds a book;
     * popupDialogPickerDate skips the show while it is null.
     */
    BSDDatePickerFragment datePickerFragment;
    /**
     * Uses the full month name, a 1–12 hour ("hh") and an AM/PM marker ("aa").
     */
    private SimpleDateFormat mFormatter = new SimpleDateFormat("MMMM dd yyyy hh:mm aa");
    /**
     * These four chapter objects come from different intent keys, and setPickerArguments forwards
     * at most one of them, in a fixed order.
     */
    ChaptersDetail chaptersDetailNew;
    ChapterDetailNew chapterDetailNew;
    ChaptersItemNew chapterEdit;
    ChapterDetail chapterDetail;
    String bookId;
    /**
     * Shown as the chapter heading, passed to the picker, and sent as the chapter's title and body
     * by addChapter.
     */
    String chapterTitle,chapterContent;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_schedjule_publish_book);
        ButterKnife.bind(this);

        // initial() must come first, because initClick reads the bookId that initial() fills in.
        initial();
        initClick();
    }


    private void initial() {
        setToolbar(toolbar,"Terbitkan Cerita");

        // Any extra missing from the intent comes back as null, which is what setPickerArguments
        // tests for.
        chapterDetail = getIntent().getParcelableExtra("ARG_CHAPTER_DETAIL");
        chaptersDetailNew = getIntent().getParcelableExtra("ARG_CHAPTER_DETAIL_NEW_BARU");
        chapterDetailNew = getIntent().getParcelableExtra("ARG_CHAPTER_DETAIL_NEW");
        chapterEdit = getIntent().getParcelableExtra("ARG_CHAPTER_EDIT");
        bookId  = getIntent().getStringExtra("ARG_BOOK_ID");
        chapterTitle = getIntent().getStringExtra("titleBab");
        chapterContent = getIntent().getStringExtra("contentBab");


    }


    private void initClick(){
        btnPublishNow.setOnClickListener(this);
        btnPublishShcejdule.setOnClickListener(this);

        if (bookId != null){
            initData(bookId);
        }


    }
    private void initData(String bookId){

        // The loading dialog is dismissed in both callbacks, before any early return.
        dialogLoading().show();

        Connection.getInstance(SchedjulePublishBookActivity.this).getAPI().getBookDetail(bookId, "1", new Callback<ResultGetBookDetail>() {
            @Override
            public void success(ResultGetBookDetail resultBook, Response response) {
                    book = resultBook.getBookDetailData().getData().getBookDetail();
                    bookData = resultBook.getBookDetailData().getData();
                    // The picker is built before the dialog is dismissed, so it exists by the time
                    // the header is filled and the arguments are added.
                    if (book != null){
                        datePickerFragment = BSDDatePickerFragment.newInstance(book,chapterTitle,chapterContent);
                    }
                    dialogLoading().dismiss();
                    // When the detail has no book, the screen stays without header data and
                    // neither button has anything to act on.
                    if (book == null){
                        return;
                    }
                    showGlideDefault(book.getFrontImage(),imgSchedjule);
                    txtBabSchejdule.setText(chapterTitle);
                    txtBukuSchejdule.setText(book.getBookTitle());
                    txtKatSchedjule.setText(bookData.getCategory().getCategoryName());

                    // This must run after the picker is created, because it writes into the
                    // picker's argument bundle.
                    setPickerArguments();

                }

            @Override
            public void failure(RetrofitError error) {
                dialogLoading().dismiss();
                Utils.toastError(SchedjulePublishBookActivity.this, error);
            }
        });
    }

    private void popupDialogPickerDate(){
        if (datePickerFragment != null){
            datePickerFragment.show(getSupportFragmentManager(), "Dialog BottomSheet");
        }
    }

    @Override
    public void onClick(View view) {

        // The clicked view is compared by reference with the two bound buttons.
        if (view == btnPublishNow){
            if (book != null){
                // An empty comment is sent with the chapter.
                addChapter(book.getBookId(),book.getBookUrl(),chapterTitle,chapterContent,"");
            }


        }else if (view == btnPublishShcejdule){
            popupDialogPickerDate();
        }
    }

    /**
     * Called only after addChapter succeeds, with the loading dialog still showing. It publishes
     * the book by id, fetches its detail again by URL, and opens the chapter editor for that URL.
     */
    void publishAndOpenEditor(String bookId,String bookUrl) {
        Connection.getInstance(this).getAPI().publishBook(bookId, "", new Callback<ResultUploadImage>() {
            @Override
            public void success(ResultUploadImage editResult, retrofit.client.Response response2) {

                Connection.getInstance(SchedjulePublishBookActivity.this).getAPI().getBookDetail(bookUrl, "1", new Callback<ResultGetBookDetail>() {
                    @Override
                    public void success(ResultGetBookDetail resultBook, retrofit.client.Response response) {
                        // The dialog is dismissed and the editor opened only when the fetched
                        // detail and its data are both present.
                        if (resultBook.getBookDetailData() != null) {
                            dialogLoading().dismiss();
                            if (resultBook.getBookDetailData() != null && resultBook.getBookDetailData().getData() != null){
                                Book book = resultBook.getBookDetailData().getData().getBookDetail();
                                Intent editBabIntent = new Intent(SchedjulePublishBookActivity.this, EditBabActivity.class);
                                editBabIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                editBabIntent.putExtra("ARG_BOOK_URL",book.getBookUrl());
                                startActivity(editBabIntent);
                                // finish() removes this screen once the editor is started, so
                                // going back does not return here.
                                finish();
                                showToast("Berhasil menyimpan bab");
                            }
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        dialogLoading().dismiss();
                        Utils.toastError(SchedjulePublishBookActivity.this, error);
                    }
                });
            }

            @Override
            public void failure(RetrofitError error) {
                dialogLoading().dismiss();
                Utils.toastError(SchedjulePublishBookActivity.this, error);
            }
        });
    }

    /**
     * Shows the loading dialog and posts the chapter. On success the dialog is left showing while
     * publishAndOpenEditor continues the chain; on failure it is dismissed and an error toast
     * appears.
     */
    public void addChapter(String bookId, String bookUrl, String title, String bookContent, String comment) {

        dialogLoading().show();

        Connection.onConnectionAudio.getInstance(this).getAPI().addChapter(bookId, title, bookContent, comment, "1", "0", new Callback<ResultAddChapter>() {
                    @Override
                    public void success(ResultAddChapter addResult, retrofit.client.Response response) {
                        // After the chapter is saved, the five stored keys for the draft's book
                        // ids, title, content and comment are removed from Hawk.
                        Hawk.delete("saveBookIdDataEdit");
                        Hawk.delete("saveBookIdData");
                        Hawk.delete("saveTitleBab");
                        Hawk.delete("saveContentBab");
                        Hawk.delete("saveCommentBab");
                        publishAndOpenEditor(bookId,bookUrl);
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        dialogLoading().dismiss();
                        Utils.toastError(SchedjulePublishBookActivity.this, error);
                    }
                }
        );

    }
    /**
     * Passes exactly one chapter object to the picker, in priority order. Each branch adds it to
     * the picker's own arguments, which keep the book, title and content from newInstance. If all
     * four are null, nothing is added here.
     */
    void setPickerArguments() {



        // datePickerFragment is not null here, because initData calls this only after it has built
        // the picker from a non-null book.
        if(chapterDetail !=null){
            Bundle args = datePickerFragment.getArguments();
            args.putParcelable("ARG_CHAPTER_DETAIL", chapterDetail );
            datePickerFragment.setArguments(args);
        }else  if (chaptersDetailNew != null){
            Bundle args = datePickerFragment.getArguments();
            args.putParcelable("ARG_CHAPTER_DETAIL_NEW_BARU", chaptersDetailNew);
            datePickerFragment.setArguments(args);

        }else if (chapterDetailNew != null){
            Bundle args = datePickerFragment.getArguments();
            args.putParcelable("ARG_CHAPTER_DETAIL_NEW",chapterDetailNew);
            datePickerFragment.setArguments(args);
        } else if(chapterEdit != null){
            Bundle args = datePickerFragment.getArguments();
            args.putParcelable("ARG_CHAPTER_EDIT", chapterEdit );
            datePickerFragment.setArguments(args);
        }
    }

}
