/*
 * Serves ShareCacheApi from the self user's status. The cache counts as valid when the self user
 * has a host account or is in the meeting.
 */
package us.zoom.component.businessline.meeting.feature.scene.sharecommon.api

import us.zoom.component.businessline.meeting.utils.MeetingUserStatusHelper
import us.zoom.component.sdk.meetingsdk.api.user.UserInfo
import us.zoom.share.base.api.ShareCacheApi

class ShareUserApiImpl : ShareCacheApi {

    private fun getUser(): UserInfo? {
        return MeetingUserStatusHelper.getSelfUserInfo()
    }

    override fun isCacheValid(): Boolean {
        return MeetingUserStatusHelper.isSelfHostAccount() || MeetingUserStatusHelper.isSelfInMeeting()
    }

    /**
     * confInstType is ignored; returns the self user's userID, or 0 when there is no self user
     * info.
     */
    override fun getCachedShareSourceId(confInstType: Int): Long {
        val userInfo = getUser()
        return userInfo?.userID ?: 0L
    }
}
