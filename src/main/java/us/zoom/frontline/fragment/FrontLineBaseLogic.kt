/*
 * Drives a hybrid web page for a front-line app inside a fragment. On view creation it looks up
 * the app by its index, sends an open-app request whose result goes to a sink that adds request
 * headers, and starts listening to window insets. Native events reach the page as JavaScript built
 * by Native2JsBridge and run through uniteViewModel: foreground and background changes, keyboard
 * height changes and caller-supplied JSON. The shared jsonParam is set by setJsonParam or
 * triggerJsEvent, read when headers are built, and cleared in onDestroyView.
 */
package us.zoom.frontline.fragment

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView

import androidx.core.view.WindowInsetsCompat

import com.google.crypto.tink.subtle.Base64

import java.util.LinkedHashMap

import kotlin.math.abs
import kotlin.text.Charsets

import org.json.JSONException
import org.json.JSONObject

import us.zoom.apps.framework.internal.BaseAppPresenter
import us.zoom.apps.framework.internal.ZappCommonWrapper
import us.zoom.apps.framework.internal.sink.AppSink
import us.zoom.bridge.ServiceBridge
import us.zoom.business.common.AppConfigHolder
import us.zoom.business.utils.JsClientBuilder
import us.zoom.core.helper.Logger2
import us.zoom.hybrid.safeweb.ZmJsClient
import us.zoom.hybrid.safeweb.data.JsResponse
import us.zoom.hybrid.safeweb.data.ZmJsRequest
import us.zoom.hybrid.safeweb.jsbridge.Native2JsBridge
import us.zoom.libtools.utils.StringUtils
import us.zoom.libtools.utils.ThrowUtils
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.libtools.utils.WindowInsetsUtils.WindowInsetsListener
import us.zoom.libtools.utils.WindowInsetsUtils.ImeInsets.getImeHeight
import us.zoom.libtools.utils.WindowInsetsUtils.NavigationBarInsets.getNavigationBarHeight
import us.zoom.module.api.IMainService
import us.zoom.unite.logic.BaseUi
import us.zoom.unite.logic.HybridUniteLogic
import us.zoom.unite.logic.UiComponent
import us.zoom.unite.logic.UniteBaseLogic
import us.zoom.unite.wrapper.BaseUniteWebClient
import us.zoom.unite.wrapper.UniteWebViewWrapper
import us.zoom.zapp.common.jni.OpenAppParam
import us.zoom.zapp.protos.ZappProtos

/**
 * Subclasses supply only getAppIndex; the UI is built with the title resource id but with the
 * title and close button hidden.
 */
