/*
 * Turns share-presenter commands into one of three kinds of action: emissions on the host's
 * notifications stream (alerts and ExternalExecution values), calls on the host's api screen or
 * control interfaces, and reads or writes on controllers reached through ShareBaseSingleton.di.
 * Every ISharePresenterHost member is forwarded to the wrapped host, so lifecycleScope,
 * notifications, api and uiState here all belong to the host. Emissions and uiState updates are
 * launched as coroutines in lifecycleScope, so a null scope silently drops the command and the
 * caller cannot tell when it takes effect. Api access uses safe calls, so a null api turns each
 * command into a no-op and each query into false, 0, an empty string or null.
 */
package us.zoom.feature.shareout.datasource

import android.net.Uri
import com.belrozo.nydus.camera.ZMCameraMgr
import java.nio.ByteBuffer
import kotlinx.coroutines.launch
import us.zoom.core.helper.Logger2 as Logger
import us.zoom.feature.shareout.SharePresenterMgrFacade
import us.zoom.feature.shareout.base.ISharePresenterHost
import us.zoom.feature.shareout.data.ExternalExecution
import us.zoom.feature.shareout.data.SharePresenterAlert
import us.zoom.feature.shareout.data.ShareOutContentInfo
import us.zoom.feature.shareout.state.ShareOutFeedDataState
import us.zoom.share.base.ShareBaseSingleton
import us.zoom.share.base.data.LocalShareStatus
import us.zoom.share.base.data.ShareOutOptionType
import us.zoom.videomeetings.R

/**
 * Holds no state of its own beyond the host, so its methods can be called in any order; each one
 * logs an entry line and then performs a single action.
 */
