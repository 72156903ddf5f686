/*
 * Shows a list of strings in layout_jenis_huruf rows with a selection mark on one row. That row is
 * tracked by index, which starts at the first row. A tap records the tapped row as selected,
 * redraws all rows, and passes the view and position to the clickJenis listener set through
 * clickDetail. setColorText chooses white or black text for every row, and the change shows on the
 * next bind.
 */
package co.ralvafen.stark.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import co.ralvafen.stark.R;

import java.util.List;

public class AdapterJenisHuruf extends RecyclerView.Adapter<AdapterJenisHuruf.ViewHolder> {
    Context context;
    private List<String> stringList;
    private clickJenis jenis;
    /**
     * Position of the selected row. It is not range-checked, so if the list shrinks below it, no
     * row shows the mark.
     */
    private int index = 0;
    private boolean isColorText = false;

    public AdapterJenisHuruf(Context context, List<String> stringList) {
        this.context = context;
        this.stringList = stringList;
    }

    public void clickDetail(clickJenis jenis){
        this.jenis = jenis;
    }

    @Override
    public int getItemCount() {
        return stringList.size();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull AdapterJenisHuruf.ViewHolder holder, int position) {
        holder.jenisText.setText(stringList.get(position));
        holder.itemView.setOnClickListener(view -> {
            // Only requests a redraw, and the rebinding happens on a later layout pass. Setting
            // index afterwards still takes effect, so the old selection mark clears and the new
            // one shows.
            notifyDataSetChanged();
            index = position;
            // jenis must be set through clickDetail before rows are tapped, because it is called
            // without a null check.
            jenis.click(view, position);
        });
        // After row 2 is tapped, only row 2 shows the select icon and all other rows hide it.
        if (index == position){
            holder.selectIcon.setVisibility(View.VISIBLE);
        }else{
            holder.selectIcon.setVisibility(View.GONE);
        }

        if (isColorText){
            holder.jenisText.setTextColor(ContextCompat.getColor(context, R.color.white));
        }else{
            holder.jenisText.setTextColor(ContextCompat.getColor(context, R.color.black));
        }
    }

    @NonNull
    @Override
    public AdapterJenisHuruf.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        view = LayoutInflater.from(context).inflate(R.layout.layout_jenis_huruf,parent,false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView jenisText;
        ImageView selectIcon;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            jenisText = itemView.findViewById(R.id.txtJenis);
            selectIcon = itemView.findViewById(R.id.imgSelect);
        }
    }

    public interface clickJenis{
        void click(View View,int pos);
    }

    public boolean isColorText() {
        return isColorText;
    }

    public void setColorText(boolean colorText) {
        isColorText = colorText;
    }
}
