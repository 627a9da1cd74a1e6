package us.zoom.zapp.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import us.zoom.core.helper.Logger2
import us.zoom.zapp.data.ZappAppInst
import us.zoom.zapp.data.ZappStartArguments
import us.zoom.zapp.helper.ZappHelper
import us.zoom.zapp.helper.ZappHelper2
import us.zoom.zapp.protos.ZappProtos
import us.zoom.zapp.view.ZappContainerLayout
import us.zoom.zapp.viewmodel.ZappViewModel

/**
 * The main UI of [ZappAppFragment]: shows the app of the instance's current zapp context in the
 * container, and the detail page its start arguments name.
 */
class ZappAppComponent(fragment: ZappAppFragment) : BaseChannelAdapter<ZappAppFragment>(fragment),
    ZappViewModel.CommonCallback {

    companion object {
        private const val TAG = "ZappAppComponent"

        private const val KEY_START_ARGUMENTS = "ZAPP_START_ARGUMENTS"
    }

    fun onCreate(savedInstanceState: Bundle?) {
        // If the service for this instance cannot be bound, the whole zapp screen is closed.
        if (!ZappHelper2.startConfService(zappAppInst)) {
            ZappHelper.exitZapp(attachedFragment.activity)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        getViewModel().addCommonCallback(this)
        return view
    }

    /**
     * The layout root is the container the host inflates its title bar into.
     */
    override fun getContainerView(): ViewGroup? = super.getContainerView() as? ViewGroup

    fun attachHost(host: ZappFragmentHost) {
        onViewCreated()
        openStartPage(host.getStartPageInfo())
    }

    fun handleStartArguments(bundle: Bundle?) {
        openStartPage(bundle?.getParcelable<ZappStartArguments>(KEY_START_ARGUMENTS))
    }

    private fun openStartPage(arguments: ZappStartArguments?) {
        val zappContext = externalViewModel?.getZappContext()
        Logger2.info(TAG, "openStartPage app: ${zappContext?.appId}, page: ${arguments?.startPageType}")
        // Without a zapp context there is no app to show.
        if (zappContext == null) {
            return
        }
        onZappContextReady(zappContext)
        val detailUrl = arguments?.detailUrl
        if (detailUrl.isNullOrEmpty()) {
            return
        }
        val headers = arguments?.detailHeaders ?: HashMap(zappContext.httpsHeadersMap)
        addTask { logic, _ ->
            logic.loadDetailPage(zappContext.appId, detailUrl, headers)
        }
    }

    override fun onZappContextChanged(zappContext: ZappProtos.ZappContext?) {
        hideLoading()
        // Disabled contexts and contexts with an error are not loaded.
        if (zappContext == null || zappContext.isDisabled || zappContext.errorCode != 0) {
            return
        }
        onZappContextReady(zappContext)
    }

    override fun onRefreshApp(appId: String) {
        addTask { _, _ ->
            getViewModel().openApp(appId)
        }
    }

    override fun getLauncherType(): Int {
        return if (zappAppInst == ZappAppInst.CONF_INST) 1 else 0
    }

    override fun onContainerClosed() {
        ZappHelper.exitZapp(attachedFragment.activity)
    }

    override fun onRefresh() {
        val appId = externalViewModel?.getZappContext()?.appId ?: return
        onRefreshApp(appId)
    }

    override fun onDisplayedAppChanged(layout: ZappContainerLayout) {
        hideLoading()
        val containerLogic = containerLogic ?: return
        val webView = layout.safeWebView ?: return
        containerLogic.showWebView(webView, layout.appId)
    }

    public override fun onStart() {
        super.onStart()
    }

    override fun onPause() {
        containerManager?.getCurrentWebView()?.safeWebView?.onPause()
    }

    override fun onDestroyView() {
        getViewModel().removeCommonCallback(this)
        super.onDestroyView()
    }
}
