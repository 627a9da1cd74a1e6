/*
 * Enabled flag, Int visibility and optional text of a menu entry.
 */
package us.zoom.zphone.zpbx.ui.history

class MenuItemState(
    val isEnabled: Boolean,
    val isVisible: Int,
    val text: String = ""
)
