/*
 * Answers caption and live-translation queries by combining state from three sources: the LTT
 * manager, the conf context and the conf status reached through the injected ConfInstProvider,
 * plus the static ConfHelper2 and LiveTranslationHelper. Any of the provider's objects may be
 * absent, and every such lookup then falls back to false, so queries return a negative answer
 * instead of failing. Public checks are built from the small private and public predicates lower
 * down, so changing one predicate changes every check that uses it.
 */
package us.zoom.biz_wrraper.closeCaption

import com.belrozo.videobox.conference.helper.ConfHelper2
import us.zoom.biz_interface_protocol.closedCaption.CaptionControl
import us.zoom.biz_wrraper.utils.ConfInstProvider
import us.zoom.captions.LiveTranslationHelper
import us.zoom.libtools.storage.PreferenceUtil

class CloseCaptionProvider(

    val meetingInstHelper : ConfInstProvider,

) :CaptionControl {

    override fun setCaptionVisible(bShow: Boolean): Boolean {
       // Returns true whenever a manager exists, whatever setConfOption does; without a manager it
       // returns false and nothing is set.
       return meetingInstHelper.getLttManager()?.let { it.setConfOption(1, bShow); true } ?: false
    }

    override fun isCaptionVisible(): Boolean {
        // All conditions must hold. The last one passes if captions are always shown, even when no
        // transcription or translation is running. Note that isCaptionsLocallyEnabled returns
        // LiveTranslationHelper.isCaptionsDisabled, so the negation here requires captions not to
        // be disabled.
        return isCaptionSupportedInMeeting() && !isCaptionsLocallyEnabled() &&!isSpeakingLanguageLockedByHost() && isLiveTranscriptionOn() && isMultiLanguageTranscriptionEnabled() && (ConfHelper2.isCaptionAlwaysShown() || isTranscriptionAvailable())
    }

    override fun isCaptionAvailable(): Boolean {
        return meetingInstHelper.getLttManager()?.neededApplyForAllWhenChangingSpeakingLanguage()?:false
    }

    override fun isCaptionEnabled(): Boolean {
        return LiveTranslationHelper.isLiveTextTranslationEnabled()
    }

    override fun setAutoStart(bAuto: Boolean): Boolean {
        return false
    }

    override fun isSpeakingLocked(): Boolean {
       return isSpeakingLanguageLockedByHost()
    }

    override fun getCaptionStatus(): Int {
      return  LiveTranslationHelper.getMeetingSpeakingLanguageId()
    }

    override fun isTranslationEnabled(): Boolean {
        return false
    }

    override fun getAvailableTranslationLanguages(): IntArray {
      return  LiveTranslationHelper.getAvailableMeetingTranslationLanguages() ?: intArrayOf()
    }

    override fun getTranslationLanguage(): Int {
       return LiveTranslationHelper.getMeetingTranslationLanguageId()
    }

    override fun isTranslationStarted(): Boolean {
       return meetingInstHelper.getLttManager()?.neededSetSpeakingLanguageForSubscription(true)?:false
    }

    /**
     * 判断底层的能力
     *
     */
    private fun isCaptionControlAvailable(): Boolean {
        // True for a host even when captions are not allowed, and true for anyone while live
        // transcription is off or unknown. For example, a non-host with transcription on and
        // captions not allowed gets false.
        return isAllowShowCaptions() || isHost() || !isLiveTranscriptionOn()
    }


    private fun isAllowShowCaptions(): Boolean {
        return meetingInstHelper.getLttManager()?.isAllowShowCaptions ?: false
    }

    private fun isLiveTranscriptionOn(): Boolean {
        return meetingInstHelper.getConfContext()?.isLiveTranscriptionFeatureOn ?: false
    }

    private fun isHost(): Boolean {
        return meetingInstHelper.getConfStatus()?.isHost ?: false
    }

    override fun isLttSupported(): Boolean {
        // Needs multi-language transcription to be available, captions not disabled locally, and
        // caption control to be possible.
        return isMultiLanguageTranscriptionAvailable() && !isCaptionsLocallyEnabled() && isCaptionControlAvailable()
    }

    override fun isLttAvailable(): Boolean {
        // Reads the same option number on the manager that setCaptionVisible writes.
        return meetingInstHelper.getLttManager()?.getConfOption(1) ?: false
    }

    override fun isTranslationSupported(): Boolean {
        val mgr = meetingInstHelper.getLttManager()
        return mgr?.let { it.textSubscriptionOn(true); true } ?: false
    }

    override fun getAvailableSpeakingLanguages(): IntArray {
        return intArrayOf()
    }


    fun isMultiLanguageTranscriptionAvailable(): Boolean {
        // If closed captions are on but ConfHelper2 says transcription is not viewable, the answer
        // is false at once, before the context is read.
        val transcriptionHidden = isClosedCaptionEnabled() && !ConfHelper2.isTranscriptionViewable()
        if (transcriptionHidden) return false
        val context = meetingInstHelper.getConfContext()
        // If closed captions are on, multi-language transcription is enabled and only manual
        // transcription is on, the result is true. If closed captions are off, it is false
        // whatever the context holds.
        return if (!isClosedCaptionEnabled()) {
            false
        } else context?.let {
            it.isMultiLanguageTranscriptionEnabled && (it.isLiveTranscriptionFeatureOn || it.isManualTranscriptionFeatureOn)
        } ?: false
    }

    fun isCaptionsLocallyEnabled(): Boolean {
        return LiveTranslationHelper.isCaptionsDisabled()
    }

    fun isCaptionSupportedInMeeting(): Boolean {
        return !ConfHelper2.isCaptionsDisabledInMeeting()
    }

    fun isClosedCaptionEnabled(): Boolean {
        // The preference defaults to true when unset, so only an explicitly stored false turns
        // captions off here.
        return ConfHelper2.isClosedCaptionOn() && PreferenceUtil.readBooleanValue("closed_caption_enabled", true)
    }

    fun isMultiLanguageTranscriptionEnabled(): Boolean {
        return meetingInstHelper.getConfContext()?.isMultiLanguageTranscriptionEnabled ?: false
    }

    fun isSpeakingLanguageLockedByHost(): Boolean {
        return meetingInstHelper.getLttManager()?.isSpeakingLanguageLockedByHost ?: false
    }

    fun isTranscriptionAvailable(): Boolean {
        return LiveTranslationHelper.isTextTranslationStarted() || isTranslationActive()
    }

    override fun setTranslationLanguage(language: Int): Boolean {
        return LiveTranslationHelper.setMeetingTranslationLanguage(language)
    }

    override fun applySpeakingLanguage(language: Int, forAll: Boolean): Boolean {
        // forAll picks the call that applies the language to the whole meeting rather than only to
        // this user.
        return if (forAll) LiveTranslationHelper.setMeetingSpeakingLanguageForAll2(language) else LiveTranslationHelper.setMeetingSpeakingLanguage2(language)
    }

    override fun getSpeakingLanguages(): IntArray {
        // A null list from the helper becomes an empty array, so callers never get null.
        return LiveTranslationHelper.getAvailableMeetingSpeakingLanguages()?: intArrayOf()
    }

    fun isTranslationActive(): Boolean {
        // A translation language id of -1 counts as inactive even while text subscription is on.
        return LiveTranslationHelper.isTextSubscriptionOn() && LiveTranslationHelper.getMeetingTranslationLanguageId() != -1
    }
}
