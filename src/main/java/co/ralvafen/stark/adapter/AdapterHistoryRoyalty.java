/*
 * Lists DataItemRoyalty records as history_transaction_item rows showing the creation time, the
 * transaction direction, a coin amount, a fixed success status and the note. The list starts empty
 * so the adapter can be attached before data arrives. setDataItemRoyaltyList replaces that list
 * without notifying, so the caller refreshes the view. getDataItemRoyaltyList returns the live
 * list, so appending to it and then notifying adds rows.
 */
package co.ralvafen.stark.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import co.ralvafen.stark.R;
import co.ralvafen.stark.model.historyroyalti.DataItemRoyalty;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AdapterHistoryRoyalty extends RecyclerView.Adapter<AdapterHistoryRoyalty.ViewHolder> {

    Context context;
    List<DataItemRoyalty> royaltyList;

    public AdapterHistoryRoyalty(Context context) {
        this.context = context;
        royaltyList = new ArrayList<>();
    }

    public List<DataItemRoyalty> getDataItemRoyaltyList() {
        return royaltyList;
    }

    @Override
    public int getItemCount() {
        // A null list passed to the setter yields zero rows instead of throwing.
        return royaltyList == null ? 0 : royaltyList.size();
    }

    public void setDataItemRoyaltyList(List<DataItemRoyalty> dataItemRoyaltyList) {
        // Stores the given list as is. Later changes the caller makes to it appear after the next
        // notify.
        royaltyList = dataItemRoyaltyList;
    }

    @SuppressLint("SimpleDateFormat")
    @Override
    public void onBindViewHolder(@NonNull AdapterHistoryRoyalty.ViewHolder holder, int position) {
        DataItemRoyalty item = royaltyList.get(position);
        // Timestamps must match yyyy-MM-dd HH:mm:ss. No locale or time zone is given, so the
        // device defaults are used for parsing and output.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat formatter_date = new SimpleDateFormat("dd");
        SimpleDateFormat formatter_month = new SimpleDateFormat("dd-MMM-yy");
        // HH is the 24-hour field, so 13:05 is shown as 13:05.
        SimpleDateFormat time = new SimpleDateFormat("HH:mm");

        // date1 stays null when parsing fails, so the raw timestamp string is shown instead. A
        // null timestamp is not handled, because only ParseException is caught.
        Date date1 = null;
        try {
            date1 = format.parse(item.getRowCreatedTimestamp());
        } catch (ParseException pex) {
            pex.printStackTrace();
        }
        if (date1 != null) {
            // A record created at 13:05 shows its dd-MMM-yy date followed by ", 13:05".
            holder.monthDateText.setText(formatter_month.format(date1) + ", " + time.format(date1));
        } else {
            holder.monthDateText.setText(item.getRowCreatedTimestamp());
        }
        // Type 0 is outgoing ("Keluar") and type 1 is incoming ("Masuk"). Any other type clears
        // the text.
        if (item.getType() == 0) {
            holder.transactionText.setText("Keluar");
        } else if (item.getType() == 1) {
            holder.transactionText.setText("Masuk");
        } else {
            holder.transactionText.setText("");
        }
        // An amount of 50 shows as "50 Coin".
        holder.creditText.setText(item.getAmount() + " Coin");
        // The status label does not depend on the item. Every row reads "Berhasil" in green.
        holder.statusText.setText("Berhasil");
        holder.statusText.setTextColor(ContextCompat.getColor(context, R.color.green));
        holder.descText.setText(item.getNote());
    }

    @NonNull
    @Override
    public AdapterHistoryRoyalty.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        view = LayoutInflater.from(context).inflate(R.layout.history_transaction_item,parent,false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView dateText, monthDateText, transactionText, creditText, statusText, timeText, descText;
        RelativeLayout titleLayout;
        View dialogView;
        ViewGroup contentView;
        View rootView;

        public ViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            dateText = itemView.findViewById(R.id.tv_date);
            monthDateText = itemView.findViewById(R.id.tv_monthDate);
            transactionText = itemView.findViewById(R.id.tv_transaction);
            creditText = itemView.findViewById(R.id.tv_credit);
            statusText = itemView.findViewById(R.id.tv_status);
            timeText = itemView.findViewById(R.id.tv_time);
            titleLayout = itemView.findViewById(R.id.rl_titles);
            descText = itemView.findViewById(R.id.txtDesc);
            contentView = itemView.findViewById(android.R.id.content);
            // Inflated once per holder and left unattached, because attachToRoot is false. Binding
            // does not use it.
            dialogView = LayoutInflater.from(itemView.getContext()).inflate(R.layout.dialog_riwayat_saldo,contentView,false);
        }
    }

}
