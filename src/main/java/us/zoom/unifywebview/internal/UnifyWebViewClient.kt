/*
 * Routes WebViewClient callbacks for one UnifyWebView through the native layer, handlers
 * registered on the controller, and the manager delegate. On navigation start and finish, the
 * native layer and NavigationHandler handlers are notified. A native allowState other than 1 stops
 * or overrides the load. Resource requests are answered in a fixed order: offline asset loader,
 * zmdf interception, local asset loader, then the controller's allow-list check, which may return
 * a forbidden response. Load, HTTP and SSL errors go to WebViewErrorHandler handlers first and
 * otherwise reach native. The URL recorded during interception is handed to the delegate for HTTP
 * auth.
 */
package us.zoom.unifywebview.internal

import android.graphics.Bitmap
import android.net.http.SslError
import android.webkit.HttpAuthHandler
import android.webkit.RenderProcessGoneDetail
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.webkit.WebViewAssetLoader
import java.net.HttpURLConnection
import us.zoom.core.helper.Logger2
import us.zoom.unifywebview.UnifyWebView
import us.zoom.unifywebview.UnifyWebViewController
import us.zoom.unifywebview.UnifyWebViewManager
import us.zoom.unifywebview.UnifyWebViewUtil
import us.zoom.unifywebview.handler.HttpAuthRequestHandler
import us.zoom.unifywebview.handler.NavigationHandler
import us.zoom.unifywebview.handler.WebViewErrorHandler
import us.zoom.unite.base.UnifyWebViewController2.UrlAllowList

class UnifyWebViewClient(private val unifyWebView: UnifyWebView) : WebViewClient() {

    companion object {
        const val TAG = "UnifyWebViewClient"
    }

    /**
     * 最近一次拦截到的请求 URL
     */
    private var lastUrl: String? = null

    /**
     * Supplies handlers, the instance name and the allow-list check. While it is null, all of
     * those steps are skipped.
     */
    var controller: UnifyWebViewController? = null

    /**
     * Consulted third in shouldInterceptRequest, after the offline loader and zmdf interception.
     */
    var localAssetLoader: WebViewAssetLoader? = null

    /**
     * Consulted first, so offline content wins over zmdf and local assets for the same URL.
     */
    var offlineAssetLoader: WebViewAssetLoader? = null

    /**
     * Runs for unknown, proxy-auth and too-many-requests load errors and for HTTP 407 and 429,
     * always before any error handler.
     */
    private fun reportNetworkError() {
        UnifyWebViewManager.getDelegate()?.onDestroy()
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        Logger2.debug(
            TAG,
            "onPageFinished, instName=${getInstName()}, url=${url}, uuid=${controller?.getCurrentUrl()}"
        )

        if (view == null || url == null) return
        // Only the first finished page sets this time while it is still 0. This happens even when
        // nativeImpl is null.
        if (unifyWebView.loadingAniEnd == 0L) {
            unifyWebView.loadingAniEnd = System.currentTimeMillis()
        }
        val native = unifyWebView.nativeImpl
        // With no nativeImpl, this returns before native and the NavigationHandler handlers are
        // notified.
        native ?: return

        // Native receives the fixed arguments 0 and 200, not the page's real status.
        native.onNavigateFinished(url, 0, 200)
        controller?.getHandlersOf(NavigationHandler::class.java)?.forEach {
            it.onNavigateFinished(unifyWebView, url)
        }
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        Logger2.debug(
            TAG,
            "onPageStarted, instName=${getInstName()}, url=${url}, uuid=${controller?.getCurrentUrl()}"
        )

        if (view == null || url == null) return
        val native = unifyWebView.nativeImpl
        native ?: return

        var result = native.onNavigateStart(url)
        Logger2.debug(
            TAG,
            "onPageStarted, instName=${getInstName()}, result=${result.allowState}"
        )
        // Any allowState other than 1 stops the load. The handlers below are still told that
        // navigation started.
        if (result.allowState != 1) {
            Logger2.info(
                TAG,
                "onPageStarted, instName=${getInstName()}, result not allow!! stop loading"
            )
            view.stopLoading()
        }
        controller?.getHandlersOf(NavigationHandler::class.java)?.forEach {
            it.onNavigateStart(unifyWebView, url)
        }
    }

    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
        Logger2.info(
            TAG,
            "onReceivedError, instName=${getInstName()}, url=${request?.url}, error=${error?.errorCode}, uuid=${controller?.getCurrentUrl()}"
        )

