/*
 * Keys web views by their controller's URL at registration time, and unregister removes every
 * entry holding that exact instance.
 */
package us.zoom.unifywebview

class UnifyWebViewRegistry {

    private val webViews = mutableMapOf<String, UnifyWebView>()

    fun unregister(webView: UnifyWebView) {
        webViews.values.removeAll { it === webView }
    }

    fun register(webView: UnifyWebView) {
        // A view with no controller or no current URL is not stored.
        val key = webView.controller?.getCurrentUrl() ?: return
        webViews[key] = webView
    }

    fun getWebView(webViewId: String) = webViews[webViewId]
}
