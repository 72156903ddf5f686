/*
 * Shows book categories as rows with a rounded cover image, the category name and a book count.
 * Each bind builds the cover address from the category's url value, loads it with Glide, fills the
 * texts and sets a click handler. That handler first informs the OnItemClick listener, then
 * records a genre-click tracking event with the current time and the category name. The list and
 * listener are plain fields set by callers, and setList does not notify the RecyclerView.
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
import co.ralvafen.stark.constants.DateTime;
import co.ralvafen.stark.constants.adjust.AdjustEventKey;
import co.ralvafen.stark.constants.adjust.AdjustParemeterKey;
import co.ralvafen.stark.listener.OnItemClick;
import co.ralvafen.stark.model.Category;
import co.ralvafen.stark.util.adjustTracking.AdjustParameter;
import co.ralvafen.stark.util.adjustTracking.RalvafenAdjustTracking;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * May be null, in which case getItemCount reports zero rows.
     */
    private List<Category> mList;
    private Context mContext;
    private OnItemClick listener;

    public CategoryAdapter(List<Category> mList, Context mContext) {
        this.mList = mList;
        this.mContext = mContext;
    }


    @Override
    public int getItemCount() {
        if (mList== null) return 0;
        else return mList.size();
    }

    public List<Category> getList() {
        return mList;
    }

    public OnItemClick getListener() {
        return listener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ViewHolder){
            ViewHolder viewHolder = (ViewHolder) holder;
            Category dataModel = mList.get(position);
            // The category's url value fills the single placeholder of a fixed image address
            // pattern, giving one .jpg path per category.
            String url = String.format("https://cdn.bookapp.example/book_category/%1$s.jpg", dataModel.getCategoryUrl());
            // Shows the placeholder drawable while loading. The corner radius comes from the
            // radius dimension in pixels, truncated to an int.
            Glide.with(holder.itemView.getContext())
                    .load(url)
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.image_placeholder)
                            .transform(new RoundedCorners((int)holder.itemView.getContext().getResources().getDimension(R.dimen.radius))))
                    .into(viewHolder.coverImage);

            viewHolder.titleText.setText(dataModel.getCategoryName());
            // The count is followed by the word "Cerita": for example, 12 books gives "12 Cerita
            // ".
            viewHolder.totalText.setText(dataModel.getTotalBook()+" Cerita ");
            // The listener runs first. The tracking event is then logged on every click, even when
            // no listener is set.
            viewHolder.rootView.setOnClickListener(v -> {
                if (listener != null)
                    listener.OnClick(position);
                ArrayList<AdjustParameter> adjustParameters = new ArrayList<>();
                adjustParameters.add(new AdjustParameter(AdjustParemeterKey.INSTANCE.getDatetime(), DateTime.Companion.getDateTimeNow()));
                adjustParameters.add(new AdjustParameter(AdjustParemeterKey.INSTANCE.getCategory(), dataModel.getCategoryName()));
                new RalvafenAdjustTracking(adjustParameters).putEventAdjustTracker(AdjustEventKey.INSTANCE.getGenreClick());
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Every row uses the same layout, so the view type argument is ignored.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.category_item, viewGroup, false);
        return new ViewHolder(v);
    }

    /**
     * Replaces the reference only. The caller must notify the RecyclerView afterwards.
     */
    public void setList(List<Category> mList) {
        this.mList = mList;
    }

    public void setListener(OnItemClick listener) {
        this.listener = listener;
    }

    /**
     * Holds the three views each bind fills. They are looked up once, when the row is created.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        View rootView;
        TextView titleText, totalText;
        ImageView coverImage;
        public ViewHolder(View rootView) {
            super(rootView);
            this.rootView = rootView;
            coverImage = rootView.findViewById(R.id.image);
            titleText = rootView.findViewById(R.id.title);
            totalText = rootView.findViewById(R.id.total);
        }
    }
}
