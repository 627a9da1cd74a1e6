/*
 * Publishes a room label paging snapshot by replacing the previous value in the controller's room
 * label state.
 */
package us.zoom.component.businessline.meeting.feature.multiinst.createbo.controller

import androidx.paging.PagingData
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.data.ZmRoomLabelItem

internal suspend fun ZmCreateBOPageController.emitAddedRoomLabels(items: PagingData<ZmRoomLabelItem>) {
    _roomLabelPagingData.value = items
}
