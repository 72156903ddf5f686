/*
 * Shows each topic of a ThreadData as one data-bound row in a RecyclerView. Each row is inflated
 * with the shared ForumViewModel and the activity as lifecycle owner, then rebound for each
 * position with the whole ThreadData, that topic and its index. updateData swaps the source and
 * redraws every row.
 */
package co.ralvafen.stark.views.forum.threadList.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import co.ralvafen.stark.BR
import co.ralvafen.stark.basedata.BaseActvitiy
import co.ralvafen.stark.databinding.ItemThreadListBinding
import co.ralvafen.stark.model.forum.threads.ThreadData
import co.ralvafen.stark.model.forum.threads.Topic
import co.ralvafen.stark.viewModels.ForumViewModel

class ThreadListAdapter(
    private val activity: BaseActvitiy,
    private val forumViewModel: ForumViewModel,
    private var threadData: ThreadData
) :
    RecyclerView.Adapter<ThreadListAdapter.Holder>() {
    /**
     * The row count follows the topics list, so an empty list shows no rows.
     */
    override fun getItemCount(): Int {
        return threadData.topics.size
    }

    fun updateData(threadData: ThreadData) {
        this.threadData = threadData
        // Without this call the list keeps showing the old rows, and every row is rebound.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val topic = threadData.topics[position]

        holder.bind(threadData, topic, position)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val itemThreadListBinding =
            ItemThreadListBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        return Holder(itemThreadListBinding).apply {
            itemThreadListBinding.forumViewModel = forumViewModel
            // Lets the binding observe lifecycle-aware values while the activity is active.
            itemThreadListBinding.lifecycleOwner = activity
        }
    }

    inner class Holder(private val itemThreadListBinding: ItemThreadListBinding) :
        RecyclerView.ViewHolder(itemThreadListBinding.root) {
        fun bind(threadData: ThreadData, topic: Topic, position: Int) {
            itemThreadListBinding.setVariable(BR.threadData, threadData)
            itemThreadListBinding.setVariable(BR.topic, topic)
            itemThreadListBinding.setVariable(BR.position, position)
            // Applies the new values at once, so a recycled row doesn't show its old topic for a
            // frame.
            itemThreadListBinding.executePendingBindings()
        }
    }
}
