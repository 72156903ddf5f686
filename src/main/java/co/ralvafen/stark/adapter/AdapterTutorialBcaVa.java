/*
 * Lists ModelMenu entries as numbered tutorial steps, showing each entry's id as the step number
 * and its title, parsed as HTML, as the description. Entries come either by replacing the list
 * with setModelMenuList or by appending one at a time with reCreate, which refreshes all rows.
 */
package co.ralvafen.stark.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import co.ralvafen.stark.R;
import co.ralvafen.stark.model.ModelMenu;

import java.util.ArrayList;
import java.util.List;

public class AdapterTutorialBcaVa extends RecyclerView.Adapter<AdapterTutorialBcaVa.ViewHolder> {
    Context context;
    List<ModelMenu> menuList;

    public AdapterTutorialBcaVa(Context context) {
        this.context = context;
        // Starting with an empty list lets getItemCount and reCreate work before any list has been
        // set.
        menuList = new ArrayList<>();
    }

    public List<ModelMenu> getModelMenuList() {
        return menuList;
    }

    /**
     * The argument must be non-null, since getItemCount reads its size without a check, and the
     * caller must notify the adapter after replacing the list.
     */
    public void setModelMenuList(List<ModelMenu> menuList) {
        this.menuList = menuList;
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView numberText, descText;
        View lineView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            numberText = itemView.findViewById(R.id.txtNumberTutorialVa);
            lineView = itemView.findViewById(R.id.viewLineVa);
            descText = itemView.findViewById(R.id.txtDescTutorialVa);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_item_tutorailbca_va, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The step number is the entry's id, not its position, so ids 3, 7, 9 show as 3, 7, 9 in
        // list order.
        holder.numberText.setText(String.valueOf(menuList.get(position).getId()));
        // HTML markup in the title is rendered as styled text instead of being shown as literal
        // tags.
        holder.descText.setText(Html.fromHtml(menuList.get(position).getTitle()));
    }

    @Override
    public int getItemCount() {
        return menuList.size();
    }

    /**
     * Appends to the current list, which must be mutable, then redraws every row.
     */
    public void reCreate(ModelMenu modelMenu) {
        menuList.add(modelMenu);
        notifyDataSetChanged();

    }


}
