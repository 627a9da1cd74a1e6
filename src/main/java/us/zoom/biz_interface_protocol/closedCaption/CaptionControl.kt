/*
 * Closed-caption and live-transcription contract: queries for language lists, availability and
 * state, plus setters that each return a Boolean result. Languages are plain Int codes, and
 * caption status is an Int.
 */
package us.zoom.biz_interface_protocol.closedCaption

interface CaptionControl {
    fun getAvailableSpeakingLanguages(): IntArray

    /**
     * Unlike getAvailableSpeakingLanguages, this may return null, so callers must handle that
     * case.
     */
    fun getSpeakingLanguages(): IntArray?

    fun getAvailableTranslationLanguages(): IntArray?

    fun getTranslationLanguage(): Int

    fun isCaptionAvailable(): Boolean

    fun isCaptionEnabled(): Boolean

    fun isCaptionVisible(): Boolean

    fun isTranslationEnabled(): Boolean

    fun isSpeakingLocked(): Boolean

    fun isTranslationStarted(): Boolean

    fun getCaptionStatus(): Int

    fun setCaptionVisible(bShow: Boolean): Boolean

    fun setAutoStart(bAuto: Boolean): Boolean

    fun setTranslationLanguage(language: Int): Boolean

    fun applySpeakingLanguage(language: Int, forAll: Boolean): Boolean

    fun isLttSupported(): Boolean

    fun isLttAvailable(): Boolean

    fun isTranslationSupported(): Boolean

}
