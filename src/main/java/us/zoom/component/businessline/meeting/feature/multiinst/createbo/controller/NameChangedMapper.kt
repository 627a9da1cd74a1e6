/*
 * Writes the draft text into editingName for the item with the given roomId and leaves roomName
 * alone, so a cancel can still restore the old name.
 */
package us.zoom.component.businessline.meeting.feature.multiinst.createbo.controller

import us.zoom.component.businessline.meeting.feature.multiinst.createbo.data.ZmRoomLabelItem

internal class NameChangedMapper(
    private val roomId: Int,
    private val newName: String
) {
    operator fun invoke(item: ZmRoomLabelItem): ZmRoomLabelItem {
        val edited = item.roomId == roomId
        return if (edited) {
            item.copy(editingName = newName)
        } else {
            item
        }
    }
}
