/*
 * Receives share callbacks from the meeting SDK through ShareObserver and relays each one to the
 * share-out command use case, the share-source callbacks, or both. Neither target is kept in a
 * field; every callback fetches its use case again through a getter from SharePresenterMgrFacade's
 * or ShareSourceMgr's DI container. Each forwarded call carries the conference instance type taken
 * from ConfInstInfo, plus the port id, source id or flag where the callback has one. Some
 * callbacks first log their arguments at error level. The class keeps no state of its own between
 * callbacks.
 */
package us.zoom.component.businessline.meeting.feature.scene.sharecommon.sinker

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo
import us.zoom.component.sdk.meetingsdk.api.sink.share.ShareObserver
import us.zoom.core.helper.Logger2 as ZMLog
import us.zoom.feature.shareout.SharePresenterMgrFacade
import us.zoom.feature.shareout.usecase.ShareOutUseCase
import us.zoom.meeting.sharesource.ShareSourceMgr
import us.zoom.meeting.sharesource.usecase.ShareSourceCallbacks

/**
 * Forwards share source callbacks to the share out and share source use cases.
 */
internal class ShareSourceUiSinker : ShareObserver {
    companion object {
        private const val TAG = "ShareSourceUiSinker"
    }

    /**
     * Fetched on every call, so no reference to the command use case outlives a single callback.
     */
    private fun getShareOutUseCase(): ShareOutUseCase {
        return SharePresenterMgrFacade.di.commandUseCase
    }

    /**
     * Also fetched per call; the share-source callbacks come from ShareSourceMgr's DI each time.
     */
    private fun getShareSourceUseCase(): ShareSourceCallbacks {
        return ShareSourceMgr.getDi().shareSinkUseCase()
    }

    /**
     * Opening and closing a port both clear share-out state. Only the ready and bound callbacks
     * pass port ids on.
     */
    override fun onSharePortOpened(confInstInfo: ConfInstInfo, sharePortId: String) {
        ZMLog.e(TAG, "[OnCaptureShareFailed] instType:${confInstInfo.confInstType}, sharePortId:${sharePortId}")
        getShareOutUseCase().clearShareOut()
    }

    override fun onSharePortReady(confInstInfo: ConfInstInfo, sharePortId: String) {
        ZMLog.e(TAG, "[OnStopSendShare] instType:${confInstInfo.confInstType}, sharePortId:${sharePortId}")
        getShareSourceUseCase().notifySharePortChanged(confInstInfo.confInstType, sharePortId)
    }

    override fun onSharePortClosed(confInstInfo: ConfInstInfo, sharePortId: String) {
        ZMLog.e(TAG, "[OnStartSendShareFailed] instType:${confInstInfo.confInstType}, sharePortId:${sharePortId}")
        getShareOutUseCase().clearShareOut()
    }

    /**
     * The share-source side is told about the port-to-source binding first. Then share out
     * receives the instance type from the same callback.
     */
    override fun onSharePortBound(
        confInstInfo: ConfInstInfo,
        sharePortId: String,
        shareSourceId: Long
    ) {
        ZMLog.e(
            TAG,
            "[OnStartSendShare] instType:${confInstInfo.confInstType}, sharePortId:${sharePortId}, shareSourceId:${shareSourceId}"
        )
        getShareSourceUseCase().notifySharePortBound(confInstInfo.confInstType, sharePortId, shareSourceId)
        getShareOutUseCase().onConfInstTypeChanged(confInstInfo.confInstType)
    }

    /**
     * senderId is only logged. The three calls that follow take no arguments, so which sender
     * changed reaches neither use case.
     */
    override fun onShareSenderChanged(confInstInfo: ConfInstInfo, senderId: Long) {
        ZMLog.e(
            TAG,
            "[OnRequestedToStartShareDesktopForProctoringMode] instType:${confInstInfo.confInstType}, senderId:${senderId}"
        )
        // Fixed order: share started, then resume sharing, then the share-source side is told its
        // source is cleared.
        getShareOutUseCase().onShareStarted()
        getShareOutUseCase().resumeSharing()
        getShareSourceUseCase().notifyShareSourceCleared()
    }

    override fun onShareSourceAdded(confInstInfo: ConfInstInfo, shareSourceId: Long) {
        getShareSourceUseCase().notifyShareSourceSelected(confInstInfo.confInstType, shareSourceId)
    }

