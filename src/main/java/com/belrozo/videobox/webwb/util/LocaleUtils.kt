/*
 * Derives whiteboard locale strings from the device default locale and extracts an error code from
 * whiteboard URLs. getDefaultLocaleTag maps a language to a fixed whiteboard tag.
 * getLanguageCountryTag joins the language and country directly. getErrorCode parses the code
 * parameter with WebWbConstants.CODE_PARAM_PATTERN.
 */
package com.belrozo.videobox.webwb.util

import com.belrozo.videobox.webwb.data.WebWbConstants
import java.util.Locale
import java.util.regex.Pattern
import kotlin.jvm.JvmStatic
import us.zoom.libtools.utils.LocaleRegionUtils
import us.zoom.libtools.utils.StringUtils

object LocaleUtils {
    @JvmStatic
    fun init() {
    }

    @JvmStatic
    fun getDefaultLocaleTag(): String {
        val displayLocale = LocaleRegionUtils.getLocalDefault()
        val language = displayLocale.language
        var whiteboardLocale = "en-US"

        // A missing language, and any language without a case below, keeps "en-US".
        if (StringUtils.isEmptyOrNull(language)) return whiteboardLocale

        val languagePrefix = language.trim().lowercase(Locale.getDefault())

        when (languagePrefix) {
            "ja" -> whiteboardLocale = "jp-JP"
            "de" -> whiteboardLocale = "de-DE"
            "es" -> whiteboardLocale = "es-ES"
            "fr" -> whiteboardLocale = "fr-FR"
            "it" -> whiteboardLocale = "it-IT"
            "ko" -> whiteboardLocale = "ko-KO"
            "nl" -> whiteboardLocale = "nl-NL"
            "pl" -> whiteboardLocale = "pl-PL"
            "ru" -> whiteboardLocale = "ru-RU"
            "pt" -> whiteboardLocale = "pt-PT"
            "tr" -> whiteboardLocale = "tr-TR"
            "vi" -> whiteboardLocale = "vi-VN"
            "in" -> whiteboardLocale = "id-ID"
            "zh" -> {
                // Any country other than CN, an empty one included, yields "zh-TW".
                whiteboardLocale = if ("cn" == displayLocale.country.lowercase(Locale.getDefault()))
                    "zh-CN"
                else
                    "zh-TW"
            }
        }
        return whiteboardLocale
    }

    @JvmStatic
    fun getErrorCode(url: String): String {
        val pattern = Pattern.compile(WebWbConstants.CODE_PARAM_PATTERN)
        val matcher = pattern.matcher(url)
        // For a URL ending in "?code=401&lang=en", the group is "401&lang=en", and its first piece
        // split on "&" gives "401".
        return if (matcher.find()) {
            val symbolPattern = "&"
            // An empty group, or an empty first piece as in "code=&x", falls back to "30003".
            matcher.group(1)
                ?.takeIf { !it.isNullOrEmpty() }
                ?.split(Regex(symbolPattern))
                ?.dropLastWhile { it.isEmpty() }
                ?.toTypedArray()
                ?.firstOrNull()
                ?.takeIf { it.isNotEmpty() } ?: "30003"
        } else {
            "30003"
        }
    }

    fun getLanguageCountryTag(): String {
        val displayLocale = LocaleRegionUtils.getLocalDefault()
        val language = displayLocale.language
        if ("in".equals(StringUtils.safeString(language).trim(), true)) {
            // the legacy "in" code is reported as "id"
            return "id-${displayLocale.country}"
        }
        // A locale with language "de" and country "AT" yields "de-AT"; an empty country leaves a
        // trailing hyphen.
        return "$language-${displayLocale.country}"
    }
}
