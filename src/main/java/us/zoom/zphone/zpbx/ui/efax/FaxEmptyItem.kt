/*
 * Holds the title, message and drawable resource for the fax list's empty state, with a fixed
 * toString label.
 */
package us.zoom.zphone.zpbx.ui.efax

data class FaxEmptyItem(
    val title: CharSequence,
    val msg: CharSequence,
    val img: Int,
) {
    override fun toString(): String {
        return "PBXFaxHistoryEmptyItem(title=$title, msg=$msg, img=$img)"
    }
}
