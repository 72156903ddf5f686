/*
 * Renders a list of ModelMenu rows in one of three layouts picked by two flags, and reports row
 * taps to a registered clickItem callback. onCreateViewHolder chooses the layout from isShareIcon
 * first, then isFaqReferal, otherwise the default menu layout. onBindViewHolder then fills the
 * holder according to its class. Both flags must be set before the first holders are created,
 * because existing holders keep the layout they were inflated with. With isFaqReferal on, holders
 * are ViewHolderTryPremium, which also show a secondary title, and no click listener is attached.
 */
package co.ralvafen.stark.adapter;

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
import co.ralvafen.stark.model.ModelMenu;

import java.util.List;

public class AdapterAddMenu extends RecyclerView.Adapter<RecyclerView.ViewHolder>{


    Context context;
    private List<ModelMenu> modelMenuList;
    /**
     * Stays null until clickAction is called, so taps before then are ignored.
     */
    private clickItem clickItem;
    private static final int Type1=1;
    private static final int Type2=2;
    /**
     * Checked before isFaqReferal in onCreateViewHolder, so when both are true the share-icon
     * layout wins.
     */
    private boolean isShareIcon;
    /**
     * Besides choosing the FAQ layout, this also stops binding from attaching row click listeners.
     */
    private boolean isFaqReferal;


    public AdapterAddMenu(Context context, List<ModelMenu> modelMenuList) {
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
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ModelMenu modelMenu = modelMenuList.get(position);
        if(holder instanceof ViewHolder){
            ViewHolder viewHolder = (ViewHolder) holder;

            // Any non-zero color value switches the title to the red resource; the value itself is
            // not used as a color.
            if(modelMenu.getColor()!=0){
                viewHolder.title.setTextColor(ContextCompat.getColor(context, R.color.red));
            }
            viewHolder.title.setText(modelMenu.getTitle());
            viewHolder.image.setImageResource(modelMenu.getImage());

            if(!isFaqReferal){
                // The lambda captures the position and model as they were at bind time, and those
                // are what the callback receives.
                holder.itemView.setOnClickListener(view -> {
                    if(clickItem!=null){
                        clickItem.actionClick(position,modelMenu);
                    }
                });
            }

        } else if(holder instanceof ViewHolderTryPremium){
            ViewHolderTryPremium viewHolder = (ViewHolderTryPremium) holder;

            if(modelMenu.getColor()!=0){
                viewHolder.title.setTextColor(ContextCompat.getColor(context, R.color.red));
            }

            viewHolder.title.setText(modelMenu.getTitle());
            // titleTryPremium is made visible and filled only in this branch.
            viewHolder.titleTryPremium.setVisibility(View.VISIBLE);
            viewHolder.titleTryPremium.setText(modelMenu.getTitleTryPremium());
            viewHolder.image.setImageResource(modelMenu.getImage());

            if(!isFaqReferal){
                holder.itemView.setOnClickListener(view -> {
                    if(clickItem!=null){
                        clickItem.actionClick(position,modelMenu);
                    }
                });
            }


        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view;

        // viewType is not read here; the flags alone decide the layout, so every row created while
        // a flag is set shares that layout.
        if(isShareIcon){
            view = LayoutInflater.from(context).inflate(R.layout.layout_item_icon_sosmed,parent,false);
            return new AdapterAddMenu.ViewHolder(view);
        } else if(isFaqReferal){
            view = LayoutInflater.from(context).inflate(R.layout.layout_referal_faq,parent,false);
            // The FAQ layout is the only one that produces a ViewHolderTryPremium.
            return new AdapterAddMenu.ViewHolderTryPremium(view);

        }
        else{
            view = LayoutInflater.from(context).inflate(R.layout.layout_item_menu,parent,false);
            return new AdapterAddMenu.ViewHolder(view);
        }

    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView image;
        TextView title;
        TextView titleTryPremium;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.imgMenu);
            title = itemView.findViewById(R.id.textMenu);
            titleTryPremium = itemView.findViewById(R.id.txtTitleTryPremium);
        }

    }

    public class ViewHolderTryPremium extends RecyclerView.ViewHolder {

        ImageView image;
        TextView title;
        TextView titleTryPremium;

        ViewHolderTryPremium(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.imgMenu);
            title = itemView.findViewById(R.id.textMenu);
            titleTryPremium = itemView.findViewById(R.id.txtTitleTryPremium);
        }
    }


    /**
     * Row-tap callback that receives the bound position and its ModelMenu.
     */
    public interface clickItem{
        void actionClick(int position, ModelMenu modelMenu);
    }

    /**
     * Appends to the caller's list in place and redraws every row, so the list must be mutable; a
     * fixed-size list such as one from Arrays.asList throws UnsupportedOperationException.
     */
    public void reCreate(ModelMenu modelMenu){
        modelMenuList.add(modelMenu);
        notifyDataSetChanged();
    }


    /**
     * Takes effect only for holders created after the call.
     */
    public void setShareIcon(boolean shareIcon) {
        isShareIcon = shareIcon;
    }

    public void setFaqReferal(boolean faqReferal) {
        isFaqReferal = faqReferal;
    }
}
