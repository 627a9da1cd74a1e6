/*
 * Wraps a web view from a factory in a FrameLayout, configures its settings and two JavaScript
 * bridges, and connects it to a UnifyWebViewController. The constructors create the view, add it
 * full-size and apply settings. bindController() then gives the controller to the config bridge,
 * both clients and the manager's settings registry, and calls onViewBind. detachController(),
 * release() and destroyWebView() undo this wiring. Page messages posted to the "android" bridge
 * move to the main thread and reach the bound controller's observers. A lazily built error page
 * sits on top of the web view, and its refresh button can be replaced by caller-supplied actions.
 */
package us.zoom.unifywebview

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.ValueCallback
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewAssetLoader
import androidx.webkit.WebViewFeature
import us.zoom.core.helper.Logger2
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.unite.base.WebViewListener
import us.zoom.unifywebview.handler.WebViewCreateHandler
import us.zoom.unifywebview.internal.MessageBridge
import us.zoom.unifywebview.internal.UnifyWebChromeClient
import us.zoom.unifywebview.internal.UnifyWebViewClient
import us.zoom.unifywebview.internal.UnifyWebViewSystemConfigInterfaceImpl
import us.zoom.unifywebview.internal.observer.WebViewObserver
import us.zoom.unifywebview.internal.view.DefaultWebViewFactory
import us.zoom.unifywebview.internal.view.NestedScrollableWebView
import us.zoom.unifywebview.internal.view.WebViewFactory
import us.zoom.unifywebview.viewholder.ViewHolder
import us.zoom.videomeetings.R

class UnifyWebView : FrameLayout {
    companion object {
        private const val TAG = "UnifyWebView"
    }

    /**
     * Set by bindController() and cleared by detachController(). Observer dispatch, nativeImpl,
     * the language cookie and error-page creation all depend on it being non-null.
     */
    internal var controller: UnifyWebViewController? = null
    private var webView: NestedScrollableWebView? = null
    private var errorPageViewHolder: ViewHolder? = null
    /**
     * When set, a refresh click on the error page runs this instead of reloadPage().
     */
    private var customErrorPageRefresh: Runnable? = null
    /**
     * Runs after every refresh click, once the error page has been hidden.
     */
    private var afterErrorPageRefresh: Runnable? = null
    /**
     * Captured during property initialization, before initWebView() runs, so createEndTime minus
     * this value measures how long setting up the web view took.
     */
    internal val createStartTime = System.currentTimeMillis()
    internal var createEndTime = System.currentTimeMillis()
        private set
    /**
     * Reset to 0 by reloadPage() and by both loadUrl overloads before each load.
     */
    internal var loadingAniEnd: Long = 0
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Assigned in initWebView() even when the web view cannot be created, so bind, detach and
     * release can always write to it.
     */
    private lateinit var systemConfigInterfaceImpl: UnifyWebViewSystemConfigInterfaceImpl

    // Lazy initialization for WebChromeClient and WebViewClient
    private val webChromeClient by lazy {
        UnifyWebChromeClient(this)
    }
    private val webViewClient by lazy {
        UnifyWebViewClient(this)
    }

    /**
     * Property initializers run before the secondary constructors' bodies, so initWebView() uses
     * this default. Calling setFactory() afterwards does not replace a web view that already
     * exists.
     */
    private var factory: WebViewFactory = DefaultWebViewFactory()

    internal fun setFactory(factory: WebViewFactory) {
        this.factory = factory
    }

    /**
     * Nested scrolling is delegated to the inner web view. The getter reports false and the setter
     * does nothing when no web view exists.
     */
    override fun isNestedScrollingEnabled(): Boolean {
        return webView?.isNestedScrollingEnabled ?: false
    }

    override fun setNestedScrollingEnabled(enabled: Boolean) {
        webView?.isNestedScrollingEnabled = enabled
    }

