/*
 * Drives the tasks web page for ZmTasksFragment. It registers the web view's uniteId with the
 * tasks JNI app on create and unregisters it on destroy, and it configures the WebView before
 * navigation. On lazy load it builds a navigate request from the fragment's bundle: URL, client
 * headers and a language cookie. rootUrl and isLaunchFromMainTab are the only state kept between
 * calls. The private web client clears the task red dot whenever a page finishes loading.
 */
package us.zoom.zoomtasks.ui

import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import java.util.TimeZone
import us.zoom.bridge.ServiceBridge
import us.zoom.core.helper.Logger2
import us.zoom.hybrid.cookie.ZmCookieManager
import us.zoom.hybrid.protos.ZmHybridProtos
import us.zoom.hybrid.safeweb.ZmJsClient
import us.zoom.hybrid.safeweb.core.ZmSafeWebView
import us.zoom.libtools.utils.ThrowUtils
import us.zoom.libtools.utils.LocaleUtils
import us.zoom.libtools.utils.StringUtils
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.module.api.businesscommon.IBusinessCommonService
import us.zoom.module.api.zoomtasks.IZoomTasksService
import us.zoom.unite.logic.FragmentHybridUniteLogic
import us.zoom.unite.logic.HybridUniteLogic
import us.zoom.unite.logic.UiComponent
import us.zoom.unite.logic.UniteBaseLogic
import us.zoom.unite.wrapper.BaseUniteWebClient
import us.zoom.zoomtasks.bridge.tocpp.ZmPTTasksJniApp
import us.zoom.zoomtasks.module.ZoomTasksModule

class ZmTasksLogic(fragment: ZmTasksFragment, ui: UiComponent) : FragmentHybridUniteLogic<ZmTasksFragment>(fragment, ui) {

    companion object {
        const val TAG = "ZmTasksLogic"

        /**
         * Called from ZmTasksWebClient.onPageFinished with the logic that the client holds.
         */
        private fun runCleanRedDot(zmTasksLogic: ZmTasksLogic) {
            zmTasksLogic.cleanTaskRedDot()
        }
    }

    /**
     * Set only once loadUrl accepts a non-empty URL. onDestroy removes its cookies, so nothing is
     * removed if no page was loaded.
     */
    private var rootUrl: String? = null
    /**
     * Read in onCreateView and used later by loadUrl. It stays false when there are no arguments.
     */
    private var isLaunchFromMainTab = false

