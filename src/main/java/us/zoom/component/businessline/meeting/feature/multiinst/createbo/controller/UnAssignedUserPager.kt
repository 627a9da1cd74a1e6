/*
 * A singleton factory that builds a fresh RoomUsersPagingSource(true, 0) on each call, because a
 * Paging PagingSource can't be reused once it has been invalidated.
 */
package us.zoom.component.businessline.meeting.feature.multiinst.createbo.controller

import androidx.paging.PagingSource
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.data.ZmRoomUserItem
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.utils.RoomUsersPagingSource

internal object UnAssignedUserPager : Function0<PagingSource<Int, ZmRoomUserItem>> {
    override fun invoke(): PagingSource<Int, ZmRoomUserItem> = RoomUsersPagingSource(true, 0)
}
