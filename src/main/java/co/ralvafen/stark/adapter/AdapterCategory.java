/*
 * Shows each Category as a name with a rounded cover image, and forwards row taps by position to
 * an optional OnItemWithUtilClick listener. The image address is built from the category's URL
 * segment. The list starts empty, and setCategories replaces it and redraws all rows.
 */
package co.ralvafen.stark.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import co.ralvafen.stark.R;
import co.ralvafen.stark.listener.OnItemWithUtilClick;
import co.ralvafen.stark.model.Category;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

public class AdapterCategory extends RecyclerView.Adapter<AdapterCategory.ViewHolderCategory> {

    private List<Category> categories;
    private OnItemWithUtilClick listener;

    /**
     * Starting with an empty list lets getItemCount return zero before setCategories is called.
     */
    public AdapterCategory() {
        this.categories = new ArrayList<>();
    }

    public List<Category> getCategories() {
        return categories;
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    public OnItemWithUtilClick getListener() {
        return listener;
    }

    public void setCategories(List<Category> categories) {
        this.categories = categories;
        notifyDataSetChanged();
    }

    public void setListener(OnItemWithUtilClick listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolderCategory holder, final int position) {
        Category category = categories.get(position);
        holder.category.setText(category.getCategoryName());

        // The %1$s slot takes the category's URL value; for "horror" the result ends in
        // /book_category/horror.jpg.
        String url = "https://cdn.app.example/book_category/%1$s.jpg";
        String urlimage = String.format(url,category.getCategoryUrl());

        // Glide is tied to the item view's context; the placeholder shows while loading, and the
        // corner radius is the radius dimension in pixels.
        Glide.with(holder.itemView.getContext())
                .load(urlimage)
                .apply(new RequestOptions()
                        .placeholder(R.drawable.image_placeholder)
                        .transform(new RoundedCorners((int) holder.itemView.getContext().getResources().getDimension(R.dimen.radius))))
                .into(holder.ivCategory);

        // Passes back the position captured at bind; the listener is read at tap time, so with
        // none set, taps are ignored.
        holder.itemView.setOnClickListener(view -> {
            if (listener != null) {
                listener.OnClick(position);
            }
        });
    }

    @NonNull
    @Override
    public ViewHolderCategory onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolderCategory(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category, parent, false));
    }


    /**
     * Holds the name and image views, found once per inflated row.
     */
    class ViewHolderCategory extends RecyclerView.ViewHolder {
        public TextView category;
        public ImageView ivCategory;

        public ViewHolderCategory(View itemView) {
            super(itemView);
            category = itemView.findViewById(R.id.tvCategory);
            ivCategory = itemView.findViewById(R.id.ivCategory);
        }
    }


}
