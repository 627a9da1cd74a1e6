/*
 * Holds a user's conference instance, user ID and native handle as a data class, so equality and
 * hashing compare all three fields.
 */
package us.zoom.component.sdk.meetingsdk.scene.user

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo
import us.zoom.component.sdk.meetingsdk.api.user.UserInfo
import us.zoom.component.sdk.meetingsdk.scene.meeting.ZmConfInstInfo

data class ZmUserInfo(
    override val confInstInfo: ConfInstInfo = ZmConfInstInfo(),
    override val userID: Long = 0L,
    override val nativeHandle : Long = 0L
) : UserInfo
