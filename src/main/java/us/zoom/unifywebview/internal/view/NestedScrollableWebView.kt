/*
 * A WebView that acts as a nested-scrolling child, so vertical drags and flings can be shared with
 * an AndroidX nested-scrolling parent. During a touch drag each delta is offered to the parent
 * first, and the part the page cannot scroll is passed on afterwards. A fast release starts an
 * OverScroller fling whose per-frame deltas go to the parent as non-touch pre-scrolls. Touch state
 * lives from ACTION_DOWN until resetTouchState runs on UP or CANCEL, and resetFling clears fling
 * state. The view also records the last loaded URL and reports changes in whether it is shown to a
 * single listener.
 */
package us.zoom.unifywebview.internal.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.webkit.WebView
import android.widget.OverScroller
import androidx.core.view.NestedScrollingChild3
import androidx.core.view.NestedScrollingChildHelper
import androidx.core.view.ViewCompat
import androidx.lifecycle.Lifecycle
import kotlin.math.abs
import kotlin.math.roundToInt

class NestedScrollableWebView(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : WebView(context, attrs, defStyleAttr), NestedScrollingChild3 {

    /**
     * Called only when isShown differs from the last reported value, and is given the new value.
     */
    fun interface OnVisibilityChangeListener {
        fun onVisibilityChanged(visible: Boolean)
    }

    private val childHelper = NestedScrollingChildHelper(this)
    /**
     * Reused out-array for the parent's answer, where index 1 holds the vertical pixels the parent
     * consumed.
     */
    private val scrollConsumed = IntArray(2)
    /**
     * Index 1 holds how far this view moved in its window during a dispatch, and is used to
     * correct the touch coordinates.
     */
    private val scrollOffsetInWindow = IntArray(2)
    private val scroller = OverScroller(context)
    private val touchSlop: Int
    private val minFlingVelocity: Int
    private val maxFlingVelocity: Int
    private val flingRunnable = FlingRunnable()

    /**
     * Running sum of window offsets in the current gesture, added to the velocity-tracker copy of
     * each event so velocity is measured against where the view started.
     */
    private var scrollOffsetY = 0
    private var lastTouchY = 0f
    /**
     * Previous scroller currY, so each fling frame sends only the change. It is reset to 0 because
     * every fling starts at 0.
     */
    private var lastFlingY = 0
    private var isBeingDragged = false
    private var velocityTracker: VelocityTracker? = null
    private var visibilityListener: OnVisibilityChangeListener? = null
    /**
     * Starts false, so the first time the view becomes shown the listener fires.
     */
    private var wasShown: Boolean = false

    /**
     * Last URL passed to either loadUrl overload; it stays empty until one of them is called.
     */
    var homeUrl: String = ""

    private var lifecycleState: Lifecycle.State = Lifecycle.State.DESTROYED

    /**
     * Reads the touch slop and fling velocity limits, scaled for the device's density.
     */
    init {
        val config = android.view.ViewConfiguration.get(context)
        touchSlop = config.scaledTouchSlop
        minFlingVelocity = config.scaledMinimumFlingVelocity
        maxFlingVelocity = config.scaledMaximumFlingVelocity
        isFocusableInTouchMode = true
        initialize()
    }

    /**
     * The shorter constructors pass null attrs and style 0 to the primary constructor.
     */
    constructor(context: Context) : this(context, null) {}
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {}

    /**
     * Stores the state and re-checks isShown, so the listener hears of any shown/hidden change
     * since the last report.
     */
    fun onLifecycleStateChanged(state: Lifecycle.State) {
        lifecycleState = state
        notifyVisibilityChanged()
    }

    /**
     * Drops the listener after WebView teardown, so no later visibility change reaches it.
     */
    override fun destroy() {
        super.destroy()
        visibilityListener = null
    }

    override fun dispatchNestedFling(velocityX: Float, velocityY: Float, consumed: Boolean): Boolean {
        return childHelper.dispatchNestedFling(velocityX, velocityY, consumed)
    }

    override fun dispatchNestedPreFling(velocityX: Float, velocityY: Float): Boolean {
        return childHelper.dispatchNestedPreFling(velocityX, velocityY)
    }

    /**
     * Type 0 is ViewCompat.TYPE_TOUCH.
     */
    override fun dispatchNestedPreScroll(dx: Int, dy: Int, consumed: IntArray?, offsetInWindow: IntArray?): Boolean {
        return dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, 0)
    }

    override fun dispatchNestedPreScroll(
        dx: Int,
        dy: Int,
        consumed: IntArray?,
        offsetInWindow: IntArray?,
        type: Int
    ): Boolean {
        return childHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, type)
    }

    override fun dispatchNestedScroll(
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        offsetInWindow: IntArray?
    ): Boolean {
        return childHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow)
    }

    override fun dispatchNestedScroll(
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        offsetInWindow: IntArray?,
        type: Int
    ): Boolean {
        return childHelper.dispatchNestedScroll(
            dxConsumed,
            dyConsumed,
            dxUnconsumed,
            dyUnconsumed,
            offsetInWindow,
            type
        )
    }

    override fun dispatchNestedScroll(
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        offsetInWindow: IntArray?,
        type: Int,
        consumed: IntArray
    ) {
        childHelper.dispatchNestedScroll(
            dxConsumed,
            dyConsumed,
            dxUnconsumed,
            dyUnconsumed,
            offsetInWindow,
            type,
            consumed
        )
    }

    /**
     * Reports the vertical axis whether or not a nested scroll is in progress.
     */
    override fun getNestedScrollAxes(): Int = SCROLL_AXIS_VERTICAL

    override fun hasNestedScrollingParent(): Boolean {
        return hasNestedScrollingParent(0)
    }

    override fun hasNestedScrollingParent(type: Int): Boolean {
        return childHelper.hasNestedScrollingParent(type)
    }

    /**
     * When this is false, onTouchEvent hands events straight to WebView.
     */
    override fun isNestedScrollingEnabled(): Boolean = childHelper.isNestedScrollingEnabled

    override fun loadUrl(url: String) {
        super.loadUrl(url)
        homeUrl = url
    }

    override fun loadUrl(url: String, additionalHttpHeaders: Map<String, String>) {
        super.loadUrl(url, additionalHttpHeaders)
        homeUrl = url
    }

    /**
     * Runs alongside WebView's own handling: every event still reaches super.onTouchEvent, which
     * scrolls the page, and this method only shares deltas with the parent and starts flings.
     */
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        if (!isNestedScrollingEnabled) {
            return super.onTouchEvent(ev)
        }

        ensureVelocityTracker()
        // Copy for velocity only. If the parent moved the view up 30 px, scrollOffsetY is -30, so
        // a local y of 530 is tracked as 500.
        val vt = MotionEvent.obtain(ev)
        vt.offsetLocation(0f, scrollOffsetY.toFloat())
        // With more than one pointer the tracker is cleared and gets no movement, so the release
        // velocity reflects only the single-pointer part of the gesture.
        val singleTouch = ev.pointerCount == 1
        if (!singleTouch) {
            // Only support single-touch
            velocityTracker?.clear()
        }
        val action = ev.actionMasked

        when (action) {
            MotionEvent.ACTION_DOWN -> {
                // Halts a running fling; the already-posted flingRunnable then gets false from
                // computeScrollOffset and calls resetFling.
                scroller.abortAnimation()
                lastTouchY = getAverageTouchY(ev)
                startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL, ViewCompat.TYPE_TOUCH)
            }

            MotionEvent.ACTION_MOVE -> {
                val eventY = getAverageTouchY(ev)
                // Positive when the finger moves up. Example: lastTouchY 400 and eventY 380 give
                // dy 20.
                var dy = lastTouchY - eventY

                // Slop is taken off once so content does not jump. Example: slop 8 and dy 20 leave
                // 12, and ancestors stop intercepting for the rest of the gesture.
                if (!isBeingDragged && abs(dy) > touchSlop) {
                    isBeingDragged = true
                    parent?.requestDisallowInterceptTouchEvent(true)
                    dy = if (dy > 0) {
                        dy - touchSlop
                    } else {
                        dy + touchSlop
                    }
                }

                if (isBeingDragged) {
                    lastTouchY = eventY

                    // The parent gets the first chance. Its share is removed from dy, and the
                    // view's own movement in the window is removed from lastTouchY and ev, so it
                    // is not read as finger movement.
                    if (dispatchNestedPreScroll(0, dy.roundToInt(), scrollConsumed, scrollOffsetInWindow)) {
                        dy -= scrollConsumed[1]
                        lastTouchY -= scrollOffsetInWindow[1]
                        ev.offsetLocation(0f, -scrollOffsetInWindow[1].toFloat())
                        scrollOffsetY += scrollOffsetInWindow[1]
                    }

                    val oldY = scrollY
                    val range = computeVerticalScrollRange() - height
                    // Clamps to the scrollable range. Example: scrollY 990, range 1000 and dy 25
                    // give 1015, clamped to 1000, so finalDy is 10 and deltaUnconsumed is 15.
                    val finalDy = (dy.roundToInt() + oldY).coerceAtLeast(0).coerceAtMost(range) - oldY
                    val deltaUnconsumed = dy.roundToInt() - finalDy

                    // Reports to the parent only when the page cannot take the whole delta.
                    if (deltaUnconsumed != 0) {
                        dispatchNestedScroll(
                            0,
                            finalDy,
                            0,
                            deltaUnconsumed,
                            scrollOffsetInWindow,
                            ViewCompat.TYPE_TOUCH,
                            scrollConsumed
                        )
                        lastTouchY -= scrollOffsetInWindow[1]
                        ev.offsetLocation(0f, -scrollOffsetInWindow[1].toFloat())
                        scrollOffsetY += scrollOffsetInWindow[1]
                    }
                }
            }

            MotionEvent.ACTION_UP -> {
                velocityTracker?.let { tracker ->
                    tracker.addMovement(vt)
                    // Velocity is in px per second, capped at maxFlingVelocity. It is negative
                    // when the finger moves up, so it is negated to get the scroll direction:
                    // -2000 becomes 2000.
                    tracker.computeCurrentVelocity(1000, maxFlingVelocity.toFloat())
                    val initialVelocity = tracker.yVelocity.toInt()
                    if (abs(initialVelocity) >= minFlingVelocity) {
                        val velocityY = -initialVelocity.toFloat()
                        // The fling starts only if the parent did not claim it in pre-fling.
                        // dispatchNestedFling is then sent with consumed true, because this view
                        // runs the fling.
                        if (!dispatchNestedPreFling(0f, velocityY)) {
                            startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL, ViewCompat.TYPE_NON_TOUCH)
                            // Starts at 0 with unbounded limits, so currY measures only distance
                            // travelled and not page position.
                            scroller.fling(0, 0, 0, -initialVelocity, 0, 0, Int.MIN_VALUE, Int.MAX_VALUE, 0, 0)
                            postOnAnimation(flingRunnable)
                            dispatchNestedFling(0f, velocityY, true)
                        }
                    }
                }
                // Runs after every UP, fling or not: it ends the touch nested scroll and recycles
                // the tracker.
                resetTouchState()
            }

            MotionEvent.ACTION_POINTER_DOWN -> {
                // Re-anchors on the new pointer count, so the jump in the average y is not taken
                // as a drag.
                lastTouchY = getAverageTouchY(ev)
            }

            MotionEvent.ACTION_POINTER_UP -> {
                lastTouchY = getAverageTouchY(ev)
            }

            MotionEvent.ACTION_CANCEL -> {
                resetTouchState()
            }
        }

        if (singleTouch) {
            velocityTracker?.addMovement(vt)
        }
        vt.recycle()
        // super receives ev with the window offsets applied above.
        return super.onTouchEvent(ev)
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        notifyVisibilityChanged()
    }

    override fun setNestedScrollingEnabled(enabled: Boolean) {
        childHelper.isNestedScrollingEnabled = enabled
    }

    /**
     * Holds only one listener; a new call replaces the previous one.
     */
    fun setOnVisibilityChangeListener(listener: OnVisibilityChangeListener) {
        this.visibilityListener = listener
    }

    override fun startNestedScroll(axes: Int): Boolean {
        return startNestedScroll(axes, 0)
    }

    override fun startNestedScroll(axes: Int, type: Int): Boolean {
        return childHelper.startNestedScroll(axes, type)
    }

    override fun stopNestedScroll() {
        stopNestedScroll(0)
    }

    override fun stopNestedScroll(type: Int) {
        childHelper.stopNestedScroll(type)
    }

    /**
     * Mean y of all pointers, leaving out the one being lifted on POINTER_UP. Example: y values
     * 100, 200 and 300 with 300 lifting give 150.
     */
    private fun getAverageTouchY(event: MotionEvent): Float {
        val action = event.actionMasked
        val skipIndex = action == MotionEvent.ACTION_POINTER_UP
        val count = event.pointerCount
        var sumY = 0f
        for (i in 0 until count) {
            if (!skipIndex || i != event.actionIndex) {
                event.getX(i)
                sumY += event.getY(i)
            }
        }
        val numSummed = if (skipIndex) count - 1 else count
        return sumY / numSummed
    }

    private fun initialize() {
    }

    private fun notifyVisibilityChanged() {
        // isShown needs this view and all its ancestors to be visible and attached, so parent
        // visibility and lifecycle calls can both change it.
        if (wasShown != isShown) {
            wasShown = isShown
            visibilityListener?.onVisibilityChanged(wasShown)
        }
    }

    /**
     * Keeps one tracker per gesture, created lazily on the first event after a reset.
     */
    private fun ensureVelocityTracker() {
        velocityTracker?.let {
            return
        }
        velocityTracker = VelocityTracker.obtain()
    }

    private fun recycleVelocityTracker() {
        velocityTracker?.let {
            it.recycle()
            velocityTracker = null
        }
    }

    private fun resetTouchState() {
        isBeingDragged = false
        stopNestedScroll()
        // Zeroed so the next gesture measures offsets from a fresh start.
        scrollOffsetY = 0
        scrollConsumed.fill(0)
        scrollOffsetInWindow.fill(0)
        recycleVelocityTracker()
    }

    private fun resetFling() {
        // Returns to 0 to match the scroller's start position for the next fling.
        lastFlingY = 0
        scroller.abortAnimation()
        // Ends the non-touch nested scroll that began on UP.
        stopNestedScroll(ViewCompat.TYPE_NON_TOUCH)
    }

    companion object {
        private const val TAG = "UnifyWebView"
    }

    /**
     * On each animation frame it advances the scroller and sends the y change since the last frame
     * to the parent, then posts itself again until the scroller finishes. Example: currY going 0,
     * 45, 80 sends dy 45 and then 35.
     */
    private inner class FlingRunnable : Runnable {
        override fun run() {
            // Returns false once the fling is aborted or done, and cleanup follows.
            if (!scroller.computeScrollOffset()) {
                resetFling()
                return
            }

            val y = scroller.currY
            val dy = y - lastFlingY
            lastFlingY = y

            // Non-touch scroll, ignore response value
            dispatchNestedPreScroll(0, dy, null, null, ViewCompat.TYPE_NON_TOUCH)
            if (scroller.isFinished) {
                resetFling()
            } else {
                postOnAnimation(this)
            }
        }
    }
}
