package us.zoom.zmsg.model

import us.zoom.zmsg.navigation.NavigationComponent
import us.zoom.zmsg.view.mm.ChatListItem

/**
 * Recent session order (sort type 1 of the folder member lists): the chat-list order of
 * AbsChatListComparator, remaining ties by title as RecentSorter breaks them. The callers' navigation
 * context and flag select nothing in this order.
 */
class SessionSortComparator(
    @Suppress("UNUSED_PARAMETER") navContext: NavigationComponent,
    @Suppress("UNUSED_PARAMETER") flag: Boolean
) : AbsChatListComparator(), Comparator<ChatListItem> {
    override fun createTieBreaker(): Comparator<in ChatListItem> = AlphabeticalSorter.comparator

    override fun compare(o1: ChatListItem, o2: ChatListItem): Int = compareItems(o1, o2)
}
