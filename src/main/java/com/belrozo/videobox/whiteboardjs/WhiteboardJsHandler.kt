package com.belrozo.videobox.whiteboardjs

import android.webkit.JavascriptInterface
import android.webkit.WebView

/**
 * The object the whiteboard page calls into. JavaBridge calls arrive off the main thread, so the
 * listener is told on the web view's thread; initJs answers the page at once with its result.
 */
class WhiteboardJsHandler(private val webView: WebView, private val listener: WhiteboardJsListener) {

    @JavascriptInterface
    fun getZRInfo() {
        webView.post { listener.getZRInfo() }
    }

    @JavascriptInterface
    fun sendZrCmd(docId: String?, zrId: String?) {
        webView.post { listener.sendZrCmd(docId, zrId) }
    }

    @JavascriptInterface
    fun initJs(): Int = listener.initJs()

    @JavascriptInterface
    fun openLink(openLinkType: String?, link: String) {
        webView.post { listener.openLink(openLinkType, link) }
    }

    @JavascriptInterface
    fun onDashboardLoaded() {
        webView.post { listener.onDashboardLoaded() }
    }

    @JavascriptInterface
    fun onWebCanvasLoaded() {
        webView.post { listener.onWebCanvasLoaded() }
    }

    @JavascriptInterface
    fun sendJsMessageChannel(json: String?) {
        webView.post { listener.sendJsMessageChannel(json) }
    }

    @JavascriptInterface
    fun sendDocInfo(docId: String?, docName: String?, role: Long) {
        webView.post { listener.sendDocInfo(docId, docName, role) }
    }
}
