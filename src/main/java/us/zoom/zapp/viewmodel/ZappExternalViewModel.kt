package us.zoom.zapp.viewmodel

import androidx.lifecycle.ViewModel
import com.belrozo.videobox.conference.helper.ConfHelper2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import us.zoom.zapp.ZappViewModels
import us.zoom.zapp.data.ZappAppInst
import us.zoom.zapp.protos.ZappProtos
import us.zoom.zimmsg.chatlist.panel.data.ChatListData

/**
 * Per-instance state of the zapp launcher seen from outside the screen: the launcher context now
 * shown and the requests to relaunch it.
 */
class ZappExternalViewModel(val zappAppInst: ZappAppInst) : ViewModel() {

    private var zappContext: ZappProtos.ZappContext? = null

    private val relaunchEvent = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    fun getZappContext(): ZappProtos.ZappContext? = zappContext

    fun setZappContext(zappContext: ZappProtos.ZappContext?) {
        this.zappContext = zappContext
    }

    /**
     * Drops the detail page or deep link context that waits to be shown over the launcher.
     */
    fun clearPendingContext() {
        ZappCallBackViewModel.getInstance(zappAppInst).clearPendingContext()
    }

    fun getRelaunchEvent(): Flow<Unit> = relaunchEvent.asSharedFlow()

    /**
     * Apps are enabled by the meeting's settings in a meeting and by the account's settings
     * elsewhere.
     */
    fun isFeatureEnabled(): Boolean =
        if (zappAppInst.isInConf) ConfHelper2.isZappEnabled() else ChatListData.isAppsEnabled()

    companion object {
        @JvmStatic
        fun getInstance(zappAppInst: ZappAppInst): ZappExternalViewModel =
            ZappViewModels.getViewModel(zappAppInst, ZappExternalViewModel::class.java)
    }
}
