/*
 * Adapts the meeting SDK's join actions to the waiting-room AV preview options. Each audio, VoIP
 * and video query passes the current conference instance info to the SDK's meeting actions, with a
 * flag that is true when the meeting is not an advanced meeting. The SDK container is fetched on
 * every call, so no state is kept here.
 */
package us.zoom.component.businessline.meeting.feature.joinflow.waitingroom

import us.zoom.component.businessline.meeting.ZmMeetingManager
import us.zoom.component.businessline.meeting.ZmMeetingUIMode
import us.zoom.component.businessline.meeting.utils.ConfTypeUtils
import us.zoom.component.features.joinflow.avpreview.api.AVPreviewOptions
import us.zoom.component.sdk.meetingsdk.api.MeetingSdkComponents

class WaitingRoomAvPreview(private val sdk: MeetingSdkComponents): AVPreviewOptions {

    /**
     * Shared by the VoIP and audio-preset paths, which differ only in the two flags.
     */
    private fun canJoin(audioOn: Boolean, joinVoip: Boolean): Boolean {
        return sdk.getSdkContainer().meeting.getMeetingActions().joinWithAudio(
                sdk.getSdkContainer().meeting.getCurrentConfInstInfo(),
                !ConfTypeUtils.isAdvancedMeeting(),
                audioOn, joinVoip)
    }

    private fun isVoipAllowed(): Boolean {
        return sdk.getSdkContainer().meeting.getMeetingActions().checkVoipAllowed(
                sdk.getSdkContainer().meeting.getCurrentConfInstInfo(),
                !ConfTypeUtils.isAdvancedMeeting())
    }

    override fun getCanJoinVoIP(): Boolean {
        return  isVoipAllowed()
    }

    override fun getShowInThumbnail(): Boolean {
        // Hidden only in tablet UI mode.
        return ZmMeetingManager.uiMode != ZmMeetingUIMode.TABLET
    }

    override fun userConfirmAudioType(audioChoice: Int) {
        TODO("Not yet implemented")
    }

    override fun userJoinVoip(): Boolean {
        // VoIP join passes audioOn false, joinVoip true.
        return canJoin(false, true)
    }

    override fun userPresetAudioStatus(audioOn: Boolean): Boolean {
        return canJoin(audioOn, false)
    }

    /**
     * Same pattern as audio, without a VoIP argument.
     */
    override fun userPresetVideoStatus(videoOn: Boolean): Boolean {
        return sdk.getSdkContainer().meeting.getMeetingActions().joinWithVideo(
                sdk.getSdkContainer().meeting.getCurrentConfInstInfo(),
                !ConfTypeUtils.isAdvancedMeeting(),
                videoOn)
    }
}
