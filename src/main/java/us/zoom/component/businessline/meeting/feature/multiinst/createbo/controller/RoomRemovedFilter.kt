/*
 * A predicate that keeps an item only when its roomId is not in roomIds; an empty array keeps
 * every item.
 */
package us.zoom.component.businessline.meeting.feature.multiinst.createbo.controller

import us.zoom.component.businessline.meeting.feature.multiinst.createbo.data.ZmRoomLabelItem

internal class RoomRemovedFilter(private val roomIds: IntArray) {
    operator fun invoke(item: ZmRoomLabelItem): Boolean {
        return !roomIds.contains(item.roomId)
    }
}
