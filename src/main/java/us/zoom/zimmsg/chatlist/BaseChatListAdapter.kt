/*
 * Shared base for chat list adapters. Subclasses fill the row list, and this base counts the rows,
 * looks them up by position, tracks the selected session id and holds the click listener.
 */
package us.zoom.zimmsg.chatlist

import android.annotation.SuppressLint
import androidx.recyclerview.widget.RecyclerView
import us.zoom.zmsg.list.AdapterObservable
import us.zoom.zmsg.view.mm.ChatListItem

/** A chat list adapter: its rows, the selected session and the row click listener. */
abstract class BaseChatListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(), AdapterObservable<ChatListItem> {

    interface OnItemClickListener {
        fun onItemClick(item: ChatListItem)
        fun onItemLongClick(item: ChatListItem): Boolean
        fun onMoreClick(item: ChatListItem?)
        fun onMarkReadClick(item: ChatListItem?, markRead: Boolean)
    }

    protected val items = ArrayList<ChatListItem>()
    protected var listener: OnItemClickListener? = null
    protected var selectedSessionId: String? = null

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        this.listener = listener
    }

    /**
     * A position outside the list gives null instead of throwing.
     */
    fun getItem(position: Int): ChatListItem? = items.getOrNull(position)

    @SuppressLint("NotifyDataSetChanged")
    fun selectSession(sessionId: String?) {
        // The same id, null included, returns without a redraw. Any change redraws every row,
        // because the positions of the old and new selected rows are not tracked.
        if (selectedSessionId == sessionId) return
        selectedSessionId = sessionId
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun hasAdapterData(): Boolean = items.isNotEmpty()
}
