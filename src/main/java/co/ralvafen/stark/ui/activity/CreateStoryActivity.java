/*
 * Runs a three-step story wizard: a details form, then a category and image step, then a
 * first-chapter step. The steps sit in a pager that cannot be swiped, and the current page sets
 * the Next/Previous buttons, a dot indicator and the save/publish menu items. The hosted fragments
 * share state with the activity through the CreateStoryInterface methods: book data, adult flag,
 * collaboration and keywords. The first Next on the form creates the book with addBook, the middle
 * step uploads images, and the menu items add a chapter and then hand off to
 * publishStory(boolean), which edits the book and then publishes, unpublishes or enters it in a
 * competition before leaving. All server calls are asynchronous Retrofit callbacks that share one
 * loading dialog.
 */
package co.ralvafen.stark.ui.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.ralvafen.stark.R;
import co.ralvafen.stark.adapter.TabAdapter;
import co.ralvafen.stark.basedata.BaseActvitiy;
import co.ralvafen.stark.component.dialog.SuccessSaveStoryDialog;
import co.ralvafen.stark.listener.CreateStoryInterface;
import co.ralvafen.stark.listener.OnClickKillApps;
import co.ralvafen.stark.model.Author;
import co.ralvafen.stark.model.Book;
import co.ralvafen.stark.model.BookData_;
import co.ralvafen.stark.model.Category;
import co.ralvafen.stark.model.ResultAddBook;
import co.ralvafen.stark.model.ResultAddChapter;
import co.ralvafen.stark.model.ResultGetBookDetail;
import co.ralvafen.stark.model.ResultUploadImage;
import co.ralvafen.stark.model.Tag;
import co.ralvafen.stark.network.Connection;
import co.ralvafen.stark.ui.activity.editbab.EditBabActivity;
import co.ralvafen.stark.ui.fragment.CollaborationFragment;
import co.ralvafen.stark.ui.fragment.CreateStoryFragment;
import co.ralvafen.stark.ui.fragment.SelectCategoryFragment;
import co.ralvafen.stark.ui.fragment.chapter.AddChapterFragment;
import co.ralvafen.stark.util.CustomViewPager;
import co.ralvafen.stark.util.Utils;

import com.eftimoff.viewpagertransformers.CubeOutTransformer;
import com.orhanobut.hawk.Hawk;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import jp.wasabeef.richeditor.RichEditor;

import org.parceler.Parcels;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedFile;

/**
 * Implements CreateStoryInterface so the fragments can read and change the wizard's shared state
 * and move it between steps. It also implements View.OnClickListener to handle the Next and
 * Previous text buttons.
 */
public class CreateStoryActivity extends BaseActvitiy implements CreateStoryInterface, View.OnClickListener {

    /**
     * Intent extra key for a Parceler-wrapped BookData_. When it is present, init fills the wizard
     * from an existing book instead of starting a new one.
     */
    public static String ARG_BOOK_DATA ="ARG_BOOK_DATA";

    @BindView(R.id.tvNext)
    TextView tvNext;

    /**
     * Pages are moved only through next() and pref(), because initViewPager turns swiping off.
     */
    @BindView(R.id.viewPagerStory)
    CustomViewPager viewPagerStory;
    @BindView(R.id.tvPrevious)
    TextView tvPref;

    /**
     * Sent to the server as the string "1" or "0" in every editBook call.
     */
    private boolean isActiveReview;
    /**
     * Set to true in init when the incoming book lists more than one author. Fragments read and
     * change it through getCollaboration and setCollaboration.
     */
    private boolean is_collaboration = false;
    private Adapter adapter;
    /**
     * Stays null until the intent supplies a book or addBook succeeds. Many branches test it to
     * tell whether the book already exists on the server, so replacing it changes what Next,
     * upload and publish do.
     */
    private Book bookData;
    private boolean isAdult=false;
    private CreateStoryFragment createStoryFragment;
    private SelectCategoryFragment selectCategoryFragment;
    private AddChapterFragment addChapterFragment;
    private ProgressDialog dialog;
    private ViewFlipper viewFlipper;
    /**
     * Both menu items are null until onCreateOptionsMenu runs. That is why every visibility update
     * first checks them for null.
     */
    MenuItem saveMenuItem;
    MenuItem publishMenuItem;

