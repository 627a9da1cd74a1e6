/*
 * Draws a horizontal hue slider: a rounded track filled with a rainbow gradient and a stroked
 * circular thumb. Touch down and move map the x position onto a hue from 0 to 360, notify
 * onHueChangeListener and redraw. When the size changes, the gradient is rebuilt for the new
 * width, and the thumb is placed again from the stored hue.
 */
package us.zoom.prism.colorpicker

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.MotionEvent
import us.zoom.prism.baseview.ZMPrismView
import us.zoom.videomeetings.R

class ZmPrismColorSliderView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ZMPrismView(context, attrs, defStyle) {

    var onHueChangeListener: ((Float) -> Unit)? = null

    private val fillPaint = Paint()
    private val strokePaint = Paint().apply {
        color = resources.getColor(R.color.fill_fill_default, null)
        style = Paint.Style.STROKE
        strokeWidth = resources.getDimension(R.dimen.zm_prism_color_slider_view_circle_stroke_width)
        setShadowLayer(8F, 0F, 4F, resources.getColor(R.color.underlay_drop_shadow, null))
    }

    /**
     * This radius is far larger than the track's half-height, so both ends of the track come out
     * fully rounded.
     */
    private val cornerRadius = 999f
    private val thumbRadius = resources.getDimension(R.dimen.zm_prism_color_slider_view_circle_radius)

    private val trackRect = RectF()

    private var hue: Float = 0f

    private var thumbX: Float = 0f

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawRoundRect(trackRect, cornerRadius, cornerRadius, fillPaint)
        canvas.drawCircle(thumbX, height / 2f, thumbRadius, strokePaint)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        trackRect.set(0f, 0f, w.toFloat(), h.toFloat())

        // Seven stops at hues 0, 60, …, 360, spaced evenly because no positions are given; since
        // 360 is red again, both ends of the track are red.
        val colors = IntArray(7) { i -> Color.HSVToColor(floatArrayOf(i * 60f, 1f, 1f)) }
        val shader = LinearGradient(
            0f, 0f, w.toFloat(), 0f,
            colors,
            null,
            Shader.TileMode.CLAMP
        )
        fillPaint.shader = shader

        // Placing the thumb from the stored hue keeps it on the same hue after a resize: hue 180
        // on a width of 400 puts it at x 200.
        thumbX = w * (hue / 360f)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                // Clamping keeps the hue within 0..360 even when the finger drags past an edge;
                // for example, x 100 on a width of 400 gives 90°.
                val x = event.x.coerceIn(0f, width.toFloat())
                thumbX = x
                // The slider width maps linearly onto hues 0..360
                hue = (x / width) * 360f
                onHueChangeListener?.invoke(hue)
                invalidate()
                return true
            }
        }
        return super.onTouchEvent(event)
    }
}
