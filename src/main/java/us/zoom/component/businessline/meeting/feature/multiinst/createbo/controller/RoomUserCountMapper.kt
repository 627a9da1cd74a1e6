/*
 * Refreshes userCount from the SDK's breakout room status for items whose roomId is a key of
 * roomItemMap; every other item is returned unchanged.
 */
package us.zoom.component.businessline.meeting.feature.multiinst.createbo.controller

import us.zoom.component.businessline.meeting.feature.multiinst.createbo.data.ZmRoomLabelItem
import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr

internal class RoomUserCountMapper(
    private val roomItemMap: Map<Int, Int>,
    private val controller: ZmCreateBOPageController
) {
    operator fun invoke(item: ZmRoomLabelItem): ZmRoomLabelItem {
        // Only the presence of the key matters here; the values in the map are never read.
        val edited = roomItemMap[item.roomId] != null
        return if (edited) {
            item.copy(
                userCount = MeetingSDKMgr.getSdkContainer().breakout.getBreakoutRoomStatus()
                    .getRoomIdForFeature(item.roomId)
            )
        } else {
            item
        }
    }
}
