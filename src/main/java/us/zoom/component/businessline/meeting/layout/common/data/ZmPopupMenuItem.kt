package us.zoom.component.businessline.meeting.layout.common.data

/**
 * One row in the popup menu.
 *
 * @param textId  Resource ID of the label.
 * @param onClick Action invoked when the item is clicked.
 * @param leadingIconId   Optional icon before the label.
 * @param trailingIconId  Optional icon after the label.
 * @param enabled Whether the item is enabled.
 */
data class ZmPopupMenuItem(
    val textId: Int,
    val onClick: () -> Unit,
    val leadingIconId: Int? = null,
    val trailingIconId: Int? = null,
    val enabled: Boolean = true
)
