/*
 * Shows comments in a RecyclerView. Each row has the commenter's circle-cropped avatar, name, a
 * "Pada buku" line with the book title in colour, the comment text and its timestamp. The caller
 * supplies the rows with setCommentList and an optional OnItemWithUtilClick with setListener.
 * onCreateViewHolder inflates a row, its ViewHolder caches the views, and onBindViewHolder fills
 * them. Tapping a row first notifies the listener, if one is set, and then sends an Adjust
 * tracking event about the book.
 */
package co.ralvafen.stark.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import co.ralvafen.stark.R;
import co.ralvafen.stark.constants.DateTime;
import co.ralvafen.stark.constants.adjust.AdjustEventKey;
import co.ralvafen.stark.constants.adjust.AdjustParemeterKey;
import co.ralvafen.stark.listener.OnItemWithUtilClick;
import co.ralvafen.stark.model.Comment;
import co.ralvafen.stark.util.adjustTracking.AdjustParameter;
import co.ralvafen.stark.util.adjustTracking.RalvafenAdjustTracking;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

public class AdapterCommentNew extends RecyclerView.Adapter<AdapterCommentNew.ViewHolder> {
    Context context;
    private List<Comment> commentList;
    private OnItemWithUtilClick listener;



    public AdapterCommentNew(Context context) {
        this.context = context;
    }

    public List<Comment> getCommentList() {
        return commentList;
    }

    @Override
    public int getItemCount() {
        // A list that was never set counts as zero rows, so the adapter can be attached before
        // data arrives.
        return commentList == null ? 0 : commentList.size();
    }

    public OnItemWithUtilClick getListener() {
        return listener;
    }

    /**
     * Only swaps the reference, so the caller must notify the adapter before the RecyclerView
     * redraws.
     */
    public void setCommentList(List<Comment> commentList) {
        this.commentList = commentList;
    }

    public void setListener(OnItemWithUtilClick listener) {
        this.listener = listener;
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Both the avatar and the name read from getMember(), so every comment needs a member.
        Comment comment = commentList.get(position);

        Glide.with(context).load(comment.getMember().getProfileImage())
                .apply(RequestOptions.circleCropTransform())
                .into(holder.avatarImage);

        holder.nameText.setText(comment.getMember().getMemberName());

        SpannableStringBuilder builder = new SpannableStringBuilder();

        SpannableString prefix= new SpannableString("Pada buku ");
        // The end index 10 is the length of "Pada buku " with its trailing space, so the whole
        // prefix is black.
        prefix.setSpan(new ForegroundColorSpan(Color.BLACK), 0, 10, 0);
        builder.append(prefix);

        SpannableString bookTitle= new SpannableString(comment.getBookTitle());
        // The cyan span ends at the trimmed length of the title, so for "Dune  " (6 chars) only
        // the first 4 characters get the span.
        bookTitle.setSpan(new ForegroundColorSpan(Color.CYAN), 0, comment.getBookTitle().trim().length(), 0);
        builder.append(bookTitle);

        holder.titleText.setText(builder);
        holder.descriptionText.setText(comment.getCommentText());
        holder.timeText.setText(comment.getRowCreatedTimestamp());

        // The lambda captures the position from this bind, and that is the value the listener
        // receives.
        holder.itemView.setOnClickListener(v -> {
            if (null != listener) {
                listener.OnClick(position);
            }

            // Tracking runs whether or not a listener is set. It sends the current time, the
            // book_title content type and this comment's title as the content value under the
            // KomentarHome event.
            ArrayList<AdjustParameter> list = new ArrayList<>();
            list.add(new AdjustParameter(AdjustParemeterKey.INSTANCE.getDatetime(), DateTime.Companion.getDateTimeNow()));
            list.add(new AdjustParameter(AdjustParemeterKey.INSTANCE.getContent_type(), AdjustParemeterKey.INSTANCE.getBook_title()));
            list.add(new AdjustParameter(AdjustParemeterKey.INSTANCE.getContent_value(), comment.getBookTitle()));
            new RalvafenAdjustTracking(list).putEventAdjustTracker(AdjustEventKey.INSTANCE.getKomentarHome());
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing false for attachToRoot lets the RecyclerView add the row itself while the row
        // still gets the parent's layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_comment_new, parent, false);
        return new AdapterCommentNew.ViewHolder(view);
    }

    /**
     * Looks up the row's views once per inflated row, so rebinding a recycled row skips
     * findViewById.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView nameText, descriptionText, titleText, timeText;
        ImageView avatarImage;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            nameText = itemView.findViewById(R.id.txtNameComment);
            descriptionText = itemView.findViewById(R.id.txtDescCommentNew);
            avatarImage = itemView.findViewById(R.id.imgCommentHome);
            titleText = itemView.findViewById(R.id.txtTitleCommentNew);
            timeText = itemView.findViewById(R.id.txtTimeCommentNew);
        }
    }
}
