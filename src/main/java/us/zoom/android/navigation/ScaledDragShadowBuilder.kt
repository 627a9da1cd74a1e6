/*
 * Drag shadow that draws the view enlarged by scaleFactor and reports that enlarged size. The
 * touch point sits at the scaled size divided by 1.6.
 */
package us.zoom.android.navigation

import android.graphics.Canvas
import android.graphics.Point
import android.view.View
import androidx.core.graphics.withScale

internal class ScaledDragShadowBuilder(view: View, private val scaleFactor: Float = 1.2f) :
    View.DragShadowBuilder(view) {
    private val scaledWidth: Int = (view.width.toFloat() * scaleFactor).toInt()
    private val scaledHeight: Int = (view.height.toFloat() * scaleFactor).toInt()
    /**
     * For a 100x50 view at the default 1.2, the shadow is 120x60 and the touch point is (75, 37),
     * right of and below the center at (60, 30).
     */
    private val touchPoint: Point = Point(
        (scaledWidth / TOUCH_SCALE).toInt(),
        (scaledHeight / TOUCH_SCALE).toInt()
    )

    override fun onDrawShadow(canvas: Canvas) {
        canvas.withScale(scaleFactor, scaleFactor) {
            view.draw(this)
        }
    }

    override fun onProvideShadowMetrics(outShadowSize: Point, outShadowTouchPoint: Point) {
        outShadowSize.set(scaledWidth, scaledHeight)
        outShadowTouchPoint.set(touchPoint.x, touchPoint.y)
    }

    companion object {
        private const val TOUCH_SCALE = 1.6f
    }
}
