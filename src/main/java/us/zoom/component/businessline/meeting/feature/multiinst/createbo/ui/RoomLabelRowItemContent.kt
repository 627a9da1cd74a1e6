/*
 * Renders one user row of a paged list under a room label, and binds that row's move-to button to
 * the user it shows.
 */
package us.zoom.component.businessline.meeting.feature.multiinst.createbo.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.paging.compose.LazyPagingItems
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.data.ZmRoomLabelItem
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.data.ZmRoomUserItem

internal class RoomLabelRowItemContent(
    private val userPagingItems: LazyPagingItems<ZmRoomUserItem>,
    private val labelItem: ZmRoomLabelItem,
    private val onClickMoveTo: (ZmRoomUserItem) -> Unit,
) {

    @Composable
    operator fun invoke(
        lazyItemScope: LazyItemScope,
        index: Int,
    ) = with(userPagingItems) {
        get(index)?.let { userItem ->
            RoomUserRow(userItem.copy(
                onClickMoveTo = RoomLabelRowMoveToAction(
                    onClickMoveTo,
                    userItem
                ),
                // assigning is not offered while the label's status is 3
                canShowMoveToBtn = labelItem.boStatus != 3,
            ))
        }
    }
}
