/*
 * Keeps a drawable in a content view's overlay, placed at an offset from an anchor view.
 * attachToContent records both views, captures their screen locations and registers a layout
 * listener on the content view. updateBounds turns the difference between those locations, plus
 * the offset, into bounds. addToOverlay and removeFromOverlay flip the shared attached flag, and
 * detach undoes everything, so addToOverlay does nothing until a content view is set.
 */
package us.zoom.prism.drawable

import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import us.zoom.prism.extension.getContentView

abstract class AnchoredDrawable : Drawable() {

    private var contentView: ViewGroup? = null

    private var anchorView: View? = null

    private var anchorLocation: IntArray? = null
    private var contentLocation: IntArray? = null

    private var offsetX = 0
    private var offsetY = 0

    private var attached = false

    /**
     * Registered on the content view, not the anchor. Bounds are recomputed only when either
     * screen origin changed, and a null location counts as equal only to another null.
     */
    private val layoutChangeListener = View.OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
        val oldAnchorLocation = anchorLocation
        val oldContentLocation = contentLocation
        updateContentLocation()
        updateAnchorLocation()
        if (!oldAnchorLocation.contentEquals(anchorLocation) ||
            !oldContentLocation.contentEquals(contentLocation)
        ) {
            updateBounds()
        }
    }

    private fun updateAnchorLocation() {
        val anchor = anchorView
        if (anchor == null) {
            anchorLocation = null
            return
        }
        anchorLocation = IntArray(2).also {
            anchor.getLocationOnScreen(it)
        }
    }

    private fun updateContentLocation() {
        val content = contentView
        if (content == null) {
            contentLocation = null
            return
        }
        contentLocation = IntArray(2).also {
            content.getLocationOnScreen(it)
        }
    }

    fun removeFromOverlay() {
        if (!attached) return
        val content = contentView ?: return
        content.overlay.remove(this)
        attached = false
    }

    fun isAnchored(): Boolean {
        return contentView != null && anchorView != null
    }

    fun isShowing(): Boolean {
        return attached
    }

    /**
     * If already attached, this only redraws. With no content view nothing is added, and attached
     * stays false.
     */
    fun addToOverlay() {
        if (attached) {
            invalidateSelf()
            return
        }
        val content = contentView ?: return
        content.overlay.add(this)
        attached = true
    }

    /**
     * Example: offset (8, -4), anchor at screen (100, 300) and content at (0, 200) give left 108
     * and top 96, sized by the intrinsic width and height. If either location is null, the offset
     * alone is used.
     */
    protected fun updateBounds() {
        var left = offsetX
        var top = offsetY
        val anchor = anchorLocation
        val content = contentLocation
        // The offset is relative to the anchor's position inside the content view.
        if (anchor != null && content != null) {
            left += anchor[0] - content[0]
            top += anchor[1] - content[1]
        }
        setBounds(left, top, left + intrinsicWidth, top + intrinsicHeight)
        invalidateSelf()
    }

    fun setOffset(offsetX: Int, offsetY: Int) {
        if (this.offsetX == offsetX && this.offsetY == offsetY) {
            return
        }
        this.offsetX = offsetX
        this.offsetY = offsetY
        updateBounds()
    }

    fun attachToView(anchor: View) {
        val content = anchor.getContentView() ?: return
        attachToContent(anchor, content)
    }

    fun attachToContent(anchor: View, contentView: ViewGroup) {
        // Attaching again to the same pair leaves the current locations and bounds untouched.
        if (anchorView === anchor && this.contentView === contentView) {
            return
        }
        // Detaching also removes the drawable from the overlay, so switching views needs a new
        // addToOverlay call.
        if (this.contentView != null) {
            detach()
        }
        anchorView = anchor
        this.contentView = contentView
        // Locations and bounds are captured now. Later changes follow on the next changed
        // setOffset or on a layout change that moves either view.
        updateContentLocation()
        updateAnchorLocation()
        updateBounds()
        this.contentView?.addOnLayoutChangeListener(layoutChangeListener)
    }

    fun detach() {
        // This must run before contentView is cleared, because removal goes through it. The
        // offsets survive detach.
        removeFromOverlay()
        contentView?.removeOnLayoutChangeListener(layoutChangeListener)
        contentView = null
        anchorView = null
        anchorLocation = null
        contentLocation = null
    }
}
