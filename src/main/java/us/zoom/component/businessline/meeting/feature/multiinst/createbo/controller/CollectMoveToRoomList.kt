/*
 * Feeds the move-to-room list by caching the pager's flow in the controller scope and storing each
 * paging snapshot in the controller's state.
 */
package us.zoom.component.businessline.meeting.feature.multiinst.createbo.controller

import androidx.paging.Pager
import androidx.paging.cachedIn
import kotlinx.coroutines.flow.collectLatest
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.data.ZmMoveToRoomItem

internal suspend fun ZmCreateBOPageController.collectMoveToRoomList(userPager: Pager<Int, ZmMoveToRoomItem>) {
    try {
        // cachedIn keeps loaded pages in controllerScope, so later collectors reuse them.
        val cachedFlow = userPager.flow.cachedIn(controllerScope)

        cachedFlow.collectLatest { pagingData ->
            _moveToRoomPagingData.value = pagingData
        }
    } catch (e: Exception) {
        // Errors while collecting are ignored.
    }
}
