package us.zoom.zmsg.list

/**
 * Equal fields make equal tabs, and TabChip equality depends on this.
 */
data class TabData(
    val id: Int,
    val titleRes: Int,
    val tag: String,
)
