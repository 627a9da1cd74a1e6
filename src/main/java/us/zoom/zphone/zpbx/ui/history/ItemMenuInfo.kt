/*
 * Holds a row's position, entry, menu items, small titles and display name for its menu.
 */
package us.zoom.zphone.zpbx.ui.history

import us.zoom.zphone.zpbx.history.CallHistoryEntry
import us.zoom.zphone.zpbx.ui.SipMenuItem

class ItemMenuInfo(
    val position: Int,
    val item: CallHistoryEntry?,
    val menuItemList: List<SipMenuItem>,
    val smallTitles: List<String>,
    val displayName: String?
)
