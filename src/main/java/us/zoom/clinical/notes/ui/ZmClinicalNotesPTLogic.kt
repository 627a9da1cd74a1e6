/*
 * Presents the clinical notes web page in a safe WebView and turns fragment lifecycle, view model
 * LiveData, floating mini web view call events and push notifications into JavaScript messages for
 * the page. onCreateView registers this presenter as the push listener, sets touch and orientation
 * handling, binds LiveData and registers the PT event, and onDestroyView undoes each of these.
 * executeBusinessForNavigate opens the notes app through a zapp request and installs the
 * call-state listener. Every outgoing message goes through postMessageToJs. Page load errors and
 * open-app results both go to showErrorUi, whose retry calls openNoteApp again.
 */
package us.zoom.clinical.notes.ui

import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import us.zoom.apps.framework.internal.BaseAppPresenter
import us.zoom.apps.framework.internal.ZappCommonWrapper
import us.zoom.apps.framework.internal.sink.AppSink
import us.zoom.bridge.ServiceBridge
import us.zoom.business.common.AppConfigHolder
import us.zoom.business.utils.JsClientBuilder
import us.zoom.clinical.notes.CNoteCommonDelegate
import us.zoom.clinical.notes.CnoteHybridHelper
import us.zoom.clinical.notes.ZmClinicalNoteServiceImpl
import us.zoom.clinical.notes.floatview.callback.CallStateListener
import us.zoom.clinical.notes.floatwebview.FloatViewWebViewManger
import us.zoom.clinical.notes.web.JsBridgeNotificationBuilder.NotificationToListBuilder
import us.zoom.clinical.notes.web.JsBridgeNotificationBuilder.NotificationToMiniBuilder
import us.zoom.core.helper.Logger2
import us.zoom.hybrid.cookie.ZmCookieManager
import us.zoom.hybrid.safeweb.ZmJsClient
import us.zoom.hybrid.safeweb.core.WebViewVersionProvider
import us.zoom.hybrid.safeweb.core.ZmSafeWebView
import us.zoom.hybrid.safeweb.data.JsResponse
import us.zoom.hybrid.safeweb.data.ZmJsRequest
import us.zoom.hybrid.safeweb.jsbridge.ConfigProcessJsInterface
import us.zoom.module.api.clinicalnotes.IZClinicalNoteService
import us.zoom.unite.logic.HybridUniteLogic
import us.zoom.unite.logic.UiComponent
import us.zoom.unite.logic.UniteBaseLogic
import us.zoom.unite.wrapper.BaseUniteWebClient
import us.zoom.unite.wrapper.UniteWebViewWrapper
import us.zoom.videomeetings.R
import us.zoom.zapp.common.jni.OpenAppParam
import us.zoom.zapp.protos.ZappProtos

/**
 * Implements ZPNSListener so that clinical note push events from the service reach
 * onPushNotifyClinicalNoteEvent while the view exists.
 */
