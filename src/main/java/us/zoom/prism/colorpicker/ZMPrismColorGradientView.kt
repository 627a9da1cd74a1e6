/*
 * Shows a saturation and brightness field for one hue. A white-to-hue gradient runs left to right,
 * and a transparent-to-black gradient is drawn over it from top to bottom. The thumb position is
 * turned into an HSV color and sent to the listener. setHue rebuilds the hue shader and reports
 * the new color. onSizeChanged rebuilds both shaders and the bounds, then resets the thumb to the
 * top-right corner. Touches move the thumb within the view and report again.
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

class ZMPrismColorGradientView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ZMPrismView(context, attrs, defStyleAttr) {

    /**
     * Passed as the H component to Color.HSVToColor, which reads it as degrees; saturation and
     * brightness come from the thumb position instead.
     */
    private var hue = 0f

    /**
     * Receives the ARGB color from each notifyColorChanged call, which happens on resize, setHue,
     * and touch down or move.
     */
    var onThumbColorChangeListener: ((Int) -> Unit)? = null

    private val huePaint = Paint()
    private val shadePaint = Paint()
    private val thumbPaint = Paint().apply {
        style = Paint.Style.STROKE
        strokeWidth = resources.getDimension(R.dimen.zm_prism_color_gradient_view_circle_stroke_width)
        color = resources.getColor(R.color.fill_fill_default, null)
        setShadowLayer(
            26f, 0f, 14f, resources.getColor(R.color.underlay_drop_shadow, null
            )
        )
    }
    private val thumbRadius = resources.getDimension(R.dimen.zm_prism_color_gradient_view_circle_radius)
    /**
     * The color currently under the thumb.
     */
    private var selectedColor = Color.BLUE

    private val cornerRadius = resources.getDimension(R.dimen.zm_prism_color_gradient_view_corner_radius)
    private val bounds = RectF()

    private var thumbX = 0f
    private var thumbY = 0f

    /**
     * The gradient spans from 0 to the current width, so it must be rebuilt whenever the width
     * changes, which is why onSizeChanged calls this.
     */
    private fun updateHueShader() {
        val hueColor = Color.HSVToColor(floatArrayOf(hue, 1f, 1f))
        huePaint.shader = LinearGradient(
            0f, 0f,
            width.toFloat(), 0f,
            Color.WHITE, hueColor,
            Shader.TileMode.CLAMP
        )
    }

    private fun notifyColorChanged() {
        // Saturation is the horizontal fraction and brightness is the inverted vertical fraction,
        // so the thumb at (width, 0) gives the pure hue and any point on the bottom edge gives
        // black.
        val saturation = thumbX / width
        val brightness = 1 - thumbY / height
        selectedColor = Color.HSVToColor(floatArrayOf(hue, saturation, brightness))
        onThumbColorChangeListener?.invoke(selectedColor)
    }

    fun setHue(hue: Float) {
        this.hue = hue
        updateHueShader()
        notifyColorChanged()
        invalidate()
    }

    /**
     * The shade gradient has to be drawn after the hue gradient so that its black end darkens the
     * lower part of the colored field.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Draw horizontal gradient (hue saturation)
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, huePaint)

        // Draw vertical gradient (shades)
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, shadePaint)

        // Draw the draggable thumb
        canvas.drawCircle(thumbX, thumbY, thumbRadius, thumbPaint)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // Updates the drawn colors
        updateHueShader()

        // Update bounds frame
        bounds.set(0f, 0f, w.toFloat(), h.toFloat())

        // Apply the shading to the bounds frame
        shadePaint.shader = LinearGradient(
            0f, 0f,
            0f, h.toFloat(),
            Color.TRANSPARENT, Color.BLACK,
            Shader.TileMode.CLAMP
        )

        // The thumb starts inset by its radius so the circle stays inside the view; with a width
        // of 300 and a radius of 10, thumbX is 290 and saturation is about 0.967.
        thumbX = w - thumbRadius
        thumbY = 0f + thumbRadius
        notifyColorChanged()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                // Clamping to the view keeps saturation and brightness between 0 and 1, and
                // returning true keeps the MOVE events coming after DOWN.
                thumbX = event.x.coerceIn(0f, width.toFloat())
                thumbY = event.y.coerceIn(0f, height.toFloat())
                notifyColorChanged()

                invalidate()
                true
            }
            else -> super.onTouchEvent(event)
        }
    }
}
