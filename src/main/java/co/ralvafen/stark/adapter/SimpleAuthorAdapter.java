/*
 * Shows author cards with a name, a line with book and follower counts, a circle-cropped profile
 * picture, and a follow button whose look depends on whether the user already follows the author.
 * Taps go to one OnItemWithUtilClick listener: the button calls OnUtilClick and the row calls
 * OnClick, each with the bound position. A row tap also builds tracking parameters (time, member
 * id, member name) and sends them through RalvafenAdjustTracking, but only when a listener is set.
 * The adapter only reads the list, and replacing it with setList does not notify the RecyclerView.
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
import co.ralvafen.stark.constants.DateTime;
import co.ralvafen.stark.constants.adjust.AdjustEventKey;
import co.ralvafen.stark.constants.adjust.AdjustParemeterKey;
import co.ralvafen.stark.listener.OnItemWithUtilClick;
import co.ralvafen.stark.model.Author;
import co.ralvafen.stark.util.adjustTracking.AdjustParameter;
import co.ralvafen.stark.util.adjustTracking.RalvafenAdjustTracking;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

public class SimpleAuthorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Null gives zero rows; otherwise it is read by index on each bind.
     */
    private List<Author> mList;
    private OnItemWithUtilClick listener;

    private Context mContext;


    public SimpleAuthorAdapter(List<Author> mList, Context context) {
        this.mList = mList;
        this.mContext = context;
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
            // Formats the n_book_n_follower string resource with the book count first and the
            // follower count second, so the resource's placeholders must come in that order.
            myHolder.detailText.setText(String.format(mContext.getResources().getString(R.string.n_book_n_follower), author.getTotalBooks(), author.getTotalFollowers()));

            Glide.with(mContext)
                    .load(author.getProfileImage())
                    .apply(RequestOptions.circleCropTransform())
                    .into(myHolder.profileImage);

            // Replaced by the row listener set further down, before the row can be tapped, so only
            // that later listener runs.
            myHolder.rootView.setOnClickListener(v -> {
                if(listener != null) {
                    listener.OnClick(position);
                }
            });

            // Not following shows the filled background, the follow label and white text;
            // following shows the other background, the unfollow label and blue_light text. Both
            // branches set all three properties because a recycled button keeps whatever the
            // previous row gave it.
            if (!author.getIsFollowing()) {
                myHolder.followButton.setBackgroundResource(R.drawable.bg_round_blue_fill);
                myHolder.followButton.setText(R.string.follow);
                myHolder.followButton.setTextColor(ContextCompat.getColor(myHolder.itemView.getContext(), R.color.white));
            } else {
                myHolder.followButton.setBackgroundResource(R.drawable.bg_round_blue);
                myHolder.followButton.setText(R.string.unfollow);
                myHolder.followButton.setTextColor(ContextCompat.getColor(myHolder.itemView.getContext(), R.color.blue_light));
            }

            myHolder.followButton.setOnClickListener(v -> {
                if(listener != null) {
                    listener.OnUtilClick(position);
                }
            });

            // This is the row listener that takes effect: the tracking event fires after OnClick,
            // and is skipped entirely when no listener is set.
            myHolder.rootView.setOnClickListener(v -> {
                if(listener != null) {
                    listener.OnClick(position);

                    ArrayList<AdjustParameter> adjustParamererList = new ArrayList<>();
                    // The parameters are built inside the tap handler, so the datetime value is
                    // taken when the row is tapped, not when it is bound.
                    adjustParamererList.add(new AdjustParameter(AdjustParemeterKey.INSTANCE.getDatetime(), DateTime.Companion.getDateTimeNow()));
                    adjustParamererList.add(new AdjustParameter(AdjustParemeterKey.INSTANCE.getStorialis_id(), author.getMemberId()));
                    adjustParamererList.add(new AdjustParameter(AdjustParemeterKey.INSTANCE.getStorialis_name(), author.getMemberName()));

                    RalvafenAdjustTracking ralvafenAdjustTracking = new RalvafenAdjustTracking(adjustParamererList);
                    ralvafenAdjustTracking.putEventAdjustTracker(AdjustEventKey.INSTANCE.getStorialsPopulerHome());
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.simple_author_item, parent, false);

        return new ViewHolder(view);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        View rootView;
        TextView nameText, detailText;
        ImageView profileImage;
        Button followButton;


        public ViewHolder(View v) {
            super(v);

            rootView = v;

            nameText = v.findViewById(R.id.name);
            detailText = v.findViewById(R.id.detail);
            profileImage = v.findViewById(R.id.image);
            followButton = v.findViewById(R.id.follow);
        }
    }
}
