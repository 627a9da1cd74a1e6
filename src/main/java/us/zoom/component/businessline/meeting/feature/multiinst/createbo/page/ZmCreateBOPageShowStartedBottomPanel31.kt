package us.zoom.component.businessline.meeting.feature.multiinst.createbo.page

import androidx.compose.runtime.MutableState

/**
 * Clearing the flag closes the close-room dialog.
 */
private fun onDismissRequest(showCloseRoomDialog: MutableState<Boolean>) {
    showCloseRoomDialog.value = false
}
