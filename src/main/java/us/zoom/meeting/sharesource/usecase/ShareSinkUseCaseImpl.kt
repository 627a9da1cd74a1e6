/*
 * Turns share-source events, each keyed by a conference instance type and usually a share source
 * id, into calls on `api`, updates to `shareSourceRepository`, or emissions on `notifications`
 * launched in `lifecycleScope`. The names `api`, `states`, `lifecycleScope` and `notifications`
 * resolve to members of the delegated `host`, so what each event reaches depends on that host.
 * Several handlers first ask `states` whether the event matches the displayed normal share
 * subscription, and emit only when it does. The subscription-handler methods near the end hand
 * each call straight to the repository, which holds the selected info, the listeners and the
 * session state.
 */
package us.zoom.meeting.sharesource.usecase

import kotlinx.coroutines.launch
import us.zoom.core.helper.Logger2
import us.zoom.meeting.sharesource.base.IShareSourceMgrHost
import us.zoom.meeting.sharesource.data.ShareContentSizeInfo
import us.zoom.meeting.sharesource.data.ShareSourceData
import us.zoom.meeting.sharesource.data.ShareSourceType
import us.zoom.meeting.sharesource.data.ShareTypeParcel
import us.zoom.meeting.sharesource.helper.ShareSourceChangedListener
import us.zoom.meeting.sharesource.helper.ShareSourceSubscriptionHandlerApi
import us.zoom.meeting.sharesource.repository.ShareSourceRepository
import us.zoom.share.base.ShareBaseSingleton

/**
 * Implements both callback interfaces itself and uses `by host` for IShareSourceMgrHost, so any
 * member of that interface not overridden here is answered by `host`.
 */
