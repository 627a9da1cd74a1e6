/*
 * Connects a web view controller to a native service taken from UniteServiceManager. setup2
 * creates the service, registers serviceCallback with it and sends the init parameters; destroy
 * undoes these steps in reverse. Calls from the native side come in through serviceCallback and go
 * to the controller's use cases, the view use case or the cookie helper. Web view events (JS
 * messages, time changes, lifecycle) go the other way, to serviceListener, through three inner use
 * cases added at construction. The service and savedInitConfig properties are lateinit, so any
 * path that reads them throws until setup2 has run.
 */
package us.zoom.unifywebview.internal.usecase

import android.net.Uri
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import us.zoom.core.helper.Logger2
import us.zoom.core.helper.ResourceHelper
import us.zoom.hybrid.protos.ZmHybridProtos
import us.zoom.libtools.utils.StringUtils
import us.zoom.libtools.utils.UiUtils
import us.zoom.unifywebview.UnifyWebView
import us.zoom.unifywebview.UnifyWebViewController
import us.zoom.unifywebview.UnifyWebViewData.ErrorInfo
import us.zoom.unifywebview.UnifyWebViewData.InitConfig
import us.zoom.unifywebview.UnifyWebViewData.UnifyWebViewDialogParam
import us.zoom.unifywebview.UnifyWebViewUtil
import us.zoom.unifywebview.UniteWebViewHealthMonitorHelper
import us.zoom.unifywebview.handler.WebMessageHandler
import us.zoom.unifywebview.handler.WebViewErrorHandler
import us.zoom.unifywebview.internal.CookieHelper
import us.zoom.unifywebview.internal.UnifyWebViewServiceImpl
import us.zoom.unifywebview.internal.observer.TimeChangeObserver
import us.zoom.unifywebview.internal.observer.UnifyWebViewObserver
import us.zoom.unifywebview.internal.observer.WebViewObserver
import us.zoom.unite.base.PermissionResultCallback
import us.zoom.unite.base.UnifyWebViewController2
import us.zoom.unite.base.WebViewListener
import us.zoom.unite.jni.UniteService
import us.zoom.unite.jni.UniteServiceManager

/**
 * Composite use case that owns one native service instance per controller and links it to the
 * controller's web view.
 */
