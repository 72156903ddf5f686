/*
 * Lists a fixed set of comments as data-bound rows with no click handling. The list is taken once
 * in the constructor, and the adapter offers no way to replace it or to signal changes. Each row
 * gets the shared ForumViewModel and the activity as its lifecycle owner.
 */
package co.ralvafen.stark.views.forum.commentDetail.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import co.ralvafen.stark.BR
import co.ralvafen.stark.basedata.BaseActvitiy
import co.ralvafen.stark.databinding.ItemMainCommentBinding
import co.ralvafen.stark.model.forum.comments.Comment
import co.ralvafen.stark.viewModels.ForumViewModel

class MainCommentAdapter(
    private val activity: BaseActvitiy,
    private val forumViewModel: ForumViewModel,
    private val listComment: List<Comment>
) :
    RecyclerView.Adapter<MainCommentAdapter.Holder>() {

    override fun getItemCount(): Int {
        return listComment.size
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val comment = listComment[position]
        holder.bind(comment)
    }


    inner class Holder(private val itemMainCommentBinding: ItemMainCommentBinding) :
        RecyclerView.ViewHolder(itemMainCommentBinding.root) {
        /**
         * Runs the binding at once instead of on the next frame, so a recycled row does not
         * briefly show the previous comment.
         */
        fun bind(comment: Comment) {
            itemMainCommentBinding.setVariable(BR.comment, comment)
            itemMainCommentBinding.executePendingBindings()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val binding: ItemMainCommentBinding =
            ItemMainCommentBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        binding.forumModel = forumViewModel
        binding.lifecycleOwner = activity
        return Holder(binding)
    }
}
