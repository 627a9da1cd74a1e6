/*
 * Decides from meeting and caption-controller state whether this user can be offered captions.
 * Each check is an ordered when whose first failing condition returns false, and canUseCaptions
 * accepts either the caption path or the translation path. Both paths require a host user and
 * available captions before any other query runs.
 */
package us.zoom.captions.domain

import us.zoom.captions.data.CaptionController
import us.zoom.captions.data.MeetingRepository

class CaptionEligibility(
    val lttRepository: CaptionController,
    val meetingRepository: MeetingRepository,
) {

    fun isCaptionAvailable(): Boolean =
        when {
            !meetingRepository.isHostUser() -> false
            !lttRepository.isCaptionsAvailable() -> false
            !lttRepository.isMultiLanguageTranscriptionOn() -> false
            !meetingRepository.isMmrDisablingLttCaptions() -> false
            else -> true
        }

    fun canUseCaptions(): Boolean = isCaptionAvailable() || isTranslationEligible()

    fun isTranslationEligible(): Boolean =
        when {
            !meetingRepository.isHostUser() -> false
            !lttRepository.isCaptionsAvailable() -> false
            meetingRepository.isSpeakingLanguageSelectable() -> false
            lttRepository.isCaptionsActive() -> false
            lttRepository.isLttTextLiveTranslationEnabled() -> false
            !lttRepository.isLiveTranscriptionOn() -> false
            else -> true
        }
}
