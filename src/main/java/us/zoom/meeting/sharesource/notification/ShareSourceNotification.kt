/*
 * Publishes and exposes share source events from one object, implementing both the emitter and
 * observable sides over three shared flows. The start and stop flows replay their last value, so a
 * collector that subscribes after an emit still receives true. The info flow has no replay or
 * buffer, so an info emitted while nothing collects is dropped. For that reason the last info is
 * also kept in a volatile field, where getLatestInfo can read it at any time.
 */
package us.zoom.meeting.sharesource.notification

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import us.zoom.meeting.sharesource.data.ShareContentSizeInfo

class ShareSourceNotification : ShareSourceObservable, ShareSourceEmitter {

    companion object {
        private const val TAG = "ShareSourceNotification"
    }

    val startFlow = MutableSharedFlow<Boolean>(replay = 1)
    val stopFlow = MutableSharedFlow<Boolean>(replay = 1)
    val infoFlow = MutableSharedFlow<ShareContentSizeInfo?>()

    @Volatile
    private var latestInfo: ShareContentSizeInfo? = null

    override val startSharedFlow: SharedFlow<Boolean> = startFlow.asSharedFlow()
    override val stopSharedFlow: SharedFlow<Boolean> = stopFlow.asSharedFlow()
    override val infoSharedFlow: SharedFlow<ShareContentSizeInfo?> = infoFlow.asSharedFlow()
    override val infoLiveData: LiveData<ShareContentSizeInfo?> = infoFlow.asLiveData()

    override suspend fun emitStart() {
        startFlow.emit(true)
    }

    override suspend fun emitStop() {
        stopFlow.emit(true)
    }

    override suspend fun emitInfo(info: ShareContentSizeInfo?) {
        latestInfo = info
        infoFlow.emit(info)
    }

    override fun getLatestInfo(): ShareContentSizeInfo? {
        return latestInfo
    }
}
