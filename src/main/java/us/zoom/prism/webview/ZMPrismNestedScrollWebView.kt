/*
 * Makes a WebView take part in nested scrolling as a child, so that a parent can react to its
 * vertical drags and flings. When nested scrolling is enabled (off unless the XML attribute turns
 * it on), onTouchEvent offers each drag step to the parent before the WebView scrolls and offers
 * any leftover after. On release, a fast enough fling is first offered to the parent; if the
 * parent declines it, an OverScroller animation feeds its per-frame deltas to the parent through
 * flingRunnable. The state shared across events (last focal Y, window-shift totals, the two result
 * arrays and the velocity tracker) is set up on ACTION_DOWN and cleared on ACTION_UP or
 * ACTION_CANCEL.
 */
package us.zoom.prism.webview

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.ViewConfiguration
import android.webkit.WebView
import android.widget.OverScroller

import androidx.core.view.NestedScrollingChild3
import androidx.core.view.NestedScrollingChildHelper
import androidx.core.view.ViewCompat
import androidx.core.view.ViewCompat.TYPE_NON_TOUCH
import androidx.core.view.ViewCompat.TYPE_TOUCH

import us.zoom.videomeetings.R

import kotlin.math.abs
import kotlin.math.roundToInt

open class ZMPrismNestedScrollWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : WebView(context, attrs, defStyleAttr, defStyleRes), NestedScrollingChild3 {

    companion object {
        const val BUFFER_SIZE = 8
    }

    /**
     * Focal Y of the last handled event; it is shifted by any amount the view moved in its window,
     * so the next delta is not counted twice.
     */
    private var lastMotionY = 0f
    private var velocityTracker: VelocityTracker? = null
    private var lastScrollY = 0

    /**
     * Reused output buffers for the nested dispatch calls: scrollOffset receives the parent's
     * consumed distance and scrollConsumed receives the view's shift in its window, because that
     * is the order they are passed in.
     */
    private val scrollOffset = IntArray(2)
    private val scrollConsumed = IntArray(2)
    /**
     * Total distance the view moved in its window during the current gesture; it is added back to
     * the copied event so the velocity tracker sees steady coordinates.
     */
    private var totalScrollOffset = 0

    private val nestedScrollingHelper = NestedScrollingChildHelper(this)

    private val scroller = OverScroller(context)

    private val touchSlop: Int
    private val minimumFlingVelocity: Int
    private val maximumFlingVelocity: Int

    private var isBeingDragged = false
        private set

    /**
     * Runs once per animation frame while a fling is active, sending the parent the distance
     * travelled since the previous frame as a non-touch pre-scroll.
     */
    private val flingRunnable = object : Runnable {
        override fun run() {
            // reach the end
            if (!scroller.computeScrollOffset()) {
                resetFlingState()
            } else {
                val nowScrollY = scroller.currY
                // The fling starts at 0 and lastScrollY is reset to 0, so, for example, currY 120
                // after 90 gives dy 30.
                val dy = nowScrollY - lastScrollY

                lastScrollY = nowScrollY

                this@ZMPrismNestedScrollWebView.dispatchNestedPreScroll(0, dy, null, null, TYPE_NON_TOUCH)
                when {
                    scroller.isFinished -> {
                        resetFlingState()
                    }
                    else -> {
                        // Reposts itself until the scroller reports that it has finished.
                        this@ZMPrismNestedScrollWebView.postOnAnimation(this)
                    }
                }
            }
        }
    }

    init {
        val configuration = ViewConfiguration.get(context)
        touchSlop = configuration.scaledTouchSlop
        minimumFlingVelocity = configuration.scaledMinimumFlingVelocity
        maximumFlingVelocity = configuration.scaledMaximumFlingVelocity

        context.obtainStyledAttributes(
            attrs,
            R.styleable.ZMPrismNestedScrollWebView, defStyleAttr, defStyleRes
        ).apply {
            // Reading the attribute here routes it through the overridden setter into
            // nestedScrollingHelper, which is created before this block runs.
            isNestedScrollingEnabled =
                getBoolean(R.styleable.ZMPrismNestedScrollWebView_prismEnableNestedScrolling, false)
            recycle()
        }

        isFocusableInTouchMode = true
    }

    private fun recycleVelocityTracker() {
        velocityTracker?.recycle()
        velocityTracker = null
    }

    private fun resetFlingState() {
        // Zeroing this keeps the next fling's first delta relative to its start at 0.
        lastScrollY = 0
        scroller.abortAnimation()
        stopNestedScroll(TYPE_NON_TOUCH)
    }

    override fun dispatchNestedFling(
        velocityX: Float,
        velocityY: Float,
        consumed: Boolean
    ): Boolean {
        return nestedScrollingHelper.dispatchNestedFling(velocityX, velocityY, consumed)
    }

