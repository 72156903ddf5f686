/*
 * Shows banner images in a RecyclerView, loading each with Glide and falling back to a no-image
 * drawable while loading or on error. The banner at the isSelect position gets larger image
 * dimensions than the rest. A tap sends an Adjust tracking event carrying the banner id and then
 * calls the registered clickAction, both only when a listener is set.
 */
package co.ralvafen.stark.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import co.ralvafen.stark.R;
import co.ralvafen.stark.model.modelbanner.BannersItem;
import co.ralvafen.stark.util.adjustTracking.AdjustToken;
import co.ralvafen.stark.util.adjustTracking.RalvafenAdjustTracking;

import com.bumptech.glide.Glide;

import java.util.List;

public class BannerAdapterNew extends RecyclerView.Adapter<BannerAdapterNew.ViewHolder> {

    private List<BannersItem> bannerList;
    Context context;
    private clickAction clickAction;
    private int isSelect=0;

    public BannerAdapterNew(Context context) {
        this.context = context;
    }

    public void actionClick(co.ralvafen.stark.adapter.BannerAdapterNew.clickAction clickAction) {
        this.clickAction = clickAction;
    }

    /**
     * setBannerList must be called before the RecyclerView asks for the count, since bannerList
     * starts out null and is dereferenced here.
     */
    @Override
    public int getItemCount() {
        return bannerList.size();
    }

    public void setBannerList(List<BannersItem> bannerList) {
        this.bannerList = bannerList;
    }

    /**
     * Only stores the selected position; views already bound keep their size until they are
     * rebound.
     */
    public void setIsSelect(int isSelect) {
        this.isSelect = isSelect;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        final BannersItem data = bannerList.get(position);
        Glide.with(context)
                .load(data.getBannerImage())
                .placeholder(R.drawable.no_image_png)
                .error(R.drawable.no_image_png)
                .into(holder.bannerImage);

        // The tracking event is built on each tap with the banner id turned into a string, and it
        // is sent before the callback runs.
        holder.itemView.setOnClickListener(v -> {
            if (clickAction != null){
                RalvafenAdjustTracking ralvafenAdjustTracking = new RalvafenAdjustTracking("banner_id", data.getBannerId()+"");
                ralvafenAdjustTracking.putEventAdjustTracker(AdjustToken.MAIN_BANNER_CLICK);
                clickAction.detailClick(position, v, data);
            }
        });
        // The selected banner is shown larger than the others
        if (isSelect == position) {
            // LayoutParams sizes are in pixels, so the selected banner is 550 by 500 and the
            // others 400 by 300 regardless of screen density. Width and height are set in both
            // branches, so a reused holder never keeps the other size.
            holder.bannerImage.getLayoutParams().width = 550;
            holder.bannerImage.getLayoutParams().height = 500;
        } else {
            holder.bannerImage.getLayoutParams().width = 400;
            holder.bannerImage.getLayoutParams().height = 300;
        }

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.fragment_image, parent, false);
        return new ViewHolder(view);
    }

    public interface clickAction {
        void detailClick(int position , View view, BannersItem bannersItem);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView bannerImage;
        CardView bannerCard;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            bannerImage = itemView.findViewById(R.id.image);
            bannerCard = itemView.findViewById(R.id.cardBanner);
        }
    }
}
