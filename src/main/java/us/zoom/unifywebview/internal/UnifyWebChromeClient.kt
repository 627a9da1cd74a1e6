/*
 * Forwards WebChromeClient callbacks from the platform WebView to handlers registered on the
 * controller, and passes the owning UnifyWebView to them instead of the raw view. The controller
 * is set after construction. While it is null, every handler dispatch is skipped, and window
 * creation falls back to app type 0 and an empty instance name. For a new-window request, the
 * native layer supplies a target ID. The service config maps that ID to another chain, and the
 * chain's real WebView goes back to the platform through the transport message. Permission
 * requests fall to the default behaviour only when no permission handler is registered.
 */
package us.zoom.unifywebview.internal

import android.os.Message
import android.webkit.PermissionRequest
import android.webkit.WebChromeClient
import android.webkit.WebView
import us.zoom.core.helper.Logger2
import us.zoom.hybrid.protos.ZmHybridProtos
import us.zoom.unifywebview.UnifyWebView
import us.zoom.unifywebview.UnifyWebViewController
import us.zoom.unifywebview.handler.WebViewCreateHandler
import us.zoom.unifywebview.handler.PermissionHandler
import us.zoom.unifywebview.handler.ProgressHandler
import us.zoom.unifywebview.handler.TitleHandler

class UnifyWebChromeClient(private val unifyWebView: UnifyWebView) : WebChromeClient() {

    companion object {
        private const val TAG = "UnifyWebViewChromeClient"
    }

    /**
     * Assigned by the owner after construction. While it is null, no handlers run and logs show a
     * null URL.
     */
    var controller: UnifyWebViewController? = null

    override fun onCloseWindow(window: WebView?) {
        super.onCloseWindow(window)
        Logger2.info(TAG, "onCloseWindow uuid=${controller?.getCurrentUrl()}")
        controller?.getHandlersOf(WebViewCreateHandler::class.java)?.forEach { handler ->
            handler.onWebViewCreated(unifyWebView)
        }
    }

    override fun onCreateWindow(
        view: WebView?,
        isDialog: Boolean,
        isUserGesture: Boolean,
        resultMsg: Message?
    ): Boolean {
        // The native layer picks the target for the new window. If nativeImpl is null, this yields
        // null and the request fails below.
        val targetID: String? = unifyWebView.nativeImpl?.onWindowOpenRequested(
            ZmHybridProtos.OpenUrlWithNewWindowParam.newBuilder().setModuleType(
                controller?.getInitConfig()?.appType ?: 0
            ).setInstName(controller?.getInitConfig()?.instName ?: "").build()
        )
        // A null target ID returns false, so the platform opens no new window.
        if (targetID == null) {
            Logger2.error(
                TAG,
                "onCreateWindow failed, requested failed with an invalid target ID, source=${controller?.getCurrentUrl()}"
            )
            return false
        }
        // An ID with no WebView in the service config also returns false, before resultMsg is
        // touched.
        val chain = UnifyWebViewServiceImpl.getConfig().getWebView(targetID) ?: return false
        // The platform passes a WebViewTransport in obj. The new view must be set on it and the
        // message sent for the window to be bound, and returning true confirms the window was
        // created.
        val transport = resultMsg!!.obj as WebView.WebViewTransport
        transport.webView = chain.realWebView
        resultMsg.sendToTarget()
        return true
    }

    override fun onPermissionRequest(request: PermissionRequest?) {
        Logger2.info(TAG, "onPermissionRequest, resources=${request?.resources}")
        // A null request returns after logging, so neither the handlers nor the default run.
        request ?: return
        val handlers = controller?.getHandlersOf(PermissionHandler::class.java) ?: emptyList()
        // With no handlers, the default WebChromeClient denies the request. Otherwise every
        // handler gets the same request, with no stop after the first one.
        if (handlers.isEmpty()) super.onPermissionRequest(request) else {
            for (handler in handlers) {
                handler.onPermissionRequest(request)
            }
        }
    }

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        // Each handler receives the progress value as the platform reports it, from 0 to 100.
        controller?.getHandlersOf(ProgressHandler::class.java)?.forEach { handler ->
            handler.onProgressChanged(unifyWebView, newProgress)
        }
    }

    override fun onReceivedTitle(view: WebView?, title: String?) {
        super.onReceivedTitle(view, title)
        // The title may be null, and it reaches handlers unchanged.
        controller?.getHandlersOf(TitleHandler::class.java)?.forEach { handler ->
            handler.onReceivedTitle(unifyWebView, title)
        }
    }

}
