/*
 * Replaces the controller's room label paging state with the given snapshot, the same target that
 * emitAddedRoomLabels writes.
 */
package us.zoom.component.businessline.meeting.feature.multiinst.createbo.controller

import androidx.paging.PagingData
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.data.ZmRoomLabelItem

internal suspend fun ZmCreateBOPageController.emitRoomLabels(items: PagingData<ZmRoomLabelItem>) {
    _roomLabelPagingData.value = items
}
