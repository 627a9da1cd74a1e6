package us.zoom.zmsg.model

import us.zoom.zmsg.view.mm.ChatListItem

/** Recent order (sort type 1): the chat-list order of AbsChatListComparator, remaining ties by title. */
class RecentSorter : AbsChatListComparator() {
    override fun createTieBreaker(): Comparator<in ChatListItem> = AlphabeticalSorter.comparator

    companion object {
        private val instance = RecentSorter()
        fun compare(o1: ChatListItem?, o2: ChatListItem?): Int = instance.compareItems(o1, o2)
    }
}
