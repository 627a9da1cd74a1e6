/*
 * Provides the unread-first sort option for chat list items by wrapping UnreadFirstSorter in a
 * comparator. The comparator is created on first use and reused afterwards. getOrder returns the
 * title resource id, and getType reports 2.
 */
package us.zoom.zimmsg.teamchat.chatlist.comm.sort

import us.zoom.videomeetings.R
import us.zoom.zmsg.list.ListSortOption
import us.zoom.zmsg.model.UnreadFirstSorter
import us.zoom.zmsg.view.mm.ChatListItem

internal class CSLSortUnreadFirst : ListSortOption<ChatListItem>() {

    override fun getSortTitleRes(): Int {
        return R.string.zm_im_chatlist_sort_unread_first_902560
    }

    override fun getOrder(): Int {
        return getSortTitleRes()
    }

    override fun getComparator(): Comparator<ChatListItem> {
        return comparatorLazy.value
    }

    override fun getTag(): String {
        return "SortUnread"
    }

    override fun getType(): Int {
        return 2
    }

    /**
     * Adapts the shared sorter's compare to a Comparator so it can be handed out by getComparator.
     */
    class UnreadFirstComparator : Comparator<ChatListItem> {
        override fun compare(o1: ChatListItem, o2: ChatListItem): Int {
            return UnreadFirstSorter.Companion.compare(o1, o2)
        }
    }

    private val comparatorLazy = lazy {
        UnreadFirstComparator()
    }
}
