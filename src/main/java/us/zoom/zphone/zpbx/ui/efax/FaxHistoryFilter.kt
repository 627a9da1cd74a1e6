/*
 * Fax history filters with numeric ids; fromId finds an entry by id, or returns null.
 */
package us.zoom.zphone.zpbx.ui.efax

enum class FaxHistoryFilter(val id: Int) {
    ACTION_INBOX(0),
    ACTION_FOLLOW_UP(2),
    ACTION_SENT(1),
    ACTION_DRAFTS(3),
    ACTION_DELETED(4);

    companion object {
        fun fromId(id: Int) = entries.firstOrNull { it.id == id }
    }
}
