/*
 * Relays meeting SDK status events and a render event to a VideoPreviewObserver, dropping the
 * ConfInstInfo from each callback. register subscribes this object to the container's
 * meetingStatusObservable and the renderObserver to the CustomEventNotifier singleton. unregister
 * removes those same two subscriptions, so the two calls should be paired for callbacks to stop.
 */
package us.zoom.component.businessline.meeting.feature.joinflow.videopreview

import us.zoom.common.render.CustomEventNotifier
import us.zoom.component.features.joinflow.videopreview.api.VideoPreviewObserver
import us.zoom.component.sdk.meetingsdk.api.MeetingSdkComponents
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink

internal class VideoPreviewCallback(
    private val sdk: MeetingSdkComponents,
    private val interf: VideoPreviewObserver
) : MeetingEventSink {

    companion object {
        private const val TAG = "ZmVideoPreviewCallback"
    }

    /**
     * Ignores every render event except GPU info, which it passes to the observer; it is held in a
     * field so unsubscribe receives the same instance that was subscribed.
     */
    private val renderObserver = object : CustomEventNotifier.NoOpRenderEventListener() {
        override fun onGPUInfoObtained() {
            interf.onGPUInfoObtained()
        }
    }

    fun register() {
        sdk.getContainerApi().meetingStatusObservable.observe(this)
        CustomEventNotifier.getInstance().subscribeCustomEvent(renderObserver)
    }

    fun unregister() {
        sdk.getContainerApi().meetingStatusObservable.unobserve(this)
        CustomEventNotifier.getInstance().unsubscribeCustomEvent(renderObserver)
    }

    override fun onSettingChanged(confInstInfo: ConfInstInfo, settingOption: Int) {
        interf.onSettingStatusChanged(settingOption)
    }

    /**
     * A visibility event is reported to the observer as an audio preset change.
     */
    override fun onVisible(confInstInfo: ConfInstInfo) {
        interf.onPresetAudioStatusChanged()
    }

    /**
     * A cleared event is reported to the observer as a video preset change.
     */
    override fun onCleared(confInstInfo: ConfInstInfo) {
        interf.onPresetVideoStatusChanged()
    }

    /**
     * The state value is passed unchanged as the onDownLoadTempVBStatus argument.
     */
    override fun onStateChanged(confInstInfo: ConfInstInfo, status: Int) {
        interf.onDownLoadTempVBStatus(status)
    }

    /**
     * Every other cmd and ret pair is dropped without notifying the observer.
     */
    override fun onCommandResultReceived(confInstInfo: ConfInstInfo, cmd: Int, ret: Int) {
        // command 3 with result 3 reports an updated camera list
        if (cmd == 3 && ret == 3) {
            interf.onCameraListUpdated()
        }
    }
}
