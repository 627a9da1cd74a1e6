/*
 * Builds web links for the privacy, terms and community-standards pages, and reduces web addresses
 * to bare host names. Each link joins a base URL to a locale-dependent path. The base URL is the
 * web service's launch URL when that is non-empty, and otherwise a fallback held in this object.
 * setDomain switches that fallback between two hosts and rewrites all three fallback fields
 * together. The support and blog links are fixed strings.
 */
package us.zoom.component.sdk.commonsdk.utils

import us.zoom.component.sdk.commonsdk.CommonSdkMgr
import us.zoom.core.helper.Logger2
import us.zoom.libtools.utils.LocaleRegionUtils

object DomainUtils {


    private const val TAG = "ZmDomainUtils"
    private const val HTTPS_PREFIX = "https://"
    private const val DEFAULT_DOMAIN = "videoconf.example"
    private const val COM_DOMAIN = "videoconf-intl.example"
    private const val PRIVACY_PATH = "privacy"
    private const val TERMS_PATH = "terms"
    private const val COMMUNITY_STANDARDS_PATH = "community-standards"

    /**
     * Fallback host with no scheme. Only setDomain writes it, and it rebuilds currentUrl and
     * wwwDomain right after, so the three fields stay in step.
     */
    private var currentDomain = DEFAULT_DOMAIN

    private var currentUrl = "$HTTPS_PREFIX$currentDomain"

    private var wwwDomain = "www.$currentDomain"

    /**
     * Only 1 selects COM_DOMAIN. Any other value, such as 0, 2 or -1, restores DEFAULT_DOMAIN.
     */
    fun setDomain(domainType: Int) {
        currentDomain = when (domainType) {
            1 -> {
                COM_DOMAIN
            }
            else -> {
                DEFAULT_DOMAIN
            }
        }
        // These initializers ran only once, so without these two lines the base URL and www host
        // would keep the previous host.
        currentUrl = "$HTTPS_PREFIX$currentDomain"
        wwwDomain = "www.$currentDomain"
    }

    fun getPrivacyUrl(isInMeeting: Boolean): String = "${getWebDomain(isInMeeting)}${getLocalizedPath(
        PRIVACY_PATH
    )}"

    fun getTermsUrl(isInMeeting: Boolean): String = "${getWebDomain(isInMeeting)}${getLocalizedPath(
        TERMS_PATH
    )}"

    /**
     * A null launch URL is treated like an empty one, so the result is never empty. A non-empty
     * launch URL is returned as given, scheme included.
     */
    fun getWebDomain(isInMeeting: Boolean): String {
        val domain: String = CommonSdkMgr.getContainer().getWebService().getWebServiceApi().getLaunchUrl(isInMeeting) ?: ""
        Logger2.log(TAG, "getWebDomain is called, inMeeting=$isInMeeting, domain=[$domain]")
        return if (domain.isEmpty()) {
            currentUrl
        } else {
            domain
        }
    }

    /**
     * Built from getHostName, not from the wwwDomain field.
     */
    fun getWwwDomain(isInMeeting: Boolean): String = "www.${getHostName(isInMeeting)}"

    fun getSupportArticleUrl(): String {
        return "https://support.videoconf.example/hc/articles/360060172092"
    }

    fun getGrievanceOfficerUrl(): String {
        return "https://videoconf.example/docs/en-us/grievance-officer.html"
    }

    fun getSupportEnUsUrl(): String {
        return "https://support.videoconf.example/hc/en-us/articles/360041848151"
    }

    fun getBlogEventUrl(): String {
        return "https://blog.videoconf.example/wordpress/2020/03/20/keep-the-party-crashers-from-crashing-your-videoconf-event/"
    }

    /**
     * Ignores the launch URL and returns only the fallback.
     */
    fun getBaseUrl() = currentUrl

    // Strips the scheme and "www." prefix from the web domain; falls back to the current domain.
    fun getHostName(isInMeeting: Boolean, isNeedCompared: Boolean = false): String {
        // isNeedCompared forces the out-of-meeting launch URL, whatever isInMeeting says.
        val domain = getWebDomain(if (isNeedCompared) false else isInMeeting)
        if (domain.isEmpty()) {
            return currentDomain
        }
        if (domain.contains("https://www.")) {
            return domain.substring("https://www.".length)
        } else if (domain.contains("https://")) {
            return domain.substring("https://".length)
        } else if (domain.contains("http://www.")) {
            return domain.substring("http://www.".length)
        } else if (domain.contains("http://")) {
            return domain.substring("http://".length)
        } else if (domain.contains("www.")) {
            return domain.substring("www.".length)
        }
        // A domain with none of these markers, such as a bare "host.example", returns the fallback
        // host rather than the input.
        return currentDomain
    }

    // Builds "<language prefix>/<url>/?onlycontent=1" for the default locale.
    fun getLocalizedPath(url: String): String {
        val locale = LocaleRegionUtils.getLocalDefault()
        val lang = locale.language
        // An empty language gets no prefix, for example "/terms/?onlycontent=1".
        if (lang.isEmpty()) {
            return "/$url/?onlycontent=1"
        }

        // Only the language chooses the prefix. The one exception is "zh": country CN gives
        // "/zh-cn" and any other country gives "/zh-tw".
        val localeLowerCase = lang.trim().lowercase()
        val path: String = when (localeLowerCase) {
            "zh" -> {
                if ("cn" == locale.country.lowercase()) {
                    "/zh-cn"
                } else {
                    "/zh-tw"
                }
            }
            "ru" -> {
                "/ru-ru"
            }
            "fr" -> {
                "/fr-fr"
            }
            "pt" -> {
                "/pt-pt"
            }
            "es" -> {
                "/es-es"
            }
            "de" -> {
                "/de-de"
            }
            "ja" -> {
                "/jp-jp"
            }
            "ko" -> {
                "/ko-ko"
            }
            else -> {
                ""
            }
        }
        // Unlisted languages such as "en" get an empty prefix. "ja" with "terms" gives
        // "/jp-jp/terms/?onlycontent=1".
        return "$path/$url/?onlycontent=1"
    }

    fun getCommunityStandardsUrl(isInMeeting: Boolean): String {
        return "${getWebDomain(isInMeeting)}${getLocalizedPath(
            COMMUNITY_STANDARDS_PATH
        )}"
    }
}
