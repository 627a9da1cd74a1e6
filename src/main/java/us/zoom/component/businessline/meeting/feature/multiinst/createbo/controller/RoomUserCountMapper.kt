package us.zoom.component.businessline.meeting.feature.multiinst.createbo.controller

import us.zoom.component.businessline.meeting.feature.multiinst.createbo.data.ZmRoomLabelItem

internal class RoomUserCountMapper(
    private val roomItemMap: Map<Int, Int>,
    private val controller: ZmCreateBOPageController
) {
    operator fun invoke(item: ZmRoomLabelItem): ZmRoomLabelItem {
        // Map values are ignored, and any room present as a key gets its count re-read from the
        // room service.
        val edited = roomItemMap[item.roomId] != null
        return if (edited) {
            item.copy(
                userCount = controller.serviceProvider.meetingService().boService().roomService()
                    .getRoomUserCount(item.roomId)
            )
        } else {
            item
        }
    }
}
