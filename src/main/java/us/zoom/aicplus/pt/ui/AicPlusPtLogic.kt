/*
 * Supplies the behaviour behind the bottom sheet: it names the reused web view unite, installs a
 * web client that records telemetry on page start and finish, and turns a page close into the
 * fragment's dismiss. On navigation it opens the app through a request builder when no usable
 * cached page exists. Otherwise it reuses the cached web view and runs two WebViewDetector checks
 * on it, and if the document is blank or JavaScript does not respond, it evicts the cache and
 * navigates again. attachToDialog connects window insets to this logic, through the decor view on
 * Android R and later and through the dialog's insets listener before that.
 */
package us.zoom.aicplus.pt.ui

import android.graphics.Bitmap
import android.webkit.WebView
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import us.zoom.aicplus.base.AicPlusDeviceCheck
import us.zoom.aicplus.base.AicPlusTelemetry
import us.zoom.aicplus.base.WebViewDetector
import us.zoom.aicplus.base.ui.AicPlusUiLogic
import us.zoom.aicplus.pt.mgr.AicPtManager
import us.zoom.apps.framework.internal.ZappCommonWrapper
import us.zoom.core.helper.Logger2
import us.zoom.hybrid.safeweb.core.ZmSafeWebView
import us.zoom.libtools.utils.StringUtils
import us.zoom.libtools.utils.WindowInsetsUtils
import us.zoom.libtools.utils.ZmOsUtils
import us.zoom.prism.bottomsheet.ZMPrismBottomSheetDialog
import us.zoom.unite.logic.HybridUniteLogic
import us.zoom.unite.logic.UiComponent
import us.zoom.unite.reuse.ReuseUniteSafeWebViewManager
import us.zoom.unite.wrapper.BaseUniteWebClient
import us.zoom.zapp.common.jni.OpenAppParam

open class AicPlusPtLogic<F : Fragment> : AicPlusUiLogic<F> {

    companion object {
        private const val LOG_TAG = "AicPlusPtLogic"
    }

    constructor(f: F, ui: UiComponent, reuse: Boolean) : super(f, ui, reuse)

    /**
     * The builder of the last navigate request; nothing here reads it.
     */
    private var zappRequestBuilder: ZappCommonWrapper.ZappCommonRequestBuilder? = null

    override fun getTag(): String {
        return "Pt_AicPlus"
    }

    override fun getUniteName(): String {
        return AicPtManager.getInstance().getPtAicUniteName()
    }

    override fun getNewWebClient(): BaseUniteWebClient {
        return AicPlusPtWebClient(this, mUi)
    }

    override fun insertWebViewLayout(safeWebView: ZmSafeWebView) {
        super.insertWebViewLayout(safeWebView)
        safeWebView.setRetryMeasureWithExactly(true)
    }

    /**
     * If the attached fragment is not an AicPlusPtFragment, the safe cast yields null and nothing
     * is dismissed.
     */
    override fun closePage() {
        (mAttachedFragment as? AicPlusPtFragment)?.dismiss()
    }

