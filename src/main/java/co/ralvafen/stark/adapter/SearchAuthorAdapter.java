/*
 * Shows authors as search results, each row with a name, a formatted username, a circle-cropped
 * profile picture loaded by Glide and a follow icon. The adapter holds the list and reports taps
 * to one OnItemWithUtilClick listener: a tap on the row calls OnClick and a tap on the follow icon
 * calls OnUtilClick, both with the row's position. The list can be replaced with setList or grown
 * with addList, and neither call notifies the RecyclerView, so the caller must do that.
 */
package co.ralvafen.stark.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.ralvafen.stark.R;
import co.ralvafen.stark.listener.OnItemWithUtilClick;
import co.ralvafen.stark.model.Author;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class SearchAuthorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * May be null, in which case getItemCount reports zero rows.
     */
    private List<Author> mList;
    private OnItemWithUtilClick listener;

    private Context mContext;


    public SearchAuthorAdapter(List<Author> mList, Context context) {
        this.mList = mList;
        this.mContext = context;
    }

    /**
     * Appends in place, so the current list must be mutable and not null, and rows are not redrawn
     * until the caller notifies the adapter.
     */
    public void addList(List<Author> mList) {
        this.mList.addAll(mList);
    }

    public OnItemWithUtilClick getListener() {
        return listener;
    }

    public void setListener(OnItemWithUtilClick listener) {
        this.listener = listener;
    }

    public List<Author> getList() {
        return mList;
    }

    public void setList(List<Author> mList) {
        this.mList = mList;
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof ViewHolder) {
            ViewHolder myHolder = (ViewHolder) holder;

            Author author = mList.get(position);

            myHolder.nameText.setText(author.getMemberName());
            // Fills the at_username string resource with the author's username through
            // String.format.
            myHolder.usernameText.setText(String.format(mContext.getResources().getString(R.string.at_username), author.getMemberUsername()));

            Glide.with(mContext)
                    .load(author.getProfileImage())
                    .apply(RequestOptions.circleCropTransform())
                    .into(myHolder.profileImage);

            // A null following flag is treated like false and shows the add icon; only an explicit
            // true shows the check icon.
            if (author.getIsFollowing() != null) {
                if (!author.getIsFollowing()) {
                    myHolder.followIcon.setImageResource(R.drawable.ic_add_circle_black);
                } else {
                    myHolder.followIcon.setImageResource(R.drawable.ic_check_circle_black);
                }
            } else {
                myHolder.followIcon.setImageResource(R.drawable.ic_add_circle_black);
            }

            // The lambda captures the position at bind time, so the listener gets the index this
            // row had when it was last bound.
            myHolder.followIcon.setOnClickListener(v -> {
                if(listener != null) {
                    listener.OnUtilClick(position);
                }
            });

            myHolder.rootView.setOnClickListener(v -> {
                if(listener != null) {
                    listener.OnClick(position);
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.search_author_item, parent, false);

        return new ViewHolder(view);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        View rootView;
        TextView nameText, usernameText;
        ImageView profileImage, followIcon;

        public ViewHolder(View v) {
            super(v);

            rootView = v;

            nameText = v.findViewById(R.id.name);
            usernameText = v.findViewById(R.id.tvUsername);
            profileImage = v.findViewById(R.id.image);
            followIcon = v.findViewById(R.id.follow);
        }
    }
}
