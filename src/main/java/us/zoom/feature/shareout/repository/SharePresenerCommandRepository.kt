/*
 * Turns share-out commands from the presenter UI into calls on three data sources and two lazily
 * built helpers, while forwarding the ISharePresenterHost members to the given host. The shared
 * state lives in commonDataSource: the current shareOutContentInfo, isSendingShare, the
 * rotationStatus picture flag and isShareStarted. Every method reads or writes that state around
 * its data-source calls. Starting a share goes through trackAndStartShare and startShare, and
 * screen share then walks a permission chain: audio, then draw-overlays, then the screen capture
 * request. Stopping always tries stopDirectShare first; only when that returns false does it stop
 * the feed and channel, reset isSendingShare and release the capture object.
 */
package us.zoom.feature.shareout.repository

import android.content.Intent
import android.graphics.Bitmap
import android.media.projection.MediaProjection
import android.net.Uri
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import java.nio.ByteBuffer
import us.zoom.core.helper.Logger2 as ZMLog
import us.zoom.feature.shareout.base.ISharePresenterHost
import us.zoom.feature.shareout.data.ScreenShareExecution
import us.zoom.feature.shareout.data.ShareOutContentInfo
import us.zoom.feature.shareout.data.SharePresenterAlert
import us.zoom.feature.shareout.datasource.ShareCommonDataSource
import us.zoom.feature.shareout.datasource.SharePresenerCommandDataSource
import us.zoom.feature.shareout.datasource.SharePresenterPermissionDataSource
import us.zoom.feature.shareout.helper.ShareOutJobHelper
import us.zoom.feature.shareout.helper.ShareScreenHelper
import us.zoom.feature.shareout.listener.ShareOutListener
import us.zoom.feature.shareout.state.ShareOutBlockedAlertState
import us.zoom.feature.shareout.state.ShareOutFeedDataState
import us.zoom.hybrid.safeweb.core.ZmSafeWebView
import us.zoom.share.base.ShareBaseSingleton
import us.zoom.share.base.data.ShareOutOptionType
import us.zoom.telemetry.jni.TelemetryHelper
import us.zoom.telemetry.jni.entities.MediaStats

/**
 * The host argument is not kept as a property; its interface members are reached only through the
 * `by host` delegation.
 */
