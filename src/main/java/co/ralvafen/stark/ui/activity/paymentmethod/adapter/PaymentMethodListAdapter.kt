/*
 * Shows a list of payment methods as selectable cards, each with a description and icon picked by
 * its code name, and tracks which single card is selected. A click on a card stores its position
 * and asks for a full rebind. The rebind then highlights the selected card, opens a phone-number
 * or voucher input for it, and copies its code name into the public codeName field. The two text
 * watchers write what the user types into phoneNumber and voucher, which callers read along with
 * codeName. context is set only in onCreateViewHolder, so binding relies on that having run first.
 */
package co.ralvafen.stark.ui.activity.paymentmethod.adapter

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import co.ralvafen.stark.R
import co.ralvafen.stark.listener.OnItemClick
import co.ralvafen.stark.model.PaymentMethod

import kotlinx.android.synthetic.main.item_payment_method_list.view.*

class PaymentMethodListAdapter(val listener: OnItemClick, val choosedTopUp: String, var paymentMethodList: List<PaymentMethod>)
    : RecyclerView.Adapter<PaymentMethodListAdapter.Holder>(){
    // Assigned from the parent in onCreateViewHolder; reading it before any holder is created
    // throws UninitializedPropertyAccessException.
    lateinit var context: Context

    class Holder(val view: View): RecyclerView.ViewHolder(view) {
        /**
         * Captures the title's default color list when the holder is created, so a later bind can
         * undo the grey set for an unavailable pulse row when this holder is reused.
         */
        val titleColors = view.tvTitle.textColors
    }

    override fun getItemCount(): Int {
            return paymentMethodList.size
    }

    // -1 means no card is selected yet, since no adapter position equals it.
    private var selectedPosition: Int = -1
    // These three public fields carry the current selection and its input out to the caller;
    // phoneNumber and voucher are filled by the text watchers.
    var phoneNumber: String = ""
    var voucher: String = ""
    var codeName = ""

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val payment = paymentMethodList[position]
        // This local shadows the codeName field; only the assignment through this further down
        // updates the field.
        val codeName = payment.codeName
        holder.view.tvTitle.text = payment.displayName
        holder.view.tvTitle.setTextColor(holder.titleColors)
        // Watchers are removed first so a recycled holder does not keep writing into phoneNumber
        // or voucher for a row it no longer shows; they are re-added only for the selected row
        // below.
        holder.view.etPhoneNumber.removeTextChangedListener(phoneNumberTextWatcher)
        holder.view.etVoucher.removeTextChangedListener(voucherTextWatcher)
        // Code names not matched here leave the description and icon as the recycled view last had
        // them.
        when(codeName){
            "ovo" -> {
                holder.view.tvDescription.text = context.resources.getString(R.string.description_ovo)
                holder.view.ivIcon.setImageDrawable(context.resources.getDrawable(R.drawable.ovo))
            }
            "gopay" -> {
                holder.view.tvDescription.text = context.resources.getString(R.string.description_gopay)
                holder.view.ivIcon.setImageDrawable(context.resources.getDrawable(R.drawable.gopay))
            }
            "dana" -> {
                holder.view.tvTitle.text = payment.displayName
                holder.view.tvDescription.text = context.resources.getString(R.string.description_dana)
                holder.view.ivIcon.setImageDrawable(context.resources.getDrawable(R.drawable.dana))

            }
            "linkaja" -> {
                holder.view.tvDescription.text = context.resources.getString(R.string.description_linkaja)
                holder.view.ivIcon.setImageDrawable(context.resources.getDrawable(R.drawable.linkaja))

            }
            "pulse" -> {
                // pulse payment is only available for top-up option "8"; otherwise the title is greyed out
                if(choosedTopUp == "8"){
                    holder.view.tvDescription.text = context.resources.getString(R.string.description_pulsa)
                    holder.view.ivIcon.setImageDrawable(context.resources.getDrawable(R.drawable.smartphone))
                } else {
                    holder.view.tvDescription.text = context.resources.getString(R.string.description_pulsa)
                    holder.view.ivIcon.setImageDrawable(context.resources.getDrawable(R.drawable.smartphone))
                    holder.view.tvTitle.setTextColor(context.resources.getColor(R.color.text_grey))
                }

            }
            "voucher" -> {
                holder.view.tvDescription.text = context.resources.getString(R.string.description_voucher)
                holder.view.ivIcon.setImageDrawable(context.resources.getDrawable(R.drawable.voucher))
            }
            "transfer" -> {
                holder.view.tvDescription.text = context.resources.getString(R.string.description_bank)
                holder.view.ivIcon.setImageDrawable(context.resources.getDrawable(R.drawable.transfer))
            }
            "alfamart" -> {
                holder.view.tvDescription.text = context.resources.getString(R.string.description_alfamart)
                holder.view.ivIcon.setImageDrawable(context.resources.getDrawable(R.drawable.transfer))
            }
        }

        // For the selected row, the input panel depends on the code name; for example, selecting
        // "dana" shows the phone panel and starts mirroring its text into phoneNumber.
        if(position == selectedPosition){

            if(codeName == "ovo" || codeName == "dana" || codeName == "linkaja"){
                holder.view.llPhoneNumber.visibility = View.VISIBLE
                holder.view.llVoucher.visibility = View.GONE
                holder.view.etPhoneNumber.addTextChangedListener(phoneNumberTextWatcher)
            } else if(codeName == "voucher"){
                holder.view.llVoucher.visibility = View.VISIBLE
                holder.view.llPhoneNumber.visibility = View.GONE
                holder.view.etVoucher.addTextChangedListener(voucherTextWatcher)
            }else {
                // A selected pulse row with any other top-up value gets no visibility change here,
                // so its panels stay as they were last bound.
                if(codeName == "pulse"){
                    if(choosedTopUp == "8"){
                        holder.view.llVoucher.visibility = View.GONE
                        holder.view.llPhoneNumber.visibility = View.VISIBLE
                        holder.view.etPhoneNumber.addTextChangedListener(phoneNumberTextWatcher)
                    }
                } else {
                    holder.view.llPhoneNumber.visibility = View.GONE
                    holder.view.llVoucher.visibility = View.GONE
                }
            }

            // An unavailable pulse selection shows a toast and neither highlights the card nor
            // updates the codeName field, so codeName keeps the previous valid choice.
            if(codeName == "pulse" && choosedTopUp != "8"){
                Toast.makeText(context, "nominal tidak didukung dengan pembayaran via pulsa", Toast.LENGTH_SHORT).show()

            } else {
                this.codeName = codeName
                holder.itemView.llCardPayment.setBackgroundResource(R.drawable.bg_curve_line_border_cyan)
            }

        } else {
            // Unselected rows hide and clear both inputs; because the watchers were detached
            // above, clearing the text does not reset phoneNumber or voucher.
            holder.view.llPhoneNumber.visibility = View.GONE
            holder.view.llVoucher.visibility = View.GONE
            holder.view.etPhoneNumber.setText("")
            holder.view.etVoucher.setText("")
            holder.view.llCardPayment.setBackgroundResource(R.drawable.rounded_layout_credit)
        }

        holder.view.llCardPayment.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // notifyDataSetChanged only schedules the rebind, so selectedPosition, set below,
                // is already in place when the rows are bound again.
                notifyDataSetChanged()
                // Switching to a different card drops the previous card's phone number and
                // voucher; clicking the same card again keeps them.
                if(position != selectedPosition){
                    phoneNumber = ""
                    voucher = ""
                }
                selectedPosition = position

            }
        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        context = parent.context
        // attachToRoot is false because RecyclerView attaches item views itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_payment_method_list, parent, false)
        return Holder(view)
    }

    // Only onTextChanged does work: every keystroke replaces phoneNumber with the field's whole
    // current text.
    private val phoneNumberTextWatcher: TextWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {

        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            phoneNumber = s.toString()
        }

    }

    // Works like the phone watcher, but mirrors the voucher field into voucher.
    private val voucherTextWatcher: TextWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {

        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            voucher = s.toString()
        }

    }
}
