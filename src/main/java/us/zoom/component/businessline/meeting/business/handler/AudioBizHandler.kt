/*
 * Reacts to meeting user events by driving local audio. onStart subscribes this handler to the SDK
 * container's meeting status observable, and onStop removes it, so callbacks arrive only between
 * those calls. The list-change and single-user-change callbacks route the same command codes the
 * same way. Code 60 posts a Show dialog event through the event bus on mainScope. Codes 61, 62 and
 * 63 turn the audio stream off through AudioUtils.
 */
package us.zoom.component.businessline.meeting.business.handler

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import us.zoom.component.businessline.meeting.api.ZmMeetingEventApi
import us.zoom.component.businessline.meeting.api.ZmMeetingPermissionApi
import us.zoom.component.businessline.meeting.events.ZmMeetingDialogEvent
import us.zoom.component.businessline.meeting.utils.AudioUtils
import us.zoom.component.sdk.meetingsdk.api.MeetingSdkComponents
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink
import us.zoom.core.helper.Logger2 as ZMLog
internal class AudioBizHandler(
    private val appContext: Context,
    private val mainScope: CoroutineScope,
    private val sdk: MeetingSdkComponents,
    private val eventBus: ZmMeetingEventApi,
    private val sysPermAgent: ZmMeetingPermissionApi,
) : BizHandler, MeetingEventSink {

    companion object {
        private const val logTag = "ZmAudioBizHandler"
    }

    /**
     * Only posts the dialog event, passing mainScope as the launch scope. It changes no audio
     * state itself.
     */
    private fun handleHostAskToUnmuteAudio() {
        ZMLog.i(logTag, "handleHostAskToUnmuteMyAudio called")
        eventBus.launchDialogEvent(
            mainScope,
            ZmMeetingDialogEvent.Show(ZmMeetingDialogEvent.Action.SHOW)
        )
    }

    private fun handleMuteAudio() {
        ZMLog.i(logTag, "handleMuteMyAudio called")
        // Passing false switches the stream off, and it is called the same way for each of the
        // three codes that reach here.
        AudioUtils.controlAudioStream(false)
    }

    /**
     * Subscribes this same instance that onStop unsubscribes, so the two calls must stay paired or
     * callbacks keep arriving after stop.
     */
    override fun onStart() {
        sdk.getContainerApi().meetingStatusObservable.observe(this)
    }

    override fun onStop() {
        sdk.getContainerApi().meetingStatusObservable.unobserve(this)
    }

    override fun onUserListChanged(
        confInstInfo: ConfInstInfo,
        userCMD: Int,
        userIDArray: LongArray,
        uniqueUserIDArray: LongArray,
        userActionArray: IntArray,
        isMyselfArray: BooleanArray
    ) {
        // Only userCMD is read; the id and action arrays are ignored, so one callback triggers at
        // most one handling however many users it lists. Codes other than 60 through 63 do
        // nothing.
        when (userCMD) {
            60 -> {
                handleHostAskToUnmuteAudio()
            }

            61,
            62,
            63 -> {
                handleMuteAudio()
            }
        }
    }

    override fun OnUserStatusChanged(
        confInstInfo: ConfInstInfo,
        cmd: Int,
        userID: Long,
        userAction: Int,
        isMyself: Boolean
    ) {
        // Mirrors onUserListChanged so a code has the same effect whether it comes as a list or a
        // single-user change; userID and isMyself are not checked.
        when (cmd) {
            60 -> {
                handleHostAskToUnmuteAudio()
            }

            61,
            62,
            63 -> {
                handleMuteAudio()
            }
        }
    }
}
