package us.zoom.unifywebview.internal

import android.webkit.JavascriptInterface

/**
 * Javascript方输出消息的通道，native方注册对应的接口并对外提供
 */
interface MessageBridge {
    companion object {
        /**
         * JavaScript reaches this bridge through this name.
         */
        const val JS_INTERFACE_NAME = "android"
    }

    // should use @JavascriptInterface for each method annotation in the interface
    @JavascriptInterface
    fun postMessage(message: String)
}
