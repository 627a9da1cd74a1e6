/*
 * Hosts a whiteboard page in a safe WebView inside a fragment and connects it to native whiteboard
 * code. Navigation setup builds the web layout and registers this object with the JNI sink and
 * PTUI. It then installs a JavaScript interface whose listener sends page events to room pairing,
 * link opening and native canvas updates, and loads the session URL with headers and cookies. The
 * nested web client turns main-frame, HTTP, error-page and renderer failures into handleWebError.
 * onDestroyView undoes the registrations, and the view model holds the session URL, origin type
 * and document info shared by these steps.
 */
package com.belrozo.videobox.fragment.whiteboard

import android.app.UiModeManager
import android.content.Context
import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.webkit.RenderProcessGoneDetail
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2

import com.belrozo.videobox.fragment.whiteboard.jni.OutWBMgrSink
import com.belrozo.videobox.fragment.whiteboard.jni.OutWbJniMgr
import com.belrozo.videobox.ptapp.PTUI
import com.belrozo.videobox.ptuitoolkit.ZMPTUIToolKitNative
import com.belrozo.videobox.util.MemLog
import com.belrozo.videobox.utils.MeetingCommonUtils
import com.belrozo.videobox.webwb.util.LocaleUtils
import com.belrozo.videobox.webwb.util.ZMWbSaver
import com.belrozo.videobox.webwb.webview.WebWbHostJsBridge
import com.belrozo.videobox.whiteboardjs.WhiteboardJsBridge
import com.belrozo.videobox.whiteboardjs.WhiteboardJsHandler
import com.belrozo.videobox.whiteboardjs.WhiteboardJsListener
import com.belrozo.videobox.whiteboardjs.WhiteboardJsUtils
import com.belrozo.videobox.whiteboardjs.WhiteboardSendMsgInfo
import com.belrozo.videobox.whiteboardjs.WhiteboardTheme
import com.belrozo.videobox.zr.ZRWhiteboardManager

import us.zoom.bridge.ServiceBridge
import us.zoom.business.common.AppConfigHolder
import us.zoom.core.helper.Logger2
import us.zoom.hybrid.cookie.ZmCookieManager
import us.zoom.hybrid.protos.ZmHybridProtos
import us.zoom.hybrid.safeweb.ZmJsClient
import us.zoom.hybrid.safeweb.core.ZmSafeWebView
import us.zoom.libtools.utils.ActivityUtils
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.libtools.utils.ThrowUtils
import us.zoom.libtools.utils.PermissionUtils
import us.zoom.libtools.utils.StringUtils
import us.zoom.module.api.bridge.aic.AicConfigCallback
import us.zoom.module.api.bridge.aic.IChatAicService
import us.zoom.module.api.businesscommon.IBusinessCommonService
import us.zoom.module.api.meeting.IZmMeetingService
import us.zoom.prism.button.ZMPrismButton
import us.zoom.prism.common.IconItem
import us.zoom.prism.menu.MenuItem2
import us.zoom.prism.menu.MenuPopup
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.uicommon.widget.ZmToast
import us.zoom.unite.logic.FragmentHybridUniteLogic
import us.zoom.unite.logic.HybridUniteLogic
import us.zoom.unite.logic.UiComponent
import us.zoom.unite.logic.UniteBaseLogic
import us.zoom.unite.wrapper.BaseUniteWebClient
import us.zoom.videomeetings.R
import us.zoom.zspaces.ZmSpacesZrHelper

/**
 * This object is added as a listener to both PTUI and the out-of-meeting sink in
 * executeBusinessForNavigate, and is removed from both in onDestroyView.
 */
