/*
 * Lists ChaptersItemNew entries as item_chapter_list rows with name, vote and minute counts, a
 * one-based row number, a short date and price labels. A tap reports the row position to
 * ChapterListBottomSheet.itemSelected. refresh swaps in a new list and makes every row rebind, so
 * the bound rows always read from the current chapterList.
 */
package co.ralvafen.stark.views.books.readEpub.adapter

import android.annotation.SuppressLint
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import co.ralvafen.stark.R
import co.ralvafen.stark.basedata.BaseActvitiy
import co.ralvafen.stark.model.modelbookaudiostory.ChaptersItemNew
import co.ralvafen.stark.views.books.readEpub.ChapterListBottomSheet

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ChapterListAdapter(
    var chapterList: List<ChaptersItemNew>,
    var activity: BaseActvitiy,
    private val fragment: ChapterListBottomSheet
) : RecyclerView.Adapter<ChapterListAdapter.Holder>() {
    override fun getItemCount(): Int {
        return chapterList.size
    }

    /**
     * The list reference is replaced rather than merged, and notifyDataSetChanged rebinds every
     * row, so the new list may be longer or shorter than the old one.
     */
    fun refresh(chapterList: List<ChaptersItemNew>) {
        val size = this.chapterList.size
        this.chapterList = chapterList
        notifyItemRangeChanged(size, this.chapterList.size)
        notifyDataSetChanged()
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: Holder, position: Int) {
        val chapter = chapterList[position]
        holder.view.findViewById<TextView>(R.id.tvTitle).text = chapter.getChapterName()
        holder.view.findViewById<TextView>(R.id.tvLike).text =
            chapter.getTotalVoteUp().toString() + " " + activity.resources.getString(R.string.like)
        holder.view.findViewById<TextView>(R.id.tvView).text =
            chapter.getTotalConvert().toString() + " " + activity.resources.getString(R.string.like)
        holder.view.findViewById<TextView>(R.id.tvTime).text =
            chapter.getTotal_minutes().toString() + " " + activity.resources.getString(R.string.minute)
        // Positions are zero-based, so the first row displays "1".
        holder.view.findViewById<TextView>(R.id.tvPage).text = "" + (position + 1)
        try {
            // Only the first 10 characters are kept, so the timestamp's text must start with a
            // yyyy-MM-dd part for the parse below to succeed.
            val dateConvertion: String = chapter.getModifiedTimestamp().toString()
            // substring throws on text shorter than 10 characters, and the catch below handles it.
            val dateSplit = dateConvertion.substring(0, 10)
            // The same locale is used for parsing and output, so the month abbreviation in "dd MMM
            // yy" is written in that locale.
            val locale = Locale("id")
            val parseSet = SimpleDateFormat("yyyy-MM-dd", locale)
            val dateSet: Date = parseSet.parse(dateSplit)
            val formatSet = SimpleDateFormat("dd MMM yy", locale)
            val dateSetText: String = formatSet.format(dateSet)
            holder.view.findViewById<TextView>(R.id.tvDate).text = dateSetText
        } catch (e: Exception) {
            // Any failure, whether text that is too short or cannot be parsed, blanks the date so
            // a recycled row does not keep the previous chapter's date.
            holder.view.findViewById<TextView>(R.id.tvDate).text = ""
            e.printStackTrace()
        }

        holder.itemView.setOnClickListener {
            fragment?.itemSelected(position)
        }

        // The price box shows only when getPaidChapter is nonzero, and it is set to GONE otherwise
        // because recycled rows may still have it visible.
        if (chapter.getPaidChapter() != 0) {
            holder.view.findViewById<LinearLayout>(R.id.llBookPrice).visibility = View.VISIBLE
            holder.view.findViewById<TextView>(R.id.tvBookPrice).text =
                chapter.getPrice().toString() + " Koin"
        } else {
            holder.view.findViewById<LinearLayout>(R.id.llBookPrice).visibility = View.GONE
        }

        // A nonzero default price is shown struck through as the original price next to the
        // current one.
        if (chapter.getDefault_price() != 0) {
            holder.view.findViewById<TextView>(R.id.tvDiscountChapter).visibility = View.VISIBLE
            holder.view.findViewById<TextView>(R.id.tvDiscountChapter).text =
                chapter.getDefault_price().toString() + " Koin "
            // Strike through the original price
            holder.view.findViewById<TextView>(R.id.tvDiscountChapter).paintFlags =
                holder.view.findViewById<TextView>(R.id.tvDiscountChapter).paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        } else {
            holder.view.findViewById<TextView>(R.id.tvDiscountChapter).visibility = View.GONE
        }

        // This check has to run after the block above because it overrides that visibility. With
        // price 5 and default 5 the struck label is hidden. With price 3 and default 5, "5 Koin "
        // stays visible and struck through beside "3 Koin".
        if (chapter.getPrice() == chapter.getDefault_price()) {
            holder.view.findViewById<TextView>(R.id.tvDiscountChapter).visibility = View.GONE
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_chapter_list, parent, false)
        return Holder(view)
    }

    class Holder(val view: View) : RecyclerView.ViewHolder(view) {

    }
}
