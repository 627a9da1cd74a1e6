/*
 * Leaves edit mode for the item matching the given room by clearing isEditingName; editingName
 * keeps what was typed and other items pass through unchanged.
 */
package us.zoom.component.businessline.meeting.feature.multiinst.createbo.controller

import us.zoom.component.businessline.meeting.feature.multiinst.createbo.data.ZmRoomLabelItem

internal class RenameDoneMapper(private val roomItem: ZmRoomLabelItem) {
    operator fun invoke(item: ZmRoomLabelItem): ZmRoomLabelItem {
        val edited = item.roomId == roomItem.roomId
        return if (edited) {
            item.copy(isEditingName = false)
        } else {
            item
        }
    }
}
