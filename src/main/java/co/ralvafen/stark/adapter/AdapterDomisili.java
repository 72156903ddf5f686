/*
 * Shows a list of ModelDomisili entries as RecyclerView rows, each inflated from
 * layout_list_domisili and filled with the entry's getDomisili text. The list given to the
 * constructor is the data at first. setFilterList swaps in another list and redraws every row, and
 * getItem and getItemCount read whichever list is current. A listener set through click receives
 * each row tap with the tapped view and the row's position.
 */
package co.ralvafen.stark.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import co.ralvafen.stark.R;
import co.ralvafen.stark.model.ModelDomisili;

import java.util.ArrayList;
import java.util.List;

public class AdapterDomisili extends RecyclerView.Adapter<AdapterDomisili.ViewHolder> {

        Context context;
        List<ModelDomisili> domisiliList;
        /**
         * Null until click is called. onBindViewHolder's tap handler calls it without a check, so
         * click must be set before a row can be tapped.
         */
        actionClick clickListener;

    public AdapterDomisili(Context context, List<ModelDomisili> domisiliList) {
        this.context = context;
        this.domisiliList = domisiliList;
    }

    public void click(actionClick clickListener){
        this.clickListener = clickListener;
    }


    @Override
    public int getItemCount() {
        return domisiliList.size();
    }

    public ModelDomisili getItem(int position) {
        // Reads from the current list, so after setFilterList a position refers to the filtered
        // list, not the one given to the constructor.
        return domisiliList.get(position);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setFilterList(ArrayList<ModelDomisili>filterList){
        // The reference is replaced, not copied, so later changes the caller makes to filterList
        // show up here after the next redraw.
        this.domisiliList = filterList;
        notifyDataSetChanged();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull AdapterDomisili.ViewHolder holder, int position) {
        holder.domisliText.setText(domisiliList.get(position).getDomisili());
        // The position is captured at bind time. It stays in step with the data because
        // setFilterList redraws every row through notifyDataSetChanged.
        holder.itemView.setOnClickListener(view -> clickListener.clickAction(view,position));

    }

    @NonNull
    @Override
    public AdapterDomisili.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        view = LayoutInflater.from(context).inflate(R.layout.layout_list_domisili,parent,false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView domisliText;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            domisliText = itemView.findViewById(R.id.txtDomisili);

        }
    }

    public interface  actionClick{
        void clickAction(View view,int pos);
    }

}
