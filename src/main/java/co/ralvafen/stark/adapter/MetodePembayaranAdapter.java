/*
 * Lists payment methods in a RecyclerView, one metode_pembayaran_item row per PaymentMethod
 * showing only its display name. The list is held by reference and changed through setList or
 * addList without notifying the RecyclerView.
 */
package co.ralvafen.stark.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import co.ralvafen.stark.R;
import co.ralvafen.stark.model.PaymentMethod;

import java.util.List;

public class MetodePembayaranAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<PaymentMethod> mList;

    /**
     * Only the list is kept; the context argument is not stored.
     */
    public MetodePembayaranAdapter(List<PaymentMethod> list, Context context) {
        mList = list;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of an exception.
        if (mList == null) {
            return 0;
        }
        return mList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.metode_pembayaran_item, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof ViewHolder) {
            ViewHolder holder = (ViewHolder) viewHolder;
            PaymentMethod data = mList.get(position);

            // Sets text only; the rows have no click handling.
            holder.paymentMethod.setText(data.getDisplayName());

        }
    }


    /**
     * Appends in place, so the list must be non-null and modifiable, and the caller must notify
     * the RecyclerView afterwards.
     */
    public void addList(List<PaymentMethod> list) {
        mList.addAll(list);
    }

    public List<PaymentMethod> getList() {
        return mList;
    }

    public void setList(List<PaymentMethod> list) {
        mList = list;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        View rootView;
        TextView paymentMethod;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            rootView = itemView;

            paymentMethod = rootView.findViewById(R.id.tv_metode_pembayaran);

        }
    }
}
