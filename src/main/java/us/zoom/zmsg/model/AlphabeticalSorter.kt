/*
 * The comparator lives in the companion object, so callers need no instance.
 */
package us.zoom.zmsg.model

import us.zoom.zmsg.view.mm.ChatListItem

/** Alphabetical order (sort type 3): by title, case-insensitive. */
class AlphabeticalSorter {
    companion object {
        /**
         * A null title sorts as an empty string, before any non-empty title.
         */
        val comparator: Comparator<ChatListItem> =
            Comparator { o1, o2 -> String.CASE_INSENSITIVE_ORDER.compare(o1.getTitle() ?: "", o2.getTitle() ?: "") }

        fun compare(o1: ChatListItem, o2: ChatListItem): Int = comparator.compare(o1, o2)
    }
}
