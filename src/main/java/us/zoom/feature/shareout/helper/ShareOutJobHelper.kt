/*
 * Runs the outgoing share requests: a file given by path or by content URI, a web URL, a web view
 * in its container, and screen capture. Each public entry point cancels the job stored in
 * shareOutJob, then launches a new one on the repository's lifecycle scope, so only the latest
 * request goes on. Inside that job a check step validates the input. If the caller passed a grab
 * alert, the check step wraps the send action in a new alert; if not, it sends at once. Loading
 * UI, alerts, temporary file removal and the actual sending all go through commandRepository.
 */
package us.zoom.feature.shareout.helper

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.FrameLayout
import com.belrozo.cmmlib.AppUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import us.zoom.core.helper.Logger2
import us.zoom.feature.shareout.data.ShareOutContentInfo
import us.zoom.feature.shareout.data.SharePresenterAlert
import us.zoom.feature.shareout.repository.SharePresenerCommandRepository
import us.zoom.feature.shareout.state.ShareOutBlockedAlertState.GrabOtherShareBlockedAlert
import us.zoom.hybrid.safeweb.core.ZmSafeWebView
import us.zoom.libtools.utils.DeviceUtils
import us.zoom.libtools.utils.FileUtils
import us.zoom.libtools.utils.ZmOsUtils
import us.zoom.videomeetings.R

class ShareOutJobHelper(private val commandRepository: SharePresenerCommandRepository) {

    companion object {
        private const val TAG = "ShareOutJobHelper"
    }

    /**
     * Holds the single in-flight request. Every shareOut entry point replaces it, and only
     * cancelShareOutJob sets it back to null.
     */
    private var shareOutJob: Job? = null

    /**
     * The scope may be null. Each launch below is then skipped and shareOutJob becomes null, so
     * the request does nothing.
     */
    private val lifecycleScope
        get() = commandRepository.lifecycleScope

    private fun shareOutWebUrl(url: String) {
        Logger2.info(TAG, "[shareOutWebUrl] url:$url")
        // resumeCameraShare is called before startSendingContent on every content path: here, in
        // shareOutZappDirectly and in sendFile.
        commandRepository.resumeCameraShare()
        val contentInfo = ShareOutContentInfo.WebContentInfo(url)
        commandRepository.startSendingContent(contentInfo)
    }

    private fun shareOutZappDirectly(container: FrameLayout, webview: ZmSafeWebView) {
        Logger2.info(TAG, "[shareOutZappDirectly]")
        commandRepository.resumeCameraShare()
        val contentInfo = ShareOutContentInfo.WebViewContentInfo(container, webview)
        commandRepository.startSendingContent(contentInfo)
    }

    private fun startScreenShare(resultData: Intent) {
        Logger2.info(TAG, "[startScreenShare]")
        commandRepository.startScreenShare(resultData)
    }

    /**
     * The path is used as given, with no copy step, so the loading UI is only hidden before
     * checking.
     */
    fun shareOutFileByPath(
        path: String,
        password: String?,
        invalidSourceAlert: SharePresenterAlert.MessageOnlyAlert,
        grabAlert: GrabOtherShareBlockedAlert?,
    ) {
        Logger2.info(TAG, "[shareOutFileByUri]")
        // Cancelling first means a quick second request supersedes the first. The old coroutine
        // stops at its next suspension point, such as the delay in copyFileToCache.
        shareOutJob?.cancel()
        shareOutJob = lifecycleScope?.launch {
            commandRepository.changeShareLoadingUiVisibility(false)
            checkAndShareOutFileByPath(path, password, invalidSourceAlert, grabAlert)
        }
    }

    fun shareOutWebViewByUrl(
        url: String,
        grabAlert: GrabOtherShareBlockedAlert?,
    ) {
        Logger2.info(TAG, "[shareOutWebViewByUrl]")
        shareOutJob?.cancel()
        shareOutJob = lifecycleScope?.launch {
            commandRepository.changeShareLoadingUiVisibility(false)
            checkAndShareOutWebUrl(url, grabAlert)
        }
    }

    fun shareOutZapp(
        container: FrameLayout,
        webview: ZmSafeWebView,
        alertState: GrabOtherShareBlockedAlert? = null,
    ) {
        Logger2.info(TAG, "[shareOutZapp]")
        shareOutJob?.cancel()
        shareOutJob = lifecycleScope?.launch {
            commandRepository.changeShareLoadingUiVisibility(false)
            checkAndshareOutZapp(container, webview, alertState)
        }
    }

