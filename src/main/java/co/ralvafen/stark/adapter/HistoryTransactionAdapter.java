/*
 * Shows transaction history records in a RecyclerView, one history_transaction_item row per
 * record. onBindViewHolder turns each record's raw fields into display text: it reformats the
 * creation timestamp, maps type and status codes to Indonesian labels and colours the status. The
 * list is held by reference. setList and addList replace or extend it, and getList returns that
 * same list; none of them calls a notify method, so the caller must tell the RecyclerView about
 * changes. Each ViewHolder keeps the status view's original text colours so that every bind can
 * restore them before any status colour is applied.
 */
package co.ralvafen.stark.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import co.ralvafen.stark.R;
import co.ralvafen.stark.model.HistoryTransactionData;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class HistoryTransactionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Shared with callers, because getList hands out this same reference and addList changes it in
     * place. It may be null, and getItemCount then reports zero rows.
     */
    private List<HistoryTransactionData> mList;
    private Context mContext;

    public HistoryTransactionAdapter(List<HistoryTransactionData> list, Context context) {
        mList = list;
        mContext = context;
    }

    @Override
    public int getItemCount() {
        if (mList == null) {
            return 0;
        }
        return mList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.history_transaction_item, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof ViewHolder) {
            ViewHolder holder = (ViewHolder) viewHolder;
            HistoryTransactionData data = mList.get(position);

            // createdAt is parsed in the fixed pattern yyyy-MM-dd HH:mm:ss and shown again as
            // day-abbreviatedMonth-twoDigitYear followed by hours:minutes. Both steps use the
            // device's default locale and time zone.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            SimpleDateFormat formattedDate = new SimpleDateFormat("dd");
            SimpleDateFormat monthDateFmt = new SimpleDateFormat("dd-MMM-yy");
            SimpleDateFormat hmFmt = new SimpleDateFormat("HH:mm");

            Date rightDate = null;
            // A string that does not match the pattern only logs its stack trace; rightDate stays
            // null and the row shows an empty date.
            try {
                rightDate = sdf.parse(data.getCreatedAt());
            } catch (ParseException e) {
                e.printStackTrace();
            }

            if (rightDate != null) {
                holder.monthDate.setText(monthDateFmt.format(rightDate) + ", " + hmFmt.format(rightDate));
            } else {
                holder.monthDate.setText("");
            }

            // A null info leaves the description untouched, so the view keeps whatever text it
            // last held.
            if (data.getInfo() != null) {
                holder.description.setText(data.getInfo());
            }

            // Type codes are matched ignoring case: DEBIT becomes Debit and CREDIT becomes Kredit.
            // Any other code is shown as it arrives, so refund stays refund.
            if (data.getType() != null) {
                if (data.getType().equalsIgnoreCase("DEBIT")) {
                    holder.transaction.setText("Debit");
                } else if (data.getType().equalsIgnoreCase("CREDIT")) {
                    holder.transaction.setText("Kredit");
                } else {
                    holder.transaction.setText(data.getType());
                }
            }

            // Adds a unit, so a credit of 50 shows as 50 Coin.
            if (data.getCredit() != null) {
                holder.credit.setText(data.getCredit() + " Coin");
            }
            // Only SUCCESS and FAILED set a text colour. PENDING, EXPIRED and unknown statuses
            // keep the layout's colour.
            holder.status.setTextColor(holder.statusColors);
            // Status codes are also matched ignoring case. SUCCESS and FAILED map to Berhasil and
            // Gagal, PENDING and EXPIRED to their capitalised words, and anything else appears
            // unchanged.
            if (data.getStatus() != null) {
                if (data.getStatus().equalsIgnoreCase("SUCCESS")) {
                    holder.status.setText("Berhasil");
                    holder.status.setTextColor(ContextCompat.getColor(mContext,R.color.green));
                } else if (data.getStatus().equalsIgnoreCase("FAILED")) {
                    holder.status.setText("Gagal");
                    holder.status.setTextColor(ContextCompat.getColor(mContext,R.color.red));
                } else if (data.getStatus().equalsIgnoreCase("PENDING")) {
                    holder.status.setText("Pending");
                } else if (data.getStatus().equalsIgnoreCase("EXPIRED")) {
                    holder.status.setText("Expired");
                } else {
                    holder.status.setText(data.getStatus());
                }
            }
        }
    }

    /**
     * Appends in place to the current list, which must be non-null and modifiable; no notify call
     * follows.
     */
    public void addList(List<HistoryTransactionData> list) {
        mList.addAll(list);
    }

    public List<HistoryTransactionData> getList() {
        return mList;
    }

    /**
     * Swaps the reference only; the RecyclerView keeps showing the old rows until the caller
     * notifies it.
     */
    public void setList(List<HistoryTransactionData> list) {
        mList = list;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        View rootView;

        TextView date;
        TextView monthDate;
        TextView time;
        TextView transaction;
        TextView credit;
        TextView status;
        ColorStateList statusColors;
        TextView description;
        RelativeLayout titles;

        View dialogView;
        ViewGroup container;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            rootView = itemView;

            date = rootView.findViewById(R.id.tv_date);
            monthDate = rootView.findViewById(R.id.tv_monthDate);
            transaction = rootView.findViewById(R.id.tv_transaction);
            credit = rootView.findViewById(R.id.tv_credit);
            status = rootView.findViewById(R.id.tv_status);
            // Read right after lookup, before any bind recolours the view, so it holds the
            // layout's own colours that onBindViewHolder restores on each reuse.
            statusColors = status.getTextColors();
            time = rootView.findViewById(R.id.tv_time);

            titles = rootView.findViewById(R.id.rl_titles);

            description = rootView.findViewById(R.id.txtDesc);

            container = rootView.findViewById(android.R.id.content);
            dialogView = LayoutInflater.from(rootView.getContext()).inflate(R.layout.dialog_riwayat_saldo, container, false);
        }
    }
}
