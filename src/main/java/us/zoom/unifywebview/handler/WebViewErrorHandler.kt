/*
 * Optional callbacks for resource, HTTP, SSL and general load errors on a UnifyWebView. Each has a
 * default body returning false, so an implementer overrides only the cases it cares about.
 */
package us.zoom.unifywebview.handler

import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import us.zoom.unifywebview.UnifyWebView

interface WebViewErrorHandler : BaseHandler {

    /**
     * Request and error are nullable, so an override must cope with either being absent.
     */
    fun onReceivedError(
        view: UnifyWebView,
        request: WebResourceRequest?,
        error: WebResourceError?
    ): Boolean {
        return false
    }

    fun onReceivedHttpError(
        view: UnifyWebView,
        request: WebResourceRequest?,
        errorResponse: WebResourceResponse?
    ): Boolean {
        return false
    }

    fun onReceivedSslError(
        view: UnifyWebView,
        handler: SslErrorHandler?,
        error: SslError
    ): Boolean {
        return false
    }

    fun onLoadError(
        title: String?,
        errorCode: Int?,
        errorInfo: String?
    ): Boolean {
        return false
    }

}