    /**
     * resultData is handed unchanged to commandRepository.startScreenShare, either at once or from
     * the alert's positive block.
     */
    fun shareOutScreen(
        resultData: Intent,
        alertState: GrabOtherShareBlockedAlert? = null,
    ) {
        Logger2.info(TAG, "[shareOutScreen]")
        shareOutJob?.cancel()
        shareOutJob = lifecycleScope?.launch {
            commandRepository.changeShareLoadingUiVisibility(false)
            checkAndShareOutScreen(resultData, alertState)
        }
    }

    /**
     * Does nothing when no job is stored. Otherwise it cancels the job, hides the loading UI, and
     * clears the field so a second call returns early.
     */
    fun cancelShareOutJob() {
        val job = shareOutJob ?: return
        Logger2.info(TAG, "[cancelShareOutJob]")
        job.cancel()
        commandRepository.changeShareLoadingUiVisibility(false)
        shareOutJob = null
    }

    fun shareOutFileByUri(
        uri: Uri,
        password: String?,
        context: Context,
        invalidSourceAlert: SharePresenterAlert.MessageOnlyAlert,
        grabAlert: GrabOtherShareBlockedAlert?,
    ) {
        Logger2.info(TAG, "[shareOutFileByUri]")
        shareOutJob?.cancel()
        // Loading stays visible while the picked file is copied off the main thread. A null or
        // blank copy result makes the check step show invalidSourceAlert.
        shareOutJob = lifecycleScope?.launch {
            commandRepository.changeShareLoadingUiVisibility(true)
            val path = copyFileToCache(uri, context)
            commandRepository.changeShareLoadingUiVisibility(false)
            checkAndShareOutFileByPath(path, password, invalidSourceAlert, grabAlert)
        }
    }

    /**
     * Returns the copied file's path from copyUriToDir, or null when the job was already cancelled
     * before the copy could start.
     */
    private suspend fun copyFileToCache(uri: Uri, context: Context) = withContext(Dispatchers.IO) {
        if (ZmOsUtils.isAtLeastQ() && DeviceUtils.shouldDelayFileRead(context)) {
            // Give the picked file a moment to become readable before copying it
            delay(1000)
        }
        // The delay can end because of cancellation, so this check skips the copy when the request
        // was superseded during the wait.
        if (isActive) {
            try {
                FileUtils.copyUriToDir(context, uri, AppUtil.getShareTmpPath())
            } finally {
                // Hide the loading UI even when the coroutine is being cancelled
                withContext(NonCancellable) {
                    commandRepository.changeShareLoadingUiVisibility(false)
                }
            }
        } else {
            Logger2.error(TAG, "[copyFileToCache] job canceled")
            null
        }

    }

    /**
     * Checks run in a fixed order: blank path, then unsupported extension, then grab alert, then a
     * direct send. A file that fails the format check is deleted before the alert, so a rejected
     * copy is removed from the share temp location.
     */
    private fun checkAndShareOutFileByPath(
        path: String?,
        password: String?,
        invalidSourceAlert: SharePresenterAlert.MessageOnlyAlert,
        grabAlert: GrabOtherShareBlockedAlert?,
    ) {
        if (path.isNullOrBlank()) {
            Logger2.error(TAG, "[checkAndShareOutFileByPath] path is null or blank")
            commandRepository.showAlert(invalidSourceAlert)
        } else if (!isSupportedFormat(path)) {
            Logger2.error(TAG, "[checkAndShareOutFileByPath] file not support")
            commandRepository.deleteTemplateShareFile(path)
            commandRepository.showAlert(SharePresenterAlert.MessageOnlyAlert(R.string.zm_alert_unsupported_format))
        } else if (grabAlert != null) {
            Logger2.info(TAG, "[checkAndShareOutFileByPath] show grab alert")
            // The new alert keeps the caller's audio and cancelable flags. Its positive block
            // sends first and then runs the caller's block; its negative block deletes the file
            // and then runs the caller's block.
            val bizAlert = GrabOtherShareBlockedAlert(
                isPureComputerAudio = grabAlert.isPureComputerAudio,
                isCancelable = grabAlert.isCancelable,
                positiveBlock = {
                    sendFile(path, password)
                    grabAlert.positiveBlock?.invoke()
                },
                negativeBlock = {
                    commandRepository.deleteTemplateShareFile(path)
                    grabAlert.negativeBlock?.invoke()
                },
            )
            commandRepository.showAlert(SharePresenterAlert.BlockedAlert(bizAlert))
        } else {
            Logger2.info(TAG, "[checkAndShareOutFileByPath] path:$path")
            sendFile(path, password)
        }
    }

