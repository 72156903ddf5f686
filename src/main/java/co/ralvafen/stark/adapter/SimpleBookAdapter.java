/*
 * Shows book cards with a title, author, view count, rating, chapter text, a three-line
 * description and a cover from Glide, and routes taps to one OnItemWithUtilClick listener by bound
 * position. Two adapter-wide flags shape every row: isShowingEditBaca shows or hides the follow
 * and edit areas, and canSubscribe shows the subscribe icon and turns on the cover's OnImageClick.
 * Each row tap also sends a tracking event with the time, the book id and the author's id and name
 * through RalvafenAdjustTracking. The flags and the list are read only during binding, so after
 * changing them the caller must notify the adapter to redraw rows.
 */
package co.ralvafen.stark.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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

public class SimpleBookAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<Book> mList;
    private OnItemWithUtilClick listener;

    private Context mContext;

    /**
     * Read on each bind; false by default, so the follow and edit areas start hidden.
     */
    private boolean isShowingEditBaca;
    /**
     * False by default, which hides the subscribe icon on every row.
     */
    private boolean canSubscribe;

    public SimpleBookAdapter(List<Book> mList, Context context) {
        isShowingEditBaca = false;
        this.mList = mList;
        this.mContext = context;
        canSubscribe = false;
    }

    /**
     * Appends to the current list object in place and does not notify; the list must be mutable.
     */
    public void addList(List<Book> mList) {
        this.mList.addAll(mList);
    }

    public OnItemWithUtilClick getListener() {
        return listener;
    }

    public void setListener(OnItemWithUtilClick listener) {
        this.listener = listener;
    }

    public List<Book> getList() {
        return mList;
    }

    public void setList(List<Book> mList) {
        this.mList = mList;
    }

    public void setShowingEditBaca(boolean editBaca) { isShowingEditBaca = editBaca; }

    public void setShowPublish(boolean showPublish) { }

    public void setCanSubscribe(boolean canSubscribe) {
        this.canSubscribe = canSubscribe;
    }

    public boolean isCanSubscribe() {
        return canSubscribe;
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof ViewHolder) {
            ViewHolder myHolder = (ViewHolder) holder;

            Book book = mList.get(position);

            myHolder.titleText.setText(book.getBookTitle());
            // Needs a non-null member on every book, since the author name is read through
            // getMember() here and again when tracking.
            myHolder.authorText.setText(book.getMember().getMemberName());
            myHolder.seenText.setText(book.getTotalHit());
            // A rate score of 4.5 is shown as "4.5/5".
            myHolder.rateText.setText(book.getRateScore()+ "/5");

            myHolder.continueText.setText(book.getTotalChapter());
            myHolder.descriptionText.setText(book.getBookDescription());

            Glide.with(mContext)
                    .load(mList.get(position).getFrontImage())
                    .into(myHolder.coverImage);

            // The tracking event is sent on every row tap, even when no listener is set; OnClick,
            // when a listener is present, runs first.
            myHolder.rootView.setOnClickListener(v -> {
                if(listener != null) {
                    listener.OnClick(position);
                }

                ArrayList<AdjustParameter> adjustParamerters = new ArrayList<>();
                adjustParamerters.add(new AdjustParameter(AdjustParemeterKey.INSTANCE.getDatetime(), DateTime.Companion.getDateTimeNow()));
                adjustParamerters.add(new AdjustParameter(AdjustParemeterKey.INSTANCE.getBook_id(), book.getBookId()));
                adjustParamerters.add(new AdjustParameter(AdjustParemeterKey.INSTANCE.getAuthor_id(), book.getMember().getMemberId()));
                adjustParamerters.add(new AdjustParameter(AdjustParemeterKey.INSTANCE.getAuthor_name(), book.getMember().getMemberName()));

                RalvafenAdjustTracking adjustTracking = new RalvafenAdjustTracking(adjustParamerters);
                adjustTracking.putEventAdjustTracker(AdjustEventKey.INSTANCE.getBookByAuthor());
            });

            // Both areas are shown or hidden together, and both branches set visibility because
            // recycled rows keep their previous state.
            if (isShowingEditBaca) {
                myHolder.followLayout.setVisibility(View.VISIBLE);
                myHolder.editLayout.setVisibility(View.VISIBLE);
            } else {
                myHolder.followLayout.setVisibility(View.GONE);
                myHolder.editLayout.setVisibility(View.GONE);
            }

            // The follow area reports the same OnClick as a row tap, so the listener cannot tell
            // the two apart by callback.
            myHolder.followLayout.setOnClickListener(v -> {
                if(listener != null) {
                    listener.OnClick(position);
                }
            });

            // The edit area and the subscribe icon both call OnUtilClick, so the same callback
            // serves whichever of them is visible.
            myHolder.editLayout.setOnClickListener(v -> {
                if(listener != null) {
                    listener.OnUtilClick(position);
                }
            });

            if (canSubscribe) {
                myHolder.subscribeIcon.setVisibility(View.VISIBLE);

                // A null subscribing flag counts as not subscribed and shows the plain tag icon.
                if (book.getIsSubscribing() != null && book.getIsSubscribing()) {
                    myHolder.subscribeIcon.setImageResource(R.drawable.ic_tag_full);
                } else {
                    myHolder.subscribeIcon.setImageResource(R.drawable.ic_tag);
                }

                myHolder.subscribeIcon.setOnClickListener(v -> {
                    if(listener != null) {
                        listener.OnUtilClick(position);
                    }
                });

                // The cover gets its own listener only while subscribing is allowed; OnImageClick
                // is the only callback that identifies a tap on the cover.
                myHolder.coverImage.setOnClickListener(v -> {
                    if(listener != null) {
                        listener.OnImageClick(position);
                    }
                });
            } else {
                myHolder.subscribeIcon.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.simple_book_items, parent, false);

        return new ViewHolder(view);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        View rootView;
        TextView titleText, authorText, seenText, rateText, dateText, continueText, descriptionText;

        ImageView coverImage, subscribeIcon;

        RelativeLayout followLayout, editLayout;

        public ViewHolder(View v) {
            super(v);

            rootView = v;
            continueText = v.findViewById(R.id.txtChapterContinue);
            descriptionText = v.findViewById(R.id.tvDeskripsi);
            titleText = v.findViewById(R.id.title);
            authorText = v.findViewById(R.id.author);
            seenText = v.findViewById(R.id.textSeen);
            rateText = v.findViewById(R.id.textRate);
            dateText = v.findViewById(R.id.date);
            coverImage = v.findViewById(R.id.image);
            subscribeIcon = v.findViewById(R.id.subscribe);
            followLayout = v.findViewById(R.id.rlIkuti);
            editLayout = v.findViewById(R.id.rlEdit);

            // The description is capped at three lines with a trailing ellipsis, set once here
            // since it does not change per row.
            descriptionText.setMaxLines(3);
            descriptionText.setEllipsize(TextUtils.TruncateAt.END);
        }
    }
}
