/*
 * Shows a thread's comments as data-bound rows, each with a popup menu for deleting or editing
 * that comment. Rows come from the comments of the held ThreadData, which updateLike swaps out
 * before redrawing the list. Delete shows the activity's loading indicator and passes book, topic
 * and comment ids to ForumViewModel. Edit reaches the hosting activity only when it is a
 * CommentDetailActivity; otherwise that choice does nothing.
 */
package co.ralvafen.stark.views.forum.commentDetail.adapter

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
import co.ralvafen.stark.databinding.ItemCommentForumBinding
import co.ralvafen.stark.model.forum.comments.Comment
import co.ralvafen.stark.model.forum.threads.ThreadData
import co.ralvafen.stark.model.forum.threads.Topic
import co.ralvafen.stark.viewModels.ForumViewModel
import co.ralvafen.stark.views.forum.commentDetail.CommentDetailActivity

class CommentAdapter(
    private val activity: BaseActvitiy,
    private val forumViewModel: ForumViewModel,
    private var threadData: ThreadData,
    private var bookId: String,
    private var topic: Topic
) :
    RecyclerView.Adapter<CommentAdapter.Holder>() {

    /**
     * Holds the menu most recently opened from any row, since each tap on a menu icon replaces it
     * with a new one.
     */
    private var popupMenu: PopupMenu? = null

    override fun getItemCount() = threadData.comments.size

    /**
     * Replaces the whole thread rather than one comment, so every visible row is rebound, not only
     * the one whose like changed.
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
        // The listener is set again on every bind, so a recycled row's icon acts on the comment
        // and position captured here, not on the ones it showed before.
        ivMenu.setOnClickListener {
            popupMenu = PopupMenu(activity, it)
            popupMenu?.menuInflater?.inflate(R.menu.menu_forum_comment, popupMenu?.menu)
            popupMenu?.setOnMenuItemClickListener(object : PopupMenu.OnMenuItemClickListener {
                override fun onMenuItemClick(item: MenuItem?): Boolean {
                    when (item?.itemId) {
                        R.id.itemDeleteComment -> {
                            activity.showLoadingIndicator(activity.resources.getString(R.string.loading))
                            // The topic and comment ids pass through toInt and then toString, so
                            // each reaches the view model as a whole-number string; bookId is sent
                            // as given.
                            forumViewModel.fetchDeleteComment(
                                bookId,
                                topic.id.toInt().toString(),
                                comment.id.toInt().toString()
                            )
                        }

                        R.id.itemEditComment -> {
                            if (activity is CommentDetailActivity) {
                                // Passes the text the row currently shows and its adapter
                                // position, so the activity has both the content to prefill and
                                // the item to change.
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


    inner class Holder(private val itemCommentForumBinding: ItemCommentForumBinding) :
        RecyclerView.ViewHolder(itemCommentForumBinding.root) {
        fun bind(comment: Comment, position: Int) {
            itemCommentForumBinding.setVariable(BR.position, position)
            itemCommentForumBinding.setVariable(BR.comment, comment)
            itemCommentForumBinding.executePendingBindings()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val binding: ItemCommentForumBinding =
            ItemCommentForumBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // The lifecycle owner lets LiveData used in the row layout refresh the row while the
        // activity is active.
        binding.forumViewModel = forumViewModel
        binding.lifecycleOwner = activity
        return Holder(binding)
    }

}