    /**
     * Matches the suffix without regard to case. For example "Scan.PDF" lowercases to "scan.pdf"
     * and passes, while "photo.tiff" or a name with no extension fails. Only the name is checked,
     * not the file content.
     */
    private fun isSupportedFormat(path: String): Boolean {
        val lowerPath = path.lowercase()
        return lowerPath.endsWith(".pdf")
                || lowerPath.endsWith(".gif")
                || lowerPath.endsWith(".bmp")
                || lowerPath.endsWith(".jpg")
                || lowerPath.endsWith(".png")
                || lowerPath.endsWith(".jpeg")
    }

    /**
     * Open share-related alerts are dismissed before camera share resumes and content is sent.
     */
    private fun sendFile(path: String, password: String?) {
        Logger2.info(TAG, "[sendingFile] path:$path")
        commandRepository.dismissShareRelativeAlert()
        commandRepository.resumeCameraShare()
        val lowerPath = path.lowercase()
        // The when repeats the suffix test. ".pdf" becomes a DocumentContentInfo carrying the
        // password; every other accepted image becomes a file Uri, and the password is not used.
        when {
            lowerPath.endsWith(".pdf") -> {
                commandRepository.startSendingContent(
                    ShareOutContentInfo.DocumentContentInfo(
                        path,
                        password
                    )
                )
            }

            else -> {
                commandRepository.startSendingContent(ShareOutContentInfo.UriContentInfo(Uri.fromFile(File(path))))
            }
        }

        // Called after startSendingContent whatever that call does.
        commandRepository.onFileSharing()
    }

    /**
     * The URL is not validated here and is passed on as is to shareOutWebUrl.
     */
    private fun checkAndShareOutWebUrl(
        url: String,
        grabAlert: GrabOtherShareBlockedAlert?,
    ) {
        if (grabAlert == null) {
            Logger2.info(TAG, "[checkAndShareOutWebUrl] url:$url")
            shareOutWebUrl(url)
        } else {
            Logger2.info(TAG, "[checkAndShareOutWebUrl] show grab alert")
            // On the positive choice this alert shares the URL and then runs the caller's block.
            // The negative choice only forwards to the caller's block, since there is no temporary
            // file to remove.
            val bizAlert = GrabOtherShareBlockedAlert(
                isPureComputerAudio = grabAlert.isPureComputerAudio,
                isCancelable = grabAlert.isCancelable,
                positiveBlock = {
                    shareOutWebUrl(url)
                    grabAlert.positiveBlock?.invoke()
                },
                negativeBlock = {
                    grabAlert.negativeBlock?.invoke()
                },
            )
            commandRepository.showAlert(SharePresenterAlert.BlockedAlert(bizAlert))
        }
    }

    /**
     * This follows the same pattern as the web URL check, with the container and web view captured
     * in the positive block until the user answers.
     */
    private fun checkAndshareOutZapp(
        container: FrameLayout,
        webview: ZmSafeWebView,
        grabAlert: GrabOtherShareBlockedAlert? = null,
    ) {
        if (grabAlert == null) {
            Logger2.info(TAG, "[checkAndshareOutZapp]")
            shareOutZappDirectly(container, webview)
        } else {
            Logger2.info(TAG, "[checkAndshareOutZapp] show grab alert")
            val bizAlert = GrabOtherShareBlockedAlert(
                isPureComputerAudio = grabAlert.isPureComputerAudio,
                isCancelable = grabAlert.isCancelable,
                positiveBlock = {
                    shareOutZappDirectly(container, webview)
                    grabAlert.positiveBlock?.invoke()
                },
                negativeBlock = {
                    grabAlert.negativeBlock?.invoke()
                },
            )
            commandRepository.showAlert(SharePresenterAlert.BlockedAlert(bizAlert))
        }
    }

    /**
     * Screen capture follows the same rule: with no grab alert it starts at once, otherwise it
     * starts only after a positive answer.
     */
    private fun checkAndShareOutScreen(
        resultData: Intent,
        grabAlert: GrabOtherShareBlockedAlert?,
    ) {
        if (grabAlert == null) {
            Logger2.info(TAG, "[checkAndShareOutScreen]")
            startScreenShare(resultData)
        } else {
            Logger2.info(TAG, "[checkAndShareOutScreen] show grab alert")
            val bizAlert = GrabOtherShareBlockedAlert(
                isPureComputerAudio = grabAlert.isPureComputerAudio,
                isCancelable = grabAlert.isCancelable,
                positiveBlock = {
                    startScreenShare(resultData)
                    grabAlert.positiveBlock?.invoke()
                },
                negativeBlock = {
                    grabAlert.negativeBlock?.invoke()
                },
            )
            commandRepository.showAlert(SharePresenterAlert.BlockedAlert(bizAlert))
        }
    }
}
