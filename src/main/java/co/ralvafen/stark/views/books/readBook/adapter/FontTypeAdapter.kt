/*
 * Lists font names for ReadBookActivity and marks the chosen one with imgSelected. index holds the
 * selected position. A tap stores that position, asks RecyclerView to rebind all rows so the mark
 * moves, and reports the position to activity.changeFontType.
 */
package co.ralvafen.stark.views.books.readBook.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.ralvafen.stark.R
import co.ralvafen.stark.views.books.readBook.ReadBookActivity
import kotlinx.android.synthetic.main.item_font_type.view.*

class FontTypeAdapter(private var activity: ReadBookActivity, private var stringList: List<String>) : RecyclerView.Adapter<FontTypeAdapter.Holder>() {

    // Starts at 0, so the first font shows as selected before any tap.
    private var index = 0

    class Holder(val view: View) : RecyclerView.ViewHolder(view)

    override fun getItemCount(): Int = stringList.size

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.view.tvFontType.text = stringList[position]
        holder.itemView.setOnClickListener {
            // notifyDataSetChanged only schedules a rebind. The index set on the next line is
            // therefore in place when rows redraw.
            notifyDataSetChanged()
            index = position
            activity.changeFontType(position)
        }

        // Exactly one row, the one matching index, shows the mark. Every other row is set to GONE.
        if (index == position) {
            holder.view.imgSelected.visibility = View.VISIBLE
        } else {
            holder.view.imgSelected.visibility = View.GONE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_font_type, parent, false)
        return Holder(view)
    }

    interface FontTypeClicked {
        fun click(view: View?, pos: Int)
    }

    private var type: FontTypeClicked? = null
    // Stores the given FontTypeClicked callback in type.
    fun fontClicked(fontTypeClicked: FontTypeClicked) {
        this.type = fontTypeClicked
    }
}
