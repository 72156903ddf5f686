/*
 * Lists authors; each row shows the name, a line of book and follower counts built from a string
 * resource, a circle-cropped profile image loaded with Glide, and a follow button styled by the
 * author's following state. The adapter holds the list it is given rather than a copy. Neither
 * addList nor setList sends a change notice, so the caller must notify the adapter after changing
 * data. Taps on the follow button and on the whole row are forwarded by position to an
 * OnItemWithUtilClick listener.
 */
package co.ralvafen.stark.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import co.ralvafen.stark.R;
import co.ralvafen.stark.listener.OnItemWithUtilClick;
import co.ralvafen.stark.model.Author;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class AuthorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private List<Author> mList;

    private Context mContext;
    private Context context;

    private OnItemWithUtilClick listener;

    public AuthorAdapter(List<Author> mList, Context mContext) {
        this.mList = mList;
        this.mContext = mContext;
    }

    /**
     * Appends to the held list itself, which is the same object passed to the constructor or to
     * setList.
     */
    public void addList(List<Author> list) {
        this.mList.addAll(list);
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public List<Author> getList() {
        return mList;
    }

    public OnItemWithUtilClick getListener() {
        return listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {

            ViewHolder viewHolder = (ViewHolder) holder;

            Author author = mList.get(position);

            viewHolder.nameText.setText(author.getMemberName());
            // The format string receives the book count first and the follower count second, so
            // its placeholders must follow that order.
            viewHolder.detailText.setText(
                    String.format(mContext.getResources().getString(R.string.n_book_n_follower)
                            , author.getTotalBooks(), author.getTotalFollowers())
            );

            Glide.with(mContext)
                    .load(author.getProfileImage())
                    .apply(RequestOptions.circleCropTransform())
                    .into(viewHolder.imageView);

            // A null following flag counts as not following. Both branches set background, text
            // and text color, so a reused holder never keeps the other state.
            if (author.getIsFollowing() != null && author.getIsFollowing()) {
                viewHolder.followButton.setBackgroundResource(R.drawable.bg_round_blue);
                viewHolder.followButton.setText(R.string.unfollow);
                viewHolder.followButton.setTextColor(ContextCompat.getColor(viewHolder.itemView.getContext(), R.color.blue_light));
            }else {
                viewHolder.followButton.setBackgroundResource(R.drawable.bg_round_blue_fill);
                viewHolder.followButton.setText(R.string.follow);
                viewHolder.followButton.setTextColor(ContextCompat.getColor(viewHolder.itemView.getContext(), R.color.white));
            }

            // The follow button reports through OnUtilClick and the row through OnClick, both with
            // the position captured at bind time; with no listener set, taps do nothing.
            viewHolder.followButton.setOnClickListener(v -> {
                if (listener != null){
                    listener.OnUtilClick(position);
                }
            });

            viewHolder.rootView.setOnClickListener(v ->{
                if (listener != null){
                    listener.OnClick(position);
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A single layout serves every row, so viewType is not consulted and the instanceof check
        // in onBindViewHolder matches the holders made here.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.author_item, parent, false);
        return new ViewHolder(view);
    }

    public void setList(List<Author> list) {
        this.mList = list;
    }

    public void setListener(OnItemWithUtilClick listener) {
        this.listener = listener;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        View rootView;
        TextView nameText;
        TextView detailText;
        ImageView imageView;
        Button followButton;

        public ViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;

            nameText = itemView.findViewById(R.id.name);
            detailText = itemView.findViewById(R.id.detail);
            imageView = itemView.findViewById(R.id.image);
            followButton = itemView.findViewById(R.id.follow);
        }
    }
}
