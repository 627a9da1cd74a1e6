/*
 * Reads the system night mode from UiModeManager and pushes it to the whiteboard page as JSON
 * through WebWbHostJsBridge. It returns silently when the WebView, the app context or the system
 * service is missing. It also sends nothing if the service is not a UiModeManager.
 */
package us.zoom.component.features.webwhiteboard.web

import android.app.UiModeManager
import android.content.Context
import android.webkit.WebView
import com.google.gson.Gson
import com.belrozo.videobox.webwb.webview.WebWbHostJsBridge
import kotlin.jvm.JvmStatic
import us.zoom.core.helper.Logger2
import us.zoom.libtools.ZmBaseApplication

internal object WebWbJsBuilder {

    private const val TAG = "ZMWbJsBuilder"

    /**
     * Sends the system dark mode state to the web whiteboard page.
     */
    @JvmStatic
    fun applyDarkModeTheme(webView: WebView?) {
        val webWb = webView ?: return
        val context = ZmBaseApplication.getAppContext()
        val uiModeManager = context?.getSystemService(Context.UI_MODE_SERVICE) ?: return
        val nightModeFlags: Int
        if (uiModeManager is UiModeManager) {
            nightModeFlags = uiModeManager.nightMode
            // Only MODE_NIGHT_YES counts as dark. MODE_NIGHT_AUTO and MODE_NIGHT_CUSTOM both give
            // false.
            val isDarkMode = nightModeFlags == UiModeManager.MODE_NIGHT_YES
            Logger2.logE(TAG, "setMeetingWebWbDarkmodeTheme = $isDarkMode")
            val map = mapOf("isDarkMode" to isDarkMode, "messageName" to "isDarkMode")
            // The resulting JSON is
            // {"type":"inMeetingMessage","data":{"isDarkMode":true,"messageName":"isDarkMode"}},
            // with keys kept in insertion order by mapOf.
            val message = mapOf("type" to "inMeetingMessage", "data" to map)
            val json = Gson().toJson(message)!!
            WebWbHostJsBridge.sendMessageToJs(webWb, json)
        }
    }
}
