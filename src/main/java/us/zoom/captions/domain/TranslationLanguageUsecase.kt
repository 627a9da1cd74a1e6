/*
 * Answers translation questions and applies the meeting translation language. It combines
 * CaptionController and MeetingRepository state with LiveTranslationHelper flags.
 * isTranslationInProgress treats an in-progress translation as a started text translation or a
 * live text subscription with a caption language selected. updateTranslationLanguage chooses a
 * language ID from that state and passes it to the conference manager. Where no manager exists, ID
 * reads fall back to -1 and writes are skipped.
 */
package us.zoom.captions.domain

import us.zoom.captions.LiveTranslationHelper
import us.zoom.captions.data.CaptionController
import us.zoom.captions.data.MeetingRepository
import us.zoom.core.helper.Logger2

class TranslationLanguageUsecase(
    val lttRepository: CaptionController,
    val meetingRepository: MeetingRepository,
) {

    fun setTranslationEnabled(bShow: Boolean) {
        LiveTranslationHelper.showOriginalAndTranslated(bShow)
    }

    /** Whether translated captions are shown, as setTranslationEnabled sets it. */
    fun isTranslationEnabled(): Boolean = LiveTranslationHelper.isShowOriginalAndTranslated()

    /**
     * Ordered checks; it gives the same result as isTranslationSupportedNow, and canTranslate
     * forwards to it.
     */
    fun isTranslationPossible(): Boolean {
        return when {
            lttRepository.isCaptionsActive()                       -> false
            !lttRepository.isCaptionsAvailable()                   -> false
            !lttRepository.isMultiLanguageTranscriptionOn()        -> false
            !lttRepository.isLttTextLiveTranslationEnabled()       -> false
            !lttRepository.isLiveTranscriptionOn()                 -> false
            else -> true
        }
    }

    fun getMeetingTranslationLanguage2(): String {
        return LiveTranslationHelper.getMeetingTranslationLanguageName()
    }

    fun getPreferredTranslationLanguageId(): Int {
        // -1 when no manager is available.
        return meetingRepository.getConfLttMgr()?.preferredTranslationLanguage ?: -1
    }

    fun getPreferredTranslationLanguageText(): String {
        return LiveTranslationHelper.getLanguageTextFromLangId2(getPreferredTranslationLanguageId())
    }

    /**
     * A non-positive ID gives an empty string. Example: 0 gives "", and 12 gives that ID's
     * language text.
     */
    fun getTranslationLanguageText(): String {
        return lttRepository.getTranslationLanguage()
            .takeIf { it > 0 }
            ?.let { LiveTranslationHelper.getLanguageTextFromLangId2(it) }
            .orEmpty()
    }

    /**
     * An in-progress translation overrides the selectable-language and host-lock conditions, but
     * not the four caption checks before them.
     */
    fun isTranslationActive(): Boolean {
        if (lttRepository.isCaptionsActive()                 ||
            !lttRepository.isCaptionsAvailable()             ||
            !lttRepository.isLiveTranscriptionOn()           ||
            !lttRepository.isMultiLanguageTranscriptionOn()  ||
            (!isTranslationInProgress() &&
                (meetingRepository.isSpeakingLanguageSelectable() ||
                    (!meetingRepository.isLttRestricted() && meetingRepository.isSpeakingLanguageLockedByHost())))) {
            return false
        }
        return true
    }

    fun isTranslationOptionOn(): Boolean {
        return lttRepository.isLttTextLiveTranslationEnabled()
    }

    fun isTranslationPairReady(): Boolean {
        return lttRepository.isLiveTranscriptionOn() &&
            lttRepository.isMultiLanguageTranscriptionOn()
    }

    fun isLiveTranslationSupported(): Boolean {
        return LiveTranslationHelper.isTextSubscriptionOn() &&
            lttRepository.hasCaptionLanguageSelected()
    }

    fun isTranslationFeatureOn(): Boolean {
        return lttRepository.isCaptionsVisible()
    }

    fun canTranslate(): Boolean {
        return isTranslationPossible()
    }

    fun hasTranslationLanguage(): Boolean {
        // True for any non-empty meeting translation language name.
        return getMeetingTranslationLanguage2().isNullOrEmpty().not()
    }

    fun isTranslationAllowed(): Boolean {
        return lttRepository.isLttTextTranslationActive()
    }

    fun isTranslationSupportedNow(): Boolean {
        return !lttRepository.isCaptionsActive() &&
            lttRepository.isCaptionsAvailable() &&
            lttRepository.isLiveTranscriptionOn() &&
            lttRepository.isMultiLanguageTranscriptionOn() &&
            lttRepository.isLttTextLiveTranslationEnabled()
    }

    fun isAutoTranslateOn(): Boolean {
        return lttRepository.hasCaptionLanguageSelected()
    }

    /**
     * Also used by SpeakingLanguageUsecase and by isTranslationActive.
     */
    fun isTranslationInProgress(): Boolean {
        return LiveTranslationHelper.isTextTranslationStarted() ||
            isLiveTranslationSupported()
    }

    fun canSetTranslationLanguage(): Boolean {
        return !meetingRepository.isSpeakingLanguageSelectable() &&
            !isTranslationInProgress()
    }

    /**
     * Example: with live translation supported, -1 is applied. Otherwise a preferred ID such as 7
     * is applied and captions are enabled. With no manager the preferred ID is -1, so nothing is
     * set or enabled.
     */
    fun updateTranslationLanguage() {
        if (!isTranslationPossible()) {
            return
        }
        val languageId = if (isLiveTranslationSupported()) {
            -1
        } else {
            getPreferredTranslationLanguageId()
        }
        applyTranslationLanguage(languageId)
    }

    private fun applyTranslationLanguage(languageId: Int) {
        Logger2.log(
            TAG,
            "updateTranslationLanguageID() called with: languageId = $languageId"
        )
        // -1 counts as off, so caption enabling is skipped for it.
        val turnOn = languageId != -1
        // Skipped when no manager is available.
        meetingRepository.getConfLttMgr()?.setMeetingTranslationLanguage(languageId)
        if (turnOn) {
            lttRepository.enableCaptionsIfAllowed()
        }
    }

    companion object {
        /**
         * Log tag for applyTranslationLanguage.
         */
        private const val TAG = "ZmTranslationLanguageUsecase"
    }
}
