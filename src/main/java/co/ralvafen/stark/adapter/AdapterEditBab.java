/*
 * Binds ChaptersItemNew items into layout_edit_bab rows showing a chapter label, title, minutes,
 * hit and vote counts, and a publish or draft status line. The row count is zero until
 * setChaptersItemNewList supplies a list. The listener set through actionClick gets row taps
 * through ClickDetail and taps on the more icon through CLickMore. The flags isDetailList and
 * isCanSelected decide whether the paid or free markers and the check mark for chapterIndex are
 * applied while rows bind.
 */
package co.ralvafen.stark.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import co.ralvafen.stark.R;
import co.ralvafen.stark.model.Chapter;
import co.ralvafen.stark.model.modelbookaudiostory.ChaptersItemNew;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

/**
 * Lists chapters for editing. Rows and their flags come only from chaptersItemNewList.
 */
public class AdapterEditBab extends RecyclerView.Adapter<AdapterEditBab.ViewHolder> {

    Context context;
    private List<ChaptersItemNew> chaptersItemNewList;
    private List<Chapter> chapters;
    private onClick click;
    private boolean isDetailList = false;
    /**
     * Holds a decimal string that is compared with each row's integer chapter index. A non-numeric
     * value makes Integer.valueOf throw during binding.
     */
    public String chapterIndex = null;
    private boolean isCanSelected = false;
    private boolean isEdit = false;
    /**
     * Overwritten by each draft row that is bound and read only within that same bind.
     */
    String modifiedDate;

    public void actionClick(onClick click){
        // Must be called before rows can be tapped, because both tap handlers call click without a
        // null check.
        this.click = click;
    }

    public AdapterEditBab(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return chaptersItemNewList == null ? 0 : chaptersItemNewList.size();
    }

    public void setChapters(List<Chapter> chapters) {
        this.chapters = chapters;
    }

    public void setChaptersItemNewList(List<ChaptersItemNew> chaptersItemNewList) {
        // Does not call notifyDataSetChanged, so the caller must notify after setting a new list.
        this.chaptersItemNewList = chaptersItemNewList;
    }


