/*
 * Owns the single floating web view, its controller, the hybrid SDK instance and a JS bridge, and
 * tracks when a start-meeting script may be sent. initUnifyWebView creates or reuses the view,
 * resets readiness, registers navigation, error and logic callbacks and bridge events; the manager
 * then calls removeController, initHybridSDK and loadMinimizedHomeUrl. Readiness needs both a
 * page-finished navigation and a web-ready signal from the logic object. A start-meeting request
 * made before readiness is held in a flag and sent when web-ready arrives. Main-frame load errors,
 * and connect or host-lookup errors on any request, go through the manager's forceRelease, and
 * release resets every flag.
 */
package us.zoom.clinical.notes.floatwebview

import android.content.Context
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebViewClient
import androidx.core.content.ContextCompat
import us.zoom.ZoomHybridSDK.android.proto.ZoomHybridSDKProtos
import us.zoom.apps.framework.internal.ZappCommonWrapper
import us.zoom.business.common.AppConfigHolder
import us.zoom.clinical.notes.CNoteCommonDelegate
import us.zoom.clinical.notes.floatview.callback.CallStateListener
import us.zoom.clinical.notes.floatview.callback.WebReadyListener
import us.zoom.clinical.notes.web.JsBridgeNotificationBuilder
import us.zoom.core.helper.Logger2
import us.zoom.hybrid.jni.ZHybridSDK
import us.zoom.hybrid.safeweb.data.JsResponse
import us.zoom.libtools.utils.ThrowUtils
import us.zoom.unifywebview.UnifyWebView
import us.zoom.unifywebview.UnifyWebViewController
import us.zoom.unifywebview.UnifyWebViewData
import us.zoom.unifywebview.handler.NavigationHandler
import us.zoom.unifywebview.handler.WebViewErrorHandler
import us.zoom.videomeetings.R

class FloatWebViewSaver(private val _ctx: Context) {


    /**
     * Null before initUnifyWebView and after release; initUnifyWebView reuses an existing instance
     * instead of creating another.
     */
    private var webView: UnifyWebView? = null
    /**
     * Set when a start-meeting script is requested before the page is ready; cleared once it is
     * sent, and by both init and release.
     */
    private var waitToSendStartMeetingJs = false
    /**
     * Set as the last step of initUnifyWebView and cleared by release; it gates both the manager's
     * init and release.
     */
    private var isInited = false
    @get:JvmName("unifyWebViewControllerLazy") // the explicit getter below has the default getter's JVM name
    private val unifyWebViewController: UnifyWebViewController by lazy {
        UnifyWebViewController()
    }
    private val webViewId = R.id.unifyWebViewStub
    private val webViewState = WebViewState()

    @get:JvmName("hybridSDKLazy") // the explicit getter below has the default getter's JVM name
    private val hybridSDK by lazy {
        ZHybridSDK()
    }
    private val mLogic by lazy {
        FloatWebViewLogic()
    }

    /**
     * Bridge replies that carry a script go through the manager singleton to its saver's
     * reallySendJs; replies whose script is null are dropped.
     */
    class JsHandler : CNoteCommonDelegate.CNoteCommonDelegateCallback {


        override fun sendToJs(json: JsResponse) {
            val js = json.getScript()
            if (js != null) {
                FloatViewWebViewManger.sendJs(js)
            }
        }

    }

    /**
     * Events are registered on it in initUnifyWebView and unregistered in release.
     */
    private val jsBridge = CNoteCommonDelegate(JsHandler())

    private fun getAppContext(): Context {
        return _ctx.applicationContext
    }


    /**
     * Goes through the manager so the attached views are detached before this saver's release
     * runs.
     */
    private fun forceRealeaseWhenError() {
        Logger2.logE2(TAG, "forceRealeaseWhenError")
        FloatViewWebViewManger.forceRelease()
    }

    private fun getHybridSDK() = hybridSDK

    /**
     * Rebuilt on each call, so the config value is read fresh every time the headers are sent or
     * updated.
     */
    private fun buildRequestHeaders() = mutableMapOf<String, String>().apply {
        put("actionId", "meeting")
        put("zak", AppConfigHolder.getInstance().getConfig().digitalSignageZak ?: "")
        put("x-zoom-app-device-type", "mobile")
    }

    private fun getLogic() = mLogic

    private fun getUnifyWebViewController(): UnifyWebViewController = unifyWebViewController

    /**
     * The controller's current URL serves both as the pre-meeting web view id and as the service
     * id for the app-info lookup.
     */
    private fun getPreMeetingWebViewId(): String {
        return getUnifyWebViewController().getCurrentUrl()
    }

    /**
     * The hybrid SDK gets fresh request headers before the script runs; when the builder yields no
     * script nothing is evaluated.
     */
    private fun reallySendStartMeetingJs() {
        updateHeadersOfHybrid()
        val js = JsBridgeNotificationBuilder.NotificationToMiniBuilder.buildStartMeetingResponse()
            .getScript()
        if (js != null) {
            Logger2.logE(TAG, "reallySendStartMeetingJs webViewState=$webViewState js=$js")
            reallySendJs(js)
        }
    }

