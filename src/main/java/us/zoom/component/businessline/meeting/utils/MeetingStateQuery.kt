/*
 * Reads lock, recording and remote-admin state for a conference instance that the caller passes
 * in, so the caller chooses which conference is asked. Nothing is cached.
 */
package us.zoom.component.businessline.meeting.utils

import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo
import us.zoom.component.sdk.meetingsdk.api.meeting.MeetingApi

object MeetingStateQuery {

    private fun getMeetingStateApi(): MeetingApi {
        return MeetingSDKMgr.getSdkContainer().meeting.getConfigApi()
    }

    fun isConfLocked(confInstInfo : ConfInstInfo): Boolean {
        return getMeetingStateApi().isConfLocked(confInstInfo)
    }

    /**
     * Recording state comes from the info query, not from the config API that the other two checks
     * use.
     */
    fun isConfRecording(confInstInfo : ConfInstInfo): Boolean {
        return MeetingSDKMgr.getSdkContainer().meeting.getInfoQuery().isRecordingInProgress(confInstInfo)
    }

    /**
     * The remote-admin-left tip is not shown while a remote admin is still in the meeting.
     */
    fun shouldHideRemoteAdminLeftTip(confInstInfo: ConfInstInfo): Boolean {
        return getMeetingStateApi().isRemoteAdminExisting(confInstInfo)
    }

}
