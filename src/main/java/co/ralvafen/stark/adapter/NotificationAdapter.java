/*
 * Shows NotificationData items as notification_item rows: a background chosen by read state, the
 * member's name in bold followed by the message, a formatted time, a rounded avatar and a title.
 * Icon tags in the message HTML are swapped for icon-font glyphs, and setColor colours each quoted
 * segment. setColor keeps the text already set when it matches, so spans from earlier segments of
 * the same row stay in place. Row taps go to the OnItemWithUtilClick listener with the bind-time
 * position. setList copies the given items into a new list, and addList then extends that list.
 */
package co.ralvafen.stark.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import co.ralvafen.stark.R;
import co.ralvafen.stark.listener.OnItemWithUtilClick;
import co.ralvafen.stark.model.notification.NotificationData;
import co.ralvafen.stark.util.FontManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class NotificationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private OnItemWithUtilClick listener;
    private List<NotificationData> mList;
    private Context mContext;

    static class ViewHolder extends RecyclerView.ViewHolder {

        View rootView;
        TextView contentView;
        TextView timeView;
        TextView titleView;
        ImageView imageView;

        public ViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            contentView = itemView.findViewById(R.id.content);
            timeView = itemView.findViewById(R.id.time);
            imageView = itemView.findViewById(R.id.image);
            titleView=itemView.findViewById(R.id.titleNotif);
        }
    }

    public NotificationAdapter(List<NotificationData> mList, Context context) {
        this.mList = mList;
        mContext = context;
    }

    /**
     * Works like the news colouring, but the rendered text starts with the bold member name.
     * indexOf searches only after that name, so a segment that also appears in the name is not
     * matched there.
     */
    private void setColor(TextView textView, String str, String segment, String username) {
        Spanned temp = Html.fromHtml("<b>" + username + "</b> " + str);
        int highlightColor = mContext.getResources().getColor(R.color.notification_color);
        // Skipping setText when the shown text already matches keeps the spans added by earlier
        // calls for the same message, since setting the text again would drop them.
        if (!(textView.getText() instanceof Spannable) || !String.valueOf(textView.getText()).equals(String.valueOf(temp))) {
            textView.setText(temp, TextView.BufferType.SPANNABLE);
        }
        Spannable spannable = (Spannable) textView.getText();
        int i = String.valueOf(temp).indexOf(segment, Html.fromHtml("<b>" + username + "</b>").length());
        try {
            // The range includes one character on each side, for the quotes; when the segment runs
            // to the last character, the range stops at the segment's end. A segment not found
            // after the name gives i = -1, so setSpan throws and the error is only logged.
            if (i + segment.length() <= spannable.length() - 1) {
                spannable.setSpan(
                        new ForegroundColorSpan(highlightColor),
                        i - 1,
                        i + segment.length() + 1,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                );
            } else {
                spannable.setSpan(
                        new ForegroundColorSpan(highlightColor),
                        i - 1,
                        i + segment.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                );
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.notification_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {

        // The cast relies on onCreateViewHolder, which builds only this ViewHolder.
        ViewHolder viewHolder = (ViewHolder) holder;
        NotificationData data = mList.get(position);

        // A read value of 0 selects the unread background, and any other value selects the read
        // one. The background is set on every bind because holders are reused.
        if (data.getRead() == 0) {
            viewHolder.rootView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ralvafen_notif));
        } else {
            viewHolder.rootView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ralvafen_notif_read));
        }

        Date insertedDate = null;
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat displayFormat = new SimpleDateFormat("EEEE, dd MMMM yyyy HH:mm");
        try {
            insertedDate = inputFormat.parse(data.getInsertedTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Typeface tf = FontManager.getTypeface(mContext, "fonts/fontawesome-webfont.ttf");
        viewHolder.contentView.setTypeface(tf);

        if (data.getContent() != null) {
            String item = data.getContent().replace("<i class=\"icon-thumbs-down\"></i>", mContext.getResources().getString(R.string.fa_thumbs_down))
                    .replace("<i class=\"icon-thumbs-up\"></i>", mContext.getResources().getString(R.string.fa_thumbs_up));


            // Anchors are not rewritten here, so only literal quotes in the message mark segments.
            // The odd indexes of the split hold the quoted parts.
            if (item.contains("\"")) {
                String[] split = item.split("\"");
                for (int index = 1; index < split.length; index += 2) {
                    // Each call rebuilds the full text with the name prefix only when it differs,
                    // then colours one quoted segment.
                    setColor(viewHolder.contentView, item, split[index], data.getMember().getMemberName());
                }

            } else {
                // The member name is read without a null check, here and for the avatar, so each
                // notification is expected to carry a member.
                viewHolder.contentView.setText(Html.fromHtml("<b>" + data.getMember().getMemberName() + "</b> " + item));
            }
        } else {
            viewHolder.contentView.setText("");
        }

        viewHolder.timeView.setText(insertedDate != null ? displayFormat.format(insertedDate) : data.getInsertedTime());


        // Centre-crops the avatar, then rounds its corners with a 16-pixel radius.
        RequestOptions requestOptions = new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(16));


        Glide.with(mContext)
                .load(data.getMember().getProfileImage())
                .apply(requestOptions)
                .into(viewHolder.imageView);

        // The position is the one captured at bind time.
        viewHolder.rootView.setOnClickListener(view -> {
            if (listener != null) {
                listener.OnClick(position);
            }
        });
        viewHolder.titleView.setText(data.getTitle());


    }

    @Override
    public int getItemCount() {
        if (mList == null) {
            return 0;
        }
        return mList.size();
    }

    /**
     * Copies the items into a new ArrayList, so addList appends to the adapter's own list, not the
     * caller's. A null argument throws from addAll. Neither method notifies the RecyclerView.
     */
    public void setList(List<NotificationData> mList) {
        this.mList = new ArrayList<>();
        this.mList.addAll(mList);
    }
    public void addList(List<NotificationData> mList) {
        this.mList.addAll(mList);
    }

    public List<NotificationData> getList() {
        return mList;
    }

    public OnItemWithUtilClick getListener() {
        return listener;
    }

    public void setListener(OnItemWithUtilClick listener) {
        this.listener = listener;
    }
}
