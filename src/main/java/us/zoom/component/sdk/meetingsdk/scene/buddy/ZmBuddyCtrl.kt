/*
 * Creates buddy records and exposes a native accessor for buddy data, which is built on first use.
 * Both newBuddyInfo overloads produce a ZmBuddyInfo holding the instance info, jid and native
 * handle. The first overload builds the instance info from a type and room ID.
 */
package us.zoom.component.sdk.meetingsdk.scene.buddy

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import us.zoom.component.sdk.meetingsdk.api.buddy.BuddyInfo
import us.zoom.component.sdk.meetingsdk.api.buddy.BuddyInfoAccessor
import us.zoom.component.sdk.meetingsdk.api.buddy.BuddyInfoFactory
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo
import us.zoom.component.sdk.meetingsdk.jni.buddy.ZmBuddyNative
import us.zoom.component.sdk.meetingsdk.scene.meeting.ZmConfInstInfo

internal class ZmBuddyCtrl(
    private val appCtx: Context,
    private val mainScope: CoroutineScope,
) : BuddyInfoFactory {

    companion object {
        private const val TAG = "ZmBuddyCtrl"
    }

    private val buddyNative by lazy {
        ZmBuddyNative()
    }

    override fun getBuddyInfoAccessor(): BuddyInfoAccessor {
        return buddyNative
    }

    /**
     * The ZmConfInstInfo is stored as given. A type of 9 or a room of 65535 is filled in from the
     * current instance only when equals or hashCode runs.
     */
    override fun newBuddyInfo(confInstType: Int, roomID: Int, jid: String, nativeHandle: Long): BuddyInfo {
        return ZmBuddyInfo(ZmConfInstInfo(confInstType, roomID), jid, nativeHandle)
    }

    override fun newBuddyInfo(
        confInstInfo: ConfInstInfo,
        jid: String,
        nativeHandle: Long
    ): BuddyInfo {
        return ZmBuddyInfo(confInstInfo, jid, nativeHandle)
    }
}
