/*
 * Answers caption and live-translation questions by combining conference context flags from
 * ConfInstMgr, LiveTranslationHelper and ConfHelper2 calls, and the LTT manager supplied by
 * MeetingRepository. It keeps no state beyond the repository, so every query reads live values and
 * two calls can disagree if the meeting changes between them. canShowCaptionsNow gates
 * enableCaptionsIfAllowed, and isLttPermitted gates isCaptionRequestAllowed.
 */
package us.zoom.captions.data

import com.belrozo.videobox.confapp.meeting.datahelper.ConfMultiInstStorageManager
import com.belrozo.videobox.conference.helper.ConfHelper2
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr
import us.zoom.captions.LiveTranslationHelper

class CaptionController(val meetingRepository: MeetingRepository) {

    fun getCaptionLanguageId() = LiveTranslationHelper.getMeetingSpeakingLanguageId()

    /**
     * Falls back to DEFAULT_ID, 0, whenever the chain yields null, such as when the repository
     * finds no LTT manager.
     */
    fun getTranslationLanguage() = meetingRepository.getConfLttMgr()?.translationLanguage
        ?: DEFAULT_ID

    /**
     * False without a default context; otherwise needs the feature flag plus either multi-language
     * transcription or no restriction, so multi-language on overrides the restriction.
     */
    fun isLiveTranscriptionOn(): Boolean {
        val confStatus = ConfInstMgr.getInstance().getDefaultConfContext()
        return if (confStatus != null) confStatus.isLiveTranscriptionFeatureOn
                && (isMultiLanguageTranscriptionOn() || !ConfHelper2.isLiveTranscriptionRestricted()) else false
    }

    fun isCcEditorAssigned(): Boolean {
        return ConfInstMgr.getInstance().getConfStatusObj2()?.isCCEditorAssigned ?: false
    }

    fun isManualTranscriptionOn(): Boolean {
        val confStatus = ConfInstMgr.getInstance().getDefaultConfContext()
        // Elvis binds tighter than &&, so this is (flag or false) && isCcEditorAssigned(), and a
        // missing context returns false without the editor check running.
        return confStatus?.isManualTranscriptionFeatureOn ?: false && isCcEditorAssigned()
    }

    fun isClosedCaptionOn(): Boolean {
        return ConfInstMgr.getInstance().getDefaultConfContext()?.isClosedCaptionOn ?: false
    }

    /**
     * When isCaptionsAvailable() is false the result is true; otherwise it mirrors
     * isCaptionsActive().
     */
    fun isLttPermitted() =
        if (isCaptionsAvailable()) isCaptionsActive() else true

    fun isMultiLanguageTranscriptionOn(): Boolean {
        return ConfInstMgr.getInstance().getDefaultConfContext()?.isMultiLanguageTranscriptionEnabled
            ?: false
    }

    /**
     * Returns false whenever isLttPermitted() is true; only otherwise is isAllowRequestCaptions
     * consulted, with false when there is no LTT manager.
     */
    fun isCaptionRequestAllowed() =
        if (isLttPermitted()) false else meetingRepository.getConfLttMgr()?.isAllowRequestCaptions
            ?: false

    fun isLttTextTranslationActive(): Boolean {
        // True only with the context flag set and a translation language id other than -1.
        return ConfInstMgr.getInstance().getDefaultConfContext()?.isLTTTextLiveTranslationEnabled ?: false
                && hasCaptionLanguageSelected()
    }

    fun isLttTextLiveTranslationEnabled(): Boolean {
        return ConfInstMgr.getInstance().getDefaultConfContext()?.isLTTTextLiveTranslationEnabled ?: false
    }

    fun setTranslationEnabled(enableTranslation: Boolean) =
        LiveTranslationHelper.requestSpeakingLanguageForSubscription(enableTranslation)

    fun hasCaptionLanguageSelected(): Boolean {
        return LiveTranslationHelper.getMeetingTranslationLanguageId() != -1
    }