    override fun getUniteName(): String {
        return "Tasks"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Registers before the base onCreate runs. If the service has no ZoomTasksModule,
        // registration is skipped without any error.
        registerApp()
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val arguments = mAttachedFragment?.arguments
        // Has to be read here, because loadUrl runs later from lazyLoadData and depends on it.
        isLaunchFromMainTab = arguments?.getBoolean("IS_LAUNCH_FROM_MAIN_TAB") ?: false
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroy() {
        // Unregisters and clears the root URL's cookies before the base teardown, mirroring the
        // order in onCreate.
        unregisterApp()
        rootUrl?.let {
            ZmCookieManager.getInstance().removeCookies(it)
        }
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun createJsClient(): ZmJsClient {
        return ZmJsClient.Builder()
            .setWebViewWrapper(safeWebViewWrapper)
            .setFragment(mAttachedFragment)
            .build()
    }

    override fun getNewWebClient(): BaseUniteWebClient {
        return ZmTasksWebClient(this, mUi)
    }

    override fun initWebSettingsPreNavigate(webView: ZmSafeWebView) {
        super.initWebSettingsPreNavigate(webView)
        webView.isNestedScrollingEnabled = true
        webView.settings.apply {
            javaScriptEnabled = true
            // Fixes page text at 100 percent so the system font scale does not enlarge it.
            textZoom = 100
            // Appends the JNI app's suffix after a space. Without an app, the user agent just ends
            // in a trailing space.
            userAgentString = "${webView.settings.userAgentString} ${getZoomTasksApp()?.userAgentSuffix ?: ""}"
        }
        webView.builderParams.settingParams.setEnabled(true)
    }

    override fun executeBusinessForNavigate() {
        // The layout must exist before loadUrl asks the view model to navigate.
        createAndInitWebViewLayout()
        loadUrl()
    }

    private fun loadUrl() {
        val arguments = mAttachedFragment.arguments
        // A missing or empty URL is logged and nothing is navigated, which also leaves the rootUrl
        // field null.
        val rootUrl = arguments?.getString("ARG_ROOT_URL") ?: ""
        if (StringUtils.isEmptyOrNull(rootUrl)) {
            Logger2.error(
                TAG,
                "try loadurl, but it is empty",
                *arrayOfNulls(0)
            )
            return
        }
        this.rootUrl = rootUrl
        // Applies only to bundles with IS_FROM_LINK set. A root URL that does not contain
        // "clientType" anywhere gets the clientType query parameter appended; otherwise, and for
        // every non-link launch, rootUrl is used unchanged.
        val url = arguments?.takeIf { it.getBoolean("IS_FROM_LINK") }?.let {
            if (!rootUrl.contains("clientType")) "$rootUrl?clientType=oomClient" else rootUrl
        } ?: rootUrl

        (mUi as ZmTasksPage).hideTitleBar(isLaunchFromMainTab)

        ZmHybridProtos.NavigateParam.newBuilder().also { navigateParamBuilder ->
            navigateParamBuilder.url = url
            navigateParamBuilder.headers = ZmHybridProtos.HttpsHeaders.newBuilder().apply {
                putHeaders(
                    "clientVersion",
                    appVersion
                )
                // Empty when IBusinessCommonService is unavailable.
                putHeaders("zak", signageZak)
                putHeaders("deviceOs", "android")
                // Reports the device as tablet or phone, based on ZmDeviceUtils.
                putHeaders("deviceName", if (ZmDeviceUtils.isTabletNew()) "tablet" else "phone")
                putHeaders("timezone", TimeZone.getDefault().id)
                putHeaders("globalLang", LocaleUtils.getLocaleTag())
                putHeaders("_zm_lang", LocaleUtils.getLocaleTag())
            }.build()
            navigateParamBuilder.headers = navigateParamBuilder.headers
            // The cookie is set on the original rootUrl, not the modified url, and this happens
            // before navigate so the first request already carries the language.
            setLangCookie(rootUrl)
            uniteViewModel.navigate(navigateParamBuilder.build())
        }
    }

    /**
     * Always returns true, so back is always consumed. It steps back in web history when it can,
     * and otherwise dismisses the UI.
     */
    fun handleBack(): Boolean {
        val webView = safeWebViewWrapper.webView
        if (webView != null && webView.canGoBack()) {
            webView.goBack()
        } else {
            mUi.dismiss()
        }

        return true
    }

    private fun setLangCookie(url: String) {
        ZmCookieManager.getInstance().setCookie(url, "_zm_lang=${LocaleUtils.getLocaleTag()};")
        // Flushing writes the cookie out immediately instead of waiting for a later sync.
        ZmCookieManager.getInstance().flush()
    }

    /**
     * Looked up again on every read, and empty when the service or its value is missing.
     */
    private val signageZak
        get(): String = ServiceBridge.getInstance().getService(IBusinessCommonService::class.java)?.digitalSignageZak ?: ""

    /**
     * Null when the service is missing or its module is not a ZoomTasksModule, for example before
     * createModule has run.
     */
    private fun getZoomTasksApp(): ZmPTTasksJniApp? = (ServiceBridge.getInstance().getService(IZoomTasksService::class.java)?.module as? ZoomTasksModule)?.jniApp

    private fun registerApp() {
        getZoomTasksApp()?.register(safeWebViewWrapper.uniteId)
    }

    private fun unregisterApp() {
        getZoomTasksApp()?.unregister(safeWebViewWrapper.uniteId)
    }

    /**
     * Version name of this app's package. It is empty when the fragment has no context, when there
     * is no package info, or when the package is not found; in that last case the error is
     * reported through ThrowUtils.
     */
    private val appVersion: String
        private get() {
            val packageInfo: PackageInfo?
            val context = mAttachedFragment.context ?: return ""
            return try {
                packageInfo = context.packageManager?.getPackageInfo(context.packageName, 0)
                packageInfo?.versionName ?: ""
            } catch (e: PackageManager.NameNotFoundException) {
                ThrowUtils.report(e.toString())
                ""
            }
        }

    private fun cleanTaskRedDot() {
        ServiceBridge.getInstance().getService(IZoomTasksService::class.java)?.cleanTaskSettingsRedDot()
    }

    /**
     * Matches the module_type value that ZmPTTasksServiceImpl puts into every bundle.
     */
    override fun getModuleType(): Int = 34

    private class ZmTasksWebClient(logic: HybridUniteLogic<*>, ui: UiComponent) : UniteBaseLogic.UniteWebClient(logic, ui, false) {
        override fun onPageStart(browserView: WebView, url: String, favicon: Bitmap?) {
            super.onPageStart(browserView, url, favicon)
            Logger2.info(TAG, "onPageStarted() called with: view = [$browserView], url = [$url], favicon = [$favicon]", *arrayOfNulls(0))
            // Logs first, then forwards the page start to the UI so it can react.
            mUi.onPageStart(browserView, url, favicon)
        }

        override fun shouldOverrideUrlLoading(browserView: WebView, request: WebResourceRequest): Boolean {
            // Returning false lets the WebView load every navigation itself, without using the
            // base client's override.
            return false
        }

        override fun onPageFinished(browserView: WebView, url: String) {
            (mLogic as? ZmTasksLogic)?.let {
                // Clears the red dot on every finished page, before the base client handles the
                // event.
                runCleanRedDot(it)
            }

            super.onPageFinished(browserView, url)
        }
    }
}
