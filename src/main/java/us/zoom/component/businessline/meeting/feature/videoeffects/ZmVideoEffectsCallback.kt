/*
 * Listens to meeting SDK events about the local user and the video device, and reacts by touching
 * VideoEffectsManager. It only receives events between registerObserver and unregisterObserver on
 * the meeting status observable. When a video device starts, it applies effects to that render,
 * then on the main scope waits 100 ms and reads availability again. Several handlers read
 * isVirtualBackgroundAvailable and discard the value, so only the getter's own work matters.
 */
package us.zoom.component.businessline.meeting.feature.videoeffects

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import us.zoom.component.sdk.meetingsdk.api.MeetingSdkComponents
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink
import us.zoom.feature.videoeffects.VideoEffectsManager

class ZmVideoEffectsCallback(
    private val mainScope: CoroutineScope,
    private val sdk: MeetingSdkComponents
) : MeetingEventSink {
    companion object {
        private const val TAG = "ZmVideoEffectsCallback"
    }

    override fun OnUserStatusChanged(
        confInstInfo: ConfInstInfo,
        cmd: Int,
        userID: Long,
        userAction: Int,
        isMyself: Boolean
    ) {
        // Events about other users, or with any cmd other than 5 or 10, are ignored.
        if (isMyself && (cmd == 5 || cmd == 10)) {
            VideoEffectsManager.isVirtualBackgroundAvailable
        }
    }

    fun registerObserver() {
        // This must be paired with unregisterObserver so the observable does not keep holding this
        // sink.
        sdk.getContainerApi().meetingStatusObservable.observe(this)
    }

    fun unregisterObserver() {
        sdk.getContainerApi().meetingStatusObservable.unobserve(this)
    }

    override fun onSettingChanged(confInstInfo: ConfInstInfo, settingOption: Int) {
        if (settingOption == 3) {
            VideoEffectsManager.isVirtualBackgroundAvailable
        }
    }

    override fun onMyVideoDeviceRunStarted(confInstInfo: ConfInstInfo, renderInfo: Long, eRunType: Int, deviceID: String) {
        // When eRunType is 2, effects are neither applied nor rechecked.
        if (eRunType != 2) {
            VideoEffectsManager.applyVEOnRender(renderInfo, false)
            // The delayed read runs in mainScope, so it is dropped if that scope is cancelled
            // before the delay ends.
            mainScope.launch {
                // Check again shortly after the device has started running.
                delay(100)
                VideoEffectsManager.isVirtualBackgroundAvailable
            }
        }
    }
}
