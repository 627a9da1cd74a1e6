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

    fun startShareCamera()

    fun startShareWhiteboard()

    fun stopShare()

    fun pauseShare()

    fun resumeShare()

    fun switchCamera()

    fun showShareMenu()

    fun isSharePaused(): Boolean

    fun startShareScreen()

    fun onConfInstTypeChanged(confInstType: Int)

    /**
     * resultData is nullable, so implementations must handle a capture result that carries no
     * data.
     */
    fun onScreenCaptureResult(resultData: Intent?)

    fun updatePreviewBitmap(bitmap: Bitmap, previewW: Int, previewH: Int)

    fun shareFile(uri: Uri, path: String)

    fun shareEncryptedFile(uri: Uri, path: String, password: String)

    fun shareWebView(container: FrameLayout, webview: WebView, directlyShareOut: Boolean)

    fun shareUrl(url: String)

    fun execute(excution: ScreenShareExecution)

    /**
     * The listener is registered with a Lifecycle, so its registration can follow that owner
     * instead of needing a separate unregister call.
     */
    fun registerEventListener(listener: ShareOutListener, lifecycle: Lifecycle)

    fun shareByOptionType(type: ShareOutOptionType)

    fun stopShareScreen()

    fun setPreviewUrl(previewUrl: String)

    fun stopShareWebView()

    fun updateUrl(newUrl: String)

    fun startShareAudio()

    fun stopShareAudio()

    fun showSettings()

    fun initialize()

    fun cleanup()

    fun stopShareCamera()

    fun isSharingOut(): Boolean

    fun isShareAudioEnabled(): Boolean

    fun stopShareWhiteboard()

    fun showFilePicker()

    fun showPhotoPicker()

    fun showCloudFilePicker()

    fun requestScreenCapturePermission()

    /**
     * Null when no projection is held, so callers must check it before use.
     */
    fun getMediaProjection(): MediaProjection?

    fun releaseMediaProjection()

    fun refreshShareState()

    fun isScreenShareRunning(): Boolean

    fun onShareStarted()

    fun onShareStopped()

    fun onResume()

    fun onPause()

    fun onDestroy()

    fun hideShareMenu()

    /**
     * Null when there is no share information to report.
     */
    fun getShareInfo(): ShareOutContentInfo?
}
