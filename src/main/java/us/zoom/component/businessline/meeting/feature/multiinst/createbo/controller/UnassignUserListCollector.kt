package us.zoom.component.businessline.meeting.feature.multiinst.createbo.controller

import androidx.paging.PagingData
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.data.ZmRoomUserItem

/**
 * Internal class to collect paging data to update View observed state.
 *
 * This class is used inside [ZmCreateBOPageController] to collect paging data of unassigned users
 * and publish it to the state observed by the View.
 */
internal class UnassignUserListCollector(private val controller: ZmCreateBOPageController){
    /**
     * Never actually suspends; the modifier just lets a collecting coroutine call it.
     */
    suspend fun emit(data: PagingData<ZmRoomUserItem>) {
        // Each emission overwrites the previous value, so observers only see the latest
        // PagingData.
        controller._unAssignRoomUserPagingData.value = data
    }
}
