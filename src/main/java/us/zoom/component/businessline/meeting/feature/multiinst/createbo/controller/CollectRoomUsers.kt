/*
 * Caches one room's user pager in the controller scope and emits each paging snapshot into that
 * room's entry of roomUsersPagingDataMap.
 */
package us.zoom.component.businessline.meeting.feature.multiinst.createbo.controller

import androidx.paging.Pager
import androidx.paging.cachedIn
import kotlinx.coroutines.flow.collectLatest
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.data.ZmRoomUserItem

internal suspend fun ZmCreateBOPageController.collectRoomUsers(userPager: Pager<Int, ZmRoomUserItem>, roomId: Int) {
    try {
        val cachedFlow = userPager.flow.cachedIn(controllerScope)

        // The ?.emit call discards snapshots when the map has no entry for roomId.
        cachedFlow.collectLatest { pagingData ->
            roomUsersPagingDataMap[roomId]?.emit(pagingData)
        }
    } catch (e: Exception) {
        // Errors while collecting are ignored.
    }
}
