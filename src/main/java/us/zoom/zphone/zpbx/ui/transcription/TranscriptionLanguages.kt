package us.zoom.zphone.zpbx.ui.transcription

import us.zoom.videomeetings.R

/** Transcription language codes and the string resource naming each; iteration order is the display order. */
object TranscriptionLanguages {

    private val languageMap: Map<String, Int> = linkedMapOf(
        "en" to R.string.zm_language_english_88102,
        "de" to R.string.zm_language_german_88102,
        "es" to R.string.zm_language_spanish_88102,
        "fr" to R.string.zm_language_french_88102,
        "ja" to R.string.zm_language_japanese_88102,
        "ko" to R.string.zm_language_korean_88102,
        "pt" to R.string.zm_language_portuguese_88102,
        "ru" to R.string.zm_language_russian_88102,
        "zh" to R.string.zm_language_chinese_88102
    )

    @JvmStatic
    fun getLanguageMap(): Map<String, Int> = languageMap
}
