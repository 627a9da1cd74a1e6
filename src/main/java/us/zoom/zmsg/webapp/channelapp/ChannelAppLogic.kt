/*
 * Drives the channel app web page inside a ZmChannelAppFragment, with a UI that shows the title
 * and hides the close button. When the view is created it reads the app id, routing URL, session
 * id, action id, open source and group flag from the fragment arguments, packs them into an
 * OpenAppParam and sends an open-app request through ZappCommonWrapper, with ChannelAppSink as the
 * receiver. The sink adds a zak header when one is configured, a failed open result that carries a
 * marketplace message is shown as a toast, and the web client leaves every URL load to the
 * WebView.
 */
package us.zoom.zmsg.webapp.channelapp

import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import us.zoom.apps.framework.internal.BaseAppPresenter
import us.zoom.apps.framework.internal.ZappCommonWrapper
import us.zoom.apps.framework.internal.sink.AppSink
import us.zoom.business.common.AppConfigHolder
import us.zoom.business.utils.JsClientBuilder
import us.zoom.core.helper.Logger2
import us.zoom.hybrid.safeweb.ZmJsClient
import us.zoom.hybrid.safeweb.data.ZmJsRequest
import us.zoom.uicommon.widget.ZmToast
import us.zoom.unite.logic.BaseUi
import us.zoom.unite.logic.HybridUniteLogic
import us.zoom.unite.logic.UiComponent
import us.zoom.unite.logic.UniteBaseLogic
import us.zoom.unite.wrapper.BaseUniteWebClient
import us.zoom.unite.wrapper.UniteWebViewWrapper
import us.zoom.zapp.common.jni.OpenAppParam
import us.zoom.zapp.protos.ZappProtos

/**
 * channel app logic
 * */
class ChannelAppLogic(fragment: ZmChannelAppFragment) :
    BaseAppPresenter<ZmChannelAppFragment>(
        fragment,
        ChannelAppLogic2(
            fragment,
            BaseUi.Builder(fragment).setVisibility(
                BaseUi.Builder.ViewVisibility().setTitleShown(true).setCloseShown(false)
            )
        )
    ) {

    companion object {
        private const val TAG = "ZmChannelAppLogic"
    }

    /**
     * Web client for this page, handling URL loading and page starts as below.
     */
    private class ChannelAppWebClient(logic: HybridUniteLogic<*>, ui: UiComponent) :
        UniteBaseLogic.UniteWebClient(logic, ui) {

        override fun shouldOverrideUrlLoading(
            view: WebView,
            request: WebResourceRequest,
        ): Boolean {
            // Returning false lets the WebView load each requested URL itself instead of handing
            // it elsewhere.
            return false
        }

        override fun onPageStart(view: WebView, url: String, favicon: Bitmap?) {
            // Forwards straight to the UI component; no super call is made here.
            mUi.onPageStart(view, url, favicon)
        }
    }

    override fun createAppSink(): AppSink {
        return ChannelAppSink(this)
    }

    override fun getUniteName() = "ChannelApp"

    override fun getTag() = TAG

    private class ChannelAppSink(logic: BaseAppPresenter<*>) : DefaultAppSink(logic) {
        /**
         * The headers are rebuilt from the current config on each call; only a null
         * digital-signage zak is skipped, so the map is either empty or holds one zak entry.
         */
        override fun getHeaders(): MutableMap<String, String> {
            return buildMap {
                val zak: String? = AppConfigHolder.getInstance().getConfig().digitalSignageZak
                if (zak != null) {
                    put("zak", zak)
                }
            }.toMutableMap()
        }
    }

    override fun logOpenAppResult(result: ZappProtos.OpenAppResult) {
        super.logOpenAppResult(result)
        val errorCode = result.errorCode
        val marketplaceErrorMsg = result.marketplaceErrorMsg
        // Both must hold: a zero error code, or a non-zero code with a null or empty message,
        // shows nothing; for example, code 3 with a non-empty message shows that message as a
        // toast.
        if (errorCode != 0 && !TextUtils.isEmpty(marketplaceErrorMsg)) {
            ZmToast.show(marketplaceErrorMsg)
        }
    }

    override fun createJsClient(): ZmJsClient {
        // Builds the JS client around this presenter's safe WebView wrapper and its attached
        // fragment.
        return JsClientBuilder.create()
            .setWebViewWrapper(safeWebViewWrapper)
            .setFragment(mAttachedFragment)
            .getClient()
    }

    override fun executeBusinessForNavigate() {
        // The base navigation runs first, and the open-app request below follows it.
        super.executeBusinessForNavigate()
        val arguments = mAttachedFragment.arguments
        // Missing arguments, or a null Bundle, fall back to empty strings, and isGroup falls back
        // to true in either case.
        val appId = arguments?.getString("key_app_id") ?: ""
        val routingUrl = arguments?.getString("key_routing_url") ?: ""
        val sessionId = arguments?.getString("key_session_id") ?: ""
        val actionId = arguments?.getString("key_action_id") ?: ""
        val openSrc = arguments?.getString("key_open_src") ?: ""
        val isGroup = arguments?.getBoolean("key_is_group", true) ?: true

        // extra parameters by id: 2 session id, 5 action id, 1 open source
        val extraParaMap = mapOf(
            2 to sessionId,
            5 to actionId,
            1 to openSrc
        )
        // runningEnv depends only on isGroup, giving 12 for a group and 11 otherwise; openPurpose
        // and location are the same on every call.
        val openAppParam = OpenAppParam(
            appId = appId,
            openPurpose = 0,
            runningEnv = if (isGroup) 12 else 11,
            extraParaMap = extraParaMap,
            routingUrl = routingUrl,
            location = 17
        )
        // Without a sink the request is never sent, and the failure is only logged.
        val appSink = internalAppSink
        if (appSink == null) {
            Logger2.e(TAG, "internalAppSink == null")
            return
        }
        // The request carries this WebView wrapper's unite id as its service id, and its result is
        // delivered to appSink.
        ZappCommonWrapper.ZappCommonRequestBuilder.create()
            .setServiceId(safeWebViewWrapper.uniteId)
            .sendRequestForResult(openAppParam, appSink)
    }

    override fun getNewWebClient(): BaseUniteWebClient {
        // Supplies the channel-specific client, so the URL-loading and page-start handling above
        // applies to this page.
        return ChannelAppWebClient(this, mUi)
    }

    override fun interceptSinkJs(request: ZmJsRequest): UniteWebViewWrapper.InterceptResult {
        // Logs each sink JS request at error level with its message, type, WebView id, app id and
        // URL, then leaves the result to the base handling.
        Logger2.e(TAG, "interceptSinkJs,request msg:${request.message},dataType:${request.dataType},webViewId:${request.webViewId},appId:${request.appId},curUrl:${request.url}")
        return super.interceptSinkJs(request)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The base view is built first, and navigation then runs on every onCreateView call,
        // including when the view is created again.
        val onCreateView = super.onCreateView(inflater, container, savedInstanceState)
        executeBusinessForNavigate()
        return onCreateView
    }
}
