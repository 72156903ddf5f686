/*
 * Binds a list of ChaptersItemNew into item_chapter_list rows for ChapterListActivity. Each row
 * shows the title, two counts, minutes, a 1-based number and a reformatted date, plus a price
 * block and a struck-through base price. Tapping a row passes its position back to
 * activity.itemSelected. refresh swaps in a whole new list and redraws every row.
 */
package co.ralvafen.stark.views.books.readBook.adapter

import android.annotation.SuppressLint
import android.graphics.Paint
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.ralvafen.stark.R
import co.ralvafen.stark.model.modelbookaudiostory.ChaptersItemNew
import co.ralvafen.stark.views.books.readBook.ChapterListActivity
import kotlinx.android.synthetic.main.item_chapter_list.view.*
import java.text.SimpleDateFormat
import java.util.Locale

class ChapterListActivityAdapter(private val activity: ChapterListActivity, private var chapterList: List<ChaptersItemNew>) : RecyclerView.Adapter<ChapterListActivityAdapter.Holder>() {

    class Holder(val view: View) : RecyclerView.ViewHolder(view)

    override fun getItemCount(): Int {
        return chapterList.size
    }

    /**
     * Replaces the list outright rather than appending to it. The closing notifyDataSetChanged
     * makes RecyclerView rebind every row against the new list.
     */
    fun refresh(chapterList: List<ChaptersItemNew>) {
        val startIndex = this.chapterList.size
        this.chapterList = chapterList
        notifyItemRangeChanged(startIndex, this.chapterList.size)
        notifyDataSetChanged()
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: Holder, position: Int) {
        val chapter = chapterList[position]
        holder.view.tvTitle.text = chapter.chapterName
        holder.view.tvLike.text = chapter.totalVoteUp.toString() + " " + activity.resources.getString(R.string.like)
        holder.view.tvView.text = chapter.totalConvert.toString() + " " + activity.resources.getString(R.string.like)
        holder.view.tvTime.text = chapter.total_minutes.toString() + " " + activity.resources.getString(R.string.minute)
        // Row numbers are 1-based, so position 0 shows 1.
        holder.view.tvPage.text = (position + 1).toString()
        try {
            // Only the first 10 characters are parsed, expected as yyyy-MM-dd. A null timestamp or
            // a shorter string throws, which is caught, and tvDate is cleared.
            val timestamp = chapter.modifiedTimestamp?.toString()?.substring(0, 10)
            // Parsing and output both use the Indonesian locale, so month abbreviations follow it.
            // For example, 2021-03-05 becomes 05 Mar 21.
            val dateLocal = Locale("id")
            val formatter = SimpleDateFormat("yyyy-MM-dd", dateLocal)
            val dateBefore = formatter.parse(timestamp)
            holder.view.tvDate.text = SimpleDateFormat("dd MMM yy", dateLocal).format(dateBefore)
        } catch (ex: Exception) {
            holder.view.tvDate.text = ""
            ex.printStackTrace()
        }
        // The listener captures the position at bind time and hands it to the activity.
        holder.itemView.setOnClickListener {
            activity.itemSelected(position)
        }
        // Any nonzero paidChapter counts as paid and shows price with the Koin suffix. Zero hides
        // the whole price block.
        if (chapter.paidChapter != 0) {
            holder.view.llBookPrice.visibility = View.VISIBLE
            holder.view.tvBookPrice.text = chapter.price.toString() + " Koin"
        } else {
            holder.view.llBookPrice.visibility = View.GONE
        }

        // default_price is shown as the base price, and zero hides it.
        if (chapter.default_price != 0) {
            holder.view.tvDiscountChapter.text = chapter.default_price.toString() + " Koin"
            holder.view.tvDiscountChapter.visibility = View.VISIBLE
        } else {
            holder.view.tvDiscountChapter.visibility = View.GONE
        }

        // Bold and strike-through are applied on every bind, whether or not the label is visible,
        // so every row carries them.
        holder.view.tvDiscountChapter.setTypeface(null, Typeface.BOLD)
        holder.view.tvDiscountChapter.paintFlags = holder.view.tvDiscountChapter.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG

        // This runs last, so it overrides the visibility set above. With price 5 and default_price
        // 5 the struck-through label is hidden. With price 3 and default_price 5 the row shows 3
        // Koin beside a struck-through 5 Koin.
        if (chapter.price == chapter.default_price) {
            holder.view.tvDiscountChapter.visibility = View.GONE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_chapter_list, parent, false)
        return Holder(view)
    }
}
