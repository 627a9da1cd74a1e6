/*
 * Declares the screen-share side of ShareApiHub: state queries, many of them keyed by a conference
 * instance type, and actions that pause, stop, reset, clear and render a share. Further methods
 * enable or notify instances, show content info and thumbnails, load and transform previews, and
 * push raw frames.
 */
package us.zoom.feature.shareout.api

import android.graphics.Bitmap
import android.net.Uri
import android.widget.FrameLayout
import us.zoom.feature.shareout.data.ShareOutContentInfo
import java.nio.ByteBuffer

interface ShareScreenApi {
    fun hasShareSession(): Boolean
    fun isInstShareEnabled(confInstType: Int): Boolean
    fun isShareBlockedForInst(confInstType: Int): Boolean
    fun canShareForInst(confInstType: Int): Boolean
    fun isShareVisible(): Boolean
    fun isShareActiveForUi(): Boolean
    /**
     * Takes the instance type together with flags for camera and whiteboard sharing, so the answer
     * can differ by kind of share.
     */
    fun isShareAllowed(confInstType: Int, isCameraShare: Boolean, isWbShare: Boolean): Boolean
    fun isShareDisabledByExternalLimit(): Boolean
    fun isShareDisabledByInfoBarrier(): Boolean
    fun isSDKCustomizeUIMode(): Boolean
    fun getShareSource(): Int
    fun isLockedShare(): Boolean
    fun getSharedUri(): Uri?

    fun onSharePaused()
    fun onShareStopped()
    fun pauseShare()
    fun clearShare()
    fun onResume()
    fun isSharing(): Boolean
    /**
     * Returns a count per instance type. getWebinarMaxShareCount is a separate query.
     */
    fun getShareCount(confInstanceType: Int): Int
    fun resetInst(confInstType: Int)
    fun resetShare()
    fun isInstAllowed(confInstanceType: Int): Boolean
    fun getWebinarMaxShareCount(): Int
    fun canShareScreenForSDK(): Boolean
    /**
     * Takes the target path as a plain String and returns nothing, so callers get no result from
     * the write.
     */
    fun saveToFile(path: String)

    // Render
    fun startRender(
        confInstanceType: Int,
        clearRender: Boolean,
        renderInfo: Long,
        shareSourceId: Long,
        myId: Long
    ): Boolean

    fun isInstVisible(confInstanceType: Int): Boolean
    fun isScreenShareRunning(): Boolean
    fun isShareReadyForUi(): Boolean
    fun isSharingPaused(): Boolean
    fun isPaused(): Boolean
    fun isShareReady(): Boolean
    fun isShareLocked(): Boolean
    fun isShareVisibleToUser(): Boolean

    /**
     * The flag chooses whether a cancel status for present-to-room is shown.
     */
    fun stopPresentToRoom(showPresentToRoomCancelStatus: Boolean)

    fun onDestroy()

    fun onStopShareZapp(webViewContainer: FrameLayout)

    fun notifyInstChanged(confInstType: Int)

    fun setInstanceEnabled(confInstType: Int, enable: Boolean)

    fun handleRequest(requestCode: Int): Boolean

    fun isConfInstSupported(confInstType: Int): Boolean

    fun isInstActive(confInstanceType: Int): Boolean

    fun showShareInfo(info: ShareOutContentInfo)

    fun setThumbnail(bitmap: Bitmap): Boolean

    fun loadPreviewUrl(previewUrl: String)

    /**
     * Scales or fits the bitmap to the given preview width and height. A null result means no
     * bitmap was produced.
     */
    fun transformPreview(bitmap: Bitmap, previewW: Int, previewH: Int): Bitmap?

    fun pushFrame(
        width: Int,
        height: Int,
        stride: Int,
        rect_x: Int,
        rect_y: Int,
        rect_width: Int,
        rect_height: Int,
        pixels: ByteBuffer
    ): Boolean
}