    fun requestLttStart(bEnableTranslation: Boolean): Boolean {
        return meetingRepository.getConfLttMgr()?.sendStartLTTRequest(bEnableTranslation) ?: false
    }

    fun setCaptionLanguage(language: Int) =
        LiveTranslationHelper.setMeetingSpeakingLanguageForAll2(language)

    fun isCaptionOptionOn() =
        LiveTranslationHelper.isMultiLanguageTranscriptionEnabled()

    fun isCaptionsVisible(): Boolean {
        return LiveTranslationHelper.isShowOriginalAndTranslated()
    }

    fun canShowCaptionsNow(): Boolean {
        // If LTT is restricted, an active subscription does not stop here and falls through to the
        // checks below.
        if (isCaptionsActive() && !meetingRepository.isLttRestricted()) {
            return false
        }
        // Example: available, multi-language on and live transcription on gives true via
        // isTranscriptionAllowed; with multi-language off, a live transcription status of 1, any
        // closed caption message or an assigned CC editor suffices.
        return if (!isCaptionsAvailable()) {
            false
        } else isTranscriptionAllowed() || isCaptionSourceAvailable()
    }

    /**
     * Only ever turns text subscription on; a failed check leaves it unchanged.
     */
    fun enableCaptionsIfAllowed() {
        if (!canShowCaptionsNow()) {
            return
        }
        LiveTranslationHelper.setTextSubscriptionOn(true)
    }

    fun isFullTranscriptViewAllowed(): Boolean {
        val confStatus = ConfInstMgr.getInstance().getDefaultConfContext() ?: return false
        return confStatus.isAllowViewFullTranscriptEnabled
    }

    val isCaptionsSettingOn: Boolean
        get() = LiveTranslationHelper.isCaptionTypeNone()


    private fun isTranscriptionAllowed() =
        isMultiLanguageTranscriptionOn() && (isLiveTranscriptionOn() || isManualTranscriptionOn())

    /**
     * Requires multi-language off, the opposite of isTranscriptionAllowed, so for one reading of
     * that flag at most one of the two can hold.
     */
    private fun isCaptionSourceAvailable(): Boolean {
        return !isMultiLanguageTranscriptionOn()
                && (LiveTranslationHelper.getLiveTranscriptionStatus() == 1
                || meetingRepository.getClosedCaptionMessageCount() > 0
                || isCcEditorAssigned())
    }

    fun isCaptionDisplayAllowed() =
        meetingRepository.getConfLttMgr()?.isAllowShowCaptions ?: false

    fun isCaptionsActive() =
        LiveTranslationHelper.isCaptionTypeSubscribed()

    fun isCaptionsAvailable() =
        meetingRepository.isCaptionsDisabledInMeeting()

    fun isLttStartApproved() =
        meetingRepository.getConfLttMgr()?.approveStartLTTRequest() ?: false

    val isCaptionsPaused: Boolean
        get() = LiveTranslationHelper.isCaptionStarted()

    fun setCaptionsDisabled(bDisable: Boolean) =
        LiveTranslationHelper.disableCaptions2(bDisable)

    fun setCaptionsOn(isOn: Boolean) {
        LiveTranslationHelper.setShowSpeakingLangePrompted(isOn)
    }

    /**
     * With multi-language transcription on, showCaptionType in shared storage must not be -1, the
     * value MeetingRepository.isCaptionsHidden reports as hidden.
     */
    fun canShowLiveTranscriptEntry() =
        meetingRepository.isCaptionsDisabledInMeeting() && isFullTranscriptViewAllowed()
                && (isLiveTranscriptionOn() || isClosedCaptionOn())
                && (!isMultiLanguageTranscriptionOn()
                || ConfMultiInstStorageManager.instance().getSharedStorage().showCaptionType != -1)

    fun isCaptionsFeatureEnabled(): Boolean {
        return LiveTranslationHelper.isApplyForAllNeeded()
    }

    companion object {
        private const val DEFAULT_ID = 0
    }
}