    @SuppressLint({"SetTextI18n", "NotifyDataSetChanged"})
    @Override
    public void onBindViewHolder(@NonNull AdapterEditBab.ViewHolder holder, int position) {
        ChaptersItemNew body = chaptersItemNewList.get(position);
        // Chapter index 3 gives the label "Bab 3 ", with a trailing space.
        holder.babLabel.setText("Bab " + body.getChapterIndex() + " ");
        holder.titleText.setText(body.getChapterName());
        holder.minutesText.setText(body.getTotal_minutes() + " Menit");
        //hit,like
        if (body.getTotalHit() > 1000) {
            // Counts above 1000 show their whole thousands with a "k", so 1500 becomes "1k". A count
            // of exactly 1000 is shown in full.
            String s = String.valueOf(body.getTotalHit() / 1000);
            holder.viewText.setText(s + "k");
        } else {
            holder.viewText.setText(body.getTotalHit() + "");
        }
        holder.ratingText.setText(String.valueOf(body.getTotalVoteUp()));
        holder.itemView.setOnClickListener(view -> click.ClickDetail(view,position,body));
        // The row's own active-comment flag is passed along with the item, as "1" or "0".
        holder.moreIcon.setOnClickListener(view -> click.CLickMore(view,position,body,body.isActiveComment() ? "1" : "0"));
        if (isDetailList) {
            if (holder.paidIcon != null) {
                // Any nonzero paid flag counts as paid. The price shows as the number followed by
                // " Koin".
                if (body.getPaidChapter() != 0) {
                    //berbayar
                    Drawable d = context.getResources().getDrawable(R.drawable.icon_premium_yellow);
                    // Bounds are required here because setCompoundDrawables draws the drawable at
                    // the bounds set on it. This fixes the icon at 45 by 45 pixels.
                    d.setBounds(0, 0, 45, 45);
                    holder.titleText.setCompoundDrawables( null, null, d, null);
                    holder.titleText.setCompoundDrawablePadding(10);
                    holder.koinText.setText(body.getPrice() + " Koin");
                    holder.priceLayout.setVisibility(View.VISIBLE);

                } else {
                    //gratis
                    holder.titleText.setCompoundDrawables( null, null, null, null);
                    // The padding is kept the same in both branches, so the title width does not
                    // change between paid and free rows.
                    holder.titleText.setCompoundDrawablePadding(10);

                    holder.paidIcon.setVisibility(View.GONE);
                    holder.priceLayout.setVisibility(View.GONE);

                    holder.freeIcon.setVisibility(View.VISIBLE);

                }
            }
        } else {
            // Outside detail mode only the paid icon is hidden. The free icon and price layout are
            // left as the layout or a recycled row set them.
            holder.paidIcon.setVisibility(View.GONE);
        }

        if (isCanSelected && chapterIndex != null && holder.checkIcon != null) {
            // Compares by Integer value. With chapterIndex "2", only the row whose chapter index
            // is 2 shows the check icon.
            if (chaptersItemNewList.get(position).getChapterIndex().equals(Integer.valueOf(chapterIndex))) {
                holder.checkIcon.setVisibility(View.VISIBLE);
            } else {
                holder.checkIcon.setVisibility(View.GONE);
            }
        }

        if (body.getPublishedTimestamp() != null) {
            // Keeps only the first ten characters, the yyyy-MM-dd part. A timestamp shorter than
            // ten characters throws StringIndexOutOfBoundsException.
            String s = body.getPublishedTimestamp().substring(0, 10);
            try {
                Locale loc = new Locale("id");
                // The "id" locale makes MMM produce Indonesian month abbreviations. The output is
                // day, short month and two-digit year.
                SimpleDateFormat format = new SimpleDateFormat("dd MMM yy", loc);
                SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM-dd", loc);
                // Published rows show the publish date in the layout's original color. Unpublished
                // rows show the modified date in black. If neither case applies, the status text
                // keeps whatever a recycled row last showed.
                if (body.isPublished()) {
                    holder.statusText.setVisibility(View.VISIBLE);
                    holder.statusText.setText("Sudah Terbit " +format.format(format2.parse(s)));
                    holder.statusText.setTextColor(holder.statusColors);
                } else if(body.getModifiedTimestamp() != null) {
                    // The modified timestamp is turned into a string with toString and then
                    // truncated to its date part, in the same way as the publish time.
                    modifiedDate = body.getModifiedTimestamp().toString().substring(0, 10);
                    holder.statusText.setVisibility(View.VISIBLE);
                    holder.statusText.setText("Draft - " + format.format(format2.parse(modifiedDate)));
                    holder.statusText.setTextColor(ContextCompat.getColor(context,R.color.black));
                }
            } catch (ParseException pex) {
                pex.printStackTrace();
            }
        }
    }



    @NonNull
    @Override
    public AdapterEditBab.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        view = LayoutInflater.from(context).inflate(R.layout.layout_edit_bab,parent,false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView titleText, dateText, viewText, ratingText, minutesText, koinText, statusText,babLabel;
        ImageView checkIcon, audioIcon,moreIcon,paidIcon,freeIcon;
        LinearLayout priceLayout;
        /**
         * Captures the layout's original text colors when the holder is created. Published rows
         * can then restore them after a draft bind set black on the same recycled view.
         */
        ColorStateList statusColors;

        public ViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.title);
            babLabel = itemView.findViewById(R.id.tvBab);
            paidIcon = itemView.findViewById(R.id.paid);
            dateText = itemView.findViewById(R.id.tv_date);
            checkIcon = itemView.findViewById(R.id.check);
            audioIcon = itemView.findViewById(R.id.imgAudio);
            minutesText = itemView.findViewById(R.id.txtMinutes);
            viewText = itemView.findViewById(R.id.txtView);
            ratingText = itemView.findViewById(R.id.ratingText);
            koinText = itemView.findViewById(R.id.txtKoinBookList);
            freeIcon = itemView.findViewById(R.id.imgBookFree);
            priceLayout = itemView.findViewById(R.id.priceLayout);
            statusText = itemView.findViewById(R.id.txtStatusBab);
            statusColors = statusText.getTextColors();
            moreIcon = itemView.findViewById(R.id.imgMore);
        }
    }

    public interface onClick{
        void ClickDetail(View view, int pos, ChaptersItemNew chapter);
        void CLickMore(View view, int pos, ChaptersItemNew chapter,String active);
        void ClickDelete(View view, int pos, ChaptersItemNew chapter);

        void ClickEdit(View view, int pos, ChaptersItemNew chapter);
    }
}
