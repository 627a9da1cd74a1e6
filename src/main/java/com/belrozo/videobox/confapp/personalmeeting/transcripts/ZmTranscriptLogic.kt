/*
 * Hosts the transcripts web page inside a hybrid fragment: ZmTranscriptPage owns this logic and
 * forwards its lifecycle calls to it, and onCreateView builds the base view and then navigates.
 * Navigation reads the page's rawUrl argument, appends a zak query parameter taken from the app
 * config and hands the result to the view model. The UI is built with its title hidden, the JS
 * client runs with cookies off, and the nested web client lets the WebView load every request and
 * URL itself while passing page starts to the UI.
 */
package com.belrozo.videobox.confapp.personalmeeting.transcripts

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView

import us.zoom.business.common.AppConfigHolder
import us.zoom.core.helper.Logger2
import us.zoom.hybrid.protos.ZmHybridProtos
import us.zoom.hybrid.safeweb.ZmJsClient
import us.zoom.unite.logic.BaseUi
import us.zoom.unite.logic.DefaultUniteUi
import us.zoom.unite.logic.FragmentHybridUniteLogic
import us.zoom.unite.logic.HybridUniteLogic
import us.zoom.unite.logic.UniteBaseLogic
import us.zoom.unite.logic.UiComponent
import us.zoom.unite.wrapper.BaseUniteWebClient

class ZmTranscriptLogic(val page: ZmTranscriptPage) : FragmentHybridUniteLogic<ZmTranscriptPage>(
    page,
    DefaultUniteUi(
        page,
        BaseUi.Builder(page)
            .setContent(BaseUi.Builder.ViewContent())
            .setVisibility(BaseUi.Builder.ViewVisibility().setTitleShown(false))
    )
) {

    companion object {
        private const val TAG = "ZmTranscriptLogic"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The base class builds the view first, and navigation then runs once for each view
        // created.
        val view: View = super.onCreateView(inflater, container, savedInstanceState)
        executeBusinessForNavigate()
        return view
    }

    override fun getUniteName(): String {
        return "transcripts"
    }

    override fun getModuleType(): Int {
        return 15
    }

    override fun createJsClient(): ZmJsClient {
        return ZmJsClient.Builder()
            .setWebViewWrapper(safeWebViewWrapper)
            .setFragment(mAttachedFragment)
            .setCookieEnabled(false)
            .build()
    }

    override fun getNewWebClient(): BaseUniteWebClient {
        return TranscriptSelfNewWebClient(this, mUi)
    }

    override fun executeBusinessForNavigate() {
        Logger2.e(TAG, "executeBusinessForNavigate ")
        createAndInitWebViewLayout()
        // The web view layout is already created above, so a missing rawUrl leaves the layout in
        // place and navigates nowhere.
        val rawUrl = page.getUrl() ?: return
        uniteViewModel.navigate(
            ZmHybridProtos.NavigateParam.newBuilder()
                .setUrl(
                    Uri.parse(rawUrl).buildUpon()
                        .appendQueryParameter(
                            "zak",
                            AppConfigHolder.getInstance().getConfig().digitalSignageZak ?: ""
                        )
                        .build().toString()
                )
                .build()
        )
    }

    /**
     * Web client for this page that leaves resource and URL loading to the WebView.
     */
    private class TranscriptSelfNewWebClient(
        logic: HybridUniteLogic<*>,
        ui: UiComponent
    ) : UniteBaseLogic.UniteWebClient(logic, ui) {

        override fun shouldInterceptRequest(
            view: WebView,
            request: WebResourceRequest
        ): WebResourceResponse? {
            // Returning null lets the WebView fetch every resource on its own.
            return null
        }

        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            // Returning false lets the WebView load each URL in place.
            return false
        }

        override fun onPageStart(view: WebView, url: String, favicon: Bitmap?) {
            // Page starts are forwarded only to the UI component.
            mUi.onPageStart(view, url, favicon)
        }
    }
}
