/*
 * Moves a view by changing the left and top margins of its MarginLayoutParams as touch events
 * arrive, then animates those margins back inside allowed bounds. handleTouchEvent records the
 * start point and computes bounds on DOWN. On MOVE it applies raw-coordinate deltas once a
 * movement threshold is passed. On UP or CANCEL it animates back into bounds, and snapAndAnimate
 * runs that same step directly. The shared DragState lets callers see whether a drag or animation
 * is running, and which region of the parent computeOrientation put the touch in.
 */
package us.zoom.feature.annotate.toolbar.util

import android.animation.Animator
import android.animation.TypeEvaluator
import android.animation.ValueAnimator
import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup.MarginLayoutParams
import kotlin.jvm.JvmStatic
import kotlin.math.abs

class DraggableViewHelper(private val config: DragState) {

    /**
     * Allowed leftMargin range (minX..maxX) and topMargin range (minY..maxY), refreshed only by
     * calculateBounds.
     */
    private var minX = 0
    private var minY = 0
    private var maxX = 0
    private var maxY = 0
    /**
     * Last nonzero measured size of the view, capped to the size of the limit rect.
     */
    private var dragHeight = 0
    private var dragWidth = 0
    private var parentHeight = 0
    private var parentWidth = 0
    /**
     * Raw screen position of the last applied move, advanced by whole pixels only.
     */
    private var lastRawX = 0f
    private var lastRawY = 0f
    /**
     * Makes UP/CANCEL recompute bounds before animating instead of reusing those taken on DOWN.
     */
    private var snapping = false
    /**
     * Once true within a gesture, the axis-lock gates in MOVE stop applying.
     */
    private var orientationChanged = false
    var listener: DragListener? = null

    interface DragListener {
        /**
         * When null, the bounds are the whole parent.
         */
        val showLimitRect: Rect?
        fun onMoved(centerX: Float, centerY: Float)

        /**
         * 拖动位置所在的区域。
         * 父布局中央区域，orientation 为 null。
         * 左右 1，上下 0。
         */
        fun onOritationChange(oritation: Int?, x: Float, y: Float)
    }

    /**
     * While animating is true, handleTouchEvent ignores every event; orientation is not reset on
     * DOWN, so it carries over between gestures.
     */
    class DragState {
        var dragging = false
        var animating = false
        var orientation: Int? = null
    }

    /**
     * Requires maxX >= minX and maxY >= minY for coerceIn, which calculateBounds keeps by capping
     * the drag size; e.g. minX=0, maxX=500, leftMargin=-30 animates to 0.
     */
    private fun animateToBounds(view: View, params: MarginLayoutParams) {
        val startX = params.leftMargin
        val startY = params.topMargin
        val endX = if (startX in minX..maxX) startX else startX.coerceIn(minX, maxX)
        val endY = if (startY in minY..maxY) startY else startY.coerceIn(minY, maxY)
        val anim = ValueAnimator.ofObject(
            IntArrayEvaluator(),
            intArrayOf(startX, startY),
            intArrayOf(endX, endY),
        )
        // Only axes whose target differs are written, so an in-bounds axis keeps its exact margin.
        anim.addUpdateListener { animation: ValueAnimator ->
            val values = animation.animatedValue as IntArray
            if (endX != startX) {
                params.leftMargin = values[0]
            }
            if (endY != startY) {
                params.topMargin = values[1]
            }
            applyLayoutParams(view, params)
        }
        anim.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                config.animating = true
            }

            override fun onAnimationEnd(animation: Animator) {
                config.animating = false
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        anim.start()
    }

    private fun applyLayoutParams(view: View, params: MarginLayoutParams) {
        view.layoutParams = params
    }

    /**
     * Keeps the previous bounds when the view has no parent View, and keeps the previous size when
     * a measured size is 0; e.g. limit (0,0,1000,600) with a 200x100 view gives maxX=800,
     * maxY=500.
     */
    private fun calculateBounds(view: View) {
        val parentView = (view.parent as? View) ?: return
        parentWidth = parentView.width
        parentHeight = parentView.height
        val mh = view.measuredHeight
        if (mh != 0) {
            dragHeight = mh
        }
        val mw = view.measuredWidth
        if (mw != 0) {
            dragWidth = mw
        }
        val limit = listener?.showLimitRect ?: Rect(0, 0, parentWidth, parentHeight)
        // A view larger than the limit is treated as limit-sized, so max equals min and it pins to
        // the left/top edge.
        dragHeight = minOf(dragHeight, limit.height())
        dragWidth = minOf(dragWidth, limit.width())
        minX = limit.left
        minY = limit.top
        maxX = limit.right - dragWidth
        maxY = limit.bottom - dragHeight
    }

    fun snapAndAnimate(view: View, params: MarginLayoutParams) {
        calculateBounds(view)
        animateToBounds(view, params)
    }

