package us.zoom.component.features.plist.data

/**
 * @property nameID resource ID of string for display
 * @property iconID icon resource ID for display
 * @property onClick callback when item is clicked
 */
data class PListMenuItemData(
    val nameID: Int,
    val iconID: Int? = null,
    val onClick: () -> Unit = {},
)
