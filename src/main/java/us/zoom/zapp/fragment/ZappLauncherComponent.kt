/*
 * Runs a launcher fragment's web container, from opening the start page through auth, install and
 * detail flows to closing the container. On view creation it wires view-model observers: LiveData
 * observers and flows collected while the view is at least STARTED. When the start page opens it
 * posts `runnable` with a 10-second delay, and each path that finishes opening removes it. When
 * the launcher context arrives, work is queued through `addTask`: a one-time load of the home URL,
 * an optional invitation URL, a record of the opened app and a pending detail page. One-time state
 * (`openSilently`, `detailUrl`, `invitationPageUrl`, `launcherTitle`) is reset after use so later
 * events don't repeat it.
 */
package us.zoom.zapp.fragment

import android.content.ComponentCallbacks2
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import us.zoom.aicplus.pt.mgr.AicPtManager
import us.zoom.bridge.ServiceBridge
import us.zoom.core.helper.Logger2
import us.zoom.hybrid.safeweb.core.ZmSafeWebView
import us.zoom.libtools.core.MainThreadRunner
import us.zoom.libtools.utils.ThrowUtils
import us.zoom.module.api.bridge.aic.AicConfigCallback
import us.zoom.module.api.bridge.aic.IChatAicService
import us.zoom.zapp.customview.titlebar.action.TitleBarAction
import us.zoom.zapp.data.ZappAppInst
import us.zoom.zapp.data.ZappStartPageType
import us.zoom.zapp.helper.ZappDialogHelper
import us.zoom.zapp.helper.ZappHelper
import us.zoom.zapp.helper.ZappHelper2
import us.zoom.zapp.protos.ZappProtos
import us.zoom.zapp.view.ZappContainerLayout
import us.zoom.zapp.viewmodel.ZappExtViewModel
import us.zoom.zapp.viewmodel.ZappExternalViewModel
import us.zoom.zapp.viewmodel.ZappViewModel
import us.zoom.zapp.web.ZappWebView

/**
 * Serves as the fragment's channel adapter and as a common callback; it adds itself to `viewModel`
 * in onCreateView and removes itself in onDestroyView.
 */
