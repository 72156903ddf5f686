/*
 * Lists top-up packages in a RecyclerView and keeps one row highlighted as the current choice.
 * Each row shows the price, a struck-through doubled price and a coin amount. toRupiah turns a
 * price string into a currency string with '.' grouping and ',' decimals. A tap stores the row
 * position in indexSelect, rebinds every row so the highlight moves, and reports the position to
 * the OnItemClick listener. An optional external buy button gets its label when the selected row
 * binds.
 */
package co.ralvafen.stark.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import co.ralvafen.stark.R;
import co.ralvafen.stark.listener.OnItemClick;
import co.ralvafen.stark.model.TopUp;
import co.ralvafen.stark.util.FontManager;

import com.facebook.FacebookSdk;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

public class TopUpPriceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Static, so every instance of this adapter shares one list, and each constructor or setList
     * call replaces it for all of them.
     */
    private static List<TopUp> mList;
    private Context mContext;
    private OnItemClick listener;
    /**
     * Starts at 0, so the first row is highlighted before any tap.
     */
    private int indexSelect = 0;
    Button buyButton;

    public TopUpPriceAdapter(List<TopUp> list, Context mContext) {
        mList = list;
        this.mContext = mContext;
    }

    public void addList(List<TopUp> list) {
        mList.addAll(list);
    }

    /**
     * An empty or null value counts as "0", and a non-numeric value makes Double.parseDouble throw
     * NumberFormatException. The default locale's currency pattern is kept but its symbols are
     * replaced, so key becomes the symbol. Under a pattern that puts the symbol first, ("Rp ",
     * "15000", false) gives "Rp 15.000", and ("Rp", "15000", true) doubles the value to 30000 and
     * gives "Rp30.000".
     */
    public static String toRupiah(String key, String value, boolean mult) {
        if (TextUtils.isEmpty(value)) {
            value = "0";
        }
        DecimalFormat kursIndonesia = (DecimalFormat) DecimalFormat.getCurrencyInstance(Locale.getDefault());
        DecimalFormatSymbols formatRp = new DecimalFormatSymbols();
        formatRp.setCurrencySymbol(key);
        formatRp.setMonetaryDecimalSeparator(',');
        formatRp.setGroupingSeparator('.');
        kursIndonesia.setMinimumFractionDigits(0);
        kursIndonesia.setDecimalFormatSymbols(formatRp);
        if (mult) {
            double mul = Double.parseDouble(value) * 2;
            return kursIndonesia.format(mul);
        } else {
            return kursIndonesia.format(Double.parseDouble(value));
        }
    }

    public Button getBtnBuy() {
        return buyButton;
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public List<TopUp> getList() {
        return mList;
    }

    public OnItemClick getListener() {
        return listener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int i) {
        if (holder instanceof ViewHolder) {
            ViewHolder holder1 = (ViewHolder) holder;
            TopUp topUp = mList.get(i);
            Typeface font = FontManager.getTypeface(FacebookSdk.getApplicationContext(), "fonts/fontawesome-webfont.ttf");
            holder1.creditTotalText.setTypeface(font);

            // The struck-through text is twice the real price, made by the mult flag, and
            // creditTotalText shows the real price.
            String strikeText = toRupiah("Rp", topUp.getTopUpPrice(), true);
            String rupiahDetail = toRupiah("Rp ", topUp.getTopUpPrice(), false);

            holder1.creditTotalText.setText(rupiahDetail);
            holder1.discountText.setText(strikeText);
            holder1.discountText.setPaintFlags(holder1.discountText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            // The coin amount goes into the topup_price_coin string resource, which is then parsed
            // as HTML, so markup in that resource is rendered.
            holder1.creditCoinText.setText(Html.fromHtml(String.format(mContext.getResources().getString(R.string.topup_price_coin), topUp.getTopUpDenom())));

            // notifyDataSetChanged only schedules rebinding for the next layout pass, so
            // indexSelect already holds the tapped i when rows rebind. i is the position captured
            // at bind time.
            holder1.selectLayout.setOnClickListener(view -> {
                notifyDataSetChanged();
                indexSelect = i;
                if (listener != null) {
                    listener.OnClick(i);
                }
            });

            // Both branches set the background and all three text colours, so a recycled holder
            // never keeps the highlight from another row.
            if (indexSelect == i) {
                if (buyButton != null) {
                    buyButton.setText("Pilih ");
                }

                holder1.selectLayout.setBackgroundResource(R.drawable.bg_curve_line_jk_cyan);
                holder1.creditCoinText.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                holder1.creditTotalText.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                holder1.discountText.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            } else {
                holder1.creditCoinText.setTextColor(ContextCompat.getColor(mContext, R.color.black));
                holder1.creditTotalText.setTextColor(ContextCompat.getColor(mContext, R.color.cyan));
                holder1.discountText.setTextColor(ContextCompat.getColor(mContext, R.color.black));
                holder1.selectLayout.setBackgroundResource(R.drawable.rounded_layout_credit);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.topup_price_item, viewGroup, false);
        return new ViewHolder(view);
    }

    public void setBtnBuy(Button buyButton) {
        this.buyButton = buyButton;
    }

    public void setList(List<TopUp> list) {
        mList = list;
    }

    public void setListener(OnItemClick listener) {
        this.listener = listener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        View rootView;
        TextView creditTotalText, creditCoinText, discountText;
        CheckBox selectCheckBox;
        RelativeLayout selectLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;

            creditTotalText = itemView.findViewById(R.id.tv_creditTotal);
            selectCheckBox = itemView.findViewById(R.id.cb_topupChoosed);
            creditCoinText = itemView.findViewById(R.id.tv_creditCoin);
            discountText = itemView.findViewById(R.id.txtDiskonTopup);
            selectLayout = itemView.findViewById(R.id.rlSelect);
        }
    }
}
