/*
 * Merges cached display data into a room user item, found by its joinIndex; with no cache entry,
 * the incoming item is returned as it is.
 */
package us.zoom.component.businessline.meeting.feature.multiinst.createbo.controller

import us.zoom.component.businessline.meeting.feature.multiinst.createbo.data.ZmRoomUserItem

internal class RoomUserModifiedMapper(private val usersItemMap: Map<Long, ZmRoomUserItem>) {
    operator fun invoke(item: ZmRoomUserItem): ZmRoomUserItem {
        val cacheRoomUserItem = usersItemMap[item.joinIndex] ?: return item
        // Only the name, the avatar URL and the two flag fields come from the cache; all other
        // fields keep the incoming item's values.
        return item.copy(
            userName = cacheRoomUserItem.userName,
            userAvatarUrl = cacheRoomUserItem.userAvatarUrl,
            isPanelistFlagShow = cacheRoomUserItem.isPanelistFlagShow,
            isNotJoinedFlagShow = cacheRoomUserItem.isNotJoinedFlagShow,
        )
    }
}
