/*
 * Acts as the meeting entry point. It builds ZmConfInstInfo values for fixed instance types and
 * hands out three natives, created on first use, for actions, info queries and configuration. The
 * current instance comes from a cache, with the pending instance as fallback. Handles are looked
 * up by passing a newly built instance info to the native.
 */
package us.zoom.component.sdk.meetingsdk.scene.meeting

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo
import us.zoom.component.sdk.meetingsdk.api.meeting.MeetingActions
import us.zoom.component.sdk.meetingsdk.api.meeting.MeetingApi
import us.zoom.component.sdk.meetingsdk.api.meeting.MeetingEntryPoint
import us.zoom.component.sdk.meetingsdk.api.meeting.MeetingInfoQuery
import us.zoom.component.sdk.meetingsdk.jni.meeting.ZmConfContextNative
import us.zoom.component.sdk.meetingsdk.jni.meeting.ZmConfInstNative
import us.zoom.component.sdk.meetingsdk.jni.meeting.ZmConfStatusNative
import us.zoom.component.sdk.meetingsdk.wrapper.confinst.CurConfInstCache

internal class ZmConfInstCtrl(
    private val appCtx: Context,
    private val mainScope: CoroutineScope,
) : MeetingEntryPoint {

    companion object {
        private const val TAG = "ZmConfInstCtrl"
    }

    val curConfInstCache by lazy {
        CurConfInstCache()
    }

    private val confInstNative by lazy {
        ZmConfInstNative()
    }

    private val confContextNative by lazy {
        ZmConfContextNative()
    }

    private val confStatusNative by lazy {
        ZmConfStatusNative()
    }

    override fun newConfInstInfo(confInstType: Int, roomID: Int): ConfInstInfo {
        return ZmConfInstInfo(confInstType, roomID)
    }

    /**
     * Type 9 with room 65535 fails isValid, so this value is resolved to the current instance only
     * by copyInfo, which equals and hashCode call.
     */
    override fun newDefaultConfInstInfo(): ConfInstInfo = ZmConfInstInfo(9, 65535)

    override fun getCurrentConfInstInfo(): ConfInstInfo {
        // An empty cache entry yields the pending info (1, 0) instead of null.
        return curConfInstCache.cachedInst ?: getPendingConfInstInfo()
    }

    /**
     * Room 65535 fails isValid, so this value is replaced by the current instance when it is
     * compared or hashed, just like the active info (5, 65535). The scheduled (4, 1) and pending
     * (1, 0) values already pass isValid and stay as given.
     */
    override fun getRoomConfInstInfo(): ConfInstInfo {
        return ZmConfInstInfo(8, 65535)
    }

    override fun getScheduledConfInstInfo(): ConfInstInfo {
        return ZmConfInstInfo(4, 1)
    }

    override fun getActiveConfInstInfo(): ConfInstInfo {
        return ZmConfInstInfo(5, 65535)
    }

    override fun getPendingConfInstInfo(): ConfInstInfo {
        return ZmConfInstInfo(1, 0)
    }


    override fun getMeetingActions(): MeetingActions = confInstNative

    override fun getConfInstHandle(confInstType: Int, roomID: Int): Long =
        confInstNative.getConfInstHandle(newConfInstInfo(confInstType, roomID))

    override fun getInfoQuery(): MeetingInfoQuery = confContextNative

    override fun getConfigApi(): MeetingApi = confStatusNative

}
