/*
 * A story-setup form that collects a title, a description, a category and keywords, and hands the
 * actual save to a CreateStoryInterface host that also supplies any existing book being edited.
 * The title, description and Next views are found by hand in onCreateView, while the category and
 * keyword fields are filled in by ButterKnife's binding. onViewCreated prefills the fields from
 * the host's book, adds watchers that keep Next enabled only when title and description are
 * non-empty, and starts the category fetch. Categories pass through Hawk storage: each fetch
 * result is stored, then read back by loadCategories, which also fills in the category name and
 * keywords when a book is being edited.
 */
package co.ralvafen.stark.ui.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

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
import co.ralvafen.stark.model.Book;
import co.ralvafen.stark.model.Category;
import co.ralvafen.stark.model.ResultGetCategory;
import co.ralvafen.stark.network.Connection;
import co.ralvafen.stark.util.Constant;

import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class CreateStoryFragment extends BaseFragment {

    private EditText edtStoryTitle;
    private EditText edtStoryDescription;
    private TextView tvNext;
    @BindView(R.id.tvSelectCategory)
    TextView tvSelectCategory;
    @BindView(R.id.edtSelectCategory)
    EditText edtSelectCategory;
    @BindView(R.id.edtKywords)
    EditText edtKywords;
    List<Category> categories = new ArrayList<>();
    private Category selectedCategory = null;
    /**
     * Must be set before onViewCreated, either by newInstance or in onAttach, because the view
     * setup reads the book data from it.
     */
    private CreateStoryInterface createStoryInterface;

    /**
     * The interface lives in a field. A fragment re-created by the framework through its
     * no-argument constructor takes it from its parent fragment or activity when attached.
     */
    public static CreateStoryFragment newInstance(CreateStoryInterface createStoryInterface) {
        CreateStoryFragment createStoryFragment = new CreateStoryFragment();
        createStoryFragment.createStoryInterface = createStoryInterface;
        return createStoryFragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (createStoryInterface == null) {
            createStoryInterface = CreateStoryInterface.hostOf(this, context);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_create_story, container, false);
        edtStoryTitle = view.findViewById(R.id.edtStoryTitle);
        edtStoryDescription = view.findViewById(R.id.edtStoryDesc);
        tvNext = view.findViewById(R.id.tvNext);
        // Both fields are read at click time, not at view creation.
        tvNext.setOnClickListener(view1 -> proceed(edtStoryTitle.getText().toString(), edtStoryDescription.getText().toString()));
        // Binds tvSelectCategory, edtSelectCategory and edtKywords; they are null before this
        // line, so nothing above it may use them.
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Empty title or description stops here. Otherwise the book is saved through nextSave, which
     * adds a new one or edits an existing one.
     */
    private void proceed(String title, String description) {
        // Checks run in order and stop at the first failure, so when both fields are empty only
        // the title gets an error and focus. Lengths are not trimmed, so a title of spaces passes.
        if (title.length() == 0) {
            edtStoryTitle.setError(getResources().getString(R.string.enter_story_title));
            edtStoryTitle.requestFocus();
        } else if (description.length() == 0) {
            edtStoryDescription.setError(getResources().getString(R.string.description_validation));
            edtStoryDescription.requestFocus();
        } else createStoryInterface.nextSave();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The fields are filled before the watchers are added and before checkData runs, so an
        // edited book opens with Next already enabled.
        if (createStoryInterface.getBookData() != null) {
            edtStoryTitle.setText(createStoryInterface.getBookData().getBookTitle());
            edtStoryDescription.setText(createStoryInterface.getBookData().getBookDescription());
        }

        checkData();
        edtStoryTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                checkData();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        edtStoryDescription.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                checkData();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        edtKywords.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        initCategory();
    }

//Category

    private void initCategory() {
        // Fetched on every view creation. On failure a message is shown and the stored copy from
        // an earlier fetch, if any, is used.
        fetchCategories();
        edtSelectCategory.setOnClickListener(view -> {
            showDialog();
        });
    }

    private void showDialog() {
        // A null manager means the fragment is not attached, and in that case the dialog is not
        // shown.
        FragmentManager fm = getFragmentManager();
        if (fm != null) {
            // The dialog gets the list as it stands now; before the first fetch finishes, that is
            // the initial empty list.
            CategoryDialog newFragment = CategoryDialog.newInstance(categories, selectedCategory);
            newFragment.setOnSelectCategory(selectedCategory -> {
                // The lambda parameter shadows the field, hence the explicit this.
                this.selectedCategory = selectedCategory;
                edtSelectCategory.setText(selectedCategory.getCategoryName());
            });
            newFragment.show(fm, "CategoryDialog");
        }
    }

    void fetchCategories() {
        Connection.onConnectionAudio.getInstance(getContext()).getAPI().getCategory(new Callback<ResultGetCategory>() {
            @Override
            public void success(ResultGetCategory responGetCategory, Response response) {
                // The result is stored before loading, so loadCategories always reads from
                // storage, and success and failure share one path.
                Hawk.put(Constant.KEY_CATEGORY_DATA, responGetCategory);
                loadCategories();
            }

            @Override
            public void failure(RetrofitError error) {
                if (getContext() != null) {
                    Toast.makeText(getContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
                }
                // On failure the list comes from whatever an earlier success stored; with nothing
                // stored, the list and the fields stay unchanged.
                loadCategories();
            }
        });
    }

    void loadCategories() {
        ResultGetCategory resultGetCategory = Hawk.get(Constant.KEY_CATEGORY_DATA);

        // Any level of the response may be missing, and any null leaves categories as it was.
        if (resultGetCategory != null
                && resultGetCategory.getCategoryData() != null
                && resultGetCategory.getCategoryData().getCategories() != null) {
            categories = resultGetCategory.getCategoryData().getCategories();

            Book bookData = createStoryInterface.getBookData();
            if (bookData != null) {
                // Matches by id against the edited book's category and shows the first match's
                // name; selectedCategory is not set here.
                for (Category category : categories) {
                    if (category.getCategoryId().equals(bookData.getCategoryId())) {
                        edtSelectCategory.setText(category.getCategoryName());
                        break;
                    }
                }
                // This runs when the fetch returns, so it replaces whatever the keywords field
                // holds at that moment with the host's keywords.
                edtKywords.setText(createStoryInterface.getKeywords());
                Log.d("responTags", " " + createStoryInterface.getKeywords());
            }
        }
    }

    private void checkData() {
        if (getContext() != null) {
            // Either field empty greys out Next and disables it, while both filled makes it cyan
            // and enabled; for example, a title with an empty description keeps it disabled.
            if (TextUtils.isEmpty(edtStoryTitle.getText()) || TextUtils.isEmpty(edtStoryDescription.getText())) {
                tvNext.setTextColor(ContextCompat.getColor(getContext(), R.color.gray_text));
                tvNext.setEnabled(false);
                Drawable img = getActivity().getResources().getDrawable(R.drawable.ic_keyboard_arrow_right_black_24dp);
                // setCompoundDrawables uses the drawable's own bounds, so they are set first, here
                // to 75 by 75 pixels; without them the arrow would draw at zero size.
                img.setBounds(0, 0, 75, 75);
                tvNext.setCompoundDrawables(null, null, img, null);
                tvNext.setCompoundDrawablePadding(5);
            } else {
                tvNext.setTextColor(ContextCompat.getColor(getContext(), R.color.cyan));
                tvNext.setEnabled(true);
                Drawable img = getActivity().getResources().getDrawable(R.drawable.next_arrow_cyan);
                img.setBounds(0, 0, 75, 75);
                tvNext.setCompoundDrawables(null, null, img, null);
                tvNext.setCompoundDrawablePadding(5);
            }
        }
    }

    /**
     * Stays null until a category is chosen in the dialog, even when the field shows a name
     * matched from the edited book.
     */
    public Category getCategory() {
        return selectedCategory;
    }

    /**
     * Returning the fields themselves, not only their text, lets the host set errors on them or
     * move focus to them.
     */
    public EditText getCategoryInput() {
        return edtSelectCategory;
    }

    public EditText getDescInput() {
        return edtStoryDescription;
    }

    public String getDescription() {
        return edtStoryDescription.getText().toString();
    }

    public String getKataKunci() {
        return edtKywords.getText().toString();
    }

    public EditText getKataKunciInput() {
        return edtKywords;
    }

    /**
     * Returns the category field's text.
     */
    public String getCategoryName() {
        return edtSelectCategory.getText().toString();
    }

    public String getTitle() {
        return edtStoryTitle.getText().toString();
    }

    public EditText getTitleInput() {
        return edtStoryTitle;
    }

}
