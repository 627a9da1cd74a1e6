/*
 * Plain data class for a buddy's instance info, jid and native handle, so equality and hashing
 * cover all three fields.
 */
package us.zoom.component.sdk.meetingsdk.scene.buddy

import us.zoom.component.sdk.meetingsdk.api.buddy.BuddyInfo
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo
import us.zoom.component.sdk.meetingsdk.scene.meeting.ZmConfInstInfo

data class ZmBuddyInfo(
    override val confInstInfo: ConfInstInfo = ZmConfInstInfo(),
    override val jid: String = "",
    override val nativeHandle: Long = 0,
) : BuddyInfo
