package us.zoom.zapp.viewmodel

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import us.zoom.zapp.ZappViewModels
import us.zoom.zapp.data.ZappAppInst
import us.zoom.zapp.protos.ZappProtos

/**
 * Per-instance events the zapp JS/native callbacks raise for the zapp screen: detail pages and
 * cross-app deep links to show, authorization results and camera permission requests.
 */
class ZappCallBackViewModel(val zappAppInst: ZappAppInst) : ViewModel() {

    /**
     * The contexts stay pending, and are shown again on each start, until clearPendingContext.
     */
    private val showDetailPageEvent = MutableStateFlow<ZappProtos.ZappContext?>(null)
    private val crossZappDeepLinkEvent = MutableStateFlow<ZappProtos.ZappContext?>(null)
    private val authResultEvent = MutableSharedFlow<ZappProtos.ZappAuthorizeResult>(extraBufferCapacity = 1)
    private val videoPermissionRequest = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)

    fun getShowDetailPageEvent(): Flow<ZappProtos.ZappContext?> = showDetailPageEvent.asStateFlow()

    fun getOnCrossZappDeepLinkEvent(): Flow<ZappProtos.ZappContext?> = crossZappDeepLinkEvent.asStateFlow()

    internal fun clearPendingContext() {
        showDetailPageEvent.value = null
        crossZappDeepLinkEvent.value = null
    }

    fun getAuthResultEvent(): Flow<ZappProtos.ZappAuthorizeResult> = authResultEvent.asSharedFlow()

    /**
     * Emits true to ask for the camera before the video is opened, false before it is closed.
     */
    fun requestVideoPermissionFlow(): Flow<Boolean> = videoPermissionRequest.asSharedFlow()

    companion object {
        @JvmStatic
        fun getInstance(zappAppInst: ZappAppInst): ZappCallBackViewModel =
            ZappViewModels.getViewModel(zappAppInst, ZappCallBackViewModel::class.java)
    }
}
