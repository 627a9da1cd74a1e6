package us.zoom.component.businessline.meeting.feature.multiinst.createbo.data

/**
 * Callbacks and state for the more options of breakout room creation.
 *
 * @property onClickRecreate Callback for when the "Recreate" option is clicked.
 * @property onClickAddRoom Callback for when the "Add room" option is clicked.
 * @property onClickOptions Callback for when the "Options" option is clicked.
 * @property onClickCancel Callback for when the "Cancel" option is clicked.
 * @property canAddRoom Whether a room can be added.
 */
public data class ZmMoreOptionItem(
    val onClickRecreate: () -> Unit = {},
    val onClickAddRoom: () -> Unit = {},
    val onClickOptions: () -> Unit = {},
    val onClickCancel: () -> Unit = {},
    val canAddRoom: Boolean = true
)
