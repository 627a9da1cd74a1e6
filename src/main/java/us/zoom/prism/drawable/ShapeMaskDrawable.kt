/*
 * Draws a content drawable clipped to the pixels a shape drawable covers, with an optional fill
 * color laid over the content inside the same mask. Both children take this drawable as their
 * callback, either in the constructor or in the setters, which also copy the current bounds, and
 * setBounds keeps all three rectangles equal. draw handles three cases: content alone, a shape
 * with content composited through an offscreen layer, and a shape alone. Alpha and color filter
 * reach only the content.
 */
package us.zoom.prism.drawable

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.drawable.Drawable

class ShapeMaskDrawable(contentDrawable: Drawable?, shapeDrawable: Drawable?) : Drawable(), Drawable.Callback {
    /**
     * Used only as the layer paint in draw; its transfer mode takes effect when the layer is
     * restored.
     */
    private val maskPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
    }

    /**
     * Starts transparent, so the fill rectangle changes nothing until setFillColor sets a color.
     */
    private val fillPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.TRANSPARENT
    }

    private var shapeDrawable: Drawable? = shapeDrawable

    private var contentDrawable: Drawable? = contentDrawable

    init {
        contentDrawable?.callback = this
        shapeDrawable?.callback = this
    }

    fun setContentDrawable(drawable: Drawable?) {
        contentDrawable?.callback = null
        contentDrawable = drawable
        drawable?.callback = this
        drawable?.bounds = bounds
        invalidateSelf()
    }

    fun setShapeDrawable(drawable: Drawable?) {
        shapeDrawable?.callback = null
        shapeDrawable = drawable
        drawable?.callback = this
        drawable?.bounds = bounds
        invalidateSelf()
    }

    override fun draw(canvas: Canvas) {
        val width: Int = bounds.width()
        val height: Int = bounds.height()
        // Empty or inverted bounds draw nothing at all.
        if (width > 0 && height > 0) {
            val shape: Drawable? = shapeDrawable
            val content: Drawable? = contentDrawable
            // Without a shape, the fill is drawn straight over the content with no masking; with
            // neither a shape nor content, nothing is drawn.
            if (shape == null && content != null) {
                content.draw(canvas)
                canvas.drawRect(
                    bounds.left.toFloat(),
                    bounds.top.toFloat(),
                    bounds.right.toFloat(),
                    bounds.bottom.toFloat(),
                    fillPaint
                )
            } else if (shape != null) {
                // The shape goes onto the canvas first so its pixels are the destination the layer
                // is masked against; with no content it is the only thing drawn.
                shape.draw(canvas)
                if (content != null) {
                    // The layer is composited with SRC_IN, so the content only shows where the shape was drawn
                    val saveCount: Int = canvas.saveLayer(
                        bounds.left.toFloat(),
                        bounds.top.toFloat(),
                        bounds.right.toFloat(),
                        bounds.bottom.toFloat(),
                        maskPaint
                    )
                    content.draw(canvas)
                    // The fill is laid over the content inside the layer, so the same shape clips
                    // it.
                    canvas.drawRect(
                        bounds.left.toFloat(),
                        bounds.top.toFloat(),
                        bounds.right.toFloat(),
                        bounds.bottom.toFloat(),
                        fillPaint
                    )
                    // Restoring composites the layer through maskPaint, which applies the shape
                    // mask.
                    canvas.restoreToCount(saveCount)
                }
            }
        }
    }

    override fun getOpacity(): Int {
        val drawable: Drawable? = contentDrawable
        // Any shape leaves the area outside it uncovered, so the result is reported as translucent
        // whatever the content is.
        if (shapeDrawable != null) return PixelFormat.TRANSLUCENT
        return drawable?.opacity ?: PixelFormat.TRANSPARENT
    }

    override fun invalidateDrawable(who: Drawable) {
        invalidateSelf()
    }

    override fun scheduleDrawable(who: Drawable, what: Runnable, `when`: Long) {
        scheduleSelf(what, `when`)
    }

    override fun setAlpha(alpha: Int) {
        // Only the content takes the alpha; the shape and the fill color are unchanged.
        contentDrawable?.setAlpha(alpha)
    }

    /**
     * The children receive the rectangle on every call, even one that leaves this drawable's
     * bounds unchanged.
     */
    override fun setBounds(left: Int, top: Int, right: Int, bottom: Int) {
        super.setBounds(left, top, right, bottom)
        shapeDrawable?.setBounds(left, top, right, bottom)
        contentDrawable?.setBounds(left, top, right, bottom)
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        // The color filter also applies only to the content.
        contentDrawable?.setColorFilter(colorFilter)
    }

    override fun unscheduleDrawable(who: Drawable, what: Runnable) {
        unscheduleSelf(what)
    }

    fun setFillColor(fillColor: Int) {
        fillPaint.color = fillColor
        invalidateSelf()
    }
}
