/*
 * Drives the search app inside a hybrid web view. The constructor sets up navigation with a search
 * title but hides both the title and the close button. The class supplies the JS client, a web
 * client and an app sink that adds a header. When navigation runs, it reads the open source from
 * the fragment arguments, wraps it as {"currentTab": source} and sends an open-app request through
 * the sink. Page messages pass through interceptSinkJs, which may request call permissions or
 * close the fragment. View creation, page start and page finish feed ZmSearchAppTracker timings.
 */
package us.zoom.searchapp.fragment

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import org.json.JSONObject
import us.zoom.apps.framework.internal.BaseAppPresenter
import us.zoom.apps.framework.internal.ZappCommonWrapper
import us.zoom.apps.framework.internal.sink.AppSink
import us.zoom.business.common.AppConfigHolder
import us.zoom.business.utils.JsClientBuilder
import us.zoom.core.helper.Logger2
import us.zoom.hybrid.safeweb.ZmJsClient
import us.zoom.hybrid.safeweb.data.ZmJsRequest
import us.zoom.libtools.utils.StringUtils
import us.zoom.uicommon.fragment.ZMFragment
import us.zoom.uicommon.utils.ZmPermissionUIUtils
import us.zoom.unite.logic.BaseUi
import us.zoom.unite.logic.HybridUniteLogic
import us.zoom.unite.logic.UiComponent
import us.zoom.unite.logic.UniteBaseLogic
import us.zoom.unite.wrapper.BaseUniteWebClient
import us.zoom.unite.wrapper.UniteWebViewWrapper
import us.zoom.videomeetings.R
import us.zoom.zapp.common.jni.OpenAppParam

