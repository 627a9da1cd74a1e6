/*
 * Callback receiving the integer load progress reported for a UnifyWebView.
 */
package us.zoom.unifywebview.handler

import us.zoom.unifywebview.UnifyWebView

interface ProgressHandler : BaseHandler {

    fun onProgressChanged(webView: UnifyWebView, newProgress: Int)
}
