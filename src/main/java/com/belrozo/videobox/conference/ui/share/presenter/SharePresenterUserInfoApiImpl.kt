/*
 * Decides share capabilities from the local user's meeting role, as read through the SDK's user
 * info accessor. When there is no self user, each check logs null and returns false.
 */
package com.belrozo.videobox.conference.ui.share.presenter

import us.zoom.component.businessline.meeting.utils.MeetingUserStatusHelper
import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr
import us.zoom.core.helper.Logger2
import us.zoom.feature.shareout.api.ShareCapabilityApi

class SharePresenterUserInfoApiImpl: ShareCapabilityApi {

    companion object {
        private const val TAG = "SharePresenterUserInfoApiImpl"
    }

    private fun getCurrentUser() = MeetingUserStatusHelper.getSelfUserInfo()

    private fun getUserService() = MeetingSDKMgr.getSdkContainer().user.getUserInfoAccessor()

    /**
     * Screen sharing is allowed only for the host or a co-host.
     */
    override fun canShareScreen(): Boolean {
        val result = getCurrentUser()?.let {
            getUserService().isHost(it) || getUserService().isCoHost(it)
        }
        Logger2.e(TAG, "[isHostOrCoHost] result:$result")
        return result ?: false
    }

    /**
     * Camera sharing is allowed only when the self user is a BO moderator; host or co-host status
     * alone does not qualify.
     */
    override fun canShareCamera(): Boolean {
        val result = getCurrentUser()?.let {
            getUserService().isBOModerator(it)
        }
        Logger2.e(TAG, "[isBoModerator] result:$result")
        return result ?: false
    }

}
