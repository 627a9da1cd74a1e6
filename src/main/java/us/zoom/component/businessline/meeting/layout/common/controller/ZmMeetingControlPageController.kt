/*
 * Keeps the visibility flag of a meeting control panel and hides the panel again on its own after
 * a delay. onPrepare registers a conference-status sink with the SDK and starts collecting common
 * events on backgroundScope. onClear unregisters that sink and forces showContent to false.
 * Position events toggle the panel, and visibility events start or cancel a hide countdown that
 * runs on mainScope. At most one countdown is pending, because scheduling a new one cancels the
 * previous one.
 */
package us.zoom.component.businessline.meeting.layout.common.controller

import android.content.Context
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import us.zoom.component.businessline.meeting.api.ZmMeetingEventApi
import us.zoom.component.businessline.meeting.events.MeetingCustomEvent
import us.zoom.component.businessline.meeting.layout.common.ui.ControlPageMainState
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePageController
import us.zoom.component.sdk.meetingsdk.api.MeetingSdkComponents
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink
import us.zoom.core.helper.Logger2

class ZmMeetingControlPageController(
    private val sdk: MeetingSdkComponents,
    private val eventBus: ZmMeetingEventApi,
    private val appCtx: Context
) : ZmAbsComposePageController() {
    /**
     * Every write copies the current value, so fields of ControlPageMainState other than
     * showContent are kept.
     */
    private val mutableState = MutableStateFlow(ControlPageMainState())

    val state: StateFlow<ControlPageMainState> = mutableState

    /**
     * Held in a field so that onClear can pass unobserve the same instance that onPrepare passed
     * to observe.
     */
    private val confStatusListener = object : MeetingEventSink {
        override fun OnConfStatusChanged(confInstInfo: ConfInstInfo, cmd: Int, ret: Long) {
            when (cmd) {
                // Only cmd 8 is forwarded, and every other command returns with no effect.
                8 -> handleConfStatus(confInstInfo)
                else -> return
            }
        }
    }

    override fun onPrepare() {
        super.onPrepare()
        sdk.getContainerApi().meetingStatusObservable.observe(confStatusListener)
        listenToCustomEvents()
    }

    override fun getAppContext(): Context = appCtx

    override fun onClear() {
        super.onClear()
        sdk.getContainerApi().meetingStatusObservable.unobserve(confStatusListener)
        mutableState.value = state.value.copy(showContent = false)
    }

    private fun handleConfStatus(confInstInfo: ConfInstInfo) {
    }

    // ---------------------------------------------------------------------------
    // Custom event listener
    // ---------------------------------------------------------------------------

    private fun listenToCustomEvents() {
        eventBus.collectCommonEvents(backgroundScope) { event ->
            when (event) {
                is MeetingCustomEvent.PositionEvent -> {
                    toggleControlPanel()
                }

                is MeetingCustomEvent.VisibilityEvent -> {
                    // The flag is inverted: show=false calls updateHideTimer(true) and schedules a
                    // hide after 5 s, while show=true cancels any pending hide.
                    updateHideTimer(!event.show)
                }

                else -> {}
            }
        }
    }

    private fun toggleControlPanel() {
        Logger2.log(TAG, "toggleControlPanel called")
        // Flips the current flag. If the panel is hidden, it is shown and a 5 s hide is scheduled.
        // If it is visible, it is hidden and the pending hide is cancelled.
        setControlPanelVisible(!state.value.showContent)
    }

    // ---------------------------------------------------------------------------
    // Auto-hide logic
    // ---------------------------------------------------------------------------

    private var hideJob: Job? = null

    /**
     * Null when no hide is pending.
     */
    private fun updateHideTimer(start: Boolean) {
        if (start) {
            scheduleHideControlPanel()
        } else {
            hideJob?.cancel()
            hideJob = null
        }
    }

    private fun scheduleHideControlPanel() {
        // Cancelling first means repeated calls restart the full 5 s countdown instead of stacking
        // jobs.
        hideJob?.cancel()
        hideJob = mainScope.launch {
            delay(HIDE_DELAY_MS)
            // Reads state.value when the delay ends, so changes made to other fields during the
            // wait are kept.
            mutableState.value = state.value.copy(showContent = false)
        }
    }

    private fun setControlPanelVisible(show: Boolean) {
        val current = state.value
        mutableState.value = current.copy(showContent = show)
        updateHideTimer(show)
    }

    companion object {
        private const val TAG = "ZmMeetingControlPageController"
        private const val HIDE_DELAY_MS = 5_000L
    }
}
