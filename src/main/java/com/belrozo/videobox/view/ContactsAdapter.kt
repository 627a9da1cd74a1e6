package com.belrozo.videobox.view

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import us.zoom.videomeetings.R
import us.zoom.zimmsg.module.MessengerModule
import us.zoom.zmsg.model.ZmBuddyMetaInfo
import us.zoom.zmsg.navigation.NavigationComponent
import us.zoom.zmsg.view.BuddyItemView

/**
 * The contacts of a cloud contact folder. Each row carries its ZmBuddyMetaInfo as the tag of its
 * R.id.addr_item_layout view, which reports clicks to the given listener. The *Safe updates may
 * come from any thread and are applied on the main thread.
 */
class ContactsAdapter(
    private val items: MutableList<ZmBuddyMetaInfo>,
    private val clickListener: View.OnClickListener,
    private val navigation: NavigationComponent
) : RecyclerView.Adapter<ContactsAdapter.ViewHolder>() {

    class ViewHolder(val itemView: BuddyItemView) : RecyclerView.ViewHolder(itemView)

    private val mainHandler = Handler(Looper.getMainLooper())

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = BuddyItemView(parent.context, navigation, MessengerModule.getInstance())
        view.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.itemView.bind(item, false, true, false)
        holder.itemView.findViewById<View>(R.id.addr_item_layout)?.let {
            it.tag = item
            it.setOnClickListener(clickListener)
        }
    }

    override fun getItemCount(): Int = items.size

    /** Replaces the list. */
    fun addItems(list: List<ZmBuddyMetaInfo>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    fun addSafe(list: List<ZmBuddyMetaInfo>) {
        runOnMain {
            val start = items.size
            items.addAll(list)
            notifyItemRangeInserted(start, list.size)
        }
    }

    /** Replaces the contacts with the same id by their updated data. */
    fun updateContactsSafe(list: List<ZmBuddyMetaInfo>) {
        runOnMain {
            for (updated in list) {
                val index = items.indexOfFirst { it.cloudContactId == updated.cloudContactId }
                if (index >= 0) {
                    items[index] = updated
                    notifyItemChanged(index)
                }
            }
        }
    }

    /** Removes the contacts with these ids. */
    fun deleteSafe(contactIds: List<String>) {
        runOnMain {
            if (items.removeAll { contactIds.contains(it.cloudContactId) }) {
                notifyDataSetChanged()
            }
        }
    }

    /** Rebinds every row, so pending invitations show their new state. */
    fun updateAllPendingContactsSafe() {
        runOnMain { notifyDataSetChanged() }
    }

    private fun runOnMain(action: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) action() else mainHandler.post(action)
    }
}
