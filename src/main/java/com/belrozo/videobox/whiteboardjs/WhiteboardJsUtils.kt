package com.belrozo.videobox.whiteboardjs

import android.webkit.WebView
import com.belrozo.videobox.webwb.webview.WebWbHostJsBridge
import org.json.JSONObject

/** Sends a setting to the whiteboard page as a one-key JSON message through the host bridge. */
object WhiteboardJsUtils {

    @JvmStatic
    fun sendMessage(webView: WebView, msgInfo: WhiteboardSendMsgInfo) {
        WebWbHostJsBridge.sendMessageToJs(webView, JSONObject().put(msgInfo.key, msgInfo.value).toString())
    }

    @JvmStatic
    fun sendMessage(webView: WebView, theme: WhiteboardTheme) {
        WebWbHostJsBridge.sendMessageToJs(webView, JSONObject().put(theme.key, theme.value).toString())
    }
}
