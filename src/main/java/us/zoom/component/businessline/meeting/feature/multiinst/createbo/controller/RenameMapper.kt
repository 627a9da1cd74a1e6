/*
 * Puts the matching room into name-editing mode and clears edit mode on every other item, so
 * mapping a whole list leaves only matching items editing.
 */
package us.zoom.component.businessline.meeting.feature.multiinst.createbo.controller

import us.zoom.component.businessline.meeting.feature.multiinst.createbo.data.ZmRoomLabelItem
import us.zoom.videomeetings.R

internal class RenameMapper(
    private val roomItem: ZmRoomLabelItem,
    private val controller: ZmCreateBOPageController
) {
    operator fun invoke(item: ZmRoomLabelItem): ZmRoomLabelItem {
        val edited = item.roomId == roomItem.roomId
        return if (edited) {
            // A template-named room starts editing from a formatted string built from
            // roomItem.index rather than its stored roomName; for example, index 3 becomes the
            // string's argument.
            val name = if (item.isTemplateName) {
                controller.getAppContext().getString(R.string.zm_txt_template_room_name_528638, roomItem.index)
            } else {
                roomItem.roomName
            }
            item.copy(editingName = name, isEditingName = true)
        } else {
            item.copy(isEditingName = false)
        }
    }
}