    private CollaborationFragment collaborationFragment;
    /**
     * Collaborators from the incoming book with the owner left out. getPatentSelectedAuthors
     * returns this list.
     */
    private ArrayList<Author> selectedAuthors = new ArrayList<>();
    /**
     * Comma-joined tag labels of an existing book. It is null for a new story, so getKeywords then
     * reads the form instead.
     */
    private String keywords;
    /**
     * Read from the "idcomp" and "urlcomp" extras. A non-null competitionId makes
     * publishStory(boolean) call addCompetition instead of publishing or unpublishing.
     */
    String competitionUrl,competitionId;
    TabAdapter tabAdapter;

    /**
     * Listener that only shows a toast when OnClickKillApps fires.
     */
    OnClickKillApps killAppsListener=()->{
        showToast("app di kill cuy");
    };

    @Override
    public boolean getCollaboration() {
        return is_collaboration;
    }

    @Override
    public void setCollaboration(boolean _collaboration) {
        is_collaboration = _collaboration;
    }

    @Override
    public void setBookData(Book book) {
        this.bookData= book;
    }

    boolean isBusy = false;
    @Override
    public Book getBookData() {
        return bookData;
    }

    public boolean getIsAdult() {
        return isAdult;
    }

    public boolean getIsActiveReview() {
        return isActiveReview;
    }

    /**
     * These private accessors read live values from the fragments. They work only after init has
     * created the fragments, and only once the fragment views hold the form fields.
     */
    private String getTitleData() {
        return createStoryFragment.getTitle();
    }

    private EditText getTitleDataInput() {
        return createStoryFragment.getTitleInput();
    }

    private String getDescription() {
        return createStoryFragment.getDescription();
    }

    private EditText getDescInput() {
        return createStoryFragment.getDescInput();
    }

    private Category getCategory() {
        return createStoryFragment.getCategory();
    }

    /**
     * A category picked on the selection step takes priority. If none was picked there, the one
     * from the first form is used, so the result is null only when neither step has a category.
     */
    private Category getCategoryStory() {
        return selectCategoryFragment.getCategory() != null ? selectCategoryFragment.getCategory() : createStoryFragment.getCategory();
    }

    private EditText getCategoryInput() {
        return createStoryFragment.getCategoryInput();
    }

    private String getKataKunci() {
        return createStoryFragment.getKataKunci();
    }

    private EditText getKataKunciInput() {
        return createStoryFragment.getKataKunciInput();
    }

    /**
     * The front image and the cover image both come from the selection step. onClick uses them to
     * decide which uploads to start.
     */
    private File getImageFront() {
        return selectCategoryFragment.getImageFront();
    }

