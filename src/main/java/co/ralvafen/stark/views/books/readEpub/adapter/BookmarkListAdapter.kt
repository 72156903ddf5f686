/*
 * Shows a list of PageInformation bookmarks in a RecyclerView, with one item_bookmark_list row per
 * entry showing the chapter title and the stored datetime. A tap on a row hands that entry back to
 * the BookmarkListBottomSheet through itemSelected.
 */
package co.ralvafen.stark.views.books.readEpub.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import co.ralvafen.stark.R
import co.ralvafen.stark.basedata.BaseActvitiy
import co.ralvafen.stark.views.books.readEpub.BookmarkListBottomSheet

import com.skytree.epub.PageInformation

class BookmarkListAdapter(
    var bookmarkList: List<PageInformation>,
    var bookName: String,
    var activity: BaseActvitiy,
    private val fragment: BookmarkListBottomSheet
) : RecyclerView.Adapter<BookmarkListAdapter.Holder>() {
    override fun getItemCount(): Int {
        return bookmarkList.size
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: Holder, position: Int) {
        // The row count comes from bookmarkList.size, so position always indexes a valid entry at
        // bind time.
        val pageInformation = bookmarkList[position]
        holder.view.findViewById<TextView>(R.id.tvTitle).text =
            pageInformation.chapterTitle
        holder.view.findViewById<TextView>(R.id.tvDate).text = pageInformation.datetime

        // Each bind sets a fresh listener, replacing the one a recycled row carried from its
        // previous entry.
        holder.itemView.setOnClickListener {
            fragment?.itemSelected(bookmarkList[position])
        }
    }

    /**
     * The row is inflated with attachToRoot false because RecyclerView attaches holder views
     * itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_bookmark_list, parent, false)
        return Holder(view)
    }

    class Holder(val view: View) : RecyclerView.ViewHolder(view) {

    }
}