class ShareSinkUseCaseImpl(
    private val shareSourceRepository: ShareSourceRepository,
    private val host: IShareSourceMgrHost): ShareSourceCallbacks, ShareSourceSubscriptionHandlerApi,
    IShareSourceMgrHost by host {

    companion object {
        /**
         * Tag for every log line written by this class.
         */
        private const val TAG = "ShareSinkUseCaseImpl"
    }

    override fun notifyShareSourceTypeChanged(confInstType: Int, type: Int) {
        Logger2.info(TAG, "[onShareSettingTypeChanged] confInstType:$confInstType, type:$type")
        // `api` is nullable; when it is null the call is skipped and only the log line remains.
        // Every `api?.` call below behaves the same way.
        api?.stopShare(confInstType)
    }

    override fun notifyShareSourceRemoved(confInstType: Int, shareSourceId: Long) {
        Logger2.info(TAG, "[onStopViewPureComputerAudio] confInstType:$confInstType, shareSourceId:$shareSourceId")
        api?.stopShareSourceById(shareSourceId)
    }

    override fun notifyShareSourceAnnotationSupport(
        confInstType: Int,
        shareSourceId: Long,
        supportAnnotation: Boolean
    ) {
        Logger2.info(TAG, "[onShareSourceAnnotationSupportPropertyChanged] confInstType:$confInstType," +
                " shareSourceId:$shareSourceId, supportAnnotation:$supportAnnotation")
        // The change is applied only if both guards pass, in this order: the source must be a
        // subscribed one, and the repository must not report sending-and-editing. Either failure
        // logs a warning and returns without touching `api`.
        if (!shareSourceRepository.isSubscribedOthersShareSource(confInstType, shareSourceId)) {
            Logger2.warn(TAG, "[onShareSourceAnnotationSupportPropertyChanged] not subscribed user")
            return
        }

        if (shareSourceRepository.isSendingShareAndEditing()) {
            Logger2.warn(TAG, "[onShareSourceAnnotationSupportPropertyChanged] is sending share and in edit mode")
            return
        }

        api?.setAnnotationSupported(supportAnnotation)
    }

    override fun notifyShareSourceStopped(confInstType: Int, shareSourceId: Long) {
        Logger2.info(TAG, "[onShareContentFlashDetected] confInstType:$confInstType, shareSourceId:$shareSourceId")
        api?.stopShareSource(confInstType, shareSourceId)
    }

    override fun notifySharePortBound(confInstType: Int, sharePortId: String, shareSourceId: Long) {
        Logger2.info(TAG, "[onStartSendShare] confInstType:$confInstType, sharePortId:$sharePortId, shareSourceId:$shareSourceId")
        // The category is looked up through the `ShareBaseSingleton.di` whiteboard controller for
        // this instance and source. The lookup runs even when `api` is null, and only its result
        // reaches `setSessionType`.
        val sessionType = ShareBaseSingleton.di.whiteboardController.getShareSourceCategory(confInstType, shareSourceId)
        api?.setSessionType(sessionType)
    }

    override fun notifySharePortChanged(confInstType: Int, sharePortId: String) {
        Logger2.info(TAG, "[onStopSendShare] confInstType:$confInstType, sharePortId:$sharePortId")
        api?.resume()
    }

    override fun notifyShareSourceResult(confInstType: Int, ret: Long) {
        // The repository turns `ret` into the barrier flag before the log line, so the logged
        // value is the one that decides the branch below.
        val shouldDisableShareByBarrier = shareSourceRepository.onDataSourceResult(ret)
        Logger2.info(TAG, "[handleBarrierChanged] confInstType:$confInstType," +
                " ret:$ret" +
                ", shouldDisableShareByBarrier:$shouldDisableShareByBarrier")

        if (shouldDisableShareByBarrier) {
            // Runs only when the flag is true; a false result leaves sharing as it is.
            shareSourceRepository.disableShareByBarrier()
        }
    }

    override fun notifyShareSourceFocused(confInstType: Int, shareSourceId: Long) {
        Logger2.info(TAG, "[onStartViewPureComputerAudio] confInstType:$confInstType, shareSourceId:$shareSourceId")
        api?.stopSharing(shareSourceId)
    }

    override fun notifyShareSourceStarted(confInstType: Int, shareSourceId: Long) {
        Logger2.info(TAG, "[OnNewShareSourceViewable] confInstType:$confInstType, shareSourceId:$shareSourceId")
        // The share is started first, then the repository records the `NewShareSourceViewable`
        // type, and last it may show a tip for this source wrapped as a `NormalShare`.
        api?.startShare(confInstType, shareSourceId)
        shareSourceRepository.onShareSourceTypeChanged(ShareSourceType.NewShareSourceViewable)
        shareSourceRepository.tryShowNewNoramalShareTip(
            ShareSourceData.NormalShare(confInstType, shareSourceId)
        )
    }

    override fun notifyConfInstanceChanged(confInstType: Int) {
        Logger2.info(TAG, "[OnShareSessionCompleted] confInstType:$confInstType")
        // Only the repository's share-source type is updated here; `api` is not called.
        shareSourceRepository.onShareSourceTypeChanged(ShareSourceType.ShareSessionCompleted)
    }

    override fun notifyShareSourceSubscribed(confInstType: Int, shareSourceId: Long) {
        // The match flag is passed to `api` whatever its value, but the start notification is
        // emitted only for the displayed source.
        val isDisplayShareSource =
            states.isMatchedWithDisplayedNormalShareSubscriptionInfo(confInstType, shareSourceId)
        api?.startShareWithDisplay(confInstType, shareSourceId, isDisplayShareSource)
        if (isDisplayShareSource) {
            // If `lifecycleScope` is null nothing is emitted. Otherwise the emission runs in a
            // launched coroutine and may finish after this method has returned.
            lifecycleScope?.launch {
                notifications.emitStart()
            }
        }
    }

    override fun notifyShareSourceUnsubscribed(confInstType: Int, shareSourceId: Long) {
        Logger2.info(TAG, "[OnShareSpotlightChanged] confInstType:$confInstType, shareSourceId:$shareSourceId")
        // Spotlight handling runs only when the session for `confInstType` is completed; otherwise
        // it is dropped, not queued.
        runOnSessionReady(confInstType) {
            shareSourceRepository.handleShareSpotlightChanged(shareSourceId)
        }
    }

    override fun notifyShareSourcePaused(
        confInstType: Int,
        shareSourceId: Long,
        paused: Boolean
    ) {
        // Emits a stop notification only when this source matches the displayed subscription; no
        // other state is changed here.
        val isDisplayShareSource =
            states.isMatchedWithDisplayedNormalShareSubscriptionInfo(confInstType, shareSourceId)
        if (isDisplayShareSource) {
            lifecycleScope?.launch {
                notifications.emitStop()
            }
        }
    }

    override fun notifyShareSourceUpdated(
        confInstType: Int,
        shareSourceId: Long
    ) {
        val isDisplayShareSource =
            states.isMatchedWithDisplayedNormalShareSubscriptionInfo(confInstType, shareSourceId)
        Logger2.info(TAG, "[OnShareSourceClosed] confInstType:$confInstType," +
                " shareSourceId:$shareSourceId, isDisplayShareSource:$isDisplayShareSource")
        // `api` gets the match flag to decide about the display, while the repository steps below
        // run for every source, displayed or not.
        api?.stopShareSourceWithDisplay(confInstType, shareSourceId, isDisplayShareSource)
        shareSourceRepository.onShareSourceTypeChanged(ShareSourceType.ShareSourceClosed)
        shareSourceRepository.refreshMultiShareLabel()
    }

    override fun notifyShareSourceReady(confInstType: Int, shareSourceId: Long) {
        val isDisplayShareSource =
            states.isMatchedWithDisplayedNormalShareSubscriptionInfo(confInstType, shareSourceId)
        if (isDisplayShareSource) {
            lifecycleScope?.launch {
                // The pair holds width first and height second. It is read inside the coroutine,
                // so it reflects the size when the coroutine runs, not when the event arrived.
                val shareContentSize = ShareBaseSingleton.di.whiteboardController
                    .getShareSourcePair(confInstType, shareSourceId)
                notifications.emitInfo(
                    ShareContentSizeInfo(
                        confInstanceType = confInstType,
                        shareSourceId = shareSourceId,
                        width = shareContentSize.first,
                        height = shareContentSize.second
                    )
                )
            }
        }
    }

    override fun notifyShareSourceSelected(
        confInstType: Int,
        shareSourceId: Long
    ) {
        // Same steps as `notifyShareSourceReady`: for the displayed source only, the current
        // content size is read and emitted as a `ShareContentSizeInfo`.
        val isDisplayShareSource =
            states.isMatchedWithDisplayedNormalShareSubscriptionInfo(confInstType, shareSourceId)
        if (isDisplayShareSource) {
            lifecycleScope?.launch {
                val shareContentSize = ShareBaseSingleton.di.whiteboardController
                    .getShareSourcePair(confInstType, shareSourceId)
                notifications.emitInfo(
                    ShareContentSizeInfo(
                        confInstanceType = confInstType,
                        shareSourceId = shareSourceId,
                        width = shareContentSize.first,
                        height = shareContentSize.second
                    )
                )
            }
        }
    }

    override fun onSharerScreensParamUpdated(confInstType: Int, shareSourceId: Long) {
        Logger2.info(TAG, "[onSharerScreensParamUpdated] confInstType:$confInstType, shareSourceId:$shareSourceId")
        // Passes the instance type and source id straight to `api` with no checks.
        api?.onSharerScreensParamUpdated(confInstType, shareSourceId)
    }

    override fun notifyShareSourceCleared() {
        Logger2.info(TAG, "[onRequestedToStartShareDesktopForProctoringMode]")
        // Takes no arguments; when `api` is non-null it always reports the share as ended.
        api?.onShareEnded()
    }

    /**
     * Runs `block` at once, on the caller's thread, when `isShareSessionCompleted` is true for the
     * instance type. Otherwise it logs a warning and discards the block, with no retry later.
     */
    private fun runOnSessionReady(confInstType: Int, block: () -> Unit) {
        if (isShareSessionCompleted(confInstType)) {
            block.invoke()
        } else {
            Logger2.warn(TAG, "[runOnSessionReady] share session no ready, confInstType:$confInstType")
        }
    }

    /**
     * This method and those below only hand the call to the repository, which owns the selected
     * info, the listeners and the subscription data.
     */
    override fun getSelectedInfo(): ShareTypeParcel? {
        return shareSourceRepository.getSelectedInfo()
    }

    override fun setSelectedInfo(newInfo: ShareTypeParcel?) {
        shareSourceRepository.setSelectedInfo(newInfo)
    }

    override fun synchronizeSpecificShareSource(info: ShareTypeParcel) {
        shareSourceRepository.synchronizeSpecificShareSource(info)
    }

    override fun isSubscriptionInfoValid(info: ShareTypeParcel): Boolean {
        return shareSourceRepository.isSubscriptionInfoValid(info)
    }

    override fun registerListener(listener: ShareSourceChangedListener) {
        shareSourceRepository.registerListener(listener)
    }

    override fun unregisterListener(listener: ShareSourceChangedListener) {
        shareSourceRepository.unregisterListener(listener)
    }

    override fun onShareSourceTypeChanged(reason: ShareSourceType) {
        shareSourceRepository.onShareSourceTypeChanged(reason)
    }

    /**
     * `runOnSessionReady` uses this override, so the repository's answer decides whether gated
     * work runs.
     */
    override fun isShareSessionCompleted(instanceType: Int): Boolean {
        return shareSourceRepository.isShareSessionCompleted(instanceType)
    }

    override fun findShareSourceInfo(
        instanceType: Int,
        shareSourceId: Long
    ): ShareTypeParcel? {
        // Returns null when the repository finds no entry for this instance type and source id.
        return shareSourceRepository.findShareSourceInfo(instanceType, shareSourceId)
    }

    override fun notifyRequiredAutoChanged(info: ShareTypeParcel?) {
        shareSourceRepository.notifyRequiredAutoChanged(info)
    }

    /**
     * This class holds no state of its own, so resetting clears only the repository's state.
     */
    override fun reset() {
        shareSourceRepository.reset()
    }
}
