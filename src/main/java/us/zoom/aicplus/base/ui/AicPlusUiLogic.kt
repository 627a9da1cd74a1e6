/*
 * Drives a reusable hybrid web page fragment. It wires the UI's navigate and close callbacks to
 * executeBusinessForNavigate and closePage, and it reloads the web view whenever the locale
 * LiveData emits. It also pushes native events into the page as JavaScript. Foreground changes
 * from onResume/onPause, and keyboard changes from onInsetsChanged or applyKeyboardHeight, are
 * wrapped in the same AicPlusUINotify JSON envelope. Native2JsBridge turns that envelope into a
 * script, which runs through the unite view model. The locale observer is added in onCreateView
 * and removed in onDestroyView, so those two steps must stay paired.
 */
package us.zoom.aicplus.base.ui

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import org.json.JSONException
import org.json.JSONObject
import us.zoom.apps.framework.internal.BaseAppPresenter
import us.zoom.core.helper.Logger2
import us.zoom.hybrid.safeweb.ZmJsClient
import us.zoom.hybrid.safeweb.data.JsResponse
import us.zoom.hybrid.safeweb.jsbridge.Native2JsBridge
import us.zoom.libtools.utils.KeyboardUtils
import us.zoom.libtools.utils.ThrowUtils
import us.zoom.libtools.utils.WindowInsetsUtils
import us.zoom.unite.logic.BaseUi
import us.zoom.unite.logic.HybridUniteLogic
import us.zoom.unite.logic.UiComponent
import us.zoom.unite.logic.UniteBaseLogic
import us.zoom.unite.reuse.LocaleChangeViewModel
import us.zoom.unite.reuse.ReuseUniteSafeWebViewManager
import us.zoom.unite.reuse.ReuseUniteSafeWebViewWrapper
import us.zoom.unite.wrapper.BaseUniteWebClient
import us.zoom.videomeetings.R
import us.zoom.zapp.protos.ZappProtos

/**
 * Subclasses must implement closePage and may override getKeyboardInset. The constructors pass the
 * fragment, an optional UiComponent and an optional reuse flag straight to BaseAppPresenter.
 */
