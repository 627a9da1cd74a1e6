/*
 * Holds an immutable snapshot of caption menu state: which entries to show, on/off toggles,
 * current language labels and a hint value. Every field has a default, so a no-argument instance
 * returns false from hasVisibleItem.
 */
package us.zoom.captions.data

/**
 * Defaults are false, empty strings and -1 for captionsHint; as a data class, updates are made
 * with copy and instances compare by value.
 */
data class ZmCaptionState(
    val showCaptions: Boolean = false,
    val isCaptionsON: Boolean = false,
    val captionsHint: Int = -1,
    val showMySpeakingLanguage: Boolean = false,
    val currentSpeakingLanguage: String = "",
    val showSimuliveLanguage: Boolean = false,
    val currentSimuliveLanguage: String = "",
    val showCaptiontionLanguage: Boolean = false,
    val currentCaptionLanguage: String = "",
    val showTranslation: Boolean = false,
    val myTranslationON: Boolean = false,
    val viewFullTranscriptVisible: Boolean = false,
    val originalAndTranslatedVisible: Boolean = false,
    val isOriginalAndTranslatedEnabled: Boolean = false,
    val hostControlSettingsVisible: Boolean = false,
    val isTranslationON: Boolean = false,
    val showCaptionLanguageHint: Boolean = false,
    val isCaptionsFirstON: Boolean = false,
) {

    // True when any of the show/visible flags is set.
    fun hasVisibleItem(): Boolean =
        showCaptions || showMySpeakingLanguage || showSimuliveLanguage || showCaptiontionLanguage ||
            showTranslation || viewFullTranscriptVisible || originalAndTranslatedVisible || hostControlSettingsVisible
}
