/*
 * Implements AVPreviewOptions by sending the user's audio and video preset choices to the meeting
 * SDK's actions. Each write looks up getCurrentConfInstInfo again instead of caching it, so it
 * targets the conference that is current at call time. Two answers are fixed here: auto-join audio
 * is constant, and auto-mute depends on video effects feature tags.
 */
package us.zoom.component.businessline.meeting.feature.joinflow.videopreview

import us.zoom.component.features.joinflow.avpreview.api.AVPreviewOptions
import us.zoom.component.sdk.meetingsdk.api.MeetingSdkComponents
import us.zoom.feature.videoeffects.VideoEffectsManager

internal class VideoPreviewDataSource(
    private val sdk: MeetingSdkComponents
) : AVPreviewOptions {

    /**
     * audioChoice is passed on unchanged; ZmVideoPreviewAPI.checkAudioType calls this with 2 or 3.
     */
    override fun userConfirmAudioType(audioChoice: Int) {
        val confId = sdk.getSdkContainer().meeting.getCurrentConfInstInfo()
        sdk.getSdkContainer().meeting.getMeetingActions().setAudioChoice(confId, audioChoice)
    }

    /**
     * The Boolean from setAudioOn is returned as is, and setVideoOn below works the same way.
     */
    override fun userPresetAudioStatus(audioOn: Boolean): Boolean {
        val confId = sdk.getSdkContainer().meeting.getCurrentConfInstInfo()
        return sdk.getSdkContainer().meeting.getMeetingActions().setAudioOn(confId, audioOn)
    }

    override fun userPresetVideoStatus(videoOn: Boolean): Boolean {
        val confId = sdk.getSdkContainer().meeting.getCurrentConfInstInfo()
        return sdk.getSdkContainer().meeting.getMeetingActions().setVideoOn(confId, videoOn)
    }

    override fun isAudioAutoJoinEnabled(): Boolean {
        return true
    }

    /**
     * True when VideoEffectsManager reports at least one feature tag, e.g. one tag gives true and
     * an empty list gives false.
     */
    override fun isAutoMuteOnJoin(): Boolean {
        return VideoEffectsManager.getFeatureTags().size > 0
    }
}
