package us.zoom.zmsg.model

import us.zoom.zmsg.view.mm.ChatListItem

/** Unread-first order (sort type 2): items with unread messages first, then the recent order. */
class UnreadFirstSorter {
    companion object {
        fun compare(o1: ChatListItem, o2: ChatListItem): Int {
            val result = compareValues(o2.getUnreadCount() > 0, o1.getUnreadCount() > 0)
            return if (result != 0) result else RecentSorter.compare(o1, o2)
        }
    }
}
