/*
 * Runs a subscription purchase page in a hybrid WebView hosted by a fragment and links it to
 * native billing. In onCreate it looks up the main and sign services, registers itself for in-app
 * subscription updates, builds the WebView layout and loads the purchase URL with device, locale
 * and time zone headers. Page messages reach interceptSinkJs, are parsed as JSON and routed by
 * functionName to plan selection, tracking or a purchase through the fragment-scoped view model.
 * Native-to-page notifications are built as JSON, wrapped by Native2JsBridge and run through
 * executeJs. billingController is assigned from outside, handed to the view model, and destroyed
 * in onDestroy along with listener removal.
 */
package com.belrozo.videobox.billing.webview

import android.graphics.Bitmap
import android.os.Bundle
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.lifecycle.ViewModelProvider
import com.belrozo.videobox.billing.BillingCallback
import com.belrozo.videobox.billing.BillingHelper
import com.belrozo.videobox.billing.SubscriptionPurchaseViewModel
import com.belrozo.videobox.billing.SubscriptionTracker
import com.belrozo.videobox.billing.google.GoogleBillingManagerController
import com.belrozo.videobox.ptapp.PTAppProtos
import com.belrozo.videobox.util.ActivityStateHelper
import java.util.TimeZone
import org.json.JSONException
import org.json.JSONObject
import us.zoom.business.common.AppConfigHolder
import us.zoom.business.interfaces.InAppSubscriptionListener
import us.zoom.core.helper.Logger2
import us.zoom.bridge.ServiceBridge
import us.zoom.hybrid.protos.ZmHybridProtos
import us.zoom.hybrid.safeweb.ZmJsClient
import us.zoom.hybrid.safeweb.data.JsResponse
import us.zoom.hybrid.safeweb.data.ZmJsRequest
import us.zoom.hybrid.safeweb.jsbridge.Native2JsBridge
import us.zoom.libtools.utils.AppUtils
import us.zoom.libtools.utils.LocaleUtils
import us.zoom.libtools.utils.StringUtils
import us.zoom.libtools.utils.ThrowUtils
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.module.api.IMainService
import us.zoom.module.api.sign.IZmSignService
import us.zoom.unite.logic.BaseUi
import us.zoom.unite.logic.FragmentHybridUniteLogic
import us.zoom.unite.logic.HybridUniteLogic
import us.zoom.unite.logic.UiComponent
import us.zoom.unite.logic.UniteBaseLogic.UniteWebClient
import us.zoom.unite.wrapper.BaseUniteWebClient
import us.zoom.unite.wrapper.UniteWebViewWrapper.InterceptResult
import us.zoom.videomeetings.R

/**
 * The base logic receives a SubscriptionPurchaseWebviewLogic whose UI carries the subscription
 * title; fromLocation is only read when the plan screen is tracked, and
 * purchaseSuccessDialogCallback only on a successful purchase.
 */
