package us.zoom.zmsg.model

import java.text.Collator
import java.util.Locale
import us.zoom.zmsg.view.mm.ChatListItem

/** The chat-list order of AbsChatListComparator, remaining ties by title collated for the given locale. */
class ChatListItemComparator(locale: Locale) : AbsChatListComparator(), Comparator<ChatListItem> {
    private val collator: Collator = Collator.getInstance(locale)

    override fun createTieBreaker(): Comparator<in ChatListItem> =
        Comparator<ChatListItem> { o1, o2 -> collator.compare(o1.getTitle() ?: "", o2.getTitle() ?: "") }

    override fun compare(o1: ChatListItem, o2: ChatListItem): Int = compareItems(o1, o2)
}
