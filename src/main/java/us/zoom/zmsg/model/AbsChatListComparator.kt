/*
 * Orders chat list items by a fixed chain of keys, each used only when all earlier keys tie. The
 * order is: items with a timestamp before items without, then smaller timestamps, then pinned,
 * then unread, then not muted, and last whatever the subclass returns from createTieBreaker. The
 * chain is built lazily on the first comparison, so createTieBreaker runs then and not while the
 * object is being constructed.
 */
package us.zoom.zmsg.model

import java.util.Comparator
import us.zoom.zmsg.view.mm.ChatListItem

abstract class AbsChatListComparator {

    // Each comparator breaks the ties of the one before it; the subclass comparator decides what is left.
    private val comparatorLazy = lazy {
        // The arguments are swapped so that true sorts first: an item with a timestamp gets a
        // negative result against one without.
        val sortKeyComparator = Comparator<ChatListItem> { i1, i2 ->
            compareValues(i2.hasTimeStamp(), i1.hasTimeStamp()) }

        val timeStampTieBreaker = Comparator<ChatListItem> { i1, i2 ->
            val result = sortKeyComparator.compare(i1, i2)

            if (result == 0) {
                // Once the first key ties, either both items have timestamps or neither does, so
                // the 0 fallback only ever compares 0 with 0.
                val ts1 = if (i1.hasTimeStamp()) i1.getTimeStamp() else 0
                val ts2 = if (i2.hasTimeStamp()) i2.getTimeStamp() else 0

                // The order is ascending: timestamps 100 and 200 give a negative result, so 100
                // goes first.
                compareValues(ts1, ts2)
            } else {
                result
            }
        }

        val pinnedTieBreaker = Comparator<ChatListItem> { i1, i2 ->
            val result = timeStampTieBreaker.compare(i1, i2)

            if (result == 0) {
                compareValues(i2.isPinned(), i1.isPinned())
            } else {
                result
            }
        }

        val unreadTieBreaker = Comparator<ChatListItem> { i1, i2 ->
            val result = pinnedTieBreaker.compare(i1, i2)
            if (result == 0) {
                compareValues(i2.getUnreadCount() > 0, i1.getUnreadCount() > 0)
            } else {
                result
            }
        }

        val mutedTieBreaker = Comparator<ChatListItem> { i1, i2 ->
            val result = unreadTieBreaker.compare(i1, i2)
            if (result == 0) {
                // A mention cancels muting, so a muted item that is mentioned ranks with the
                // unmuted ones.
                val isI1Muted = i1.isMuted() && !i1.isMentioned()
                val isI2Muted = i2.isMuted() && !i2.isMentioned()
                // The arguments are not swapped, so the muted item (true) goes after the other.
                compareValues(isI1Muted, isI2Muted)
            } else {
                result
            }
        }
        val tieBreaker = createTieBreaker()
        mutedTieBreaker.thenComparing(tieBreaker)
    }

    private val comparator: Comparator<ChatListItem> by comparatorLazy

    protected abstract fun createTieBreaker(): Comparator<in ChatListItem>

    fun compareItems(o1: ChatListItem?, o2: ChatListItem?): Int {
        // The same object, or a null on either side, counts as equal, so the chain never receives
        // null.
        return if (o1 === o2 || o1 == null || o2 == null) {
            0
        } else comparator.compare(o1, o2)
    }
}
