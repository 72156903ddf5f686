/*
 * Binds a list of AuthorListItem records into RecyclerView rows. Each row shows the profile image
 * cropped to a circle, the member name, a book-and-follower count line, and a follow button whose
 * look follows the item's following flag. The caller supplies the list and an OnItemWithUtilClick
 * listener through setters, and setDetailPenerbit chooses between two row layouts when holders are
 * created. A row tap goes to OnClick and a follow-button tap to OnUtilClick, both with the bound
 * position. Either tap also records an Adjust event with the item's member id and name through
 * adjustTracker.
 */
package co.ralvafen.stark.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import co.ralvafen.stark.R;
import co.ralvafen.stark.constants.DateTime;
import co.ralvafen.stark.constants.adjust.AdjustEventKey;
import co.ralvafen.stark.constants.adjust.AdjustParemeterKey;
import co.ralvafen.stark.listener.OnItemWithUtilClick;
import co.ralvafen.stark.model.publlisher.AuthorListItem;
import co.ralvafen.stark.util.adjustTracking.AdjustParameter;
import co.ralvafen.stark.util.adjustTracking.RalvafenAdjustTracking;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

public class AdapterPenerbit extends RecyclerView.Adapter<AdapterPenerbit.ViewHolder> {
    /**
     * Assigned only through setAuthorListItems; while it is null, getItemCount reports zero rows,
     * so onBindViewHolder never reads it.
     */
    private List<AuthorListItem> authorListItems;
    Context context;
    private OnItemWithUtilClick listener;
    /**
     * Read only when a holder is inflated, not when binding, so changing it does not alter holders
     * that already exist.
     */
    private boolean isDetailPenerbit;

    public AdapterPenerbit(Context context) {
        this.context = context;
    }

    public List<AuthorListItem> getAuthorListItems() {
        return authorListItems;
    }

    /**
     * Only stores the reference and does not notify, so the caller must notify the adapter for a
     * new list to be drawn.
     */
    public void setAuthorListItems(List<AuthorListItem> authorListItems) {
        this.authorListItems = authorListItems;
    }

    public OnItemWithUtilClick getListener() {
        return listener;
    }

    public void setListener(OnItemWithUtilClick listener) {
        this.listener = listener;
    }

    public void setDetailPenerbit(boolean detailPenerbit) {
        isDetailPenerbit = detailPenerbit;
    }

    /**
     * Caches the row's views once per inflated holder, looking them up by the same ids whichever
     * of the two layouts was inflated.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView nameText, detailText;
        ImageView imageView;
        View rootView;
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

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is ignored, so every holder created while the flag holds one value gets the
        // same layout: author_item when true, simple_author_item when false.
        if (isDetailPenerbit) {
            View view = LayoutInflater.from(context).inflate(R.layout.author_item, parent, false);
            return new ViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.simple_author_item, parent, false);
            return new ViewHolder(view);
        }

    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        AuthorListItem data = authorListItems.get(position);
        Glide.with(context)
                .load(data.getProfileImage())
                .apply(RequestOptions.circleCropTransform())
                .into(holder.imageView);

        // Builds the count line by string concatenation, e.g. 12 total books and 340 followers
        // give "12 Cerita | 340".
        holder.detailText.setText(data.getTotalBooks() + " Cerita | " + data.getTotalFollowers());
        holder.nameText.setText(data.getMemberName());

        // Listeners are set again on every bind because holders are recycled, and each lambda
        // captures this bind's position and data. Tracking runs after the listener check, so the
        // Adjust event is sent even when no listener is set.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.OnClick(position);
            }
            adjustTracker(data);
        });
        // Follow taps go to OnUtilClick rather than OnClick, so the listener tells the two taps
        // apart by which method is called; the same tracking event follows.
        holder.followButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.OnUtilClick(position);
            }
            adjustTracker(data);
        });
        // Both branches set background, text and text color, so a recycled holder never keeps the
        // previous item's follow styling.
        if (data.isIsFollowing()) {
            holder.followButton.setBackgroundResource(R.drawable.bg_round_blue);
            holder.followButton.setText(R.string.unfollow);
            holder.followButton.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.blue_light));
        } else {
            holder.followButton.setBackgroundResource(R.drawable.bg_round_blue_fill);
            holder.followButton.setText(R.string.follow);
            holder.followButton.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.white));
        }
    }

    /**
     * Builds three parameters (current datetime, member id as a string, member name) and sends
     * them with the PenerbitHome event key. Both click paths call it, so row taps and follow taps
     * record the same event.
     */
    private void adjustTracker(AuthorListItem data) {
        ArrayList<AdjustParameter> listParameter = new ArrayList<>();
        listParameter.add(new AdjustParameter(AdjustParemeterKey.INSTANCE.getDatetime(), DateTime.Companion.getDateTimeNow()));
        listParameter.add(new AdjustParameter(AdjustParemeterKey.INSTANCE.getPenerbit_id(), String.valueOf(data.getMemberId())));
        listParameter.add(new AdjustParameter(AdjustParemeterKey.INSTANCE.getPenerbit_name(), data.getMemberName()));
        new RalvafenAdjustTracking(listParameter).putEventAdjustTracker(AdjustEventKey.INSTANCE.getPenerbitHome());
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty, so no binding happens before setAuthorListItems is called.
        return authorListItems == null ? 0 : authorListItems.size();
    }
}
