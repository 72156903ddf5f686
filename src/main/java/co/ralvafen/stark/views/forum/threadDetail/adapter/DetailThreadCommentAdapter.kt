/*
 * Shows a thread's comments on the thread detail screen as data-bound rows, each with a popup menu
 * to delete or edit that comment. Rows come from the comments of the held ThreadData, which
 * updateLike replaces before redrawing every row. Delete shows a loading indicator and asks
 * ForumViewModel to remove the comment by book, topic and comment id. Edit goes to the hosting
 * activity only when it is a ThreadDetailActivity; otherwise the choice does nothing.
 */
package co.ralvafen.stark.views.forum.threadDetail.adapter

import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import co.ralvafen.stark.BR
import co.ralvafen.stark.R
import co.ralvafen.stark.basedata.BaseActvitiy
import co.ralvafen.stark.databinding.ItemDetailThreadCommentBinding
import co.ralvafen.stark.model.forum.comments.Comment
import co.ralvafen.stark.model.forum.threads.ThreadData
import co.ralvafen.stark.model.forum.threads.Topic
import co.ralvafen.stark.viewModels.ForumViewModel
import co.ralvafen.stark.views.forum.threadDetail.ThreadDetailActivity

class DetailThreadCommentAdapter(
    private val activity: BaseActvitiy,
    private val forumViewModel: ForumViewModel,
    private var threadData: ThreadData,
    private var topic: Topic
) : RecyclerView.Adapter<DetailThreadCommentAdapter.Holder>() {


    /**
     * Only the most recently opened menu is kept, and opening another from any row overwrites it.
     */
    private var popupMenu: PopupMenu? = null

    override fun getItemCount(): Int {
        return threadData.comments.size
    }

    /**
     * Swaps in a new thread and rebinds all rows, because the adapter cannot tell which comment
     * changed.
     */
    fun updateLike(threadData: ThreadData) {
        this.threadData = threadData
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val comment = threadData.comments[position]
        holder.bind(comment, position)
        val ivMenu = holder.itemView.findViewById<View>(R.id.ivMenu)
        val tvContent = holder.itemView.findViewById<TextView>(R.id.tvContent)
        // The comment and position are fixed when the row is bound, but threadData is read from
        // the field when an item is tapped. An updateLike call in between therefore changes the
        // book id that is sent, but not the comment id.
        ivMenu.setOnClickListener {
            popupMenu = PopupMenu(activity, it)
            popupMenu?.menuInflater?.inflate(R.menu.menu_forum_comment, popupMenu?.menu)
            popupMenu?.setOnMenuItemClickListener(object : PopupMenu.OnMenuItemClickListener {
                override fun onMenuItemClick(item: MenuItem?): Boolean {
                    when (item?.itemId) {
                        R.id.itemDeleteComment -> {
                            activity.showLoadingIndicator(activity.resources.getString(R.string.loading))
                            // Unlike in the comment detail screen, the book id comes from the
                            // thread itself; each id goes through toInt and then toString, so it
                            // arrives as a whole-number string.
                            forumViewModel.fetchDeleteComment(
                                threadData.bookId.toInt().toString(),
                                topic.id.toInt().toString(),
                                comment.id.toInt().toString()
                            )
                        }

                        R.id.itemEditComment -> {
                            if (activity is ThreadDetailActivity) {
                                // Gives the activity the text currently shown in the row and the
                                // row's position, so it can prefill the editor and update the
                                // right item.
                                activity.onEditCommentPressed(
                                    tvContent.text.toString(),
                                    position
                                )
                            }
                        }
                    }
                    return false
                }

            })
            popupMenu!!.show()

        }

    }


    inner class Holder(private val itemDetailThreadCommentBinding: ItemDetailThreadCommentBinding) :
        RecyclerView.ViewHolder(itemDetailThreadCommentBinding.root) {
        fun bind(comment: Comment, position: Int) {
            itemDetailThreadCommentBinding.setVariable(BR.comment, comment)
            itemDetailThreadCommentBinding.setVariable(BR.position, position)
            itemDetailThreadCommentBinding.executePendingBindings()

        }
    }

    /**
     * Rows get the shared view model and the activity as lifecycle owner, so LiveData bound in the
     * layout keeps updating while the screen is active.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val binding: ItemDetailThreadCommentBinding =
            ItemDetailThreadCommentBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        binding.forumViewModel = forumViewModel
        binding.lifecycleOwner = activity
        return Holder(binding)
    }
}
