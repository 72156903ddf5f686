/*
 * Binds a list of chapter items to RecyclerView rows in one of two layouts: an editable row with
 * edit and delete buttons, or a read-only row. The read-only row shows minutes, views, votes, paid
 * or free state, audio availability and an optional check mark on the selected chapter. Callers
 * set the mode flags with setDetail and setEdit, and the selected chapter with setChapterIndex.
 * onCreateViewHolder reads the flags to pick the holder type, and onBindViewHolder branches on
 * that type. Row taps and button taps go, with the bound position and item, to the single onClick
 * listener registered through actionClick.
 */
package co.ralvafen.stark.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import co.ralvafen.stark.R;
import co.ralvafen.stark.model.modelbookaudiostory.ChapterDetailNew;
import co.ralvafen.stark.model.modelbookaudiostory.ChaptersItemNew;

import java.util.List;

public class AdapterListChapterNew extends RecyclerView.Adapter<AdapterListChapterNew.ViewHolder> {
    private List<ChaptersItemNew> chaptersItemNewList;
    /**
     * Receives every row and button tap; taps are ignored while it is null.
     */
    private onClick click;
    Context context;
    private boolean isDetailList = false;
    /**
     * Raw chapter number text for the check mark; it is compared only while isCanSelected is true.
     */
    public String chapterIndex = null;
    /**
     * True only after setChapterIndex received a non-empty string made only of digits.
     */
    private boolean isCanSelected = false;
    private boolean isEdit = false;

    public AdapterListChapterNew( Context context,  List<ChaptersItemNew> chaptersItemNewList) {
        this.context = context;
        this.chaptersItemNewList =  chaptersItemNewList;
    }

    public void actionClick(onClick click) {
        this.click = click;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of failing.
        return chaptersItemNewList == null ? 0 : chaptersItemNewList.size();
    }

    /**
     * A value such as "12" enables the check mark, refreshes every row and returns true. A value
     * such as "", "1a" or "-1" (the minus is not a digit) disables it, skips the refresh and
     * returns false. While it is disabled, bound rows keep their last check-mark visibility,
     * because onBindViewHolder then leaves checkIcon untouched.
     */
    public boolean setChapterIndex(String chapterIndex) {
        this.chapterIndex = chapterIndex;
        this.isCanSelected = !TextUtils.isEmpty(chapterIndex) && TextUtils.isDigitsOnly(chapterIndex);
        if (this.isCanSelected) {
            notifyDataSetChanged();
        }
        return this.isCanSelected;
    }

    /**
     * No refresh happens here, so holders created earlier keep the layout they were inflated with.
     */
    public void setDetail(boolean isDetailList) {
        this.isDetailList = isDetailList;
    }

    public void setDetailNew(ChapterDetailNew chapterDetailNew) {
    }

    /**
     * The edit layout is chosen only while isDetailList is false; no refresh is triggered.
     */
    public void setEdit(boolean isEdit) {
        this.isEdit = isEdit;
    }