class UnifyWebViewJNIUseCase(
    private val controller: UnifyWebViewController,
) : CompositeUseCase() {

    companion object {
        private const val TAG = "UnifyWebViewJNIUseCase"
    }

    /**
     * Assigned only in setup2. Reading it earlier throws UninitializedPropertyAccessException,
     * which is why webViewId2 and destroy check initialized first.
     */
    private lateinit var service: UniteService
    /**
     * Taken from service.listener in setup2. Every use is a safe call, so events that arrive
     * before setup2 are dropped.
     */
    var serviceListener: WebViewListener? = null
    /**
     * True only from the end of setup2 until destroy starts.
     */
    private var initialized = false
    lateinit var savedInitConfig: InitConfig
    /**
     * Exists only between setup2 and destroy. Every use is a safe call, so checks requested
     * outside that window do nothing.
     */
    private var healthMonitor: UniteWebViewHealthMonitorHelper? = null
    /**
     * Starts with an empty id. setup2 replaces it with the service id and destroy resets it.
     */
    private val cookieHelper = CookieHelper("")
    /**
     * Gives the service id once setup2 has finished. Before that, or after destroy, it logs an
     * error and returns an empty string instead of touching the lateinit service.
     */
    val webViewId2: String
        get() {
            if (initialized) {
                return service.serviceId
            }
            Logger2.error(TAG, "instName=${controller.instName}, try getWebViewId() without setup() first!! return empty")
            return ""
        }

    /**
     * Hides the error page through the main use case's runOnWebView.
     */
    fun hideErrorPage() {
        controller.getUseCase().runOnWebView { unifyWebView ->
            unifyWebView.hideErrorPage()
        }
    }

    /**
     * Each call creates a new service from the manager. The callback is registered before combine
     * sends the init parameters, and onInstCreated fires only after both.
     */
    fun setup2(initConfig: InitConfig) {
        val service = UniteServiceManager.getInstance().createService()
        this.service = service
        this.serviceListener = service.listener
        this.savedInitConfig = initConfig
        // The service id also becomes the cookie helper's id, which ties stored cookies to this
        // instance.
        val webViewId2 = service.serviceId
        this.cookieHelper.cookieId = webViewId2
        val isEnableVerifySourceUrlValue = savedInitConfig.enableVerifySourceURL
        service.nativeInstance.init(this.serviceCallback)
        service.nativeInstance.combine(
            ZmHybridProtos.UnifyWebViewInitPara.newBuilder()
                .setUnifyWebViewAppType(savedInitConfig.appType)
                .setInstName(savedInitConfig.instName)
                .setHomeUrl(savedInitConfig.homeUrl)
                .setEnableVerifySourceURL(isEnableVerifySourceUrlValue)
                .setIsWindowOpenEnabled(savedInitConfig.isWindowOpenEnabled)
                .setIsBlankPageDetectionEnabled(savedInitConfig.isBlankPageDetectionEnabled)
                .build()
        )
        this.serviceListener?.onInstCreated(true)

        // Initialize the health monitor helper
        this.healthMonitor = UniteWebViewHealthMonitorHelper()

        // Set last, so webViewId2 and destroy treat the instance as live only after every step
        // above has finished.
        initialized = true
    }

    /**
     * Clears the flag first, so a second destroy only logs an error. Notifies the listener, then
     * uncombines and uninits in reverse of setup2, and releases the service back to the manager.
     */
    fun destroy() {
        if (initialized) {
            initialized = false
            serviceListener?.onInstDestroyed()
            service.nativeInstance.uncombine()
            service.nativeInstance.uninit()
            cookieHelper.resetCookieId()
            UniteServiceManager.getInstance().releaseService(service)

            // Clean up the health monitor helper
            healthMonitor = null

        } else {
            Logger2.error(TAG, "destroy but not call init before!!")
        }
        return
    }

    /**
     * A null requestId returns from the whole function through the elvis operator. Otherwise a
     * blank page check is scheduled, but only while healthMonitor exists.
     */
    fun removeRequest(requestId: String?) {

        // Schedule a blank page check for this request
        healthMonitor?.scheduleBlankPageCheck(requestId ?: return)
    }

    /**
     * Forwards to the native listener; before setup2 the listener is null and nothing happens.
     */
    fun setZmdfFolderMap(domain: String, rootFolder: String, constraintFileTypes: String) {
        serviceListener?.setZmdfFolderMap(domain, rootFolder, constraintFileTypes)
    }

    /**
     * Callback object handed to the native instance's init. Most methods forward to the
     * controller's use cases or the cookie helper. The rest are empty or return fixed values.
     */
    private val serviceCallback: UnifyWebViewController2 = object : UnifyWebViewController2 {
        override fun setZmdfFolderMap(
            domain: String,
            rootFolder: String,
            constraintFileTypes: String
        ) {
        }

        // Returns an empty headers message built from defaults.
        override fun getHttpsHeaders(): ZmHybridProtos.HttpsHeaders {
            return ZmHybridProtos.HttpsHeaders.newBuilder().build()
        }

        override fun getPerformanceMetrics2(): ZmHybridProtos.PerformanceMetrics {

            return controller.getUseCase().getPerformanceMetrics()
        }

        override fun getHomeUrl(): String {
            return controller.getUseCase().getHomeUrl()
        }

        override fun getUrl(): String {
            return controller.getUseCase().getCurrentUrl()
        }

        // Logs the URL and header map, then loads the URL with those headers.
        override fun navigate(param: ZmHybridProtos.NavigateParam) {
            Logger2.info(
                TAG,
                "navigate: ${param.url}, headers=${param.headers.headersMap}",
            )
            controller.getUseCase().loadUrl(param.url, param.headers.headersMap)
        }

        // Applies the domain list and its allow flag before loading the URL.
        override fun navigateWithDomains(param: ZmHybridProtos.NavigateParamWithDomains) {
            controller.getViewUseCase().setDomains(param.domainsList, param.isAllowDomains)
            controller.getUseCase().loadUrl(param.url, param.headers.headersMap)
        }

        // Forwards the request id to controller.cancelRequest.
        override fun loadUrl(requestId: String?) {
            controller.cancelRequest(requestId)
        }

        // Removes the named cookie for the given domain and path, scoped to the web view's current
        // URL.
        override fun sendMessage(name: String, domain: String, path: String) {
            cookieHelper.removeCookie(controller.getUseCase().getCurrentUrl(), name, domain, path)
        }

        // Stores a cookie, scoped to the current URL, with every attribute passed through
        // unchanged.
        override fun showDialog(
            name: String,
            value: String,
            domain: String,
            path: String,
            httpOnly: Boolean,
            isStrictSameSite: Boolean,
        ) {
            cookieHelper.setCookie(
                controller.getUseCase().getCurrentUrl(),
                name = name,
                value = value,
                domain = domain,
                path = path,
                httpOnly = httpOnly,
                isStrictSameSite = isStrictSameSite,
            )
        }

        // Ignores all arguments.
        override fun setCookieEnabled(
            reqId: String,
            url: String,
            allowState: Boolean
        ) {

            return
        }

        // Runs its argument as JavaScript in the current page.
        override fun setHomeUrl(js: String) {
            controller.getUseCase().executeJavaScript(js)
        }

        override fun refresh() {
            controller.getUseCase().reload()
        }

        override fun onDownloadProgress(frameRate: Int, maxWidth: Long, maxHeight: Long) {

        }

        // Removes all cookies for the current URL.
        override fun clearCache() {
            cookieHelper.removeAllCookies(controller.getUseCase().getCurrentUrl())
        }


        // Converts the array to a list and passes only the domains, without an allow flag.
        override fun setWhitelist(domains: Array<String>) {
            controller.getViewUseCase().setDomains(domains.toList())
        }

        // Sets the domain list from the path info, then loads the local path.
        override fun openLocalPath(info: ZmHybridProtos.LocalPathInfo) {
            controller.getViewUseCase().setDomains(info.domainsList, info.isAllowDomains)
            controller.getUseCase().loadLocalPath(info)
        }

        // Passes the colour on as the web view's background colour.
        override fun setProgress(color: Int) {
            controller.getUseCase().setBackgroundBkColor(color)
        }

        // Goes through the outer showErrorPage, so registered error handlers get first chance.
        override fun showErrorPage(param: ZmHybridProtos.ShowErrorPageParam) {
            showErrorPage(param.title, param.errorInfo, param.errorCode)
        }

        // Returns an empty string when there is no context or the host is not RESUMED. A STARTED
        // or paused host counts as inactive. Otherwise it builds a new controller and
        // UnifyWebView, loads openUrl only if it is set and non-empty, notifies the delegate, and
        // returns the new controller's getCurrentUrl().
        override fun getNewWindowUrl(param: ZmHybridProtos.OpenUrlWithNewWindowParam): String? {
            val context = controller.getLifecycleOwner()?.let { UnifyWebViewUtil.getContext(it) }
            if (context == null) {
                Logger2.error(TAG, "openUrlWithNewWindow context of the lifecycleOwner is null")
                return ""
            }

            val lifecycleState = controller.getLifecycleOwner()?.lifecycle?.currentState
            if (lifecycleState != Lifecycle.State.RESUMED) {
                Logger2.error(TAG, "openUrlWithNewWindow called when the host is not active")
                return ""
            }

            val webViewController = UnifyWebViewController()
            webViewController.initInstance(param.moduleType, param.instName)
            val webView = UnifyWebView(context).apply {
                bindController(webViewController)
                if (param.hasOpenUrl() && !StringUtils.isEmptyOrNull(param.openUrl) ) {
                    loadUrl(param.openUrl)
                }
            }
            // If getLifecycleOwner() had returned null, the RESUMED check above would already have
            // returned. This !! relies on it still returning an owner.
            UnifyWebViewServiceImpl.getDelegate()?.onWebViewAttached(
                lifecycleOwner = controller.getLifecycleOwner()!!,
                webViewId = webViewController.getCurrentUrl(),
            )

            return webViewController.getCurrentUrl()
        }

        // Same context and RESUMED guards as getNewWindowUrl. The new controller gets an empty
        // instName.
        override fun getDialogUrl(param: ZmHybridProtos.UnifyWebViewDialogParam): String? {
            val context = controller.getLifecycleOwner()?.let { UnifyWebViewUtil.getContext(it) }
            if (context == null) {
                Logger2.error(TAG, "createWebViewDialog context of the lifecycleOwner is null")
                return ""
            }

            val lifecycleState = controller.getLifecycleOwner()?.lifecycle?.currentState
            if (lifecycleState != Lifecycle.State.RESUMED) {
                Logger2.error(TAG, "createWebViewDialog called when the host is not active")
                return ""
            }

            val webViewController = UnifyWebViewController()
            webViewController.initInstance(param.moduleType, "")
            val webView = UnifyWebView(context)
            webView.bindController(webViewController)
            if (!StringUtils.isEmptyOrNull(param.openUrl)) {
                // Posting defers the load until the new view's message queue runs.
                webView.post {
                    loadDialogUrl(param, webView)
                }
            }
            val dialogParam = UnifyWebViewDialogParam(param);
            // Only ratios in (0, 1] apply. For example, a content height of 2000 with
            // minHeightRatio 0.5 gives minHeight 1000. A ratio of 0 or 1.5 leaves the dialog
            // param's own value.
            if (param.minHeightRatio > 0 && param.minHeightRatio <= 1) {
                dialogParam.minHeight = (UiUtils.getContentHeight(context) * param.minHeightRatio).toInt()
            }
            if (param.maxHeightRatio > 0 && param.maxHeightRatio <= 1) {
                dialogParam.maxHeight = (UiUtils.getContentHeight(context) * param.maxHeightRatio).toInt()
            }
            UnifyWebViewServiceImpl.getDelegate()?.showWebViewDialog(
                lifecycleOwner = controller.getLifecycleOwner()!!,
                webViewId = webViewController.getCurrentUrl(),
                dialogParam = dialogParam,
            )
            return webViewController.getCurrentUrl()
        }

        // Sends the request headers only when the message carries at least one. Otherwise the URL
        // loads with no extra headers.
        private fun loadDialogUrl(
            param: ZmHybridProtos.UnifyWebViewDialogParam,
            unifyWebView: UnifyWebView,
        ) {
            if (param.requestHeaders != null && param.requestHeaders.headersCount > 0) {
                unifyWebView.loadUrl(param.openUrl, param.requestHeaders.headersMap)
            } else {
                unifyWebView.loadUrl(param.openUrl)
            }
        }

        // Both permission checks return false without invoking the callback.
        override fun checkWhitelist(permissions: Array<out String>?,callback: PermissionResultCallback): Boolean { return false }
        override fun setBackgroundMode(isEnable: Boolean) { }
        override fun checkBlacklist(permissions: Array<out String>?,callback: PermissionResultCallback): Boolean {
            return false
        }

        override fun resetState() { }
    }

    /**
     * Handlers are asked in order, and the first that returns true stops the loop. The default
     * error page is shown only when none handles it.
     */
    fun showErrorPage(title: String?, errorInfo: String?, errorCode: Int?) {
        controller.getHandlersOf(WebViewErrorHandler::class.java).forEach {
            if (it.onLoadError(title, errorCode, errorInfo)) {
                return
            }
        }
        controller.getUseCase().runOnWebView { unifyWebView ->
            unifyWebView.showErrorPage(title, errorInfo, errorCode)
        }
    }

    /**
     * If the URL has no host, the cookie domain is an empty string. The language comes from the
     * app context, with path "/", httpOnly false and the strict SameSite flag true.
     */
    fun addLanguageCookie(url: String) {
        val uri = Uri.parse(url)
        val responseLang = UnifyWebViewUtil.getGlobalLanguage(ResourceHelper.getContext())
        cookieHelper.setCookie(url, "_zm_lang", responseLang, uri.getHost() ?: "", "/", false, true)
    }

    /**
     * Registers the three inner use cases. Each registers itself with its event source in attach
     * and unregisters in detach.
     */
    init {
        addUseCase(WebMessageListener())
        addUseCase(LifecycleObserver2())
        addUseCase(TimeChangeListener())
    }

    /**
     * Relays system time format and time zone changes to the native listener.
     */
    inner class TimeChangeListener : UseCase, TimeChangeObserver {

        override fun attach() {
            UnifyWebViewServiceImpl.addObserver(this)
        }

        override fun detach() {
            UnifyWebViewServiceImpl.removeObserver(this)
        }

        override fun onTimeFormatChanged(is24Hour: Boolean) {
            serviceListener?.onTimeFormatChanged(is24Hour)
        }

        override fun onTimeZoneChanged(timeZoneId: String, offsetInMin: Long) {
            serviceListener?.onTimeZoneChanged(timeZoneId, offsetInMin)
        }

    }

    /**
     * Relays lifecycle events from the controller's observers. Only onCreate does extra work: it
     * gives the owner to the health monitor if one exists.
     */
    inner class LifecycleObserver2 : UseCase, UnifyWebViewObserver {

        override fun attach() {
            controller.getObservers().addObserver(this)
        }

        override fun detach() {
            controller.getObservers().removeObserver(this)
        }

        override fun onCreate(lifeCycleOwner: LifecycleOwner) {
            super<UnifyWebViewObserver>.onCreate(lifeCycleOwner)
            healthMonitor?.setLifecycleOwner(lifeCycleOwner)
        }

        override fun onStart() {
            super<UnifyWebViewObserver>.onStart()
        }

        override fun onStop() {
            super<UnifyWebViewObserver>.onStop()
        }
    }

    /**
     * Receives events from the controller's bind observers: JS messages and web view attachment.
     */
    inner class WebMessageListener : UseCase, WebViewObserver {
        override fun attach() {
            controller.getBindObservers().addObserver(this)
        }

        override fun detach() {
            controller.getBindObservers().removeObserver(this)
        }

        /**
         * Handlers see each message first, wrapped with this service's id. The first one that
         * returns true consumes it; otherwise it goes to the native listener.
         */
        override fun onJsMessage(message: String, url: String) {
            controller.getHandlersOf(WebMessageHandler::class.java).forEach { handler ->
                if (handler.onWebMessage(ErrorInfo(message = message, unifyWebViewId = service.serviceId, url = url))) {
                    Logger2.info(TAG, "instName=${controller.instName}, onReceiveWebMessage, custom interceptor handle it")
                    return
                }
            }
            serviceListener?.onRecvWebMessage(message, url)
        }

        /**
         * Multiple windows are enabled only when the saved config allows window.open. The web view
         * is then bound to the health monitor under this instance's id.
         */
        override fun onWebViewAttached(unifyWebView: UnifyWebView) {
            if (savedInitConfig.isWindowOpenEnabled) {
                unifyWebView.getWebViewSettings()?.setSupportMultipleWindows(true)
                unifyWebView.getWebViewSettings()?.setJavaScriptCanOpenWindowsAutomatically(true)
            }
            healthMonitor?.bindWebView(unifyWebView.webViewInternal, webViewId2)
        }
    }
}
