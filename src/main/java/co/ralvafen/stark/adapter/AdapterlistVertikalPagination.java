/*
 * Shows a paged list of book chapters in a RecyclerView, with an optional loading row at the end.
 * Items enter through add or addAll, which append to the internal list and notify one insertion at
 * a time. addLoadingFooter appends a blank placeholder item and sets isLoaderVisible, so
 * getItemViewType renders the last position as a ProgressHolder until removeLoadingFooter drops
 * it. Each normal row is filled by ViewHolder.onBind from the item at its position, and a tap
 * forwards that item to the registered onClick listener's ClickDetail. setData swaps in a whole
 * new list and redraws everything.
 */
package co.ralvafen.stark.adapter;

import android.content.Context;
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

public class AdapterlistVertikalPagination extends RecyclerView.Adapter<BaseViewHolder> {
    public String chapterIndex = null;
    Context context;
    private List<ChaptersItemNew> chaptersItemNewList;
    private onClick click;
    private static final int VIEW_TYPE_LOADING = 0;
    private static final int VIEW_TYPE_NORMAL = 1;

    private boolean isLoaderVisible = false;
    private boolean isDetailList=false;
    private boolean isCanSelected = false;

    @Override
    public int getItemViewType(int position) {
        // The loading view type goes only to the last position and only while the footer flag is
        // set. For example, with four chapters plus the placeholder (size 5) and the flag on,
        // position 4 is VIEW_TYPE_LOADING and positions 0 to 3 are normal.
        return isLoaderVisible ?
                position == chaptersItemNewList.size() - 1 ?
                        VIEW_TYPE_LOADING :
                        VIEW_TYPE_NORMAL :
                VIEW_TYPE_NORMAL;
    }

    /**
     * Registers the receiver for row taps; with none set, taps are ignored in onBind.
     */
    public void actionClick(onClick click){
        this.click = click;
    }

    public AdapterlistVertikalPagination(Context context) {
        this.context = context;
        chaptersItemNewList = new ArrayList<>();
    }

    public void add(ChaptersItemNew chHist) {
        chaptersItemNewList.add(chHist);
        notifyItemInserted(chaptersItemNewList.size() - 1);
    }

    /**
     * Adds one item at a time through add, so the view gets a separate insertion notice for each
     * item rather than one range notice.
     */
    public void addAll(ArrayList<ChaptersItemNew> chaptersItemNews) {
        for (ChaptersItemNew chaptersItemNew : chaptersItemNews) {
            add(chaptersItemNew);
        }
    }


    /**
     * The footer is a blank ChaptersItemNew appended like any chapter; the flag is what makes
     * getItemViewType draw it as a loading row instead of binding chapter data to it.
     */
    public void addLoadingFooter() {
        isLoaderVisible = true;
        add(new ChaptersItemNew());
    }

    /**
     * Turns the footer flag off first, then removes the head item repeatedly through remove, so
     * each row gets its own removal notice until the count reaches zero.
     */
    public void clear() {
        isLoaderVisible = false;
        while (getItemCount() > 0) {
            remove(getItem(0));
        }
    }


    public ChaptersItemNew getItem(int position) {
        return chaptersItemNewList.get(position);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_NORMAL) {
            return new ViewHolder(
                    LayoutInflater.from(context).inflate(R.layout.chapter_item, parent, false));
        } else if (viewType == VIEW_TYPE_LOADING) {
            return new ProgressHolder (
                    LayoutInflater.from(context).inflate(R.layout.item_loading_vertikal, parent, false));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        holder.onBind(position);
    }

    @Override
    public int getItemCount() {
        return chaptersItemNewList == null ? 0 : chaptersItemNewList.size();
    }

    public boolean isEmpty() {
        return getItemCount() == 0;
    }