    /**
     * Edit holders get only the label, the title and three click listeners, then return early;
     * every other holder gets the full read-only binding below. Each listener captures the
     * position at bind time and reports that value until the row is bound again.
     */
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int position) {
        ChaptersItemNew chapterItemNew = this.chaptersItemNewList.get(position);
        if (viewHolder instanceof MyViewHolder) {
            MyViewHolder myViewHolder = (MyViewHolder) viewHolder;
            // A chapter index of 4 gives the label "Bab 4 ".
            myViewHolder.babLabel.setText("Bab " + chapterItemNew.getChapterIndex() + " ");
            myViewHolder.titleText.setText(chapterItemNew.getChapterName());
            myViewHolder.editButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    if (AdapterListChapterNew.this.click != null) {
                        AdapterListChapterNew.this.click.ClickEdit(view, position, chapterItemNew);
                    }
                }
            });
            myViewHolder.deleteButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    if (AdapterListChapterNew.this.click != null) {
                        AdapterListChapterNew.this.click.ClickDelete(view, position, chapterItemNew);
                    }
                }
            });
            myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    if (AdapterListChapterNew.this.click != null) {
                        AdapterListChapterNew.this.click.ClickDetail(view, position, chapterItemNew);
                    }
                }
            });
            return;
        }
        viewHolder.babLabel.setText("Bab " + chapterItemNew.getChapterIndex() + " ");
        viewHolder.titleText.setText(chapterItemNew.getChapterName());
        // Gives text such as "12 Menit".
        viewHolder.minutesText.setText(chapterItemNew.getTotal_minutes() + " Menit");
        viewHolder.viewText.setText(chapterItemNew.getTotalConvert());
        viewHolder.ratingText.setText(String.valueOf(chapterItemNew.getTotalVoteUp()));
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (AdapterListChapterNew.this.click != null) {
                    AdapterListChapterNew.this.click.ClickDetail(view, position, chapterItemNew);
                }
            }
        });
        // Paid state is shown only in detail mode and only when the layout has a paid icon;
        // outside detail mode the paid icon is hidden.
        if (this.isDetailList) {
            if (viewHolder.paidIcon != null) {
                // Any nonzero paid flag counts as paid.
                if (chapterItemNew.getPaidChapter() != 0) {
                    // setCompoundDrawables draws only with bounds already set, so the icon gets a
                    // fixed 45 by 45 pixel box before it is attached at the end of the title.
                    Drawable drawable = this.context.getResources().getDrawable(R.drawable.icon_premium_yellow);
                    drawable.setBounds(0, 0, 45, 45);
                    viewHolder.titleText.setCompoundDrawables(null, null, drawable, null);
                    viewHolder.titleText.setCompoundDrawablePadding(10);
                    // A price of 50 shows "50 Koin".
                    viewHolder.koinText.setText(chapterItemNew.getPrice() + " Koin");
                    viewHolder.koinLayout.setVisibility(View.VISIBLE);
                    viewHolder.paidIcon.setVisibility(View.VISIBLE);
                    viewHolder.freeIcon.setVisibility(View.GONE);
                } else {
                    // A recycled row may still carry the premium icon from a paid chapter, so the
                    // free branch clears it.
                    viewHolder.titleText.setCompoundDrawables(null, null, null, null);
                    viewHolder.titleText.setCompoundDrawablePadding(10);
                    viewHolder.paidIcon.setVisibility(View.GONE);
                    viewHolder.koinLayout.setVisibility(View.GONE);
                    viewHolder.freeIcon.setVisibility(View.VISIBLE);
                }
            }
        } else {
            viewHolder.paidIcon.setVisibility(View.GONE);
        }
        if (this.isCanSelected && this.chapterIndex != null && viewHolder.checkIcon != null) {
            // The selected text is parsed as an Integer and compared with equals to the row's
            // chapter index; with "3" only rows whose index equals 3 show the check.
            if (this.chaptersItemNewList.get(position).getChapterIndex().equals(Integer.valueOf(this.chapterIndex))) {
                viewHolder.checkIcon.setVisibility(View.VISIBLE);
            } else {
                viewHolder.checkIcon.setVisibility(View.GONE);
            }
        }
        // The audio icon shows whenever the item's audio value is non-empty.
        if (chapterItemNew.getAudio().isEmpty()) {
            viewHolder.audioIcon.setVisibility(View.GONE);
        } else {
            viewHolder.audioIcon.setVisibility(View.VISIBLE);
        }
    }

    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The viewType argument is ignored and detail mode takes precedence, so MyViewHolder with
        // the edit layout appears only when isDetailList is false and isEdit is true.
        if (this.isDetailList) {
            return new ViewHolder(LayoutInflater.from(this.context).inflate(R.layout.chapter_item, viewGroup, false));
        } else if (this.isEdit) {
            return new MyViewHolder(LayoutInflater.from(this.context).inflate(R.layout.layout_list_mybab, viewGroup, false));
        } else {
            return new ViewHolder(LayoutInflater.from(this.context).inflate(R.layout.chapter_item, viewGroup, false));
        }
    }

    /**
     * Each callback gets the tapped view, the position captured at bind and the bound item. Delete
     * and edit are wired only on edit-mode rows; detail is wired on every row.
     */
    public interface onClick {

        void ClickDelete(View view, int position, ChaptersItemNew chaptersItemNew);

        void ClickDetail(View view, int position, ChaptersItemNew chaptersItemNew);

        void ClickEdit(View view, int position, ChaptersItemNew chaptersItemNew);
    }

    /**
     * Adds the edit and delete buttons to the base lookups; any base id missing from the edit
     * layout leaves that field null.
     */
    public class MyViewHolder extends ViewHolder {
        ImageButton editButton;
        ImageButton deleteButton;

        public MyViewHolder(View view) {
            super(view);
            this.editButton = (ImageButton) view.findViewById(R.id.btnEdit);
            this.deleteButton = (ImageButton) view.findViewById(R.id.btnDelete);
        }
    }

    /**
     * Looks up every widget either layout may hold; findViewById returns null for ids absent from
     * the inflated layout, which is why some bind steps test fields for null.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView babLabel;
        ImageView audioIcon;
        ImageView checkIcon;
        TextView dateText;
        ImageView freeIcon;
        LinearLayout koinLayout;
        TextView koinText;
        TextView minutesText;
        ImageView paidIcon;
        TextView ratingText;
        TextView titleText;
        TextView viewText;

        public ViewHolder(View view) {
            super(view);
            this.titleText = (TextView) view.findViewById(R.id.title);
            this.babLabel = (TextView) view.findViewById(R.id.tvBab);
            this.paidIcon = (ImageView) view.findViewById(R.id.paid);
            this.dateText = (TextView) view.findViewById(R.id.tv_date);
            this.checkIcon = (ImageView) view.findViewById(R.id.check);
            this.audioIcon = (ImageView) view.findViewById(R.id.imgAudio);
            this.minutesText = (TextView) view.findViewById(R.id.txtMinutes);
            this.viewText = (TextView) view.findViewById(R.id.txtView);
            this.ratingText = (TextView) view.findViewById(R.id.ratingText);
            this.koinText = (TextView) view.findViewById(R.id.txtKoinBookList);
            this.freeIcon = (ImageView) view.findViewById(R.id.imgBookFree);
            this.koinLayout = (LinearLayout) view.findViewById(R.id.koinLayout);
        }
    }
}