class ZMPtWbLogic(ptWbFragment: ZMPtWbFragment, ui: UiComponent) : FragmentHybridUniteLogic<ZMPtWbFragment>(ptWbFragment, ui),
    PTUI.IWhiteboardListener, OutWBMgrSink.IWhiteboardListener {

    companion object {
        private const val TAG = "ZMPtWbLogic"
        /**
         * Value of openLinkType that makes openLink pass the link to an outside browser; any other
         * type is ignored.
         */
        private const val BROWSER_KEY = "browser"
        /**
         * Message key sent to the page, always with true, from both onDashboardLoaded and
         * onWebCanvasLoaded.
         */
        private const val OPEN_LINK_ENABLED_KEY = "openLinkEnabled"
        /**
         * Header name that carries the digital-signage zak on the whiteboard navigation; the value
         * is empty when the business-common service is missing.
         */
        protected val ZAK_HEADER_KEY = "zm_wb_client_zak"
        /**
         * Header name that carries getClusterName's value, taken from the configured web
         * whiteboard URL.
         */
        protected val CLUSTER_NAME_KEY = "clusterName"
    }


    /**
     * Reports main-frame load failures to the owning logic. mLogic is cast to ZMPtWbLogic at each
     * use, so with any other logic the memo logging and error handling do nothing.
     */
    private class WbWebClient(
        logic: HybridUniteLogic<*>,
        ui:UiComponent
    ) : UniteBaseLogic.UniteWebClient(
        logic, ui, false
    ) {

        private fun logMessage(message: String) {
            (mLogic as? ZMPtWbLogic)?.logMemo(message)
        }

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            logMessage("onPageFinished url=$url")
        }
        /**
         * Injects the host script with false at each page start; initJs injects it again with true
         * once the page's bridge calls in.
         */
        override fun onPageStart(view: WebView, url: String, favicon: Bitmap?) {
            super.onPageStart(view, url, favicon)
            mLogic.getSafeWebView()?.let {
                WebWbHostJsBridge.injectHostScript(it, false)
            }
            Logger2.debug(
                TAG,
                "onPageStarted() called with: view = [" + view + "], url = [" + url + "], favicon = [" + favicon + ']'
            )
        }

        /**
         * Only main-frame failures count, so a failed image or script does not replace the
         * whiteboard with an error view. A timeout gets its own code, and every other failure
         * shares one code. The code is still passed when error is null, but nothing is logged
         * then.
         */
        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            if(request != null && request.isForMainFrame) {
                val url = request.url?.let { it.toString() } ?: ""
                 if (error?.errorCode == WebViewClient.ERROR_TIMEOUT) {
                    logMessage("load timeout url=$url")
                    (mLogic as? ZMPtWbLogic)?.handleWebError("30004")
                }else {
                     error?.let {
                         logMessage("processResourceError url=$url, errorCode=${it.errorCode}, errorMsg=${it.description}")
                     }
                     (mLogic as? ZMPtWbLogic)?.handleWebError("30002")
                 }
            }
        }

        override fun onReceivedHttpError(
            view: WebView?,
            request: WebResourceRequest?,
            errorResponse: WebResourceResponse?
        ) {
            super.onReceivedHttpError(view, request, errorResponse)
            // HTTP status errors use the same code as non-timeout load errors, so handleWebError
            // treats them alike.
            if (request != null && request.isForMainFrame){
                val url = request.url?.let { it.toString() } ?: ""
                // http error, for example 404, 500
                errorResponse?.let {
                    logMessage("processHttpError url=$url,errorCode=${it.statusCode}, errorMsg=${it.reasonPhrase}")
                }
                (mLogic as? ZMPtWbLogic)?.handleWebError("30002")
            }
        }

        /**
         * Only logs here; how the handler proceeds is left to the superclass call above.
         */
        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
            super.onReceivedSslError(view, handler, error)
            error?.let {
                logMessage("processSslError error=$error")
            }
        }

        /**
         * Navigations to an error path are stopped by returning true, and the code that
         * LocaleUtils pulls from the URL goes to handleWebError instead. Every other URL returns
         * false, so the WebView loads it as usual.
         */
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            val url = request.url.toString()
            if (url.contains("/wb/client/error")) {
                //load error page, show zt error page
                val errorCode = LocaleUtils.getErrorCode(url)
                logMessage("loadErrorUrl url=$url errorCode=$errorCode")
                (mLogic as? ZMPtWbLogic)?.handleWebError(errorCode)
                return true
            }
            return false
        }

        override fun onRenderProcessGone(view: WebView, detail: RenderProcessGoneDetail): Boolean {
            logMessage("onRenderProcessGone isCrash=${detail.didCrash()}")
            // Whatever is returned here goes straight back to WebView. True means the app handled
            // the dead renderer. handleWebError returns false only when the wrapper no longer
            // holds a WebView; true is returned in every case.
            (mLogic as? ZMPtWbLogic)?.handleWebError("30001")
            return true
        }

    }

    /**
     * Kept with its concrete type so raiseMeetingWindow and getWbFragment need no cast.
     */
    private val wbFragment: ZMPtWbFragment = ptWbFragment

    /**
     * Registered in onCreate and unregistered in onDestroy. The same instance must be passed both
     * times so the service can match it.
     */
    private val aicConfigCallback = AicConfigCallback {
        (mUi as? ZMPtWbUI)?.refreshWbUi()
    }

    /**
     * Runs the script injection posted by initJs on the main thread, whatever thread initJs is
     * called on. onDestroyView clears all of its pending posts.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Taken from the attached fragment's ViewModelStore, so it lives as long as that fragment and
     * is shared with any other code that asks the fragment for ZMPtWbViewModel.
     */
    private val viewModel: ZMPtWbViewModel by lazy {
        ViewModelProvider(mAttachedFragment).get(ZMPtWbViewModel::class.java)
    }

    /**
     * Created on first use. The callback gives the pairing manager live access to the WebView, the
     * fragment and a fragment manager, and routes its permission requests through the fragment's
     * activity.
     */
    private val wbZrMgr: WbZrManager by lazy {
        WbZrManager(
            (mAttachedFragment as ZMPtWbFragment).eventTaskManager,
            viewModel,
            object : WbZrManager.Callback {
                override val webView: WebView?
                    get() = getSafeWebView()

                override val fragment: Fragment
                    get() = mAttachedFragment

                override val fragmentManager: FragmentManager?
                    get() = (mAttachedFragment as ZMPtWbFragment).getFragmentManagerByType(2)

                override fun refreshWbUi() {
                    getWbUi().changeWbTabVisibility(viewModel.isFromIm)
                }

                // Returns false without asking when the fragment has no activity; otherwise it
                // returns PermissionUtils' result. The outcome arrives later through
                // onRequestPermissionsResult.
                override fun requestPermission(permission: String, requestCode: Int): Boolean {
                    val activity = (mAttachedFragment as ZMPtWbFragment).activity
                    if (activity != null) {
                        return PermissionUtils.requestPermissions(activity, arrayOf(permission), requestCode)
                    }
                    return false
                }
            }
        )
    }

    /**
     * Runs at construction, before any lifecycle callback reaches this logic.
     */
    init {
        ZMWbSaver.launchSupportPicker(getFragment())
    }

    override fun getModuleType(): Int {
        return 13
    }

    /**
     * Reads the origin type and session URL from the fragment arguments. fromType defaults to 0,
     * and sessionId may stay null, in which case executeBusinessForNavigate loads nothing. On
     * tablets the method returns before the navigation handler is set up; on other devices top
     * padding is turned off only when fromType is 3.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Logger2.info(TAG, "onCreate")
        val aicService = ServiceBridge.getInstance().getService(IChatAicService::class.java)
        aicService?.registerAicConfigCallback(aicConfigCallback)

        mAttachedFragment.arguments?.let {
            val fromType = it.getInt(ZMPtWbFragment.WHITEBOARD_FROM_TYPE_ARG, 0)
            val url = it.getString(ZMPtWbFragment.ROOT_URL_ARG, null)
            viewModel.apply {
                this.fromType = fromType
                this.sessionId = url
            }
        }

        if (ZmDeviceUtils.isTabletNew()) {
            return
        }
        navigationUniteHandler.run {
            useDefaultCallback("whiteboard")
            setTopPaddingEnable(viewModel.fromType != 3)
        }
    }

    /**
     * Unregisters the AI UI context and config callback; nothing happens when the service is
     * unavailable.
     */
    override fun onDestroy() {
        super.onDestroy()
        Logger2.info(TAG, "onDestroy")
        val aicService = ServiceBridge.getInstance().getService(IChatAicService::class.java)
        aicService?.let {
            it.unregisterAicUIContext()
            it.unregisterAicConfigCallback(aicConfigCallback)
        }
    }

    override fun onResume() {
        Logger2.info(TAG, "onResume")
        super.onResume()
        // Reading wbZrMgr here creates the pairing manager if nothing has created it yet.
        wbZrMgr.onResume()
    }

    /**
     * Undoes the setup from executeBusinessForNavigate. Pending main-thread posts are dropped
     * first, so no script injection runs on a view that is going away. Then the JNI sender, sink
     * and PTUI listeners are removed, the native canvas is reset with empty ids, and the session
     * cookies are removed before the superclass tears down the view.
     */
    override fun onDestroyView() {
        Logger2.info(TAG, "onDestroyView")

        mainHandler.removeCallbacksAndMessages(null)

        ZMWbSaver.clear()

        OutWbJniMgr.unregisterWBJSMessageSender()
        OutWBMgrSink.getInstance().uninit()
        OutWBMgrSink.getInstance().setWhiteboardListener(null)
        PTUI.getInstance().removeWhiteboardListener(this)
        ZMPTUIToolKitNative.getInstance().updateWhiteboardCanvas(false, "", "")
        wbZrMgr.onDestroy()

        // Removes the cookies that loadWbUrl set under this same URL.
        viewModel.sessionId?.let {
            ZmCookieManager.getInstance().removeCookies(it)
        }
        super.onDestroyView()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        Logger2.info(TAG, "onRequestPermissionsResult requestCode=$requestCode")
        // dispatchPermissionResult tries the UI's handler first and then the saver.
        dispatchPermissionResult(requestCode, permissions, grantResults)
    }

    override fun getUniteName(): String {
        return TAG
    }

    override fun isWindowOpenEnabled(): Boolean {
        return true
    }

    fun isSplitPaneEnabled(): Boolean {
        return false
    }

    /**
     * Binds the JS client to this logic's WebView wrapper and fragment.
     */
    override fun createJsClient(): ZmJsClient? {
        return ZmJsClient.Builder()
            .setWebViewWrapper(safeWebViewWrapper)
            .setFragment(mAttachedFragment)
            .build()
    }

    /**
     * textZoom 100 stops the system font scale from resizing the page. The suffix is added to the
     * existing user agent, so the default string stays in place.
     */
    override fun initWebSettingsPreNavigate(webView: ZmSafeWebView) {
        super.initWebSettingsPreNavigate(webView)
        webView.settings.apply {
            javaScriptEnabled = true //WebView本身不支持Javascript，需手动打开
            textZoom = 100
            userAgentString = "$userAgentString;MYAPP/ANDROID,ZOOM,Webview"
        }
        webView.builderParams.getSettingParams().setEnabled(true)
    }

    /**
     * When disallow is true, touches inside the WebView stop an enclosing ViewPager2 from taking
     * them over, so strokes are not treated as page swipes. Passing null lifts that limit.
     */
    private fun setDisallowTouchIntercept(disallow: Boolean) {
        (getSafeWebView())?.let {
            if (disallow) {
                it.setRequestDisallowInterceptTouchEventOfView(ViewPager2::class.java)
            } else {
                it.setRequestDisallowInterceptTouchEventOfView(null)
            }
        }
    }

    /**
     * The order matters. The layout must exist before getSafeWebView can return a view, and the JS
     * interface must be added before loadWbUrl so the page can reach it once it loads. Loading is
     * skipped when sessionId is null or empty, or when there is no WebView.
     */
    override fun executeBusinessForNavigate() {
        Logger2.info(TAG, "executeBusinessForNavigate")
        createAndInitWebViewLayout()
        disableGestureFinish()
        wbZrMgr.prepare()
        getWbUi().run {
            prepare(mAttachedFragment as ZMDialogFragment, viewModel.isFromMainTab)
            changeWbTabVisibility(viewModel.isFromIm)
        }

        OutWbJniMgr.registerWBJSMessageSender()
        OutWBMgrSink.getInstance().initialize()
        OutWBMgrSink.getInstance().setWhiteboardListener(this)
        PTUI.getInstance().addWhiteboardListener(this)

        // Only a whiteboard opened from the main tab blocks ViewPager2 from taking touches; every
        // other case passes false, which clears the block.
        setDisallowTouchIntercept(viewModel.isFromMainTab)
        val webView = getSafeWebView()
        webView?.apply {
            val jsBridge = createJsBridge()
            addJavascriptInterface(WhiteboardJsBridge.createInterface(WhiteboardJsHandler(this, jsBridge)), WhiteboardJsBridge.getInterfaceName())
        }
        if (StringUtils.isEmptyOrNull(viewModel.sessionId)){
            //url is null, do nothing
            return
        }
        webView ?: return

        loadWbUrl()
    }

    /**
     * Ignores the call when name is null or empty or data is null; otherwise the bytes are saved
     * under that name into the default folder.
     */
    override fun onWBJsDownloadFileFinished(name: String?, data: ByteArray?) {
        Logger2.debug(TAG, "onWBJsDownloadFileFinished: name:$name")
        if (StringUtils.isEmptyOrNull(name) || data == null) {
            return
        }

        ZMWbSaver.createSaver(getFragment(), data, name, "zoom" /*default zoom folder*/).save(getFragment())
    }

    /**
     * Sends native messages to the page. A missing WebView or a null or empty message is dropped
     * without notice.
     */
    override fun postJSMessage(msg: String?) {
        Logger2.debug(TAG, "postJSMessage: msg:$msg")
        getSafeWebView()?.let { webView ->
            if (!msg.isNullOrEmpty()) {
                WebWbHostJsBridge.sendMessageToJs(webView, msg)
            }
        }
    }

    /**
     * Returns to the meeting through the fragment's activity. Nothing happens when the fragment is
     * detached or the meeting service is missing.
     */
    override fun raiseMeetingWindow() {
        Logger2.debug(TAG, "raiseMeetingWindow")
        val context = wbFragment.activity ?: return
        val meeting = ServiceBridge.getInstance().getService(IZmMeetingService::class.java)
        if (MeetingCommonUtils.checkNotNull(meeting, "returnToConf") && meeting != null) {
            meeting.returnToConf(context)
        }
    }

    override fun getNewWebClient(): BaseUniteWebClient? {
        return WbWebClient(this, mUi)
    }

    /**
     * Applies only when the host activity is a ZMActivity; any other activity is left as it is.
     */
    private fun disableGestureFinish() {
        val activity = mAttachedFragment.activity
        if (activity is ZMActivity) {
            activity.disableFinishActivityByGesture(true)
        }
    }

    /**
     * Opens the URL outside the WebView. A null or empty URL or a detached fragment returns early,
     * and a failed open is only logged.
     */
    private fun openLinkInBrowser(url: String?) {
        if (StringUtils.isEmptyOrNull(url)){
            return
        }
        val context = getFragment().context ?: return

        val result = ActivityUtils.openUrl(context, url)
        if (!result) {
            Logger2.info(TAG, "openLinkInBrowser openURL fail")
        } else {
            Logger2.info(TAG, "openLinkInBrowser openURL %s", url)
        }
    }

    /**
     * Each method of this listener maps one page event to native, pairing or view model work.
     */
    private fun createJsBridge(): WhiteboardJsListener {
        return object : WhiteboardJsListener {
            override fun getZRInfo() {
                Logger2.debug(TAG, "getZRInfo")
                wbZrMgr.queryPairedStatusToJs()
            }

            override fun sendZrCmd(docId: String?, zrId: String?) {
                wbZrMgr.sendZrCmd(docId, zrId)
            }

            /**
             * Returns 0 when there is no WebView and 1 otherwise. The 1 is returned before the
             * posted injection runs, so the caller learns of success before the script is
             * injected.
             */
            override fun initJs(): Int {
                val webView = getSafeWebView() ?: return 0
                mainHandler.post {
                    WebWbHostJsBridge.injectHostScript(webView, true)
                }
                return 1
            }

            override fun openLink(openLinkType: String?, link: String) {
                if (StringUtils.isSameString(openLinkType, BROWSER_KEY)) {
                    openLinkInBrowser(link)
                }
            }

            /**
             * Once the dashboard is up, the page receives the theme, pairing status and link flag,
             * and the native canvas is reset to no document, as it is on teardown.
             */
            override fun onDashboardLoaded(){
                Logger2.debug(TAG, "onDashboardLoaded: ")

                sendDarkModeState()
                wbZrMgr.queryPairedStatusToJs()
                sendOpenLinkEnabled()

                ZMPTUIToolKitNative.getInstance().updateWhiteboardCanvas(false, "", "")
            }

            override fun onWebCanvasLoaded() {
                Logger2.debug(TAG, "onWebCanvasLoaded: ")
                sendOpenLinkEnabled()
            }

            // SDK消息的通道
            override fun sendJsMessageChannel(json: String?) {
                OutWbJniMgr.onWBRecvJSMessage(json)
            }

            /**
             * Stores docId as rootUrl and docName as channelId, then tells the native toolkit
             * whether the current URL is a whiteboard client page, along with both values.
             */
            override fun sendDocInfo(docId: String?, docName: String?, role: Long) {
                Logger2.debug(
                    TAG,
                    "sendDocInfo() called with: docId = [" + docId + "], docName = [" +
                            docName + "], role = [" + role + ']'
                )
                viewModel.rootUrl = docId
                viewModel.channelId = docName
                ZMPTUIToolKitNative.getInstance().updateWhiteboardCanvas(isWbClientPage, docId, docName)
            }
        }
    }

    private val isWbClientPage: Boolean
        get() {
            val regex = Regex(".*\\/wb\\/client\\/[a-zA-Z0-9_-]+.*")
            val url = safeWebView?.url
            return if (url.isNullOrEmpty()) {
                false
            } else regex.matches(url)
        }

    private fun sendOpenLinkEnabled() {
        val webView = getSafeWebView() ?: return
        val msgInfo = WhiteboardSendMsgInfo(OPEN_LINK_ENABLED_KEY, true)
        WhiteboardJsUtils.sendMessage(webView, msgInfo)
    }

    /**
     * Sends dark mode as the string "true" or "false". Only MODE_NIGHT_YES counts as dark, so
     * MODE_NIGHT_AUTO and MODE_NIGHT_NO both send "false". The call is skipped when the fragment
     * is detached, there is no WebView, or the service is not a UiModeManager.
     */
    private fun sendDarkModeState() {
        val context = getFragment().context ?: return
        val webView = getSafeWebView() ?: return
        val uiModeManager = context.getSystemService(Context.UI_MODE_SERVICE)
        if (uiModeManager !is UiModeManager) {
            return
        }
        val isDarkMode = uiModeManager.nightMode == UiModeManager.MODE_NIGHT_YES
        WhiteboardJsUtils.sendMessage(
            webView,
            WhiteboardTheme(
                "darkmode", isDarkMode.toString()
            )
        )
    }

    /**
     * True only when fromType is 2.
     */
    override fun isOpenInTab(): Boolean {
        Logger2.debug(TAG, "isOpenInTab: mFromType:${viewModel.fromType}")
        return viewModel.fromType == 2
    }

    fun getMenuGroups(
        fragment: Fragment,
        prismMenu: MenuPopup
    ): List<List<MenuItem2>> {
        return emptyList()
    }

    /**
     * Returns a pair-room menu item when the pair button is visible and a context exists;
     * otherwise it returns null. A paired room puts its name in the text and uses the paired icon.
     */
    fun createIconMenu(iconMenuView: ZMPrismButton): MenuItem2? {
        val context = getFragment().context
        val isPairRoomPanelVisible = ZmSpacesZrHelper.isPairButtonVisible()
        Logger2.info(TAG, "onCreateIconMenu pairRoomPanelVisible:$isPairRoomPanelVisible")
        if (isPairRoomPanelVisible!! && context != null) {
            val isPaired = ZRWhiteboardManager.getInstance().isPaired()
            val menuText: String
            val iconRes: Int
            if (isPaired) {
                menuText = context.getString(R.string.zm_meeting_list_menu_pair_zr_paired_901284, ZRWhiteboardManager.getInstance().getPairedRoomName())
                iconRes = R.drawable.zm_btn_room_paired_controller_primary
            } else {
                menuText = context.getString(R.string.zm_title_setting_pair_with_zr_862361)
                iconRes = R.drawable.zm_btn_room_controller_primary
            }
            return MenuItem2(menuText).apply {
                leadingIcon = IconItem(iconRes)
            }
        }
        return null
    }

    /**
     * Builds one navigation request with the zak and cluster headers. Cookies are stored under the
     * session URL before navigate, so they are in place when the page is requested, and each
     * cookie is flushed right after it is set. The UI is refreshed last.
     */
    protected fun loadWbUrl() {
        val builder = ZmHybridProtos.NavigateParam.newBuilder()
        builder.setUrl(viewModel.sessionId)
        val headersBuilder = ZmHybridProtos.HttpsHeaders.newBuilder()
        headersBuilder.putHeaders(ZAK_HEADER_KEY, zak)
        headersBuilder.putHeaders(CLUSTER_NAME_KEY, getClusterName())
        builder.setHeaders(headersBuilder.build())
        viewModel.sessionId?.let { url ->
            buildCookieList().forEach {
                ZmCookieManager.getInstance().setCookie(url, it)
                ZmCookieManager.getInstance().flush()
            }
            logMemo("loadUrlWithHeader url=$url")
        }
        getUniteViewModel().navigate(builder.build())
        getWbUi().refresh()
    }

    /**
     * Loads about:blank first so the old page is unloaded before loadWbUrl navigates again.
     * Returns without logging when there is no WebView.
     */
    fun reloadUrl() {
        val webView = safeWebViewWrapper.getWebView() ?: return
        logMemo("reloadUrl url=${viewModel.sessionId}")
        webView.loadUrl("about:blank")
        loadWbUrl()
    }

    /**
     * The UI handler gets the result first; if it returns true, handling stops there. Otherwise
     * the saver gets it, and the superclass sees it only when the saver does not claim it.
     */
    private fun dispatchPermissionResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (getWbUi().getPermissionResultHandler()?.onRequestPermissionsResult(requestCode, permissions, grantResults) == true) {
            return
        }
        if (!ZMWbSaver.onRequestPermissionsResult(requestCode, permissions, grantResults)) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    /**
     * Returns three cookies: pagetype set to tablet or mobile by the device check,
     * is_zoom_client=1, and _zm_lang set to the default locale tag.
     */
    private fun buildCookieList(): ArrayList<String> {
        val list = arrayListOf<String>()
        val pagetype = if (ZmDeviceUtils.isTabletNew()) {
            "tablet"
        } else {
            "mobile"
        }
        list.add("pagetype=$pagetype;")
        list.add("is_zoom_client=1;")
        val langTag = LocaleUtils.getDefaultLocaleTag()
        list.add("_zm_lang=$langTag;")
        return list
    }

    private fun getClusterName(): String {
        return StringUtils.safeString(AppConfigHolder.getInstance().getConfig().getWebWbUrl(false))
    }

    private val zak: String
        get() {
            val service = ServiceBridge.getInstance().getService(IBusinessCommonService::class.java) ?: return ""
            return service.digitalSignageZak
        }

    fun getWbFragment() = this.wbFragment

    protected fun getWbUi() = mUi as ZMPtWbUI

    /**
     * Writes each memo to both Logger2 and MemLog. Any Exception is reported and not rethrown, so
     * logging does not interrupt WebView callbacks.
     */
    private fun logMemo(msg: String) {
        try {
            Logger2.info(TAG, "OutMeetingWbMemlog $msg")
            MemLog.writeLog(1026, "outmeetwb: $msg")
        } catch (e: Exception) {
            ThrowUtils.report(e)
        }
    }

    /**
     * Returns false only when the wrapper no longer holds a WebView; otherwise it returns true.
     * For 30001, which onRenderProcessGone passes, the WebView is destroyed, a toast is shown and
     * the fragment is dismissed. Every other code, including codes parsed from error URLs, goes to
     * the UI's error view.
     */
    fun handleWebError(error: String): Boolean {
        val webView = safeWebViewWrapper.getWebView()
        // the webview has been destroyed
        if (webView == null){
            return false
        }
        if ("30001" == error) {
            // when zt receive 30001, destroy webview, dismiss current page.
            webView.destroy()
            ZmToast.show(R.string.zm_alert_unknown_error)
            mAttachedFragment.dismiss()
        }else {
            getWbUi().showError(false, error, null)
        }
        return true
    }
}
