/*
 * Shows one row per topic of a ThreadData in a RecyclerView, with each row filled through data
 * binding. Rows made in onCreateViewHolder get the shared ForumViewModel and the activity as
 * lifecycle owner once. Each bind then sets the whole thread, that row's topic and its position.
 * updateData swaps in a new thread and redraws every row, and the row count always follows the
 * current thread's topic list.
 */
package co.ralvafen.stark.views.books.editBook.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import co.ralvafen.stark.BR
import co.ralvafen.stark.basedata.BaseActvitiy
import co.ralvafen.stark.databinding.ItemThreadEditBinding
import co.ralvafen.stark.model.forum.threads.ThreadData
import co.ralvafen.stark.model.forum.threads.Topic
import co.ralvafen.stark.viewModels.ForumViewModel

class ThreadEditAdapter(private val activity: BaseActvitiy, private val forumViewModel: ForumViewModel, private var threadData:ThreadData):  RecyclerView.Adapter<ThreadEditAdapter.Holder>() {
    override fun getItemCount(): Int = threadData.topics.size

    fun updateData(threadData: ThreadData) {
        this.threadData = threadData
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.bind(threadData, threadData.topics[position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val binding= ItemThreadEditBinding.inflate(LayoutInflater.from(parent.context),
            parent,
            false)
        val holder = Holder(binding)
        binding.forumViewModel = forumViewModel
        binding.lifecycleOwner = activity

        return holder
    }

    inner class Holder(private val itemThreadEditBinding: ItemThreadEditBinding): RecyclerView.ViewHolder(
        itemThreadEditBinding.root) {

        fun bind( threadData: ThreadData, topic: Topic, position: Int){
            itemThreadEditBinding.setVariable(BR.threadData, threadData)
            itemThreadEditBinding.setVariable(BR.topic, topic)
            itemThreadEditBinding.setVariable(BR.position, position)
            // Applies the bindings now rather than on the next frame, so a recycled row does not
            // briefly show the previous topic.
            itemThreadEditBinding.executePendingBindings()
        }
    }
}