    override fun onShareSourceRemoved(confInstInfo: ConfInstInfo, shareSourceId: Long) {
        getShareSourceUseCase().notifyShareSourceFocused(confInstInfo.confInstType, shareSourceId)
    }

    override fun onShareSourceHidden(confInstInfo: ConfInstInfo, shareSourceId: Long) {
        getShareSourceUseCase().notifyShareSourceRemoved(confInstInfo.confInstType, shareSourceId)
    }

    override fun onShareSourceStarted(confInstInfo: ConfInstInfo, shareSourceId: Long) {
        getShareSourceUseCase().notifyShareSourceStarted(confInstInfo.confInstType, shareSourceId)
    }

    override fun OnShareSourceClosed(confInstInfo: ConfInstInfo, shareSourceId: Long) {
        getShareSourceUseCase().notifyShareSourceUpdated(confInstInfo.confInstType, shareSourceId)
    }

    override fun onAnnotationSupportChanged(
        confInstInfo: ConfInstInfo,
        shareSourceId: Long,
        supportAnnotation: Boolean
    ) {
        getShareSourceUseCase().notifyShareSourceAnnotationSupport(confInstInfo.confInstType, shareSourceId, supportAnnotation)
    }

    override fun OnShareSourceSendStatusChanged(
        confInstInfo: ConfInstInfo,
        shareSourceId: Long,
        paused: Boolean
    ) {
        getShareSourceUseCase().notifyShareSourcePaused(confInstInfo.confInstType, shareSourceId, paused)
    }

    /**
     * The integer type goes unchanged to the share-source side. On the share-out side every type
     * change, whatever its value, runs both the audio toggle and the screen-permission request.
     */
    override fun onShareTypeChanged(confInstInfo: ConfInstInfo, type: Int) {
        ZMLog.e(TAG, "[OnShareSettingTypeChanged] instType:${confInstInfo.confInstType}, type:$type")
        getShareSourceUseCase().notifyShareSourceTypeChanged(confInstInfo.confInstType, type)
        getShareOutUseCase().toggleShareAudio()
        getShareOutUseCase().requestShareScreenPermission()
    }

    override fun OnStartReceivingShareContent(confInstInfo: ConfInstInfo, shareSourceId: Long) {
        getShareSourceUseCase().notifyShareSourceSubscribed(confInstInfo.confInstType, shareSourceId)
    }

    override fun onShareSourceSelected(confInstInfo: ConfInstInfo, shareSourceId: Long) {
        ZMLog.e(
            TAG,
            "[OnShareContentFlashDetected] instType:${confInstInfo.confInstType}, shareSourceId:$shareSourceId"
        )
        getShareSourceUseCase().notifyShareSourceStopped(confInstInfo.confInstType, shareSourceId)
    }

    override fun onShareSourceDeselected(confInstInfo: ConfInstInfo, shareSourceId: Long) {
        ZMLog.e(
            TAG,
            "[OnSharerScreensParamUpdated] instType:${confInstInfo.confInstType}, shareSourceId:$shareSourceId"
        )
        getShareSourceUseCase().onSharerScreensParamUpdated(
            confInstInfo.confInstType,
            shareSourceId
        )
    }

    override fun onShareSourceActivated(confInstInfo: ConfInstInfo, shareSourceId: Long) {
        getShareSourceUseCase().notifyShareSourceReady(confInstInfo.confInstType, shareSourceId)
    }

    override fun onShareSourceRefreshed(confInstInfo: ConfInstInfo, shareSourceId: Long) {
        getShareSourceUseCase().notifyShareSourceUnsubscribed(confInstInfo.confInstType, shareSourceId)
    }

    /**
     * Only previewUrl is forwarded. app, vendor and fromDeepLink appear only in the log line.
     */
    override fun onShareAppLaunched(
        confInstInfo: ConfInstInfo,
        app: String,
        vendor: String,
        previewUrl: String,
        fromDeepLink: Boolean
    ) {
        ZMLog.e(
            TAG,
            "[OnPTStartAppShare] instType:${confInstInfo.confInstType}, app:${app}, vendor:${vendor}, previewUrl:${previewUrl}, fromDeepLink:${fromDeepLink}"
        )
        getShareOutUseCase().setPreviewUrl(previewUrl)
    }

    /**
     * No source id comes with this callback, so only the instance type is passed on.
     */
    override fun onShareStopped(confInstInfo: ConfInstInfo) {
        getShareSourceUseCase().notifyConfInstanceChanged(confInstInfo.confInstType)
    }
}
