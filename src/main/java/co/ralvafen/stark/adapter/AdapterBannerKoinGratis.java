/*
 * Loads each image address from the list into a single-image layout through Glide. The same
 * fallback drawable shows while an image loads and when it fails. The list is supplied through
 * setImageUrlList, which stores the reference without notifying, so the caller must set it before
 * attaching the adapter or notify afterwards.
 */
package co.ralvafen.stark.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import co.ralvafen.stark.R;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Shows one image per string in imageUrlList, each loaded with Glide.
 */
public class AdapterBannerKoinGratis extends RecyclerView.Adapter<AdapterBannerKoinGratis.ViewHolder> {

    Context context;
    private List<String> imageUrlList;

    public AdapterBannerKoinGratis(Context context) {
        this.context = context;
    }

    public List<String> getImageUrlList() {
        return imageUrlList;
    }

    /**
     * setImageUrlList must be called before the adapter is attached, because a null list throws
     * here.
     */
    @Override
    public int getItemCount() {
        return imageUrlList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // no_image_png is both the placeholder and the error image, so a failed load looks the
        // same as one still in progress.
        Glide.with(context)
                .load(imageUrlList.get(position))
                .placeholder(R.drawable.no_image_png)
                .error(R.drawable.no_image_png)
                .into(holder.image);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the constructor's context rather than the parent's.
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_image,parent,false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        ImageView image;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
        }
    }

    /**
     * Stores the reference only; no notify call is made.
     */
    public void setImageUrlList(List<String> imageUrlList) {
        this.imageUrlList = imageUrlList;
    }
}
