/*
 * Does the same row binding for ChapterListBottomSheet. Each ChaptersItemNew becomes an
 * item_chapter_list row with title, counts, minutes, a 1-based number, an Indonesian-formatted
 * date and price labels. Taps go to fragment.itemSelected with the bound position, while activity
 * is used only for string resources. refresh replaces the list and redraws all rows.
 */
package co.ralvafen.stark.views.books.readBook.adapter

import android.annotation.SuppressLint
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.ralvafen.stark.R
import co.ralvafen.stark.basedata.BaseActvitiy
import co.ralvafen.stark.model.modelbookaudiostory.ChaptersItemNew
import co.ralvafen.stark.views.books.readBook.ChapterListBottomSheet
import kotlinx.android.synthetic.main.item_chapter_list.view.*
import java.text.SimpleDateFormat
import java.util.Locale

class ChapterListAdapter(var chapterList: List<ChaptersItemNew>, var activity: BaseActvitiy, private val fragment: ChapterListBottomSheet) : RecyclerView.Adapter<ChapterListAdapter.Holder>() {

    class Holder(val view: View) : RecyclerView.ViewHolder(view)

    override fun getItemCount(): Int {
        return chapterList.size
    }

    /**
     * The new list replaces the old one entirely. notifyDataSetChanged then forces every row to
     * rebind against it.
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
        // Shows position plus one, so the first chapter reads 1.
        holder.view.tvPage.text = (position + 1).toString()
        try {
            // Only the first 10 characters are parsed as yyyy-MM-dd. A null or short value throws,
            // which is caught, and tvDate is cleared.
            val timestamp = chapter.modifiedTimestamp?.toString()?.substring(0, 10)
            // With the Indonesian locale, for example, 2021-03-05 is shown as 05 Mar 21.
            val dateLocal = Locale("id")
            val formatter = SimpleDateFormat("yyyy-MM-dd", dateLocal)
            val dateBefore = formatter.parse(timestamp)
            holder.view.tvDate.text = SimpleDateFormat("dd MMM yy", dateLocal).format(dateBefore)
        } catch (ex: Exception) {
            holder.view.tvDate.text = ""
            ex.printStackTrace()
        }
        // The position captured here is what the bottom sheet receives on tap.
        holder.itemView.setOnClickListener {
            fragment.itemSelected(position)
        }
        // A nonzero paidChapter shows price with a Koin suffix, and zero hides the block.
        if (chapter.paidChapter != 0) {
            holder.view.llBookPrice.visibility = View.VISIBLE
            holder.view.tvBookPrice.text = chapter.price.toString() + " Koin"
        } else {
            holder.view.llBookPrice.visibility = View.GONE
        }

        // Strike-through is ORed in only on this branch and never cleared, so a reused view keeps
        // it from an earlier bind.
        if (chapter.default_price != 0) {
            holder.view.tvDiscountChapter.visibility = View.VISIBLE
            // This label carries a trailing space after Koin, unlike tvBookPrice.
            holder.view.tvDiscountChapter.text = chapter.default_price.toString() + " Koin "
            holder.view.tvDiscountChapter.paintFlags = holder.view.tvDiscountChapter.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        } else {
            holder.view.tvDiscountChapter.visibility = View.GONE
        }

        // Checked last, so an equal price and default_price hide the base price even when it was
        // just made visible. For example, 4 and 4 hide it, while 3 and 4 leave a struck-through 4
        // Koin showing.
        if (chapter.price == chapter.default_price) {
            holder.view.tvDiscountChapter.visibility = View.GONE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_chapter_list, parent, false)
        return Holder(view)
    }
}
