/*
 * Drags a WindowManager overlay view by rewriting its LayoutParams x and y, then animates x to the
 * left or right screen edge, whichever the view's centre is nearer. A drag starts only while the
 * callback reports the window showing. onDragBegan saves the starting position, onDragging adds
 * the total offset since that start, and onDragFinished launches the snap animation. The next drag
 * cancels that animation.
 */
package com.galsalin.pip.utils

import android.animation.ValueAnimator
import android.content.Context
import android.view.View
import android.view.WindowManager
import us.zoom.libtools.helper.ZmGestureDetector
import us.zoom.libtools.utils.UiUtils

/**
 * Moves a floating window with the finger and, when the drag ends, slides it to the nearer
 * side of the screen.
 */
class FloatingWindowGestureHelper(
    private val context: Context,
    private val view: View,
    private val params: WindowManager.LayoutParams,
    private val windowManager: WindowManager
) : ZmGestureDetector.SimpleOnGestureListener() {

    interface Callback {
        fun isFloatingWindowShowing(): Boolean

        fun onDrag(x: Float, y: Float) {}

        fun onPositionChanged(x: Float, y: Float) {}
    }

    var isDragging = false
        private set

    private var callback: Callback? = null
    private var animator: ValueAnimator? = null
    private var startX = 0
    private var startY = 0

    fun setFloatingWindowCallbackEvent(callback: Callback) {
        this.callback = callback
    }

    fun cancelAnimation() {
        animator?.cancel()
        animator = null
    }

    override fun onDragBegan(startX: Float, startY: Float) {
        // With no callback set, the safe call yields null, which is not true, so the drag is
        // ignored.
        if (callback?.isFloatingWindowShowing() != true) return
        cancelAnimation()
        isDragging = true
        this.startX = params.x
        this.startY = params.y
        callback?.onDrag(startX, startY)
    }

    override fun onDragging(dxFromBegin: Float, dyFromBegin: Float, dxFromLast: Float, dyFromLast: Float) {
        if (!isDragging) return
        params.x = startX + dxFromBegin.toInt()
        params.y = startY + dyFromBegin.toInt()
        windowManager.updateViewLayout(view, params)
    }

    override fun onDragFinished(x: Float, y: Float) {
        if (!isDragging) return
        isDragging = false
        val screenWidth = UiUtils.getScreenWidth(context)
        // Example: with screenWidth 1080 and a view 200 wide at x 300, the centre is 400, below
        // 540, so the target is 0. At x 500 the centre is 600, so the target is 880. coerceAtLeast
        // keeps the target at 0 when the view is wider than the screen.
        val target = if (params.x + view.width / 2 < screenWidth / 2) 0 else (screenWidth - view.width).coerceAtLeast(0)
        animator = ValueAnimator.ofInt(params.x, target).apply {
            addUpdateListener {
                if (callback?.isFloatingWindowShowing() != true) return@addUpdateListener
                params.x = it.animatedValue as Int
                windowManager.updateViewLayout(view, params)
                // A cancelled animation never reaches fraction 1, so onPositionChanged is reported
                // only for a snap that finishes.
                if (it.animatedFraction >= 1f) callback?.onPositionChanged(params.x.toFloat(), params.y.toFloat())
            }
            start()
        }
    }
}