class SubscriptionPurchaseLogic(
    fragment: SubscriptionPurchaseWebviewFragment,
    var purchaseSuccessDialogCallback: EventSinkRegistrar,
    var fromLocation: Int,
) : FragmentHybridUniteLogic<SubscriptionPurchaseWebviewFragment>(
    fragment,
    SubscriptionPurchaseWebviewLogic(
        fragment,
        BaseUi.Builder(fragment).setContent(
            BaseUi.Builder.ViewContent().setTitleId(R.string.zm_subscription_title_378649)
        )
    )
), InAppSubscriptionListener {

    /**
     * SOURCE_WEBVIEW tags plan selections and tracking events so they are attributed to the web
     * page.
     */
    companion object {
        private const val TAG = "SubscriptionPurchaseLogic"
        private const val SOURCE_WEBVIEW = "webview"
    }

    /**
     * Never assigned here; whatever value is set, including null, is passed unchanged to purchase
     * and billing-update handling.
     */
    var billingController: GoogleBillingManagerController? = null

    /**
     * Both stay null until onCreate, and every use goes through ?. so a missing service just skips
     * that call.
     */
    private var mainService: IMainService? = null
    private var signService: IZmSignService? = null

    /**
     * Resolved on first use and scoped to the attached fragment, so any code using that fragment's
     * ViewModelStore sees the same plan state.
     */
    private val viewModel: SubscriptionPurchaseViewModel by lazy {
        ViewModelProvider(mAttachedFragment).get(SubscriptionPurchaseViewModel::class.java)
    }

    private class SubscriptionWebClient(logic: HybridUniteLogic<*>, ui: UiComponent) :
        UniteWebClient(logic, ui, false) {
        /**
         * Logs the start, then forwards it to mUi in addition to the base handling.
         */
        override fun onPageStart(view: WebView, url: String, favicon: Bitmap?) {
            super.onPageStart(view, url, favicon)
            Logger2.debug(
                TAG,
                "onPageStarted() called with: view = [$view], url = [$url], favicon = [$favicon]"
            )
            mUi.onPageStart(view, url, favicon)
        }

        override fun shouldOverrideUrlLoading(
            view: WebView,
            request: WebResourceRequest
        ): Boolean {
            // Returning false lets the WebView load each navigation itself, so no URL is diverted
            // elsewhere.
            return false
        }
    }

    override fun executeBusinessForNavigate() {
        // The layout is created first, so navigation has a WebView to load into.
        createAndInitWebViewLayout()
        navigateWithHeaders()
    }

    /**
     * Does nothing when the fragment has no context or no arguments; the arguments are only
     * checked for presence and never read.
     */
    private fun navigateWithHeaders() {
        val arguments = mAttachedFragment.arguments
        if (null != mAttachedFragment.context && null != arguments) {
            val zak = AppConfigHolder.getInstance().config.digitalSignageZak
            val navigateParam = ZmHybridProtos.NavigateParam.newBuilder()
            val navigateUrl = ActivityStateHelper.getWebDomain() + BillingHelper.getPurchasePath()
            navigateParam.apply {
                url = navigateUrl
                val headers = ZmHybridProtos.HttpsHeaders.newBuilder()
                headers.putHeaders("clientVersion", AppUtils.getVersion())
                // A null value is sent as an empty string, so the header is always present.
                headers.putHeaders("zak", if (zak == null) "" else zak)
                headers.putHeaders("deviceOs", "android")
                val deviceType = if (ZmDeviceUtils.isTabletNew()) "tablet" else "phone"
                headers.putHeaders("deviceType", deviceType)
                // The default zone ID, such as "Europe/Paris", is sent as-is.
                val timeZone = TimeZone.getDefault()
                val timeZoneID = timeZone.id
                headers.putHeaders("timezone", timeZoneID)
                val localeTag = LocaleUtils.getLocaleTag()
                headers.putHeaders("globalLang", localeTag)
                // The same locale tag goes out under two header names.
                headers.putHeaders("_zm_lang", localeTag)
                setHeaders(headers.build())
                setHeaders(this.headers)
            }
            uniteViewModel.navigate(navigateParam.build())
        }
    }

    override fun getNewWebClient(): BaseUniteWebClient {
        return SubscriptionWebClient(this, mUi)
    }

    override fun createJsClient(): ZmJsClient {
        return ZmJsClient.Builder().setWebViewWrapper(safeWebViewWrapper).setFragment(mAttachedFragment).build()
    }

    override fun getUniteName(): String {
        return "PurchaseWebview"
    }

    /**
     * Back first walks the WebView history; only with no history or no WebView is the UI
     * dismissed. It always returns true, so every back press counts as consumed.
     */
    fun onBackPressed(): Boolean {
        val webView = safeWebViewWrapper.webView
        if (webView != null && webView.canGoBack()) {
            webView.goBack()
        } else {
            mUi.dismiss()
        }
        return true
    }

    //message handling
    override fun interceptSinkJs(request: ZmJsRequest): InterceptResult {
        Logger2.debug(TAG, "request.getJsonMsg(): " + request.message)
        if (handleJsMessage(request.message)) {
            return InterceptResult(true, null)
        }
        return InterceptResult(false, null)
    }

    /**
     * Returns true only for the four listed functionName values; empty or null input, unknown
     * names, and JSON errors such as a missing functionName all give false.
     */
    private fun handleJsMessage(jsMsg: String?): Boolean {
        if (StringUtils.isEmptyOrNull(jsMsg))
            return false
        try {
            val jsonObject = JSONObject(jsMsg)
            when (jsonObject.getString("functionName")) {
                "event_annualPlanSelected" -> {
                    Logger2.debug(TAG, "event_annualPlanSelected")
                    // true selects the annual plan, and false on the monthly branch selects
                    // monthly.
                    viewModel.selectPlan(true, SOURCE_WEBVIEW)
                    return true
                }

                "event_monthlyPlanSelected" -> {
                    Logger2.debug(TAG, "event_monthlyPlanSelected")
                    viewModel.selectPlan(false, SOURCE_WEBVIEW)
                    return true
                }

                "event_planMessagingScreenDisplayed" -> {
                    val loginApp = signService?.loginApp;
                    loginApp?.notifyPlanScreenDisplayed();
                    // The free-trial flag is true when either plan has trial days, e.g. monthly 0
                    // and annual 7 gives true; uiState must hold a value, because !! throws on
                    // null.
                    SubscriptionTracker.trackPlanScreenDisplayed(
                        this.fromLocation,
                        viewModel.uiState.value!!.monthlyFreeTrialDay > 0 || viewModel.uiState.value!!.annualFreeTrialDay > 0,
                        SOURCE_WEBVIEW
                    );
                    return true
                }

                "purchaseButtonTapped" -> {
                    Logger2.debug(TAG, "purchaseButtonTapped jsonObject:%s", jsonObject.toString())
                    // Every outcome ends with sendPurchaseFinished, so the page hears back on
                    // success, cancel and failure alike; success registers the dialog sinks first,
                    // failure passes the message to the view model first.
                    viewModel.purchase(billingController, object : BillingCallback {
                        override fun onPurchaseCanceled() {
                            sendPurchaseFinished()
                        }

                        override fun onPurchaseSuccess() {
                            purchaseSuccessDialogCallback.registerSinks()
                            sendPurchaseFinished()
                        }

                        override fun onPurchaseFailed(errorMessage: String) {
                            viewModel.handlePurchaseError(errorMessage)
                            sendPurchaseFinished()
                        }
                    })
                    return true
                }
            }
        } catch (e: JSONException) {
            Logger2.error(TAG, "handleJsMsgForSubscriptionPurchase => json error:", e.message)
        }
        return false
    }

    /**
     * Sends the current prices and trial days as a planInfoUpdated notification with an empty
     * jsCallId and returnCode 0; currency is fixed to "USD" whatever the prices hold, and uiState
     * must be non-null.
     */
    fun sendPlanInfoUpdate() {
        val builder = JsResponse.Builder()
        try {
            val json = JSONObject()
            json.put("jsCallId", "")
            json.put("returnCode", 0)
            val result = JSONObject()
            val params = JSONObject()
            params.put("annualPrice", viewModel.uiState.value!!.annualPrice)
            params.put("monthlyPrice", viewModel.uiState.value!!.monthlyPrice)
            params.put("annualFreeTrialDay", viewModel.uiState.value!!.annualFreeTrialDay)
            params.put("monthlyFreeTrialDay", viewModel.uiState.value!!.monthlyFreeTrialDay)
            params.put("currency", "USD")
            result.put("notification", "planInfoUpdated")
            result.put("params", params)
            json.put("result", result)
            val message = json.toString()
            builder.setData(Native2JsBridge.buildNativeToJsCall(message))
            val response = builder.build()
            dispatchResponse(response)
        } catch (e: JSONException) {
            // JSON build errors are handed to ThrowUtils rather than sent to the page.
            ThrowUtils.throwIllegalThreadState(e.toString())
        }
    }

    fun sendFreeTrialStatusUpdate() {
        val builder = JsResponse.Builder()
        try {
            val json = JSONObject()
            json.put("jsCallId", "")
            json.put("returnCode", 0)
            val result = JSONObject()
            val params = JSONObject()
            // canFreeTrial uses the same either-plan rule as the tracking call: annual 0 and
            // monthly 3 gives true, both 0 gives false.
            params.put("canFreeTrial", viewModel.uiState.value!!.annualFreeTrialDay > 0 || viewModel.uiState.value!!.monthlyFreeTrialDay > 0)
            result.put("notification", "freeTrialStatusUpdated")
            result.put("params", params)
            json.put("result", result)
            val message = json.toString()
            builder.setData(Native2JsBridge.buildNativeToJsCall(message))
            val response = builder.build()
            dispatchResponse(response)
        } catch (e: JSONException) {
            ThrowUtils.throwIllegalThreadState(e.toString())
        }
    }

    /**
     * Carries only the notification name, with no params object.
     */
    fun sendProNotEligible() {
        val builder = JsResponse.Builder()
        try {
            val json = JSONObject()
            json.put("jsCallId", "")
            json.put("returnCode", 0)
            val result = JSONObject()
            result.put("notification", "proNotEligible")
            json.put("result", result)
            val message = json.toString()
            builder.setData(Native2JsBridge.buildNativeToJsCall(message))
            val response = builder.build()
            dispatchResponse(response)
        } catch (e: JSONException) {
            ThrowUtils.throwIllegalThreadState(e.toString())
        }
    }

    /**
     * Unlike the other notifications, no returnCode is written; only the empty jsCallId and the
     * notification name.
     */
    fun sendPurchaseFinished() {
        val builder = JsResponse.Builder()
        try {
            val json = JSONObject()
            json.put("jsCallId", "")
            val result = JSONObject()
            result.put("notification", "purchaseFinished")
            json.put("result", result)
            val message = json.toString()
            builder.setData(Native2JsBridge.buildNativeToJsCall(message))
            val response = builder.build()
            dispatchResponse(response)
        } catch (e: JSONException) {
            ThrowUtils.throwIllegalThreadState(e.toString())
        }
    }

    /**
     * Shared exit for all notifications; an empty or null script is dropped instead of being run.
     */
    private fun dispatchResponse(response: JsResponse) {
        val jsonMsg = response.script
        if (!StringUtils.isEmptyOrNull(jsonMsg)) {
            uniteViewModel.executeJs(jsonMsg!!)
        }
    }

    /**
     * The services are fetched and the listener registered before navigation starts, so billing
     * updates arriving while the page loads are not missed.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mainService = ServiceBridge.getInstance().getService(IMainService::class.java)
        signService = ServiceBridge.getInstance().getService(IZmSignService::class.java)
        mainService?.addInAppSubscriptionListener(this)

        executeBusinessForNavigate()
    }

    /**
     * Destroys the billing controller and unregisters the listener added in onCreate, so no
     * updates reach this logic after teardown.
     */
    override fun onDestroy() {
        super.onDestroy()
        billingController?.destroy()
        mainService?.removeInAppSubscriptionListener(this)
    }

    override fun onInAppSubscriptionUpdate(appBilling: PTAppProtos.InAppBilling) {
        Logger2.info(TAG, "appBilling:$appBilling")
        // Updates are ignored while the fragment has no context, since the view model needs one.
        val context = getFragment().context
        context?.let {
            viewModel.handleInAppBillingUpdate(context, billingController, appBilling)
        }
    }

    /**
     * Push notifications are accepted but have no effect on this page.
     */
    override fun onInAppBillingPushNotification(appBillingPush: PTAppProtos.InAppBillingPush) {
    }
}
