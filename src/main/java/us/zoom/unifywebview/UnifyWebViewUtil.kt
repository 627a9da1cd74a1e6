/*
 * Helpers for web view setup. They report the installed WebView's Chrome version and default user
 * agent, the UI language tag and the light or dark theme from resources. They also map a lifecycle
 * owner to a context and serve zmdf URLs from local files. Each helper taking a nullable context
 * logs and falls back to an empty string or false on null, so getThemeName then yields light. Only
 * the version is cached, in a process-wide field.
 */
package us.zoom.unifywebview

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.webkit.WebViewCompat
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.net.URLConnection
import java.util.regex.Pattern
import us.zoom.core.helper.Logger2
import us.zoom.unite.base.WebViewListener
import us.zoom.videomeetings.R

object UnifyWebViewUtil {
    private const val TAG = "UnifyWebViewUtil"
    private const val CHROME_PREFIX = "Chrome/"
    /**
     * An empty value means not yet resolved; a failed lookup leaves it empty, so the next call
     * tries again.
     */
    private var cachedVersion: String = ""

    fun getWebViewVersion(context: Context?): String {
        if (context == null) {
            Logger2.error(TAG, "getWebViewVersionInUse, context is null")
            return ""
        }
        if (cachedVersion.isEmpty()) {
            val packageInfo = WebViewCompat.getCurrentWebViewPackage(context)
            // The package version is preferred and given the Chrome/ prefix so both sources yield
            // the same form, e.g. 120.0.6099.230 becomes Chrome/120.0.6099.230.
            if (packageInfo != null && !packageInfo.versionName.isNullOrEmpty()) {
                cachedVersion = packageInfo.versionName ?: ""
                if (cachedVersion.isNotEmpty() && !cachedVersion.startsWith(CHROME_PREFIX)) {
                    cachedVersion = CHROME_PREFIX + cachedVersion
                }
            } else {
                // Fallback: a throwaway WebView is created only to read its user agent and is then
                // destroyed; any exception here leaves the cache empty.
                try {
                    val webView = WebView(context)
                    val webviewUA = webView.settings.userAgentString
                    webView.destroy()
                    val pattern = Pattern.compile("Chrome/[\\d\\.]*")
                    val matcher = pattern.matcher(webviewUA)
                    if (matcher.find()) {
                        cachedVersion = matcher.group()
                    }
                } catch (e: Exception) {
                    Logger2.error(TAG, "getWebViewVersionInUse, exception")
                    cachedVersion = ""
                }
            }
        }
        Logger2.debug(TAG, "getWebViewVersionInUse = $cachedVersion")
        return cachedVersion
    }

    fun getOriginalUserAgent(context: Context?): String {
        if (context == null) {
            Logger2.error(TAG, "getOriginalUserAgent, context is null")
            return ""
        }
        val userAgent = WebSettings.getDefaultUserAgent(context)
        Logger2.debug(TAG, "getOriginalUserAgent = $userAgent")
        return userAgent
    }

    fun getGlobalLanguage(context: Context?): String {
        if (context == null) {
            Logger2.error(TAG, "getGlobalLang, context is null")
            return ""
        }
        // The resource holds a language tag; three tags are rewritten to standard language-region
        // forms (jp-JP to ja-JP, ko-KO to ko-KR, sv-SV to sv-SE), and any other tag is returned
        // unchanged.
        var tag = context.resources.getString(R.string.unifywebview_cmm_language_code)
        when (tag) {
            "jp-JP" -> {
                tag = "ja-JP"
            }

            "ko-KO" -> {
                tag = "ko-KR"
            }

            "sv-SV" -> {
                tag = "sv-SE"
            }
        }
        return tag
    }

    fun getThemeName(context: Context?): String {
        val theme = if (isDarkTheme(context)) "dark" else "light"
        return theme
    }

    fun isDarkTheme(context: Context?): Boolean {
        if (context == null) {
            Logger2.error(TAG, "isDarkThemeMode, context is null")
            return false
        }
        val isNightUI = context.resources.getBoolean(R.bool.unifywebview_is_night_ui)
        return isNightUI
    }

    /**
     * A Fragment that is not attached has a null context; owners that are neither Fragment nor
     * Activity also give null.
     */
    fun getContext(lifecycleOwner: LifecycleOwner): Context? {
        return when (lifecycleOwner) {
            is Fragment -> lifecycleOwner.context
            is Activity -> lifecycleOwner
            else -> null
        }
    }

    /**
     * Intercept zmdf:// scheme requests
     * @param url The URL to check
     * @return WebResourceResponse if it's a zmdf:// URL that resolves to an existing file, null otherwise
     */
    fun shouldInterceptZmdfRequest(url: Uri, nativeImpl: WebViewListener?): WebResourceResponse? {
        if (nativeImpl == null) {
            Logger2.info(TAG, "shouldInterceptZmdfRequest, nativeImpl is null!!!")
            return null
        }
        // Other schemes, or a URL with no scheme, return null so WebView loads the request
        // normally.
        if (url.scheme.equals("zmdf", ignoreCase = true)) {
            val result = nativeImpl.onTranslateZmdfPath(url.toString())
            // Any non-zero error code from the path translation means there is no local file, so
            // the request is not intercepted.
            if (result.getErrorCode() != 0) {
                Logger2.info(
                    TAG,
                    "shouldInterceptZmdfRequest, get error: ${result.getErrorCode()}"
                )
                return null
            }
            val file = File(result.getOutPath())

            if (!file.exists()) {
                Logger2.info(TAG, "shouldInterceptZmdfRequest, but file not exist!! path=${file.path}")
                return null
            }
            // The stream is buffered because guessContentTypeFromStream needs mark and reset to
            // peek at the leading bytes without consuming them, so the same stream, still at its
            // start, becomes the response body; unrecognised content gives a null MIME type.
            val stream = BufferedInputStream(FileInputStream(file))
            val mimeType =
                URLConnection.guessContentTypeFromStream(stream)
            // The encoding is left null.
            return WebResourceResponse(mimeType, null, stream)
        }
        return null
    }
}