class ZmClinicalNotesPTLogic<F : Fragment>(
    fragment: F,
    ui: UiComponent
) : BaseAppPresenter<F>(fragment, ui), ZmClinicalNoteServiceImpl.ZPNSListener {

    companion object {
        const val TAG = "ZmClinicalNotesPTLogic"

        @JvmStatic
        fun isLaunchFromMainTab(bundle: Bundle?): Boolean {
            // Returns true only when the bundle is non-null and holds true under this key, so a
            // null bundle or a missing key counts as a standalone launch.
            return bundle?.getBoolean("is_launch_from_main_tab", false) == true
        }
    }

    /**
     * When non-null, the cookies for this URL are removed in onDestroyView.
     */
    private var lastCookieUrl: String? = null

    /**
     * The view model is resolved lazily on first use and scoped to the attached fragment's
     * ViewModel store.
     */
    private val viewModel by lazy {
        ViewModelProvider(mAttachedFragment)[ClinicalNotesViewModel::class.java]
    }

    /**
     * Responses from the delegate go out through postMessageToJs. When the entrance is disabled,
     * only a standalone launch is dismissed, and the main-tab page stays open.
     */
    private val noteBridge = CNoteCommonDelegate(object : CNoteCommonDelegate.CNoteCommonDelegateCallback {
        override fun sendToJs(js: JsResponse) {
            postMessageToJs(js)
        }

        override fun onEntranceDisabled() {
            Logger2.info(TAG, "onEntranceClosed")
            if (!isFromMainTab()) {
                mUi.dismiss()
            }
        }
    })

    protected fun isFromMainTab(): Boolean {
        return isLaunchFromMainTab(mAttachedFragment.arguments)
    }

    override fun getTag(): String {
        return getUniteName()
    }

    override fun getUniteName(): String {
        return TAG
    }

    /**
     * Text zoom is fixed at 100 so the page ignores the system font scale. The lambda calls
     * buildJsParams whenever the interface asks, so the value reflects the fragment arguments at
     * that moment.
     */
    override fun initWebSettingsPreNavigate(webView: ZmSafeWebView) {
        super.initWebSettingsPreNavigate(webView)
        val settings = webView.settings
        settings.javaScriptEnabled = true
        settings.textZoom = 100
        webView.setJsInterface(
            ConfigProcessJsInterface.create {
                buildJsParams()
            }
        )
    }

    /**
     * The view model gets the first chance at each sink request, and the base class handles only
     * what it does not intercept.
     */
    override fun interceptSinkJs(request: ZmJsRequest): UniteWebViewWrapper.InterceptResult {
        val sinkResult = viewModel.sinkJs(request)
        return if (sinkResult.intercepted) {
            UniteWebViewWrapper.InterceptResult(true, sinkResult.response)
        } else {
            super.interceptSinkJs(request)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // super runs first so the web view exists before touch interception is configured below.
        val createView = super.onCreateView(inflater, container, savedInstanceState)

        Logger2.info(TAG, "onCreateView")
        (ServiceBridge.getInstance().getService(IZClinicalNoteService::class.java) as? ZmClinicalNoteServiceImpl)?.registerZPNSListener(this)
        if (isFromMainTab()) {
            //解决webview上下滑动,左右滑动事件冲突问题, 拦截viewpager事件
            setInterceptTouchDisallowed(true)
        }

        if (!isFromMainTab()) {
            // A standalone launch locks the activity to portrait, while the main-tab launch leaves
            // orientation alone.
            mAttachedFragment.activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        bindLiveData()
        // This registration is undone by unRegisterPtEvent in onDestroyView.
        noteBridge.registerPtEvent(arrayListOf(144))
        return createView
    }

    override fun onDestroyView() {
        // Teardown mirrors onCreateView. The float web view is force-released only when no meeting
        // is in progress, so a running meeting keeps its mini view.
        super.onDestroyView()

        Logger2.info(TAG, "onDestroyView")

        if (isFromMainTab()) {
            //用完恢复默认
            setInterceptTouchDisallowed(false)
        }
        // Cookie removal happens only while the web view is still available.
        safeWebViewWrapper.getWebView()?.let {
            WebViewVersionProvider.release(it)
            lastCookieUrl?.let { url -> ZmCookieManager.getInstance().removeCookies(url) }
        }
        // Clears the listener installed in executeBusinessForNavigate, so the manager stops
        // calling back into this torn-down view.
        FloatViewWebViewManger.setCallEvent(null)
        FloatViewWebViewManger.tryRemoveSmallFromParent()
        if (!CnoteHybridHelper.isMeetingInProgress()) {
            FloatViewWebViewManger.forceRelease()
        }

        noteBridge.unRegisterPtEvent()
        (ServiceBridge.getInstance().getService(IZClinicalNoteService::class.java) as? ZmClinicalNoteServiceImpl)?.unregisterZPNSListener()
    }

    fun onPageResume() {
        Logger2.debug(TAG, "onPageResume")
        // Called from outside this presenter to tell the page it is shown again.
        postMessageToJs(NotificationToListBuilder.buildShowResponse())
    }

    override fun getNewWebClient(): BaseUniteWebClient {
        return ErrorAwareWebClient(this, mUi)
    }

    private fun bindLiveData(){
        // Observers are bound to viewLifecycleOwner, so they stop at onDestroyView and are added
        // afresh on the next onCreateView without piling up.
        viewModel.meetingStarted.observe(mAttachedFragment.viewLifecycleOwner){
            refreshNoteUi()
            tryStartMeeting()
        }
        viewModel.minimizeValue.observe(mAttachedFragment.viewLifecycleOwner){
            showFloatView(it)
        }
    }

    private fun tryStartMeeting() {
        Logger2.info(TAG, "reallyTryCallStartMeeting")
        // The start-meeting script goes to the float view only when no in-calling source is
        // recorded. For example, an empty set sends it, while one recorded source skips it.
        if (ClinicalNotesViewModel.getInCallingSources().isEmpty()) {
            FloatViewWebViewManger.trySendStartMeetingJs()
        }
    }

    override fun createJsClient(): ZmJsClient {
        return JsClientBuilder.create()
            .setWebViewWrapper(safeWebViewWrapper)
            .setFragment(mAttachedFragment)
            .getClient()
    }

    private fun showFloatView(value:String?){
        // If the builder yields no script for this minimize value, nothing is sent to the float
        // view.
        val startMeetingEvent = NotificationToMiniBuilder.buildFromListResponse(value).getScript()
        if (startMeetingEvent != null){
            FloatViewWebViewManger.sendJs(startMeetingEvent)
        }
    }

    private fun sendToJs(value:String){
        postMessageToJs(NotificationToListBuilder.buildEndMeetingResponse(value))
    }

    private fun refreshNoteUi() {
        (mUi as? ClinicalNotesPTUI)?.showFloatWebView()
    }

    override fun executeBusinessForNavigate() {
        super.executeBusinessForNavigate()
        Logger2.debug(TAG, "executeBusinessForNavigate: ")
        // The app is opened before the call listener is set. Each call event either forwards a
        // script to the page or toggles the float web view.
        openNoteApp()
        refreshNoteUi()
        FloatViewWebViewManger.setCallEvent(object : CallStateListener {
            override fun onCallMessage(js: String) {
                Logger2.debug(TAG, "receive onEndMeeting")
                sendToJs(js)
                refreshNoteUi()
            }

            override fun onCallEnded(js: String) {
                postMessageToJs(NotificationToListBuilder.buildFromMinimizeResponse(js))
            }

            override fun onCallStarted() {
                (mUi as? ClinicalNotesPTUI)?.hideFloatWebView()
            }
        })
    }

    /**
     * Returns true only when the script is non-empty and the unite view model exists. Otherwise
     * the message is dropped and false is returned, and callers in this class ignore the result.
     */
    fun postMessageToJs(response: JsResponse): Boolean {
        val js = response.getScript()
        Logger2.debug(TAG, "postMsgToJs() called with: js = $js nullableUniteViewModel=$nullableUniteViewModel")
        if (!js.isNullOrEmpty() && nullableUniteViewModel != null) {
            nullableUniteViewModel?.executeJs(js)
            return true
        }
        return false
    }

    override fun onPushNotifyClinicalNoteEvent(noteName: String, fileStatus: Int) {
        Logger2.info(TAG, "onPushNotifyClinicalNoteEvent: file_status=$fileStatus")
        postMessageToJs(NotificationToListBuilder.buildClinicalNoteEventResponse(noteName, fileStatus))
    }

    override fun createAppSink(): AppSink? {
        return ExtraHeaderProvider(this)
    }

    private fun buildJsParams(): Map<String, Any> {
        val params = HashMap<String, Any>()
        params["isFromFirstPage"] = isFromMainTab()
        return params
    }

    override fun logOpenAppResult(result: ZappProtos.OpenAppResult) {
        super.logOpenAppResult(result)
        // A successful result hides the error UI, and a failure shows it with the result's error
        // code.
        showErrorUi(!result.bSuccess, result.errorCode)

        getSafeWebView()?.let{
            // Gives the web view an accessibility label from the clinical notes tab title.
            it.contentDescription = ContextCompat.getString(it.context, R.string.zm_clinical_notes_tab_title_771655)
        }
    }

    private class ErrorAwareWebClient(
        logic: HybridUniteLogic<*>,
        ui: UiComponent
    ) : UniteBaseLogic.UniteWebClient(logic, ui) {

        override fun shouldOverrideUrlLoading(
            view: WebView,
            request: WebResourceRequest
        ): Boolean {
            // Returning false keeps every navigation, including main-frame ones, inside this
            // WebView.
            return false
        }

        override fun onPageFinished(
            view: WebView,
            url: String
        ) {
            Logger2.info(TAG, "onPageFinished url=$url")
            super.onPageFinished(view, url)
        }

        override fun onPageStart(
            view: WebView,
            url: String,
            favicon: Bitmap?
        ) {
            Logger2.info(TAG, "onPageStart url=$url")
            super.onPageStart(view, url, favicon)
        }

        override fun onReceivedError(
            view: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError?
        ) {
            super.onReceivedError(view, request, error)
            handleLoadError(request, error?.errorCode)
        }

        override fun onReceivedHttpError(
            view: WebView?,
            request: WebResourceRequest?,
            errorResponse: WebResourceResponse?
        ) {
            super.onReceivedHttpError(view, request, errorResponse)
            // HTTP status codes share the errorCode path. A main-frame 404 shows the error UI with
            // code 404, but a sub-resource 404 matches neither connect nor host-lookup and is only
            // logged.
            handleLoadError(request, errorResponse?.statusCode)
        }

        /**
         * The `!!` below holds because both branches of the condition require a non-null code. A
         * sub-resource host-lookup failure for a script shows the error UI, while the same failure
         * for a URL ending in .ico does not. Nothing is shown if mLogic is not this presenter
         * type.
         */
        private fun handleLoadError(
            request: WebResourceRequest?,
            errorCode: Int?
        ) {
            val url = request?.url
            val isForMainFrame = request?.isForMainFrame
            Logger2.error(TAG, "checkShowErrorUI url=$url isForMainFrame=$isForMainFrame errorCode=$errorCode")
            // main-frame errors always count; connect/host-lookup errors count unless the request is for a favicon
            if (request?.isForMainFrame == true && errorCode != null ||
                (errorCode == WebViewClient.ERROR_CONNECT || errorCode == WebViewClient.ERROR_HOST_LOOKUP) &&
                !request?.url.toString().trim().endsWith(".ico")
            ) {
                (mLogic as? ZmClinicalNotesPTLogic<*>)?.showErrorUi(true, errorCode!!)
            }
        }
    }

    private fun openNoteApp() {
        // The whole open request is skipped when there is no internal app sink. The sink is also
        // the target that receives the request's result.
        getInternalAppSink()?.let {
            // 49 is the index of the clinical notes app
            val appInfo = ZappCommonWrapper.ZappCommonRequestBuilder.create()
                .setServiceId(safeWebViewWrapper.getUniteId())
                .getAppInfo(49)

            Logger2.debug(TAG, "openApp,[url:${appInfo.homeUrl}], [appId:${appInfo.appId}]")

            // Cookies are flushed before the open request, so the cookie store is written out
            // before the home URL is requested.
            ZmCookieManager.getInstance().flush()

            // Opens the app in "list" mode at its home URL.
            val openAppParam = OpenAppParam(
                appId = appInfo.appId,
                openPurpose = 0,
                runningEnv = 0,
                type = "list",
                targetUrl = appInfo.homeUrl
            )

            ZappCommonWrapper.ZappCommonRequestBuilder.create()
                .setServiceId(safeWebViewWrapper.getUniteId())
                .sendRequestForResult(openAppParam, it)
        }
    }

    private class ExtraHeaderProvider(logic: BaseAppPresenter<*>) :
        BaseAppPresenter.DefaultAppSink(logic) {
        /**
         * The device-type header is always sent, and zak is added only when the config holds one.
         * LinkedHashMap keeps insertion order, and the log prints only the keys, never the zak
         * value.
         */
        override fun getHeaders(): Map<String, String> {
            val map: MutableMap<String, String> = LinkedHashMap()
            map["x-zoom-app-device-type"] = "mobile"
            val zak = AppConfigHolder.getInstance().config.digitalSignageZak
            if (zak != null) {
                map["zak"] = zak
            }
            Logger2.debug(TAG, "getExtraRequestHeaderMap() called, keys:${map.keys}")
            return map
        }
    }

    /**
     * Passing the ViewPager class asks the safe web view to stop that parent type from
     * intercepting its touches, and null clears the setting.
     */
    protected fun setInterceptTouchDisallowed(disallow: Boolean) {
        getSafeWebView()?.setRequestDisallowInterceptTouchEventOfView(
            if (disallow) {
                ViewPager::class.java
            } else null
        )
    }

    fun showErrorUi(show: Boolean, errorCode: Int) {
        (mUi as? ClinicalNotesPTUI)?.let {
            if (show) {
                it.showErrorUI(errorCode) {
                    Logger2.info(TAG, "onOpenApp click retry")
                    openNoteApp()
                }
            } else {
                it.hideErrorUI()
            }
        }
    }

}
