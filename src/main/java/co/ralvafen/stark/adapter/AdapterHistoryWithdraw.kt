/*
 * Shows a list of withdrawal records as recycled RecyclerView rows, one row per record. The caller
 * assigns dataItemWithdrawList. getItemCount reports its size, and onCreateViewHolder inflates a
 * row and caches its views. onBindViewHolder then writes each record's timestamp, amount, status
 * and note into those cached views. Rows are reused, so every bind resets the date text and the
 * status text and color before filling them.
 */
package co.ralvafen.stark.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import co.ralvafen.stark.R
import co.ralvafen.stark.model.withdraw.DataItemWitdraw
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

class AdapterHistoryWithdraw(val context: Context?) :
    RecyclerView.Adapter<AdapterHistoryWithdraw.ViewHolder>() {
    /**
     * Assigning this list does not notify the adapter, so the caller must trigger a refresh; a
     * null list counts as empty.
     */
    var dataItemWithdrawList: List<DataItemWitdraw>? = null
    class ViewHolder(layout: View) : RecyclerView.ViewHolder(layout) {
        var layout: View = layout
        var tvDate: TextView = layout.findViewById(R.id.tv_date)
        var tvMonthDate: TextView = layout.findViewById(R.id.tv_monthDate)
        var tvTransaction: TextView = layout.findViewById(R.id.tv_transaction)
        var tvCredit: TextView = layout.findViewById(R.id.tv_credit)
        var tvStatus: TextView = layout.findViewById(R.id.tv_status)
        /**
         * This must stay after tvStatus. It captures the layout's original status color once, so
         * each bind can restore it after an earlier item turned the text green, red or blue.
         */
        val statusDefaultColors = tvStatus.textColors
        var tvTime: TextView = layout.findViewById(R.id.tv_time)
        var txtDesc: TextView = layout.findViewById(R.id.txtDesc)
        var rLTitles: RelativeLayout = layout.findViewById(R.id.rl_titles)
    }

    override fun getItemCount(): Int {
        return if (dataItemWithdrawList == null) 0 else dataItemWithdrawList!!.size
    }

    override fun onBindViewHolder(vh: ViewHolder, position: Int) {
        val itemWithdraw = dataItemWithdrawList!![position]
        // The formatters use the default locale, so the MMM month abbreviation follows the device
        // language. A time of 14:05:09 is shown as 14:05, because the seconds are dropped.
        val sdFull = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val sdDate = SimpleDateFormat("dd")
        val sdMonthDate = SimpleDateFormat("dd-MMM-yy")
        val sdTime = SimpleDateFormat("HH:mm")
        var dateFul: Date? = null
        try {
            // The timestamp must match the yyyy-MM-dd HH:mm:ss pattern; otherwise the exception is
            // only logged and the date is left blank.
            dateFul = sdFull.parse(itemWithdraw.rowCreatedTimestamp)
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        if (dateFul != null) {
            val str_monthdate = sdMonthDate.format(dateFul)
            val str_time = sdTime.format(dateFul)
            vh.tvMonthDate.text = "$str_monthdate, $str_time"
        } else {
            vh.tvMonthDate.text = ""
        }
        vh.tvTransaction.text = "Withdraw Royalty"

        vh.tvCredit.text = "${itemWithdraw.ralvafenRoyaltyAmount} Coin"

        // The status is cleared first, so a status that is null or matches no branch never keeps
        // the text or color left by the previous item in a recycled row.
        vh.tvStatus.text = ""
        vh.tvStatus.setTextColor(vh.statusDefaultColors)
        if (itemWithdraw.status != null) {
            // Matching ignores case, so capture or Capture also count as success. Any other value
            // is shown as received, in the default color.
            if ("CAPTURE".equals(itemWithdraw.status, ignoreCase = true)) {
                vh.tvStatus.text = "Berhasil"
                vh.tvStatus.setTextColor(ContextCompat.getColor(context!!, R.color.green))
            } else if ("REJECT".equals(itemWithdraw.status, ignoreCase = true)) {
                vh.tvStatus.text = "Gagal"
                vh.tvStatus.setTextColor(ContextCompat.getColor(context!!, R.color.red))
            } else if ("PENDING".equals(itemWithdraw.status, ignoreCase = true)) {
                vh.tvStatus.text = "Pending"
                vh.tvStatus.setTextColor(ContextCompat.getColor(context!!, R.color.blue_light))
            } else {
                vh.tvStatus.text = itemWithdraw.status
            }
        }

        // toString turns whatever type note has into text, so a null value would appear as the
        // word null.
        vh.txtDesc.text = itemWithdraw.note.toString()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v =
            LayoutInflater.from(context).inflate(R.layout.history_transaction_item, parent, false)
        return ViewHolder(v)
    }
}
