/*
 * Displays StoriesItem entries as rows with a title and a front image drawn with rounded corners.
 * The list comes from setStoriesItemList and the OnClickStories listener from setListener. A row
 * tap first records a stories-click event with Adjust, carrying the current datetime and the
 * story's name. It then passes the position and the StoriesItem to the listener if one is set.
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
import co.ralvafen.stark.listener.OnClickStories;
import co.ralvafen.stark.model.storieshome.StoriesItem;
import co.ralvafen.stark.util.adjustTracking.AdjustParameter;
import co.ralvafen.stark.util.adjustTracking.RalvafenAdjustTracking;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

public class AdapterStoryHome extends RecyclerView.Adapter<AdapterStoryHome.ViewHolder> {

    private OnClickStories listener;
    Context context;
    /**
     * Stays null until setStoriesItemList is called; getItemCount guards against that, so no bind
     * reads it earlier.
     */
    private List<StoriesItem> storiesItemList;

    public AdapterStoryHome(Context context) {
        this.context = context;
    }

    public OnClickStories getListener() {
        return listener;
    }

    public void setListener(OnClickStories listener) {
        this.listener = listener;
    }

    /**
     * Stores only the reference and does not notify, so the caller must refresh the adapter after
     * setting a new list.
     */
    public void setStoriesItemList(List<StoriesItem> storiesItemList) {
        this.storiesItemList = storiesItemList;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView storyImage;
        TextView titleText;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            storyImage = itemView.findViewById(R.id.imgStori);
            titleText = itemView.findViewById(R.id.titleStori);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_stori_home, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // The item is captured in the click lambda below, so a tap reports the story bound at this
        // bind.
        final StoriesItem story = storiesItemList.get(position);
        holder.titleText.setText(story.getName());

        // The corner radius comes from the radius dimension resource, which getDimension converts
        // to pixels and the cast truncates, e.g. 8.75 px becomes 8.
        Glide.with(context)
                .load(story.getFrontImages())
                .apply(new RequestOptions()
                        .transform(new RoundedCorners((int) holder.itemView.getContext().getResources().getDimension(R.dimen.radius))))
                .into(holder.storyImage);
        // Tracking runs before the listener check and does not depend on it, so every tap is
        // recorded even when no listener is set.
        holder.itemView.setOnClickListener(v -> {
            //Event Tracker
            ArrayList<AdjustParameter> listParameter = new ArrayList<>();
            listParameter.add(new AdjustParameter(AdjustParemeterKey.INSTANCE.getDatetime(), DateTime.Companion.getDateTimeNow()));
            listParameter.add(new AdjustParameter(AdjustParemeterKey.INSTANCE.getStory_name(), story.getName()));
            new RalvafenAdjustTracking(listParameter).putEventAdjustTracker(AdjustEventKey.INSTANCE.getStoriesClick());

            if (listener != null) {
                listener.OnClick(position, story);
            }


        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so rows are only bound once a list has been supplied.
        return (storiesItemList == null) ? 0 : storiesItemList.size();
    }


}
