/*
 * Shows a book's chapters as a paged RecyclerView list, with an optional loading row at the end
 * while the next page is fetched. Callers append chapters with add(), wrap a fetch in
 * addLoadingFooter() and removeLoadingFooter(), and reset with clear() or setData().
 * getItemViewType marks the last row as the loader only while isLoaderVisible is set, and
 * onCreateViewHolder picks the layout from that type. Each row's ViewHolder fills in title, price,
 * audio, date and stats fields from its ChaptersItemNew, and a tap is sent to the onClick callback
 * set by actionClick().
 */
package co.ralvafen.stark.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import co.ralvafen.stark.R;
import co.ralvafen.stark.model.modelbookaudiostory.ChaptersItemNew;
import co.ralvafen.stark.util.BaseViewHolder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class AdapterListPagination extends RecyclerView.Adapter<BaseViewHolder> {
    private static final int VIEW_TYPE_NORMAL = 1;
    private static final int VIEW_TYPE_LOADING = 0;
    Context context;

    private List<ChaptersItemNew> chaptersItemNewList;
    private onClick click;
    private boolean isLoaderVisible = false;
    private boolean isDetailList = false;
    public String chapterIndex = null;
    private boolean isCanSelected = false;

    public AdapterListPagination(Context context) {
        this.context = context;
        chaptersItemNewList = new ArrayList<>();
    }

    public void actionClick(onClick onClick) {
        this.click = onClick;
    }

    /**
     * Appends at the end, so it must not be called while the loading footer is showing, or the
     * real item would land after the placeholder and be drawn as the loader.
     */
    public void add(ChaptersItemNew mp) {
        chaptersItemNewList.add(mp);
        notifyItemInserted(chaptersItemNewList.size() - 1);
    }

    /**
     * The footer is an empty ChaptersItemNew placeholder; getItemViewType only treats it as the
     * loader because it is the last element and the flag is set.
     */
    public void addLoadingFooter() {
        isLoaderVisible = true;
        add(new ChaptersItemNew());
    }

    /**
     * The flag is cleared first so the footer, if present, is removed like any other row. Each
     * pass removes index 0 and sends its own notifyItemRemoved, so the loop ends when the list is
     * empty.
     */
    public void clear() {
        isLoaderVisible = false;
        while (getItemCount() > 0) {
            remove(getItem(0));
        }
    }

    public List<ChaptersItemNew> getChaptersItemNewList() {
        return chaptersItemNewList;
    }

    public ChaptersItemNew getItem(int position) {
        return chaptersItemNewList.get(position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so isEmpty() and clear() also handle it.
        return chaptersItemNewList == null ? 0 : chaptersItemNewList.size();
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        switch (viewType) {
            case VIEW_TYPE_NORMAL:
                return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.chapter_item, parent, false));
            case VIEW_TYPE_LOADING:
                return new ProgressHolder(LayoutInflater.from(context).inflate(R.layout.item_loading, parent, false));
            default:
        }

        return null;
    }

    /**
     * Example: with 5 items and the loader visible, position 4 is VIEW_TYPE_LOADING and positions
     * 0 to 3 are VIEW_TYPE_NORMAL.
     */
    @Override
    public int getItemViewType(int position) {
        // The last item is the loading footer while it is shown
        return isLoaderVisible && (position == chaptersItemNewList.size() - 1) ? VIEW_TYPE_LOADING : VIEW_TYPE_NORMAL;
    }

    public boolean isEmpty() {
        return getItemCount() == 0;
    }

    /**
     * indexOf matches by equals(), so the first equal element is the one removed; an item that is
     * not in the list changes nothing.
     */
    public void remove(ChaptersItemNew mp) {
        int position = chaptersItemNewList.indexOf(mp);
        if (position > -1) {
            chaptersItemNewList.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * Assumes the footer is the last element and the list is not empty, because getItem reads the
     * last index directly.
     */
    public void removeLoadingFooter() {
        isLoaderVisible = false;

        int position = chaptersItemNewList.size() - 1;
        ChaptersItemNew item = getItem(position);

        if (item != null) {
            chaptersItemNewList.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * Only swaps the reference; no change notification is sent here.
     */
    public void setChaptersItemNewList(List<ChaptersItemNew> chapterList) {
        this.chaptersItemNewList = chapterList;
    }

    /**
     * The current list is emptied before the reference is replaced, so anyone still holding the
     * old list from getChaptersItemNewList() now sees it empty.
     */
    public void setData(ArrayList<ChaptersItemNew> data){
        this.chaptersItemNewList.clear();
        this.chaptersItemNewList = data;
        notifyDataSetChanged();
    }

    public void setDetail(boolean isDetailList) {
        this.isDetailList = isDetailList;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder baseViewHolder, int i) {
        baseViewHolder.onBind(i);
    }

    public class ViewHolder extends BaseViewHolder {
        TextView titleText;
        TextView chapterLabel;
        ImageView paidIcon;
        TextView dateText;
        ImageView checkIcon;
        ImageView audioIcon;
        TextView minutesText;
        TextView viewsText;
        TextView ratingText,  priceKoinText;
        ImageView freeIcon;
        TextView defaultPriceText;
        LinearLayout priceLayout;

        public ViewHolder(View view) {
            super(view);

            titleText = itemView.findViewById(R.id.title);
            chapterLabel = itemView.findViewById(R.id.tvBab);
            paidIcon = itemView.findViewById(R.id.paid);
            dateText = itemView.findViewById(R.id.tv_date);
            checkIcon = itemView.findViewById(R.id.check);
            audioIcon = itemView.findViewById(R.id.imgAudio);
            minutesText = itemView.findViewById(R.id.txtMinutes);
            viewsText = itemView.findViewById(R.id.txtView);
            ratingText = itemView.findViewById(R.id.ratingText);
            priceKoinText = itemView.findViewById(R.id.txtKoinBookList);
            freeIcon = itemView.findViewById(R.id.imgBookFree);
            priceLayout = itemView.findViewById(R.id.layKoinBookList);
            defaultPriceText = itemView.findViewById(R.id.txtDefaultPrice);

        }

        @Override
        public void onBind(int position) {
            super.onBind(position);
            ChaptersItemNew chapters = chaptersItemNewList.get(position);

            chapterLabel.setText("Bab " + chapters.getChapterIndex() + " ");

            if (chapters.getChapterName() != null) {
                titleText.setText(chapters.getChapterName());
            }

            // click is used without a null check, so actionClick() must be called before rows can
            // be tapped. Only ClickDetail is ever called by this adapter.
            itemView.setOnClickListener(v -> click.ClickDetail(v, position, chapters));

            // The paid and free styling runs only when the inflated layout has the paid icon view.
            if (paidIcon != null) {
                if (chapters.getPaidChapter() != 0) {
                    // setCompoundDrawables draws nothing unless bounds are set, so the icon gets a
                    // fixed 45 by 45 pixel box. Example: price 20 shows "20 Koin".
                    Drawable image = context.getResources().getDrawable(R.drawable.icon_premium_yellow);
                    image.setBounds(0, 0, 45, 45);
                    titleText.setCompoundDrawables(null,null,image,null);
                    titleText.setCompoundDrawablePadding(10);
                    priceKoinText.setText(chapters.getPrice() + " Koin");
                    priceLayout.setVisibility(View.VISIBLE);
                    paidIcon.setVisibility(View.VISIBLE);
                    freeIcon.setVisibility(View.GONE);
                } else {
                    titleText.setCompoundDrawables(null,null,null,null);
                    titleText.setCompoundDrawablePadding(10);
                    paidIcon.setVisibility(View.GONE);
                    priceLayout.setVisibility(View.GONE);
                    freeIcon.setVisibility(View.VISIBLE);

                }
            }

            // Example: price 15 and default 20 shows "20 Koin" struck through next to the price;
            // price 20 and default 20 hides it again at the check below.
            if (chapters.getDefault_price() != 0) {
                defaultPriceText.setText(chapters.getDefault_price() + " Koin");
                defaultPriceText.setVisibility(View.VISIBLE);
            } else {
                defaultPriceText.setVisibility(View.GONE);
            }

            defaultPriceText.setTypeface(null, Typeface.BOLD);
            // The strike-through flag is ORed in, so setting it again on a recycled row leaves the
            // flags the same.
            defaultPriceText.setPaintFlags(defaultPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            if (chapters.getPrice() == chapters.getDefault_price()) {
                defaultPriceText.setVisibility(View.GONE);
            }

            // When getAudio() is null the icon keeps whatever visibility the recycled view had.
            if (chapters.getAudio() != null) {
                if (chapters.getAudio().isEmpty()) {
                    audioIcon.setVisibility(View.GONE);
                } else {
                    audioIcon.setVisibility(View.VISIBLE);
                }
            }

            // Cleared first so a recycled row does not keep an old date when the timestamp is null
            // or fails to parse.
            dateText.setText("");
            if (chapters.getModifiedTimestamp() != null) {
                // Takes the first 10 characters as the yyyy-MM-dd part. A shorter string would
                // throw StringIndexOutOfBoundsException, which the ParseException catch does not
                // handle.
                String date = chapters.getModifiedTimestamp().toString().substring(0, 10);
                try {
                    Locale indo = new Locale("id");
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", indo);
                    Date inputDate = format.parse(date);

                    // Re-formats as day, Indonesian short month name and two-digit year.
                    format = new SimpleDateFormat("dd MMM yy", indo);
                    dateText.setText(format.format(inputDate));

                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            minutesText.setText(chapters.getTotal_minutes() + " Menit");
            viewsText.setText(chapters.getTotalConvert());
            ratingText.setText(String.valueOf(chapters.getTotalVoteUp()));

        }

        @Override
        protected void bindData() {

        }
    }

    public class ProgressHolder extends BaseViewHolder {
        public ProgressHolder(@NonNull View itemView) {
            super(itemView);
        }

        @Override
        protected void bindData() {

        }
    }

    /**
     * Defines three callbacks; the row click uses only ClickDetail.
     */
    public interface onClick {
        void ClickDetail(View view, int position, ChaptersItemNew chaptersItemNew);

        void ClickEdit(View view, int position, ChaptersItemNew chaptersItemNew);

        void ClickDelete(View view, int position, ChaptersItemNew chaptersItemNew);
    }
}
