/*
 * Relays universal UI info updates from the meeting SDK container to the gallery data cache. Once
 * register() attaches this object to the universal UI page observable, each update passes its
 * conference instance type, unfiltered, to ZmGalleryDataCache.onGalleryDataChanged, until
 * unregister() detaches it.
 */
package com.belrozo.videobox.compat

import com.belrozo.videobox.confapp.meeting.scene.uservideo.ZmGalleryDataCache
import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo
import us.zoom.component.sdk.meetingsdk.api.sink.universalui.UniversalUiInfoSink

object RaiseHandCallbackCompat : UniversalUiInfoSink {
    private const val TAG = "ZmOldRaiseHandUniversalUICallbackCompat"

    fun register() {
        MeetingSDKMgr.getContainerApi().universalUiPageObservable.observe(this)
    }

    fun unregister() {
        MeetingSDKMgr.getContainerApi().universalUiPageObservable.unobserve(this)
    }

    override fun onInfoUpdated(confInstInfo: ConfInstInfo) {
        ZmGalleryDataCache.getInstance().onGalleryDataChanged(confInstInfo.confInstType)
    }
}