class SharePresenerCommandDataSource(
    private val host: ISharePresenterHost
) : ISharePresenterHost by host {

    companion object {
        /**
         * Log tag shared by every message written from this class.
         */
        private const val TAG = "SharePresenerCommandDataSource"
    }

    fun showStartShareFailedAlert() {
        Logger.info(TAG, "[showStartShareFailedAlert]")
        // The alert is emitted inside a coroutine in the host's lifecycleScope; if that scope is
        // null, no alert is emitted.
        lifecycleScope?.launch {
            notifications.emitAlert(
                SharePresenterAlert.MessageOnlyAlert(R.string.zm_alert_start_share_fail)
            )
        }
    }

    fun showUrlSelector() {
        Logger.info(TAG, "[showUrlSelector]")
        lifecycleScope?.launch {
            // Emits RetryExecution for whatever collects notifications to act on; the method does
            // nothing else itself.
            notifications.emitExecution(ExternalExecution.RetryExecution)
        }
    }

    fun showVEBlockCameraShareAlert() {
        Logger.info(TAG, "[showVEBlockCameraShareAlert]")
        lifecycleScope?.launch {
            notifications.emitAlert(
                SharePresenterAlert.MessageOnlyAlert(R.string.zm_alert_ve_block_camera_share_846755)
            )
        }
    }

    fun startNativeSharePort(): Boolean {
        // The result is the screen api's isInstActive for the conference instance type read from
        // pollController; a null api or screen api gives false rather than null.
        val result = api?.getScreenApi()?.isInstActive(
            ShareBaseSingleton.di.pollController.getConfInstType()
        )
        Logger.info(TAG, "[startNativeSharePort] result:$result")
        return result ?: false
    }

    fun startWebWhiteBoard() {
        Logger.info(TAG, "[startWebWhiteBoard]")
        lifecycleScope?.launch {
            notifications.emitExecution(ExternalExecution.CloseExecution)
        }
    }

    fun stopDocs() {
        Logger.info(TAG, "[stopDocs]")
        api?.getControlApi()?.stopShare()
    }

    fun stopDocsInShareOut() {
        // Unlike stopDocs, which stops the share through the control api, this only calls
        // onSharePaused on the screen api.
        Logger.info(TAG, "[stopDocs]")
        api?.getScreenApi()?.onSharePaused()
    }

    fun stopListenShareWhenSendingShare() {
        Logger.info(TAG, "[stopListenShareWhenSendingShare]")
        // Camera share sources are reset only while whiteboardController reports a share in
        // progress; otherwise only the entry log is written.
        if (ShareBaseSingleton.di.whiteboardController.isShareInProgress()) {
            Logger.info(TAG, "[stopListenShareWhenSendingShare] is sending share")
            ShareBaseSingleton.di.cameraController.resetShareSources()
        }
    }

    fun stopOthersShareContent() {
        Logger.info(TAG, "[stopOthersShareContent]")
        // The same instance type is used for the source id lookup, the validity check and the
        // isInstAllowed call, so all three refer to the same session.
        val sessionId = ShareBaseSingleton.di.pollController.getConfInstType()
        val isLocalSharing = ShareBaseSingleton.di.whiteboardController.isShareInProgress()
        val myContentId = ShareBaseSingleton.di.whiteboardController.getShareSourceId(sessionId)
        val isJoinedToNativeMeeting = ShareBaseSingleton.di.whiteboardController
            .isShareSourceValid(sessionId, myContentId)
        // Runs only when this session is sharing locally or my share source is still valid. For
        // example, an invalid source while not local sharing skips the call. The call's return
        // value is discarded.
        if (isLocalSharing || isJoinedToNativeMeeting) {
            api?.getScreenApi()?.isInstAllowed(sessionId)
        }
    }

    fun stopSendingShareChannel() {
        Logger.info(TAG, "[stopSendingShareChannel]")
        // Nothing happens unless a share is in progress. In that case, the isShareBlockedForInst
        // result is discarded, and the cached local status is set to IdleStatus even when api is
        // null, because only the api call is guarded.
        if (ShareBaseSingleton.di.whiteboardController.isShareInProgress()) {
            val sessionId = ShareBaseSingleton.di.pollController.getConfInstType()
            api?.getScreenApi()?.isShareBlockedForInst(sessionId)
            ShareBaseSingleton.di.viewController.updateCachedLocalShareStatus(LocalShareStatus.IdleStatus, false)
        }
    }

    fun stopWebWhiteBoard() {
        Logger.info(TAG, "[stopWebWhiteBoard]")
        api?.getScreenApi()?.clearShare()
    }

    fun syncDisableAttendeeAnnotationForMySharedContentStatus() {
        Logger.info(TAG, "[syncDisableAttendeeAnnotationForMySharedContentStatus]")
        // Syncs the annotation status for the current conference instance type, read fresh on
        // every call.
        ShareBaseSingleton.di.chatController.syncAttendeeAnnotationStatus(
            ShareBaseSingleton.di.pollController.getConfInstType()
        )
    }

    fun showAlert(alert: SharePresenterAlert) {
        // This is the general form of the fixed alert helpers above; the alert is logged through
        // its string form.
        Logger.info(TAG, "[showAlert] alert:$alert")
        lifecycleScope?.launch {
            notifications.emitAlert(alert)
        }
    }

    fun stopPresentToRoomDirectly(showPresentToRoomCancelStatus: Boolean): Boolean {
        Logger.info(TAG, "[stopPresentToRoomDirectly]")
        // Returns true for a direct share client even when api is null, because the stop call is
        // null-safe; false means nothing was attempted. showPresentToRoomCancelStatus is passed
        // through unchanged.
        if (ShareBaseSingleton.di.recordController.isDirectShareClient()) {
            api?.getScreenApi()?.stopPresentToRoom(showPresentToRoomCancelStatus)
            return true
        }
        return false
    }

    fun openUrl(url: String) {
        // A blank url such as "  " is logged as a warning and never emitted; the url itself is not
        // logged on either path.
        if (url.isBlank()) {
            Logger.warn(TAG, "[openUrl] url is blank")
            return
        }
        Logger.info(TAG, "[openUrl]")
        lifecycleScope?.launch {
            notifications.emitExecution(ExternalExecution.OpenUrlExecution(url))
        }
    }

    fun clearPTSharedFile() {
        Logger.info(TAG, "[clearPTSharedFile]")
        api?.getScreenApi()?.onShareStopped()
    }

    fun closeAudioShare() {
        // The explicit null check returns from closeAudioShare itself, because let is inline, so
        // the code below runs with a non-null api.
        api.let {
            if (it == null) {
                Logger.info(TAG, "[closeAudioShare] api is null")
                return
            }
            // The conference instance type is read once here for the check and again for the
            // reset, each time from pollController.
            val isAudioShareEnabled =
                it.getScreenApi().isInstShareEnabled(ShareBaseSingleton.di.pollController.getConfInstType())
            Logger.info(TAG, "[closeAudioShare] isAudioShareEnabled:$isAudioShareEnabled")
            // resetInst is called only when the instance share is enabled; a disabled one is left
            // untouched.
            if (isAudioShareEnabled) {
                it.getScreenApi().resetInst(ShareBaseSingleton.di.pollController.getConfInstType())
            }
        }
    }

    fun disableAttendeeAnnotationForMySharedContent() {
        Logger.info(TAG, "[disableAttendeeAnnotationForMySharedContent]")
        ShareBaseSingleton.di.chatController.disableAttendeeAnnotation()
    }

    fun dismissShareRelativeAlert() {
        Logger.info(TAG, "[dismissShareRelativeAlert]")
        lifecycleScope?.launch {
            notifications.emitExecution(ExternalExecution.StopExecution)
        }
    }

    fun dismissShareSheet() {
        Logger.info(TAG, "[dismissShareSheet]")
        lifecycleScope?.launch {
            notifications.emitExecution(ExternalExecution.EmptyExecution)
        }
    }

    fun getMatchedCameraId(): String {
        // The facing of the camera shared now; front when no camera is shared yet.
        val sharedCamera = SharePresenterMgrFacade.uiState.shareOutContentInfo.value as? ShareOutContentInfo.CameraContentInfo
        // A shared rear camera gives false, so getShareDeviceId(false) is asked for the device id;
        // a shared front camera, or no shared camera, gives true.
        val curFacing = sharedCamera == null || ZMCameraMgr.isFrontCamera(sharedCamera.cameraId)
        val deviceId = api?.getControlApi()?.getShareDeviceId(curFacing)
        Logger.info(TAG, "[getMatchedCameraId] result:$deviceId")
        // A null api, a null control api or a null device id all give an empty string.
        return deviceId ?: ""
    }

    fun getPTSharedFile(): Uri? {
        val uri = api?.getScreenApi()?.getSharedUri()
        Logger.info(TAG, "[getPTSharedFile] uri:$uri")
        return uri
    }

    fun getScreenShareLeftTopOffset(): Int {
        val mShareSource = api?.getScreenApi()?.getShareSource()
        Logger.info(TAG, "[getScreenShareLeftTopOffset] result:$mShareSource")
        // Returns the screen api's getShareSource value, or 0 when there is no api.
        return mShareSource ?: 0
    }

    fun isConfServiceAlive(): Boolean {
        val isConfServiceAlive = api?.getControlApi()?.isConfServiceAlive()
        Logger.info(TAG, "[isConfServiceAlive] result:$isConfServiceAlive")
        return isConfServiceAlive ?: false
    }

    fun isDirectShareClient(): Boolean {
        val isDirectShareClient = ShareBaseSingleton.di.recordController.isDirectShareClient()
        Logger.info(TAG, "[isDirectShareClient] result:$isDirectShareClient")
        return isDirectShareClient
    }

    fun isInShareOutUi(): Boolean {
        val result = api?.getScreenApi()?.isSharing()
        Logger.info(TAG, "[isInShareOutUi] result:$result")
        return result ?: false
    }

    fun isSDKCustomizeUIMode(): Boolean {
        val isSDKCustomizeUIMode = api?.getScreenApi()?.isSDKCustomizeUIMode()
        Logger.info(TAG, "[isSDKCustomizeUIMode] result:$isSDKCustomizeUIMode")
        return isSDKCustomizeUIMode ?: false
    }

    fun isVideoEffectsApplied(): Boolean {
        // The answer comes from the control api's isShareActive; false when there is no api.
        val isSharing = api?.getControlApi()?.isShareActive()
        Logger.info(TAG, "[isVideoEffectsApplied] result:$isSharing")
        return isSharing ?: false
    }

    fun isViewOnlyMeeting(): Boolean {
        val isViewOnlyMeeting = api?.getControlApi()?.isViewOnlyMeeting()
        Logger.info(TAG, "[isViewOnlyMeeting] result:$isViewOnlyMeeting")
        return isViewOnlyMeeting ?: false
    }

    fun leaveShareOutUi() {
        Logger.info(TAG, "[leaveShareOutUi]")
        api?.getScreenApi()?.pauseShare()
    }

    fun notifyDirectShareClientStart() {
        // Only a direct share client resets the share; any other client returns without writing a
        // log line.
        if (ShareBaseSingleton.di.recordController.isDirectShareClient()) {
            Logger.info(TAG, "[notifyDirectShareClientStart]")
            api?.getScreenApi()?.resetShare()
        }
    }

    fun openFilePicker() {
        Logger.info(TAG, "[openFilePicker]")
        lifecycleScope?.launch {
            notifications.emitExecution(ExternalExecution.PauseExecution)
        }
    }

    fun openNativePhotoPicker() {
        Logger.info(TAG, "[openNativePhotoPicker]")
        lifecycleScope?.launch {
            notifications.emitExecution(ExternalExecution.ResumeExecution)
        }
    }

    fun openNativePhotoPickerFromFile() {
        Logger.info(TAG, "[openNativePhotoPickerFromFile]")
        lifecycleScope?.launch {
            notifications.emitExecution(ExternalExecution.CancelExecution)
        }
    }

    fun returnToConfByIntegrationActivity() {
        // This is the reverse of notifyDirectShareClientStart: a direct share client skips the
        // reset, and any other client calls the control api's reset.
        if (ShareBaseSingleton.di.recordController.isDirectShareClient()) {
            Logger.info(TAG, "[returnToConfByIntegrationActivity] skip for sdk")
            return
        }
        Logger.info(TAG, "[returnToConfByIntegrationActivity]")
        api?.getControlApi()?.reset()
    }

    fun showBookmarkSelector() {
        Logger.info(TAG, "[showBookmarkSelector]")
        lifecycleScope?.launch {
            notifications.emitExecution(ExternalExecution.BackExecution)
        }
    }

    fun showShareOutUi() {
        Logger.info(TAG, "[showShareOutUi]")
        api?.getScreenApi()?.onResume()
    }

    fun showShareSheet() {
        Logger.info(TAG, "[showShareSheet]")
        lifecycleScope?.launch {
            notifications.emitExecution(ExternalExecution.RefreshExecution)
        }
    }

    fun getWebShareUrl(type: ShareOutOptionType): String {
        // Each listed option type reads a different restrictions getter. Any other type goes to
        // the else branch, whose "" is not null, so the elvis below never fires for it and only
        // the wrong-type warning is logged.
        val info = when (type) {
            ShareOutOptionType.ShareBoxOption -> {
                api?.getRestrictions()?.getSessionId()
            }

            ShareOutOptionType.ShareDropboxOption -> {
                api?.getRestrictions()?.getMeetingId()
            }

            ShareOutOptionType.ShareGoogleDriveOption -> {
                api?.getRestrictions()?.getUserName()
            }

            ShareOutOptionType.ShareMsSharepointOption -> {
                api?.getRestrictions()?.getRoomId()
            }

            ShareOutOptionType.ShareOneDriveOption -> {
                api?.getRestrictions()?.getShareToken()
            }

            else -> {
                // Reached by any option type not listed above; the warning is logged and "" is
                // returned.
                Logger.warn(TAG, "[getWebShareUrl] wrong share out option type")
                ""
            }
        } ?: run {
            // Reached when api or restrictions is null, or when the chosen getter returns null.
            // For example, ShareDropboxOption with a null meeting id logs this warning and returns
            // "".
            Logger.warn(TAG, "[getWebShareUrl] url is null")
            ""
        }
        return info
    }

    fun canStopDocs(): Boolean {
        // The result is the screen api's isLockedShare; false when there is no api.
        val isCurrentShareContentLocked = api?.getScreenApi()?.isLockedShare()
        Logger.info(TAG, "[canStopDocs] result:$isCurrentShareContentLocked")
        return isCurrentShareContentLocked ?: false
    }

    fun onPtStartZappShare(previewUrl: String) {
        Logger.info(TAG, "[onPtStartZappShare] url:$previewUrl")
        api?.getScreenApi()?.loadPreviewUrl(previewUrl)
    }

    fun turnOnOrOffFlashlight(isOn: Boolean): Boolean {
        // Goes straight to ZMCameraMgr without using api, so it still works when api is null; the
        // returned boolean is passed back unchanged.
        val turnOnOrOffFlashlight = ZMCameraMgr.turnOnOrOffFlashlight(isOn)
        Logger.info(TAG, "[turnOnOrOffFlashlight] isOn:$isOn, result:$turnOnOrOffFlashlight")
        return turnOnOrOffFlashlight
    }

    fun canStopWebWhiteBoard(): Boolean {
        // The result is the screen api's isShareVisibleToUser; false when there is no api.
        val isShareVisibleToUser = api?.getScreenApi()?.isShareVisibleToUser()
        Logger.info(TAG, "[canStopWebWhiteBoard] result:$isShareVisibleToUser")
        return isShareVisibleToUser ?: false
    }

    fun delShareTmp(path: String?) {
        Logger.info(TAG, "[delShareTmp] path:$path")
        // A null path only produces the log line; a non-null path is passed to the screen api's
        // saveToFile.
        path?.let {
            api?.getScreenApi()?.saveToFile(it)
        }
    }

    fun changeShareLoadingUiVisibility(isVisible: Boolean) {
        Logger.info(TAG, "[changeShareLoadingUiVisibility] isVisible:$isVisible")
        // Runs in lifecycleScope like the emissions, so a null scope drops the visibility change.
        lifecycleScope?.launch {
            uiState.updateVisible(isVisible)
        }
    }

    fun setShareContentInfo(info: ShareOutContentInfo) {
        Logger.info(TAG, "[requestUpdateSharePortMode] info: $info")
        // Passes info to the screen api's showShareInfo; uiState is not touched here.
        api?.getScreenApi()?.showShareInfo(info)
    }

    fun updateFeedState(state: ShareOutFeedDataState) {
        Logger.info(TAG, "[updateShareOutFeedDataState] state:$state")
        lifecycleScope?.launch {
            // The feed state is written to uiState inside a coroutine, so it takes effect only
            // after the launch runs, and never when the scope is null.
            uiState.updateFeedState(state)
        }
    }

    fun canStopCurDocs(): Boolean {
        // The result is the control api's isShareEnabled; false when there is no api.
        val isShareEnabled = api?.getControlApi()?.isShareEnabled()
        Logger.info(TAG, "[canStopCurDocs] result:$isShareEnabled")
        return isShareEnabled ?: false
    }

    fun sendShareFrame(
        width: Int,
        height: Int,
        stride: Int,
        rect_x: Int,
        rect_y: Int,
        rect_width: Int,
        rect_height: Int,
        buffer: ByteBuffer
    ) {
        // Passes one frame's size, stride, rectangle and buffer to pushFrame unchanged and without
        // checks; nothing is logged here, which avoids a log line for every frame.
        api?.getScreenApi()?.let {
            it.pushFrame(
                width,
                height,
                stride,
                rect_x,
                rect_y,
                rect_width,
                rect_height,
                buffer
            )
        }
    }
}
