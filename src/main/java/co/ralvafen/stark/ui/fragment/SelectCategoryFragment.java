/*
 * Runs one step of a story-creation flow. The user picks a category from a dialog, sets the
 * collaboration and adult switches, invites collaborators, and picks two gallery images, each
 * uploaded for the current book as soon as it is chosen. Step navigation and shared book state go
 * through CreateStoryInterface, passed to newInstance or found in onAttach, while the adult flag
 * goes to the host CreateStoryActivity and to Hawk. Categories come from a network call cached in
 * Hawk; restoreSelectedCategory reads that cache when the view is created and again after each
 * successful load. Other steps read the choices through getCategory, getImageCover and
 * getImageFront.
 */
package co.ralvafen.stark.ui.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import co.ralvafen.stark.model.Category;
import co.ralvafen.stark.model.ResultGetCategory;
import co.ralvafen.stark.model.ResultUploadImage;
import co.ralvafen.stark.network.Connection;
import co.ralvafen.stark.ui.activity.CreateStoryActivity;
import co.ralvafen.stark.ui.fragment.chapter.AddChapterFragment;
import co.ralvafen.stark.util.Constant;
import co.ralvafen.stark.util.Utils;

import com.bumptech.glide.Glide;
import com.facebook.FacebookSdk;
import com.orhanobut.hawk.Hawk;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedFile;