abstract class AicPlusUiLogic<A : Fragment> :
    BaseAppPresenter<A>,
    WindowInsetsUtils.WindowInsetsListener.InsetsCallback {

    constructor(fragment: A) : super(fragment)

    abstract fun closePage()

    /**
     * notifyKeyboardChange subtracts this value from the raw IME height. Returning 0 skips that
     * subtraction.
     */
    open fun getKeyboardInset(): Int {
        return 0
    }

    private val TAG = "AicPlusLogic"

    constructor(
        fragment: A,
        ui: UiComponent,
    ) : super(fragment, ui)

    /**
     * Does nothing if mUi is null or is not a BaseUi.
     */
    fun setupNavigationCallbacks() {
        (mUi as? BaseUi<*>)?.setNavigationCallback(object : BaseUi.NavigationCallback {
            override fun onNavigate() {
                executeBusinessForNavigate()
            }

            override fun close() {
                closePage()
            }
        })
    }

    constructor(
        fragment: A,
        ui: UiComponent,
        reuse: Boolean,
    ) : super(fragment, ui, reuse)

    override fun getModuleType(): Int {
        return 39
    }

    /**
     * Passes zero for the nav bar and for left, top and width, so only getKeyboardInset can reduce
     * the reported height.
     */
    protected fun applyKeyboardHeight(keyboardHeight: Int) {
        notifyKeyboardChange(keyboardHeight, 0, 0, 0, 0)
    }

    override fun executeBusinessForOfflineLocalNavigate(param: UniteBaseLogic.OfflineLoadResult) {
        Logger2.e(TAG, "offline url = ${param.getOfflineApp().getPath()}")
        // If a cached web view exists for this unite name, its cache and history are cleared
        // before the offline path loads. This stops the reused view from keeping the previous
        // page's content or back stack.
        val cached = ReuseUniteSafeWebViewManager.getInstance().getCached(getUniteName())
        if (cached != null) {
            getSafeWebView()?.apply {
                clearCache(true)
                clearHistory()
            }
        }
        super.executeBusinessForOfflineLocalNavigate(param)
    }

    override fun getNewWebClient(): BaseUniteWebClient {
        return AicPlusWebClient(this, mUi)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (safeWebViewWrapper as? ReuseUniteSafeWebViewWrapper)?.setReusable(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val rootView = super.onCreateView(inflater, container, savedInstanceState)
        rootView.setBackgroundResource(R.color.zm_white)
        // The page starts navigating as soon as the view exists, not on a later lifecycle step.
        executeBusinessForNavigate()
        // observeForever is not tied to a lifecycle, so the removeObserver call in onDestroyView
        // is required. Without it, the observer would keep this logic alive and reload a destroyed
        // view.
        ViewModelProvider(mAttachedFragment).get(LocaleChangeViewModel::class.java)
            .getLocaleChanged()
            .observeForever(reloadObserver)
        return rootView
    }

    /**
     * Adds only a warning log on top of the base client's error handling.
     */
    open class AicPlusWebClient(logic: HybridUniteLogic<*>, ui: UiComponent) :
        UniteBaseLogic.UniteWebClient(logic, ui, true) {
        private val TAG = "AicPlusNewWebClient"

        override fun onReceivedError(
            view: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError?,
        ) {
            super.onReceivedError(view, request, error)
            // Code -5 is logged under the proxy-connection-failed label. No other action is taken.
            if (error != null && error.errorCode == -5) {
                Logger2.warn(TAG, "ERR_PROXY_CONNECTION_FAILED and code: " + error.errorCode)

            }
        }
    }

    /**
     * Any emitted value, true or false, triggers a reload.
     */
    private val reloadObserver = object : Observer<Boolean> {
        override fun onChanged(value: Boolean) {
            getSafeWebView()?.reload()
        }

    }

    override fun onDestroyView() {
        // Hides the keyboard and clears the insets helper callback before the base class tears
        // down the view.
        KeyboardUtils.hideSoftInput(mAttachedFragment.getActivity())
        mUiHelper?.clearCallback()
        ViewModelProvider(mAttachedFragment).get(LocaleChangeViewModel::class.java)
            .getLocaleChanged().removeObserver(reloadObserver)
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // The page is told it went to the background only after the base onPause has run.
        notifyForegroundState(false)
    }

    override fun onResume() {
        super.onResume()
        notifyForegroundState(true)
    }

    /**
     * Forwards to BaseUi together with the current web view. Either height may be null.
     */
    fun handleConfigChange(newConfig: Configuration, dragHeight: Int?, drawerHeight: Int?) {
        (mUi as? BaseUi<*>)?.onConfigurationChanged(getSafeWebView(), newConfig, dragHeight, drawerHeight)
    }

    override fun logOpenAppResult(result: ZappProtos.OpenAppResult) {
        super.logOpenAppResult(result)
        (mUi as? BaseUi<*>)?.showOpenAppResult(result, object : BaseUi.NavigationCallback {
            override fun onNavigate() {
                executeBusinessForNavigate()
            }

            override fun close() {
                closePage()
            }
        })
    }

    /**
     * Builds root.data = {name, type, data: {eventData, eventName, sevice}}. A JSONException is
     * rethrown through ThrowUtils, and the script runs only if the built response yields one.
     */
    fun notifyForegroundState(foreground: Boolean) {
        var foreback = "ZoomUINotif_OnPageEnterForeground"

        if (foreground == false) {
            foreback = "ZoomUINotif_OnPageEnterBackground"
        }
        val jsResponseBuilder: JsResponse.Builder = JsResponse.Builder()

        val mRootObject = JSONObject()
        val mEventObject = JSONObject()
        val mDataObject = JSONObject()
        val mResultObject = JSONObject()
        try {
            mEventObject.put("name", "AicPlusUINotify")
            mEventObject.put("type", "event")
            mResultObject.put("jsCallId", "")
            mResultObject.put("returnCode", 0)

            val mNotificationObject = JSONObject()
            mNotificationObject.put("notification", foreback)
            mResultObject.put("result", mNotificationObject)
            // eventData is stored as a JSON string rather than a nested object, so the page has to
            // parse it a second time.
            mDataObject.put("eventData", mResultObject.toString())
            mDataObject.put("eventName", foreback)
            mDataObject.put("sevice", "chat")
            mEventObject.put("data", mDataObject)
            mRootObject.put("data", mEventObject)

            val jsString = mRootObject.toString()
            jsResponseBuilder.setData(Native2JsBridge.buildNativeToJsCall(jsString))

        } catch (e: JSONException) {
            ThrowUtils.wrapAndThrow(e)
        }
        val jsResponse = jsResponseBuilder.build().getScript()
        if (jsResponse != null) {
            getUniteViewModel().executeJs(jsResponse)
        }
    }

    /**
     * Set by subclasses and released through clearCallback in onDestroyView.
     */
    private var mUiHelper: WindowInsetsUtils.WindowInsetsListener? = null
    protected fun setUiHelper(uiHelper: WindowInsetsUtils.WindowInsetsListener?) {
        mUiHelper = uiHelper
    }

    protected fun getUiHelper(): WindowInsetsUtils.WindowInsetsListener? {
        return mUiHelper
    }

    override fun onInsetsChanged(insets: WindowInsetsCompat) {
        val ime = WindowInsetsUtils.ImeInsets.getImeHeight(insets)
        var nav = WindowInsetsUtils.NavigationBarInsets.getNavigationBarHeight(insets)

        // The left, top and right edges come from the IME insets. The right value is later sent
        // under the "width" key.
        val leftIme = insets.getInsets(WindowInsetsCompat.Type.ime()).left
        val topIme = insets.getInsets(WindowInsetsCompat.Type.ime()).top
        val rightIme = insets.getInsets(WindowInsetsCompat.Type.ime()).right
        notifyKeyboardChange(ime, nav, rightIme, leftIme, topIme)
    }

    private fun notifyKeyboardChange(
        ime: Int,
        nav: Int,
        rightIme: Int,
        leftIme: Int,
        topIme: Int
    ) {
        // Skips the update when the fragment is not attached, for example when insets arrive after
        // a detach.
        if (getFragment().isAdded == false) return
        val jsResponseBuilder: JsResponse.Builder = JsResponse.Builder()
        val mRootObject = JSONObject()
        val mEventObject = JSONObject()
        val mDataObject = JSONObject()
        val mResultObject = JSONObject()
        try {
            mEventObject.put("name", "AicPlusUINotify")
            mEventObject.put("type", "event")
            mResultObject.put("jsCallId", "")
            mResultObject.put("returnCode", 0)
            val mNotificationObject = JSONObject()
            mNotificationObject.put("notification", "AicPlusUINotify_OnKeyboardChange")
            val tp = JSONObject()
            var i = getKeyboardInset()
            var imeReal = ime
            // The inset is subtracted first, then the nav bar height. With ime 900, inset 100 and
            // nav 48: 900 becomes 800, then 752, and the type is "show". An ime of 40 with nav 48
            // stays 40 and still reports "show".
            if (ime > i && i != 0) {
                imeReal = imeReal - i
            }
            if (imeReal > nav) {
                imeReal = imeReal - nav
            }
            tp.put("height", imeReal)
            tp.put("left", leftIme)
            tp.put("top", topIme)
            tp.put("width", rightIme)
            val type: String =
                if (imeReal == 0) "hide" else "show"
            mNotificationObject.put("type", type)
            mNotificationObject.put("position", tp)
            mResultObject.put("result", mNotificationObject)
            mDataObject.put("eventData", mResultObject.toString())
            mDataObject.put("eventName", "AicPlusUINotify_OnKeyboardChange")
            mDataObject.put("sevice", "chat")
            mEventObject.put("data", mDataObject)
            mRootObject.put("data", mEventObject)
            val jsString = mRootObject.toString()
            jsResponseBuilder.setData(Native2JsBridge.buildNativeToJsCall(jsString))
        } catch (e: JSONException) {
            ThrowUtils.wrapAndThrow(e)
        }
        val jsResponse = jsResponseBuilder.build().getScript()
        if (jsResponse != null) {
            getUniteViewModel().executeJs(jsResponse)
        }
    }

    /**
     * The JS client is bound to the same web view wrapper and fragment this logic uses.
     */
    override fun createJsClient(): ZmJsClient {
        return ZmJsClient.Builder().setWebViewWrapper(safeWebViewWrapper).setFragment(mAttachedFragment).build()
    }
}
