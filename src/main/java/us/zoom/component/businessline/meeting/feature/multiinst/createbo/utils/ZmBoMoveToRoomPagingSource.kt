/*
 * Pages the rooms a user can move to, asking the meeting SDK for one page of protobuf bytes per
 * load and decoding them with ZmBOProtoUtils.
 */
package us.zoom.component.businessline.meeting.feature.multiinst.createbo.utils

import androidx.paging.PagingSource
import androidx.paging.PagingState
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.data.ZmMoveToRoomItem
import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr
import us.zoom.core.helper.Logger2

class ZmBoMoveToRoomPagingSource(
    private val pageSize: Int,
    private val joinIndex: Long,
    private val currentRoomId: Int
) :
    PagingSource<Int, ZmMoveToRoomItem>() {
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ZmMoveToRoomItem> {
        // Keys are 1-based page numbers, and the first load has no key, so it starts at page 1.
        val page = params.key ?: 1
        val dataBytes =
            MeetingSDKMgr.getSdkContainer().breakout.getBreakoutRoomStatus()
                .getRoomPageForJoin(joinIndex, currentRoomId, page, pageSize)
        // Null bytes from the SDK become an empty page, so nextKey is null and paging stops.
        val roomsList = dataBytes?.let {
            Logger2.log("ZmBoMoveToRoomPagingSource", ",load page=$page  pageSize=$pageSize  currentInRoomId=$currentRoomId userJoinIndex=$joinIndex")
            ZmBOProtoUtils.decodeMoveToRoomListFromProto(it)
        } ?: emptyList()
        return try {
            LoadResult.Page(
                data = roomsList,
                prevKey = if (page > 1) page - 1 else null,
                nextKey = if (roomsList.isNotEmpty()) page + 1 else null
            )
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, ZmMoveToRoomItem>): Int? = state.anchorPosition?.let { anchor ->
        state.closestPageToPosition(anchor)?.let { it.prevKey?.plus(1) ?: it.nextKey?.minus(1) }
    }
}
