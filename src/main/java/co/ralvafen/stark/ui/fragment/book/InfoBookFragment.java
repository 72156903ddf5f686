/*
 * Lets the user edit an existing book's details, loaded from the server by URL: title,
 * description, category, keywords, adult and review flags, front and cover images, plus links to
 * reviews and to collaborator invites. onViewCreated starts fetchBookDetail and fetchCategories
 * together, and their replies can arrive in either order. Categories are cached with Hawk and
 * matched against the current book by restoreSelectedCategory. Picked images are uploaded as soon
 * as they are chosen. The save menu item gathers the text fields, the switch-backed flags and the
 * categoryId chosen in the dialog, sends them through saveBook, and finishes the host activity on
 * success.
 */
package co.ralvafen.stark.ui.fragment.book;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.ralvafen.stark.R;
import co.ralvafen.stark.basedata.BaseFragment;
import co.ralvafen.stark.component.dialog.CategoryDialog;
import co.ralvafen.stark.listener.CreateStoryInterface;
import co.ralvafen.stark.model.Author;
import co.ralvafen.stark.model.Book;
import co.ralvafen.stark.model.BookData_;
import co.ralvafen.stark.model.Category;
import co.ralvafen.stark.model.ResultAddBook;
import co.ralvafen.stark.model.ResultGetBookDetail;
import co.ralvafen.stark.model.ResultGetCategory;
import co.ralvafen.stark.model.ResultUploadImage;
import co.ralvafen.stark.network.Connection;
import co.ralvafen.stark.ui.activity.ReviewListActivity;
import co.ralvafen.stark.ui.fragment.CollaborationFragment;
import co.ralvafen.stark.util.Constant;
import co.ralvafen.stark.util.Utils;

import com.bumptech.glide.Glide;
import com.facebook.FacebookSdk;
import com.orhanobut.hawk.Hawk;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedFile;

