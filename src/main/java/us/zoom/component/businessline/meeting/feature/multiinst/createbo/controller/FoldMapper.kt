/*
 * Flips the unFold flag of the item whose roomId matches the given room, so a second call restores
 * it; other items come back as the same instance.
 */
package us.zoom.component.businessline.meeting.feature.multiinst.createbo.controller

import us.zoom.component.businessline.meeting.feature.multiinst.createbo.data.ZmRoomLabelItem

internal class FoldMapper(private val room: ZmRoomLabelItem) {
    operator fun invoke(item: ZmRoomLabelItem): ZmRoomLabelItem {
        return if (item.roomId == room.roomId) {
            item.copy(unFold = !item.unFold)
        } else {
            item
        }
    }
}
