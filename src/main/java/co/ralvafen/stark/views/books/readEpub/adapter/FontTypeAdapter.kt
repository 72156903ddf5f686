/*
 * Lists font type names and marks the selected row with the imgSelected image. A tap stores the
 * row position in index, asks every row to rebind, and passes the position to
 * ReadEpubActivity.changeFontType. index starts at 0, so the first font is marked before any tap.
 */
package co.ralvafen.stark.views.books.readEpub.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import co.ralvafen.stark.R
import co.ralvafen.stark.views.books.readEpub.ReadEpubActivity

class FontTypeAdapter(
    private var activity: ReadEpubActivity,
    private var stringList: List<String>
) : RecyclerView.Adapter<FontTypeAdapter.Holder>() {
    private var index = 0
    override fun getItemCount(): Int {
        return stringList.size
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.view.findViewById<TextView>(R.id.tvFontType).text =
            stringList[position]
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Rows rebind on a later layout pass after this handler returns, so they already
                // see the new index when they redraw.
                notifyDataSetChanged()
                index = position
                activity.changeFontType(position)
            }
        })

        // Visibility is set in both branches because a recycled holder may still show the mark
        // from a row it displayed before.
        if (index == position) {
            holder.view.findViewById<ImageView>(R.id.imgSelected).visibility = View.VISIBLE
        } else {
            holder.view.findViewById<ImageView>(R.id.imgSelected).visibility = View.GONE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_font_type, parent, false)
        return Holder(view)
    }

    class Holder(val view: View) : RecyclerView.ViewHolder(view) {

    }
}
