/*
 * Color and initials are computed once at construction. Each draw fills the largest circle
 * centered in the bounds and writes the initials over it in white. Alpha and color filter changes
 * go to both paints and trigger a redraw, so circle and letters fade and tint together.
 */
package us.zoom.zmsg.util

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import us.zoom.core.helper.ResourceHelper
import us.zoom.videomeetings.R
import kotlin.math.abs
import kotlin.math.min

/**
 * Round avatar showing the initials of [name] (first letters of its first two words) on a background
 * color picked from the abbreviation-avatar palette by [key]; the same key always gets the same color,
 * an empty key gets gray.
 */
class NameAbbrAvatarDrawable(name: String?, key: String?) : Drawable() {

    /**
     * Public so callers can reuse the avatar's color; it is also gray when no application context
     * is available.
     */
    val backgroundColor: Int = colorForKey(key)

    private val initials: String = initialsOf(name)

    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = backgroundColor }

    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        textAlign = Paint.Align.CENTER
    }

    override fun draw(canvas: Canvas) {
        val bounds = bounds
        // The circle is inscribed in the smaller side: bounds of 100 by 60 give radius 30 and text
        // size 24. Empty bounds draw nothing.
        val radius = min(bounds.width(), bounds.height()) / 2f
        if (radius <= 0f) return
        canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), radius, backgroundPaint)
        if (initials.isEmpty()) return
        textPaint.textSize = radius * 0.8f
        // Centers the glyphs vertically: the baseline sits half the ascent/descent span below center.
        val baseline = bounds.exactCenterY() - (textPaint.descent() + textPaint.ascent()) / 2f
        canvas.drawText(initials, bounds.exactCenterX(), baseline, textPaint)
    }

    override fun setAlpha(alpha: Int) {
        backgroundPaint.alpha = alpha
        textPaint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        backgroundPaint.colorFilter = colorFilter
        textPaint.colorFilter = colorFilter
        invalidateSelf()
    }

    /**
     * Translucent because the circle leaves the corners of the bounds uncovered.
     */
    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    companion object {
        private val PALETTE = intArrayOf(
            R.color.zm_abbr_avatar_bg_1,
            R.color.zm_abbr_avatar_bg_2,
            R.color.zm_abbr_avatar_bg_3,
            R.color.zm_abbr_avatar_bg_4,
            R.color.zm_abbr_avatar_bg_5,
            R.color.zm_abbr_avatar_bg_6,
            R.color.zm_abbr_avatar_bg_7,
            R.color.zm_abbr_avatar_bg_8,
            R.color.zm_abbr_avatar_bg_9,
            R.color.zm_abbr_avatar_bg_10,
            R.color.zm_abbr_avatar_bg_11,
            R.color.zm_abbr_avatar_bg_12
        )

        private fun colorForKey(key: String?): Int {
            val context = ResourceHelper.getContext()
            if (key.isNullOrEmpty() || context == null) return Color.GRAY
            // The remainder keeps the hash's sign, so it lies in -11..11 and abs maps it to 0..11:
            // a hash of -25 gives -1, so index 1.
            return ContextCompat.getColor(context, PALETTE[abs(key.hashCode() % PALETTE.size)])
        }

        private fun initialsOf(name: String?): String {
            // Null or blank names yield no parts and an empty string. "  ada  lovelace king "
            // gives three words and the initials "AL".
            val parts = name?.trim()?.split(Regex("\\s+"))?.filter { it.isNotEmpty() } ?: return ""
            return parts.take(2).joinToString("") { it.first().uppercase() }
        }
    }
}
