package us.zoom.zapp.helper

import android.app.Activity
import android.os.Bundle
import us.zoom.business.common.AppConfigHolder
import us.zoom.zapp.ZappViewModels
import us.zoom.zapp.data.ZappAppInst
import us.zoom.zapp.data.ZappStartArguments
import us.zoom.zapp.fragment.ZappAppActivity
import us.zoom.zapp.fragment.ZappAppFragment
import us.zoom.zapp.viewmodel.ZappViewModel

object ZappHelper2 {

    /** openPurpose of a context request that refreshes an app already open (0 opens it). */
    private const val OPEN_PURPOSE_REFRESH = 1

    /**
     * In a meeting the zapp UI must be bound to the meeting's zapp service; this is false when
     * that service is not there. Outside a meeting nothing has to be started.
     */
    fun startConfService(zappAppInst: ZappAppInst): Boolean {
        if (!zappAppInst.isInConf) {
            return true
        }
        return zappAppInst.sdkService().bindZapp()
    }

    /** The zapp instance of this process: the meeting's in the meeting process, else the main one. */
    private fun currentAppInst(): ZappAppInst =
        if (AppConfigHolder.getInstance().isConfProcess) ZappAppInst.CONF_INST else ZappAppInst.PT_INST

    /**
     * Opens an app's own screen (ZappAppFragment in ZappAppActivity): the instance's view model asks
     * the native side for the app's context, which the screen loads when it arrives; homeUrl, when
     * given, is the screen's first page.
     */
    @JvmOverloads
    fun showZappHomePage(activity: Activity, appId: String, homeUrl: String? = null) {
        val appInst = currentAppInst()
        ZappViewModels.getViewModel(appInst, ZappViewModel::class.java).apply {
            setAppInst(appInst)
            openApp(appId)
        }
        val args = Bundle()
        args.putParcelable("ZAPP_START_ARGUMENTS", ZappStartArguments(appInst, detailUrl = homeUrl))
        ZappAppActivity.launch(activity, ZappAppFragment::class.java.name, args, 0, 0)
    }

    /**
     * Asks the native side again for the context of an approved app that is open, as a refresh; the
     * context comes back to the instance's view model and its screens, as for openApp.
     */
    fun openRefresh(appId: String) {
        val appInst = currentAppInst()
        val viewModel = ZappViewModels.getViewModel(appInst, ZappViewModel::class.java)
        viewModel.setAppInst(appInst)
        appInst.sdkService().getCommonZappImpl()
            ?.getOpenAppContext(appId, OPEN_PURPOSE_REFRESH, appInst.runningEnv(), viewModel)
    }
}
