/*
 * Reconciles an edited room label with the latest room map. It copies the name, count, template
 * flag and index from the map entry. For an unfolded room, it also fetches the room's users from
 * the meeting SDK and refreshes the room's paged list.
 */
package us.zoom.component.businessline.meeting.feature.multiinst.createbo.controller

import us.zoom.component.businessline.meeting.feature.multiinst.createbo.data.ZmRoomLabelItem
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.utils.ZmBOProtoUtils
import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr

/**
 * Merges the latest room data into the item and refreshes the user list of an unfolded room.
 */
internal suspend fun ZmCreateBOPageController.updateModifiedRoomLabel(modifiedItem: ZmRoomLabelItem, roomsMap: Map<Int, ZmRoomLabelItem>): ZmRoomLabelItem {
    // Rooms missing from the map are returned unchanged, with no reload or refresh.
    val roomItem = roomsMap[modifiedItem.roomId] ?: return modifiedItem
    // A room whose new count is zero still triggers a user paging reload.
    if (roomItem.userCount.toInt() == 0) {
        getRoomUsersPagingData(roomItem.roomId)
    }
    if (modifiedItem.unFold) {
        // The refresh runs only when the stored count is at most the new count plus roomUserLimit.
        // For example, with a limit of 10 and a new count of 5, a stored count of up to 15
        // qualifies.
        if (modifiedItem.userCount <= roomItem.userCount + roomUserLimit) {
            val userListByteArray = MeetingSDKMgr.getSdkContainer().breakout.getBreakoutRoomStatus()
                .getUnassignedRoomPage(false, modifiedItem.roomId, 1, roomItem.userCount.toInt())
            if (userListByteArray != null) {
                val roomUserList = ZmBOProtoUtils.decodeRoomUsersListFromProto(userListByteArray)
                if (roomUserList != null) {
                    refreshRoomUserPagingData(modifiedItem.roomId, roomUserList)
                }
                return modifiedItem.copy(
                    roomName = roomItem.roomName,
                    userCount = roomItem.userCount,
                    isTemplateName = roomItem.isTemplateName,
                    index = roomItem.index
                )
            }
        }
    }
    return modifiedItem.copy(
        roomName = roomItem.roomName,
        userCount = roomItem.userCount,
        isTemplateName = roomItem.isTemplateName,
        index = roomItem.index
    )
}
