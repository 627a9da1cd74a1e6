/*
 * Answers the waiting room's audio and video preview questions by forwarding them to the meeting
 * actions of the current conference instance. Each forwarding call reads that instance anew and
 * passes a large-meeting flag that is true whenever ConfTypeUtils does not report an advanced
 * meeting. Joining VoIP and presetting audio share one helper and differ only in the flags they
 * pass.
 */
package com.belrozo.videobox.confapp.joinflow.waitingroom

import us.zoom.component.businessline.meeting.utils.ConfTypeUtils
import us.zoom.component.features.joinflow.avpreview.api.AVPreviewOptions
import us.zoom.component.sdk.meetingsdk.api.MeetingSdkComponents
import us.zoom.libtools.utils.ZmDeviceUtils

class ZmWaitingRoomAVPreviewDataSourceOld(
    private val sdk: MeetingSdkComponents,
): AVPreviewOptions {

    override fun getCanJoinVoIP(): Boolean {
        return canJoinVoIP()
    }

    private fun canJoinVoIP(): Boolean {
        val isLargeMeeting = !ConfTypeUtils.isAdvancedMeeting()
        val confInst = sdk.getSdkContainer().meeting.getCurrentConfInstInfo()
        return sdk.getSdkContainer().meeting.getMeetingActions().checkVoipAllowed(confInst, isLargeMeeting)
    }

    /**
     * userJoinVoip calls this with audio off and VoIP on, and userPresetAudioStatus calls it with
     * the caller's audio flag and VoIP off.
     */
    private fun userPresetAudioStatusOnWR(audioOn: Boolean, joinVoip: Boolean): Boolean {
        val isLargeMeeting = !ConfTypeUtils.isAdvancedMeeting()
        val confInst = sdk.getSdkContainer().meeting.getCurrentConfInstInfo()
        return sdk.getSdkContainer().meeting.getMeetingActions()
            .joinWithAudio(confInst, isLargeMeeting, audioOn, joinVoip)
    }

    /**
     * The thumbnail is shown only on devices that ZmDeviceUtils does not report as tablets.
     */
    override fun getShowInThumbnail(): Boolean {
        return !ZmDeviceUtils.isTabletNew()
    }

    override fun userConfirmAudioType(audioChoice: Int) {
        TODO("Not yet implemented")
    }

    override fun userJoinVoip(): Boolean {
        return userPresetAudioStatusOnWR(false, true)
    }

    override fun userPresetAudioStatus(audioOn: Boolean): Boolean {
        return userPresetAudioStatusOnWR(audioOn, false)
    }

    /**
     * Follows the same pattern as the audio preset, but goes through joinWithVideo.
     */
    override fun userPresetVideoStatus(videoOn: Boolean): Boolean {
        val isLargeMeeting = !ConfTypeUtils.isAdvancedMeeting()
        val confInst = sdk.getSdkContainer().meeting.getCurrentConfInstInfo()
        return sdk.getSdkContainer().meeting.getMeetingActions()
            .joinWithVideo(confInst, isLargeMeeting, videoOn)
    }

}
