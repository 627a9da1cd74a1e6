/*
 * Callback receiving a page title, possibly null, for a UnifyWebView.
 */
package us.zoom.unifywebview.handler

import us.zoom.unifywebview.UnifyWebView

interface TitleHandler : BaseHandler {

    fun onReceivedTitle(webView: UnifyWebView, title: String?)

}
