/*
 * Shows chat rows backed by a list the caller supplies, and changes that list in place. The order
 * comes from a comparator chosen in setSortType; replaceItems and updateItem sort again with it,
 * while removeChannel only drops rows. Clicks and long clicks go to one optional listener.
 * updateGeneralChannelName rebuilds a row through the messenger, and it needs the adapter to be
 * attached because it takes its Context from the RecyclerView saved in onAttachedToRecyclerView.
 */
package us.zoom.zimmsg.sharedspaces

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import us.zoom.zimmsg.module.MessengerModule
import us.zoom.zimmsg.navigation.NavigationServiceImpl
import us.zoom.zimmsg.teamchat.chatlist.comm.sort.CSLSortAlphabetical
import us.zoom.zimmsg.teamchat.chatlist.comm.sort.CSLSortRecent
import us.zoom.zimmsg.teamchat.chatlist.comm.sort.CSLSortUnreadFirst
import us.zoom.zimmsg.view.mm.MMChatsListItemView
import us.zoom.zmsg.view.mm.ChatListItem

/** The channel rows of a shared space, ordered by the space's sort type. */
class ChatsListAdapter(private val items: ArrayList<ChatListItem>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface OnItemClickListener {
        fun onItemClick(item: ChatListItem)
        fun onItemLongClick(item: ChatListItem): Boolean
    }

    private class Holder(val view: MMChatsListItemView) : RecyclerView.ViewHolder(view)

    private var listener: OnItemClickListener? = null
    private var comparator: Comparator<ChatListItem>? = null

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        this.listener = listener
    }

    /** Same type values as the chat list sort options: 1 recent, 2 unread first, 3 alphabetical. */
    @SuppressLint("NotifyDataSetChanged")
    fun setSortType(sortType: Int?) {
        // Each sort option's getType is compared with sortType. An unknown or null type leaves the
        // comparator null, so sort does nothing and the rows keep their current order.
        comparator = listOf(CSLSortRecent(), CSLSortUnreadFirst(), CSLSortAlphabetical())
            .firstOrNull { it.getType() == sortType }?.getComparator()
        sort()
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun replaceItems(newItems: List<ChatListItem?>, notify: Boolean) {
        items.clear()
        items.addAll(newItems.filterNotNull())
        sort()
        if (notify) notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun removeChannel(channelIds: Collection<String?>?) {
        if (channelIds.isNullOrEmpty()) return
        // Rows are matched by sessionId. The remaining rows keep their relative order, so no sort
        // is needed, and a redraw happens only if something was removed.
        if (items.removeAll { channelIds.contains(it.sessionId) }) notifyDataSetChanged()
    }

    /** Replaces the row of the same session; a session not in the list is not added. */
    @SuppressLint("NotifyDataSetChanged")
    fun updateItem(item: ChatListItem) {
        val index = items.indexOfFirst { it.sessionId == item.sessionId }
        if (index < 0) return
        items[index] = item
        sort()
        notifyDataSetChanged()
    }

    /** Rebuilds the renamed channel's row from its session, which carries the new name. */
    fun updateGeneralChannelName(groupId: String?, newName: String?) {
        if (groupId == null || newName == null) return
        val row = items.firstOrNull { it.sessionId == groupId } ?: return
        // Without an attached RecyclerView there is no Context to build the row, so the rename is
        // skipped.
        val view = recyclerView ?: return
        val messenger = MessengerModule.getInstance().getZoomMessenger() ?: return
        val item = ChatListItem.create(messenger.getSessionById(groupId), messenger, view.context, true,
            MessengerModule.getInstance(), NavigationServiceImpl.getInstance()) ?: return
        // Only a changed title leads to updateItem, which also sorts again, so an alphabetical
        // order follows the new name.
        if (item.title != row.title) updateItem(item)
    }

    private var recyclerView: RecyclerView? = null

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = null
    }

    private fun sort() {
        comparator?.let { items.sortWith(it) }
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        Holder(MMChatsListItemView(parent.context))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        (holder as Holder).view.bind(item)
        // Listeners are set again on every bind so that a recycled view reports the item now at
        // its position.
        holder.itemView.setOnClickListener { listener?.onItemClick(item) }
        // When no listener is set, the long click is not consumed.
        holder.itemView.setOnLongClickListener { listener?.onItemLongClick(item) ?: false }
    }
}