class ZmSearchAppLogic(
    fragment: ZmSearchAppFragment
) : BaseAppPresenter<ZmSearchAppFragment>(
    fragment,
    ZmSearchAppNavigationLogic(
        fragment,
        BaseUi.Builder(fragment)
            .setContent(
                BaseUi.Builder.ViewContent().setTitleId(R.string.zm_btn_search)
            ).setVisibility(
                BaseUi.Builder.ViewVisibility().setTitleShown(false)
                    .setCloseShown(false)
            )
    )
) {

    companion object {
        private const val TAG = "ZmSearchAppLogic"
    }

    /**
     * Binds the JS client to this presenter's safe web view wrapper and its attached fragment.
     */
    override fun createJsClient(): ZmJsClient {
        return JsClientBuilder.create()
            .setWebViewWrapper(safeWebViewWrapper)
            .setFragment(mAttachedFragment)
            .getClient()
    }

    override fun getUniteName(): String {
        return "SearchApp"
    }

    override fun getTag(): String {
        return TAG
    }

    /**
     * Builds a new ZmSearchAppWebClient on each call; every client shares mUi.
     */
    override fun getNewWebClient(): BaseUniteWebClient {
        return ZmSearchAppWebClient(this, mUi)
    }


    override fun createAppSink(): AppSink {
        return ZakHeaderSink(this)
    }

    override fun executeBusinessForNavigate() {
        // Runs the base navigation work first and only then sends the open-app request.
        super.executeBusinessForNavigate()
        // Missing arguments or a missing key give an empty string, so the payload becomes
        // {"currentTab":""}.
        val source = mAttachedFragment.arguments?.getString("key_open_src") ?: ""
        // The app id comes from the app info at index 0 for this wrapper's unite id.
        val request = OpenAppParam(
            ZappCommonWrapper.ZappCommonRequestBuilder.create()
                .setServiceId(safeWebViewWrapper.uniteId)
                .getAppInfo(0)
                .appId,
            0,
            0,
            openAppPayloadJson = buildTabParams(source)
        )
        // Copying the property into a local lets the null check smart-cast, which Kotlin does not
        // allow on a property that may change.
        val internalAppSink = internalAppSink
        if (null != internalAppSink) {
            ZappCommonWrapper.ZappCommonRequestBuilder.create()
                .setServiceId(safeWebViewWrapper.uniteId)
                .sendRequestForResult(request, internalAppSink)
        } else {
            Logger2.info(TAG, "internalAppSink == null")
        }
    }

    /**
     * For example, the source "searchApp_docs" gives {"currentTab":"searchApp_docs"}.
     */
    private fun buildTabParams(source: String): String {
        return JSONObject().apply {
            put("currentTab", source)
        }.toString()
    }

    /**
     * A null message skips all parsing. Any JSON error, such as a non-JSON message or a missing
     * "data" or "action" key, is caught and logged. In every case the request still goes to super,
     * so this method never consumes it.
     */
    override fun interceptSinkJs(request: ZmJsRequest): UniteWebViewWrapper.InterceptResult {
        Logger2.info(
            TAG,
            "interceptSinkJs,request msg:${request.message},dataType:${request.dataType},webViewId:${request.webViewId},appId:${request.appId},curUrl:${request.url}"
        )
        try {
            request.message?.let { JSONObject(it) }?.apply {
                if (has("apiName")) {
                    val apiName = getString("apiName")
                    if (StringUtils.isSameString(apiName, "zmPttConnectChannel")) {
                        if (fragment is ZMFragment) {
                            val permissions: Array<String>? =
                                ZmPermissionUIUtils.getMissingCallPermissions((fragment as ZMFragment?)!!)
                            // Call permissions are requested with code 77, and only when at least
                            // one is still missing.
                            if (permissions!!.size != 0) {
                                (fragment as ZMFragment?)!!.zm_requestPermissions(permissions, 77)
                            }
                        }
                    }else if (StringUtils.isSameString(apiName,"zmAppBridgePub")){
                        // Expects {"apiName":"zmAppBridgePub","data":{"data":"<string>"}}, where
                        // the inner value is itself a JSON string that is parsed again. For
                        // example, "{\"action\":\"DLAct_CloseSearchApp\"}" closes the search app.
                        val data = getJSONObject("data").getString("data")
                        if (StringUtils.isSameString(JSONObject(data).getString("action"), "DLAct_CloseSearchApp")){
                            // Closes the attached fragment through a BaseUi.Dismisser built with
                            // true.
                            val ui = BaseUi.Dismisser<ZmSearchAppFragment>(true)
                            ui.dismiss5(mAttachedFragment)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            Logger2.error(TAG, "interceptSinkJs, parse json error")
        }
        return super.interceptSinkJs(request)
    }



    /**
     * Lets the WebView handle every navigation itself and reports page lifecycle points to
     * ZmSearchAppTracker.
     */
    private class ZmSearchAppWebClient(
        logic: HybridUniteLogic<*>,
        ui: UiComponent
    ) : UniteBaseLogic.UniteWebClient(logic, ui) {

        /**
         * Returning false keeps every URL loading inside this WebView.
         */
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            return false
        }

        override fun onPageFinished(view: WebView, url: String) {
            // The order matters: WEB_FINISH is stored as the interval since the previous event,
            // then the total since markStart, then the log. recordTotal must run before
            // logDuration, or "all" would be missing from that log.
            super.onPageFinished(view, url)
            // 记录页面渲染结束时间
            ZmSearchAppTracker.recordEvent(ZmSearchAppTracker.WEB_FINISH)
            ZmSearchAppTracker.recordTotal()
            ZmSearchAppTracker.logDuration()
        }

        override fun onPageStart(view: WebView, url: String, favicon: Bitmap?) {
            // Passes the page start straight to mUi, then stores WEB_START as the time since the
            // previous event, normally VIEW_CREATED.
            mUi.onPageStart(view, url, favicon)
            ZmSearchAppTracker.recordEvent(ZmSearchAppTracker.WEB_START)
        }
        override fun shouldInterceptRequest(
            view: WebView,
            request: WebResourceRequest
        ): WebResourceResponse? {
            return super.shouldInterceptRequest(view, request)
        }
    }

    /**
     * Puts the "zak" header in the map only when the config's digitalSignageZak is non-null;
     * otherwise it returns an empty map.
     */
    private class ZakHeaderSink(logic: BaseAppPresenter<*>) : BaseAppPresenter.DefaultAppSink(logic) {
        override fun getHeaders(): Map<String, String> {
            val headMap = mutableMapOf<String, String>()
            AppConfigHolder.getInstance().getConfig().digitalSignageZak?.let { it ->
                headMap.put("zak", it)
            }
            return headMap
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Records VIEW_CREATED after the base view exists; !! asserts that the returned view is
        // non-null.
        return super.onCreateView(inflater, container, savedInstanceState).also {
            ZmSearchAppTracker.recordEvent(ZmSearchAppTracker.VIEW_CREATED)
        }!!
    }
}
