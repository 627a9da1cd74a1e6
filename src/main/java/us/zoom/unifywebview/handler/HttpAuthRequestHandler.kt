/*
 * Callback for answering an HTTP authentication challenge on a UnifyWebView, given the host, realm
 * and platform handler.
 */
package us.zoom.unifywebview.handler

import android.webkit.HttpAuthHandler
import us.zoom.unifywebview.UnifyWebView

interface HttpAuthRequestHandler : BaseHandler {

    fun onHttpAuthRequest(
        view: UnifyWebView,
        handler: HttpAuthHandler?,
        host: String?,
        realm: String?
    ): Boolean
}
