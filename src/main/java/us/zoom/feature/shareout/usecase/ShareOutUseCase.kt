/*
 * Declares the full share-out contract that a presenter-side use case must fulfil: starting,
 * pausing, resuming and stopping a share, screen-capture and media-projection control, permission
 * and result handling, and dialog and progress visibility. It also holds the entry points that
 * share a file, an encrypted file, a URL, a WebView or a chosen option type. Callers push state in
 * through the on* callbacks and register a ShareOutListener that is tied to a Lifecycle.
 */
package us.zoom.feature.shareout.usecase

import android.content.Intent
import android.graphics.Bitmap
import android.media.projection.MediaProjection
import android.net.Uri
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import us.zoom.feature.shareout.data.ScreenShareExecution
import us.zoom.feature.shareout.data.ShareOutContentInfo
import us.zoom.feature.shareout.listener.ShareOutListener
import us.zoom.share.base.data.ShareOutOptionType

/**
 * ShareOut UseCase接口，定义分享业务的核心能力
 */
interface ShareOutUseCase {

    fun stopSharing()

    fun pauseSharing()

    fun resumeSharing()

    fun cancelShareOut()

    fun releaseShareResources()

    fun hideShareOutView()

    fun showShareOutView()

    fun isShareOutEnabled() : Boolean

    fun refreshShareOutState()

    fun setPreviewUrl(previewUrl: String)

    fun updateShareUrl(newUrl: String?)

    fun onShareStarted()

    fun onShareStopped()

    fun resetShareState()

    fun requestShareScreenPermission()

    fun onPermissionGranted()

    fun onShareViewDestroyed()

    fun isSharingOut() : Boolean

    fun isSharePaused() : Boolean

    fun dismissShareDialog()

    fun showShareBlockedAlert()

    fun toggleShareAudio()

    fun notifyShareError()

    fun cleanupShareResources()

    /**
     * Nullable, so callers must handle the case where no MediaProjection is held.
     */
    fun getMediaProjection() : MediaProjection?

    fun startScreenCapture()

    fun stopScreenCapture()

    fun isScreenCaptureActive() : Boolean

    fun openShareSettings()

    fun onShareCompleted()

    fun onShareCancelled()

    fun onShareFailed()

    fun showShareProgress()

    fun hideShareProgress()

    /**
     * The nullable return means callers must cope with no share-out content info being available.
     */
    fun getShareOutConfig() : ShareOutContentInfo?

    fun registerShareOutListener(listener: ShareOutListener, lifecycle: Lifecycle)

    fun finishShareOut()

    fun startShareByType(type: ShareOutOptionType)

    /**
     * Both uri and path are nullable, so an implementation has to decide what to do when either
     * one or both are absent.
     */
    fun shareFileByUri(uri: Uri?, path: String?)

    fun shareEncryptedFile(uri: Uri?, path: String?, password: String?)

    fun clearShareOut()

    fun shareUrl(url: String?)

    fun shareWebView(container: FrameLayout, webview: WebView, directlyShareOut: Boolean)

    fun handleShareResult(resultData: Intent)

    fun sendPreviewBitmap(bitmap: Bitmap, previewW: Int, previewH: Int)

    fun onConfInstTypeChanged(confInstType: Int)

    fun executeShareOut(excution: ScreenShareExecution)
}
