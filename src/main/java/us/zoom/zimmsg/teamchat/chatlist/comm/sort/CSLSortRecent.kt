/*
 * Provides the recent sort option for chat list items, delegating each comparison to RecentSorter.
 * The comparator is created on the first getComparator call and then reused. getOrder returns the
 * title resource id, and getType reports 1.
 */
package us.zoom.zimmsg.teamchat.chatlist.comm.sort

import us.zoom.videomeetings.R
import us.zoom.zmsg.list.ListSortOption
import us.zoom.zmsg.model.RecentSorter
import us.zoom.zmsg.view.mm.ChatListItem

internal class CSLSortRecent : ListSortOption<ChatListItem>() {

    class RecentComparator : Comparator<ChatListItem> {
        override fun compare(o1: ChatListItem, o2: ChatListItem): Int {
            return RecentSorter.Companion.compare(o1, o2)
        }
    }

    override fun getSortTitleRes(): Int {
        return  R.string.zm_im_chatlist_sort_recent_902560
    }

    override fun getOrder(): Int {
        return getSortTitleRes()
    }

    override fun getComparator(): Comparator<ChatListItem> {
        return comparatorLazy.value
    }

    override fun getTag(): String {
        return "SortRecent"
    }

    override fun getType(): Int {
        return 1
    }

    /**
     * Lazy creation means every getComparator call on this instance returns the same comparator.
     */
    private val comparatorLazy = lazy {
        RecentComparator()
    }
}
