/*
 * Single-method callback that is handed a created UnifyWebView instance.
 */
package us.zoom.unifywebview.handler

import us.zoom.unifywebview.UnifyWebView

interface WebViewCreateHandler : BaseHandler {

    fun onWebViewCreated(view: UnifyWebView)

}
