/*
 * Pages room users out of the meeting SDK's breakout-room status for androidx Paging, passing
 * isUnAssign and roomid through unchanged on every request. Each load uses the requested page
 * number, or 1 when there is no key, and stores it in currentPage. It then decodes the raw page
 * with ZmBOProtoUtils.
 */
package us.zoom.component.businessline.meeting.feature.multiinst.createbo.utils

import androidx.paging.PagingSource
import androidx.paging.PagingState
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.data.ZmRoomUserItem
import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr
import us.zoom.core.helper.Logger2

class RoomUsersPagingSource(
    private val isUnAssign: Boolean,
    private val roomid: Int
) : PagingSource<Int, ZmRoomUserItem>() {

    var currentPage: Int = 1
        private set

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ZmRoomUserItem> {
        // Paging passes a null key on the first load, so numbering starts at 1.
        val page = params.key ?: 1
        currentPage = page
        val data = MeetingSDKMgr.getSdkContainer().breakout.getBreakoutRoomStatus().getUnassignedRoomPage(isUnAssign, roomid, page, 15)
        val roomUser: List<ZmRoomUserItem> = if (data != null) {
            Logger2.log(
                "ZmBoRoomUsersPagingSource",
                ",load page=$page assign=${isUnAssign} roomId=$roomid"
            )
            ZmBOProtoUtils.decodeRoomUsersListFromProto(data)
        }else{
            emptyList()
        }

        // 假设没有更多数据时为空数组
        return try {
            LoadResult.Page(
                data = roomUser,
                prevKey = if (page > 1) page - 1 else null,
                nextKey = if(roomUser.isNotEmpty()) page + 1 else null
            )
        } catch (e: Exception) {
            LoadResult.Error(e)
        }

    }

    override fun getRefreshKey(state: PagingState<Int, ZmRoomUserItem>): Int? {
        return state.anchorPosition?.let { anchor ->
            val page = state.closestPageToPosition(anchor)
            // Recovers the anchor page's own key. A page with prevKey 2 is page 3. On page 1
            // prevKey is null, so nextKey 2 minus 1 gives 1.
            page?.prevKey?.plus(1) ?: page?.nextKey?.minus(1)
        }
    }
}
