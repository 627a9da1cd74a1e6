/*
 * Public read-only view of the mode, for collecting its changes.
 */
package us.zoom.uicommon.capture.preventor.state

import kotlinx.coroutines.flow.StateFlow

interface ICapturePreventorStateClient {
    /**
     * 状态
     */
    val capturePreventorState: StateFlow<CapturePreventorState>
}
