package us.zoom.zimmsg.teamchat.chatlist.comm

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import us.zoom.zimmsg.chatlist.BaseChatListAdapter
import us.zoom.zimmsg.view.mm.MMChatsListItemView
import us.zoom.zmsg.dataflow.DataListener
import us.zoom.zmsg.dataflow.MMViewOwner
import us.zoom.zmsg.list.FilterOption
import us.zoom.zmsg.list.SortOption
import us.zoom.zmsg.view.mm.ChatListItem

/**
 * The rows of one team chat list tab: the sessions of the tab's store ([itemList] observes it), narrowed by the
 * selected filter and ordered by the selected sort. While the host is paused, changes are only recorded and
 * the rows are refreshed once on resume (or at the next scroll idle).
 */
class TeamChatListAdapter(
    private val context: Context,
    private val viewOwner: MMViewOwner,
    private val dataFilter: DataFilter
) : BaseChatListAdapter() {

    private class Holder(val view: MMChatsListItemView) : RecyclerView.ViewHolder(view)

    /** Every session of the store, before the filter. */
    private val allItems = LinkedHashMap<String, ChatListItem>()
    private var filter: FilterOption<ChatListItem>? = null
    private var sort: SortOption<ChatListItem>? = null
    private var hostResumed = true
    private var pendingRefresh = false

    val itemList = object : DataListener<String, ChatListItem> {
        override fun onItemAdded(value: ChatListItem) {
            allItems[value.key] = value
            refresh()
        }

        override fun onItemRemoved(value: ChatListItem) {
            allItems.remove(value.key)
            refresh()
        }

        override fun onItemUpdated(value: ChatListItem, resort: Boolean) {
            allItems[value.key] = value
            refresh()
        }

        override fun onDataListChanged(dataList: List<ChatListItem>) {
            allItems.clear()
            dataList.forEach { allItems[it.key] = it }
            refresh()
        }

        override fun onClear() {
            allItems.clear()
            refresh()
        }
    }

    /** The session ids of the rows the adapter holds. */
    val loadedItems: List<String>
        get() = items.map { it.sessionId }

    fun applyFilter(filter: FilterOption<ChatListItem>?) {
        this.filter = filter
        refresh()
    }

    /** Returns whether the sort changed. */
    fun setSortOption(sort: SortOption<ChatListItem>?): Boolean {
        if (this.sort?.getType() == sort?.getType()) return false
        this.sort = sort
        refresh()
        return true
    }

    fun onHostResume() {
        hostResumed = true
        if (pendingRefresh) refresh()
    }

    fun onHostPause() {
        hostResumed = false
    }

    fun onScrollIdle() {
        if (pendingRefresh) refresh()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun refresh() {
        if (!hostResumed) {
            pendingRefresh = true
            return
        }
        pendingRefresh = false
        val shown = allItems.values.filter { filter?.accept(it) ?: true }
        items.clear()
        items.addAll(sort?.let { shown.sortedWith(it.getComparator()) } ?: shown)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        Holder(MMChatsListItemView(context))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        (holder as Holder).view.bind(item)
        holder.itemView.isSelected = item.sessionId == selectedSessionId
        holder.itemView.setOnClickListener { listener?.onItemClick(item) }
        holder.itemView.setOnLongClickListener { listener?.onItemLongClick(item) ?: false }
    }
}
