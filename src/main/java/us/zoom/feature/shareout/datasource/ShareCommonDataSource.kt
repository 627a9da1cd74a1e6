/*
 * Holds shared share-out state and pushes changes outward. The setters for isSendingShare and
 * shareOutContentInfo log each change and publish it to uiState on the host's lifecycleScope.
 * Tracking and content-type calls go to the host api's action listener, and convertBitmapToShare
 * asks its screen api to transform a preview. lifecycleScope, uiState, notifications and api all
 * come from the host by delegation.
 */
package us.zoom.feature.shareout.datasource

import android.graphics.Bitmap
import com.belrozo.nydus.VideoCapturer
import kotlinx.coroutines.launch
import us.zoom.core.helper.Logger2
import us.zoom.feature.shareout.base.ISharePresenterHost
import us.zoom.feature.shareout.data.ShareOutContentInfo
import us.zoom.share.base.data.ShareOutOptionType

class ShareCommonDataSource(
    private val host: ISharePresenterHost
) : ISharePresenterHost by host {

    companion object {

        private const val TAG = "ShareCommonDataSource"
    }


    /**
     * Repeated values are ignored. A change is launched on lifecycleScope, so uiState updates
     * later, and not at all when the scope is null; the field itself is still updated.
     */
    var isSendingShare: Boolean = false
        set(value) {
            if (field != value) {
                Logger2.info(
                    TAG,
                    "[isSendingShare] from $field to $value"
                )
                lifecycleScope?.launch {
                    uiState.updateSendingShare(value)
                }
                field = value
            }
        }

    var isSharing: Boolean = false

    var isShareStarted: Boolean = false

    /**
     * Compared with !=, which for these classes means identity, so a new instance with equal
     * content still counts as a change. Setting null stores it but pushes nothing to uiState.
     */
    var shareOutContentInfo: ShareOutContentInfo? = null
        set(value) {
            if (field != value) {
                Logger2.info(
                    TAG,
                    "[currentShareOutContentInfo] from $field to $value"
                )
                lifecycleScope?.launch {
                    value?.let { uiState.updateShareInfo(it) }
                }
                field = value
            }
        }

    var rotationStatus: Boolean = false

    fun isShareSessionConnected(): Boolean {
        // Connected just means some content info is set; resetCurrentShareStatus makes this false.
        val result = shareOutContentInfo != null
        Logger2.info(
            TAG,
            "[isShareSessionConnected] result:$result"
        )
        return result
    }

    fun onVideoRotationChanged() {
        Logger2.info(
            TAG,
            "[onVideoRotationChanged]"
        )
        lifecycleScope?.launch {
            notifications.emitEnabled()
        }
    }

    fun resetCurrentShareStatus() {
        Logger2.info(
            TAG,
            "[resetCurrentShareStatus]"
        )
        shareOutContentInfo = null
    }

    fun takePicture2() {
        Logger2.info(
            TAG,
            "[takePicture]"
        )
        VideoCapturer.getInstance().takePicture()
    }

    fun trackScreenShareRotate() {
        Logger2.info(
            TAG,
            "[trackScreenShareRotate]"
        )
        // A rotation is reported to the action listener as a pause.
        api?.getActionListener()?.pause()
    }

    fun trackScreenShareStart() {
        Logger2.info(
            TAG,
            "[trackScreenShareStart]"
        )
        api?.getActionListener()?.start()
    }

    fun trackScreenShareStop() {
        Logger2.info(
            TAG,
            "[trackScreenShareStop]"
        )
        api?.getActionListener()?.stop()
    }

    fun sendShareContentType(type: ShareOutOptionType) {
        Logger2.info(
            TAG,
            "[ShareOutContentDataSource] type:$type"
        )
        api?.getActionListener()?.setShareType(type)
    }

    // Keeps isSharing set only while the block runs.
    fun runWithSharing(block: () -> Unit) {
        isSharing = true
        block()
        isSharing = false
    }

    /**
     * Returns null when the host has no api or screen api, or when the transform itself yields
     * null.
     */
    fun convertBitmapToShare(bitmap: Bitmap, previewW: Int, previewH: Int): Bitmap? {
        val result = api?.getScreenApi()?.transformPreview(
            bitmap, previewW, previewH
        )
        Logger2.info(
            TAG,
            "[convertBitmapToShare] size($previewW,$previewH) result is null:${result == null}"
        )
        return result
    }
}
