/*
 * Title text plus back and more callbacks, defaulting to empty and no-op.
 */
package us.zoom.meeting.inperson.data

data class ZmTitleBarItem(
    val title: String = "",
    val onBackClicked: () -> Unit = {},
    val onMoreClicked: () -> Unit = {}
)
