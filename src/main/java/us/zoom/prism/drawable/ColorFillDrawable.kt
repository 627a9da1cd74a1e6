/*
 * Paints its bounds with a solid color, transparent until setColor is called, and then runs the
 * base class draw, so anything that draw produces appears on top of the fill.
 */
package us.zoom.prism.drawable

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt

public class ColorFillDrawable : WrapperDrawable {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.TRANSPARENT
    }

    constructor() : super()

    constructor(drawable: Drawable) : super(drawable)

    public fun setColor(@ColorInt color: Int) {
        paint.color = color
        invalidateSelf()
    }

    override fun draw(canvas: Canvas) {
        canvas.drawRect(bounds, paint)
        super.draw(canvas)
    }
}
