/*
 * Lists payment methods as a single-choice RadioButton list. getItemViewType derives a type from
 * the row position alone, but onCreateViewHolder inflates the same layout into ViewHolderPulsa for
 * every type. Each bind sets the title, fills the description through validateTextDesc and calls
 * onClickItem. onClickItem installs the tap handler and checks the radio button of the row stored
 * in lastCheckedPosition. A tap stores the new position, expands option sections on the tapped row
 * according to its position, and calls notifyDataSetChanged so the other rows are unchecked and
 * collapsed on rebind.
 */
package co.ralvafen.stark.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import co.ralvafen.stark.R;
import co.ralvafen.stark.model.PaymentMethod;

import java.util.List;

public class AdapterPaymentMethod extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    private List<PaymentMethod> topupDataList;
    /**
     * These type constants are also the positions getItemViewType compares against.
     */
    private static int TYPE_PULSA = 1;
    private static int TYPE_PAYMENT = 2;
    private static int TYPE_VOCHER = 3;
    private static int TYPE_METODE = 4;

    /**
     * The row whose radio button is checked; starting at 0 makes the first row selected before any
     * tap.
     */
    private int lastCheckedPosition = 0;


    /**
     * The list is kept as given and getItemCount reads its size directly, so it must be non-null.
     */
    public AdapterPaymentMethod(Context context, List<PaymentMethod> topupDataList) {
        this.context = context;
        this.topupDataList = topupDataList;
    }

    /**
     * The only holder onCreateViewHolder creates; phoneLayout and pulsaOptionLayout are the extra
     * sections onClickItem expands or collapses.
     */
    public class ViewHolderPulsa extends RecyclerView.ViewHolder {
        TextView title;
        TextView description;
        RadioButton radioButton;
        LinearLayout phoneLayout;
        LinearLayout pulsaOptionLayout;

        public ViewHolderPulsa(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.txtTitleMethod);
            description = itemView.findViewById(R.id.txtDescMethod);
            radioButton = itemView.findViewById(R.id.radioButton);
            phoneLayout = itemView.findViewById(R.id.ll_phone);
            pulsaOptionLayout = itemView.findViewById(R.id.ll_pulsaoption);
        }
    }

    public class ViewHolderPaymentMehtod extends RecyclerView.ViewHolder {
        TextView title;
        TextView description;
        RadioButton radioButton;
        LinearLayout phoneLayout;
        LinearLayout pulsaOptionLayout;

        public ViewHolderPaymentMehtod(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.txtTitleMethod);
            description = itemView.findViewById(R.id.txtDescMethod);
            radioButton = itemView.findViewById(R.id.radioButton);
            phoneLayout = itemView.findViewById(R.id.ll_phone);
            pulsaOptionLayout = itemView.findViewById(R.id.ll_pulsaoption);
        }
    }

    public class ViewHolderVocher extends RecyclerView.ViewHolder {
        TextView title;
        TextView description;
        RadioButton radioButton;
        LinearLayout phoneLayout;
        LinearLayout pulsaOptionLayout;

        public ViewHolderVocher(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.txtTitleMethod);
            description = itemView.findViewById(R.id.txtDescMethod);
            radioButton = itemView.findViewById(R.id.radioButton);
            phoneLayout = itemView.findViewById(R.id.ll_phone);
            pulsaOptionLayout = itemView.findViewById(R.id.ll_pulsaoption);
        }
    }

    public class ViewHolderTransfer extends RecyclerView.ViewHolder {
        TextView title;
        TextView description;
        RadioButton radioButton;
        LinearLayout phoneLayout;
        LinearLayout pulsaOptionLayout;

        public ViewHolderTransfer(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.txtTitleMethod);
            description = itemView.findViewById(R.id.txtDescMethod);
            radioButton = itemView.findViewById(R.id.radioButton);
            phoneLayout = itemView.findViewById(R.id.ll_phone);
            pulsaOptionLayout = itemView.findViewById(R.id.ll_pulsaoption);
        }
    }

    @Override
    public int getItemCount() {
        return topupDataList.size();
    }

    /**
     * Maps position straight to type: position 1 gives TYPE_PULSA, 2 gives TYPE_PAYMENT, 3 gives
     * TYPE_VOCHER, and 0 or anything from 4 up gives TYPE_METODE. The PaymentMethod at that
     * position is not consulted.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == TYPE_PULSA) {
            return TYPE_PULSA;
        } else if (position == TYPE_PAYMENT) {
            return TYPE_PAYMENT;
        } else if (position == TYPE_VOCHER) {
            return TYPE_VOCHER;
        }
        return TYPE_METODE;
    }

    /**
     * Every branch inflates layout_payment_method into a ViewHolderPulsa, so the type has no
     * effect on the views created.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_PULSA) {
            View view = LayoutInflater.from(context).inflate(R.layout.layout_payment_method, parent, false);
            return new ViewHolderPulsa(view);
        } else if (viewType == TYPE_PAYMENT) {
            View view = LayoutInflater.from(context).inflate(R.layout.layout_payment_method, parent, false);
            return new ViewHolderPulsa(view);
        } else if (viewType == TYPE_VOCHER) {
            View view = LayoutInflater.from(context).inflate(R.layout.layout_payment_method, parent, false);
            return new ViewHolderPulsa(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.layout_payment_method, parent, false);
            return new ViewHolderPulsa(view);
        }
    }

    /**
     * All four branches perform the same steps; the cast to ViewHolderPulsa holds because
     * onCreateViewHolder creates only that class.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PaymentMethod paymentMethod = topupDataList.get(position);
        if (getItemViewType(position) == TYPE_PULSA) {
            ViewHolderPulsa holderPulsa = (ViewHolderPulsa) holder;
            holderPulsa.title.setText(paymentMethod.getDisplayName());
            validateTextDesc(paymentMethod, holderPulsa);

            onClickItem(holderPulsa, position);
        } else if (getItemViewType(position) == TYPE_PAYMENT) {
            ViewHolderPulsa holderPulsa = (ViewHolderPulsa) holder;
            holderPulsa.title.setText(paymentMethod.getDisplayName());
            validateTextDesc(paymentMethod, holderPulsa);

            onClickItem(holderPulsa, position);
        } else if (getItemViewType(position) == TYPE_VOCHER) {
            ViewHolderPulsa holderPulsa = (ViewHolderPulsa) holder;
            holderPulsa.title.setText(paymentMethod.getDisplayName());
            validateTextDesc(paymentMethod, holderPulsa);

            onClickItem(holderPulsa, position);
        } else {
            ViewHolderPulsa holderPulsa = (ViewHolderPulsa) holder;
            holderPulsa.title.setText(paymentMethod.getDisplayName());
            validateTextDesc(paymentMethod, holderPulsa);

            onClickItem(holderPulsa, position);
        }
    }

    /**
     * Checks run in a fixed order: id "1" first, then codeName "Indomaret", then display names,
     * and the first match wins. getId must be non-null, and getCodeName must be too when the id is
     * not "1", since equals is called on them. When nothing matches, the description is left
     * untouched, so a recycled row keeps the text it showed before.
     */
    private void validateTextDesc(PaymentMethod paymentMethod, ViewHolderPulsa holderPulsa) {
        if (paymentMethod.getId().equals("1")) {
            holderPulsa.description.setText("Bayar dengan Kartu Visa, Mastercard, nJCB, ATM Bersama, Prima, atau Alto");
        } else if (paymentMethod.getCodeName().equals("Indomaret")) {
            holderPulsa.description.setText("Bayar lewat pembayaran melaului\nIndomaret");

        } else if (paymentMethod.getDisplayName().equals("Voucer")) {
            holderPulsa.description.setText("Top Up menggunakan Voucher");
        } else if (paymentMethod.getDisplayName().equals("Pulsa")) {
            holderPulsa.description.setText("Bayar dengan pulsa Telkomsel, Indosat,\nTri, atau XL");
        } else if (paymentMethod.getDisplayName().equals("OVO")) {
            holderPulsa.description.setText("Bayar dengan saldo Ovo");
        } else if (paymentMethod.getDisplayName().equals("DANA")) {
            holderPulsa.description.setText("Bayar dengan saldo Dana");
        } else if (paymentMethod.getDisplayName().equals("LinkAja")) {
            holderPulsa.description.setText("Bayar dengan saldo Linkaja");
        }
    }

    /**
     * Installs the tap handler for a row, then sets its radio state from lastCheckedPosition.
     */
    @SuppressLint("NotifyDataSetChanged")
    private void onClickItem(ViewHolderPulsa holderPulsa, int position) {
        holderPulsa.itemView.setOnClickListener(v -> {
            // notifyDataSetChanged only schedules a rebind, so that rebind runs after
            // lastCheckedPosition is updated below and sees the new selection.
            notifyDataSetChanged();
            lastCheckedPosition = position;
            // Expansion depends on the tapped position: 0 collapses both sections, 1 shows the
            // option section, and 2, 3 or 4 show the phone section. From position 5 up the
            // visibility is left as it was.
            if (lastCheckedPosition == 0) {
                holderPulsa.pulsaOptionLayout.setVisibility(View.GONE);
                holderPulsa.phoneLayout.setVisibility(View.GONE);
            } else if (getItemViewType(position) == TYPE_PULSA) {
                holderPulsa.pulsaOptionLayout.setVisibility(View.VISIBLE);
                holderPulsa.phoneLayout.setVisibility(View.GONE);
            } else if (getItemViewType(position) == TYPE_PAYMENT) {
                holderPulsa.pulsaOptionLayout.setVisibility(View.GONE);
                holderPulsa.phoneLayout.setVisibility(View.VISIBLE);
            } else if (lastCheckedPosition == 3) {
                holderPulsa.pulsaOptionLayout.setVisibility(View.GONE);
                holderPulsa.phoneLayout.setVisibility(View.VISIBLE);
            } else if (lastCheckedPosition == 4) {
                holderPulsa.pulsaOptionLayout.setVisibility(View.GONE);
                holderPulsa.phoneLayout.setVisibility(View.VISIBLE);
            }

        });
        // Unselected rows are unchecked and collapsed, while the selected row keeps the section
        // visibility set by its last tap. For example, tapping row 2 checks it and leaves its
        // phone section open, while row 0 is unchecked and collapsed on rebind.
        if (lastCheckedPosition == position) {
            holderPulsa.radioButton.setChecked(true);
        } else {
            holderPulsa.radioButton.setChecked(false);
            holderPulsa.pulsaOptionLayout.setVisibility(View.GONE);
            holderPulsa.phoneLayout.setVisibility(View.GONE);
        }
    }
}