abstract class FrontLineBaseLogic(fragment: ZmFrontLineBaseFragment, title: Int) :
    BaseAppPresenter<ZmFrontLineBaseFragment>(
        fragment,
        FrontLineLogic(
            fragment,
            BaseUi.Builder(fragment)
                .setContent(
                    BaseUi.Builder.ViewContent().setTitleId(title)
                )
                .setVisibility(
                    BaseUi.Builder.ViewVisibility()
                        .setTitleShown(false)
                        .setCloseShown(false)
                )
        )
    ), WindowInsetsListener.InsetsCallback {

    companion object {
        /**
         * Held in the companion, so one value is shared by every instance, and onDestroyView of
         * any instance sets it to null; the header sink reads it without a reference to a
         * presenter.
         */
        var jsonParam: String? = null
            @kotlin.jvm.JvmStatic get
            private set
    }
    private var mWindowInsetsHelper: WindowInsetsListener? = null

    /**
     * Defaults to false and is read from fragment arguments only after executeBusinessForNavigate
     * has attached the insets listener; while false, the keyboard height sent to the page excludes
     * the tab layout height.
     */
    private var isFromSettings: Boolean = false

    override fun createAppSink(): AppSink {
        return ExtraHeadersSink(this)
    }

    /**
     * Stores the value for later request headers without notifying the page, unlike
     * triggerJsEvent.
     */
    fun setJsonParam(inJsonParam: String) {
        jsonParam = inJsonParam
    }
    fun triggerJsEvent(inJsonParam: String) {
        Logger2.debug(tag, "triggerJSEvent, jsonParam:" + inJsonParam)
        jsonParam = inJsonParam
        // The same string is both kept for headers and wrapped into a native-to-JS call that runs
        // in the page at once.
        val jsCall = Native2JsBridge.buildNativeToJsCall(inJsonParam)
        uniteViewModel.executeJs(jsCall)
    }

    override fun createJsClient(): ZmJsClient {
        return JsClientBuilder.create()
            .setWebViewWrapper(safeWebViewWrapper)
            .setFragment(mAttachedFragment)
            .getClient()
    }

    override fun executeBusinessForNavigate() {
        super.executeBusinessForNavigate()
        // The app is found by the subclass's getAppIndex, scoped to this web view's unite id.
        val response: ZappProtos.ZoomLabAppInfo =
            ZappCommonWrapper.ZappCommonRequestBuilder.create().setServiceId(safeWebViewWrapper.getUniteId())
                .getAppInfo(getAppIndex())
        Logger2.e(tag, "executeBusinessForNavigate,url:" + response.getHomeUrl() + ",appId:" + response.getAppId())
        val appId: String = response.getAppId()
        val openAppParam = OpenAppParam(appId, 0, 0)



        val sink = internalAppSink
        // Without a sink nothing can receive the open-app result, so the method returns early and
        // the insets listener is not attached either.
        if (sink == null) {
            Logger2.e(tag, "internalAppSink == null")
            return
        }
        ZappCommonWrapper.ZappCommonRequestBuilder.create().setServiceId(safeWebViewWrapper.getUniteId())
            .sendRequestForResult(openAppParam, sink)
        attachInsetsListener()
    }

    fun attachInsetsListener() {
        // Created once and reused, so later calls only attach it again; nothing is attached when
        // the fragment has no activity or window yet.
        if (mWindowInsetsHelper == null) {
            mWindowInsetsHelper = WindowInsetsListener(this)
        }
        val window = mAttachedFragment.getActivity()?.getWindow()
        if (window != null) {
            mWindowInsetsHelper!!.attachToView(window.getDecorView())
        }
    }

    abstract fun getAppIndex(): Int

    override fun getNewWebClient(): BaseUniteWebClient {
        return FrontLineWebClient(this, mUi)
    }

    override fun interceptSinkJs(request: ZmJsRequest): UniteWebViewWrapper.InterceptResult? {
        Logger2.e(
            tag,
            (((("interceptSinkJs,request msg:" + request.getMessage()) + ",dataType:" + request.getDataType()) + ",webViewId:" + request.getWebViewId())
                    + ",appId:" + request.getAppId()) + ",curUrl:" + request.getUrl()
        )
        val intercept = super.interceptSinkJs(request)
        return intercept
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, bundle: Bundle?): View? {
        // super runs first so the view and web view wrapper exist before navigation uses them.
        val result = super.onCreateView(inflater, parent, bundle)
        executeBusinessForNavigate()
        readSettingsFlag()
        return result
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the shared value keeps later requests from carrying this view's FLWParams, and
        // dropping the callback stops keyboard events for a destroyed view.
        jsonParam = null
        if (mWindowInsetsHelper != null) {
            mWindowInsetsHelper!!.clearCallback()
        }
    }

    override fun onPause() {
        super.onPause()
        sendForegroundState(false)
    }

    override fun onResume() {
        super.onResume()
        sendForegroundState(true)
    }

    /**
     * Builds a nested payload: an outer data object wraps one with name FrontLineUINotify and type
     * event, whose data holds eventName, the service key and eventData, the last being resultJson
     * serialized to a string rather than nested. The call string is then wrapped by
     * buildNativeToJsCall and by JsResponse before it runs.
     */
    private fun sendForegroundState(isForeground: Boolean) {
        val jsonRespBuilder = JsResponse.Builder()

        val commonJson = JSONObject()
        val dataJson = JSONObject()
        val eventDataJson = JSONObject()
        val resultJson = JSONObject()
        val eventName: String = if (isForeground) {
            "ZoomUINotif_OnPageEnterForeground"
        } else {
            "ZoomUINotif_OnPageEnterBackground"
        }

        try {
            commonJson.put("name", "FrontLineUINotify")
            commonJson.put("type", "event")

            resultJson.put("jsCallId", "")
            resultJson.put("returnCode", 0)

            val result = JSONObject()
            result.put("notification", eventName)

            resultJson.put("result", result)

            eventDataJson.put("eventData", resultJson.toString())
            eventDataJson.put("eventName", eventName)
            eventDataJson.put("sevice", "chat")

            commonJson.put("data", eventDataJson)
            dataJson.put("data", commonJson)

            val jsCall: String = dataJson.toString()
            jsonRespBuilder.setData(Native2JsBridge.buildNativeToJsCall(jsCall))
        } catch (e: JSONException) {
            // A JSON failure is rethrown, so no script runs.
            ThrowUtils.wrapAndThrow(e)
        }

        // A null script means nothing was built, and no JS is run.
        val json: String? = jsonRespBuilder.build().getScript()
        if (json != null) {
            uniteViewModel.executeJs(json)
        }
    }

    private fun readSettingsFlag() {
        val arguments = mAttachedFragment.arguments
        if (arguments != null) {
            isFromSettings = arguments.getBoolean("isFromSettings", false)
        }
    }

    /**
     * The header map keeps insertion order: optional aid headers, then zak and clientType, then
     * FLWParams; with no config value and no jsonParam it is empty.
     */
    private class ExtraHeadersSink(logic: BaseAppPresenter<*>) : BaseAppPresenter.DefaultAppSink(logic) {
        override fun getHeaders(): Map<String, String> {
            val map = LinkedHashMap<String, String>()
            val digitalSignageZak = AppConfigHolder.getInstance().getConfig().digitalSignageZak
            if (digitalSignageZak != null) {
                val segments = digitalSignageZak.split(".")
                // At least three segments are needed before the payload segment is read; with
                // fewer, the aid headers are skipped but zak is still added.
                if (segments.size > 2) {
                    // The second dot-separated segment is a Base64 JSON payload carrying "aid"
                    val keys = String(Base64.decode(digitalSignageZak.split(".")[1], 0)
                        , Charsets.UTF_8)

                    // getString throws when "aid" is absent; the aid headers are then skipped.
                    val key = try {
                        JSONObject(keys).getString("aid")
                    } catch (e: JSONException) {
                        null
                    }
                    if (key != null) {
                        // Gives a bucket from 0 to 999; for example a hashCode of -12345 leaves
                        // -345 after the remainder, and abs makes it 345.
                        val haid = abs(key.hashCode() % 1000).toString()
                        map["x-zm-aid"] = key
                        map["x-zm-haid"] = haid
                    }
                }

                map["zak"] = digitalSignageZak
                map["clientType"] =
                    if (ZmDeviceUtils.isTabletNew()) "oomClientPad" else "oomClient"
            }

            // Copied to a local so the null check and the use see the same value of the mutable
            // shared field.
            val jsonParams = jsonParam
            if (jsonParams != null) {
                map["FLWParams"] = jsonParams
            }

            // Only the key names are logged, not the header values.
            Logger2.debug(
                "FrontLine",
                "getExtraRequestHeaderMap() called, map:${map.keys}"
            )

            return map
        }
    }

    private class FrontLineWebClient(
        logic: HybridUniteLogic<*>,
        ui: UiComponent
    ) : UniteBaseLogic.UniteWebClient(
        logic, ui
    ) {
        /**
         * Returning false lets the WebView load every navigation itself instead of the host
         * handling it.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            return false
        }
        /**
         * Forwards to the UI without calling the superclass.
         */
        override fun onPageStart(view: WebView, url: String, favicon: Bitmap?) {
            mUi.onPageStart(view, url, favicon)
        }

    }

    /**
     * Reports keyboard state to the page on every inset change, as a notification with a show or
     * hide type and a position.
     */
    override fun onInsetsChanged(insets: WindowInsetsCompat) {
        val jsonRespBuilder = JsResponse.Builder()
        val jsonObject = JSONObject()
        try {
            jsonObject.put("jsCallId", "")
            val mainServiceImpl =
                ServiceBridge.getInstance().getService(IMainService::class.java)
            val result = JSONObject()
            result.put("notification", "ZmFLWUINotify_OnKeyboardChange")
            var height = getImeHeight(insets)
            val position = JSONObject()
            // Example: an IME height of 900 with a 150 tab layout gives 750, floored at 0; this
            // step is skipped when opened from settings or when the main service is missing.
            if (!isFromSettings && mainServiceImpl != null) {
                height -= mainServiceImpl.sinkGetTabLayoutHeightInIMView().toInt()
                if (height < 0) {
                    height = 0
                }
            }
            //Keyboard insets remove bottom navigation height
            val navigationBarHeight = getNavigationBarHeight(insets)
            // A 120 navigation bar then leaves 630; a height at or below the bar height is sent
            // unchanged, so 0 stays 0.
            if (height > navigationBarHeight) {
                height -= navigationBarHeight
            }
            position.put("height", height)
            position.put("left", insets.getInsets(WindowInsetsCompat.Type.ime()).left)
            position.put("top", insets.getInsets(WindowInsetsCompat.Type.ime()).top)
            position.put("width", insets.getInsets(WindowInsetsCompat.Type.ime()).right)
            // The type is hide only when the final height is exactly 0.
            result.put("type", if (height == 0) "hide" else "show")
            result.put("position", position)
            jsonObject.put("result", result)
            jsonObject.put("returnCode", 0)
            jsonRespBuilder.setData(
                Native2JsBridge.buildNativeToJsCall(jsonObject.toString())
            )
        } catch (e: JSONException) {
            ThrowUtils.wrapAndThrow(e)
        }
        val response = jsonRespBuilder.build().getScript()
        // An empty or null script is skipped.
        if (!StringUtils.isEmptyOrNull(response)) {
            uniteViewModel.executeJs(response!!)
        }
    }
}
