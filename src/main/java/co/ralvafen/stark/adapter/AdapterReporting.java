/*
 * Shows a list of strings as selectable rows in one of two modes chosen by isKompetisi. In the
 * default mode each row has a radio button, and lastCheckedPosition tracks the single checked row.
 * Tapping a radio button records its adapter position and redraws all rows so that only that row
 * stays checked. In kompetisi mode a whole-row tap stores selectKompetisi, redraws, and reports
 * the position through clickAction; the selected row gets a blue background with bold white text.
 * The mode also decides which layout is inflated.
 */
package co.ralvafen.stark.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.widget.CompoundButtonCompat;
import androidx.recyclerview.widget.RecyclerView;

import co.ralvafen.stark.R;

import java.util.List;

public class AdapterReporting extends RecyclerView.Adapter<AdapterReporting.ViewHolder> {
    Context context;
    clickAction clickListener;
    private List<String> stringList;
    private boolean isKompetisi = false;
    /**
     * Starts at 0, so in kompetisi mode the first row is shown as selected before any tap.
     */
    private int selectKompetisi = 0;
    /**
     * -1 matches no position, so on first display every radio button shows its default drawable
     * and none is checked.
     */
    private int lastCheckedPosition = -1;

    public AdapterReporting(Context context, List<String> stringList) {
        this.context = context;
        this.stringList = stringList;
    }

    public void actionClick(clickAction clickAction) {
        clickListener = clickAction;
    }

    /**
     * Switches which branch onBindViewHolder takes and which layout onCreateViewHolder inflates,
     * then redraws every row.
     */
    public void isKompetisi(boolean iskompetisi) {
        isKompetisi = iskompetisi;
        notifyDataSetChanged();
    }

    public interface clickAction {
        void click(int position);
    }



    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView reportText;
        RadioButton radioButton;
        RelativeLayout kompetisiLayout;
        /**
         * Captured once at construction, so a row that loses its checked state can be given back
         * its original radio button look.
         */
        Drawable defaultButtonDrawable;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            reportText = itemView.findViewById(R.id.txtreport);
            radioButton = itemView.findViewById(R.id.rbReport);
            kompetisiLayout = itemView.findViewById(R.id.rlBackKompetisi);

            // The null check lets this holder serve a layout that has no rbReport view.
            if (radioButton != null) {
                defaultButtonDrawable = CompoundButtonCompat.getButtonDrawable(radioButton);
                radioButton.setOnClickListener(v -> {
                    // getAdapterPosition gives the holder's position at tap time. The full refresh
                    // rebinds every row against it, and the checked drawable is also applied to
                    // this button at once.
                    lastCheckedPosition = getAdapterPosition();
                    notifyDataSetChanged();
                    radioButton.setButtonDrawable(R.drawable.radiochecked);
                });
            }


        }


    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = isKompetisi ? LayoutInflater.from(context).inflate(R.layout.layout_kompetisi_item, parent, false)
                : LayoutInflater.from(context).inflate(R.layout.layout_list_report, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        if (isKompetisi) {
            holder.reportText.setText(stringList.get(position));
            holder.itemView.setOnClickListener(v -> {
                // The refresh only schedules a rebind, so setting selectKompetisi after it still
                // shows the new selection when rows are redrawn.
                notifyDataSetChanged();
                selectKompetisi = position;
                if (clickListener != null) {
                    clickListener.click(position);
                }
            });
            // Both branches set background, text color and typeface, so recycled rows never keep a
            // previous selection's style.
            if (selectKompetisi == position) {
                holder.kompetisiLayout.setBackgroundResource(R.drawable.blue_curve_btn);
                holder.reportText.setTextColor(ContextCompat.getColor(context, R.color.white));
                holder.reportText.setTypeface(null, Typeface.BOLD);
            } else {
                holder.kompetisiLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
                holder.reportText.setTextColor(ContextCompat.getColor(context, R.color.gray_dark));
                holder.reportText.setTypeface(null, Typeface.NORMAL);
            }

        } else {
            holder.reportText.setText(stringList.get(position));
            // Example: with lastCheckedPosition at 2, row 2 is checked with the radiochecked
            // drawable, and every other row is unchecked with its saved default drawable.
            holder.radioButton.setChecked(position == lastCheckedPosition);
            if (position == lastCheckedPosition) {
                holder.radioButton.setButtonDrawable(R.drawable.radiochecked);
            } else {
                holder.radioButton.setButtonDrawable(holder.defaultButtonDrawable);
            }
        }

    }

    @Override
    public int getItemCount() {
        // The list from the constructor must be non-null, since its size is read with no check.
        return stringList.size();
    }
}
