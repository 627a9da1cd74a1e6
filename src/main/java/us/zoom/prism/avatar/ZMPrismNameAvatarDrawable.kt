/*
 * Draws a solid seed-derived color with up to two centered initials on top. The fill comes from
 * AvatarColors for the seed. The text color is a neutral fill color when the seed is null or
 * empty, and an inverse color otherwise. The text size starts from a text-appearance style and
 * shrinks to fit the bounds, and it is recomputed when the name, the style or the bounds change.
 */
package us.zoom.prism.avatar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.text.TextPaint
import androidx.annotation.StyleRes
import us.zoom.prism.dynamictheme.ThemeResolverProvider
import us.zoom.prism.text.TextAppearanceApplier
import us.zoom.videomeetings.R

internal class ZMPrismNameAvatarDrawable(
    private val context: Context,
    name: String,
    colorSeed: String?
) : ColorDrawable() {
    private val textPaint: TextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
    }
    private var textBaseline: Float = 0f
    private var baseTextSize: Float = 0f

    /**
     * Example: " ann  lee " trims to "ann  lee", splits on whitespace runs and gives "AL". "mary
     * ann lee" gives "MA", and "ann" gives "A". Only a literal space triggers the split, so a name
     * joined by a tab alone gives one initial.
     */
    var name: String = ""
        set(value) {
            if (field == value) return
            field = value
            // Up to two initials from the words of the name, or the first character of a single word.
            val trimmedName = value.trim()
            initials = when {
                trimmedName.isEmpty() -> ""
                trimmedName.contains(" ") -> trimmedName.split(Regex("\\s+"))
                    .filter { it.isNotEmpty() }
                    .take(2)
                    .joinToString("") { it.first().toString().uppercase() }
                else -> trimmedName.take(1).uppercase()
            }
            updateTextMetrics()
            invalidateSelf()
        }

    private var initials: String = ""

    var colorSeed: String? = colorSeed
        set(value) {
            if (field == value) return
            field = value
            textPaint.color = resolveTextColor()
            color = resolveSeedColor()
        }

    init {
        this.name = name
        textPaint.color = resolveTextColor()
        color = resolveSeedColor()
        setTextStyle(R.style.Label)
    }

    /**
     * The text shrinks by 1 pixel from the base size until the initials fit 95% of the bounds
     * width or the size reaches 1. Example: a width of 40 gives a maximum of 38. Before bounds are
     * set, the width is 0, so the text shrinks to 1 until onBoundsChange refits it from
     * baseTextSize. textBaseline is the glyph box's vertical midpoint relative to the baseline,
     * and draw subtracts it to center the glyphs vertically.
     */
    private fun updateTextMetrics() {
        val widthBounds = bounds.width()
        textPaint.textSize = baseTextSize
        var actualTextWidth = textPaint.measureText(initials)

        val maxTextWidth = widthBounds * 0.95f
        while (actualTextWidth > maxTextWidth && textPaint.textSize > 1f) {
            textPaint.textSize -= 1f
            actualTextWidth = textPaint.measureText(initials)
        }
        val rect = Rect()
        textPaint.getTextBounds(initials, 0, initials.length, rect)
        val textHeight: Float = (rect.bottom + rect.top) / 2f
        textBaseline = textHeight
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        val centerX: Float = (bounds.left + bounds.right) / 2f
        val centerY: Float = (bounds.top + bounds.bottom) / 2f - textBaseline
        canvas.drawText(initials, centerX, centerY, textPaint)
    }

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        updateTextMetrics()
    }

    /**
     * Keeps the style's size as the base, so each later refit starts from it rather than from an
     * already-shrunk size.
     */
    fun setTextStyle(@StyleRes resId: Int) {
        TextAppearanceApplier.applyToPaint(context, textPaint, resId)
        baseTextSize = textPaint.textSize
        updateTextMetrics()
    }

    private fun resolveSeedColor(): Int {
        return AvatarColors.getColorForSeed(context, colorSeed)
    }

    private fun resolveTextColor(): Int {
        return if (colorSeed.isNullOrEmpty()) {
            ThemeResolverProvider.getResolver().getColor(context, R.color.fill_fill_neutral)
        } else {
            ThemeResolverProvider.getResolver().getColor(
                context,
                R.color.inverse_inverse_global_default
            )
        }
    }
}
