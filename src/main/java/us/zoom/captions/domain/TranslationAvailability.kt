/*
 * Decides whether a translation prompt should appear. Captions must be inactive and available, and
 * must allow the full transcript view. After that, any closed-caption message, or live
 * transcription active without multi-language transcription, yields true.
 */
package us.zoom.captions.domain

import us.zoom.captions.data.CaptionController
import us.zoom.captions.data.MeetingRepository

class TranslationAvailability(
    val lttRepository: CaptionController,
    val meetingRepository: MeetingRepository,
) {

    fun hasTranslationPrompt(): Boolean =
        when {
            lttRepository.isCaptionsActive() -> false
            !lttRepository.isCaptionsAvailable() -> false
            !lttRepository.isFullTranscriptViewAllowed() -> false
            meetingRepository.getClosedCaptionMessageCount() > 0 -> true
            meetingRepository.isLiveTranscriptionActive() &&
                !lttRepository.isMultiLanguageTranscriptionOn() -> true
            else -> false
        }
}
