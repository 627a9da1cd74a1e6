package us.zoom.hybrid.cookie

import android.webkit.CookieManager
import us.zoom.unifywebview.internal.CookieHelper

/**
 * Process-wide access to the WebView cookie store.
 */
class ZmCookieManager private constructor() {
    companion object {
        @get:JvmName("instanceLazy") // the explicit getter below has the default getter's JVM name
        private val instance by lazy { ZmCookieManager() }

        fun getInstance(): ZmCookieManager = instance
    }

    private val helper = CookieHelper()

    fun setCookie(url: String, value: String) {
        CookieManager.getInstance().setCookie(url, value)
    }

    /**
     * Expires every cookie the store holds for the URL.
     */
    fun removeCookies(url: String) {
        helper.removeAllCookies(url)
    }

    fun flush() {
        CookieManager.getInstance().flush()
    }
}
