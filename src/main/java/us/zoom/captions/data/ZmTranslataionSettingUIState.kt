/*
 * Holds the selected speaking and caption language ids, both defaulting to 0.
 */
package us.zoom.captions.data

data class ZmTranslataionSettingUIState(
    val selectSpeakingLanguageId: Int = DEFAULT_ID,
    val selectCaptionLanguageId: Int = DEFAULT_ID,
) {
    companion object {
        private const val DEFAULT_ID = 0
    }
}
