/*
 * Builds a fresh RoomUsersPagingSource for its fixed room id on each call, because a paging source
 * cannot be reused after it is invalidated.
 */
package us.zoom.component.businessline.meeting.feature.multiinst.createbo.controller

import androidx.paging.PagingSource
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.data.ZmRoomUserItem
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.utils.RoomUsersPagingSource

internal class RoomUsersPagingSourceProvider(
    private val roomId: Int
) : () -> PagingSource<Int, ZmRoomUserItem> {
    override fun invoke(): PagingSource<Int, ZmRoomUserItem> {
        return RoomUsersPagingSource(false, roomId)
    }
}
