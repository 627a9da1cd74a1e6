/*
 * Answers every join-time prompt question by asking the default conf context from ConfInstMgr. The
 * context is looked up again on each call, so answers follow whichever context is the default at
 * that moment. When there is no default context, every method returns false, so no prompt or
 * confirmation is requested.
 */
package us.zoom.biz_wrraper.common

import com.belrozo.videobox.conference.module.confinst.ConfInstMgr
import us.zoom.biz_interface_protocol.common.PromptSettings

/**
 * Each method maps one-to-one onto the context method of the same name and adds only the
 * null-to-false fallback. Adding a new prompt follows the same pattern.
 */
class ConfConfirmProvider : PromptSettings {

    override fun needConfirmGDPR(): Boolean {
        // False here, as in every method below, also covers the case where the conference context
        // is not yet created or is already gone.
        return ConfInstMgr.getInstance().getDefaultConfContext()?.needConfirmGDPR() ?: false
    }


    override fun needPromptAVPreviewWhenJoinMeeting(): Boolean {
        return ConfInstMgr.getInstance().getDefaultConfContext()?.needPromptAVPreviewWhenJoinMeeting() ?: false
    }

    override fun needPromptChinaMeetingPrivacy(): Boolean {
        return ConfInstMgr.getInstance().getDefaultConfContext()?.needPromptChinaMeetingPrivacy() ?: false
    }

    override fun needPromptGuestParticipantLoginWhenJoin(): Boolean {
        return ConfInstMgr.getInstance().getDefaultConfContext()?.needPromptGuestParticipantLoginWhenJoin() ?: false
    }

    override fun needPromptInputScreenName(): Boolean {
        return ConfInstMgr.getInstance().getDefaultConfContext()?.needPromptInputScreenName() ?: false
    }

    override fun needPromptInternalMMRModeGuestJoinDisclaimer(): Boolean {
        return ConfInstMgr.getInstance().getDefaultConfContext()?.needPromptInternalMMRModeGuestJoinDisclaimer() ?: false
    }

    override fun needPromptJoinMeetingDisclaimer(): Boolean {
        return ConfInstMgr.getInstance().getDefaultConfContext()?.needPromptJoinMeetingDisclaimer() ?: false
    }

    override fun needPromptJoinWebinarDisclaimer(): Boolean {
        return ConfInstMgr.getInstance().getDefaultConfContext()?.needPromptJoinWebinarDisclaimer() ?: false
    }

    override fun needPromptLoginWhenJoin(): Boolean {
        return ConfInstMgr.getInstance().getDefaultConfContext()?.needPromptLoginWhenJoin() ?: false
    }

    override fun needPromptMeetingConnectorGuestJoinDisclaimer(): Boolean {
        return ConfInstMgr.getInstance().getDefaultConfContext()?.needPromptMeetingConnectorGuestJoinDisclaimer() ?: false
    }

    override fun needPromptOnZoomJoinDisclaimer(): Boolean {
        return ConfInstMgr.getInstance().getDefaultConfContext()?.needPromptOnZoomJoinDisclaimer() ?: false
    }

    override fun needPromptUnmuteAudioPrivacyWhenJoinMeeting(): Boolean {
        return ConfInstMgr.getInstance().getDefaultConfContext()?.needPromptUnmuteAudioPrivacyWhenJoinMeeting() ?: false
    }

    override fun needUserConfirmToJoinOrStartMeeting(): Boolean {
        // Covers the general confirm-before-join-or-start case, separate from the specific
        // disclaimer prompts above.
        return ConfInstMgr.getInstance().getDefaultConfContext()?.needUserConfirmToJoinOrStartMeeting() ?: false
    }
}
