/*
 * Binds a list of ModelMenu entries to rows that each show an icon and a title, and reports row
 * taps through the clickItem interface. onCreateViewHolder inflates the row, and ViewHolder looks
 * up its views once. onBindViewHolder then sets the color, text, image and tap listener for each
 * position. The adapter reads the caller's own list, so reCreate and any outside change to that
 * list appear on the next bind. A listener passed to clickAction works whenever it is set, because
 * each tap reads the field only when it happens.
 */
package co.ralvafen.stark.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import co.ralvafen.stark.R;
import co.ralvafen.stark.model.ModelMenu;

import java.util.List;

/**
 * Single-layout variant: it always inflates layout_item_menu and always attaches the click
 * listener.
 */
public class AdapterActionMenu extends RecyclerView.Adapter<AdapterActionMenu.ViewHolder>{

    Context context;
    /**
     * Held by reference, and getItemCount and onBindViewHolder read it live, so whoever changes it
     * must call a notify method afterwards.
     */
    private List<ModelMenu> modelMenuList;
    private clickItem clickItem;


    public AdapterActionMenu(Context context, List<ModelMenu> modelMenuList) {
        this.context = context;
        this.modelMenuList = modelMenuList;
    }

    public void clickAction(clickItem clickItem){
        this.clickItem = clickItem;
    }

    @Override
    public int getItemCount() {
        return modelMenuList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ModelMenu modelMenu = modelMenuList.get(position);

        // A non-zero color turns the title red. A zero value restores the layout's default text
        // color.
        if(modelMenu.getColor()!=0){
            holder.title.setTextColor(ContextCompat.getColor(context, R.color.red));
        } else {
            holder.title.setTextColor(holder.defaultTitleColor);
        }
        holder.title.setText(modelMenu.getTitle());
        holder.image.setImageResource(modelMenu.getImage());
        // The listener is replaced on every bind. A null clickItem turns taps into no-ops.
        holder.itemView.setOnClickListener(view -> {
            if(clickItem!=null){
                // The position is the one captured at bind time. reCreate rebinds every row, so
                // rows get fresh positions after an add.
                clickItem.actionClick(position,modelMenu);
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent still supplies
        // the layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_item_menu,parent,false);
        return new AdapterActionMenu.ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView image;
        TextView title;
        ColorStateList defaultTitleColor;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.imgMenu);
            title = itemView.findViewById(R.id.textMenu);
            // Captured before any bind changes the color, so a recycled row that showed red can be
            // reset to the layout's own colors.
            defaultTitleColor = title.getTextColors();

        }
    }

    public interface clickItem{
        void actionClick(int position, ModelMenu modelMenu);
    }

    /**
     * Adds to the caller's list rather than a copy, then rebinds everything.
     */
    public void reCreate(ModelMenu modelMenu){
        modelMenuList.add(modelMenu);
        notifyDataSetChanged();
    }
}
