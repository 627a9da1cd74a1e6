package us.zoom.unifywebview.handler

import us.zoom.unifywebview.UnifyWebView

interface NavigationHandler : BaseHandler {

    /**
     * onNavigateStart and onNavigateFinished are used to monitor when these events occur on UnifyWebView.
     */
    fun onNavigateStart(webView: UnifyWebView, url: String) {
    }

    /**
     * Both bodies are empty, so implementers may override just one callback.
     */
    fun onNavigateFinished(webView: UnifyWebView, url: String) {
    }
}
