/*
 * Lists remind-me times as text rows. The shared click listener gets each row's position from its
 * tag, and getRemindMeTime maps that position back to its entry.
 */
package us.zoom.zmsg.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import us.zoom.videomeetings.databinding.ZmRemindMeTimeItemBinding
import us.zoom.zmsg.model.RemindMeTime

class RemindMeTimeAdapter(
    remindMeTimeList: ArrayList<RemindMeTime>,
    val itemClickListener: View.OnClickListener
) : RecyclerView.Adapter<RemindMeTimeAdapter.RemindMeTimeViewHolder>() {

    /**
     * Assigning a new list does not notify the adapter. The caller must call a notify method
     * before the rows redraw.
     */
    var items = remindMeTimeList

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Like any list index, this throws if the index is outside the list.
     */
    fun getRemindMeTime(index: Int): RemindMeTime {
        return items[index]
    }

    override fun onBindViewHolder(holder: RemindMeTimeViewHolder, position: Int) {
        holder.bind(position, items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RemindMeTimeViewHolder {
        val binding =
            ZmRemindMeTimeItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return RemindMeTimeViewHolder(binding)
    }

    inner class RemindMeTimeViewHolder(private val binding: ZmRemindMeTimeItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(position: Int, remindMeTime: RemindMeTime) = remindMeTime.run {
            binding.remindMeTimeText.text = getDisplayText()
            // The tag holds the position at bind time. If rows are inserted or removed without a
            // rebind, it can point to the wrong entry.
            binding.remindMeTimeLayout.tag = position
            binding.remindMeTimeLayout.setOnClickListener(itemClickListener)
        }
    }
}