    fun handleTouchEvent(
        view: View,
        event: MotionEvent,
        params: MarginLayoutParams,
        limitVerticalScrool: Boolean = false,
        limitHorizontalScrool: Boolean = false,
    ) {
        // Clearing dragging makes a following UP or CANCEL return without animating.
        if (config.animating) {
            config.dragging = false
            return
        }

        when (event.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN -> {
                snapping = false
                orientationChanged = false
                config.dragging = false
                lastRawX = event.rawX
                lastRawY = event.rawY
                calculateBounds(view)
            }

            MotionEvent.ACTION_MOVE -> {
                var dx = (event.rawX - lastRawX).toInt()
                var dy = (event.rawY - lastRawY).toInt()
                // With no axis lock, a drag starts only once |dx|+|dy| reaches 80 px from the last
                // applied point.
                val cond = !limitVerticalScrool && !limitHorizontalScrool
                // Small movements are ignored until dragging has started.
                if (limitVerticalScrool && !orientationChanged) {
                    // Vertical lock: the horizontal move must reach 60% of the view width (60 px
                    // for a 100 px view) before the drag starts, and vertical motion is then
                    // discarded.
                    val motionFactor = 0.6f
                    if (config.dragging || abs(dx) >= view.width * motionFactor) {
                        dy = 0
                    } else {
                        return
                    }
                } else if (cond) {
                    if (!config.dragging) {
                        val motionTotal = 80
                        if (abs(dx) + abs(dy) < motionTotal) return
                    }
                }
                // Horizontal lock mirrors the vertical one: |dy| must reach 60% of the view
                // height, and dx is zeroed.
                if (limitHorizontalScrool && !orientationChanged) {
                    val motionFactor = 0.6f
                    if (config.dragging || abs(dy) >= view.height * motionFactor) {
                        dx = 0
                    } else {
                        return
                    }
                } else if (cond) {
                    if (!config.dragging) {
                        val motionTotal = 80
                        if (abs(dx) + abs(dy) < motionTotal) return
                    }
                }
                // event.x is relative to the view, so adding view.left gives the touch position in
                // parent coordinates.
                val oritation = computeOrientation(
                    event.x + view.left,
                    event.y + view.top,
                    parentWidth,
                    parentHeight,
                )
                // Compared with the value left in DragState, which may come from the previous
                // gesture on the first MOVE.
                if (oritation != config.orientation) {
                    orientationChanged = true
                }
                config.orientation = oritation
                listener?.onOritationChange(oritation, event.x, event.y)
                snapping = oritation != null || orientationChanged
                config.dragging = true
                // Margins are not clamped while dragging; the view can leave the bounds until
                // release.
                val left = params.leftMargin + dx
                val top = params.topMargin + dy
                // Reports the view's center computed from the new margins and the cached drag
                // size.
                listener?.onMoved(left + dragWidth / 2f, top + dragHeight / 2f)
                params.leftMargin = left
                params.topMargin = top
                applyLayoutParams(view, params)
                // Only the truncated delta is consumed, so fractions carry over: lastRawX=10,
                // rawX=12.7 moves 2 px and leaves lastRawX=12.
                lastRawX += (event.rawX - lastRawX).toInt()
                lastRawY += (event.rawY - lastRawY).toInt()
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // A gesture that never started dragging ends without animation.
                if (!config.dragging) return
                if (snapping) {
                    calculateBounds(view)
                }
                animateToBounds(view, params)
            }
        }
    }

    /**
     * Linearly interpolates both components and truncates toward zero; e.g. 0 to 100 at fraction
     * 0.25 gives 25.
     */
    private class IntArrayEvaluator : TypeEvaluator<IntArray> {
        override fun evaluate(
            fraction: Float,
            startValues: IntArray,
            endValues: IntArray,
        ): IntArray {
            val output = IntArray(2)
            val sX: Int = startValues[0]
            val sY: Int = startValues[1]
            val eX: Int = endValues[0]
            val eY: Int = endValues[1]
            val newX: Int = (sX + (eX - sX) * fraction).toInt()
            val newY: Int = (sY + (eY - sY) * fraction).toInt()
            output[0] = newX
            output[1] = newY
            return output
        }
    }

    /**
     * Returns null for zero width or inside the central box (40% of width by 40% of height).
     * Otherwise the two diagonals split the parent into four triangles: 1 for left/right, 0 for
     * top/bottom. For 1000x500, (100,250) gives 1 and (500,50) gives 0.
     */
    companion object OrientationCalculator {

        @JvmStatic
        fun computeOrientation(
            x: Float,
            y: Float,
            width: Int,
            height: Int,
        ): Int? {
            if (width == 0) return null

            val midW = width * 0.4f
            val mid = height * 0.4f
            val left = (width - midW) / 2
            val top = (height - mid) / 2
            if (x in left..left + midW && y in top..top + mid) {
                return null
            }

            val r = height / width.toFloat()
            val top2right = r * x
            val bottom2right = height - top2right
            if (y < top2right && y >= bottom2right) {
                return 1
            } else if (y <= top2right && y < bottom2right) {
                return 0
            } else if (y > top2right && y <= bottom2right) {
                return 1
            } else if (y >= top2right && y > bottom2right) {
                return 0
            }
            // Reached only when no comparison holds, such as exactly at the crossing of the
            // diagonals.
            return null
        }
    }
}