    private File getImageStoires() {
        return selectCategoryFragment.getImageCover();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_story);
        ButterKnife.bind(this);
        init();
    }

    /**
     * Checks title, description, category and keywords in that order. The first empty one shows a
     * toast and returns without any request. After that it edits the existing book or creates a
     * new one, with isFinish true so that success moves the pager forward.
     */
    private void saveData() {
        String title = getTitleData();
        String desc = getDescription();
        Category category = getCategoryStory();
        String katakunci = getKataKunci();
        // The API takes the flags as the strings "1"/"0", so true becomes "1".
        final String isAdult = getIsAdult() ? "1" : "0";
        final String isReview = getIsActiveReview() ? "1" : "0";

        if (TextUtils.isEmpty(title)) {
            Toast.makeText(CreateStoryActivity.this,"Title tidak boleh kosong",Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(desc)) {
            Toast.makeText(CreateStoryActivity.this,"Deskripsi tidak boleh kosong",Toast.LENGTH_SHORT).show();

            return;
        }

        if (category == null) {
            Toast.makeText(CreateStoryActivity.this,"Kategori tidak boleh koosng ",Toast.LENGTH_SHORT).show();

            return;
        }

        if (TextUtils.isEmpty(katakunci)) {
            Toast.makeText(CreateStoryActivity.this,"Kata kunci tidak boleh kosong",Toast.LENGTH_SHORT).show();

            return;
        }

        // An existing book is saved with the published argument fixed at "1". A missing book is
        // created, and addBook stores the result in bookData.
        if (bookData != null) {
            editBook(bookData.getBookId(), title, category.getCategoryId(), desc, katakunci, isAdult, "1", isReview, true);

        } else {
            addBook(title, category.getCategoryId(), desc, katakunci, isAdult, true);
        }
        // These Hawk writes run as soon as the request starts, not when it succeeds. They record
        // the form values even if the save later fails.
        Hawk.put("titleBookAdd",title);
        Hawk.put("categoryBookAdd",category.getCategoryId());
        Hawk.put("descBookAdd",desc);
        Hawk.put("tagsBookAdd",katakunci);
    }



    private void init() {
        // A null result means there is no book to edit, so every field keeps its new-story
        // default.
        BookData_ bookDatas = Parcels.unwrap(getIntent().getParcelableExtra(ARG_BOOK_DATA));
        if (bookDatas != null) {
            bookData =  bookDatas.getBookDetail();
            // The adult flag arrives as a string, and only "1" counts as true.
            setIsAdult(bookData.getIsAdultContent().equals("1"));

            if (bookDatas.getAuthorList() != null) {
                selectedAuthors = new ArrayList<>();
                // For example, an owner plus one co-author gives size 2, so collaboration is
                // turned on and selectedAuthors ends up holding only the co-author.
                is_collaboration = bookDatas.getAuthorList().size() > 1;
                for (Author author : bookDatas.getAuthorList()) {
                    if (!author.getBookAccess().equals("owner")) {
                        selectedAuthors.add(author);
                    }
                }
            }

            // Joins tags with commas and no trailing separator. Tags "a" and "b" become "a,b", the
            // same form addBook and editBook split again.
            StringBuilder tags = new StringBuilder();
            for (int i = 0; i < bookDatas.getTagList().size(); i++) {
                Tag tag = bookDatas.getTagList().get(i);
                tags.append(tag.getLabelText());
                if (i != bookDatas.getTagList().size() - 1) {
                    tags.append(",");
                }
            }

            keywords = tags.toString();
            Log.d("responBookKeyword", " " + keywords);
        }
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setTitle(R.string.create_story);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Step indicator with three dots. onPageSelected updates it.
        adapter = new Adapter();
        viewFlipper = findViewById(R.id.viewFlipper);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setAdapter(adapter);

        // Each fragment gets this activity as its interface, so it can call back into next, pref,
        // the uploads and the shared getters.
        createStoryFragment = CreateStoryFragment.newInstance(this);
        selectCategoryFragment = SelectCategoryFragment.newInstance(this);
        collaborationFragment = CollaborationFragment.newInstance(this);
        addChapterFragment = AddChapterFragment.newInstance(this);
        // Runs on every layout pass of the flipper and copies its displayed child onto the
        // controls. Child 0 shows Next only. Child 1 shows both buttons. Child 2 shows Previous
        // plus the save/publish items. Any other child only hides the menu items.
        viewFlipper.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int i, int i1, int i2, int i3, int i4, int i5, int i6, int i7) {
                Log.d("responSelec", " "+adapter.getSelectedPosition());
                if(viewFlipper.getDisplayedChild() == 0) {
                    tvNext.setVisibility(View.VISIBLE);
                    tvPref.setVisibility(View.GONE);
                    if(saveMenuItem == null || publishMenuItem == null){
                    }else {
                        saveMenuItem.setVisible(false);
                        publishMenuItem.setVisible(false);
                    }

                } else if(viewFlipper.getDisplayedChild() == 1) {
                    tvPref.setVisibility(View.VISIBLE);
                    tvNext.setVisibility(View.VISIBLE);
                    if(saveMenuItem == null || publishMenuItem == null){
                    }else {
                        saveMenuItem.setVisible(false);
                        publishMenuItem.setVisible(false);
                    }

                } else if(viewFlipper.getDisplayedChild() == 2) {
                    tvPref.setVisibility(View.VISIBLE);
                    tvNext.setVisibility(View.GONE);
                    if(saveMenuItem == null || publishMenuItem == null){
                    }else {
                        saveMenuItem.setVisible(true);
                        publishMenuItem.setVisible(true);
                    }

                } else {
                    if(saveMenuItem == null || publishMenuItem == null){
                    }else {
                        saveMenuItem.setVisible(false);
                        publishMenuItem.setVisible(false);
                    }

                }

            }
        });
       // Both extras may be missing, which leaves the fields null and keeps the normal publish
       // path.
       competitionId = getIntent().getStringExtra("idcomp");
       competitionUrl = getIntent().getStringExtra("urlcomp");

        tvNext.setOnClickListener(this);
        tvPref.setOnClickListener(this);
        // Runs last because the page listener uses adapter, tvNext and tvPref, and the fragments
        // created above must exist before the pager adapter is built.
        initViewPager();

    }
    /**
     * Adds the form, the category step and the chapter step in that order. A pager index i matches
     * indicator count i+1 and the step numbers checked in onPageSelected.
     */
    private void initViewPager() {
        viewPagerStory.setPageTransformer(true, new CubeOutTransformer());
        tabAdapter = new TabAdapter(getSupportFragmentManager());
        tabAdapter.addFragment(createStoryFragment, "");
        tabAdapter.addFragment(selectCategoryFragment, "");
        tabAdapter.addFragment(addChapterFragment, "");

        viewPagerStory.setVisibility(View.VISIBLE);
        viewPagerStory.setAdapter(tabAdapter);
        // With swiping off, the only way forward is through onClick's validation or the fragments'
        // calls to next().
        viewPagerStory.setPagingEnabled(false);
        viewPagerStory.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                Log.d("responPos", " "+(i+1));
                // The indicator count is 1-based. Selecting page index 1 passes 2, which fills the
                // first two dots.
                adapter.setSelectedPosition(i+1);
                if ((i+1) == 1) {
                    tvNext.setVisibility(View.VISIBLE);
                    tvPref.setVisibility(View.GONE);
                    if (saveMenuItem == null || publishMenuItem == null) {
                    } else {
                        saveMenuItem.setVisible(false);
                        publishMenuItem.setVisible(false);
                    }

                } else if ((i+1) == 2) {
                    tvPref.setVisibility(View.VISIBLE);
                    tvNext.setVisibility(View.VISIBLE);
                    if (saveMenuItem == null || publishMenuItem == null) {
                    } else {
                        saveMenuItem.setVisible(false);
                        publishMenuItem.setVisible(false);
                    }

                } else if ((i+1) == 3) {
                    tvPref.setVisibility(View.VISIBLE);
                    tvNext.setVisibility(View.GONE);
                    if (saveMenuItem == null || publishMenuItem == null) {
                    } else {
                        saveMenuItem.setVisible(true);
                        publishMenuItem.setVisible(true);
                    }

                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    public void uploadFront(File file, final boolean next) {
        if (bookData != null) {
            dialogLoading().show();
            // A null file starts no request, so the loading dialog shown above stays up.
            if (file != null) {
                Connection.getInstance(CreateStoryActivity.this).getAPI().uploadFront(
                        bookData.getBookId(),
                        new TypedFile(Utils.getMimeType(file.getPath()), file),
                        new Callback<ResultUploadImage>() {
                            @Override
                            public void failure(RetrofitError error) {
                                dialogLoading().dismiss();
                                Utils.toastError(getApplicationContext(), error);
                            }

                            @Override
                            public void success(ResultUploadImage resultUploadImage, Response response) {
                                dialogLoading().dismiss();
                                if (next) {
                                    next();
                                }
                            }
                        });
            }
        } else {
            next();
        }
    }

    @Override
    public void uploadCover(File file) {
        if (bookData != null) {
            dialogLoading().show();
            if (file != null) {
                // The MIME type comes from the file path and is sent with the TypedFile as the
                // multipart content type.
                String imageType = Utils.getMimeType(file.getAbsolutePath());

                Connection.getInstance(this).getAPI().uploadCover(
                        bookData.getBookId(),
                        new TypedFile(imageType, file),
                        new Callback<ResultUploadImage>() {
                            @Override
                            public void failure(RetrofitError error) {
                                dialogLoading().dismiss();
                                Utils.toastError(getApplicationContext(), error);
                            }

                            @Override
                            public void success(ResultUploadImage resultUploadImage, Response response) {
                                dialogLoading().dismiss();
                                next();
                            }
                        });
            }
        } else {
            next();
        }
    }

    @Override
    public void nextSave() {
        saveData();
    }



    /**
     * Saves the form with editBook and also publishes or unpublishes the book. The two requests
     * are started separately, not chained, so either may finish first. With a competition id, the
     * book is entered in the competition instead and the caller gets the competition URL back.
     */
    @Override
    public void publishStory(boolean publish) {
        // The book endpoints use "1"/"0" strings instead of booleans.
        String isPublish= publish ? "1" : "0";
        dialogLoading().show();
        if (bookData != null) {
            String title = getTitleData();
            String desc = getDescription();
            Category category = getCategoryStory();
            String katakunci = getKataKunci();
            final String isAdult = getIsAdult() ? "1" : "0";
            final String isReview = getIsActiveReview() ? "1" : "0";

            // isFinish is false, so this edit never moves the pager. What happens next depends on
            // the branches below.
            editBook(bookData.getBookId(), title, category.getCategoryId(), desc, katakunci, isAdult, isPublish, isReview, false);
            if (publish) {
                if (competitionId==null){
                    Connection.getInstance(this).getAPI().publishBook(bookData.getBookId(), "", new Callback<ResultUploadImage>() {
                        @Override
                        public void failure(RetrofitError error) {
                            dialogLoading().dismiss();
                            Utils.toastError(CreateStoryActivity.this, error);
                        }
                        @Override
                        public void success(ResultUploadImage publishResult, Response response) {
                            // The book is reloaded by its URL after publishing, and the reloaded
                            // book's URL is passed to the chapter editor. If any level of the
                            // reply is null, the dialog is left up and nothing else happens.
                            Connection.getInstance(CreateStoryActivity.this).getAPI().getBookDetail(bookData.getBookUrl(), "1", new Callback<ResultGetBookDetail>() {
                                @Override
                                public void failure(RetrofitError error) {
                                    dialogLoading().dismiss();
                                    Utils.toastError(CreateStoryActivity.this, error);
                                }

                                @Override
                                public void success(ResultGetBookDetail resultGetBookDetail, Response response) {
                                    if (resultGetBookDetail.getBookDetailData() != null) {
                                        dialogLoading().dismiss();
                                        if (resultGetBookDetail.getBookDetailData() != null) {
                                            if (resultGetBookDetail.getBookDetailData().getData() != null) {
                                                Book book = resultGetBookDetail.getBookDetailData().getData().getBookDetail();
                                                Intent editStory= new Intent(CreateStoryActivity.this, EditBabActivity.class);
                                                // Asks for the existing task to be cleared for the
                                                // chapter editor, and the finish() below also
                                                // removes this activity.
                                                editStory.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                editStory.putExtra("ARG_BOOK_URL", book.getBookUrl());
                                                startActivity(editStory);
                                                showToast(getString(R.string.add_chapter_success));
                                                finish();


                                            }

                                        }
                                    }

                                }
                            });
                        }
                    });
                }else {
                    // Enters the form's current values under the competition id. On a reply
                    // carrying a book, it returns competitionUrl to the caller with RESULT_OK and
                    // closes.
                    Connection.getInstance(this).getAPI().addCompetition(title,category.getCategoryId(),desc, katakunci,"1",competitionId, new Callback<ResultAddBook>() {
                        @Override
                        public void failure(RetrofitError error) {
                            dialogLoading().dismiss();
                            Utils.toastError(CreateStoryActivity.this, error);
                        }

                        @Override
                        public void success(ResultAddBook resultAddBook, Response response) {
                            if (resultAddBook.getAddBookData()!= null){
                                dialogLoading().dismiss();
                                if (resultAddBook.getAddBookData() != null && resultAddBook.getAddBookData().getBook() != null) {
                                    Intent hasil = new Intent();
                                    hasil.putExtra("url",competitionUrl);
                                    setResult(Activity.RESULT_OK,hasil);
                                    finish();
                                }
                            }
                        }
                    });
                }

            } else {
                if (competitionId==null){
                    // Outside a competition, saving a draft unpublishes the book. unpublishBook
                    // then opens the chapter editor.
                    unpublishBook(bookData.getBookId());
                }else {
                    // In a competition, both publishing and drafting make the same addCompetition
                    // call with the published argument fixed at "1".
                    Connection.getInstance(this).getAPI().addCompetition(title,category.getCategoryId(),desc, katakunci,"1",competitionId, new Callback<ResultAddBook>() {
                        @Override
                        public void failure(RetrofitError error) {
                            dialogLoading().dismiss();
                            Utils.toastError(CreateStoryActivity.this, error);
                        }

                        @Override
                        public void success(ResultAddBook resultAddBook, Response response) {
                            if (resultAddBook.getAddBookData()!= null){
                                dialogLoading().dismiss();
                                if (resultAddBook.getAddBookData() != null && resultAddBook.getAddBookData().getBook() != null) {
                                    Intent hasil = new Intent();
                                    hasil.putExtra("url",competitionUrl);
                                    setResult(Activity.RESULT_OK,hasil);
                                    finish();
                                }
                            }
                        }
                    });
                }

            }
        }

    }



    /**
     * Menu publish action. It needs an existing book, a non-empty chapter title and a rich editor.
     * It saves the chapter as published and then, through addChapter, publishes the book.
     */
    void publishChapter() {
        if (bookData != null) {
            String title = addChapterFragment.getTitle();
            String comment = addChapterFragment.getComment();
            RichEditor richEditor = addChapterFragment.getRichEditor();

            // getTitle is assumed non-null here; an empty title shows a toast and sends nothing.
            if (title.isEmpty()) {
                showToast("Title tidak boleh kosong");
            } else {
                if (richEditor == null) {
                    showToast("Deskripsi tidak boleh kosong");
                } else {

                    // The chapter body is sent as the editor's HTML.
                    addChapter(bookData.getBookId(), title, richEditor.getHtml(), comment, "1", true);
                }

            }
        }
    }

    /**
     * Menu save action. It runs the same checks as publishChapter but saves the chapter with "0"
     * and isFinish false, so addChapter then calls publishStory(false).
     */
    private void babDraft() {

        if (bookData != null) {
            String title = addChapterFragment.getTitle();
            String comment = addChapterFragment.getComment();
            RichEditor richEditor = addChapterFragment.getRichEditor();

            if (title.isEmpty()) {
                showToast("Title tidak boleh kosong");
            } else {
                if (richEditor == null) {
                    showToast("Deskripsi tidak boleh kosong");
                } else {

                    addChapter(bookData.getBookId(), title, richEditor.getHtml(), comment, "0", false);
                }

            }
        }
    }


    public void setIsAdult(boolean isAdult) {
        this.isAdult = isAdult;
    }

    public void setIsActiveReview(boolean isActiveReview) {
        this.isActiveReview = isActiveReview;
    }

    /**
     * Moves one page forward with animation. ViewPager limits the index to its pages, so calling
     * this on the last step has no effect.
     */
    @Override
    public void next() {
        viewPagerStory.setCurrentItem(viewPagerStory.getCurrentItem() + 1, true);
    }

    @Override
    public void pref() {
        // Moves one page back. On the first page the index is limited to 0, and the button is
        // hidden there anyway.
        viewPagerStory.setCurrentItem(viewPagerStory.getCurrentItem() - 1, true);

    }

    @Override
    public void onBackPressed() {

        // Back closes the whole wizard from any step instead of going to the previous page, and
        // any unsaved form input is lost.
        finish();
    }



    /**
     * Next runs the form checks in order: title, description, category, keyword presence, then a
     * keyword that starts with a space (character code 32). Only the first failure is reported.
     * When all pass, the action depends on the flipper's child and on whether the book exists.
     */
    @Override
    public void onClick(View view) {
        if (view == tvNext) {
            if (getTitleData().isEmpty()) {
                getTitleDataInput().setError(getResources().getString(R.string.enter_story_title));
                getTitleDataInput().requestFocus();

            } else if (getDescription().isEmpty()) {
                getDescInput().setError("Deskripsi tidak boleh kosong");
                getDescInput().requestFocus();
            }
            else if (getCategoryStory() == null) {
                showToast("Silakan Pilih Kategori");
            } else if (getKataKunciInput().getText().toString().equals("")) {
                getKataKunciInput().setError("Silakan masukkan kata kunci");
                getKataKunciInput().requestFocus();
             } else if(getKataKunciInput().getText().toString().charAt(0) == 32){
                showToast("Karakter pertama tidak boleh spasi");
            }
             else {
                // The uploads start only on the flipper's second child. Cover plus front uploads
                // both, and only the cover advances the page. Front alone advances through its own
                // success. With no images, the wizard moves on if the book exists and saves it
                // otherwise.
                if (viewFlipper.getDisplayedChild() == 1){
                    if (getImageStoires() != null) {
                        uploadCover(getImageStoires());
                        if (getImageFront() != null) {
                            uploadFront(getImageFront(), false);
                        }
                    } else if (getImageFront() != null) {
                        uploadFront(getImageFront(), true);
                    } else {
                        if (getBookData() != null) {
                            next();
                        }else {
                            nextSave();
                        }
                    }
                }else {
                    // Once the book exists, Next just moves forward without re-saving the form.
                    // Only a missing book triggers the create path in saveData.
                    if (getBookData() != null) {
                        next();
                    }else {
                        nextSave();
                    }
                }
            }
        }else if (view == tvPref){
            pref();
        }

    }

    /**
     * Reads the current picks from the collaboration fragment. getPatentSelectedAuthors instead
     * returns the list built from the intent in init.
     */
    public ArrayList<Author> getSelectedAuthors() {
        return collaborationFragment.getSelectedAuthors();
    }


    @Override
    public ArrayList<Author> getPatentSelectedAuthors() {
        return selectedAuthors;
    }

    /**
     * The tags of an existing book take priority over the form, so after editing starts, fragments
     * see the keywords the book arrived with.
     */
    @Override
    public String getKeywords() {
        if (keywords != null) {
            return keywords;
        } else {
            return createStoryFragment.getKataKunci();
        }
    }


   /**
    * Keeps references to the save and publish items for the page listeners and always hides the
    * menu's next item.
    */
   @Override
    public boolean onCreateOptionsMenu(Menu menu) {
       MenuInflater inflater = getMenuInflater();
       inflater.inflate(R.menu.add_chapter_menu, menu);
       saveMenuItem  = menu.findItem(R.id.save);
       publishMenuItem = menu.findItem(R.id.publish);
       menu.findItem(R.id.next).setVisible(false);
            return super.onCreateOptionsMenu(menu);
   }

    /**
     * The home, publish and save items are each checked separately, and the method always hands
     * the item to super at the end.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        if(item.getItemId()==R.id.publish){

            publishChapter();

        }
        if(item.getItemId() == R.id.save){
            babDraft();

        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Fills the step dots. The first selected items are marked, and the total is fixed at three to
     * match the pager's pages.
     */
    public class Adapter extends RecyclerView.Adapter<ViewHolder>{
        private int selected = 1;
        private int items  = 3;

         /**
          * Rebinds all three dots, because moving back one step must clear a dot as well as set
          * one.
          */
         void setSelectedPosition(int b) {
            selected =b;
            notifyDataSetChanged();
        }
        @Override
        public int getItemCount() {
            return items;
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // With selected = 2, positions 0 and 1 are marked and position 2 is not. With the
            // default of 1, only the first dot is marked.
            if(position < selected) {
                holder.indicator.setSelected(true);
            } else {
                holder.indicator.setSelected(false);
            }
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_indicator, viewGroup, false);
            return new ViewHolder(view);
        }

         int getSelectedPosition() {
            return selected;
        }
    }

    /**
     * Holds the TextView of one indicator dot. The adapter switches its selected state.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView indicator;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            indicator = itemView.findViewById(R.id.tb);
        }
    }


    /**
     * Splits the tags on commas without trimming, so "a,b" becomes ["a","b"] but "a, b" keeps the
     * leading space in " b". On success it stores the new book in bookData, caches its id in Hawk
     * and moves to the next step.
     */
    private void addBook(String title, String categoryId, String description, String
            tags, String isAdult, final boolean isPBublished){
        dialogLoading().show();
        String[]tagsplit= tags.split(",");
        ArrayList<String> tag = new ArrayList<>(Arrays.asList(tagsplit));
        Connection.onConnectionAudio.getInstance(CreateStoryActivity.this).getAPI().addBook(title, categoryId, description, tag, "0", isAdult, "1", new Callback<ResultAddBook>() {
            @Override
            public void failure(RetrofitError error) {
                dialogLoading().dismiss();
                Utils.toastError(getApplicationContext(), error);

            }

            @Override
            public void success(ResultAddBook resultAddBook, Response response) {
                dialogLoading().dismiss();
                // Once this is set, later Next presses skip creation, because onClick sees an
                // existing book.
                bookData = resultAddBook.getAddBookData().getBook();
                Log.d("book_data",bookData+"");
                Hawk.put("saveBookIdData",bookData.getBookId());
                next();

            }
        });
    }

    /**
     * Shows no dialog of its own, so callers must show it first. On success it replaces bookData
     * with the server's copy and moves forward only when isFinish is true. Tags are split the same
     * way as in addBook.
     */
    void editBook(String idbook, String title, String categoryId,
                   String description, String
            tags, final String isAdult, String isPublished, String isReview, final boolean isFinish) {

    String[]tagsplit= tags.split(",");
    ArrayList<String> tag = new ArrayList<>(Arrays.asList(tagsplit));

        Connection.onConnectionAudio.getInstance(CreateStoryActivity.this).getAPI().editBook(idbook, title, categoryId, description, tag, isAdult, isPublished, isReview, new Callback<ResultAddBook>() {
            @Override
            public void failure(RetrofitError error) {
                dialogLoading().dismiss();
                Utils.toastError(getApplicationContext(), error);

            }

            @Override
            public void success(ResultAddBook resultAddBook, Response response) {

                // The reply can arrive after finish() has been called, for example when publishing
                // finishes first. In that case the dialog is left alone.
                if (!isFinishing() && dialogLoading() != null) {
                    dialogLoading().dismiss();
                }
                bookData= resultAddBook.getAddBookData().getBook();
                if (isFinish) {
                    next();

                }
            }
        });


    }

    /**
     * Saves a chapter of the given book with the given published flag. After success, the book is
     * published when isFinish is true and unpublished or left as a draft otherwise, through
     * publishStory(boolean).
     */
    public void addChapter (String bookId, String title , String content , String comment , String isPublished , final boolean isFinish){
        dialogLoading().show();
        Connection.onConnectionAudio.getInstance(CreateStoryActivity.this).getAPI().addChapter(bookId,
                title,content,comment,isPublished,"0", new Callback<ResultAddChapter>() {
                    @Override
                    public void failure(RetrofitError error) {
                        dialogLoading().dismiss();
                        Utils.toastError(CreateStoryActivity.this,error);
                    }

                    @Override
                    public void success(ResultAddChapter addChapter, Response response) {
                        // Clears the cached book and chapter draft keys so that a later session
                        // does not start with them.
                        Hawk.delete("saveBookIdDataEdit");
                        Hawk.delete("saveBookIdData");
                        Hawk.delete("saveTitleBab");
                        Hawk.delete("saveContentBab");
                        Hawk.delete("saveCommentBab");

                        if (isFinish) {
                           publishStory(true);

                        } else {
                            publishStory(false);
                        }
                    }
                });

        }

   /**
    * Unpublishes the book, then opens the chapter editor for it by URL and closes this activity. A
    * failure only shows a toast.
    */
   void unpublishBook(String idbook){
        Connection.getInstance(this).getAPI().unpublishBook(idbook, "", new Callback<ResultUploadImage>() {
            @Override
            public void failure(RetrofitError error) {
                Utils.toastError(getApplicationContext(), error);


            }

            @Override
            public void success(ResultUploadImage resultUploadImage, Response response) {
                Intent editStory= new Intent(CreateStoryActivity.this, EditBabActivity.class);
                editStory.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                editStory.putExtra("ARG_BOOK_URL",   bookData.getBookUrl());
                startActivity(editStory);
                showToast(getString(R.string.add_chapter_success));
                finish();
                            }
        });
    }

    /**
     * Interface variant that always publishes. It saves the form as published, publishes the book,
     * reloads it and shows a success dialog with title, first author, publish time, cover and URL.
     * Closing that dialog finishes the activity.
     */
    @Override
    public void publishStory() {
        dialogLoading().show();
        if (bookData != null) {
            String title = getTitleData();
            String desc = getDescription();
            Category category = getCategoryStory();
            String katakunci = getKataKunci();
            final String isAdult = getIsAdult() ? "1" : "0";
            final String isReview = getIsActiveReview() ? "1" : "0";

            // As in publishStory(boolean), this edit and the publish request below run separately,
            // and either reply may arrive first.
            editBook(bookData.getBookId(), title, category.getCategoryId(), desc, katakunci, isAdult, "1", isReview, false);
            Connection.getInstance(this).getAPI().publishBook(bookData.getBookId(), "", new Callback<ResultUploadImage>() {
                @Override
                public void failure(RetrofitError error) {
                    dialogLoading().dismiss();
                    Utils.toastError(CreateStoryActivity.this, error);
                }

            @Override
            public void success(ResultUploadImage publishResult, Response response) {
                Connection.getInstance(CreateStoryActivity.this).getAPI().getBookDetail(bookData.getBookUrl(), "1", new Callback<ResultGetBookDetail>() {
                    @Override
                    public void failure(RetrofitError error) {
                        dialogLoading().dismiss();
                        Utils.toastError(CreateStoryActivity.this, error);
                    }

                    @Override
                    public void success(ResultGetBookDetail resultGetBookDetail, Response response) {
                        if (resultGetBookDetail.getBookDetailData() != null) {
                            dialogLoading().dismiss();
                            if (resultGetBookDetail.getBookDetailData() != null) {
                                if (resultGetBookDetail.getBookDetailData().getData() != null) {
                                    BookData_ data = resultGetBookDetail.getBookDetailData().getData();
                                    Book book = resultGetBookDetail.getBookDetailData().getData().getBookDetail();
                                    // Stays empty when the author list is missing or empty.
                                    // Otherwise it holds the first listed author's name.
                                    String nama = "";
                                    if (data.getAuthorList()!= null){
                                        if (data.getAuthorList().size() > 0){
                                          nama=  data.getAuthorList().get(0).getMemberName();
                                        }
                                    }

                                    SuccessSaveStoryDialog successSaveStoryDialog = SuccessSaveStoryDialog.newInstance(book.getBookTitle(), nama, book.getPublishedTimestamp(), book.getFrontImage(),book.getBookUrl());
                                    // The activity is finished only through this callback, so it
                                    // stays open behind the dialog until the dialog fires it.
                                    successSaveStoryDialog.mInterface=()->{
                                        finish();
                                    };
                                    successSaveStoryDialog.show(getSupportFragmentManager(),"SuccessSaveStoryDialog");
                                }

                            }
                        }

                    }
                });
            }
        });

        }
    }



}
