/*
 * Forwards meeting-room feature events from the SDK's meeting sink observable to the legacy
 * ZmFeatureManagerSink. registerSink and unregisterSink add and remove this single object
 * instance. Each callback first resolves a target from the event's conference instance type, then
 * calls it through a safe call. Events for any instance type without a legacy sink are therefore
 * dropped silently.
 */
package com.belrozo.videobox.compat

import com.belrozo.videobox.confapp.ZmFeatureManagerSink
import com.belrozo.videobox.conference.jni.IZmFeatureCallback
import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingRoomObserver

object OldFeatureUICallbackCompat: MeetingRoomObserver {

    private const val TAG = "ZmOldFeatureUICallbackCompat"

    fun registerSink() {
        MeetingSDKMgr.getContainerApi().meetingSinkObservable.observe(this)
    }

    fun unregisterSink() {
        MeetingSDKMgr.getContainerApi().meetingSinkObservable.unobserve(this)
    }

    /**
     * The created flag and the feature type are forwarded unchanged and in that order.
     */
    override fun onFeatureStateChanged(confInstInfo: ConfInstInfo, bCreated: Boolean, roomFeatureType: Int) {
        getFeatureCallback(confInstInfo.confInstType)?.onFeatureCreated(bCreated, roomFeatureType)
    }

    override fun onFeatureToggled(confInstInfo: ConfInstInfo, roomFeatureType: Int) {
        getFeatureCallback(confInstInfo.confInstType)?.onPrepareFeatureMaterial(roomFeatureType)
    }

    override fun onFeatureChanged(confInstInfo: ConfInstInfo, roomFeatureType: Int) {
        getFeatureCallback(confInstInfo.confInstType)?.onFeatureDestroying(roomFeatureType)
    }

    /**
     * The three room buffers are forwarded in the order received, new room before old room, and
     * are not decoded here.
     */
    override fun onRoomSwitchDetails(confInstInfo: ConfInstInfo, newRoomBytes: ByteArray, oldRoomBytes: ByteArray, details: ByteArray) {
        getFeatureCallback(confInstInfo.confInstType)?.onBeginSwitchFeature(newRoomBytes, oldRoomBytes, details)
    }

    override fun onRoomSwitchResult(confInstInfo: ConfInstInfo, finalRoomBytes: ByteArray, result: ByteArray) {
        getFeatureCallback(confInstInfo.confInstType)?.onSwitchFeature(finalRoomBytes, result)
    }

    /**
     * The target is looked up on every event rather than cached; for example, a type of 2 returns
     * null and the caller's ?. skips the forward.
     */
    private fun getFeatureCallback(confInstType: Int): IZmFeatureCallback? {
        return when(confInstType) {
            // only conf instance type 1 has a legacy feature sink
            1 -> ZmFeatureManagerSink.getsInstance()
            else -> null
        }
    }

}
