/*
 * Holds the multitasking container's display state, which starts as HIDDEN unless another state is
 * passed.
 */
package us.zoom.meeting.multitasking.controller.ui.state

import us.zoom.uicommon.model.ZmMultitaskingContainerStateEnum

data class ZmMultitaskingContainerUiState(
    val containerState: ZmMultitaskingContainerStateEnum = ZmMultitaskingContainerStateEnum.HIDDEN
)
