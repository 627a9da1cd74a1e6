/*
 * Decides when the speaking language may be shown, changed, set or locked by the host, and reads
 * or writes it through the manager returned by getConfLttMgr. Every decision is built from
 * CaptionController and MeetingRepository queries. shouldShowSpeakingLanguage also asks
 * TranslationLanguageUsecase whether translation is in progress. Calls that need the manager
 * return an empty string or false when it is absent.
 */
package us.zoom.captions.domain

import us.zoom.captions.LiveTranslationHelper
import us.zoom.captions.data.CaptionController
import us.zoom.captions.data.MeetingRepository

class SpeakingLanguageUsecase(
    val lttRepository: CaptionController,
    val translationLanguageUsecase: TranslationLanguageUsecase,
    val meetingRepository: MeetingRepository,
) {

    /**
     * Ordered checks; captions recording on blocks a change only when the LTT restriction is off.
     */
    fun canChangeSpeakingLanguage(): Boolean =
        when {
            lttRepository.isCaptionsActive() -> false
            !lttRepository.isCaptionsAvailable() -> false
            meetingRepository.isCaptionsRecordingOn() &&
                !meetingRepository.isLttRestricted() -> false
            !lttRepository.isLiveTranscriptionOn() -> false
            !lttRepository.isMultiLanguageTranscriptionOn() -> false
            else -> true
        }

    fun getSpeakingLanguageText(): String {
        // An absent manager yields an empty string, not a language name.
        val lttManager = meetingRepository.getConfLttMgr() ?: return ""
        val speakingLangId = lttManager.rsgwSpeakingLanguage
        return LiveTranslationHelper.getLanguageTextFromLangId2(speakingLangId)
    }

    fun getMeetingSpeakingLanguage2(): String {
        return LiveTranslationHelper.getMeetingSpeakingLanguageName()
    }

    /**
     * Needs an active LTT session or host-disabled captions, which is the opposite of
     * shouldShowSpeakingLanguage. So for the same state the two are never both true.
     */
    fun canSetSpeakingLanguage(): Boolean =
        (meetingRepository.isLttSessionActive() || meetingRepository.isCaptionsDisabledByHost()) &&
            meetingRepository.isLttRestricted() &&
            lttRepository.isCaptionsAvailable() &&
            !lttRepository.isCaptionsActive() &&
            lttRepository.isLiveTranscriptionOn() &&
            lttRepository.isMultiLanguageTranscriptionOn()

    /**
     * Once the blocking checks pass, the result is true only if the language is selectable or a
     * translation is in progress.
     */
    fun shouldShowSpeakingLanguage(): Boolean =
        when {
            meetingRepository.isLttSessionActive() ||
                meetingRepository.isCaptionsDisabledByHost() -> false

            lttRepository.isCaptionsActive() -> false
            !lttRepository.isCaptionsAvailable() -> false
            meetingRepository.isSpeakingLanguageLockedByHost() &&
                !meetingRepository.isLttRestricted() -> false

            !lttRepository.isLiveTranscriptionOn() -> false
            !lttRepository.isMultiLanguageTranscriptionOn() -> false
            else ->
                meetingRepository.isSpeakingLanguageSelectable() ||
                    translationLanguageUsecase.isTranslationInProgress()
        }

    fun reset() {
    }

    fun isSpeakingLanguageLockedByHost(): Boolean {
        val lttManager = meetingRepository.getConfLttMgr() ?: return false
        return lttManager.isSpeakingLanguageLockedByHost
    }

    /**
     * Includes every canChangeSpeakingLanguage condition, plus server permission and live-caption
     * support; an active caption option blocks it.
     */
    fun canHostLockSpeakingLanguage(): Boolean =
        when {
            !meetingRepository.isCaptionsAllowedByServer() -> false
            !meetingRepository.isLiveCaptionsSupported() -> false
            !canChangeSpeakingLanguage() -> false
            lttRepository.isCaptionOptionOn() -> false
            else -> true
        }

    /**
     * Returns false without a manager; otherwise returns the manager's own result for the lock
     * request.
     */
    fun setSpeakingLanguageLocked(bLock: Boolean): Boolean {
        val lttManager = meetingRepository.getConfLttMgr() ?: return false
        return lttManager.hostLockSpeakingLanguage(bLock)
    }

    fun release() {
    }
}
