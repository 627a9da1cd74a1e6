package us.zoom.zapp.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import us.zoom.core.helper.Logger2
import us.zoom.zapp.ZappViewModels
import us.zoom.zapp.customview.actionsheet.action.SendAction
import us.zoom.zapp.customview.actionsheet.viewmodel.ZappActionSheetViewModel
import us.zoom.zapp.data.ZappAppInst
import us.zoom.zapp.data.ZappStartArguments
import us.zoom.zapp.helper.ZappBuddyHelper
import us.zoom.zapp.helper.ZappHelper
import us.zoom.zapp.helper.ZappHelper2
import us.zoom.zapp.protos.ZappProtos
import us.zoom.zapp.view.ZappContainerLayout
import us.zoom.zapp.viewmodel.ZappViewModel
import us.zoom.zmsg.model.ZmBuddyMetaInfo

/**
 * The main UI of [ZappAppFragment]: shows the app of the instance's current zapp context in the
 * container, and the detail page its start arguments name.
 */
class ZappAppComponent(fragment: ZappAppFragment) : BaseChannelAdapter<ZappAppFragment>(fragment),
    ZappViewModel.CommonCallback {

    companion object {
        private const val TAG = "ZappAppComponent"

        private const val KEY_START_ARGUMENTS = "ZAPP_START_ARGUMENTS"

        /** The picker request codes that ZappAppFragment.onActivityResult answers. */
        private const val REQUEST_CODE_SEND_APP_IN_CONF = 1001
        private const val REQUEST_CODE_SELECT_PERSONS = 1002
    }

    /** The app that the open contact picker invites to. */
    private var inviteAppId: String? = null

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
        initActionSheetObserver()
        openStartPage(host.getStartPageInfo())
    }

    /**
     * The action sheet's "send invite" opens the contact picker: in a meeting for one contact,
     * elsewhere for several.
     */
    private fun initActionSheetObserver() {
        val actionSheetViewModel = ZappViewModels.getViewModel(zappAppInst, ZappActionSheetViewModel::class.java)
        val owner = attachedFragment.viewLifecycleOwner
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                actionSheetViewModel.getActionClickFlow().collect { action ->
                    if (action is SendAction.InviteAction) {
                        inviteAppId = action.getActionSheetData().getAppId()
                        val inConf = zappAppInst == ZappAppInst.CONF_INST
                        ZappBuddyHelper.showBuddyPicker(attachedFragment, inConf,
                            if (inConf) REQUEST_CODE_SEND_APP_IN_CONF else REQUEST_CODE_SELECT_PERSONS)
                    }
                }
            }
        }
    }

    /**
     * The contact picked in the meeting is sent an invitation to the app.
     */
    fun sendAppInConf(buddy: ZmBuddyMetaInfo) {
        sendAppInvitation(listOf(buddy))
    }

    /**
     * The persons picked are sent an invitation to the app.
     */
    fun onPersonsSelected(persons: List<ZmBuddyMetaInfo>) {
        sendAppInvitation(persons)
    }

    private fun sendAppInvitation(buddies: List<ZmBuddyMetaInfo>) {
        val appId = inviteAppId ?: externalViewModel?.getZappContext()?.appId ?: return
        val jids = buddies.mapNotNull { it.jid }.filter { it.isNotEmpty() }
        if (jids.isEmpty()) {
            return
        }
        val sent = zappAppInst.sdkService().getCommonZappImpl()?.sendAppInvitation(appId, jids.toTypedArray())
        Logger2.info(TAG, "sendAppInvitation app: $appId, count: ${jids.size}, sent: $sent")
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