class SharePresenerCommandRepository(
    host: ISharePresenterHost,
    private val commandDataSource: SharePresenerCommandDataSource,
    private val permissionDataSource: SharePresenterPermissionDataSource,
    private val commonDataSource: ShareCommonDataSource
) : ISharePresenterHost by host {

    companion object {
        private const val TAG = "SharePresenerCommandRepository"
    }


    /**
     * LazyThreadSafetyMode.NONE adds no locking, so the first access must not race across threads.
     * The helper is given this repository when it is first used.
     */
    private val shareOutJobHelper by lazy(LazyThreadSafetyMode.NONE) {
        ShareOutJobHelper(this)
    }

    /**
     * screenShareHelper.isPrepared() is the check most methods here use to tell whether a screen
     * share is running, so building this helper early or late changes nothing but timing.
     */
    private val screenShareHelper by lazy(LazyThreadSafetyMode.NONE) {
        ShareScreenHelper(this)
    }

    /**
     * Stops the current share and starts sharing a blank whiteboard
     */
    private fun startShareOldWhiteBoard() {
        ZMLog.i(TAG, "[startShareOldWhiteBoard]")
        // The old share is stopped with the default keepSendingShareStatus=false, so
        // isSendingShare is reset before the blank content is sent.
        stopCurrentShareOutInternally()
        startSendingContent(ShareOutContentInfo.BlankContentInfo())
    }

    /**
     * delete the temporary shared file at the given path
     *
     * @param path
     */
    fun deleteTemplateShareFile(path: String?) {
        ZMLog.i(TAG, "[deleteTemplateShareFile] path:$path")
        commandDataSource.delShareTmp(path)
    }

    fun onFileSharing() {
        ZMLog.i(TAG, "[onFileSharing]")
        commandDataSource.clearPTSharedFile()
    }

    fun onVideoRotationChanged() {
        ZMLog.i(TAG, "[onVideoRotationChanged]")
        commonDataSource.onVideoRotationChanged()
    }

    fun releaseCaptureObject() {
        ZMLog.i(TAG, "[releaseCaptureObject]")
        // The helper is stopped only when prepared, but resetCurrentShareStatus runs in every
        // case, even when no screen share was active.
        if (screenShareHelper.isPrepared()) {
            screenShareHelper.stop()
        }
        commonDataSource.resetCurrentShareStatus()
    }

    fun returnToConfByIntegrationActivity() {
        ZMLog.i(TAG, "[returnToConfByIntegrationActivity]")
        commandDataSource.returnToConfByIntegrationActivity()
    }

    fun returnToConfWhenShareDisabledByExternalLimit() {
        // Both conditions must hold; an external limit with no prepared screen share only logs the
        // skip.
        if (permissionDataSource.isShareDisabledByExternalLimit() && screenShareHelper.isPrepared()) {
            ZMLog.i(TAG, "[returnToConfWhenShareDisabledByExternalLimit]")
            returnToConfByIntegrationActivity()
        } else {
            ZMLog.i(TAG, "[returnToConfWhenShareDisabledByExternalLimit] skip")
        }
    }

    fun setMatchedCaptureObject() {
        ZMLog.i(TAG, "[setMatchedCaptureObject]")
        // Does nothing when there is no content info. Inside the block, the argument-less apply()
        // is the content info's own member, not the scope function. The feed state Start then
        // carries that same info.
        getShareInfo()?.apply {
            apply()
            if (screenShareHelper.isPrepared()) {
                screenShareHelper.start2()
            }
            commandDataSource.updateFeedState(ShareOutFeedDataState.Start(this))
        }
    }

    /**
     * open share scene of Out inside
     */
    fun showShareOutInsideScene() {
        val info = getShareInfo()
        if (info == null) {
            ZMLog.w(TAG, "[showShareOutInsideScene] no info")
            return
        }
        // NoneContentInfo is the info startScreenShare stores, so screen share never opens the
        // in-app share-out UI.
        if (info is ShareOutContentInfo.NoneContentInfo || screenShareHelper.isPrepared()) {
            ZMLog.i(TAG, "[showShareOutInsideScene] screen share not need share out inside ui")
            return
        }
        // isSharing guards against repeated calls for the same info object; a new info object
        // starts with its own flag.
        if (info.isSharing) {
            ZMLog.i(TAG, "[showShareOutInsideScene] info flag has setted")
            return
        }
        if (!commandDataSource.isInShareOutUi()) {
            ZMLog.i(TAG, "[showShareOutInsideScene] try show")
            commandDataSource.showShareOutUi()
        } else {
            ZMLog.i(TAG, "[showShareOutInsideScene] already shown")
        }
        // The flag is set even when the UI was already shown, so later calls for this info return
        // early.
        info.isSharing = true
    }

    /**
     * open the share option Scene of Out inside
     */
    fun showShareSheet() {
        ZMLog.i(TAG, "[showShareSheet]")
        commandDataSource.showShareSheet()
    }

    fun stopOthersShareContent() {
        ZMLog.i(TAG, "[stopOthersShareContent]")
        commandDataSource.stopOthersShareContent()
    }

    fun stopSendingScreenShare() {
        ZMLog.i(TAG, "[stopSendingScreenShare]")
        // A successful direct stop returns here and skips the feed stop, the status reset, the
        // capture release and the return to the conference.
        if (stopDirectShare()) {
            return
        }
        // Order: stop the feed and channel, mark not sending, release the capture object, then
        // return to the conference screen.
        stopSendingShare()
        updateShareOutCurrentStatus(false)
        releaseCaptureObject()
        returnToConfByIntegrationActivity()
    }

    fun stopSendingShare() {
        ZMLog.i(TAG, "[stopSendingShare]")
        // The feed is switched to Stop before the share channel itself is stopped.
        commandDataSource.updateFeedState(ShareOutFeedDataState.Stop)
        commandDataSource.stopSendingShareChannel()
    }

    fun switchCameraSharePauseResumeStatus() {
        // Toggles between live camera and a still picture. Live camera asks for a picture, and
        // onCameraPictureTaken then switches to bitmap content. Bitmap content resumes the camera
        // with needInteruptShareStream=true, which always takes the startShareCamera(true) path.
        val info = commonDataSource.shareOutContentInfo
        if (info is ShareOutContentInfo.CameraContentInfo) {
            ZMLog.i(TAG, "[switchCameraSharePauseResumeStatus] try to take picture")
            // rotationStatus marks that a picture was asked for; onCameraPictureTaken drops any
            // picture that arrives while it is false.
            commonDataSource.rotationStatus = true
            commonDataSource.takePicture2()
        } else if (info is ShareOutContentInfo.BitmapContentInfo) {
            ZMLog.i(TAG, "[switchCameraSharePauseResumeStatus] return to share camera")
            resumeCameraShare(true)
        } else {
            ZMLog.e(TAG, "[switchCameraSharePauseResumeStatus] wrong info:$info")
        }
    }

    fun switchToShareCameraPicture() {
        // The same picture request as the camera branch of switchCameraSharePauseResumeStatus, but
        // with no way back to the live camera; any other content is ignored.
        val isCameraInfo =
            commonDataSource.shareOutContentInfo is ShareOutContentInfo.CameraContentInfo
        ZMLog.i(TAG, "[switchToShareCameraPicture] is camera share:$isCameraInfo")
        if (isCameraInfo) {
            commonDataSource.rotationStatus = true
            commonDataSource.takePicture2()
        }
    }

    fun syncAttendeeAnnotationStatus() {
        val isScreenShare =
            commonDataSource.shareOutContentInfo is ShareOutContentInfo.NoneContentInfo
        ZMLog.i(TAG, "[syncAttendeeAnnotationStatus] isScreenShare:$isScreenShare")
        if (isScreenShare) {
            commandDataSource.syncDisableAttendeeAnnotationForMySharedContentStatus()
        }
    }

    fun trackScreenShareRotate() {
        ZMLog.i(TAG, "[trackScreenShareRotate]")
        commonDataSource.trackScreenShareRotate()
    }

    fun trackScreenShareStart() {
        ZMLog.i(TAG, "[trackScreenShareStart]")
        commonDataSource.trackScreenShareStart()
    }

    fun trackScreenShareStop() {
        ZMLog.i(TAG, "[trackScreenShareStop]")
        commonDataSource.trackScreenShareStop()
        // A fixed telemetry interaction event is sent after the data-source tracking call.
        TelemetryHelper.getInstance().sendMeetingInteract(334, 74, 1, 236, 2)
    }

    fun tryStopCurDocs(): Boolean {
        ZMLog.i(TAG, "[tryStopCurDocs]")
        var stopDocs = false
        // The result is true only when canStopCurDocs allowed the stop call; it does not report
        // whether stopDocs succeeded. tryStopDocs and tryStopWebWhiteBoard follow the same
        // pattern.
        if (commandDataSource.canStopCurDocs()) {
            commandDataSource.stopDocs()
            stopDocs = true
        }
        return stopDocs
    }

    fun tryStopDocs(): Boolean {
        ZMLog.i(TAG, "[tryStopDocs]")
        var stopDocs = false
        if (commandDataSource.canStopDocs()) {
            commandDataSource.stopDocsInShareOut()
            stopDocs = true
        }
        return stopDocs
    }

    fun tryStopWebWhiteBoard(): Boolean {
        ZMLog.i(TAG, "[tryStopWebWhiteBoard]")
        var result = false
        if (commandDataSource.canStopWebWhiteBoard()) {
            commandDataSource.stopWebWhiteBoard()
            result = true
        }
        return result
    }

    fun trackAndStartShare(type: ShareOutOptionType) {
        ZMLog.i(TAG, "[trackAndStartShare] type:$type")
        // The content type and telemetry are sent before the dispatch, so they are recorded even
        // for a type that startShare cannot handle.
        commonDataSource.sendShareContentType(type)
        TelemetryHelper.getInstance().sendMeetingInteractWithShareData(
            513,
            74,
            107,
            216,
            2,
            MediaStats()
        )
        startShare(type)
    }

    /**
     * keepSendingShareStatus=true is passed only by startShareCamera(true), which
     * resumeCameraShare uses, so isSendingShare stays set while the camera content replaces the
     * old content.
     */
    fun stopCurrentShareOutInternally(keepSendingShareStatus: Boolean = false) {
        ZMLog.i(
            TAG,
            "[stopCurrentShareOutInternally] keep sending share status:$keepSendingShareStatus"
        )
        // When the direct share stops, this returns at once, so the feed and capture object are
        // left to that path.
        if (stopDirectShare()) {
            return
        }
        stopSendingShare()
        if (!keepSendingShareStatus) {
            updateShareOutCurrentStatus(false)
        }
        releaseCaptureObject()
    }

    /**
     * With the default, a non-prepared screen share returns false without calling the data source.
     * Passing false always asks stopPresentToRoomDirectly, as onDrawOverlaysPermissionRequested
     * does.
     */
    fun stopDirectShare(shouldCheckScreenSharePrepared: Boolean = true): Boolean {
        if (shouldCheckScreenSharePrepared) {
            if (screenShareHelper.isPrepared()) {
                val result = commandDataSource.stopPresentToRoomDirectly(true)
                ZMLog.i(TAG, "[stopDirectShare] prepared, result:$result")
                return result
            } else {
                ZMLog.i(TAG, "[stopDirectShare] false, not prepared")
                return false
            }
        }
        val result = commandDataSource.stopPresentToRoomDirectly(true)
        ZMLog.i(TAG, "[stopDirectShare] result:$result")
        return result
    }

    fun dismissShareRelativeAlert() {
        ZMLog.i(TAG, "[dismissShareRelativeAlert]")
        commandDataSource.dismissShareRelativeAlert()
    }

    fun updateFlashlightStatus(isOn: Boolean) {
        ZMLog.i(TAG, "[updateFlashlightStatus] isOn:$isOn")
        // The flashlight state is kept in commonDataSource.isShareStarted, the same field that
        // isFlashlightOn and clickFlashLightButton read.
        commonDataSource.isShareStarted = isOn
    }

    fun updateShareOutCurrentStatus(isSendingShare: Boolean) {
        ZMLog.i(TAG, "[updateShareOutCurrentStatus] isSendingShare:$isSendingShare")
        commonDataSource.isSendingShare = isSendingShare
    }

    fun getShareInfo(): ShareOutContentInfo? = commonDataSource.shareOutContentInfo

    fun isShareOutActive(): Boolean = commonDataSource.isSharing

    /**
     * Guards run in order. A null path, a direct share client, a prepared screen share or a
     * view-only meeting each clear the pending file and return null. Missing read permission
     * returns null but leaves the file pending. When every check passes, a Uri whose path is
     * "/x/a.pdf" yields "/x/a.pdf".
     */
    fun getPTShareFilePath(): String? {
        val fileUrl = commandDataSource.getPTSharedFile()
        val filePath = fileUrl?.path
        if (filePath == null) {
            ZMLog.w(TAG, "[getPTShareFilePath] file path is null")
            commandDataSource.clearPTSharedFile()
            return null
        }
        if (commandDataSource.isDirectShareClient()) {
            ZMLog.w(TAG, "[getPTShareFilePath] in direct share client")
            commandDataSource.clearPTSharedFile()
            return null
        }
        if (screenShareHelper.isPrepared()) {
            ZMLog.w(TAG, "[getPTShareFilePath] in screen sharing")
            commandDataSource.clearPTSharedFile()
            return null
        }
        if (commandDataSource.isViewOnlyMeeting()) {
            ZMLog.w(TAG, "[getPTShareFilePath] in view only meeting")
            commandDataSource.clearPTSharedFile()
            return null
        }
        if (!permissionDataSource.checkReadLocalFilePermission()) {
            ZMLog.w(TAG, "[getPTShareFilePath] no read local file permission")
            return null
        }
        ZMLog.d(TAG, "[getPTShareFilePath] path:$filePath")
        return filePath
    }

    fun getScreenShareLeftTopOffset(): Int {
        val result = commandDataSource.getScreenShareLeftTopOffset()
        ZMLog.i(TAG, "[getScreenShareLeftTopOffset] result:$result")
        return result
    }

    fun getScreenShareMediaProjection(): MediaProjection? {
        ZMLog.i(TAG, "[getScreenShareMediaProjection]")
        return screenShareHelper.getMediaProjection()
    }

    fun isCameraSharing(): Boolean {
        val info = commonDataSource.shareOutContentInfo
        // A live camera and a still picture taken from it both count as camera sharing.
        val result =
            info is ShareOutContentInfo.CameraContentInfo || info is ShareOutContentInfo.BitmapContentInfo
        ZMLog.i(TAG, "[isCameraSharing] result:$result")
        return result
    }

    fun isConfServiceAlive(): Boolean {
        val result = commandDataSource.isConfServiceAlive()
        ZMLog.i(TAG, "[isConfServiceAlive] result:$result")
        return result
    }

    fun isFlashlightOn(): Boolean = commonDataSource.isShareStarted

    fun isSDKCustomizeUIMode(): Boolean {
        val result = commandDataSource.isSDKCustomizeUIMode()
        ZMLog.i(TAG, "[isSDKCustomizeUIMode] result:$result")
        return result
    }

    fun isScreenSharePrepared(): Boolean {
        val result = screenShareHelper.isPrepared()
        ZMLog.i(TAG, "[isScreenSharePrepared] result:$result")
        return result
    }

    fun isSendingShare(): Boolean = commonDataSource.isSendingShare

    fun leaveShareOutUi() {
        if (commandDataSource.isInShareOutUi()) {
            ZMLog.i(TAG, "[leaveShareOutUi] in share out ui now")
            commandDataSource.leaveShareOutUi()
        } else {
            ZMLog.i(TAG, "[leaveShareOutUi] skip")
        }
    }

    fun onAudioSharePermissionGranted() {
        ZMLog.i(TAG, "[onAudioSharePermissionGranted]")
        checkDrawOverlaysPermissionInScreenShareProcess()
    }

    fun onCameraIdChanged() {
        val info = commonDataSource.shareOutContentInfo
        if (info is ShareOutContentInfo.CameraContentInfo) {
            // Only the old id is logged. A fresh info is built from the newly matched id, has
            // apply() called on it and replaces the stored one, even when the two ids are equal.
            val oldId = info.cameraId
            val newId = commandDataSource.getMatchedCameraId()
            ZMLog.i(TAG, "[onCameraIdChanged] oldId:$oldId, newId:$newId")
            val newInfo = ShareOutContentInfo.CameraContentInfo(newId)
            newInfo.apply()
            commonDataSource.shareOutContentInfo = newInfo
        } else {
            ZMLog.w(TAG, "[onCameraIdChanged] current is not camera share")
        }
    }

    fun onCameraSharePermissionGranted() {
        ZMLog.i(TAG, "[onCameraSharePermissionGranted]")
        // false means isSendingShare is reset when the old share is stopped.
        startShareCamera(false)
    }

    fun onDrawOverlaysPermissionRequested() {
        ZMLog.i(TAG, "[onDrawOverlaysPermissionRequested]")
        // The overlay permission listener is stopped before the result is checked, so it fires at
        // most once for this request.
        permissionDataSource.stopDrawOverlaysPermissionListener()
        // If overlays are now allowed, the chain goes on to the screen capture request; otherwise
        // any direct share is stopped without the prepared check.
        if (permissionDataSource.canDrawOverlays(true)) {
            permissionDataSource.requireScreenSharePermission()
        } else {
            stopDirectShare(false)
        }
    }

    fun setScreenShareStatusChangedListener(
        listener: ShareOutListener,
        lifecycle: Lifecycle
    ) {
        ZMLog.i(TAG, "[setScreenShareStatusChangedListener]")
        screenShareHelper.initListener(listener, lifecycle)
    }

    fun turnOnOrOffFlashlight(isOn: Boolean) {
        ZMLog.i(TAG, "[turnOnOrOffFlashlight] isOn:$isOn")
        // Unlike clickFlashLightButton, this ignores the returned result and does not update the
        // stored flashlight state.
        commandDataSource.turnOnOrOffFlashlight(isOn)
    }

    fun dismissShareSheet() {
        ZMLog.i(TAG, "[dismissShareSheet]")
        commandDataSource.dismissShareSheet()
    }

    fun forceStopScreenShareIfNeed(): Boolean {
        val stopScreenShare = screenShareHelper.forceStopScreenShareIfNeeded()
        ZMLog.i(TAG, "[forceStopScreenShareIfNeed] result:$stopScreenShare")
        return stopScreenShare
    }

    /**
     * start share by ShareOutOptionType
     *
     * @param type
     */
    private fun startShare(type: ShareOutOptionType) {
        ZMLog.i(TAG, "[startShare] type:$type")
        // Every option either opens a picker or selector, opens a web URL, enters the screen-share
        // permission chain, or starts content directly. An unhandled type is only logged.
        when (type) {
            is ShareOutOptionType.ShareImageOption -> {
                commandDataSource.openNativePhotoPicker()
            }
            is ShareOutOptionType.ShareImageFromFileOption -> {
                commandDataSource.openNativePhotoPickerFromFile()
            }
            is ShareOutOptionType.ShareUrlOption -> {
                commandDataSource.showUrlSelector()
            }
            is ShareOutOptionType.ShareBookmarkOption -> {
                commandDataSource.showBookmarkSelector()
            }
            is ShareOutOptionType.ShareBoxOption, is ShareOutOptionType.ShareDropboxOption, is ShareOutOptionType.ShareGoogleDriveOption, is ShareOutOptionType.ShareMsSharepointOption, is ShareOutOptionType.ShareOneDriveOption -> {
                // The cloud storage options share one path: the data source builds a URL for the
                // type and that URL is opened.
                val url = commandDataSource.getWebShareUrl(type)
                commandDataSource.openUrl(url)
            }
            is ShareOutOptionType.ShareNativeFileOption -> {
                commandDataSource.openFilePicker()
            }
            is ShareOutOptionType.ShareScreenOption -> {
                // Plain screen share sets capture disabled and begins with the audio permission
                // step; custom screen share sets it enabled and skips straight to the overlay
                // step.
                screenShareHelper.setCaptureEnabled(false)
                checkAudioSharePermissionInScreenShareProcess()
            }
            is ShareOutOptionType.ShareCustomScreenOption -> {
                screenShareHelper.setCaptureEnabled(true)
                checkDrawOverlaysPermissionInScreenShareProcess()
            }
            is ShareOutOptionType.ShareWebviewWhiteboardOption -> {
                commandDataSource.startWebWhiteBoard()
            }
            is ShareOutOptionType.ShareWhiteboardOption -> {
                startShareOldWhiteBoard()
            }
            is ShareOutOptionType.ShareCameraOption -> {
                startShareCamera(false)
            }
            else -> {
                ZMLog.e(TAG, "[startShare] wrong type witch cannot handle")
            }
        }
    }

    fun showAlert(alert: SharePresenterAlert) {
        ZMLog.i(TAG, "[showAlert] alert:$alert")
        commandDataSource.showAlert(alert)
    }

    fun shareSelectedFileOutByUri(
        uri: Uri,
        password: String?,
        isPicture: Boolean,
        alertState: ShareOutBlockedAlertState.GrabOtherShareBlockedAlert? = null
    ) {
        // If appCtx is null, the method only logs and returns.
        val ctx = appCtx
        if (ctx == null) {
            ZMLog.e(TAG, "[shareSelectedFileOutByUri] appCtx is null")
            return
        }
        ZMLog.i(TAG, "[shareSelectedFileOutByUri] uri:$uri, isPicture:$isPicture")
        // isPicture chooses which message alert (invalid image or invalid URL) is handed to the
        // job helper together with the URI and password.
        shareOutJobHelper.shareOutFileByUri(
            uri, password, ctx,
            if (isPicture) SharePresenterAlert.MessageOnlyAlert(us.zoom.videomeetings.R.string.zm_alert_invalid_image) else SharePresenterAlert.MessageOnlyAlert(
                us.zoom.videomeetings.R.string.zm_alert_invlid_url
            ),
            alertState
        )
    }

    fun clickFlashLightButton() {
        ZMLog.i(TAG, "[clickFlashLightButton]")
        // target is the opposite of the stored state. The state changes only when
        // turnOnOrOffFlashlight returns true, so a failed toggle leaves isShareStarted as it was.
        val target = !isFlashlightOn()
        if (commandDataSource.turnOnOrOffFlashlight(target)) {
            commonDataSource.isShareStarted = target
        }
    }

    fun closeAudioShare() {
        ZMLog.i(TAG, "[closeAudioShare]")
        commandDataSource.closeAudioShare()
    }

    fun onPtStartZappShare(previewUrl: String) {
        ZMLog.i(TAG, "[onPtStartZappShare] url:$previewUrl")
        commandDataSource.onPtStartZappShare(previewUrl)
    }

    fun startShareCamera(keepSendingShareStatus: Boolean) {
        // Returns false while permission is still pending; onCameraSharePermissionGranted later
        // calls this method again with false.
        val hasPermission = permissionDataSource.requestShareCameraPermission()
        ZMLog.i(TAG, "[startShareCamera] hasPermission:$hasPermission")
        if (hasPermission) {
            // The camera id is matched before the current share is stopped, then fresh camera
            // content is started.
            val matchedCameraId = commandDataSource.getMatchedCameraId()
            stopCurrentShareOutInternally(keepSendingShareStatus)
            startSendingContent(ShareOutContentInfo.CameraContentInfo(matchedCameraId))
        }
    }

    fun shareSelectedFileOutByPath(
        path: String,
        password: String?,
        isPicture: Boolean,
        alertState: ShareOutBlockedAlertState.GrabOtherShareBlockedAlert? = null
    ) {
        ZMLog.i(TAG, "[shareSelectedFileOutByPath] path:$path, isPicture:$isPicture")
        // Unlike the URI variant, this needs no context; the alert chosen by isPicture is handed
        // to the job helper in the same way.
        shareOutJobHelper.shareOutFileByPath(
            path,
            password,
            if (isPicture) SharePresenterAlert.MessageOnlyAlert(us.zoom.videomeetings.R.string.zm_alert_invalid_image) else SharePresenterAlert.MessageOnlyAlert(
                us.zoom.videomeetings.R.string.zm_alert_invlid_url
            ),
            alertState
        )
    }

    private fun checkDrawOverlaysPermissionInScreenShareProcess() {
        ZMLog.i(TAG, "[checkDrawOverlaysPermissionInScreenShareProcess]")
        // Allowed overlays lead straight to the screen capture request. Otherwise the overlay
        // permission is requested, and onDrawOverlaysPermissionRequested continues the chain.
        if (permissionDataSource.canDrawOverlays(false)) {
            permissionDataSource.requireScreenSharePermission()
        } else {
            permissionDataSource.requireDrawOverlaysPermission()
        }
    }

    fun shareSelectedWebUrlOut(
        url: String,
        alertState: ShareOutBlockedAlertState.GrabOtherShareBlockedAlert? = null
    ) {
        ZMLog.i(TAG, "[shareSelectedWebUrlOut] url:$url")
        shareOutJobHelper.shareOutWebViewByUrl(url, alertState)
    }

    fun shareSelectedZappOut(
        container: FrameLayout,
        webview: ZmSafeWebView,
        alertState: ShareOutBlockedAlertState.GrabOtherShareBlockedAlert? = null
    ) {
        ZMLog.i(TAG, "[shareSelectedZappOut]")
        shareOutJobHelper.shareOutZapp(container, webview, alertState)
    }

    fun onScreenSharePermissonGranted(
        resultData: Intent,
        alertState: ShareOutBlockedAlertState.GrabOtherShareBlockedAlert? = null
    ) {
        ZMLog.i(TAG, "[onScreenSharePermissonGranted]")
        // The projection result intent and the optional blocked-share alert state go to the job
        // helper unchanged.
        shareOutJobHelper.shareOutScreen(resultData, alertState)
    }

    fun changeSharedWebUrl(newUrl: String) {
        ZMLog.i(TAG, "[changeSharedWebUrl] newUrl:$newUrl")
        val info = commonDataSource.shareOutContentInfo
        // For web content, the stored info is replaced with a copy holding the new URL; any other
        // content is left alone.
        if (info is ShareOutContentInfo.WebContentInfo) {
            commonDataSource.shareOutContentInfo = info.copyWithUrl(newUrl)
        } else {
            ZMLog.w(TAG, "[changeSharedWebUrl] current is not share webview")
        }
    }

    fun changeShareLoadingUiVisibility(isVisible: Boolean) {
        ZMLog.i(TAG, "[changeShareLoadingUiVisibility] isVisible:$isVisible")
        commandDataSource.changeShareLoadingUiVisibility(isVisible)
    }

    fun cancelShareOutProcessingJob() {
        ZMLog.i(TAG, "[cancelShareOutProcessingJob]")
        shareOutJobHelper.cancelShareOutJob()
    }

    fun startSendingContent(info: ShareOutContentInfo) {
        ZMLog.i(TAG, "[startSendingContent] info:$info")
        // The info is handed to the data source before the native port starts. commonDataSource is
        // updated only when the start succeeds; on failure the stored info stays as it was and an
        // alert is shown.
        commandDataSource.setShareContentInfo(info)
        if (commandDataSource.startNativeSharePort()) {
            commonDataSource.shareOutContentInfo = info
            commandDataSource.stopListenShareWhenSendingShare()
        } else {
            commandDataSource.showStartShareFailedAlert()
        }
    }

    fun resumeCameraShare(needInteruptShareStream: Boolean = false) {
        ZMLog.i(TAG, "[resumeCameraShare]")
        if (permissionDataSource.requestShareCameraPermission()) {
            // Any running feed is switched to Stop before the camera content is restored.
            commonDataSource.runWithSharing {
                commandDataSource.updateFeedState(ShareOutFeedDataState.Stop)
            }
            // A direct switch needs no interruption and an enabled feature switch. It stores new
            // camera info and calls setMatchedCaptureObject, which emits Start. Otherwise the
            // share is restarted while keeping isSendingShare.
            if (!needInteruptShareStream && ShareBaseSingleton.di.getFeatureSwitches().canSwitchContentDirectly()) {
                val matchedCameraId = commandDataSource.getMatchedCameraId()
                commonDataSource.shareOutContentInfo = ShareOutContentInfo.CameraContentInfo(matchedCameraId)
                setMatchedCaptureObject()
            } else {
                startShareCamera(true)
            }
        } else {
            // Without camera permission, the whole current share is stopped and isSendingShare is
            // reset.
            stopCurrentShareOutInternally()
        }
    }

    fun startScreenShare(resultData: Intent) {
        ZMLog.i(TAG, "[StartScreenShare]")
        // Screen share is represented by NoneContentInfo, which the checks in
        // showShareOutInsideScene and syncAttendeeAnnotationStatus rely on.
        val info = ShareOutContentInfo.NoneContentInfo()
        commandDataSource.setShareContentInfo(info)
        if (commandDataSource.startNativeSharePort()) {
            commonDataSource.shareOutContentInfo = info
            // Only after the native port starts is the direct share client notified and the helper
            // prepared with the projection intent; on failure nothing is prepared.
            commandDataSource.notifyDirectShareClientStart()
            screenShareHelper.prepare(resultData)
            commandDataSource.stopListenShareWhenSendingShare()
        } else {
            commandDataSource.showStartShareFailedAlert()
        }
    }

    private fun checkAudioSharePermissionInScreenShareProcess() {
        val canShareAudio = permissionDataSource.canShareAudio()
        ZMLog.i(TAG, "[checkAudioSharePermissionInScreenShareProcess] canShareAudio:$canShareAudio")
        // If audio cannot be shared, the chain moves straight to the overlay step. If it can, it
        // moves on only when the permission is already granted; otherwise
        // onAudioSharePermissionGranted resumes it later.
        if (!canShareAudio || permissionDataSource.requestAudioSharePermission()) {
            checkDrawOverlaysPermissionInScreenShareProcess()
        }
    }

    fun sendScreenFrame(
        width: Int,
        height: Int,
        stride: Int,
        rect_x: Int,
        rect_y: Int,
        rect_width: Int,
        rect_height: Int,
        buffer: ByteBuffer
    ) {
        // The frame size, stride, dirty rectangle and buffer are forwarded unchanged.
        commandDataSource.sendShareFrame(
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

    fun handleScreenShareExcution(excution: ScreenShareExecution) {
        val isPrepared = screenShareHelper.isPrepared()
        ZMLog.i(TAG, "[handleScreenShareExcution] excution:$excution, isPrepared:$isPrepared")
        // Execution events are ignored unless a screen share is prepared.
        if (!isPrepared) {
            return
        }
        when (excution) {
            is ScreenShareExecution.IdleExecution -> {
                screenShareHelper.onOrientationChanged()
            }
            is ScreenShareExecution.ConfigChangeExecution -> {
                screenShareHelper.onConfigurationChanged(excution.config)
            }
        }
    }

    fun onCameraPictureTaken(bitmap: Bitmap, previewW: Int, previewH: Int) {
        // rotationStatus is a one-shot flag. It is set by the picture-request methods and cleared
        // here before conversion, so a failed conversion does not let a second, unrequested
        // picture through.
        if (!commonDataSource.rotationStatus) {
            ZMLog.e(TAG, "[onCameraPictureTaken] not property")
            return
        }
        commonDataSource.rotationStatus = false
        val bmpRes = commonDataSource.convertBitmapToShare(bitmap, previewW, previewH)
        if (bmpRes == null) {
            ZMLog.e(TAG, "[onCameraPictureTaken] convert failed")
            return
        }
        ZMLog.i(TAG, "[onCameraPictureTaken]")
        // A running feed is stopped before the content switches from live camera to the still
        // picture.
        commonDataSource.runWithSharing {
            commandDataSource.updateFeedState(ShareOutFeedDataState.Stop)
        }
        // Mirrors resumeCameraShare. With the switch enabled, the content is swapped in place and
        // setMatchedCaptureObject emits Start; otherwise the bitmap goes through
        // startSendingContent without stopping the current share first.
        if (ShareBaseSingleton.di.getFeatureSwitches().canSwitchContentDirectly()) {
            commonDataSource.shareOutContentInfo = ShareOutContentInfo.BitmapContentInfo(bmpRes)
            setMatchedCaptureObject()
        } else {
            startSendingContent(ShareOutContentInfo.BitmapContentInfo(bmpRes))
        }
    }

    /**
     * should block share or not
     */
    fun shouldBlockShare(type: ShareOutOptionType): Boolean {
        ZMLog.i(TAG, "[shouldBlockShare]")
        // Only camera sharing can be blocked, and only while video effects are applied; the alert
        // is shown before true is returned.
        return when (type) {
            is ShareOutOptionType.ShareCameraOption -> {
                if (commandDataSource.isVideoEffectsApplied()) {
                    commandDataSource.showVEBlockCameraShareAlert()
                    true
                } else {
                    false
                }
            }
            else -> false
        }
    }

}
