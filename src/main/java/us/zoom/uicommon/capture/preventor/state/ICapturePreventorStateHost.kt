/*
 * Internal side of the state that adds the suspend update used to change the mode.
 */
package us.zoom.uicommon.capture.preventor.state

import kotlinx.coroutines.flow.StateFlow

internal interface ICapturePreventorStateHost {
    /**
     * 状态
     */
    val capturePreventorState: StateFlow<CapturePreventorState>

    /**
     * 更新状态
     */
    suspend fun updateCapturePreventorState(state: CapturePreventorState)
}
