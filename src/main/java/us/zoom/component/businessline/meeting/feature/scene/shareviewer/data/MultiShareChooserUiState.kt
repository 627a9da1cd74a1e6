/*
 * Holds immutable state for a share-source chooser menu: menu visibility, sender names, the
 * selected index and click callbacks that default to no-ops. shareSourceCount is a separate field,
 * not derived from the name list.
 */
package us.zoom.component.businessline.meeting.feature.scene.shareviewer.data

data class MultiShareChooserUiState(
    val showMenu: Boolean = false,
    val selectedSenderName: SenderName? = null,
    val shareSourceCount: Int = 0,
    val shareSourceSenderNameList: List<SenderName> = mutableListOf(),
    val selectedShareSourceIndex: Int = -1,
    val onLabelClick: () -> Unit = {},
    val onLabelDismissRequest: () -> Unit = {},
    val onShareSourceClick: (Int) -> Unit = {}
)
