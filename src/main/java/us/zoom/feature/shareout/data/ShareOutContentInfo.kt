/*
 * Describes what is being shared out, with one subclass per content kind holding its payload, and
 * reports the capture mode to the share-out module through apply(). Each instance keeps its own
 * isSharing flag and a once-only isSetted guard. WebContentInfo can copy itself to a new URL while
 * keeping both flags.
 */
package us.zoom.feature.shareout.data

import android.graphics.Bitmap
import android.net.Uri
import android.widget.FrameLayout
import us.zoom.core.helper.Logger2
import us.zoom.feature.shareout.SharePresenterMgrFacade
import us.zoom.hybrid.safeweb.core.ZmSafeWebView

/**
 * sessionType is fixed by subclass: five content kinds use 6, camera uses 5, blank uses 3 and none
 * uses 1. No subclass overrides equals, so instances compare by identity.
 */
sealed class ShareOutContentInfo(val sessionType: Int) {

    companion object {

        private const val TAG = "ShareOutContentInfo"
    }

    var isSharing: Boolean = false

    protected var isSetted: Boolean = false

    // Reports this content to the share-out module once; later calls only log.
    fun apply() {
        // isSetted is written only after the capture-object call returns. If that call throws, a later
        // apply() reports again.
        if (isSetted) {
            Logger2.warn(
                TAG,
                "[ShareOutContentInfo] has setted"
            )
            return
        }
        Logger2.info(
            TAG,
            "[ShareOutContentInfo]"
        )
        // Only CameraContentInfo sets the first flag, and only BlankContentInfo sets the second;
        // every other kind passes false for both.
        val isCameraShareOut = this is CameraContentInfo
        val isShowCameraPreview = this is BlankContentInfo
        SharePresenterMgrFacade
            .di
            .nativeUseCase
            .setCaptureObject(isCameraShareOut, isShowCameraPreview)
        isSetted = true
    }

    class BlankContentInfo :
        ShareOutContentInfo(3)

    class NoneContentInfo :
        ShareOutContentInfo(1)

    class BitmapContentInfo(val bitmap: Bitmap) :
        ShareOutContentInfo(6) {

    }

    class UriContentInfo(val uri: Uri) :
        ShareOutContentInfo(6)

    class WebViewContentInfo(
        val container: FrameLayout,
        val webView: ZmSafeWebView
    ) : ShareOutContentInfo(6)

    class DocumentContentInfo(
        val path: String,
        val password: String?
    ) : ShareOutContentInfo(6)

    class WebContentInfo(
        val url: String
    ) : ShareOutContentInfo(6) {
        /**
         * Because isSetted is carried over, calling apply() on the copy only logs instead of
         * reporting again.
         */
        fun copyWithUrl(newUrl: String): WebContentInfo {
            return WebContentInfo(newUrl).also {
                it.isSharing = isSharing
                it.isSetted = isSetted
            }
        }
    }

    class CameraContentInfo(
        val cameraId: String
    ) : ShareOutContentInfo(5)

    override fun toString(): String {
        return "[ShareOutContentInfo]: ${this.javaClass.simpleName}"
    }
}
