/*
 * Callbacks for a UnifyWebView being attached or detached and for messages with their URL; each
 * defaults to doing nothing.
 */
package us.zoom.unifywebview.internal.observer

import us.zoom.unifywebview.UnifyWebView

interface WebViewObserver : UnifyWebViewObserver2 {
    fun onWebViewAttached(unifyWebView: UnifyWebView) {}

    fun onWebViewDetached(unifyWebView: UnifyWebView) {}

    fun onJsMessage(message: String, url: String) {
    }
}
