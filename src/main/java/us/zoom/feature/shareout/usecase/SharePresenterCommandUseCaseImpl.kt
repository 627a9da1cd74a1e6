/*
 * Turns share-out UI commands and status queries into calls on two repositories. The command
 * repository starts, stops and reports on sharing. The permission repository decides whether
 * sharing may go ahead and shows the alerts. Most methods log and forward a single call. The paths
 * that start a share first pass a permission gate and then go through handleShareOutBlockCheck,
 * which runs the share with no alert state, runs it with a grab-other-share state, or shows a
 * blocking alert instead. clearShareOut is the common teardown reused by several handlers, and the
 * class keeps no state beyond its two repositories.
 */
package us.zoom.feature.shareout.usecase

import android.content.Intent
import android.graphics.Bitmap
import android.media.projection.MediaProjection
import android.net.Uri
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import us.zoom.core.helper.Logger2
import us.zoom.feature.shareout.data.ScreenShareExecution
import us.zoom.feature.shareout.data.ShareOutContentInfo
import us.zoom.feature.shareout.listener.ShareOutListener
import us.zoom.feature.shareout.repository.SharePresenerCommandRepository
import us.zoom.feature.shareout.repository.SharePresenterPermissionRepository
import us.zoom.feature.shareout.state.ShareOutBlockedAlertState
import us.zoom.hybrid.safeweb.core.ZmSafeWebView
import us.zoom.share.base.data.ShareOutOptionType

/**
 * Implementation of all presenter command-related use cases
 * Handles UI-initiated commands and status queries
 */
