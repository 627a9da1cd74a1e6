/*
 * Connects the shared capture-preventor manager to meeting state. initialize hands the manager a
 * factory for a CapturePreventorApi that answers each question from current SDK state, then
 * subscribes a status sink; release unsubscribes the sink first and then releases the manager. The
 * sink only asks the manager to refresh, so each decision is read fresh from the SDK rather than
 * cached here.
 */
package us.zoom.component.businessline.meeting.feature.capture.preventor

import us.zoom.component.businessline.meeting.utils.MeetingSdkStateUtils
import us.zoom.component.businessline.meeting.utils.ZmShareUtils
import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink
import us.zoom.core.helper.Logger2
import us.zoom.uicommon.capture.preventor.CapturePreventorManager
import us.zoom.uicommon.capture.preventor.api.CapturePreventorApi

object CapturePreventorInitializer {
    private const val TAG = "CapturePreventorInitializer"
    /**
     * Codes matched against the cmd argument of OnConfStatusChanged; any other code falls through
     * the when and is ignored.
     */
    private const val CMD_CONF_READY = 8
    private const val CMD_CONF_ALLOW_SCREEN_CAPTURE_CHANGED = 159
    private val statusObserver =
        object : MeetingEventSink {
            override fun OnConfStatusChanged(confInstInfo: ConfInstInfo, cmd: Int, ret: Long) {
                // Re-evaluate capture prevention when the conference becomes ready or its capture permission changes
                when (cmd) {
                    CMD_CONF_READY -> {
                        Logger2.e(TAG, "[CMD_CONF_READY]")
                        CapturePreventorManager.di.refresh()
                    }

                    CMD_CONF_ALLOW_SCREEN_CAPTURE_CHANGED -> {
                        Logger2.e(TAG, "[CMD_CONF_ALLOW_SCREEN_CAPTURE_CHANGED]")
                        CapturePreventorManager.di.refresh()
                    }
                }
            }
        }

    fun initialize() {
        Logger2.e(TAG, "[initialize]")
        // A factory is passed rather than an instance, so PreventorApi is built only when the
        // manager invokes the lambda.
        CapturePreventorManager.initialize { CapturePreventorInitializer.generateApi() }
        MeetingSDKMgr.getContainerApi().meetingStatusObservable.observe(statusObserver)
    }

    fun release() {
        Logger2.e(TAG, "[release]")
        // Unsubscribing before releasing keeps a late status event from calling refresh on an
        // already released manager.
        MeetingSDKMgr.getContainerApi().meetingStatusObservable.unobserve(statusObserver)
        CapturePreventorManager.release()
    }

    private fun generateApi(): CapturePreventorApi {
        return PreventorApi()
    }

    private class PreventorApi : CapturePreventorApi {
        /**
         * Share counts as blocked whenever opening a meeting is not allowed.
         */
        override fun isScreenShareBlocked(): Boolean = MeetingSdkStateUtils.isOpenMeetingAllowed().not()

        /**
         * Capture counts as blocked whenever no conference is active, for example before the ready
         * command arrives.
         */
        override fun isScreenCaptureBlocked(): Boolean = MeetingSdkStateUtils.isConfActive().not()

        /**
         * Secure mode follows whether local sharing out is currently active.
         */
        override fun isSecureModeEnabled(): Boolean = ZmShareUtils.isShareOutActive()
    }
}
