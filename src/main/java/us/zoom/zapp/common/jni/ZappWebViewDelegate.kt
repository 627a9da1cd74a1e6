/*
 * Supplies the system default WebView user agent and the WebView version in use, logging each
 * value at error level. ZappCommonJni.load() calls this class's nativeInit after both native
 * libraries are loaded.
 */
package us.zoom.zapp.common.jni

import android.webkit.WebSettings
import us.zoom.core.helper.Logger2 as Logger
import us.zoom.core.helper.ResourceHelper
import us.zoom.hybrid.safeweb.core.WebViewVersionProvider

class ZappWebViewDelegate : ZappWebViewProvider {
    companion object {
        private const val TAG = "ZappWebViewDelegate"
    }

    /**
     * webviewGuid is not used: every guid gets the same default user agent, read with the
     * application context.
     */
    override fun GetOriginalUserAgent(webviewGuid: String): String {
        val userAgent = WebSettings.getDefaultUserAgent(
            ResourceHelper.getContext())
        Logger.e(TAG, "GetOriginalUserAgent: $userAgent")
        return userAgent
    }

    override fun GetWebviewVersionInUse(): String {
        val ver = WebViewVersionProvider.getVersionInUse()
        Logger.e(TAG, "GetWebviewVersionInUse: $ver")
        return ver
    }

    external fun nativeInit()
}
