/*
 * Shows a list of virtual-account payment options as rows with a title and an icon, each taken
 * from a ModelMenu. Items are added one at a time with reCreate, and a tap passes the row position
 * to an OnClickItemChapter listener if one is set. getItemCount reads the list size directly, so
 * the list given to setModelMenuList must not be null.
 */
package co.ralvafen.stark.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import co.ralvafen.stark.R;
import co.ralvafen.stark.listener.OnClickItemChapter;
import co.ralvafen.stark.model.ModelMenu;

import java.util.ArrayList;
import java.util.List;

public class AdapterListVirtualAccount extends RecyclerView.Adapter<AdapterListVirtualAccount.ViewHolder> {
    private List<ModelMenu> modelMenuList;
    private Context context;
    OnClickItemChapter clickListener;

    public AdapterListVirtualAccount(Context context) {
        this.context = context;
        modelMenuList = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return modelMenuList.size();
    }

    public List<ModelMenu> getModelMenuList() {
        return modelMenuList;
    }

    public OnClickItemChapter getOnClickItemChapter() {
        return clickListener;
    }

    /**
     * Appends one menu and rebinds every row with notifyDataSetChanged.
     */
    public void reCreate(ModelMenu menu){
        modelMenuList.add(menu);
        notifyDataSetChanged();
    }

    /**
     * Only swaps the reference; no change notification is sent here.
     */
    public void setModelMenuList(List<ModelMenu> modelMenuList) {
        this.modelMenuList = modelMenuList;
    }

    public void setOnClickItemChapter(OnClickItemChapter onClickItemChapter) {
        this.clickListener = onClickItemChapter;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ModelMenu modelMenu = modelMenuList.get(position);
        holder.titleText.setText(modelMenu.getTitle());
        // getImage() is used as a drawable resource id.
        holder.iconImage.setImageResource(modelMenu.getImage());

        // Only the position is passed on, so the listener must look up the ModelMenu itself, for
        // example through getModelMenuList().
        holder.itemView.setOnClickListener(v -> {
            if (clickListener != null){
                clickListener.OnClick(position);
            }
        });

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_item_listvirtualaccount, parent, false);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView titleText;
        ImageView iconImage;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.textVa);
            iconImage = itemView.findViewById(R.id.imgVa);
        }
    }
}
