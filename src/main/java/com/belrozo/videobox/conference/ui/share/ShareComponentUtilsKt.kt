package com.belrozo.videobox.conference.ui.share

import us.zoom.component.businessline.meeting.utils.MeetingUserStatusHelper
import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo
import us.zoom.component.sdk.meetingsdk.api.user.UserInfo
import us.zoom.share.base.data.ShareSource

/**
 * extension function: query the sharer's [UserInfo] of this share source
 * @return the own [UserInfo] when the source is active, otherwise the [UserInfo] of the share source's user
 */
fun ShareSource.resolveShareUser(): UserInfo? {
    // An active source is attributed to the local user without any SDK lookup.
    return if (isActive) {
        MeetingUserStatusHelper.getSelfUserInfo()
    } else {
        // The owner's user id comes from the share source manager, keyed by the source's instance
        // type and source id.
        val shareSourceUserId = MeetingSDKMgr.getSdkContainer().share.getSourceManager()
            .getShareSourceOwner(this.instanceType.resolveMeetingInfo(), this.shareSourceId)

        MeetingSDKMgr.getSdkContainer().user.createUserInfoForMeeting(
                    this.instanceType.resolveMeetingInfo(),
                    shareSourceUserId
                )
    }
}

/**
 * The receiver is a conf instance type. Every call asks the meeting API for a new ConfInstInfo,
 * and nothing is cached here.
 */
fun Int.resolveMeetingInfo(): ConfInstInfo {
    return MeetingSDKMgr.getSdkContainer().meeting.newConfInstInfo(this)
}