    private fun updateHeadersOfHybrid() {
        Logger2.logE(TAG, "updateHeadersOfHybrid")
        val headerMap = buildRequestHeaders()
        getHybridSDK().updateSplitModeInMeetingWebViewRequestHeaderMap(headerMap)
    }


    /**
     * isReady needs both flags, which arrive from separate callbacks in either order; reset clears
     * both, so the next page must report them again.
     */
    class WebViewState {

        private var webReady = false
        private var pageFinished = false
        private fun setPageFinished(value: Boolean) {
            pageFinished = value
        }

        /**
         * For example, a page-finished callback with no web-ready signal yet returns false, so
         * trySendStartMeetingJs only sets the pending flag.
         */
        fun isReady(): Boolean {
            return webReady && pageFinished
        }

        fun onPageFinished(url: String) {
            setPageFinished(true)
            Logger2.logE(TAG, "setPageFinish=${true}, url=$url")
        }

        fun isWebReady() = webReady
        fun setWebReady(value: Boolean) {
            webReady = value
            Logger2.logE(TAG, "setWebReady=$value")
        }

        fun markWebReady() {
            setWebReady(true)
        }

        fun reset() {
            setWebReady(false)
            setPageFinished(false)
        }


    }

    fun getWebView(): UnifyWebView? {
        return webView
    }

    fun getWebViewId(): Int {
        return webViewId
    }

    fun isWaitToSendStartMeetingJs(): Boolean {
        return waitToSendStartMeetingJs
    }

    fun getWebViewState(): WebViewState {
        return webViewState
    }

    fun getContext(): Context {
        return _ctx
    }

    /**
     * The home URL comes from the app info looked up with the controller's current URL and is
     * passed with the meeting request headers; the manager calls this after initUnifyWebView and
     * removeController.
     */
    fun initHybridSDK() {
        Logger2.logE(TAG, "initHybridSDK")
        val webViewConfig =
            ZappCommonWrapper.ZappCommonRequestBuilder.create().setServiceId(getPreMeetingWebViewId()).getAppInfo(49)
        val homeUrl = webViewConfig.homeUrl
        val builder = ZoomHybridSDKProtos.ZMHybridSDKSplitModeInitParams.newBuilder()
            .setInmeetingwebviewconfig(
                ZoomHybridSDKProtos.ZMHybridSDKInMeetingWebViewConfig.newBuilder()
                    .setHomeurl(homeUrl)
                    .putAllRequestheadermap(buildRequestHeaders())
            )
            .setPremeetingwebviewid(getPreMeetingWebViewId())
            .setBusinesstype(3)
            .setInmeetingtitle(ContextCompat.getString(getAppContext(), R.string.zm_clinical_notes_tab_title_771655))
            .setNotificationcontent(
                ContextCompat.getString(
                    getAppContext(),
                    R.string.zm_clinical_notes_notification_title_771655
                )
            )
        getHybridSDK().init(builder.build())
    }

    /**
     * Readiness and the pending flag are reset first, so state left from an earlier page cannot
     * trigger a send.
     */
    fun initUnifyWebView() {
        Logger2.logE(TAG, "initUnifyWebView")
        webViewState.reset()
        waitToSendStartMeetingJs = false
        if (webView == null) {
            // Created with the application context, and given the stub id so it can be found by
            // that id.
            val inited = UnifyWebView(getAppContext(), null)
            inited.id = webViewId
            webView = inited
        }
        webView?.let {
            it.enableForceDark()
            it.requestDisallowInterceptTouchEvent(false)
        }

        getUnifyWebViewController().initWithConfig(
            UnifyWebViewData.InitConfig(
                45,
                TAG
            )
        )
        // Supplies the page-finished half of readiness.
        getUnifyWebViewController().addCallback(object : NavigationHandler {
            override fun onNavigateFinished(webView: UnifyWebView, url: String) {
                getWebViewState().onPageFinished(url)
            }
        })
        getUnifyWebViewController().addCallback(object : WebViewErrorHandler {
            override fun onReceivedHttpError(
                view: UnifyWebView,
                request: WebResourceRequest?,
                errorResponse: WebResourceResponse?
            ): Boolean {
                val url = request?.url
                val isForMainFrame = request?.isForMainFrame
                Logger2.logE2(
                    TAG,
                    "onReceivedHttpError url=$url isForMainFrame=$isForMainFrame errorCode=$errorResponse"
                )
                // Only a main-frame HTTP error with a response forces release and is reported as
                // handled; sub-resource HTTP errors return false.
                if (request?.isForMainFrame == true && errorResponse != null) {
                    forceRealeaseWhenError()
                    return true
                }
                return false
            }

            override fun onReceivedError(
                view: UnifyWebView,
                request: WebResourceRequest?,
                error: WebResourceError?
            ): Boolean {
                val url = request?.url
                val isForMainFrame = request?.isForMainFrame
                Logger2.logE2(
                    TAG,
                    "onReceivedError url=$url isForMainFrame=$isForMainFrame errorCode=$error"
                )
                // Any main-frame error releases; for other requests only connect and host-lookup
                // failures release, and the rest return false.
                if (request?.isForMainFrame == true && error != null) {
                    forceRealeaseWhenError()
                    return true
                } else {
                    when (error?.errorCode) {
                        WebViewClient.ERROR_CONNECT, WebViewClient.ERROR_HOST_LOOKUP -> {
                            forceRealeaseWhenError()
                            return true
                        }

                        else -> {
                            return false
                        }
                    }
                }
            }
        })

        getLogic().webCallback = object : WebReadyListener {
            override fun onJsResult(data: String?) {
                // The string is evaluated as script in the web view; null is ignored.
                data?.let { reallySendJs(it) }
            }

            override fun onWebReady() {
                Logger2.logE2(TAG, "onWebReady waitToSendStartMeetingJs=${isWaitToSendStartMeetingJs()}")
                getWebViewState().markWebReady()
                // A pending start-meeting script is sent as soon as web-ready arrives, even before
                // page-finished, and the flag is cleared afterwards.
                if (isWaitToSendStartMeetingJs()) {
                    reallySendStartMeetingJs()
                    setWaitToSendStartMeetingJs(false)
                }
            }

        }

        getUnifyWebViewController().addCallback(getLogic())
        jsBridge.registerPtEvent(arrayListOf(144, 1))
        // Set last, so isInited turns true only after every callback and bridge event is
        // registered.
        isInited = true
    }

