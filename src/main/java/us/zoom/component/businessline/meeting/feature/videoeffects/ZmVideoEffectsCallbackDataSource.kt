/*
 * Fans meeting SDK events out to the VideoEffectsCallback listeners registered with it. It
 * subscribes itself as a MeetingEventSink to meetingStatusObservable only while at least one
 * callback is registered: the first registration starts observing and removing the last one stops
 * it. Each event override passes its arguments, minus confInstInfo, through dispatch. dispatch
 * drops any event whose conf instance type is not 1 and calls every registered callback on a copy
 * of the set.
 */
package us.zoom.component.businessline.meeting.feature.videoeffects

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import us.zoom.component.businessline.meeting.api.ZmMeetingEventApi
import us.zoom.component.sdk.meetingsdk.api.MeetingSdkComponents
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink
import us.zoom.core.helper.Logger2
import us.zoom.feature.videoeffects.api.CallbackDataSource
import us.zoom.feature.videoeffects.api.VideoEffectsCallback

class ZmVideoEffectsCallbackDataSource(
    private val appContext: Context,
    private val mainScope: CoroutineScope,
    private val eventBus: ZmMeetingEventApi,
    private val sdk: MeetingSdkComponents,
) : CallbackDataSource, MeetingEventSink {

    companion object {
        private const val TAG = "ZmVideoEffectsCallbackDataSource"
    }

    /**
     * Because this is a set, registering the same callback twice adds nothing, so the size checks
     * below still match the number of distinct callbacks. mutableSetOf keeps insertion order, so
     * callbacks are called in the order they were registered.
     */
    private val callbacks = mutableSetOf<VideoEffectsCallback>()

    override fun registerVECallback(callback: VideoEffectsCallback) {
        val originalSize = callbacks.size
        callbacks.add(callback)
        val finalSize = callbacks.size
        Logger2.log(
            TAG, "registerVECallback called, " +
                "size changes from $originalSize to $finalSize, " + "callback=$callback"
        )
        // Only a change from 0 to 1 starts observing. A second distinct callback moves the size
        // from 1 to 2 and does nothing, and a duplicate leaves it at 1 to 1, so the sink is never
        // observed twice.
        if (originalSize == 0 && finalSize == 1) {
            startObserving()
        }
    }

    override fun unregisterVECallback(callback: VideoEffectsCallback) {
        val originalSize = callbacks.size
        // Removing a callback that was never registered leaves the size unchanged, so observing
        // does not stop.
        callbacks.remove(callback)
        val finalSize = callbacks.size
        Logger2.log(
            TAG, "unregisterVECallback called, " +
                "size changes from $originalSize to $finalSize, " + "callback=$callback"
        )
        // Observing stops only when the last callback is removed, taking the size from 1 to 0.
        if (originalSize == 1 && finalSize == 0) {
            stopObserving()
        }
    }

    private fun startObserving() {
        sdk.getContainerApi().meetingStatusObservable.observe(this)
    }

    private fun stopObserving() {
        sdk.getContainerApi().meetingStatusObservable.unobserve(this)
    }

    //region MeetingEventSink
    override fun onDeviceStatusChanged(confInstInfo: ConfInstInfo, cmd: Int, ret: Int) {
        // Only cmd 3 is forwarded, as onVideoEffectsUpdated. Other cmd values, and ret in every
        // case, produce no callback.
        dispatch(confInstInfo) { callback ->
            when (cmd) {
                3 -> {
                    callback.onVideoEffectsUpdated()
                }

            }
        }
    }

    override fun onNeedPromptBiometricDisclaimer(confInstInfo: ConfInstInfo) {
        dispatch(confInstInfo) { callback ->
            callback.onNeedPromptBiometricDisclaimer()
        }
    }

    /**
     * The download notifications here and below forward result, type, index and category unchanged
     * to the matching callback method.
     */
    override fun onCustom3DAvatarAllElementsInDefaultComponentDownloaded(confInstInfo: ConfInstInfo, result: Boolean) {
        dispatch(confInstInfo) { callback ->
            callback.onCustom3DAvatarAllElementsInDefaultComponentDownloaded(result)
        }
    }

    override fun onCustom3DAvatarAllElementsInAvatarDownloaded(
        confInstInfo: ConfInstInfo,
        result: Boolean,
        type: Int,
        index: Int
    ) {
        dispatch(confInstInfo) { callback ->
            callback.onCustom3DAvatarAllElementsInAvatarDownloaded(result, type, index)
        }
    }

    override fun onCustom3DAvatarElementDownloaded(
        confInstInfo: ConfInstInfo,
        result: Boolean,
        type: Int,
        index: Int,
        category: Int
    ) {
        dispatch(confInstInfo) { callback ->
            callback.onCustom3DAvatarElementDownloaded(result, type, index, category)
        }
    }

    override fun onFaceMakeupDataDownloaded(
        confInstInfo: ConfInstInfo,
        result: Boolean,
        type: Int,
        index: Int,
        category: Int
    ) {
        dispatch(confInstInfo) { callback ->
            callback.onFaceMakeupDataDownloaded(result, type, index, category)
        }
    }

    override fun onVideoFaceAttributeStatusChanged(confInstInfo: ConfInstInfo, status: Int) {
        dispatch(confInstInfo) { callback ->
            callback.onVideoFaceAttributeStatusChanged(status)
        }
    }

    private fun dispatch(
        confInstInfo: ConfInstInfo,
        block: (VideoEffectsCallback) -> Unit
    ) {
        // Only events of conf instance type 1 reach the registered callbacks
        when (confInstInfo.confInstType) {
            // Iterating a toSet copy means a callback that registers or unregisters during
            // dispatch changes the live set, not the one being looped over. Events with any other
            // conf instance type are dropped without notice.
            1 -> callbacks.toSet().forEach(block)
        }
    }
    //endregion

}