    override fun dispatchNestedPreFling(velocityX: Float, velocityY: Float): Boolean {
        return nestedScrollingHelper.dispatchNestedPreFling(velocityX, velocityY)
    }

    override fun dispatchNestedPreScroll(
        dx: Int,
        dy: Int,
        consumed: IntArray?,
        offsetInWindow: IntArray?
    ): Boolean {
        return dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, TYPE_TOUCH)
    }

    override fun dispatchNestedPreScroll(
        dx: Int,
        dy: Int,
        consumed: IntArray?,
        offsetInWindow: IntArray?,
        type: Int
    ): Boolean {
        return nestedScrollingHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, type)
    }

    override fun dispatchNestedScroll(
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        offsetInWindow: IntArray?
    ): Boolean {
        return nestedScrollingHelper.dispatchNestedScroll(
            dxConsumed,
            dyConsumed,
            dxUnconsumed,
            dyUnconsumed,
            offsetInWindow
        )
    }

    override fun dispatchNestedScroll(
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        offsetInWindow: IntArray?,
        type: Int
    ): Boolean {
        return nestedScrollingHelper.dispatchNestedScroll(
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
        nestedScrollingHelper.dispatchNestedScroll(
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
     * Only the vertical axis is reported, matching the vertical-only axes passed to
     * startNestedScroll.
     */
    override fun getNestedScrollAxes(): Int {
        return ViewCompat.SCROLL_AXIS_VERTICAL
    }

    override fun hasNestedScrollingParent(): Boolean {
        return hasNestedScrollingParent(TYPE_TOUCH)
    }

    override fun hasNestedScrollingParent(type: Int): Boolean {
        return nestedScrollingHelper.hasNestedScrollingParent(type)
    }

    override fun isNestedScrollingEnabled(): Boolean {
        return nestedScrollingHelper.isNestedScrollingEnabled
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        // With nested scrolling off, touches go straight to the WebView and none of the tracking
        // state below is used.
        if (!isNestedScrollingEnabled) {
            return super.onTouchEvent(ev)
        }
        ensureVelocityTracker()
        // The copy receives the window-shift correction and feeds the velocity tracker; it is
        // recycled at the end of this method.
        val event = MotionEvent.obtain(ev)
        event.offsetLocation(
            0f,
            totalScrollOffset.toFloat()
        )
        // Only track the velocity when it is the only finger on screen.
        val pointerCount = ev.pointerCount
        val trackVelocity = pointerCount == 1
        if (!trackVelocity) {
            // Clear the tracker while more than one pointer is down.
            velocityTracker?.clear()
        }

        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Stop any running fling.
                scroller.abortAnimation()
                lastMotionY = getAveragePointerY(ev)
                startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL, TYPE_TOUCH)
            }
            MotionEvent.ACTION_MOVE -> {
                val currentY = getAveragePointerY(ev)
                var deltaY = lastMotionY - currentY
                // Dragging begins only after movement passes the touch slop; the slop is then
                // taken off so scrolling does not jump, e.g. a delta of 20 with a slop of 8
                // scrolls 12.
                if (!isBeingDragged && abs(deltaY) > touchSlop) {
                    isBeingDragged = true
                    // Stops ancestors from intercepting the rest of the gesture once this view
                    // owns the drag.
                    parent?.requestDisallowInterceptTouchEvent(true)

                    if (deltaY > 0) {
                        deltaY -= touchSlop.toFloat()
                    } else {
                        deltaY += touchSlop.toFloat()
                    }
                }

                if (isBeingDragged) {
                    lastMotionY = currentY

                    // Start with nested pre scrolling
                    if (dispatchNestedPreScroll(
                            0,
                            deltaY.roundToInt(),
                            scrollOffset,
                            scrollConsumed
                        )
                    ) {
                        // A positive delta means the finger moved up; what the parent consumed is
                        // removed before the WebView gets its share.
                        deltaY -= scrollOffset[1]
                        lastMotionY -= scrollConsumed[1]
                        // offset the position of event
                        ev.offsetLocation(
                            0f,
                            -scrollConsumed[1].toFloat()
                        )

                        // consumed offset
                        totalScrollOffset += scrollConsumed[1]
                    }

                    val oldScrollY = scrollY
                    // Predicts how much of the delta the WebView can take within its content. For
                    // example, range 1000 - 800 = 200, scrollY 180 and delta 50 give newScrollY
                    // 200, consumedY 20 and unconsumedY 30.
                    val scrollRange = computeVerticalScrollRange() - height
                    val newScrollY =
                        (oldScrollY + deltaY.roundToInt()).coerceAtLeast(0).coerceAtMost(scrollRange)

                    val consumedY = newScrollY - oldScrollY
                    val unconsumedY = deltaY.roundToInt() - consumedY

                    // Only the part the WebView cannot absorb at its top or bottom edge is offered
                    // to the parent, as a touch-type nested scroll.
                    if (unconsumedY != 0) {
                        dispatchNestedScroll(
                            0,
                            consumedY,
                            0,
                            unconsumedY,
                            scrollConsumed,
                            0,
                            scrollOffset
                        )
                        lastMotionY -= scrollConsumed[1]
                        ev.offsetLocation(0f, -scrollConsumed[1].toFloat())
                        totalScrollOffset += scrollConsumed[1]
                    }
                }
            }
            MotionEvent.ACTION_UP -> {
                velocityTracker?.apply {
                    addMovement(event)
                    // The velocity is capped at maximumFlingVelocity; it is negated so that a
                    // positive value matches a positive deltaY from an upward swipe.
                    computeCurrentVelocity(1000 /* pixels per second */, maximumFlingVelocity.toFloat())

                    val yVelocity = -yVelocity.toInt()
                    // swing
                    if (abs(yVelocity) >= minimumFlingVelocity) {
                        // The local fling runs only when the parent declines the pre-fling.
                        if (!dispatchNestedPreFling(0f, yVelocity.toFloat())) {
                            startNestedScroll(
                                ViewCompat.SCROLL_AXIS_VERTICAL,
                                TYPE_NON_TOUCH
                            )

                            // The fling starts at y 0 with no bounds, so flingRunnable only needs
                            // deltas; the WebView's own range is not used here.
                            scroller.fling(
                                0,
                                0,
                                0,
                                yVelocity,
                                0,
                                0,
                                Int.MIN_VALUE,
                                Int.MAX_VALUE,
                                0,
                                0
                            )

                            this@ZMPrismNestedScrollWebView.postOnAnimation(flingRunnable)

                            // The fling is then reported to the parent as already consumed.
                            dispatchNestedFling(
                                0f,
                                yVelocity.toFloat(),
                                true
                            )
                        }
                    }
                }
                // Clears drag state on every release, whether or not a fling started.
                resetTouchState()
            }
            MotionEvent.ACTION_CANCEL -> resetTouchState()
            MotionEvent.ACTION_POINTER_DOWN,
            MotionEvent.ACTION_POINTER_UP -> {
                // A finger joining or leaving moves the focal point; resetting lastMotionY here
                // keeps that jump from counting as a scroll.
                lastMotionY = getAveragePointerY(ev)
            }
        }
        // Only single-pointer events reach the tracker, matching the clear above for multi-touch.
        if (trackVelocity) {
            velocityTracker?.addMovement(event)
        }
        event.recycle()
        // The WebView always handles the (possibly shifted) event too, so nested dispatch does not
        // replace its own scrolling or clicks.
        return super.onTouchEvent(ev)
    }

    override fun setNestedScrollingEnabled(enabled: Boolean) {
        nestedScrollingHelper.isNestedScrollingEnabled = enabled
    }

    override fun startNestedScroll(axes: Int): Boolean {
        return startNestedScroll(axes, TYPE_TOUCH)
    }

    override fun startNestedScroll(axes: Int, type: Int): Boolean {
        return nestedScrollingHelper.startNestedScroll(axes, type)
    }

    override fun stopNestedScroll() {
        stopNestedScroll(TYPE_TOUCH)
    }

    override fun stopNestedScroll(type: Int) {
        nestedScrollingHelper.stopNestedScroll(type)
    }

    /**
     * Ends the touch-type nested scroll and returns the buffers and totals to zero; a fling
     * already running keeps its own non-touch nested scroll.
     */
    private fun resetTouchState() {
        isBeingDragged = false
        stopNestedScroll()
        totalScrollOffset = 0
        scrollOffset.fill(0)
        scrollConsumed.fill(0)

        // A new tracker is obtained on the next touch event by ensureVelocityTracker.
        recycleVelocityTracker()
    }

    private fun ensureVelocityTracker() {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain()
        }
    }

    /**
     * Returns the mean Y of the pointers still down; on ACTION_POINTER_UP the lifting pointer is
     * left out. For example, pointers at 100, 200 and 300 with index 2 lifting give (100 + 200) /
     * 2 = 150.
     */
    private fun getAveragePointerY(ev: MotionEvent): Float {
        val skipIndex: Int = if (ev.actionMasked == MotionEvent.ACTION_POINTER_UP)
            ev.actionIndex
         else
            -1

        // Determine focal point
        var sumY = 0f
        val count = ev.pointerCount
        for (i in 0 until count) {
            if (skipIndex == i) continue
            val x = ev.getX(i)
            val y = ev.getY(i)
            sumY += y
        }
        // Leaving one pointer out means dividing by one less; ACTION_POINTER_UP always has at
        // least two pointers, so the divisor stays above zero.
        val div = if (skipIndex == -1) count else count - 1
        val focusY = sumY / div
        return focusY
    }
}
