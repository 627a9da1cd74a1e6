/*
 * Shows the bundled data diagnostics web page inside a dialog, built on the hybrid unite base
 * logic. ZmDiagnosticsFragment forwards its lifecycle here. onCreateView builds the view and
 * registers the web view id with a lazily created ZDiagnosticsApp. executeBusinessForNavigate
 * creates the web view layout and navigates to a local asset URL chosen by OS level. onDestroyView
 * unregisters the id before the base teardown. The overrides of initWebSettingsPreNavigate,
 * createJsClient and getNewWebClient supply the asset directory, web settings, JS client and web
 * client.
 */
package com.belrozo.videobox.zdiagnostics.data

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import com.belrozo.videobox.zdiagnostics.ZDiagnosticsApp
import java.io.File
import us.zoom.business.utils.JsClientBuilder
import us.zoom.hybrid.protos.ZmHybridProtos
import us.zoom.hybrid.safeweb.ZmJsClient
import us.zoom.hybrid.safeweb.core.ZmSafeWebView
import us.zoom.libtools.utils.ZmOsUtils
import us.zoom.unite.logic.BaseUi
import us.zoom.unite.logic.DefaultUniteUi
import us.zoom.unite.logic.DialogHybridUniteLogic
import us.zoom.unite.logic.HybridUniteLogic
import us.zoom.unite.logic.UiComponent
import us.zoom.unite.logic.UniteBaseLogic.UniteWebClient
import us.zoom.unite.wrapper.BaseUniteWebClient
import us.zoom.videomeetings.R

internal class DiagnosticsLogic(
    fragment: ZmDiagnosticsFragment
) : DialogHybridUniteLogic<ZmDiagnosticsFragment>(
    fragment,
    DefaultUniteUi(
        fragment,
        BaseUi.Builder(fragment).setContent(
            BaseUi.Builder.ViewContent().setTitleId(R.string.zm_lb_diagnostics_setting_770251)
        )
    )
) {

    /**
     * Created on the first onCreateView and kept afterwards, so a recreated view registers its new
     * web view id with the same instance.
     */
    private var app: ZDiagnosticsApp? = null

    override fun getModuleType(): Int {
        return 26
    }

    override fun getUniteName(): String {
        return "Diagnostics"
    }

    override fun executeBusinessForNavigate() {
        createAndInitWebViewLayout()
        val param = ZmHybridProtos.NavigateParam.newBuilder().apply {
            url = DiagnosticsUrls.getDefaultUrl()
        }
        uniteViewModel.navigate(param.build())
    }

    override fun initWebSettingsPreNavigate(webView: ZmSafeWebView) {
        super.initWebSettingsPreNavigate(webView)
        // Points the JS client's local asset config at DIST_DIR, the same directory that INDEX_URL
        // and UPGRADE_URL are built from.
        jsClient.getLocalAssetConfig().setLocalAssetDir(DiagnosticsUrls.getDistDir(), true)
        val webSettings: WebSettings = webView.settings
        // JavaScript is enabled, and text zoom is pinned at 100 percent so page text is shown
        // unscaled.
        webSettings.javaScriptEnabled = true
        webSettings.textZoom = 100
    }

    /**
     * The client is bound to this logic's safeWebViewWrapper and to the attached fragment.
     */
    override fun createJsClient(): ZmJsClient {
        return JsClientBuilder.create()
            .setWebViewWrapper(safeWebViewWrapper)
            .setFragment(mAttachedFragment)
            .getClient()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView: View = super.onCreateView(inflater, container, savedInstanceState)
        if (app == null) {
            app = ZDiagnosticsApp()
        }
        // register runs on every onCreateView; onDestroyView unregisters the same web view id.
        app!!.register(safeWebViewWrapper.getWebView().webViewId)
        return rootView
    }

    override fun onDestroyView() {
        // Unregisters before the base logic's own onDestroyView runs.
        app?.unregister(safeWebViewWrapper.getWebView().webViewId)
        super.onDestroyView()
    }

    override fun getNewWebClient(): BaseUniteWebClient {
        return DiagnosticsWebClient(this, mUi)
    }

    private object DiagnosticsUrls {

        private val ASSET_ROOT = "file://" + File.separator + "android_asset"
        private val DIST_DIR =
            "diagnostic_data" + File.separator + "package" + File.separator + "dist"
        private val INDEX_URL = (ASSET_ROOT + File.separator + DIST_DIR
                + File.separator + "index.html")
        private val UPGRADE_URL = (ASSET_ROOT + File.separator + DIST_DIR
                + File.separator + "upgrade.html")

        fun getDistDir(): String {
            return DIST_DIR
        }

        fun getIndexUrl(): String {
            return INDEX_URL
        }

        fun getUpgradeUrl(): String {
            return UPGRADE_URL
        }

        fun getDefaultUrl(): String {
            // Returns index.html when ZmOsUtils.isAtLeastP() is true, otherwise upgrade.html from
            // the same directory.
            return if (ZmOsUtils.isAtLeastP()) {
                INDEX_URL
            } else {
                UPGRADE_URL
            }
        }
    }

    private class DiagnosticsWebClient(logic: HybridUniteLogic<*>, ui: UiComponent) :
        UniteWebClient(logic, ui, false) {

        override fun shouldOverrideUrlLoading(
            view: WebView,
            request: WebResourceRequest
        ): Boolean {
            // Returning false lets the WebView load every requested URL itself, replacing
            // UniteWebClient's handling.
            return false
        }
    }
}