    override fun executeBusinessForNavigate() {
        super.executeBusinessForNavigate()
        // Without an internal app sink, nothing past the base navigation is done.
        getInternalAppSink()?.let { appSink ->
            val oldRequestBuilder = ZappCommonWrapper.ZappCommonRequestBuilder.create()
                .setServiceId(safeWebViewWrapper.getUniteId())
            zappRequestBuilder = oldRequestBuilder
            (oldRequestBuilder)?.let { requestBuilder ->
                val webView = safeWebView
                val url = webView?.url
                val cached = ReuseUniteSafeWebViewManager.getInstance().getCached(uniteName)
                // A fresh open is needed when no web view is cached for this unite name, or when
                // the current URL is null, empty or about:blank.
                if (cached == null || StringUtils.isEmptyOrNull(url) || url == "about:blank") {
                    val appId = requestBuilder.getAppInfo(18).appId
                    // With no app id, no open request is sent and only the navigation callbacks
                    // are set up.
                    if (StringUtils.isEmptyOrNull(appId)) {
                        setupNavigationCallbacks()
                    } else {
                        requestBuilder.sendRequestForResult(
                            OpenAppParam(appId!!, 0, 38),
                            appSink
                        )
                    }
                } else {
                    // On the cached-page path, the sink receives a callback instead of a new open
                    // request, and then the existing web view is validated.
                    requestBuilder.sendCallback(appSink)
                    val safeWebView = getSafeWebView()
                    if (safeWebView != null) {
                        // The cached page is reloaded only when AicPlusDeviceCheck reports a
                        // target device, while the flicker and the checks run on every device.
                        if (AicPlusDeviceCheck.isTargetDevice()) {
                            safeWebView.reload()
                        }
                        WebViewDetector.flickerBody(safeWebView)
                        // Both checks must report back before deciding whether to reload the page
                        WebViewDetector.runChecks(
                            safeWebView,
                            object : WebViewDetector.Callback2 {
                                // Both flags start at values that mean "fine", so nothing is
                                // decided until each check has overwritten its own flag.
                                private var pendingCount = 2
                                private var javaScriptAvailable = true
                                private var documentBlank = false

                                override fun onWhiteScreen(blank: Boolean) {
                                    Logger2.e(LOG_TAG, "checkDocumentChildren => blank: $blank")
                                    pendingCount--
                                    documentBlank = blank
                                    checkAllChecksDone()
                                }

                                override fun onScriptResult(availible: Boolean) {
                                    Logger2.e(LOG_TAG, "checkJavaScriptAvailible => availible: $availible")
                                    pendingCount--
                                    javaScriptAvailable = availible
                                    checkAllChecksDone()
                                }

                                // The callbacks may arrive in either order. For example,
                                // onScriptResult(true) leaves the count at 1 and returns, then
                                // onWhiteScreen(true) brings it to 0, and because the document is
                                // blank, resetAndNavigate runs.
                                private fun checkAllChecksDone() {
                                    if (pendingCount != 0) return
                                    if (documentBlank || !javaScriptAvailable) {
                                        resetAndNavigate()
                                    }
                                }
                            }
                        )
                    }
                }
            }
        }
    }

    fun attachToDialog(dialog: ZMPrismBottomSheetDialog) {
        // A new insets helper replaces any earlier one each time a dialog is attached.
        setUiHelper(WindowInsetsUtils.WindowInsetsListener(this))
        // From Android R onward, insets are read from the dialog window's decor view; earlier
        // versions depend on the dialog's own listener, which the fragment clears in
        // onDestroyView.
        if (ZmOsUtils.isAtLeastR()) {
            dialog.window?.let {
                getUiHelper()?.attachToView(it.decorView)
            }
        } else {
            dialog.setInsetsListener(object : ZMPrismBottomSheetDialog.InsetsListener {
                override fun onInsetsChanged(insets: WindowInsetsCompat) {
                    this@AicPlusPtLogic.onInsetsChanged(insets)
                }
            })
        }
    }

    /**
     * The cache entry for this unite name is evicted and the manager resumed before navigation
     * runs again, so the cache lookup in executeBusinessForNavigate happens after the eviction.
     */
    fun resetAndNavigate() {
        ReuseUniteSafeWebViewManager.getInstance().evict(uniteName)
        manager.onResume2()
        executeBusinessForNavigate()
    }

    /**
     * Each page start records a view event and each page finish records a click event, both after
     * the base client has handled the callback.
     */
    private class AicPlusPtWebClient(
        logic: HybridUniteLogic<*>,
        ui: UiComponent
    ) : AicPlusWebClient(logic, ui) {

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            AicPlusTelemetry.trackClick()
        }

        override fun onPageStart(view: WebView, url: String, favicon: Bitmap?) {
            super.onPageStart(view, url, favicon)
            AicPlusTelemetry.trackView()
        }
    }
}