    fun isInited(): Boolean {
        return isInited
    }

    /**
     * Uses the same header keys as buildRequestHeaders but with actionId "minimize". Nothing loads
     * when the web view is null, and the !! throws if the app info has no home URL.
     */
    fun loadMinimizedHomeUrl() {
        val webViewConfig =
            ZappCommonWrapper.ZappCommonRequestBuilder.create().setServiceId(getPreMeetingWebViewId()).getAppInfo(49)
        val homeUrl = webViewConfig.homeUrl
        webView?.let { web ->
            val headers = mutableMapOf<String, String>().apply {
                put("actionId", "minimize")
                put("zak", AppConfigHolder.getInstance().getConfig().digitalSignageZak ?: "")
                put("x-zoom-app-device-type", "mobile")
            }
            Logger2.logE(TAG, "loadUrl=$homeUrl")
            web.loadUrl(homeUrl!!, headers)
        }
    }

    /**
     * Does nothing unless initialized. The logic callback is detached before the SDK and view are
     * torn down, and the flags are cleared so the next initUnifyWebView starts from scratch.
     */
    fun release() {
        Logger2.logE(TAG, "release")
        if (!isInited) {
            return
        }
        getLogic().webCallback = null
        getHybridSDK().unInit()
        webView?.destroyWebView()
        webView = null
        getUnifyWebViewController().destroy()
        jsBridge.unRegisterPtEvent()
        webViewState.reset()
        waitToSendStartMeetingJs = false
        isInited = false
    }

    /**
     * Sends right away when both readiness flags are set; otherwise leaves the request pending for
     * onWebReady.
     */
    fun trySendStartMeetingJs() {
        Logger2.logE(TAG, "trySendStartMeetingJs webViewState=$webViewState")
        if (webViewState.isReady()) {
            reallySendStartMeetingJs()
        } else {
            waitToSendStartMeetingJs = true
        }
    }

    fun setWebViewTag(tag: String) {
        webView?.tag = tag
    }

    fun getWebViewTag() = webView?.tag

    fun setWaitToSendStartMeetingJs(value: Boolean) {
        waitToSendStartMeetingJs = value
    }

    companion object {
        private const val TAG = "FloatWebViewSaver"
    }

    /**
     * Silently does nothing when no web view exists.
     */
    fun reallySendJs(js: String) {
        Logger2.logE(TAG, "reallySendJs js=$js")
        webView?.evaluateJavascript(js)
    }

    /**
     * Returns true when the view exists; otherwise hands a RuntimeException to
     * ThrowUtils.wrapAndThrow and returns false if that call returns.
     */
    fun isWebViewInited(): Boolean {
        return if (webView != null) {
            true
        } else {
            ThrowUtils.wrapAndThrow(RuntimeException("you should call initUnifyWebView at first"))
            false
        }
    }

    /**
     * Binds the controller to the current web view; does nothing when the view is null.
     */
    fun removeController() {
        webView?.bindController(getUnifyWebViewController())
    }

    /**
     * The listener is stored on the logic object, and null clears it.
     */
    fun dispatchCallEvent(event: CallStateListener?) {
        getLogic().meetingCallback = event
    }
}
