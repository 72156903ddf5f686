/*
 * Renders ModelMenuQuotes entries as rows with an image and a title. The public isColor flag
 * chooses the title color: black when set, white otherwise. The list is given at construction and
 * grown with reCreate, which appends one entry and refreshes every row. Row taps are passed, with
 * the position and the bound entry, to the click callback registered through clickDetail.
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
import co.ralvafen.stark.model.ModelMenuQuotes;

import com.bumptech.glide.Glide;

import java.util.List;

public class AdapterQuotes extends RecyclerView.Adapter<AdapterQuotes.ViewHolder> {

    Context context;
    /**
     * Read only in onBindViewHolder, so after setColor the rows must be refreshed for the new
     * color to show.
     */
    public boolean isColor = false;
    private List<ModelMenuQuotes> menuQuotesList;
    private click detailclick;

    /**
     * The list must be non-null, since getItemCount calls size on it directly, and it must be
     * mutable because reCreate adds to it.
     */
    public AdapterQuotes(Context context, List<ModelMenuQuotes> menuQuotesList) {
        this.context = context;
        this.menuQuotesList = menuQuotesList;
    }

    public void clickDetail(click detail) {
        detailclick = detail;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView quoteImage;
        TextView titleText;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.txtTitleQuotes);
            quoteImage = itemView.findViewById(R.id.imgQuotes);
        }
    }

    /**
     * Appends to the same list passed to the constructor, so the caller's list grows too, then
     * redraws all rows instead of notifying a single insertion.
     */
    public void reCreate(ModelMenuQuotes menuQuotes) {
        menuQuotesList.add(menuQuotes);
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_menu_quotes, parent, false);
        return new ViewHolder(view);
    }

    public void setColor(boolean color) {
        isColor = color;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        ModelMenuQuotes modelMenuQuotes = menuQuotesList.get(position);
        // The same no_image_png drawable serves as placeholder while loading and as fallback when
        // loading fails.
        Glide.with(context).load(modelMenuQuotes.getImage())
                .error(R.drawable.no_image_png)
                .placeholder(R.drawable.no_image_png)
                .into(holder.quoteImage);
        holder.titleText.setText(modelMenuQuotes.getTitle());
        // Setting the color in both branches keeps a recycled row from showing the color of its
        // previous binding.
        if (isColor) {
            holder.titleText.setText(modelMenuQuotes.getTitle());
            holder.titleText.setTextColor(ContextCompat.getColor(context, R.color.black));
        } else {
            holder.titleText.setText(modelMenuQuotes.getTitle());
            holder.titleText.setTextColor(ContextCompat.getColor(context, R.color.white));
        }

        // The callback is looked up at tap time, so registering it after rows are bound still
        // takes effect.
        holder.itemView.setOnClickListener(v -> {
            if (detailclick != null) {
                detailclick.actionClick(position, modelMenuQuotes);
            }
        });


    }

    @Override
    public int getItemCount() {
        return menuQuotesList.size();
    }

    /**
     * Callback for row taps; it receives both the position and the entry, so the receiver does not
     * need to look the entry up again.
     */
    public interface click {
        void actionClick(int position, ModelMenuQuotes modelMenuQuotes);
    }
}
