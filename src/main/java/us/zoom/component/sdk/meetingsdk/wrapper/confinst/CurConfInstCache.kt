/*
 * Caches the current conference instance, taking the SDK's pending instance at construction.
 * refresh reads that instance again, clear drops it, and update makes a new one. Every change goes
 * through the logging setter.
 */
package us.zoom.component.sdk.meetingsdk.wrapper.confinst

import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo
import us.zoom.core.helper.Logger2

/**
 * @description
 * 当前运行时实例的缓存类.
 */
internal class CurConfInstCache {
    var cachedInst: ConfInstInfo? = MeetingSDKMgr.getSdkContainer().meeting.getPendingConfInstInfo()
        private set(value) {
            Logger2.i(TAG, "cachedInst changed: $field --> $value")
            field = value
        }

    companion object {
        private const val TAG = "ZmCurConfInstCache"
    }

    fun refresh() {
        cachedInst = MeetingSDKMgr.getSdkContainer().meeting.getPendingConfInstInfo()
    }

    fun clear() {
        cachedInst = null
    }

    fun update(confInstInfo: ConfInstInfo, nRoomID: Int) {
        // Takes the type from the argument, not from the cache. For example, type 2 with nRoomID 5
        // gives a new instance of type 2 in room 5.
        cachedInst = MeetingSDKMgr.getSdkContainer().meeting.newConfInstInfo(confInstInfo.confInstType, nRoomID)
    }
}
