/*
 * Renders DataItem entries as item_layout_kompetisi cards with a title, a start-to-end date range,
 * a description, a cover loaded by Glide and a status label. Rows come from setDataItemList, and
 * the count is zero until it is called. A tap calls the listener set through clickDetail with the
 * position and item, then sends an Adjust tracking event with the current time and the item's URL.
 * Dates are formatted into shared fields during each bind, which relies on binds running one at a
 * time.
 */
package co.ralvafen.stark.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import co.ralvafen.stark.R;
import co.ralvafen.stark.constants.DateTime;
import co.ralvafen.stark.constants.adjust.AdjustEventKey;
import co.ralvafen.stark.constants.adjust.AdjustParemeterKey;
import co.ralvafen.stark.model.modelkompetisi.DataItem;
import co.ralvafen.stark.util.adjustTracking.AdjustParameter;
import co.ralvafen.stark.util.adjustTracking.RalvafenAdjustTracking;

import com.bumptech.glide.Glide;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AdapterKompetisi extends RecyclerView.Adapter<AdapterKompetisi.ViewHolder> {

    Context context;
    private List<DataItem> dataItemList;
    /**
     * Null until clickDetail is called. Taps made before then do nothing, including the tracking
     * event.
     */
    click clickListener;

    /**
     * These hold the last formatted start and end dates. Each bind clears them before formatting
     * its row's dates.
     */
    private String startDateText;
    private String endDateText;

    public AdapterKompetisi(Context context) {
        this.context = context;

    }

    public void clickDetail(click clickListener){
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return dataItemList == null ? 0 : dataItemList.size();
    }

    public void setDataItemList(List<DataItem> dataItemList) {
        // Does not notify. Call setText or another notify afterwards to redraw.
        this.dataItemList = dataItemList;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setText(String keyword){
        notifyDataSetChanged();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull AdapterKompetisi.ViewHolder holder, int position) {
        DataItem item = dataItemList.get(position);
        holder.titleText.setText(item.getTitle());

        startDateText = null;
        endDateText = null;
        if (item.getStartTime() != null){
            String s = item.getStartTime();
            // Keeps only the yyyy-MM-dd part. A start time shorter than ten characters throws
            // StringIndexOutOfBoundsException.
            s = s.substring(0,10);

            try {
                Locale loc = new Locale("id");
                SimpleDateFormat format = new SimpleDateFormat("dd MMM yy",loc);
                // The "id" locale makes the output month abbreviations Indonesian. The result is
                // day, short month and two-digit year.
                SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM-dd",loc);
                startDateText = format.format(format2.parse(s));
            }catch (ParseException pex){
                pex.printStackTrace();
            }
        }
        if (item.getEndTime() != null){
            String sd = item.getEndTime();
            // Truncated the same way as the start time, so both dates use the same format.
            sd = sd.substring(0,10);
            try {
                Locale loc = new Locale("id");
                SimpleDateFormat format = new SimpleDateFormat("dd MMM yy",loc);
                SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM-dd",loc);
                endDateText = format.format(format2.parse(sd));

                // Logs both formatted dates once the end date is parsed. At that point the start
                // date may still be null.
                Log.d("responTime"," "
                           + startDateText +" "+ endDateText);
            }catch (ParseException pex){
                pex.printStackTrace();
            }
        }
        // A date that is missing or unparsable shows as "null" in its place.
        holder.dateText.setText(startDateText + " s/d " + endDateText);
        holder.descriptionText.setText(item.getDescription());

        // no_image_png shows while the cover loads and stays if the load fails.
        Glide.with(context).load(item.getCover()).placeholder(R.drawable.no_image_png).error(R.drawable.no_image_png).into(holder.coverImage);

        // status must not be null. Only "ongoing", "closed" and "upcoming" set the label; any
        // other value clears it.
        if (item.getStatus().equals("ongoing")){
            holder.coverTitleText.setText("Berlangsung");
            holder.coverTitleText.setBackgroundColor(ContextCompat.getColor(context, R.color.cyan));
        }else if(item.getStatus().equals("closed")){
            holder.coverTitleText.setText("Selesai");
            holder.coverTitleText.setBackgroundColor(ContextCompat.getColor(context, R.color.red));
        } else if(item.getStatus().equals("upcoming")) {
            holder.coverTitleText.setText("Akan datang");
            holder.coverTitleText.setBackgroundColor(ContextCompat.getColor(context,R.color.yellow_light));
        } else {
            holder.coverTitleText.setText("");
            holder.coverTitleText.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));
        }

        holder.itemView.setOnClickListener(view -> {
            if(clickListener != null){
                // The listener runs first and the tracking event is sent after it. Both happen
                // only when a listener is set.
                clickListener.actionClick(position,item);

                //add adjust tracking //blogs home
                ArrayList<AdjustParameter> adjustParameterArrayList = new ArrayList<>();
                // Records the tap time and the item's URL as event parameters, using the Adjust
                // parameter keys.
                adjustParameterArrayList.add(new AdjustParameter(AdjustParemeterKey.INSTANCE.getDatetime(),DateTime.Companion.getDateTimeNow()));
                adjustParameterArrayList.add(new AdjustParameter(AdjustParemeterKey.INSTANCE.getPost_url(),item.getUrl()));
                // Every tap on a card sends the blogs-home event key, whatever the item's status.
                new RalvafenAdjustTracking(adjustParameterArrayList).putEventAdjustTracker(AdjustEventKey.INSTANCE.getBlogsHome());


            }
        });
    }

    @NonNull
    @Override
    public AdapterKompetisi.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        view = LayoutInflater.from(context).inflate(R.layout.item_layout_kompetisi,parent,false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView titleText, dateText, coverTitleText, descriptionText;
        ImageView coverImage;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            titleText = itemView.findViewById(R.id.txtTitleKompetisi);
            coverImage = itemView.findViewById(R.id.imgCover);
            dateText = itemView.findViewById(R.id.txtDateCover);
            coverTitleText = itemView.findViewById(R.id.txtTitleCover);
            descriptionText = itemView.findViewById(R.id.txtDesKompetisi);
        }
    }
    public interface click{
        void actionClick(int pos, DataItem dataItem);
    }
}
