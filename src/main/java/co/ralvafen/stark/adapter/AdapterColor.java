/*
 * Shows color swatches, tinting each item's image with the color resource of its ModelColor. Taps
 * are reported to an onClick callback set through actionClick, which receives the position, the
 * tapped view and the model.
 */
package co.ralvafen.stark.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import co.ralvafen.stark.R;
import co.ralvafen.stark.model.ModelColor;

import java.util.List;

public class AdapterColor extends RecyclerView.Adapter<AdapterColor.ViewHolder>{

    Context context;
    private List<ModelColor> colorList;
    onClick listener;

    public AdapterColor(Context context, List<ModelColor> colorList) {
        this.context = context;
        this.colorList = colorList;
    }

    public void actionClick(onClick listener){
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return colorList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int i) {
        ModelColor color = colorList.get(i);
        // getColor must return a color resource id, since ContextCompat.getColor resolves it
        // against the context and throws Resources.NotFoundException for an id that is not one.
        holder.colorImage.setColorFilter(ContextCompat.getColor(context,colorList.get(i).getColor()));
        // Taps before actionClick is called are ignored; the callback also receives the tapped
        // item view.
        holder.itemView.setOnClickListener(view -> {
            if(listener!=null) {
                listener.clickAction(i,view,color);
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_item_color,viewGroup,false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        ImageView colorImage;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            colorImage = itemView.findViewById(R.id.imgColor);
        }
    }

    /**
     * Row-tap callback; position is the one captured at bind time.
     */
    public interface onClick{
        void clickAction(int position, View v, ModelColor modelColor);
    }
}
