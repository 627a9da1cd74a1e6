/*
 * Contract for a view whose content can be shared out. Every member except canShare has a default
 * that does nothing or reports a size of zero, so implementers override only what they support.
 */
package us.zoom.feature.shareout.ui.view

import android.graphics.Canvas

interface ShareOutView {
    fun getShareContentHeight(): Int = 0

    fun getShareContentWidth(): Int = 0

    fun onViewAttached() {}

    fun start() {}

    fun pause() {}

    fun resume() {}

    fun stop() {}

    fun drawShareContent(canvas: Canvas) {}

    fun releaseResource() {}

    fun setDrawingMode(drawingMode: Boolean){}

    fun onToolbarVisibilityChanged(
        isVisible: Boolean,
        toolbarHeight: Int,
        isInHalfOpenMode: Boolean,
    ) {}

    /**
     * @return Indicates whether this share-out view can be shared.
     */
    fun canShare(): Boolean
}
