/*
 * Shows a list of Book covers as RecyclerView rows, loading each book's front image with Glide
 * into a single ImageView. Row taps are forwarded by position to an OnItemWithUtilClick listener,
 * and only its OnClick method is used. The list comes from setBookList and is read on every bind.
 */
package co.ralvafen.stark.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import co.ralvafen.stark.R;
import co.ralvafen.stark.listener.OnItemWithUtilClick;
import co.ralvafen.stark.model.Book;

import com.bumptech.glide.Glide;

import java.util.List;

public class AdapterProgressStories extends RecyclerView.Adapter<AdapterProgressStories.ViewHolder> {
    Context context;
    private OnItemWithUtilClick listener;
    private List<Book> bookList;

    public AdapterProgressStories(Context context) {
        this.context = context;
    }

    public OnItemWithUtilClick getListener() {
        return listener;
    }

    public void setListener(OnItemWithUtilClick listener) {
        this.listener = listener;
    }

    /**
     * Stores the reference without notifying, so the caller must notify the adapter after
     * replacing the list.
     */
    public void setBookList(List<Book> bookList) {
        this.bookList = bookList;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView storyImage;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            storyImage = itemView.findViewById(R.id.imgStories);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_full_stories, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // Safe to index here only because getItemCount reports zero while the list is null.
        final Book story = bookList.get(position);
        Glide.with(context).load(story.getFrontImage()).into(holder.storyImage);
        // The tap is ignored when no listener has been set; the captured position is the one from
        // this bind.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.OnClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is bound before setBookList.
        return (bookList == null) ? 0 : bookList.size();
    }


}
