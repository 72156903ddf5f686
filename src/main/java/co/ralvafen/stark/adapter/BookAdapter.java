/*
 * Shows a list of books in a RecyclerView, using one of several row layouts chosen by the
 * adapter-wide Type. onCreateViewHolder inflates the layout for the current Type and wraps it in
 * ViewHolderDefault. That holder looks up every view it might need and keeps null for any view the
 * chosen layout lacks. onBindViewHolder then hands the book, its position, the Type, the subscribe
 * flag and the listener to bindView, which fills only the views that exist, wires clicks to the
 * OnItemWithUtilClick listener and picks the subscribe tag icon from the book's subscribing flag.
 * The list changes made here do not notify the RecyclerView, so callers must do that.
 */
package co.ralvafen.stark.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;

import co.ralvafen.stark.R;
import co.ralvafen.stark.constants.DateTime;
import co.ralvafen.stark.constants.adjust.AdjustEventKey;
import co.ralvafen.stark.constants.adjust.AdjustParemeterKey;
import co.ralvafen.stark.constants.adjust.BookType;
import co.ralvafen.stark.listener.OnItemWithUtilClick;
import co.ralvafen.stark.model.Book;
import co.ralvafen.stark.model.TokenData;
import co.ralvafen.stark.util.Constant;
import co.ralvafen.stark.util.adjustTracking.AdjustParameter;
import co.ralvafen.stark.util.adjustTracking.RalvafenAdjustTracking;

import com.bumptech.glide.Glide;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

