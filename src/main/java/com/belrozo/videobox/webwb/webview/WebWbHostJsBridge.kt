/*
 * Injects the host-side bridge into a WebView and sends messages into the page, building each
 * script with WebWbJsScripts. Injection runs the host script first; only after the WebView reports
 * that script evaluated does it optionally run the init script.
 */
package com.belrozo.videobox.webwb.webview

import android.webkit.WebView
import us.zoom.core.helper.Logger2

/**
 * 注入js脚本，给js提供host侧接口与事件
 */
object WebWbHostJsBridge {
    private const val TAG = "WebWbHostJs"

    /** 脚本注入对象名字 */
    private const val INTERFACE_NAME = "WhiteboardHostInterface"

    /**
     * The host script calls getVersion, send and setListener on a JavaScript global of this name,
     * so the object exposed under it must provide all three.
     */
    @JvmStatic
    fun getInterfaceName(): String = INTERFACE_NAME

    /**
     * 注入js
     * @param webView 需要注入js的webivew
     * @param shouldNotify 是否需要通知白板，允许js调用API
     */
    @JvmStatic
    fun injectHostScript(webView: WebView, shouldNotify: Boolean) {
        webView.evaluateJavascript(WebWbJsScripts.buildHostScript(INTERFACE_NAME)) { result ->
            onHostScriptInjected(shouldNotify, webView, result)
        }
    }

    private fun onHostScriptInjected(shouldNotify: Boolean, webView: WebView, result: String?) {
        Logger2.e(TAG, "inject end ;shouldNotify=%s", shouldNotify)
        // The init script runs from the evaluation callback, so window.whiteboardHost already
        // exists when window.onJsInitd is called. The evaluation result is ignored.
        if (shouldNotify) {
            val initScript = WebWbJsScripts.buildInitScript()
            webView.evaluateJavascript(initScript, null)
        }
    }

    @JvmStatic
    fun sendMessageToJs(webView: WebView, jsMessage: String) {
        webView.evaluateJavascript(WebWbJsScripts.buildCallbackScript(jsMessage), null)
    }

    @JvmStatic
    fun init() {
        // ignore
    }
}
