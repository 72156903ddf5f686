/*
 * Shows the "viral" book list, one layout_list_viral row per Book, filling in title, author,
 * views, rating, chapter count, description and cover. A tap on the row or on the cover is sent to
 * an OnItemWithUtilClick listener as a position. Each of those taps also reports an Adjust
 * tracking event built by adjustTracker. canSubscribe is stored and exposed but not used in
 * binding.
 */
package co.ralvafen.stark.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import co.ralvafen.stark.R;
import co.ralvafen.stark.constants.DateTime;
import co.ralvafen.stark.constants.adjust.AdjustEventKey;
import co.ralvafen.stark.constants.adjust.AdjustParemeterKey;
import co.ralvafen.stark.listener.OnItemWithUtilClick;
import co.ralvafen.stark.model.Book;
import co.ralvafen.stark.util.adjustTracking.AdjustParameter;
import co.ralvafen.stark.util.adjustTracking.RalvafenAdjustTracking;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class AdapterListViral extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<Book> mList;
    private OnItemWithUtilClick listener;
    private boolean canSubscribe;

    public AdapterListViral(List<Book> list, Context context) {
        this.mList = list;
        this.mContext = context;
        this.canSubscribe = false;
    }

    /**
     * Builds three parameters (the current date-time from DateTime, the book id and the book
     * title) and sends them under the viral-home book event key. The timestamp is taken at the
     * moment of the tap.
     */
    private void adjustTracker(Book item){
        ArrayList<AdjustParameter> adjustParameters = new ArrayList<>();
        String datetime = DateTime.Companion.getDateTimeNow();
        adjustParameters.add(new AdjustParameter(AdjustParemeterKey.INSTANCE.getDatetime(),datetime));
        adjustParameters.add(new AdjustParameter(AdjustParemeterKey.INSTANCE.getBook_id(),item.getBookId()));
        adjustParameters.add(new AdjustParameter(AdjustParemeterKey.INSTANCE.getBook_title(),item.getBookTitle()));
        RalvafenAdjustTracking adjustEvent = new RalvafenAdjustTracking(adjustParameters);
        adjustEvent.putEventAdjustTracker(AdjustEventKey.INSTANCE.getBookViralHome());
    }

    /**
     * Appends to the current list in place; no change notification is sent, and a null list would
     * throw here.
     */
    public void addList(List<Book> list){
        mList.addAll(list);
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public List<Book> getList() {
        return mList;
    }

    public OnItemWithUtilClick getListener() {
        return listener;
    }

    public boolean isCanSubscribe() {
        return canSubscribe;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            Book item = mList.get(position);
            viewHolder.titleText.setText(item.getBookTitle());
            // With no member, the author text is left as it was, so a recycled row can still show
            // an earlier author.
            if (item.getMember() != null) {
                viewHolder.authorText.setText(item.getMember().getMemberName());
            }
            viewHolder.seenText.setText(item.getTotalHit());
            // getRateScore() must be numeric text, because Float.parseFloat throws
            // NumberFormatException otherwise. Example: "4.5" sets 4.5 stars and the label
            // "4.5/5".
            viewHolder.ratingBar.setRating(Float.parseFloat(item.getRateScore()));
            viewHolder.starContinueText.setText(item.getRateScore() + "/5");
            viewHolder.chapterContinueText.setText(item.getTotalChapter());

            viewHolder.descriptionText.setText(item.getBookDescription());
            Glide.with(mContext).load(item.getFrontImage()).into(viewHolder.coverImage);

            // The listener is optional, but the tracking event is sent whether or not one is set.
            viewHolder.rootView.setOnClickListener(v ->{
                if (listener != null) {
                    listener.OnClick(position);
                }
                adjustTracker(item);
            });
            // The cover has its own listener, so a tap on the cover reports OnImageClick rather
            // than OnClick, and still sends one tracking event.
            viewHolder.coverImage.setOnClickListener(v -> {
                if (listener != null) {
                    listener.OnImageClick(position);
                }
                adjustTracker(item);
            });
            // Skipped when the layout has no adult-content icon view.
            if (viewHolder.adultIcon != null){
                // The icon shows only for the value "1". A null flag hides it.
                if (item.getIsAdultContent() != null && item.getIsAdultContent().equals("1")){
                    viewHolder.adultIcon.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.adultIcon.setVisibility(View.GONE);
                }
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflates with the parent's context rather than mContext; there is only one view type.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_list_viral, viewGroup, false);
        return new ViewHolder(view);
    }

    public void setCanSubscribe(boolean canSubscribe) {
        this.canSubscribe = canSubscribe;
    }

    /**
     * Only swaps the reference; no change notification is sent here.
     */
    public void setList(List<Book> list) {
        this.mList = list;
    }

    public void setListener(OnItemWithUtilClick listener) {
        this.listener = listener;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        View rootView;
        TextView titleText;
        TextView authorText;
        TextView seenText;
        RatingBar ratingBar;
        TextView starContinueText;
        TextView chapterContinueText;
        ImageView coverImage;
        TextView descriptionText;
        ImageView adultIcon;
        ImageView removeImage;
        public ViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;

            titleText = itemView.findViewById(R.id.title);
            authorText = itemView.findViewById(R.id.author);
            seenText = itemView.findViewById(R.id.textSeen);
            ratingBar = itemView.findViewById(R.id.rating);
            starContinueText = itemView.findViewById(R.id.txtStarContinue);
            chapterContinueText = itemView.findViewById(R.id.txtChapterContinue);
            coverImage = itemView.findViewById(R.id.image);
            descriptionText = itemView.findViewById(R.id.tvDeskripsi);
            adultIcon = itemView.findViewById(R.id.logoAdultContent);
            removeImage = itemView.findViewById(R.id.imgRemoveRakBook);
        }
    }
}
