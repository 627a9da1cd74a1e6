/*
 * Reports share capabilities from the local user's status. Screen sharing is allowed when either
 * of two MeetingUserStatusHelper checks is true, and camera sharing follows whether the user's
 * video is on.
 */
package us.zoom.component.businessline.meeting.feature.scene.shareout.api

import us.zoom.component.businessline.meeting.utils.MeetingUserStatusHelper
import us.zoom.feature.shareout.api.ShareCapabilityApi

internal class ZmShareOutUserInfoApiImpl : ShareCapabilityApi {
    companion object {
        private const val TAG = "ZmShareOutUserInfoApi"
    }

    override fun canShareScreen(): Boolean {
        val result = (MeetingUserStatusHelper.isSelfHostAccount() ||
                MeetingUserStatusHelper.isSelfInMeeting())
        return result
    }

    override fun canShareCamera(): Boolean {
        return MeetingUserStatusHelper.isSelfVideoOn()
    }
}
