/*
 * Pages breakout rooms from the meeting SDK by page number, decoding each page's bytes with
 * ZmBOProtoUtils. It also remembers the last page number that returned bytes.
 */
package us.zoom.component.businessline.meeting.feature.multiinst.createbo.utils

import androidx.paging.PagingSource
import androidx.paging.PagingState
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.data.ZmRoomLabelItem
import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr
import us.zoom.core.helper.Logger2

class ZmBoRoomPagingSource(private val pageSize: Int) : PagingSource<Int, ZmRoomLabelItem>() {
    /**
     * Stays 0 until a load gets non-null bytes, and it is set even if those bytes decode to no
     * rooms.
     */
    var currentPage: Int = 0
        private set

    /**
     * Refreshes at the page that holds the anchor: a page with prevKey 2 gives 3, and page 1 with
     * nextKey 2 gives 1.
     */
    override fun getRefreshKey(state: PagingState<Int, ZmRoomLabelItem>): Int? = state.anchorPosition?.let { anchor ->
        state.closestPageToPosition(anchor)?.let { it.prevKey?.plus(1) ?: it.nextKey?.minus(1) }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ZmRoomLabelItem> {
        val page = params.key ?: 1
        val dataBytes =
            MeetingSDKMgr.getSdkContainer().breakout.getBreakoutRoomStatus()
                .getRoomPage(page, pageSize)
        val roomList = dataBytes?.let {
            currentPage = page
            Logger2.log("ZmBoRoomPagingSource", ",load page=$page currentPage=$currentPage pageSize=$pageSize")
            ZmBOProtoUtils.decodeRoomListFromProto(it)
        } ?: emptyList()
        return try {
            LoadResult.Page(
                data = roomList,
                prevKey = if (page > 1) page - 1 else null,
                nextKey = if (roomList.isNotEmpty()) page + 1 else null
            )
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }
}
