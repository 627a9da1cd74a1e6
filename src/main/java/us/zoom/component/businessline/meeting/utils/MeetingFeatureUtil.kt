/*
 * Answers feature-availability questions by reading the meeting SDK container on each call, with
 * no cached state. canUseFeature passes four gates in turn and stops at the first failure: support
 * for the pending conference, enabled-for-meeting, the last-used check, and the blocked check.
 * hasDisplayName instead checks lobby state, a display-name config, and the user's two names.
 */
package us.zoom.component.businessline.meeting.utils

import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr
import us.zoom.component.sdk.meetingsdk.api.user.UserInfo

object MeetingFeatureUtil {

    const val DEFAULT_FLAG = 0

    /**
     * Reports blocked when the video control's camera-muted query is true for a new conference
     * info built from 9; canUseFeature negates this as its final gate.
     */
    private fun isFeatureBlocked(): Boolean {
        val newConfInstInfo =
            MeetingSDKMgr.getSdkContainer().meeting.newConfInstInfo(9)
        return MeetingSDKMgr.getSdkContainer().video.getVideoControl()
            .isCameraMuted(newConfInstInfo)
    }


    fun canUseFeature(): Boolean {
        val pendingConfInstInfo =
            MeetingSDKMgr.getSdkContainer().meeting.getPendingConfInstInfo()
        if (!MeetingSDKMgr.getSdkContainer().meeting.getInfoQuery()
                .isFeatureSupported(pendingConfInstInfo)
        ) {
            return false
        }
        if (!isEnabledForMeeting()) {
            return false
        }

        // Always passes false as the flag, so the feature needs the last-used query to succeed and
        // the block check to fail.
        return if (!isLastUsedEnabled(false)) {
            false
        } else !isFeatureBlocked()
    }

    fun isEnabledForMeeting(): Boolean {
        val newConfInstInfo =
            MeetingSDKMgr.getSdkContainer().meeting.newConfInstInfo(9)
        return MeetingSDKMgr.getSdkContainer().video.getVideoControl()
            .isFeatureEnabled(newConfInstInfo)
    }

    /**
     * Builds a fresh conference info on every call rather than reusing one, then forwards the flag
     * unchanged.
     */
    fun isLastUsedEnabled(isLastUsed: Boolean): Boolean {
        val newConfInstInfo =
            MeetingSDKMgr.getSdkContainer().meeting.newConfInstInfo(9)
        return MeetingSDKMgr.getSdkContainer().meeting.getMeetingActions()
            .isLastUsedEnabled(newConfInstInfo, isLastUsed)
    }


    /**
     * Outside the meeting lobby, returns whether either of the user's names is not blank.
     */
    fun hasDisplayName(user: UserInfo): Boolean {
        // The lobby returns false before any config or name lookup runs.
        val isInMeetingLobby = MeetingActionUtils.isInMeetingLobby()
        if (isInMeetingLobby) {
            return false
        }

        val pendingConfInstInfo =
            MeetingSDKMgr.getSdkContainer().meeting.getPendingConfInstInfo()
        if (!MeetingSDKMgr.getSdkContainer().meeting.getConfigApi()
                .isDisplayNameEnabled(pendingConfInstInfo)
        ) {
            return false
        }

        // Either name is enough: a blank primary name with a non-blank secondary name still
        // returns true.
        return MeetingSDKMgr.getSdkContainer().user.getUserInfoAccessor()
            .getPrimaryName(user)
            .isNotBlank() ||
                MeetingSDKMgr.getSdkContainer()
                    .user.getUserInfoAccessor()
                    .getSecondaryName(user)
                    .isNotBlank()
    }


}