        if (view == null || request == null || error == null) return
        // These three error codes also trigger reportNetworkError, and handling continues
        // afterwards.
        if (error.errorCode == WebViewClient.ERROR_UNKNOWN ||
            error.errorCode == WebViewClient.ERROR_PROXY_AUTHENTICATION ||
            error.errorCode == WebViewClient.ERROR_TOO_MANY_REQUESTS
        ) {
            reportNetworkError()
        }

        // The first handler that returns true ends the callback, which skips later handlers and
        // the native report.
        controller?.getHandlersOf(WebViewErrorHandler::class.java)?.forEach {
            if (it.onReceivedError(unifyWebView, request, error)) return
        }
        val native = unifyWebView.nativeImpl
        // Native gets the platform's ERROR_ code here, whereas onReceivedHttpError passes the HTTP
        // status.
        native?.onResourceLoadError(error.errorCode, request.url.toString())
    }

    override fun onReceivedHttpAuthRequest(
        view: WebView?,
        handler: HttpAuthHandler?,
        host: String?,
        realm: String?
    ) {
        // The order is handlers, then the delegate, then the default, which cancels the auth
        // request.
        controller?.getHandlersOf(HttpAuthRequestHandler::class.java)?.forEach {
            if (it.onHttpAuthRequest(unifyWebView, handler, host, realm)) return
        }
        // lastUrl holds whichever request shouldInterceptRequest saw last, so it can differ from
        // the URL that asked for auth.
        if (UnifyWebViewManager.getDelegate()?.onReceivedHttpAuthRequest(
                view,
                handler,
                host,
                realm,
                lastUrl
            ) == true
        ) {
            return
        }
        super.onReceivedHttpAuthRequest(view, handler, host, realm)
    }

    override fun onRenderProcessGone(
        view: WebView?,
        detail: RenderProcessGoneDetail?
    ): Boolean {
        Logger2.info(
            TAG,
            "onRenderProcessGone, instName=${getInstName()}, url=${view?.url}, uuid=${controller?.getCurrentUrl()}"
        )
        // Without a view or detail, the platform default is returned.
        if (view == null || detail == null) return super.onRenderProcessGone(view, detail)
        val native = unifyWebView.nativeImpl
        // Native is told with the fixed code 7 and the view's URL, or an empty string when the URL
        // is null.
        native?.onBrowserCrashed(
            7,
            view.url ?: ""
        )
        // Returning true tells the platform the crash was handled, even when nativeImpl is null.
        return true
    }

    override fun shouldInterceptRequest(
        view: WebView?,
        request: WebResourceRequest?
    ): WebResourceResponse? {
        // Logging is guarded so that a failure while formatting the URL cannot abort interception.
        try {
            Logger2.debug(
                TAG,
                "shouldInterceptRequest, instName=${getInstName()}, path=${request?.url ?: ""}"
            )
        } catch (e: Exception) {
            Logger2.debug(
                TAG,
                "shouldInterceptRequest, instName=${getInstName()}, but format url error!!"
            )
        }
        if (request == null) {
            // A null request clears lastUrl and leaves loading to the WebView.
            lastUrl = ""
            return null
        }
        // The URL is recorded before any loader runs, so lastUrl changes even for requests served
        // locally.
        lastUrl = request.url?.toString() ?: ""
        offlineAssetLoader?.let {
            val interceptResponse = it.shouldInterceptRequest(request.url)
            if (interceptResponse != null) {
                Logger2.info(
                    TAG,
                    "shouldInterceptRequest, instName=${getInstName()}, offline assetLoader match"
                )
                return interceptResponse
            }
        }
        // nativeImpl is passed through as is, and may be null.
        UnifyWebViewUtil.shouldInterceptZmdfRequest(request.url, unifyWebView.nativeImpl)
            ?.let {
                Logger2.info(TAG, "shouldInterceptRequest, match zmdf")
                return it
            }

        localAssetLoader?.let {
            val interceptResponse = it.shouldInterceptRequest(request.url)
            if (interceptResponse != null) {
                Logger2.info(
                    TAG,
                    "shouldInterceptRequest, instName=${getInstName()}, local assetLoader match"
                )
                return interceptResponse
            }
        }
        // Runs only when a controller is set. Without one, any request not matched above loads
        // normally.
        controller?.apply {
            val navigateCheckPass = getViewUseCase().isAllowed(request.url)
            Logger2.debug(
                TAG,
                "shouldInterceptRequest, instName=${getInstName()}, navigate check pass: $navigateCheckPass"
            )
            // A disallowed URL gets the allow-list's forbidden response instead of a network
            // fetch.
            if (!navigateCheckPass) return UrlAllowList.forbiddenResponse()
        }
        return super.shouldInterceptRequest(view, request)
    }

    override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest?
    ): Boolean {
        try {
            Logger2.debug(
                TAG,
                "shouldOverrideUrlLoading, instName=${getInstName()}, path=${request?.url ?: ""}, uuid=${controller?.getCurrentUrl()}"
            )
        } catch (e: Exception) {
            Logger2.debug(
                TAG,
                "shouldOverrideUrlLoading, instName=${getInstName()}, but format url error!!"
            )
        }
        // A null request or a missing nativeImpl returns false, and the load proceeds unchecked.
        if (request == null) return false
        val native = unifyWebView.nativeImpl
        if (null == native) return false
        // The first overriding request on a view with neither a url nor a homeUrl becomes the
        // homeUrl, and later requests leave it unchanged.
        if (unifyWebView.webViewInternal?.url.isNullOrEmpty() &&
            unifyWebView.webViewInternal?.homeUrl.isNullOrEmpty()
        ) {
            unifyWebView.webViewInternal?.homeUrl = request.url.toString()
        }
        // Main-frame and iframe URLs use separate native checks. An allowState of 1 returns false
        // and the load proceeds; any other value returns true and the load is cancelled.
        return if (request.isForMainFrame) {
            val result = native.onNavigateStart(request.url.toString())
            Logger2.debug(
                TAG,
                "shouldOverrideUrlLoading, instName=${getInstName()}, result=${result.allowState}"
            )
            result.allowState != 1
        } else {
            val result = native.onIframeNavigateStart(request.url.toString())
            Logger2.debug(
                TAG,
                "shouldOverrideUrlLoading, instName=${getInstName()}, result=${result.allowState}"
            )
            result.allowState != 1
        }
    }

    override fun onReceivedHttpError(
        view: WebView?,
        request: WebResourceRequest?,
        errorResponse: WebResourceResponse?
    ) {
        Logger2.info(
            TAG,
            "onReceivedHttpError, instName=${getInstName()}, url=${request?.url}, error=${errorResponse?.statusCode}, uuid=${controller?.getCurrentUrl()}"
        )

        if (view == null || request == null || errorResponse == null) return
        // 407 is proxy authentication required and 429 is too many requests.
        if (errorResponse.statusCode == HttpURLConnection.HTTP_PROXY_AUTH ||
            errorResponse.statusCode == 429
        ) {
            reportNetworkError()
        }

        controller?.getHandlersOf(WebViewErrorHandler::class.java)?.forEach {
            // As with load errors, the first handler that returns true skips the rest and the
            // native report.
            if (it.onReceivedHttpError(unifyWebView, request, errorResponse)) return
        }
        val native = unifyWebView.nativeImpl
        native?.onResourceLoadError(errorResponse.statusCode, request.url.toString())
    }

    override fun onReceivedSslError(
        view: WebView?,
        handler: SslErrorHandler?,
        error: SslError?
    ) {
        Logger2.info(
            TAG,
            "onReceivedSslError, instName=${getInstName()}, url=${error?.url}, error=${error?.primaryError}, uuid=${controller?.getCurrentUrl()}"
        )

        if (view == null || handler == null || error == null) {
            super.onReceivedSslError(view, handler, error)
            return
        }
        // any stops at the first handler that returns true. A missing controller counts as false.
        val result = controller?.getHandlersOf(
            WebViewErrorHandler::class.java
        )?.any { it.onReceivedSslError(unifyWebView, handler, error) } ?: false
        Logger2.info(TAG, "onReceivedSslError, business handle result: $result")
        if (result) {
            return
        } else {
            val native = unifyWebView.nativeImpl
            native?.onResourceLoadError(error.primaryError, error.url)
            // After native is told the primary error, the default cancels the load.
            super.onReceivedSslError(view, handler, error)
        }
    }

    private fun getInstName(): String {
        // Empty when no controller is set.
        return controller?.instName ?: ""
    }
}