    /**
     * Looks the item up with indexOf, so it removes the first entry equal to the argument; an item
     * not in the list leaves everything unchanged.
     */
    public void remove(ChaptersItemNew chHist) {
        int position = chaptersItemNewList.indexOf(chHist);
        if (position > -1) {
            chaptersItemNewList.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * Removes whatever sits in the last slot, on the assumption that addLoadingFooter put the
     * placeholder there and nothing was appended after it.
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
     * Empties the current list, then adopts the caller's list object itself, so later add, remove
     * and clear calls change that same list.
     */
    public void setData(ArrayList<ChaptersItemNew> listChapterNew)
    {
        this.chaptersItemNewList.clear();
        this.chaptersItemNewList = listChapterNew;
        notifyDataSetChanged();
    }

  /**
   * Binds one chapter row; all setup happens in onBind, and the branches below set views both ways
   * because holders are reused for different positions.
   */
  public   class ViewHolder extends BaseViewHolder {
        TextView minutesText;
        TextView viewText;
        ImageView audioIcon;
        ImageView checkIcon;
        TextView dateText;
        ImageView paidIcon;
        TextView chapterLabel;
        TextView titleText;
        TextView ratingText;
        TextView koinText;
        ImageView freeIcon;
        LinearLayout paidLayout;

        public ViewHolder(View itemView) {
            super(itemView);

            titleText= itemView.findViewById(R.id.title);
            chapterLabel =  itemView.findViewById(R.id.tvBab);
            paidIcon =itemView.findViewById(R.id.paid);
            dateText =  itemView.findViewById(R.id.tv_date);
            checkIcon = itemView.findViewById(R.id.check);
            audioIcon =  itemView.findViewById(R.id.imgAudio);
            minutesText = itemView.findViewById(R.id.txtMinutes);
            viewText = itemView.findViewById(R.id.txtView);
            ratingText =  itemView.findViewById(R.id.ratingText);
            koinText = itemView.findViewById( R.id.txtKoinBookList);
            freeIcon =itemView.findViewById(R.id.imgBookFree);
            paidLayout = itemView.findViewById(R.id.paid__layout);
        }

        @Override
        public void onBind(int position) {
            super.onBind(position);
            ChaptersItemNew data = chaptersItemNewList.get(position);

            chapterLabel.setText("Bab "+data.getChapterIndex()+" ");
            if (data.getChapterName()!=null){
                titleText.setText(data.getChapterName());
            }


            // The position and item are captured at bind time, so the callback receives the values
            // from the latest binding of this holder.
            itemView.setOnClickListener(v -> {
                if (click!=null){
                    click.ClickDetail(v, position, data);
                }
            });

            if (paidIcon!= null){
                // A nonzero paid flag marks a premium chapter: a 45 by 45 premium icon is attached
                // to the right of the title, the price is shown with the Koin suffix, and the free
                // badge is hidden. Otherwise the title icon is cleared and the free badge is
                // shown.
                if (data.getPaidChapter() != 0) {
                    Drawable im = context.getResources().getDrawable(R.drawable.icon_premium_yellow);
                    im.setBounds(0, 0, 45, 45);
                    titleText.setCompoundDrawables( null , null , im , null );
                    titleText.setCompoundDrawablePadding(10);
                    koinText.setText(data.getPrice() + " Koin");
                    paidIcon.setVisibility(View.VISIBLE);
                    paidLayout.setVisibility(View.VISIBLE);
                    freeIcon.setVisibility(View.GONE);
                } else {
                    titleText.setCompoundDrawables( null , null , null, null );
                    titleText.setCompoundDrawablePadding(10);
                    paidIcon.setVisibility(View.GONE);
                    paidLayout.setVisibility(View.GONE);
                    freeIcon.setVisibility(View.VISIBLE);
                }
            }

            // This runs after the paid block; whenever audio is non-null it sets the audio icon
            // visibility.
            if (data.getAudio()!=null){
                // An empty audio string hides the icon. When audio is null this block is skipped,
                // and the icon keeps whatever visibility the reused holder last had.
                if (data.getAudio().isEmpty()) {
                    audioIcon.setVisibility(View.GONE);
                } else {
                    audioIcon.setVisibility(View.VISIBLE);
                }
            }

            // Cleared first so that a missing timestamp or a parse failure leaves the date blank
            // rather than showing a previous row's date.
            dateText.setText("");
            if (data.getModifiedTimestamp()!=null){
                // Only the first ten characters of the timestamp's string form are read and parsed
                // as yyyy-MM-dd. They are then reformatted as day, short month name and two-digit
                // year, using the Indonesian locale for month names.
                String inputStartDate =  data.getModifiedTimestamp().toString().substring(0, 10);
                String format = "dd MMM yy";
                String srcFormat = "yyyy-MM-dd";
                try {
                    Locale locale = new Locale("id");
                    SimpleDateFormat originalFormat = new SimpleDateFormat(srcFormat, locale);
                    Date date = originalFormat.parse(inputStartDate);

                    SimpleDateFormat targetFormat = new SimpleDateFormat(format, locale);
                    dateText.setText(targetFormat.format(date));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

            minutesText.setText(data.getTotal_minutes()+" Menit");
            viewText.setText(data.getTotalConvert());
            ratingText.setText(String.valueOf(data.getTotalVoteUp()));

        }

        @Override
        protected void bindData() {

        }
    }

    /**
     * Holder for the loading footer row; it binds no data.
     */
    public static class ProgressHolder extends BaseViewHolder {
        ProgressHolder(@NonNull View itemView) {
            super(itemView);
        }

        @Override
        protected void bindData() {

        }
    }
    /**
     * Callback set for row actions; in this adapter only ClickDetail is triggered, from a tap on
     * the whole row.
     */
    public interface onClick{
        void ClickDelete(View v, int position, ChaptersItemNew data);
        void ClickEdit(View v, int position, ChaptersItemNew data);
        void ClickDetail(View v, int position, ChaptersItemNew data);
    }

}
