/*
 * Forwards every scroll and zoom request from a row of control buttons to a ScrollableContainer
 * set through setTouchViewControl, so the buttons can drive a view that takes no touch input. Each
 * query returns the delegate's answer, or false when no delegate is set. Each action runs only if
 * a matching query on the same delegate returns true, so with no delegate every button does
 * nothing.
 */
package us.zoom.feature.shareout.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import us.zoom.uicommon.interfaces.ScrollableContainer

/**
 * The base view for the screen sharing controls.
 */
abstract class BaseShareControlView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), ScrollableContainer {

    private var touchViewControl: ScrollableContainer? = null

    /**
     * initLayout runs inside this base constructor, before any subclass property initializers, so
     * implementations can only rely on what the LinearLayout already provides.
     */
    init {
        initLayout()
    }

    abstract fun initLayout()

    fun setTouchViewControl(touchViewControl: ScrollableContainer) {
        this.touchViewControl = touchViewControl
    }

    /**
     * The gates do not always match the action by name: refresh needs isAtTop, reset needs
     * canScrollUp and up needs isAtBottom, so a change to a delegate's query answers changes which
     * buttons take effect.
     */
    override fun scrollToTop() {
        touchViewControl?.takeIf { canScrollToTop() }?.scrollToTop()
    }

    override fun isAtTop(): Boolean {
        return touchViewControl?.isAtTop() ?: false
    }

    override fun canZoomIn(): Boolean {
        return touchViewControl?.canZoomIn() ?: false
    }

    override fun canZoomOut(): Boolean {
        return touchViewControl?.canZoomOut() ?: false
    }

    override fun isAtBottom(): Boolean {
        return touchViewControl?.isAtBottom() ?: false
    }

    override fun canScrollUp(): Boolean {
        return touchViewControl?.canScrollUp() ?: false
    }

    override fun refresh() {
        touchViewControl?.takeIf { isAtTop() }?.refresh()
    }

    override fun canScrollToTop(): Boolean {
        return touchViewControl?.canScrollToTop() ?: false
    }

    override fun reset() {
        touchViewControl?.takeIf { canScrollUp() }?.reset()
    }

    override fun up() {
        touchViewControl?.takeIf { isAtBottom() }?.up()
    }

    override fun zoomIn() {
        touchViewControl?.takeIf { canZoomIn() }?.zoomIn()
    }

    override fun zoomOut() {
        touchViewControl?.takeIf { canZoomOut() }?.zoomOut()
    }
}
