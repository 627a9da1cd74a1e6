/*
 * Provides the alphabetical sort option for chat list items. Its comparator is built lazily and
 * shared by every getComparator call on the instance. It ranks pinned items first, ordered by
 * timestamp, then starred items, then the order AlphabeticalSorter gives. getOrder returns the
 * title resource id, so that id is also the order value.
 */
package us.zoom.zimmsg.teamchat.chatlist.comm.sort

import us.zoom.videomeetings.R
import us.zoom.zmsg.list.ListSortOption
import us.zoom.zmsg.model.AlphabeticalSorter
import us.zoom.zmsg.view.mm.ChatListItem

internal class CSLSortAlphabetical : ListSortOption<ChatListItem>() {

    class AlphabeticalComparator : Comparator<ChatListItem> {
        override fun compare(o1: ChatListItem, o2: ChatListItem): Int {
            return AlphabeticalSorter.Companion.compare(o1, o2)
        }
    }

    private val alphabeticalComparator = AlphabeticalComparator()

    override fun getSortTitleRes(): Int {
        return R.string.zm_im_chatlist_sort_alphabetical_902560
    }

    override fun getOrder(): Int {
        return getSortTitleRes()
    }

    override fun getComparator(): Comparator<ChatListItem> {
        return comparatorLazy.value
    }

    override fun getTag(): String {
        return "SortAlphabetical"
    }

    override fun getType(): Int {
        return 3
    }

    private val comparatorLazy = lazy {
        // Pinned items first (oldest first), then starred items, then alphabetical order
        val pinnedComparator = compareByDescending<ChatListItem> { it.isPinned() }
        val timestampComparator =
            pinnedComparator.thenBy { if (it.isPinned()) it.getTimeStamp() else 0 }
        val starredComparator = timestampComparator.thenByDescending { it.isStarred() }

        starredComparator.thenComparing(alphabeticalComparator)
    }
}
