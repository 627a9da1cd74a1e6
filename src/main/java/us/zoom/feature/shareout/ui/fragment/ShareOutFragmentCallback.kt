package us.zoom.feature.shareout.ui.fragment

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.widget.FrameLayout
import us.zoom.feature.shareout.data.ShareOutContentInfo
import us.zoom.feature.shareout.state.CapturingFrameState
import us.zoom.feature.shareout.ui.view.ShareOutView

/**
 * Represents the interface for the callback of the share-out fragment.
 */
interface ShareOutFragmentCallback {

    /**
     * Defaults to a no-op, so implementers override it only when they need a hook once the view is
     * ready.
     */
    fun onViewReady() {
    }

    /**
     * Set the content height of the share-out view.
     * @param height The height of the share-out view.
     */
    fun onFlashLightButtonHeightChanged(height: Int)

    /**
     * Draw the bitmap on the canvas.
     * @param bitmap The bitmap to be drawn on the canvas.
     * @param canvas The canvas to draw the bitmap.
     */
    fun onNewCachedCreated(bitmap: Bitmap, canvas: Canvas)

    /**
     * Draw the content of the share-out view on the canvas.
     * @param canvas The canvas to draw the content.
     */
    fun onDrawingBitmap(canvas: Canvas?)

    /**
     * Attach container to the share-out view.
     * @param container The container to attach.
     * @param context The context of the container.
     */
    fun attachContainer(container: FrameLayout, context: Context)

    /**
     * Bind the share information to the share-out view.
     * @param shareOutContentInfo The share information to be bound to the share-out view.
     */
    fun bindShareInfo(shareOutContentInfo: ShareOutContentInfo, baseShareOutView: ShareOutView)

    /**
     * Apply the state of the capturing frame.
     * @param state The state of the capturing frame.
     */
    fun onCapturingFrameStateChanged(state: CapturingFrameState)

    /**
     * Refresh the flashlight button (its visibility follows the toolbar).
     */
    fun onFlashLightButtonNeedRefresh()

    /**
     * Stop annotating on the share-out view.
     */
    fun disableAnnotation()

    /**
     * Defaults to a no-op, the counterpart of onViewReady for teardown.
     */
    fun onViewDestroyed() {
    }
}