public class SelectCategoryFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Filled only from the cached category result; passed to CategoryDialog as the choices.
     */
    private List<Category> categories = new ArrayList<>();
    /**
     * Stays null until the user picks in the dialog or restoreSelectedCategory finds the book's
     * category.
     */
    private Category selectedCategory = null;
    private EditText edtSelectCategory;
    private Switch swEnableBookCollab;
    private Switch swAdult;
    private TextView tvNext, tvPrevious;
    private CreateStoryInterface createStoryInterface;
    /**
     * Cast in onCreateView, so the host activity must be a CreateStoryActivity.
     */
    private CreateStoryActivity myActivity;

    @BindView(R.id.cvSelectPhoto) RelativeLayout cvSelectPhoto;
    @BindView(R.id.ivSelectedImage) ImageView ivSelectedImage;
    @BindView(R.id.cvSelectPhoto2) RelativeLayout cvSelectPhoto2;
    @BindView(R.id.ivSelectedImageFront) ImageView ivSelectedImageFront;
    @BindView(R.id.btnUndangCollab) Button btnUndangCollab;
    @BindView(R.id.txtTotalColabBook) TextView txtTotalColabBook;
    /**
     * Each code is used both for the gallery intent and for the permission request, and
     * onActivityResult uses it to tell the two pickers apart.
     */
    private int RESULT_LOAD_IMAGE = 99;
    private int RESULT_LOAD_IMAGE_FRONT = 98;


    String imagePath;

    /**
     * Set only when a picked path names an existing file; after a pick that fails that check, the
     * previous file is kept.
     */
    private File image = null;
    private File imageFront = null;

    /**
     * Rebuilt on each onViewCreated to hold only the selected collaborators whose access is not
     * owner.
     */
    private ArrayList<Author> authorArrayList = new ArrayList<>();

    /**
     * Created in onCreateView and given the same CreateStoryInterface as this fragment.
     */
    private CollaborationFragment collaborationFragment;
    private AddChapterFragment addChapterFragment;

    /**
     * The interface is kept in a field, not in the arguments. A fragment recreated by the system
     * takes it from its parent fragment or activity when attached.
     */
    public static SelectCategoryFragment newInstance(CreateStoryInterface createStoryInterface) {
        SelectCategoryFragment fragment = new SelectCategoryFragment();
        fragment.createStoryInterface = createStoryInterface;
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (createStoryInterface == null) {
            createStoryInterface = CreateStoryInterface.hostOf(this, context);
        }
    }

    /**
     * ACTION_PICK on the external images table; the result comes back to onActivityResult tagged
     * with req_code.
     */
    private void openGallery(int req_code) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, req_code);
    }

    /**
     * getFragmentManager is null while detached, and then no dialog is shown; the dialog receives
     * the current list and selection.
     */
    private void showDialog() {
        FragmentManager manager = getFragmentManager();
        if (manager != null)
            CategoryDialog.newInstance(categories, selectedCategory).setOnSelectCategory(category -> {
                this.selectedCategory = category;
                edtSelectCategory.setText(category.getCategoryName());
            }).show(manager, "CategoryDialog");
    }

    void loadCategories() {
        // On success the whole result is cached under KEY_CATEGORY_DATA and applied at once; on
        // failure only a toast appears and any cached list stays in use.
        Connection.onConnectionAudio.getInstance(getContext()).getAPI().getCategory(new Callback<ResultGetCategory>() {
            @Override
            public void success(ResultGetCategory resultGetCategory, Response response) {
                Hawk.put(Constant.KEY_CATEGORY_DATA, resultGetCategory);
                restoreSelectedCategory();
            }

            @Override
            public void failure(RetrofitError error) {
                Utils.toastError(FacebookSdk.getApplicationContext(), error);
            }
        });
    }

    /**
     * Returns silently if any level of the cached data is null, which leaves categories unchanged.
     * It runs from onViewCreated on the cache, and again after a successful load.
     */
    void restoreSelectedCategory() {
        ResultGetCategory resultGetCategory = Hawk.get(Constant.KEY_CATEGORY_DATA);
        if (resultGetCategory == null) return;
        if (resultGetCategory.getCategoryData() == null) return;
        if (resultGetCategory.getCategoryData().getCategories() == null) return;

        // The list is replaced only after all three levels above were non-null.
        categories = resultGetCategory.getCategoryData().getCategories();

        // only an existing book has a category to preselect
        Book book = createStoryInterface.getBookData();
        if (book == null) return;
        // Stops at the first category whose id equals the book's; if none match, the selection and
        // the text field keep their previous values.
        for (Category c: categories) {
            if (c.getCategoryId().equals(book.getCategoryId())) {
                selectedCategory = c;
                edtSelectCategory.setText(c.getCategoryName());
                break;
            }
        }
    }

    /**
     * Null until a category is picked or restored.
     */
    public Category getCategory() {
        return selectedCategory;
    }

    /**
     * Null until an existing cover file is picked.
     */
    public File getImageCover() {
        return image;
    }

    public File getImageFront() {
        return imageFront;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // data is null when the picker returns nothing, and then neither branch does anything.
        if (requestCode == RESULT_LOAD_IMAGE) {
            if (data != null) {
                // Asks the media provider for the DATA column to get a file system path for the
                // picked content Uri.
                String[] filePathColumn = {MediaStore.Images.Media.DATA};

                Cursor cursor = getActivity().getContentResolver().query(data.getData(),
                                                                         filePathColumn, null, null, null);

                // With no rows there is no path.
                if (cursor == null || cursor.getCount() < 1) {
                    imagePath = null;
                }
                if (cursor != null) {
                    cursor.moveToFirst();
                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    // A provider without the DATA column gives -1 here, which also leaves no path.
                    if (columnIndex < 0) {
                        imagePath = null;
                    } else {
                        imagePath = cursor.getString(columnIndex);
                    }

                    // The preview is loaded and shown even when imagePath is null.
                    Glide.with(this).load(imagePath).into(ivSelectedImage);
                    ivSelectedImage.setVisibility(View.VISIBLE);
                    // Later taps open the gallery directly and no longer go through onClick's
                    // permission check.
                    cvSelectPhoto.setOnClickListener(view -> openGallery(RESULT_LOAD_IMAGE));
                    if (!TextUtils.isEmpty(imagePath))
                        if (new File(imagePath).exists())
                            image = new File(imagePath);

                    // Requires getBookData to be non-null here, because its id names the book the
                    // upload belongs to.
                    if (image != null)
                        uploadFrontImage(createStoryInterface.getBookData().getBookId(), image);

                    cursor.close();
                }
            }
        } else if (requestCode == RESULT_LOAD_IMAGE_FRONT) {
            if (data != null) {
                String[] filePathColumn = {MediaStore.Images.Media.DATA};
                Cursor cursor = getActivity().getContentResolver().query(data.getData(),
                                                                         filePathColumn, null, null, null);

                if (cursor != null) {
                    cursor.getCount();
                }
                if (cursor != null) {
                    cursor.moveToFirst();
                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);

                    // Unlike the other branch, the column index is used without checking it for
                    // -1.
                    String imgfDecodableString = cursor.getString(columnIndex);

                    ivSelectedImageFront.setVisibility(View.VISIBLE);
                    Glide.with(this).load(imgfDecodableString).into(ivSelectedImageFront);
                    cvSelectPhoto2.setOnClickListener(view -> openGallery(RESULT_LOAD_IMAGE_FRONT));
                    if (!TextUtils.isEmpty(imgfDecodableString))
                        if (new File(imgfDecodableString).exists())
                            imageFront = new File(imgfDecodableString);

                    // Same requirement as above: the current book must exist to supply the id.
                    if (imageFront != null)
                        uploadCoverImage(createStoryInterface.getBookData().getBookId(), imageFront);

                    cursor.close();
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Without storage permission a tap only requests it, using the picker's request code, and
        // the gallery does not open on that tap.
        if (view == cvSelectPhoto) {
            if (ContextCompat.checkSelfPermission(getContext(),
                                                  Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                   RESULT_LOAD_IMAGE);
            } else {
                openGallery(RESULT_LOAD_IMAGE);
            }
        } else if (view == cvSelectPhoto2) {
            if (ContextCompat.checkSelfPermission(getContext(),
                                                  Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                   RESULT_LOAD_IMAGE_FRONT);
            } else {
                openGallery(RESULT_LOAD_IMAGE_FRONT);
            }
        } else if (view == btnUndangCollab) {
            showCollaborationDialog();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_select_category, container, false);
        // Fills the @BindView fields; the other views are looked up by id below.
        ButterKnife.bind(this, view);

        edtSelectCategory = view.findViewById(R.id.edtSelectCategory);
        swEnableBookCollab = view.findViewById(R.id.swEnableBookCollab);
        swAdult = view.findViewById(R.id.swAdult);
        tvNext = view.findViewById(R.id.tvNext);
        tvPrevious = view.findViewById(R.id.tvPrevious);
        myActivity = (CreateStoryActivity) getActivity();

        edtSelectCategory.setOnClickListener(v -> showDialog());
        collaborationFragment = CollaborationFragment.newInstance(createStoryInterface);
        addChapterFragment = AddChapterFragment.newInstance(createStoryInterface);
        // Started on every view creation; the category list refreshes whenever it returns.
        loadCategories();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This listener is attached before setChecked below, so restoring the switch from
        // getCollaboration calls setCollaboration with that same value.
        swEnableBookCollab.setOnCheckedChangeListener((compoundButton, b) -> {
            if (createStoryInterface != null) createStoryInterface.setCollaboration(b);
        });
        // A book that already exists moves straight on with next; a new one goes through nextSave.
        tvNext.setOnClickListener(view1 -> {
            if (createStoryInterface.getBookData() != null) {
                createStoryInterface.next();
            } else createStoryInterface.nextSave();
        });

        // Set before the listener is attached, so restoring the switch does not write to Hawk.
        swAdult.setChecked(myActivity.getIsAdult());

        swAdult.setOnCheckedChangeListener((compoundButton, b) -> {
            myActivity.setIsAdult(b);
            // Stored as the strings "1" and "0" under the key isadultBookAdd.
            if(b) Hawk.put("isadultBookAdd","1");
            else Hawk.put("isadultBookAdd","0");
        });

        swEnableBookCollab.setChecked(createStoryInterface.getCollaboration());
        tvPrevious.setOnClickListener(view1 -> createStoryInterface.pref());

        // Read once at view creation, so the count shows the authors selected before the view was
        // built.
        ArrayList<Author> selectedAuthors = collaborationFragment.getSelectedAuthors();
        authorArrayList = new ArrayList<>();

        if (selectedAuthors.size() > 0){
            txtTotalColabBook.setVisibility(View.VISIBLE);
            for(Author author1 : selectedAuthors){
                if(!author1.getBookAccess().equals("owner")){ // jumlah tambahan yang bukan owner saja
                    authorArrayList.add(author1);
                    // Set on each non-owner, so the last write shows their total: owner, A and B
                    // give 2. If every author is the owner, the label is shown with its layout
                    // text.
                    txtTotalColabBook.setText(authorArrayList.size()+" Penulis telah mengikuti");
                }
            }
        }
        // Applies the cached categories at once; the network load started in onCreateView may
        // apply newer ones later.
        restoreSelectedCategory();
        cvSelectPhoto.setOnClickListener(this);
        cvSelectPhoto2.setOnClickListener(this);
        btnUndangCollab.setOnClickListener(this);
    }


    /**
     * Opens the collaboration fragment as a dialog, only while a fragment manager is available.
     */
    void showCollaborationDialog() {
        if (getFragmentManager() != null)
            collaborationFragment.show(getFragmentManager(), "dialog");
    }

    /**
     * Shows the loading dialog, sends the file with a MIME type derived from its path, and
     * dismisses the dialog on both success and failure.
     */
    void uploadFrontImage(String bookId, File file){
        dialogLoading().show();
        TypedFile typedFile = new TypedFile(Utils.getMimeType(file.getPath()), file);
        Connection.getInstance(getActivity()).getAPI().uploadFront(bookId, typedFile, new Callback<ResultUploadImage>() {
            @Override
            public void success(ResultUploadImage resultUploadImage, Response response) {
                dialogLoading().dismiss();
            }

            @Override
            public void failure(RetrofitError error) {
                dialogLoading().dismiss();
                Utils.toastError(FacebookSdk.getApplicationContext(), error);
            }
        });
    }
    /**
     * Same flow as uploadFrontImage but against the uploadCover endpoint.
     */
    void uploadCoverImage(String bookId, File file){

        dialogLoading().show();
        TypedFile typedFile = new TypedFile(Utils.getMimeType(file.getPath()), file);

        Connection.getInstance(getActivity()).getAPI().uploadCover(bookId, typedFile, new Callback<ResultUploadImage>() {
            @Override
            public void success(ResultUploadImage resultUploadImage, Response response) {
                dialogLoading().dismiss();
            }

            @Override
            public void failure(RetrofitError error) {
                dialogLoading().dismiss();
                Utils.toastError(FacebookSdk.getApplicationContext(), error);
            }
        });

    }

}