public class InfoBookFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.edtStoryTitle)
    EditText edtStoryTitle;
    @BindView(R.id.edtStoryDesc)
    EditText edtStoryDesc;
    @BindView(R.id.edtSelectCategory)
    EditText edtSelectCategory;
    @BindView(R.id.ivSelectedImage)
    ImageView ivSelectedImage;
    @BindView(R.id.cvSelectPhoto)
    CardView cvSelectPhoto;
    @BindView(R.id.ivSelectedImageFront)
    ImageView ivSelectedImageFront;
    @BindView(R.id.cvSelectPhoto2)
    CardView cvSelectPhoto2;
    @BindView(R.id.edtKywords)
    EditText edtKywords;
    @BindView(R.id.btnSeeAllUlasan)
    TextView btnSeeAllUlasan;
    @BindView(R.id.rlScroolInfoBook)
    ScrollView rlScroolInfoBook;
    @BindView(R.id.swAdult)
    Switch swAdult;
    @BindView(R.id.swReview)
    Switch swReview;
    @BindView(R.id.btnUndangCollab)
    Button btnUndangCollab;
    @BindView(R.id.txtTotalColabBook)
    TextView txtTotalColabBook;
    @BindView(R.id.txtTotalUlasanBook)
    TextView txtTotalUlasan;




    /**
     * Passed to CategoryDialog; restoreSelectedCategory replaces it with the cached server list,
     * so it stays empty until fetchCategories succeeds.
     */
    List<Category> categories = new ArrayList<>();
    private Category selectedCategory = null;
    /**
     * Each of these two codes serves both as the gallery request code and as the permission
     * request code in onClick, and onActivityResult uses it to tell which image was picked.
     */
    private int RESULT_LOAD_IMAGE = 99;
    private int RESULT_LOAD_IMAGE_FRONT = 98;
    /**
     * Set only when the picked path names an existing file; a later pick whose file is missing
     * leaves the earlier File in place, and that file is uploaded again.
     */
    private File image = null;
    private File imageFront = null;
    /**
     * Filled by fetchBookDetail with every author whose access is not "owner", and shared with the
     * collaboration dialog through storyCallback.
     */
    private ArrayList<Author> selectedAuthors = new ArrayList<>();

    CollaborationFragment collaborationDialog;
    /**
     * Seeded from the loaded book's flags and then kept in step by the switch listeners;
     * onOptionsItemSelected sends each as "1" or "0".
     */
    boolean adultContent;
    boolean reviewEnabled;
    String imagePath;
    /**
     * Set only by the category dialog's callback; restoreSelectedCategory updates the text field
     * but not this value.
     */
    String categoryId;
    MenuItem markAllReadItem;
    MenuItem saveItem;

    private String bookId;
    Book book;
    private String bookURL;
    /**
     * Null until fetchBookDetail succeeds; saving is skipped while it is null.
     */
    BookData_ bookDetailData;
    /**
     * Comma-joined tag labels from the loaded book, returned to the collaboration dialog by
     * getKeywords; saving reads the edit text instead.
     */
    private String keywords = "";

    /**
     * Given to CollaborationFragment; the calls that return data are getBookData (the current
     * book), getPatentSelectedAuthors (the shared author list), getKeywords, and getCollaboration,
     * which always returns false.
     */
    CreateStoryInterface storyCallback = new CreateStoryInterface() {
        @Override
        public void pref() {

        }

        @Override
        public void next() {

        }

        @Override
        public void nextSave() {

        }

        @Override
        public void publishStory() {

        }

        @Override
        public void publishStory(boolean isDraft) {

        }

        @Override
        public Book getBookData() {
            return book;
        }

        @Override
        public void setBookData(Book book) {

        }

        @Override
        public boolean getCollaboration() {
            return false;
        }

        @Override
        public void setCollaboration(boolean collaboration) {

        }

        @Override
        public ArrayList<Author> getPatentSelectedAuthors() {
            return selectedAuthors;
        }

        @Override
        public String getKeywords() {
            return keywords;
        }

        @Override
        public void uploadCover(File image) {

        }

        @Override
        public void uploadFront(File image, boolean isPatent) {

        }
    };

    /**
     * Sets the fields directly. url feeds fetchBookDetail and the reviews screen, bookid goes only
     * to the reviews screen, and book is used until the fetched detail replaces it.
     */
    public static InfoBookFragment newInstance(String url, String bookid,Book book) {

        final InfoBookFragment fragment = new InfoBookFragment();
        fragment.bookId = bookid;
        fragment.bookURL = url;
        fragment.book = book;

        return fragment;
    }

    /**
     * The picked image comes back to onActivityResult under the same req_code.
     */
    private void openGallery(int req_code) {

        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, req_code);
    }

    private void showDialog() {

        // Does nothing when the fragment is not attached to a manager.
        FragmentManager fm = getFragmentManager();
        if (fm != null) {
            CategoryDialog dialog = CategoryDialog.newInstance(categories, selectedCategory);
            // The callback stores the choice in three places: the field, the visible text and
            // categoryId, which is the value saved.
            dialog.setOnSelectCategory(category -> {

                selectedCategory = category;
                edtSelectCategory.setText(selectedCategory.getCategoryName());
                categoryId = selectedCategory.getCategoryId();
            });
            dialog.show(fm, "CategoryDialog");
        }

    }

    void restoreSelectedCategory() {

        // Each level of the cached result is checked, and the method returns before touching
        // categories if any level is null.
        ResultGetCategory resultGetCategory = Hawk.get(Constant.KEY_CATEGORY_DATA);
        if (resultGetCategory == null) {
            return;
        }

        if (resultGetCategory.getCategoryData() == null) {
            return;
        }

        if (resultGetCategory.getCategoryData().getCategories() == null) {
            return;
        }

        categories = resultGetCategory.getCategoryData().getCategories();

        // If categories arrive before the book detail and no book was passed to newInstance, this
        // returns and no category is preselected.
        Book book = storyCallback.getBookData();
        if (book == null) {
            return;
        }

        // Compares by category id and stops at the first match; with no match, the current
        // selection and text are left as they are.
        for (Category category : categories) {
            if (category.getCategoryId().equals(book.getCategoryId())) {
                selectedCategory = category;
                edtSelectCategory.setText(selectedCategory.getCategoryName());
                break;
            }
        }
    }

    /**
     * ivSelectedImage shows the book's front image and is sent with uploadFrontImage;
     * ivSelectedImageFront shows the cover and is sent with uploadCoverImage. The same pairing is used
     * when fetchBookDetail fills the previews, so keep the two in step.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == RESULT_LOAD_IMAGE) {

            if (data != null) {

                // The DATA column holds the image's file path, which is needed to build the File
                // that gets uploaded.
                String[] filePathColumn = {MediaStore.Images.Media.DATA};

                // Get the cursor
                Cursor cursor = getActivity().getContentResolver().query(data.getData(), filePathColumn, null, null, null);
                // An empty or null cursor clears imagePath and exits without changing the preview
                // or uploading.
                if (cursor == null || cursor.getCount() < 1) {
                    imagePath = null;
                    if (cursor != null) {
                        cursor.close();
                    }
                    return;
                }

                if (cursor != null) {

                    cursor.moveToFirst();
                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    if (columnIndex < 0) {
                        imagePath = null;
                        cursor.close();
                        return;
                    }
                    imagePath = cursor.getString(columnIndex);
                    Glide.with(this).load(imagePath).into(ivSelectedImage);
                    ivSelectedImage.setVisibility(View.VISIBLE);
                    // From now on this card opens the gallery directly, replacing the onClick
                    // handler and its permission check.
                    cvSelectPhoto.setOnClickListener(view -> openGallery(RESULT_LOAD_IMAGE));

                    if (!TextUtils.isEmpty(imagePath)) {
                        File file = new File(imagePath);
                        if (file.exists()) {
                            image = file;
                        }
                    }

                    // Uploads with the id from the current book, which fetchBookDetail replaces
                    // with the server copy.
                    if (image != null) {
                        uploadFrontImage(book.getBookId(), image);
                    }

                    cursor.close();
                }
            }

        } else if (requestCode == RESULT_LOAD_IMAGE_FRONT) {

            if (null != data) {

                String[] filePathColumn = {MediaStore.Images.Media.DATA};

                // Get the cursor
                Cursor cursor = getActivity().getContentResolver().query(data.getData(), filePathColumn, null, null, null);
                // Unlike the other branch, a null cursor skips both blocks and the method simply
                // ends.
                if (cursor != null && cursor.getCount() < 1) {
                    cursor.close();
                    return;
                }

                if (cursor != null) {
                    cursor.moveToFirst();
                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    if (columnIndex < 0) {
                        cursor.close();
                        return;
                    }
                    // The path stays local; only the File in imageFront is kept.
                    String frontPath = cursor.getString(columnIndex);
                    ivSelectedImageFront.setVisibility(View.VISIBLE);
                    Glide.with(this).load(frontPath).into(ivSelectedImageFront);
                    cvSelectPhoto2.setOnClickListener(view -> openGallery(RESULT_LOAD_IMAGE_FRONT));

                    if (!TextUtils.isEmpty(frontPath)) {
                        File file = new File(frontPath);
                        if (file.exists()) {
                            imageFront = file;
                        }
                    }
                    if (imageFront != null) {
                        uploadCoverImage(book.getBookId(), imageFront);
                    }
                    cursor.close();
                }
            }
        }

    }

    @Override
    public void onClick(View view) {

        // This check is separate from the else-if chain below; the view can match only one of them
        // anyway.
        if (view == btnUndangCollab) {
            if (getFragmentManager() != null) {
                collaborationDialog.show(getFragmentManager(), "dialog");
            }
        }

        if (view == cvSelectPhoto) {
            // Without the permission, this tap only requests it, using the gallery request code,
            // and the gallery is not opened.
            if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, RESULT_LOAD_IMAGE);
            } else {
                openGallery(RESULT_LOAD_IMAGE);
            }
        } else if (view == cvSelectPhoto2) {
            if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, RESULT_LOAD_IMAGE_FRONT);
            } else {
                openGallery(RESULT_LOAD_IMAGE_FRONT);
            }
        } else if (view == edtSelectCategory) {
            showDialog();
        } else if (view == btnSeeAllUlasan) {
            // Opens the review list with the book's URL, its id and the creator's member id, and
            // passes an empty access level.
            Intent intent = new Intent(getActivity(), ReviewListActivity.class);
            intent.putExtra("ARG_URL", bookURL);
            intent.putExtra("ARG_BOOK_ID", bookId);
            intent.putExtra("ACCESS_LEVEL", "");
            intent.putExtra(Constant.ACCESS_CREATOR_ID, book.getCreatorMemberId());
            startActivity(intent);
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for onCreateOptionsMenu and onOptionsItemSelected to be called for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Inflates a shared menu resource; the mark-all-read item is hidden and the save item
        // shown.
        getActivity().getMenuInflater().inflate(R.menu.notification_menu, menu);
        markAllReadItem  = menu.findItem(R.id.mark_all_read);
        saveItem  = menu.findItem(R.id.ic_save_editbook);
        markAllReadItem.setVisible(false);
        saveItem.setVisible(true);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_info_book, container, false);

        // Fills the @BindView fields through the generated binding; onViewCreated relies on them
        // being set.
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.ic_save_editbook) {

            // Title, description and keywords are trimmed as whole strings; single keywords are
            // not trimmed here.
            String title = edtStoryTitle.getText().toString().trim();
            String description = edtStoryDesc.getText().toString().trim();
            String keywords = edtKywords.getText().toString().trim();

            String isAdult;
            if (adultContent)
                isAdult = "1";
            else
                isAdult = "0";

            String isReview;
            if (reviewEnabled)
                isReview = "1";
            else
                isReview = "0";

            // Saves under the id from the fetched detail, not the bookId passed to newInstance.
            if (bookDetailData != null) {
                saveBook(bookDetailData.getBookDetail().getBookId(),title,categoryId,description,keywords,isAdult,isReview);
            }
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Built anew for each view, with the same storyCallback, so it sees the authors and book
        // held by this fragment.
        collaborationDialog = CollaborationFragment.newInstance(storyCallback);

        btnUndangCollab.setOnClickListener(this);
        btnSeeAllUlasan.setOnClickListener(this);
        edtSelectCategory.setOnClickListener(this);
        cvSelectPhoto.setOnClickListener(this);
        cvSelectPhoto2.setOnClickListener(this);

        // Both requests run at once; whichever reply comes last decides whether
        // restoreSelectedCategory finds a book.
        fetchBookDetail(bookURL);
        fetchCategories();
    }

    void fetchCategories() {

        // Uses the onConnectionAudio client, not the Connection instance that the book calls use.
        Connection.onConnectionAudio.getInstance(getContext())
                .getAPI().getCategory(new retrofit.Callback<ResultGetCategory>() {
            @Override
            public void success(ResultGetCategory result, Response response) {
                // The result is cached first because restoreSelectedCategory reads it back from
                // Hawk rather than taking it as a parameter.
                Hawk.put(Constant.KEY_CATEGORY_DATA, result);
                restoreSelectedCategory();
            }

            @Override
            public void failure(RetrofitError error) {
                Utils.toastError(FacebookSdk.getApplicationContext(), error);
            }
        });
    }

    void fetchBookDetail(String url) {

        if (getActivity() == null) {
            return;
        }
        // The form stays hidden behind the progress bar until the detail arrives; on failure only
        // the bar is hidden, so the form stays hidden.
        progressBar.setVisibility(View.VISIBLE);
        rlScroolInfoBook.setVisibility(View.GONE);
        Connection.getInstance(getActivity()).getAPI().getBookDetail(url, "1", new Callback<ResultGetBookDetail>() {
            @Override
            public void success(ResultGetBookDetail result, Response response) {
                // Replaces the book passed to newInstance, so later uploads and the reviews screen
                // use the server copy.
                book = result.getBookDetailData().getData().getBookDetail();
                bookDetailData = result.getBookDetailData().getData();
                progressBar.setVisibility(View.GONE);
                rlScroolInfoBook.setVisibility(View.VISIBLE);

                if (bookDetailData != null){

                    edtStoryTitle.setText(bookDetailData.getBookDetail().getBookTitle());
                    edtStoryDesc.setText(bookDetailData.getBookDetail().getBookDescription());
                    edtSelectCategory.setText(bookDetailData.getCategory().getCategoryName());
                    // Only the exact string "1" turns a switch on; any other value turns it off.
                    if(bookDetailData.getBookDetail().getIsAdultContent().equals("1")){
                        swAdult.setChecked(true);
                    }else {
                        swAdult.setChecked(false);
                    }

                    if(bookDetailData.getBookDetail().getActiveReview().equals("1")){
                        swReview.setChecked(true);
                    }else {
                        swReview.setChecked(false);
                    }

                    // Joins tag labels with commas and no trailing comma: tags "a", "b", "c" give
                    // "a,b,c"; no tags give "".
                    StringBuilder stringBuilder = new StringBuilder();
                    for (int i = 0; i< bookDetailData.getTagList().size(); i++){
                        stringBuilder.append(bookDetailData.getTagList().get(i).getLabelText());
                        if (i != bookDetailData.getTagList().size() - 1){
                            stringBuilder.append(",");
                        }
                    }

                    keywords = stringBuilder.toString();
                    edtKywords.setText(stringBuilder.toString());
                    // The front image fills ivSelectedImage and the cover fills
                    // ivSelectedImageFront, matching the pairing used for uploads.
                    Glide.with(getActivity()).load(bookDetailData.getBookDetail().getFrontImage())
                            .into(ivSelectedImage);
                    Glide.with(getActivity()).load(bookDetailData.getBookDetail().getCoverImage())
                            .into(ivSelectedImageFront);
                    txtTotalUlasan.setText(bookDetailData.getRateList().size() + " Ulasan ");

                    // These listeners are attached after the setChecked calls above, so loading
                    // the book does not fire them; the loaded values are taken here.
                    adultContent = swAdult.isChecked();
                    reviewEnabled = swReview.isChecked();
                    swAdult.setOnCheckedChangeListener((buttonView, isChecked) -> adultContent = isChecked);

                    swReview.setOnCheckedChangeListener((buttonView, isChecked) -> reviewEnabled = isChecked);

                    // Authors are appended to whatever the list already holds, and the count text
                    // changes only when a non-owner is found, so with none it keeps its layout
                    // text.
                    for (Author author : bookDetailData.getAuthorList()){
                        if (!author.getBookAccess().equals("owner") ){
                            selectedAuthors.add(author);
                            txtTotalColabBook.setText(selectedAuthors.size() + " Penulis telah mengikuti");
                        }
                    }
                }

            }

            @Override
            public void failure(RetrofitError error) {
                Utils.toastError(getActivity(), error);
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    void uploadCoverImage(String bookId, File image) {

        // The loading dialog stays up until the server replies; both callbacks dismiss it.
        dialogLoading().show();

        // The MIME type is worked out from the file path and sent with the file as a TypedFile.
        String fileType = Utils.getMimeType(image.getPath());
        TypedFile typedFile = new TypedFile(fileType, image);

        Connection.getInstance(getActivity()).getAPI().uploadCover(bookId, typedFile, new Callback<ResultUploadImage>() {
            @Override
            public void success(ResultUploadImage result, Response response) {
                dialogLoading().dismiss();
            }

            @Override
            public void failure(RetrofitError error) {
                dialogLoading().dismiss();
                Utils.toastError(FacebookSdk.getApplicationContext(), error);
            }
        });
    }

    void uploadFrontImage(String bookId, File image) {

        dialogLoading().show();

        // Same flow as uploadCoverImage, but through the front-image endpoint.
        TypedFile typedFile = new TypedFile(Utils.getMimeType(image.getPath()), image);

        Connection.getInstance(getActivity()).getAPI().uploadFront(bookId, typedFile, new Callback<ResultUploadImage>() {
            @Override
            public void success(ResultUploadImage result, Response response) {
                dialogLoading().dismiss();

            }

            @Override
            public void failure(RetrofitError error) {
                dialogLoading().dismiss();
                Utils.toastError(FacebookSdk.getApplicationContext(), error);
            }
        });
    }

    void saveBook(String bookId, String title, String category,
                           String description, String keywords, String isAdult,
                           String isReview) {

        dialogLoading().show();

        ArrayList<String> keywordsList = new ArrayList<>();
        // String.split drops trailing empty strings and does not trim: "a, b,,c," gives ["a", "
        // b", "", "c"], and "" gives one empty string.
        Collections.addAll(keywordsList, keywords.split(","));

        // The "1" after isAdult is a fixed argument of editBook; the other values come straight
        // from the parameters.
        Connection.onConnectionAudio.getInstance(getActivity()).getAPI().editBook(bookId, title,
                category, description, keywordsList, isAdult, "1", isReview, new retrofit.Callback<ResultAddBook>() {
                            @Override
                            public void success(ResultAddBook result, Response response) {

                                // If the fragment is detached, this returns without dismissing the
                                // dialog or finishing.
                                if (getActivity() == null) {
                                    return;
                                }
                                if(!getActivity().isFinishing()){
                                    if (dialogLoading() != null) {
                                        dialogLoading().dismiss();
                                    }
                                }
                                // Success always ends the host activity, whether or not the dialog
                                // was dismissed.
                                getActivity().finish();

                            }

                            @Override
                            public void failure(RetrofitError error) {

                                // On failure the screen stays open so the user can retry.
                                dialogLoading().dismiss();
                                Utils.toastError(getActivity(), error);
                            }
                        });

    }

}