class SharePresenterCommandUseCaseImpl(
    private val commandRepository: SharePresenerCommandRepository,
    private val permissionRepository: SharePresenterPermissionRepository
) : ShareOutUseCase {

    companion object {
        /**
         * Log tag for every Logger2 call in this class; each message also carries its own
         * bracketed label.
         */
        private const val TAG = "SharePresenterCommandUseCaseImpl"
    }

    // ============================================================
    // Sharing State Management
    // ============================================================

    override fun stopSharing() {
        // Both flags are read before anything is changed, so shouldKeep reflects share-out status
        // as it was when the stop began.
        val flashOn = commandRepository.isFlashlightOn()
        val shouldKeepShareOut = commandRepository.isShareOutActive()
        Logger2.info(
            TAG,
            "[syncFlashLightStatusAfterShareStop] isOn:$flashOn, shouldKeep:$shouldKeepShareOut"
        )
        // The light is switched off whenever it is on, but the stored status is reset only when
        // share-out is not active; for example, flashOn true with share-out active turns the light
        // off yet leaves the stored status untouched.
        if (flashOn) {
            commandRepository.turnOnOrOffFlashlight(false)
        }
        if (!shouldKeepShareOut) {
            commandRepository.updateFlashlightStatus(false)
        }
    }

    override fun pauseSharing() {
        // Order matters: the whiteboard stop is tried first, docs only when that returns false,
        // and clearShareOut runs only when both attempts return false.
        when {
            commandRepository.tryStopWebWhiteBoard() -> {
                Logger2.info(
                    TAG,
                    "[clickStopShareButtonInToolbar] stop web white board"
                )
            }

            commandRepository.tryStopCurDocs() -> {
                Logger2.info(TAG, "[clickStopShareButtonInToolbar] stop docs")
            }

            else -> {
                Logger2.info(TAG, "[clickStopShareButtonInToolbar] stop as share")
                clearShareOut()
            }
        }
    }

    override fun resumeSharing() {
        Logger2.info(TAG, "[dismissShareSheet]")
        // Only dismisses the share sheet; no share state is changed here.
        commandRepository.dismissShareSheet()
    }

    override fun cancelShareOut() {
        Logger2.info(TAG, "[showInvalidUrlAlert]")
        // Shows the invalid URL alert and nothing else.
        permissionRepository.showInvalidUrlAlert()
    }

    override fun releaseShareResources() {
        Logger2.info(TAG, "[stopShareAndReturnConf]")
        // A true result from the forced screen-share stop ends the work here; only on false is
        // share-out torn down and the app sent back to the conference through the integration
        // activity.
        if (!commandRepository.forceStopScreenShareIfNeed()) {
            clearShareOut()
            commandRepository.returnToConfByIntegrationActivity()
        }
    }

    override fun hideShareOutView() {
        Logger2.info(TAG, "[directlyShareScreen]")
        // Starts screen sharing through the same block and network gates as every typed start.
        startSpecificShareType(ShareOutOptionType.ShareScreenOption)
    }

    override fun showShareOutView() {
        Logger2.info(TAG, "[onCameraSharePermissionGranted]")
        commandRepository.onCameraSharePermissionGranted()
    }

    override fun isShareOutEnabled(): Boolean {
        // The result is the camera-sharing flag as reported by the repository.
        val cameraSharing = commandRepository.isCameraSharing()
        Logger2.info(TAG, "[isCameraSharing] result:$cameraSharing")
        return cameraSharing
    }

    override fun refreshShareOutState() {
        // The path is checked first, then the permission, then the block state; each failing gate
        // returns with a warning and shares nothing.
        val filePath = commandRepository.getPTShareFilePath() ?: run {
            Logger2.warn(TAG, "[shareFileFromPT] file path is null")
            return
        }

        if (!permissionRepository.canShareOutWithoutMeetingStatus()) {
            Logger2.warn(TAG, "[shareFileFromPT] can not share file from PT")
            return
        }

        Logger2.info(TAG, "[shareFileFromPT] filePath:$filePath")
        // Check whether sharing the file from PT is blocked
        val blockState = permissionRepository.checkShareFileFromPTBlock(
            tempFilePath = filePath,
            shareFileBlock = { path -> shareFileFromPTDirectly(path, null) }
        )

        if (blockState != null) {
            permissionRepository.showShareOutBlockAlert(blockState)
        } else {
            shareFileFromPTDirectly(filePath, null)
        }
    }

    // ============================================================
    // Content Updates
    // ============================================================

    override fun setPreviewUrl(previewUrl: String) {
        Logger2.info(TAG, "[onPtStartZappShare] url:$previewUrl")
        // Blank values, empty or whitespace only, are dropped after the log line with no alert,
        // unlike updateShareUrl; a non-blank URL is forwarded untrimmed.
        if (previewUrl.isBlank()) {
            return
        }
        commandRepository.onPtStartZappShare(previewUrl)
    }

    override fun updateShareUrl(newUrl: String?) {
        // Only null, empty or whitespace-only values are rejected. An accepted URL is passed on
        // trimmed, as it was checked.
        val validUrl = newUrl?.trim()
        if (validUrl?.isNotEmpty() == true) {
            commandRepository.changeSharedWebUrl(validUrl)
        } else {
            Logger2.warn(TAG, "[changeSharedWebUrl] invalid url")
            permissionRepository.showInvalidUrlAlert()
        }
    }

    // ============================================================
    // UI State Handling
    // ============================================================

    override fun onShareStarted() {
        Logger2.info(TAG, "[stopSendingShareAndOtherShare]")
        // Our own share is cleared first, then other participants' share content is stopped.
        clearShareOut()
        commandRepository.stopOthersShareContent()
    }

    override fun onShareStopped() {
        Logger2.info(TAG, "[shareOldWhiteBoard]")
        // Starts the whiteboard share type through the shared block and network gates.
        startSpecificShareType(ShareOutOptionType.ShareWhiteboardOption)
    }

    override fun resetShareState() {
        Logger2.warn(TAG, "[onDrawOverlaysPermissionRequested]")
        commandRepository.onDrawOverlaysPermissionRequested()
    }

    override fun requestShareScreenPermission() {
        Logger2.info(TAG, "[dismissShareBlockAlert]")
        // The sheet is dismissed before the related alerts.
        commandRepository.dismissShareSheet()
        commandRepository.dismissShareRelativeAlert()
    }

    override fun onPermissionGranted() {
        Logger2.info(TAG, "[onCameraIdChanged]")
        // Forwards a camera-id change to the repository.
        commandRepository.onCameraIdChanged()
    }

    override fun onShareViewDestroyed() {
        Logger2.info(TAG, "[zappCallShareActionSheet]")
        // Goes through the permission and block checks before any sheet appears.
        tryShowShareActionSheet()
    }

    override fun isSharingOut(): Boolean {
        // Derived from getShareOutConfig, so each call also writes that method's info log and asks
        // the repository for the share info again.
        val isShareOut = getShareOutConfig() != null
        Logger2.info(TAG, "[isSharingOut] result:$isShareOut")
        return isShareOut
    }

    override fun isSharePaused(): Boolean {
        // Returns the flashlight state.
        val flashOn = commandRepository.isFlashlightOn()
        Logger2.info(TAG, "[isFlashLightButtonOn] result:$flashOn")
        return flashOn
    }

    // ============================================================
    // Share Control Actions
    // ============================================================

    override fun dismissShareDialog() {
        Logger2.info(TAG, "[showInvalidImageAlert]")
        // Shows the invalid image alert only.
        permissionRepository.showInvalidImageAlert()
    }

    override fun showShareBlockedAlert() {
        Logger2.info(TAG, "[onStopSendShareForScreenShare]")
        // Stops sending the screen share through the repository; the rest of clearShareOut's
        // teardown is not run here.
        commandRepository.stopSendingScreenShare()
    }

    override fun toggleShareAudio() {
        // Audio share is closed only when the permission check returns false; when it returns true
        // nothing changes.
        val canShareAudio = permissionRepository.isSharePermissionGranted()
        Logger2.info(
            TAG,
            "[closeAudioShareIfNeed] canShareAudio:$canShareAudio"
        )
        if (!canShareAudio) {
            commandRepository.closeAudioShare()
        }
    }

    override fun notifyShareError() {
        Logger2.info(TAG, "[shareScreenInFullScreenMode]")
        startSpecificShareType(ShareOutOptionType.ShareScreenOption)
    }

    override fun cleanupShareResources() {
        // When the skip check returns true, nothing else runs.
        if (permissionRepository.shouldSkipCheckShareExternalLimitStatusChanged()) {
            Logger2.info(
                TAG,
                "[onShareExternalLimitStatusChanged] skip"
            )
            return
        }
        Logger2.info(TAG, "[onShareExternalLimitStatusChanged]")
        // The return to the conference is requested first; the dialog-cancel callback clears
        // share-out only if share is still being sent at the time the callback runs.
        commandRepository.returnToConfWhenShareDisabledByExternalLimit()
        permissionRepository.cancelShareDisabledByExternalLimitDialog {
            if (commandRepository.isSendingShare()) {
                clearShareOut()
            }
        }
    }

    override fun getMediaProjection(): MediaProjection? {
        Logger2.info(TAG, "[getScreenShareMediaProjection]")
        // May return null; the projection comes straight from the repository.
        return commandRepository.getScreenShareMediaProjection()
    }

    override fun startScreenCapture() {
        Logger2.info(TAG, "[onAudioSharePermissionRequested]")
        // Forwards the audio-share permission grant.
        commandRepository.onAudioSharePermissionGranted()
    }

    override fun stopScreenCapture() {
        Logger2.info(TAG, "[onSendingContentStarted]")
        // Marks sending as true, then shows the inside scene, then sets the matched capture
        // object; clearShareOut undoes these with status false, capture release and leaving the
        // UI.
        commandRepository.updateShareOutCurrentStatus(isSendingShare = true)
        commandRepository.showShareOutInsideScene()
        commandRepository.setMatchedCaptureObject()
    }

    override fun isScreenCaptureActive(): Boolean {
        // Reports whether the repository has the screen share prepared.
        val isPrepared = commandRepository.isScreenSharePrepared()
        Logger2.info(TAG, "[isScreenSharePrepared] result:$isPrepared")
        return isPrepared
    }

    override fun openShareSettings() {
        Logger2.info(TAG, "[clickFlashLightButton]")
        // The flashlight toggle is left entirely to the repository.
        commandRepository.clickFlashLightButton()
    }

    override fun onShareCompleted() {
        val isCameraSharing = commandRepository.isCameraSharing()
        Logger2.info(TAG, "[stopCameraShare] isCameraSharing:$isCameraSharing")
        // Teardown runs only while camera sharing; otherwise the call only logs.
        if (isCameraSharing) {
            clearShareOut()
        }
    }

    override fun onShareCancelled() {
        Logger2.info(TAG, "[clickShareButtonInToolbar]")
        // Same gated sheet display as onShareViewDestroyed.
        tryShowShareActionSheet()

    }

    override fun onShareFailed() {
        Logger2.info(TAG, "[clickPauseResumeCameraShareButton]")
        // Toggles the camera share between paused and resumed in the repository.
        commandRepository.switchCameraSharePauseResumeStatus()
    }

    override fun showShareProgress() {
        Logger2.info(TAG, "[switchToShareCameraPicture]")
        // Switches the camera share over to a still picture.
        commandRepository.switchToShareCameraPicture()
    }

    override fun hideShareProgress() {
        Logger2.info(TAG, "[cancelShareOutProcessingJob]")
        // Cancels the processing job only, without the rest of the teardown.
        commandRepository.cancelShareOutProcessingJob()
    }

    override fun getShareOutConfig(): ShareOutContentInfo? {
        val info = commandRepository.getShareInfo()
        // The info is logged on every call, including when it is null.
        Logger2.info(TAG, "[getCurrentShareOutContentInfo] info:$info")
        return info
    }

    override fun registerShareOutListener(listener: ShareOutListener, lifecycle: Lifecycle) {
        Logger2.info(TAG, "[setScreenShareStatusChangedListener]")
        // The lifecycle goes along with the listener, so the repository can tie the registration
        // to it.
        commandRepository.setScreenShareStatusChangedListener(listener, lifecycle)
    }

    override fun finishShareOut() {
        Logger2.info(TAG, "[onVideoRotationChanged]")
        // Forwards a video rotation change.
        commandRepository.onVideoRotationChanged()
    }

    override fun startShareByType(type: ShareOutOptionType) {
        Logger2.info(TAG, "[clickSpecificShareType] type:$type")
        // Public entry point for any share type; the gating lives in startSpecificShareType.
        startSpecificShareType(type)
    }

    private fun startSpecificShareType(type: ShareOutOptionType) {
        Logger2.info(TAG, "[startSpecificShareType] type:$type")
        // Two gates in order: a blocked type returns with a warning, and a false network check
        // returns silently. For example, ShareScreenOption that is not blocked and passes the
        // network check reaches trackAndStartShare(ShareScreenOption).
        if (commandRepository.shouldBlockShare(type)) {
            Logger2.warn(
                TAG,
                "[startSpecificShareType] share is blocked"
            )
            return
        }
        if (permissionRepository.checkNetWorkBeforeShareOut(type)) {
            commandRepository.trackAndStartShare(type)
        }
    }

    // ============================================================
    // Share Content by Type
    // ============================================================

    override fun shareFileByUri(uri: Uri?, path: String?) {
        Logger2.info(TAG, "[shareSelectedImageOut]")
        // Shared as a picture with no password.
        shareSelectedFileOut(uri, path, null, true)
    }

    override fun shareEncryptedFile(uri: Uri?, path: String?, password: String?) {
        Logger2.info(TAG, "[shareSelectedDocumentOut]")
        // Shared as a document, with the given password passed through.
        shareSelectedFileOut(uri, path, password, false)
    }

    override fun clearShareOut() {
        // When stopDirectShare() returns true, none of the teardown below runs, so the status,
        // capture object and share-out UI are left as they are.
        if (commandRepository.stopDirectShare()) {
            Logger2.info(TAG, "[stopSendingContent] direct share")
            return
        }
        Logger2.info(TAG, "[stopSendingContent]")
        // Teardown order: annotation status sync, stop sending, cancel the processing job, status
        // false, release the capture object, then leave the share-out UI.
        commandRepository.syncAttendeeAnnotationStatus()
        commandRepository.stopSendingShare()
        commandRepository.cancelShareOutProcessingJob()
        commandRepository.updateShareOutCurrentStatus(false)
        commandRepository.releaseCaptureObject()
        commandRepository.leaveShareOutUi()
    }

    override fun shareUrl(url: String?) {
        // Trimmed before logging and checking, so "  " becomes empty and fails the check below.
        val validUrl = url?.trim()

        Logger2.info(TAG, "[shareSelectedWebUrlOut] url:$validUrl")

        // The permission gate comes before URL validation, so a disallowed share with a bad URL
        // returns without the invalid URL alert.
        if (!permissionRepository.canShareOutExceptScreen()) {
            Logger2.warn(
                TAG,
                "[shareSelectedWebUrlOut] can not share out"
            )
            return
        }

        if (validUrl?.isNotEmpty() != true) {
            Logger2.warn(TAG, "[shareSelectedWebUrlOut] invalid url")
            permissionRepository.showInvalidUrlAlert()
            return
        }

        // validUrl is non-null and non-empty here; the repository receives it together with any
        // grab-other-share state.
        handleShareOutBlockCheck { alertState ->
            commandRepository.shareSelectedWebUrlOut(validUrl, alertState)
        }
    }

    override fun shareWebView(
        container: FrameLayout,
        webview: WebView,
        directlyShareOut: Boolean
    ) {
        Logger2.info(TAG, "[shareSelectedZappOut]")
        // Same permission gate as URL and file sharing.
        if (!permissionRepository.canShareOutExceptScreen()) {
            Logger2.warn(
                TAG,
                "[shareSelectedWebUrlOut] can not share out"
            )
            return
        }

        // Only ZmSafeWebView instances proceed. When directlyShareOut is true the block check is
        // skipped and no alert state is passed; any other WebView type only logs an error.
        if (webview is ZmSafeWebView) {
            if (directlyShareOut) {
                commandRepository.shareSelectedZappOut(container, webview)
            } else {
                handleShareOutBlockCheck { alertState ->
                    commandRepository.shareSelectedZappOut(container, webview, alertState)
                }
            }
        } else {
            Logger2.error(
                TAG,
                "[shareSelectedWebUrlOut] not safe webview"
            )
        }
    }

    override fun handleShareResult(resultData: Intent) {
        // This uses canShareOut rather than the except-screen check; when it passes, the
        // projection result intent goes through the block check before reaching the repository.
        if (permissionRepository.canShareOut()) {
            handleShareOutBlockCheck { alertState ->
                commandRepository.onScreenSharePermissonGranted(resultData, alertState)
            }
        } else {
            Logger2.error(
                TAG,
                "[onScreenSharePermissonGranted] can not share screen out"
            )
        }
    }

    override fun sendPreviewBitmap(bitmap: Bitmap, previewW: Int, previewH: Int) {
        Logger2.info(TAG, "[onCameraPictureTaken]")
        // Bitmap and preview size are forwarded unchanged.
        commandRepository.onCameraPictureTaken(bitmap, previewW, previewH)
    }

    // ============================================================
    // Internal Helper Methods
    // ============================================================

    /**
     * Try to show share action sheet with permission check
     */
    private fun tryShowShareActionSheet() {
        // Without this permission, neither the sheet nor any block alert is shown.
        if (!permissionRepository.canShareOutFromSheet()) {
            Logger2.warn(
                TAG,
                "[tryShowShareActionSheet] can not show share sheet"
            )
            return
        }

        // showShareSheet is handed over as a callback. A non-null state shows the block alert, and
        // null shows the sheet at once below.
        val blockState = permissionRepository.checkShareOutBlockWhenShowActionSheet {
            commandRepository.showShareSheet()
        }

        if (blockState != null) {
            Logger2.warn(
                TAG,
                "[tryShowShareActionSheet] has block alert need to show"
            )
            permissionRepository.showShareOutBlockAlert(blockState)
        } else {
            Logger2.info(
                TAG,
                "[tryShowShareActionSheet] show share sheet directly"
            )
            commandRepository.showShareSheet()
        }
    }

    /**
     * Unified logic for sharing local files (by URI or path)
     *
     * @param uri The URI of the file
     * @param path The path of the file
     * @param password The password for encrypted documents
     * @param isPicture True if sharing a picture, false for a document
     */
    private fun shareSelectedFileOut(
        uri: Uri?,
        path: String?,
        password: String?,
        isPicture: Boolean
    ) {
        Logger2.info(
            TAG,
            "[shareSelectedFileOut] uri:$uri, path:$path, isPiacture:$isPicture"
        )
        // The permission gate runs before source validation, so a disallowed share with no source
        // returns without any alert.
        if (!permissionRepository.canShareOutExceptScreen()) {
            Logger2.warn(
                TAG,
                "[shareSelectedFileOut] can not share out"
            )
            return
        }

        // A source needs a URI or a non-blank path. When both are missing, a picture shows the
        // invalid image alert and a document shows the invalid URL alert.
        if (uri == null && path.isNullOrBlank()) {
            Logger2.warn(
                TAG,
                "[shareSelectedFileOut] source is null"
            )
            if (isPicture) {
                permissionRepository.showInvalidImageAlert()
            } else {
                permissionRepository.showInvalidUrlAlert()
            }
            return
        }

        handleShareOutBlockCheck { alertState ->
            when {
                // The URI wins when both are given; for example, a non-null uri with path "/a.pdf"
                // shares by URI and ignores the path.
                uri != null -> {
                    commandRepository.shareSelectedFileOutByUri(
                        uri,
                        password,
                        isPicture,
                        alertState
                    )
                }

                !path.isNullOrBlank() -> {
                    commandRepository.shareSelectedFileOutByPath(
                        path,
                        password,
                        isPicture,
                        alertState
                    )
                }

                else -> {
                    Logger2.error(
                        TAG,
                        "[shareSelectedFileOut] invalid source"
                    )
                }
            }
        }
    }

    /**
     * Unified logic to check share-out blocking status and show alerts if needed
     * @param shareOutBlock Callback to execute if not blocked
     */
    private fun handleShareOutBlockCheck(
        shareOutBlock: (ShareOutBlockedAlertState.GrabOtherShareBlockedAlert?) -> Unit
    ) {
        // There are three outcomes. Null runs the share with no state. A
        // GrabOtherShareBlockedAlert runs it with that state. Any other state shows its alert, and
        // the callback never runs.
        val alertState = permissionRepository.checkShareOutBlockWhenShareOutFile()

        Logger2.info(
            TAG,
            "[handleShareOutBlockCheck] alertState:$alertState"
        )
        if (alertState == null) {
            // Not blocked, execute share directly
            shareOutBlock(null)
            return
        }
        if (alertState is ShareOutBlockedAlertState.GrabOtherShareBlockedAlert) {
            // Try to grab share first
            shareOutBlock(alertState)

        } else {
            permissionRepository.showShareOutBlockAlert(alertState)
        }
    }

    /**
     * A PT file is always shared by path as a document (isPicture false) and goes through the
     * common block check.
     */
    private fun shareFileFromPTDirectly(filePath: String, password: String?) {
        Logger2.info(
            TAG,
            "[shareFileFromPTDirectly]"
        )
        handleShareOutBlockCheck { params ->
            commandRepository.shareSelectedFileOutByPath(
                filePath,
                password,
                false,
                params
            )
        }
    }

    override fun onConfInstTypeChanged(confInstType: Int) {
        // The allowed result is written back for the same conf type, so each call stores true or
        // false for that type according to the check.
        val shouldEnableGroupPrivateShare =
            permissionRepository.isConfInstTypeAllowed(confInstType)
        Logger2.info(
            TAG,
            "[syncGroupPrivateShareStatus] confInstType:$confInstType, shouldEnableGroupPrivateShare:$shouldEnableGroupPrivateShare"
        )
        permissionRepository.setConfInstTypeEnabled(
            confInstType,
            shouldEnableGroupPrivateShare
        )
    }

    override fun executeShareOut(excution: ScreenShareExecution) {
        Logger2.info(
            TAG,
            "[handleScreenShareExcution] excution:$excution"
        )
        // The execution value is passed to the repository unchanged.
        commandRepository.handleScreenShareExcution(excution)
    }
}