public class BookAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * ini buat ngebedain, mau generate tipe list yang mana
     */
    private Type type = Type.DEFAULT;
    /**
     * Backing list. It may be null, which getItemCount treats as empty. setList replaces it, and
     * addList appends to it in place.
     */
    private List<Book> mList;
    /**
     * May stay null, because every click path checks it before calling it.
     */
    private OnItemWithUtilClick listener;
    /**
     * Starts false. A row shows its subscribe tag only while this is true, and bindView hides the
     * tag otherwise.
     */
    private boolean canSubscribe;
    /**
     * Passed to each bindView call as bookParameterType.
     */
    private String bookType;
    private String event;

    /**
     * Leaves Type at DEFAULT. Use setTypeItem or the five-argument constructor to pick another
     * layout.
     */
    public BookAdapter(List<Book> mList, Context mContext, String bookType, String event) {
        this.mList = mList;
        canSubscribe = false;
        this.bookType = bookType;
        this.event = event;
    }

    /**
     * Appends into the current list object, so a list the caller passed in earlier also grows.
     * Nothing is notified, so the caller must call a notify method afterwards. The current list
     * must not be null.
     */
    public void addList(List<Book> mList) {
        this.mList.addAll(mList);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can exist before any data arrives.
        if (mList == null) return 0;
        else return mList.size();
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
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
            // The holder is always a ViewHolderDefault, since onCreateViewHolder builds nothing
            // else. The instanceof check only guards the cast.
            final Book dataModel = mList.get(position);
        if (holder instanceof ViewHolderDefault)
            ((ViewHolderDefault) holder).bindView(type, position, holder.itemView.getContext(), dataModel, isCanSubscribe(), listener, bookType);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The layout depends only on the adapter-wide type, not on the row. PREMIUM, POPULAR and
        // CONTINUE each have their own layout, while DEFAULT and SUBSCRIBE both fall through to
        // new_book_item. getItemViewType is not overridden here, so every row in one adapter
        // shares a layout.
        final View v = type == Type.PREMIUM
                ? LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.editor_book_item, viewGroup, false)
                : type == Type.POPULAR
                ? LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.popular_stories_item_with_cardview, viewGroup, false)
                : type == Type.CONTINUE
                ? LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_home_continuread, viewGroup, false)
                : LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.new_book_item, viewGroup, false);
        return new ViewHolderDefault(v);
    }

    /**
     * Read on each bind, so a change affects rows only after they are rebound.
     */
    public void setCanSubscribe(boolean canSubscribe) {
        this.canSubscribe = canSubscribe;
    }

    /**
     * Replaces the reference only. The caller must notify the RecyclerView afterwards.
     */
    public void setList(List<Book> mList) {
        this.mList = mList;
    }

    public void setListener(OnItemWithUtilClick listener) {
        this.listener = listener;
    }

    /**
     * Returns this so the call can be chained after construction. Call it before view holders are
     * created, because the layout is chosen in onCreateViewHolder.
     */
    public BookAdapter setTypeItem(Type type) {
        this.type = type;
        return this;
    }

    /**
     * Delegates to the four-argument constructor, then overrides the default Type.
     */
    public BookAdapter(List<Book> mList, Context mContext, Type type, String bookType, String event) {
        this(mList, mContext, bookType, event);
        this.bookType = bookType;
        this.type = type;
    }

    /**
     * One holder class serves every layout. Fields for views that a layout does not contain stay
     * null, which is why bindView checks most of them.
     */
    static class ViewHolderDefault extends RecyclerView.ViewHolder {
        View rootView;
        TextView titleText;
        TextView authorText;
        TextView detailText;
        TextView chapterText;
        TextView chapterContinueText;
        TextView seenText;
        TextView descriptionText;
        TextView numberText;
        TextView rateText;
        TextView dateText;
        ImageView imageView;
        ImageView subscribeView;
        RatingBar ratingBar;
        ProgressBar progressBar;
        RelativeLayout containerLayout;
        ImageView tagButton;

        public ViewHolderDefault(final View rootView) {
            super(rootView);
            this.rootView = rootView;
            chapterContinueText = rootView.findViewById(R.id.txtChapterContinue);
            descriptionText = rootView.findViewById(R.id.tvDeskripsi);
            numberText = rootView.findViewById(R.id.tvNumber);
            titleText = rootView.findViewById(R.id.title);
            detailText = rootView.findViewById(R.id.detail);
            authorText = rootView.findViewById(R.id.author);
            numberText = rootView.findViewById(R.id.tvNumber);
            seenText = rootView.findViewById(R.id.textSeen);
            rateText = rootView.findViewById(R.id.textRate);
            // Layouts name the rating text either textRate or rate, so the second id is tried when
            // the first is absent.
            if (rateText == null)
                rateText = rootView.findViewById(R.id.rate);
            chapterText = rootView.findViewById(R.id.textChapter);
            dateText = rootView.findViewById(R.id.date);
            imageView = rootView.findViewById(R.id.image);

            subscribeView = rootView.findViewById(R.id.subscribe);
            tagButton = rootView.findViewById(R.id.btnTag);

            // Starts the subscribe tag with the outline icon. bindView replaces it with a tinted
            // icon on each bind.
            if (subscribeView != null) {
                Drawable drawable = ContextCompat.getDrawable(rootView.getContext(), R.drawable.ic_tag);
                subscribeView.setImageDrawable(drawable);
            }

            ratingBar = rootView.findViewById(R.id.rating);
            // The description view is hidden in every layout that has one, even though bindView
            // still fills its text.
            if (detailText != null)
                detailText.setVisibility(View.GONE);

            containerLayout = rootView.findViewById(R.id.container);
            // Forces the container to fill the row width, whatever width the layout declares.
            if (containerLayout != null) {
                containerLayout.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            }

            progressBar = rootView.findViewById(R.id.pb_chapter);
        }

        private void adjustTracker(Book dataModel, String type, String bookParameterType) {
            ArrayList<AdjustParameter> parameterList = new ArrayList<>();
            parameterList.add(new AdjustParameter(AdjustParemeterKey.INSTANCE.getDatetime(), DateTime.Companion.getDateTimeNow()));
            parameterList.add(new AdjustParameter(AdjustParemeterKey.INSTANCE.getBook_id(), dataModel.getBookId()));
            parameterList.add(new AdjustParameter(AdjustParemeterKey.INSTANCE.getBook_title(), dataModel.getBookTitle()));

            switch (type) {
                case "hit":
                    parameterList.add(new AdjustParameter(AdjustParemeterKey.INSTANCE.getType(), BookType.INSTANCE.getMostPopular()));
                    break;
                case "rate":
                    parameterList.add(new AdjustParameter(AdjustParemeterKey.INSTANCE.getType(), BookType.INSTANCE.getMostRated()));
                    break;
                case "modified":
                    parameterList.add(new AdjustParameter(AdjustParemeterKey.INSTANCE.getType(), BookType.INSTANCE.getNewChapter()));
                    break;
                case "newest":
                    parameterList.add(new AdjustParameter(AdjustParemeterKey.INSTANCE.getType(), BookType.INSTANCE.getNewestStory()));
                    break;
                case "premium":
                    parameterList.add(new AdjustParameter(AdjustParemeterKey.INSTANCE.getType(), BookType.INSTANCE.getPremiumStory()));
                    break;
            }
            switch (bookParameterType) {
                case "bookByType":
                    new RalvafenAdjustTracking(parameterList).putEventAdjustTracker(AdjustEventKey.INSTANCE.getBookByType());
                    break;
                case "bookByGenre":
                    new RalvafenAdjustTracking(parameterList).putEventAdjustTracker(AdjustEventKey.INSTANCE.getBookByGenre());
                    break;
            }
        }

        /**
         * Handles a click on the tag button in POPULAR rows. With no stored token holding user
         * data it does nothing. If the book's author name matches the signed-in user's name,
         * ignoring case, it shows the text_popup_bukusendiri dialog instead. Otherwise it tells
         * the listener and flips the icon based on the book's flag before the click. The dataModel
         * itself is left unchanged.
         */
        public void handleUtilClick(
                final Book dataModel,
                final Context context,
                final OnItemWithUtilClick listener,
                final int position,
                View v
        ) {
            final TokenData tokenData = Hawk.get(Constant.KEY_TOKEN_DATA);
            // Returns silently when no user is signed in, so neither the listener nor the icon
            // changes.
            if (tokenData == null || tokenData.getUserData() == null) return;
            // Compares display names, not ids, and ignores case: for example, author "abc" and
            // user "ABC" count as the same person.
            if (dataModel.getMember().getMemberName().equalsIgnoreCase(tokenData.getUserData().getName())) {
                AlertDialog dialog = new AlertDialog.Builder(context)
                        .setMessage(context.getString(R.string.text_popup_bukusendiri))
                        .setPositiveButton("Ok", (dialog1, which) -> {

                        })
                        .create();
                dialog.show();
            } else {
                if (listener != null)
                    listener.OnUtilClick(position);
                // Flips from the state before the click. A book flagged as subscribing now shows
                // the gray outline tag, and any other book shows the filled dark grey tag. A null
                // flag counts as not subscribing.
                if (dataModel.getIsSubscribing() != null && dataModel.getIsSubscribing()) {
                    Drawable drawable = ContextCompat.getDrawable(itemView.getContext(), R.drawable.ic_tag);
                    if (drawable != null) {
                        DrawableCompat.setTint(drawable, ContextCompat.getColor(itemView.getContext(), R.color.gray));
                        tagButton.setImageDrawable(drawable);
                    }
                } else {
                    Drawable drawable = ContextCompat.getDrawable(itemView.getContext(), R.drawable.ic_tag_full);
                    if (drawable != null) {
                        DrawableCompat.setTint(drawable, ContextCompat.getColor(itemView.getContext(), R.color.dark_grey));
                        tagButton.setImageDrawable(drawable);
                    }
                }
            }
        }

        /**
         * Fills one row for the given item type. Because of the branch on chapterText versus
         * POPULAR, the rank number and tag button are set up only in layouts without a chapter
         * text view. The click lambdas capture position at bind time and report that value to the
         * listener.
         */
        public void bindView(
                final Type itemType,
                final int position,
                final Context context,
                final Book dataModel,
                Boolean canSubscribe,
                final OnItemWithUtilClick listener,
                String bookParameterType
        ) {
            titleText.setText(dataModel.getBookTitle());
            if (detailText != null)
                detailText.setText(Html.fromHtml(TextUtils.isEmpty(dataModel.getBookDescription()) ? "" : dataModel.getBookDescription()));
            authorText.setText(dataModel.getMember().getMemberName());

            if (seenText != null)
                seenText.setText(dataModel.getTotalHit());

            if (rateText != null) {
                // Shows the score out of five: for example, a score of 4.5 gives "4.5/5".
                rateText.setText(String.format(dataModel.getRateScore() + "/5"));
            }

            if (ratingBar != null) {
                ratingBar.setRating(Float.valueOf(dataModel.getRateScore()));
            }
            if (dateText != null)
                dateText.setText(dataModel.getPublishedTimestamp());

            if (chapterText != null) {
                chapterText.setText(dataModel.getTotalChapter());

                if (itemType.equals(Type.CONTINUE)) {
                    chapterContinueText.setText(dataModel.getTotalChapter());
                    descriptionText.setText(dataModel.getBookDescription());
                    // These defaults keep the bar empty and the text at "0/total" when no reading
                    // progress is stored.
                    String totalRead = "0";
                    int max = 0;
                    int progress = 0;
                    if (dataModel.getContinueChapter() != null && dataModel.getContinueChapter().getTotalRead() != null)
                        totalRead = dataModel.getContinueChapter().getTotalRead();
                    String totalChapter = dataModel.getTotalChapter();
                    // For example, 3 chapters read out of 10 shows "3/10".
                    chapterText.setText(totalRead + "/" + totalChapter);
                    if (progressBar != null) {
                        // For "3" and "10" the bar gets max 10 and progress 3. If either count is
                        // not an integer, the exception is only logged and max stays 0, so the bar
                        // shows empty.
                        try {
                            progress = Integer.valueOf(totalRead);
                            max = Integer.valueOf(totalChapter);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        progressBar.setMax(max);
                        progressBar.setProgress(progress);
                    }
                }
            } else if (itemType.equals(Type.POPULAR)) {
                // The rank shown is one-based, so position 0 displays "1".
                numberText.setText("" + (position + 1));
                // Shows the filled dark grey tag for a subscribing book and the gray outline
                // otherwise. handleUtilClick swaps these on click.
                if (dataModel.getIsSubscribing() != null && dataModel.getIsSubscribing()) {
                    Drawable drawable = ContextCompat.getDrawable(itemView.getContext(), R.drawable.ic_tag_full);
                    if (drawable != null) {
                        DrawableCompat.setTint(drawable, ContextCompat.getColor(itemView.getContext(), R.color.dark_grey));
                        tagButton.setImageDrawable(drawable);
                    }
                } else {
                    Drawable drawable = ContextCompat.getDrawable(itemView.getContext(), R.drawable.ic_tag);
                    if (drawable != null) {
                        DrawableCompat.setTint(drawable, ContextCompat.getColor(itemView.getContext(), R.color.gray));
                        tagButton.setImageDrawable(drawable);
                    }
                }

                // Replaces any listener from an earlier bind, so the click reports this row's
                // position and book.
                tagButton.setOnClickListener(v -> {
                    handleUtilClick(dataModel, context, listener, position, v);
                });
            }
            // Loads the cover with the row's context, which ties the Glide request to that
            // context's lifecycle.
            Glide.with(context)
                    .load(dataModel.getFrontImage())
                    .into(imageView);
            rootView.setOnClickListener(v -> {
                if (listener != null)
                    listener.OnClick(position);
            });

            imageView.setOnClickListener(v -> {
                if (listener != null)
                    listener.OnImageClick(position);
            });
            // The subscribe tag appears only when canSubscribe is true, and is hidden otherwise.
            if (subscribeView != null) {
                if (canSubscribe) {
                    subscribeView.setVisibility(View.VISIBLE);
                    // In SUBSCRIBE lists the tag is always filled, whatever the book's flag says.
                    if (itemType == Type.SUBSCRIBE) {
                        Drawable drawable = ContextCompat.getDrawable(itemView.getContext(), R.drawable.ic_tag_full);
                        if (drawable != null) {
                            DrawableCompat.setTint(drawable, ContextCompat.getColor(itemView.getContext(), R.color.dark_grey));
                            subscribeView.setImageDrawable(drawable);
                        }
                    } else if (dataModel.getIsSubscribing() != null && dataModel.getIsSubscribing()) {
                        Drawable drawable = ContextCompat.getDrawable(itemView.getContext(), R.drawable.ic_tag_full);
                        if (drawable != null) {
                            DrawableCompat.setTint(drawable, ContextCompat.getColor(itemView.getContext(), R.color.dark_grey));
                            subscribeView.setImageDrawable(drawable);
                        }
                    } else {
                        Drawable drawable = ContextCompat.getDrawable(itemView.getContext(), R.drawable.ic_tag);
                        if (drawable != null) {
                            DrawableCompat.setTint(drawable, ContextCompat.getColor(itemView.getContext(), R.color.gray));
                            subscribeView.setImageDrawable(drawable);
                        }
                    }

                    // Runs the same signed-in and ownership checks and the same listener call as
                    // handleUtilClick, but does not swap the icon.
                    subscribeView.setOnClickListener(v -> {
                        final TokenData tokenData = Hawk.get(Constant.KEY_TOKEN_DATA);
                        if (tokenData == null || tokenData.getUserData() == null) return;
                        if (dataModel.getMember().getMemberName().equalsIgnoreCase(tokenData.getUserData().getName())) {
                            AlertDialog dialog = new AlertDialog.Builder(context)
                                    .setMessage(context.getString(R.string.text_popup_bukusendiri))
                                    .setPositiveButton("Ok", (dialog1, which) -> {

                                    })
                                    .create();
                            dialog.show();
                        } else {
                            if (listener != null)
                                listener.OnUtilClick(position);
                        }
                    });

                    // CONTINUE rows hide the tag even when subscribing is allowed. The listener
                    // set above stays attached to the hidden view.
                    if (itemType.equals(Type.CONTINUE))
                        subscribeView.setVisibility(View.GONE);
                } else {
                    subscribeView.setVisibility(View.GONE);
                }
            }

            seenText.setText(dataModel.getTotalHit());
            // PREMIUM rows put the chapter total into the continue-chapter text view.
            if (itemType.equals(Type.PREMIUM)) {
                chapterContinueText.setText(dataModel.getTotalChapter());
            }

        }
    }

    /**
     * Chosen once per adapter. It selects the row layout in onCreateViewHolder and the branches in
     * bindView. DEFAULT and SUBSCRIBE share one layout and differ only in the subscribe tag icon.
     */
    public enum Type {
        DEFAULT, POPULAR, PREMIUM, CONTINUE, SUBSCRIBE
    }

}