    fun enableForceDark() {
        webView?.let { nonNullWebView ->
            if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
                // Forces dark mode on, and only where the WebView supports the FORCE_DARK
                // feature.
                WebSettingsCompat.setForceDark(nonNullWebView.settings, WebSettingsCompat.FORCE_DARK_ON)
            }
        }
    }

    constructor(context: Context) : super(context) {
        initWebView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initWebView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initWebView(context)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        initWebView(context)
    }

    /**
     * Returns the bound controller's instName, or an empty string when no controller is bound.
     */
    private fun getControllerUrl(): String {
        return controller?.instName ?: ""
    }

    fun getController(): UnifyWebViewController? = controller

    internal val webViewInternal: NestedScrollableWebView?
        get() = webView

    val realWebView: WebView?
        get() = webView

    /**
     * Throws if no controller is bound, which is why the visibility listener checks controller
     * before reading this property.
     */
    internal val nativeImpl: WebViewListener?
        get() = controller!!.getJniUseCase().serviceListener

    /**
     * Empty when there is no web view or it has no current URL.
     */
    val url: String
        get() = webView?.url ?: ""

    /**
     * Any exception from the factory leaves webView null. Every later call uses a safe call, so
     * the widget then stays an empty frame.
     */
    private fun initWebView(context: Context) {
        try {
            webView = factory.create(context)
            webView?.apply {
                isFocusableInTouchMode = true
            }
            webView?.setOnVisibilityChangeListener(object : NestedScrollableWebView.OnVisibilityChangeListener {
                override fun onVisibilityChanged(isVisible: Boolean) {
                    // Visibility changes reach native code only while a controller is bound.
                    if (controller != null) {
                        nativeImpl?.onWebViewVisibilityChanged(isVisible)
                    }
                }
            })

        } catch (e: Exception) {
            Logger2.w(TAG, "genUnifyWebViewInternal fail!! exception: $e")
            webView = null
        }

        if (webView != null) {
            addView(webView!!, LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        }

        // Must be assigned before configureWebViewSettings(), because addJavascriptInterfaces()
        // registers this object and reading an unassigned lateinit would throw.
        systemConfigInterfaceImpl = UnifyWebViewSystemConfigInterfaceImpl(context)

        configureWebViewSettings()

        createEndTime = System.currentTimeMillis()
    }

    /**
     * Turns on JavaScript and DOM storage, turns off zoom and all file and content access, and
     * bypasses the HTTP cache. Text zoom is fixed at 100.
     */
    private fun configureWebViewSettings() {
        webView?.apply {
            settings.apply {
                javaScriptEnabled = true
                domStorageEnabled = true
                loadWithOverviewMode = true
                useWideViewPort = false
                setSupportZoom(false)
                displayZoomControls = false
                builtInZoomControls = false
                cacheMode = WebSettings.LOAD_NO_CACHE
                setRenderPriority(WebSettings.RenderPriority.HIGH)
                allowContentAccess = false
                allowFileAccess = false
                allowFileAccessFromFileURLs = false
                allowUniversalAccessFromFileURLs = false
                setPluginState(WebSettings.PluginState.ON)
                textZoom = 100
                textSize = WebSettings.TextSize.NORMAL
            }

            setBackgroundColor(Color.TRANSPARENT)
            addJavascriptInterfaces()

            // Assigning the clients here forces both lazy instances to be created at construction
            // time.
            webChromeClient = this@UnifyWebView.webChromeClient
            webViewClient = this@UnifyWebView.webViewClient
        }
    }

    private fun addJavascriptInterfaces() {
        webView?.apply {
            // Init unity JSBridge
            addJavascriptInterface(object : MessageBridge {
                @JavascriptInterface
                override fun postMessage(message: String) {
                    mainHandler.post {
                        // this@apply is the NestedScrollableWebView that received the message, and
                        // its URL is read when the message is dispatched.
                        dispatchPostMessage(this@UnifyWebView, message, this@apply)
                    }
                }
            }, "android")
            Logger2.d(
                TAG,
                "setup UnifyWebView, isTablet: ${
                    ZmDeviceUtils.isTabletNew(context)
                }"
            )
            // Exposed to page scripts as "android_config". Its controller is kept in step with
            // this view's binding.
            addJavascriptInterface(
                systemConfigInterfaceImpl,
                "android_config"
            )
        }
    }

    fun getWebViewSettings(): WebSettings? = webView?.settings

    fun reloadPage() {
        loadingAniEnd = 0
        webView?.reload()
    }

    /**
     * Throws if the factory failed and no web view exists.
     */
    fun requireWebView(): WebView = webView!!

    /**
     * Unbinds and unregisters before destroying the view. Unlike release(), it does not clear the
     * controller held by either client.
     */
    fun destroyWebView() {
        detachController()
        UnifyWebViewManager.getSettings().unregister(this)
        webView?.destroy()
    }

    fun goBack() {
        webView?.goBack()
    }

    /**
     * Clears the controller from both clients and the config bridge first, then unregisters and
     * calls onViewUnbind. The web view itself stays alive and can be bound again.
     */
    fun release() {
        systemConfigInterfaceImpl.unifyWebViewController = null
        webChromeClient.controller = null
        webViewClient.controller = null

        UnifyWebViewManager.getSettings().unregister(this)
        detachController()
    }

    /**
     * Calls every WebViewCreateHandler the bound controller returns. Does nothing when no
     * controller is bound.
     */
    fun notifyWebViewCreated() {
        controller?.getHandlersOf(WebViewCreateHandler::class.java)?.forEach { handler ->
            handler.onWebViewCreated(this)
        }
    }

    fun setAfterClickErrorPageRefresh(all: Runnable?) {
        afterErrorPageRefresh = all
    }

    /**
     * Stored on the client as localAssetLoader, separate from the offline loader set below.
     */
    fun setAssetLoader(loader: WebViewAssetLoader?) {
        webViewClient.localAssetLoader = loader
    }

    fun setCustomOnClickErrorPageRefresh(local: Runnable?) {
        customErrorPageRefresh = local
    }

    internal fun setOfflineAssetLoader(offline: WebViewAssetLoader?) {
        webViewClient.offlineAssetLoader = offline
    }

    /**
     * Runs after the defaults from configureWebViewSettings(), so it can override them. It is
     * skipped when no web view exists.
     */
    fun setupWebViewSettings(action: WebSettings.() -> Unit) {
        webView?.settings?.action()
    }

    fun canGoBack() = webView != null && webView!!.canGoBack()

    fun hideErrorPage() {
        errorPageViewHolder?.itemView?.visibility = GONE
    }

    /**
     * A view that already has a parent cannot be added to another one, so it is removed from its
     * current parent first.
     */
    fun attachTo(viewGroup: ViewGroup, layoutParams: ViewGroup.LayoutParams) {
        if (parent != null && parent is ViewGroup) {
            (parent as ViewGroup).removeView(this)
        }
        viewGroup.addView(this, layoutParams)
    }

    /**
     * Detaching first lets a previous controller, or the same one when rebinding, receive
     * onViewUnbind. onViewBind runs last, after the bridge, the clients and the registry have been
     * wired.
     */
    fun bindController(controller: UnifyWebViewController) {
        if (this@UnifyWebView.controller != null) {
            // ensure the controller of this UnifyWebView has really detached before bind other one
            detachController()
        }
        this@UnifyWebView.controller = controller
        systemConfigInterfaceImpl.unifyWebViewController = controller
        webChromeClient.controller = controller
        webViewClient.controller = controller
        UnifyWebViewManager.getSettings().register(this@UnifyWebView)
        attachToController()
    }

    private fun attachToController() {
        controller?.onViewBind(this)
    }

    private fun detachController() {
        controller?.onViewUnbind(this)
        systemConfigInterfaceImpl.unifyWebViewController = null
        controller = null
    }

    /**
     * Without a bound controller this logs an error but still loads the page, with no language
     * cookie added. A one-argument call resolves to this overload rather than the one with the
     * default header map.
     */
    fun loadUrl(url: String) {
        if (controller == null) {
            Logger2.e(TAG, "not bind controller!! call bindController() first!!")
        }
        controller?.getJniUseCase()?.addLanguageCookie(url)

        loadingAniEnd = 0
        webView?.loadUrl(url)
    }

    fun loadUrl(url: String, additionalHttpHeaders: Map<String, String> = HashMap()) {
        if (controller == null) {
            Logger2.e(TAG, "not bind controller!! call bindController() first!!")
        }
        controller?.getJniUseCase()?.addLanguageCookie(url)
        loadingAniEnd = 0

        webView?.loadUrl(url, additionalHttpHeaders)
    }

    fun evaluateJavascript(script: String, callback: ValueCallback<String>? = null) {
        webView?.evaluateJavascript(script, callback)
    }

    /**
     * Does nothing when no controller is bound.
     */
    private fun observeEvents(action: WebViewObserver.() -> Unit) {
        controller?.getBindObservers()?.forEachObserver(action)
    }

    fun setLifecycleState(newState: Lifecycle.State) {
        webView?.onLifecycleStateChanged(newState)
    }

    /**
     * Returns silently if the error page cannot be built. Null values hide their rows with
     * INVISIBLE, which keeps their space in the layout; an empty detail is hidden too. A non-null
     * code such as 404 is formatted through the unifywebview_error_code_display string. The click
     * listener is set again on every call.
     */
    fun showErrorPage(message: String?, detail: String?, errorCode: Int?) {
        createErrorPageViewHolder()
        val root = errorPageViewHolder ?: return
        root.itemView?.visibility = VISIBLE
        if (message == null) {
            root.titleView?.visibility = View.INVISIBLE
        } else {
            root.titleView?.visibility = View.VISIBLE
            root.titleView?.text = message
        }
        if (detail == null || detail.isEmpty()) {
            root.subtitleView?.visibility = View.INVISIBLE
        } else {
            root.subtitleView?.visibility = View.VISIBLE
            root.subtitleView?.text = detail
        }
        if (errorCode == null) {
            root.urlView?.visibility = View.INVISIBLE
        } else {
            root.urlView?.visibility = View.VISIBLE
            root.urlView?.text =
                context.getString(R.string.unifywebview_error_code_display, errorCode)
        }
        root.actionButton?.setOnClickListener { onErrorPageRefreshClick(it) }
    }

    /**
     * Either the custom action or a plain reload runs, then the page is hidden, then the optional
     * follow-up action runs.
     */
    private fun onErrorPageRefreshClick(view: View) {
        Logger2.i(TAG, "user click refresh in errorPage")
        if (customErrorPageRefresh == null) {
            reloadPage()
        } else {
            customErrorPageRefresh!!.run()
        }
        hideErrorPage()
        if (afterErrorPageRefresh != null) {
            afterErrorPageRefresh!!.run()
        }
    }

    /**
     * Builds the holder only once. It requires a bound controller and the delegate from
     * UnifyWebViewManager, and it throws if the controller's init config is null.
     */
    private fun createErrorPageViewHolder(){
        if(errorPageViewHolder!=null)return
        if (controller == null) {
            Logger2.w(TAG, "genErrorPageViewHolder, controller not bind")
            return
        }
        errorPageViewHolder = UnifyWebViewManager.getDelegate()
            ?.createViewHolder(context, controller!!.getInitConfig()!!.appType)


        val root = errorPageViewHolder?.itemView
        // Index -1 appends the page as the last child, so the FrameLayout draws it above the web
        // view.
        if (root != null) addView(
            root, -1, ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
        else
            Logger2.e(TAG, "genErrorPageViewHolder, error page root is null")
    }


    /**
     * Reads the URL on the main thread at dispatch time and passes an empty string when it is
     * null.
     */
    private fun dispatchPostMessage(
        uWebview: UnifyWebView,
        msg: String,
        webView: NestedScrollableWebView
    ) = uWebview.observeEvents { onJsMessage(msg, webView.url ?: "") }

}
