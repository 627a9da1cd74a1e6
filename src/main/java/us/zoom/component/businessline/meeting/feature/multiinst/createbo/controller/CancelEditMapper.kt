package us.zoom.component.businessline.meeting.feature.multiinst.createbo.controller

import us.zoom.component.businessline.meeting.feature.multiinst.createbo.data.ZmRoomLabelItem

internal class CancelEditMapper(private val roomId: Int) {
    operator fun invoke(item: ZmRoomLabelItem): ZmRoomLabelItem {
        // Only the matching room changes; every other item is returned as the same instance.
        return if (item.roomId == roomId) {
            // Restore the edited name to the current room name and leave edit mode.
            item.copy(
                editingName = item.roomName,
                isEditingName = false
            )
        } else {
            item
        }
    }
}
