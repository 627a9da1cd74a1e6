/*
 * Returns a copy of the room label with name editing turned off and every other field unchanged.
 */
package us.zoom.component.businessline.meeting.feature.multiinst.createbo.controller

import us.zoom.component.businessline.meeting.feature.multiinst.createbo.data.ZmRoomLabelItem

internal fun ZmRoomLabelItem.resetRoomLabelEdit(): ZmRoomLabelItem {
    return copy(
        isEditingName = false
    )
}
