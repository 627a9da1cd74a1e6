/*
 * Holds the preventor mode in a MutableStateFlow that starts at NotReady and publishes it through
 * a read-only StateFlow. Clients can collect the mode, but only the host side can change it.
 */
package us.zoom.uicommon.capture.preventor.state

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import us.zoom.core.helper.Logger2

internal class CapturePreventorStateImpl :
    ICapturePreventorStateClient,
    ICapturePreventorStateHost {
    companion object {
        private const val TAG = "CapturePreventorStateImpl"
    }

    private val mutableState: MutableStateFlow<CapturePreventorState> =
        MutableStateFlow(CapturePreventorState.NotReady)

    private val state: StateFlow<CapturePreventorState> = mutableState.asStateFlow()

    // 隐藏可变性
    override val capturePreventorState: StateFlow<CapturePreventorState>
        get() = state

    /**
     * Logs and skips the update when the new state equals the current one; for example, SecureMode
     * followed by SecureMode again logs "not changed". emit on a MutableStateFlow does not
     * suspend.
     */
    override suspend fun updateCapturePreventorState(state: CapturePreventorState) {
        val oldState = mutableState.value
        if (oldState == state) {
            Logger2.info(TAG, "[updateCapturePreventorState] not changed ($oldState)")
            return
        }
        Logger2.info(TAG, "[updateCapturePreventorState] from $oldState to $state")
        mutableState.emit(state)
    }
}