class ZappLauncherComponent(fragment: ZappLauncherFragment) : BaseChannelAdapter<ZappLauncherFragment>(fragment),
    ZappViewModel.CommonCallback {

    companion object {

        private const val TAG = "ZappLauncherComponent"

        /**
         * Appended as the query parameter isSilent=true to the home URL when the launcher is
         * opened silently.
         */
        private const val KEY_IS_SILENT = "isSilent"
        private const val VALUE_TRUE = "true"

        private const val KEY_ERROR = "error"

        private const val KEY_NEED_RESTART = "need_restart"
    }

    /**
     * One-shot flag set by openLauncherPageSilent; onOpenZappLauncherPage reads it and resets it
     * to false only on the path with no invitation URL.
     */
    private var openSilently = false

    /**
     * Filled from the start page info in onCreateView; detailUrl is nulled after its detail page
     * is queued, or when auth fails.
     */
    private var detailUrl: String? = null
    private var detailHeaders: HashMap<String, String>? = null

    private var isInvitationClosed = false

    private val launcherFragment: ZappFragmentHost = fragment

    /**
     * NONE mode adds no synchronization, so the first read and all later reads must happen on one
     * thread; the type is fixed after the first read.
     */
    private val startPageType: ZappStartPageType? by lazy(LazyThreadSafetyMode.NONE) {
        launcherFragment.getStartPageInfo()?.startPageType
    }

    /**
     * Mutable so a failed auth can clear it, which lets the next launcher open skip the invitation
     * page.
     */
    private var invitationPageUrl: String? = fragment.getStartPageInfo()?.invitationPageUrl
    private var launcherTitle: String? = fragment.getStartPageInfo()?.title

    /**
     * Checks isAdded so a config change that arrives while the fragment is not attached doesn't
     * touch the title bar.
     */
    private val aicConfigCallback = AicConfigCallback {
        if (fragment.isAdded) {
            titleBarViewModel?.updateHelpButton()
        }
    }

    /**
     * Each flow runs in its own coroutine, which repeatOnLifecycle cancels when the view drops
     * below STARTED and restarts when it returns; show-detail and cross-app deep-link events both
     * go to the same handler.
     */
    private fun initCallBackViewModelObserver() {
        with(attachedFragment) {
            viewLifecycleOwner.lifecycleScope.launch {
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    callbackViewModel.getShowDetailPageEvent().collect(::showDetailPageByZappContext)
                }
            }

            viewLifecycleOwner.lifecycleScope.launch {
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    callbackViewModel.getOnCrossZappDeepLinkEvent().collect(::showDetailPageByZappContext)
                }
            }

            viewLifecycleOwner.lifecycleScope.launch {
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    callbackViewModel.getAuthResultEvent().collect(::onAuthResultReceived)
                }
            }
        }
    }

    /**
     * LiveData observers are bound to the view lifecycle owner, so they are removed when the view
     * is destroyed.
     */
    private fun initCommonViewModelObserver() {
        with(getViewModel()) {
            val owner = attachedFragment.viewLifecycleOwner
            getAuthInfoEvent().observe(owner, ::onAuthInfoReceived)
            getOpenLauncherEvent().observe(owner, ::onOpenZappLauncherPage)
        }
    }

    private fun initExternalViewModelObserver() {
        with(attachedFragment) {
            viewLifecycleOwner.lifecycleScope.launch {
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // If externalViewModel is null the block ends at once and no relaunch is
                    // collected; with the feature disabled, relaunch events are ignored.
                    externalViewModel?.getRelaunchEvent()?.collect {
                        if (isFeatureEnabled()) {
                            openLauncherPage()
                        }
                    }
                }
            }
        }
    }

    /**
     * Called from onViewCreated because each initializer reads viewLifecycleOwner, which Fragment
     * only provides while a view exists.
     */
    private fun initViewModelObservers() {
        initCommonViewModelObserver()
        initCallBackViewModelObserver()
        initExternalViewModelObserver()
        initTitleBarViewModelObserver()
    }

    private fun initTitleBarViewModelObserver() {
        with(attachedFragment) {
            viewLifecycleOwner.lifecycleScope.launch {
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    titleBarViewModel?.getActionFlow()?.collect(::handleTitleBarAction)
                }
            }
        }
    }

    /**
     * Back and Close both close the whole container; Help opens the AIC page; any other action is
     * only logged.
     */
    private fun handleTitleBarAction(action: TitleBarAction) {
        Logger2.info(TAG, "Handle title bar action: $action.")
        if (action == TitleBarAction.Back || action == TitleBarAction.Close) {
            closeContainer()
        } else if (action == TitleBarAction.Help) {
            showAicPage()
        }
    }

    /**
     * Registers a fresh ZappAicContext before showing the page; if the service is missing, the
     * page is still shown without one.
     */
    private fun showAicPage() {
        Logger2.info(TAG, "[showAicPage]")
        val aicService = ServiceBridge.getInstance().getService(IChatAicService::class.java)
        aicService?.registerAicUIContext(ZappAicContext())
        AicPtManager.getInstance().show(attachedFragment.activity)
    }

    private fun isFeatureEnabled(): Boolean {
        return ZappExternalViewModel.getInstance(zappAppInst).isFeatureEnabled()
    }

    private fun shouldReloadWebView(): Boolean {
        containerManager?.let {
            val linked = it.getCurrentWebView() ?: return false
            return linked.getAppId() != it.getLauncherLayout()?.appId && linked.getSafeWebView()?.isDirty() == true
        }
        return false
    }

    private fun openInvitedAppPage() {
        Logger2.info(TAG, "openInvitedAppPage")
        val url = invitationPageUrl ?: return
        addTask { _, _ ->
            with(attachedFragment) {
                if (context != null) {
                    uiViewModel?.setTitle("")
                    uiViewModel?.setMenuStyle(0)
                }
            }
            uiViewModel?.openUrl(url)
        }

        hideStartLoading()
        handler.removeCallbacks(runnable)
    }

    /**
     * Returns containerView only when it is a ViewGroup, otherwise null.
     */
    val layoutContainer: ViewGroup?
        get() {
            val view = containerView
            return if (view is ViewGroup) {
                view
            } else null
        }

    private fun openLauncherPage() {
        Logger2.info(TAG, "openLauncherPage")
        val zappViewModel = getViewModel()
        uiViewModel?.switchToMainPage(zappViewModel)
    }

    /**
     * Same as openLauncherPage, but first sets the flag that makes the next launcher load carry
     * isSilent=true.
     */
    private fun openLauncherPageSilent() {
        Logger2.info(TAG, "openLauncherPageSilent")
        openSilently = true
        val zappViewModel = getViewModel()
        uiViewModel?.switchToMainPage(zappViewModel)
    }

    /**
     * The delay is posted before branching. The launcher path always removes it. The invitation
     * path removes it only when both invitationPageUrl and detailUrl are present, and a missing
     * type leaves it pending. In that call the invitation URL fills installedZappId, which
     * openDetailPage only logs, and detailUrl is the URL that gets loaded.
     */
    fun openStartPage() {
        handler.postDelayed(runnable, 10000L)
        when (startPageType) {
            ZappStartPageType.LAUNCHER_PAGE -> openLauncherStartPage()
            ZappStartPageType.INVITED_APP_PAGE -> {
                launcherFragment.getStartPageInfo()?.invitationPageUrl?.let { info ->
                    launcherFragment.getStartPageInfo()?.detailUrl?.let { id ->

                        openDetailPage(
                            info, id, launcherFragment.getStartPageInfo()?.detailHeaders
                                ?: HashMap()
                        )
                        hideLoading()
                        handler.removeCallbacks(runnable)
                    }
                }
            } else -> Logger2.error(TAG, "Error! Doesn't have startPageType info!")
        }
    }

    /**
     * With no container manager or logic, loading is hidden and the delayed runnable removed
     * before returning, the same as on success.
     */
    private fun openLauncherStartPage() {
        val containerManager = containerManager
        val containerLogic = containerLogic
        if (containerManager == null || containerLogic == null) {
            hideStartLoading()
            handler.removeCallbacks(runnable)
            return
        }
        try {
            // Without a launcher layout the launcher page is requested again and the timeout stays pending.
            val layout = containerManager.getLauncherLayout() ?: run {
                openLauncherPage()
                return
            }

            containerManager.showLayout(layout)
            val webView = layout.safeWebView
            if (webView != null) {
                // The layout is shown even without a safe web view; only then is the web view
                // handed to the container logic under its own app ID.
                containerLogic.showWebView(webView, webView.appId)
            }
        } catch (e: Throwable) {
            hideStartLoading()
            handler.removeCallbacks(runnable)
            throw e
        }
        hideStartLoading()
        handler.removeCallbacks(runnable)
    }

    fun closeLauncher() {
        closeContainer()
    }

    /**
     * 1 for the conference instance, else 0; the value is stored with the opened app info.
     */
    override fun getLauncherType(): Int {
        return if (zappAppInst == ZappAppInst.CONF_INST) 1 else 0
    }

    override fun onContainerClosed() {
        ZappHelper.exitZapp(attachedFragment.activity)
    }

    /**
     * Does nothing without a context or app ID; approval state 1 refreshes the app, any other
     * state opens it again.
     */
    override fun onRefresh() {
        externalViewModel?.getZappContext()?.let { zappContext ->
            val appId = zappContext.appId ?: return
            addTask { _, _ ->
                if (zappContext.approvalState == 1) {
                    ZappHelper2.openRefresh(appId)
                } else {
                    getViewModel().openApp(appId)
                }
            }
        }
    }

    /**
     * Clears the shared web view pool and reopens the launcher. A failure is posted to the main
     * thread and rethrown there, outside this WebView callback. The super result is returned
     * either way.
     */
    override fun onRenderProcessGone(view: WebView, detail: RenderProcessGoneDetail): Boolean {
        try {
            ZappExtViewModel.getInstance(zappAppInst).getWebViewPool().clear()
            openLauncherPage()
        } catch (throwable: Throwable) {
            MainThreadRunner.post { ThrowUtils.wrapAndThrow(throwable) }
        }
        return super.onRenderProcessGone(view, detail)
    }

    /**
     * If the conference service can't start, the whole Zapp screen is exited.
     */
    override fun onResume() {
        super.onResume()
        if (!ZappHelper2.startConfService(zappAppInst)) {
            ZappHelper.exitZapp(attachedFragment.activity)
        }
    }

    override fun onViewCreated() {
        super.onViewCreated()
        initViewModelObservers()
    }

    /**
     * Null contexts are ignored; the headers are copied into a HashMap, and the pending context is
     * cleared after the detail page is queued.
     */
    private fun showDetailPageByZappContext(zappContext: ZappProtos.ZappContext?) {
        if (zappContext == null) {
            return
        }
        Logger2.info(TAG, "showDetailPageByZappContext + $zappContext")
        openDetailPage(zappContext.appId, zappContext.homeUrl, zappContext.httpsHeadersMap.toMap(HashMap()))
        externalViewModel?.clearPendingContext()
    }

    private fun showHomePageByZappContext(zappContext: ZappProtos.ZappContext) {
        Logger2.info(TAG, "showHomePageByZappContext id:${zappContext.appId}.")
        if (zappContext.isDisabled) {
            return
        }
        if (zappContext.homeUrl.isEmpty()) {
            return
        }
        val activity = attachedFragment.activity
        if (activity != null) {
            ZappHelper2.showZappHomePage(activity, zappContext.appId, zappContext.homeUrl)
        }
    }

    /**
     * Undoes what onCreateView registered: the common callback, the AIC UI context and the config
     * callback.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        viewModel?.removeCommonCallback(this)
        val aicService = ServiceBridge.getInstance().getService(IChatAicService::class.java)
        aicService?.unregisterAicUIContext()
        aicService?.unregisterAicConfigCallback(aicConfigCallback)
    }

    /**
     * The detail URL and headers are read here, after super, so onOpenZappLauncherPage can queue
     * them later.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val aicService = ServiceBridge.getInstance().getService(IChatAicService::class.java)
        aicService?.registerAicConfigCallback(aicConfigCallback)
        val view = super.onCreateView(inflater, container, savedInstanceState)
        detailUrl = launcherFragment.getStartPageInfo()?.detailUrl
        detailHeaders = launcherFragment.getStartPageInfo()?.detailHeaders
        viewModel?.addCommonCallback(this)
        return view
    }

    /**
     * For a ZmSafeWebView, a URL that isUrlAllowed rejects is blocked (true) and the launcher
     * reopened silently; an allowed URL returns false so the WebView loads it. Other views defer
     * to super.
     */
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        Logger2.info(TAG, "shouldOverrideUrlLoading: $url")
        val safeWebView = view as? ZmSafeWebView
        if (safeWebView != null) {
            if (!isUrlAllowed(safeWebView, url)) {
                openLauncherPageSilent()
                return true
            }
            return false
        }
        return super.shouldOverrideUrlLoading(view, url)
    }

    override fun onRefreshApp(appId: String) {
        addTask { _, _ ->
            getViewModel().openApp(appId)
        }
    }

    /**
     * Removes the delayed runnable and stores the context in both view models before branching, so
     * later getZappContext calls in this component see this app.
     */
    private fun onOpenZappLauncherPage(zappContext: ZappProtos.ZappContext) {
        handler.removeCallbacks(runnable)
        hideLoading()
        Logger2.info(TAG, "onOpenZappLauncherPage, Id: ${zappContext.appId}. detailUrl=$detailUrl")
        getViewModel().setLauncherContext(zappContext)
        getViewModel().setHttpHeaders(zappContext.httpsHeadersMap)

        ZappExternalViewModel.getInstance(zappAppInst).setZappContext(zappContext)

        // Assigned inside the load task and read by the later app-info task, so the recorded web
        // view ID is null unless a load task has already run.
        var zappWebView: ZappWebView? = null
        // An empty home URL shows the empty page and returns early, skipping the app record and
        // leaving detailUrl pending.
        if (zappContext.homeUrl.isEmpty()) {
            Logger2.info(TAG, "onOpenZappLauncherPage launcher home url is empty.")
            addTask { logic, _ ->
                logic.showEmptyPage(zappContext.appId)
            }
            return
        }
        if (invitationPageUrl.isNullOrEmpty()) {
            if (openSilently) {
                Logger2.info(TAG, "open launcher page silently")
                // A home URL with query a=1 becomes ...?a=1&isSilent=true; the flag is reset right
                // after queuing.
                val uri = Uri.parse(zappContext.homeUrl)
                    .buildUpon()
                    .appendQueryParameter(KEY_IS_SILENT, VALUE_TRUE)
                    .build()
                addTask { logic, _ ->
                    zappWebView = logic.loadUrlOnce(zappContext.appId, uri.toString())
                }
                openSilently = false
            } else {
                Logger2.info(TAG, "Launcher page is openning...")
                addTask { logic, _ ->
                    zappWebView = logic.loadUrlOnce(zappContext.appId, zappContext.homeUrl)
                }
            }
        } else {
            Logger2.info(TAG, "Invitation page($invitationPageUrl) is openning...")
            addTask { logic, _ ->
                zappWebView = logic.loadUrlOnce(zappContext.appId, zappContext.homeUrl)
            }

            // The launcher home is still loaded in the background; the invitation URL is then
            // opened in the UI.
            invitationPageUrl?.let {
                uiViewModel?.openUrl(it)
            }
        }

        addTask { _, _ ->
            getViewModel().getAppInfoRepository().addOpenedAppInfo(
                zappContext.appId,
                zappContext.displayName,
                zappWebView?.getWebViewId(),
                getLauncherType(),
                zappContext.homeUrl,
                zappContext.launchMode,
                zappContext.approvalState
            )
        }
        // Queued once: detailUrl is nulled so later launcher opens don't load the detail page
        // again.
        if (!TextUtils.isEmpty(detailUrl)) {
            val installedZappId = detailUrl ?: return
            val httpHeaders = detailHeaders ?: HashMap()
            addTask { logic, _ ->
                logic.loadDetailPage(zappContext.appId, installedZappId, httpHeaders)
            }
            detailUrl = null
        }
    }

    private fun onAuthInfoReceived(zappAuthInfo: ZappProtos.ZappAuthInfo) {
        loadInstallUrl(zappAuthInfo.launchMode, zappAuthInfo.installUrl)
    }

    /**
     * Needs the external context's app ID; the install URL is loaded only when the user confirms
     * the dialog, whose title falls back to "" when launcherTitle is null.
     */
    private fun loadInstallUrl(launchMode: Int, installUrl: String) {
        Logger2.info(TAG, "loadInstallUrl launchMode: $launchMode, installUrl: $installUrl.")
        val zappId = externalViewModel?.getZappContext()?.appId ?: return
        addTask { logic, manager ->
            ZappDialogHelper.showInstallConfirmDialog(attachedFragment, launcherTitle ?: "") {
                logic.loadInstallUrl(manager, zappId, launchMode, installUrl)
            }
        }
    }

    /**
     * Without a container manager nothing happens, not even dismissing the auth page.
     */
    private fun onAuthResultReceived(zappAuthResult: ZappProtos.ZappAuthorizeResult) {
        Logger2.error(TAG, "onAuthResultReceived state = ${zappAuthResult.state}, url = ${zappAuthResult.targetUrl}, redirectUrl = ${zappAuthResult.redirectUri}")
        val containerManager = containerManager ?: return
        containerManager.dismissAuthPage()

        // On failure the invitation URL, title and detail URL are cleared, so the reopened
        // launcher loads only its plain home page.
        if (!zappAuthResult.result) {
            Logger2.error(TAG, "onAuthResultReceived result failed: state = ${zappAuthResult.state}, reason: ${zappAuthResult.reason}}")
            invitationPageUrl = null
            launcherTitle = null
            detailUrl = null
            openLauncherPage()
            return
        }

        val activity = attachedFragment.activity
        if (activity != null) {
            ZappHelper2.showZappHomePage(activity, zappAuthResult.appId)
        }
    }

    /**
     * Loading is hidden even for null, disabled or errored contexts. A non-blank home URL wins;
     * otherwise a non-blank install URL goes through the install dialog, and when both are blank
     * only a warning is logged.
     */
    override fun onZappContextChanged(zappContext: ZappProtos.ZappContext?) {
        hideLoading()
        if (zappContext == null) {
            return
        }
        if (zappContext.isDisabled || zappContext.errorCode != 0) {
            return
        }
        Logger2.info(TAG, "onZappContextChanged id: ${zappContext.appId}.")
        val homeUrl = zappContext.homeUrl
        if (!homeUrl.isNullOrBlank()) {
            val activity = attachedFragment.activity
            if (activity != null) {
                ZappHelper2.showZappHomePage(activity, zappContext.appId, zappContext.homeUrl)
            }
        } else {
            if (homeUrl.isNullOrBlank()) {
                val installUrl = zappContext.installUrl
                if (!installUrl.isNullOrBlank()) {
                    loadInstallUrl(zappContext.launchMode, zappContext.installUrl)
                    return
                }
            }
            Logger2.warn(TAG, "homeUrl and installUrl are both empty.")
        }
    }

    /**
     * Loads zappUrl under the external context's app ID, not installedZappId, which is only
     * logged; with no context nothing is queued.
     */
    private fun openDetailPage(installedZappId: String, zappUrl: String, httpHeaders: HashMap<String, String>) {
        Logger2.info(TAG, "showDetailPageByZappContext id:$installedZappId.")
        val appId = externalViewModel?.getZappContext()?.appId ?: return
        addTask { logic, _ ->
            logic.loadDetailPage(appId, zappUrl, httpHeaders)
        }
    }

    /**
     * The SDK's default common-callback UI is set after super initializes the view models and
     * cleared before super releases them.
     */
    override fun initViewModels(viewModel: ViewModelProvider) {
        super.initViewModels(viewModel)
        zappAppInst.sdkService().setDefaultCommonCallbackUI(getViewModel())
    }

    override fun releaseViewModels(viewModel: ViewModelProvider) {
        zappAppInst.sdkService().setDefaultCommonCallbackUI(null)
        super.releaseViewModels(viewModel)
    }

    /**
     * Critical and complete levels are handled only by the meeting check below and aren't
     * forwarded to the container manager; all other levels are.
     */
    fun onTrimMemory(level: Int) {
        if (level == ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL || level == ComponentCallbacks2.TRIM_MEMORY_COMPLETE) {
            val activity = attachedFragment.activity
            // In a meeting, go back to the meeting screen unless the page is floating.
            if (zappAppInst == ZappAppInst.CONF_INST && activity != null && !ZappHelper.isFloatingMode(activity)) {
                ZappHelper.backToMeeting(activity)
            }
        } else {
            containerManager?.onTrimMemory(level)
        }
    }

    /**
     * Loading is hidden for any displayed app, but the web view is shown only when the layout's
     * app ID matches the launcher context's; a null app ID is compared as an empty string.
     */
    override fun onDisplayedAppChanged(layout: ZappContainerLayout) {
        loadingView?.visibility = View.GONE
        val appId = layout.appId ?: ""
        val isLauncher = appId == externalViewModel?.getZappContext()?.appId
        Logger2.info(TAG, "onDisplayedAppChanged: isLauncher=$isLauncher")
        if (appId != externalViewModel?.getZappContext()?.appId) {
            return
        }
        loadingView?.visibility = View.GONE
        val containerLogic = containerLogic ?: return
        val webView = layout.safeWebView ?: return
        containerLogic.showWebView(webView, appId)
    }
}
