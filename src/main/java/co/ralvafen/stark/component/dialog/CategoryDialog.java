/*
 * Lets the user pick one category from a vertical list and passes the pick to an OnSelectCategory
 * callback when Save is pressed. A factory stores the list and an optional preselection.
 * onCreateView builds the adapter and sets Save's starting state, and the adapter listener keeps
 * the category field and Save's enabled state in step with taps. onViewCreated then wires Close
 * and Save using the views found in onCreateView.
 */
package co.ralvafen.stark.component.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.ralvafen.stark.R;
import co.ralvafen.stark.adapter.CategoryListAdapter;
import co.ralvafen.stark.model.Category;

import java.util.ArrayList;
import java.util.List;

public class CategoryDialog extends DialogFragment {

    /**
     * Starts as an empty list, so a dialog made without a factory still gives the adapter a list.
     */
    private List<Category> categories = new ArrayList<>();
    /**
     * The current pick: set by the two-argument factory, replaced by row taps, and read by the
     * Save click.
     */
    private Category category;

    private AppCompatButton tvSave;
    private ImageView ivClose;

    private OnSelectCategory onSelectCategory;

    public static CategoryDialog newInstance(List<Category> categories){
        CategoryDialog categoryDialog = new CategoryDialog();
        categoryDialog.categories = categories;
        return categoryDialog;
    }

    public static CategoryDialog newInstance(List<Category> categories, Category category){
        CategoryDialog categoryDialog = new CategoryDialog();
        categoryDialog.categories = categories;
        categoryDialog.category = category;
        return categoryDialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_category, container, false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        CategoryListAdapter adapter = new CategoryListAdapter(categories, getContext());
        if(category != null) {
            // indexOf matches by equals, so a preselected category third in the list gives index
            // 2, and one not in the list gives -1.
            adapter = new CategoryListAdapter(categories, getContext(), categories.indexOf(category));
        }

        tvSave = v.findViewById(R.id.tvSave);
        ivClose = v.findViewById(R.id.iv_close_dialog);
        RecyclerView rvCategory = v.findViewById(R.id.rvCategory);
        rvCategory.setLayoutManager(layoutManager);
        rvCategory.setAdapter(adapter);

        // set enabled tvSave
        if(category != null){
            tvSave.setTextColor(ContextCompat.getColor(getContext(), R.color.cyan));
            tvSave.setEnabled(true);
        } else {
            tvSave.setTextColor(ContextCompat.getColor(getContext(), R.color.gray));
            tvSave.setEnabled(false);
        }

        // A tap at position 2 stores categories.get(2) and enables Save in cyan. A null element in
        // the list greys and disables Save. A negative position also greys and disables Save but
        // leaves the previous pick in the field.
        adapter.setListener(position -> {
            if(position >= 0) {
                category = categories.get(position);
                if (category != null) {
                    tvSave.setTextColor(ContextCompat.getColor(getContext(), R.color.cyan));
                    tvSave.setEnabled(true);
                } else {
                    tvSave.setTextColor(ContextCompat.getColor(getContext(), R.color.gray));
                    tvSave.setEnabled(false);
                }
            } else {
                tvSave.setTextColor(ContextCompat.getColor(getContext(), R.color.gray));
                tvSave.setEnabled(false);
            }
        });

        return v;
    }

    /**
     * Stretches the dialog window to fill the screen in both directions; the dialog and its window
     * exist by the time onStart runs.
     */
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();

        if (dialog != null)
        {
            Window window = dialog.getWindow();
            if(window != null)
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ivClose.setOnClickListener(v -> dismiss());

        // Delivers the pick and closes only when both a callback and a pick exist; otherwise the
        // click does nothing.
        tvSave.setOnClickListener(v -> {
            if(onSelectCategory != null && category != null){
                onSelectCategory.set(category);
                dismiss();
            }
        });
    }

    /**
     * Returns this, so the call can be chained onto newInstance before the dialog is shown.
     */
    public CategoryDialog setOnSelectCategory(OnSelectCategory onSelectCategory) {
        this.onSelectCategory = onSelectCategory;
        return this;
    }

    public interface OnSelectCategory {
        void set(Category category);
    }
}
