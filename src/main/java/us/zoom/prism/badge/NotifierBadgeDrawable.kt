package us.zoom.prism.badge

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.text.TextPaint
import androidx.annotation.ColorRes
import androidx.annotation.StyleRes
import us.zoom.prism.drawable.AnchoredDrawable
import us.zoom.prism.dynamictheme.ThemeResolverProvider
import us.zoom.prism.log.PrismLog
import us.zoom.prism.text.TextAppearanceApplier
import us.zoom.videomeetings.R

/**
 * This class provides different type of Notifier badges. In order to use:
 *
 * Set [count] to set the count value.
 *
 * Set [maxCount] to set the maximum count you want to display to user.
 *
 * Set [style] to set one of the pre-defined styles.
 *
 * Call [setTextAppearance] to set the text appearance for the text inside of the badge
 *
 * Call [setTextPadding] to set the padding for text.
 *
 * Call [setDotSize] to set the size of the dot. Only available when the text is not visible.
 */
class NotifierBadgeDrawable(
    internal val context: Context,
) : AnchoredDrawable() {
    /**
     * A count of 0 or less hides the badge entirely: draw() paints nothing, both intrinsic sizes
     * are 0 and there is no content description.
     */
    companion object {
        private const val LOG_TAG = "ZMPrismNotifierBadgeDrawable"

        const val DEFAULT_MAX_COUNT = 99

        @Suppress("MemberVisibilityCanBePrivate")
        const val UNSET = -1

        /**
         * Passing this to setDotSize selects the medium dot size. Any value below it is rejected.
         */
        @Suppress("MemberVisibilityCanBePrivate")
        const val DOT_SIZE_MEDIUM = -2

        /**
         * Height is measured from this fixed string, not the shown count, so the badge height
         * stays the same whatever digits are displayed.
         */
        private const val MEASURE_TEXT = "0+"

        const val DEFAULT_PADDING = 8
    }

    /**
     * This interface allows you to customize the content description based on count.
     */
    interface CountFormatter {

        /**
         * Returns a description of the badge for the given number when the text is not shown.
         */
        fun describeNumberless(count: Int): CharSequence

        /**
         * Returns a description of the badge for the given number when the text is shown
         * and count is not more than max count.
         */
        fun describeCount(count: Int): CharSequence

        /**
         * Returns a description of the badge for the given number when the text is shown
         * and count is more than max count.
         */
        fun describeCappedCount(
            count: Int,
            maxCount: Int,
        ): CharSequence
    }

    /**
     * This sealed class defines the basic properties of the supported style of Notifier badges.
     *
     */
    sealed class ColorStyle(
        val fillColorRes: Int,
        val borderColorRes: Int,
        @get:ColorRes val textColorRes: Int,
    ) {

        companion object {
            const val DEFAULT_TYPE = 0
        }

        /**
         * Primary style has primary fill color and inverse color inside.
         */
        object PrimaryStyle : ColorStyle(
            R.color.fill_fill_global_primary,
            R.color.fill_fill_global_primary,
            R.color.inverse_inverse_global_default
        ) {
            const val TYPE_ID = 0
        }

        /**
         * Error fill style has error fill color and inverse color inside.
         */
        object ErrorFillStyle : ColorStyle(
            R.color.fill_fill_global_error,
            R.color.fill_fill_global_error,
            R.color.inverse_inverse_global_default
        ) {
            const val TYPE_ID = 0
        }

        /**
         * Error text style has inverse fill color and error color inside.
         */
        object ErrorTextStyle : ColorStyle(
            R.color.inverse_inverse_global_default,
            R.color.inverse_inverse_global_default,
            R.color.text_text_global_error
        ) {
            const val TYPE_ID = 0
        }

        class CustomStyle(
            backgroundColorRes: Int,
            outlineColorRes: Int,
            @ColorRes textColorRes: Int,
        ) : ColorStyle(backgroundColorRes, outlineColorRes, textColorRes) {
            companion object {
                const val TYPE_ID = 0
            }
        }
    }

    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)

    private var dotColor: Int = 0
    private var backgroundColor: Int = 0

    private var text: CharSequence? = null
    /**
     * UNSET means the width must be measured again the next time getTextWidth() runs.
     */
    private var textWidth = UNSET
    private var textHeight = 0
    private var textCenterY = 0f

    /**
     * The badge starts as a dot until setShowText(true) is called.
     */
    private var showTextState = false
    private var dotSize = 0
    private var textPadding = 0

    /**
     * Whether the number is displayed or not.
     */
    val showText: Boolean
        get() = showTextState

    /**
     * Set this property to control the count. [count] will not be displayed if it's 0 or less.
     */
    var count = 0
        @JvmName("updateCount") set(value) {
            field = value
            updateText()
        }

    /** The call form most callers use; the same as assigning count. */
    fun setCount(value: Int) {
        count = value
    }

    /**
     * Set this property to control max count if you want to set a value other than [DEFAULT_MAX_COUNT].
     */
    var maxCount = DEFAULT_MAX_COUNT
        set(value) {
            field = value
            updateText()
        }

    /**
     * Set the solid color for the background or dot color if text is not set
     */
    var style: ColorStyle = ColorStyle.ErrorFillStyle
        set(value) {
            // The badge objects compare by identity. CustomStyle does not override equals, so each
            // new CustomStyle instance resolves its colors again.
            if (field != value) {
                field = value
                applyStyle(
                    value.fillColorRes,
                    value.borderColorRes,
                    value.textColorRes
                )
            }
        }

    var formatter: CountFormatter? = null

    private fun updateTextMetrics() {
        // A paint change makes the cached width stale, so it is cleared before bounds are
        // recomputed.
        textWidth = UNSET
        Rect().apply {
            textPaint.getTextBounds(MEASURE_TEXT, 0, MEASURE_TEXT.length, this)
            textHeight = this.height()
            textCenterY = (bottom + top) / 2f
        }
        updateBounds()
    }

    private fun updateText() {
        setText(
            when {
                // For example, count 120 with maxCount 99 gives "99+", count 99 gives "99", and
                // count 0 or less gives null.
                count > maxCount -> "$maxCount+"
                count > 0 -> count.toString()
                else -> null
            }
        )
    }

    /**
     * Sets the padding for text.
     * @param padding The text padding in px
     */
    fun setTextPadding(padding: Int) {
        if (this.textPadding != padding) {
            this.textPadding = padding
            updateBounds()
        }
    }

    override fun draw(canvas: Canvas) {
        if (count <= 0) {
            return
        }
        // Half of the height is used as the corner radius, giving the badge fully rounded ends.
        val cornerRadius = bounds.height() / 2f
        canvas.drawRoundRect(
            bounds.left.toFloat(),
            bounds.top.toFloat(),
            bounds.right.toFloat(),
            bounds.bottom.toFloat(),
            cornerRadius,
            cornerRadius,
            fillPaint
        )
        if (showText) {
            val centerX = (bounds.left + bounds.right) / 2f
            // The baseline sits half the measured text height below the vertical center. For
            // example, top 0, bottom 20 and textHeight 10 give a baseline at 15.
            val centerY = (bounds.top + bounds.bottom) / 2f + textHeight / 2f
            val currentTextContent = if (text != null) {
                text.toString()
            } else {
                ""
            }
            canvas.drawText(
                currentTextContent,
                centerX,
                centerY,
                textPaint,
            )
        }
    }

    /**
     * Alpha and color filter act only on the fill. Text alpha is controlled separately through
     * setTextAlpha.
     */
    override fun getAlpha(): Int = fillPaint.alpha

    override fun getColorFilter(): ColorFilter? = fillPaint.colorFilter

    /**
     * The height of the text area plus vertical padding.
     */
    override fun getIntrinsicHeight(): Int {
        if (count <= 0) {
            return 0
        }
        return if (showText) {
            textPadding * 2 + textHeight
        } else {
            dotSize
        }
    }

    /**
     * The width of the text content with horizontal padding, otherwise the [intrinsicHeight] if it is
     * a dot.
     */
    override fun getIntrinsicWidth(): Int {
        if (count <= 0) {
            return 0
        }
        // Width never drops below height, so a single digit yields a circle. For example, padding
        // 8, textHeight 10 and text width 6 give max(22, 26) = 26.
        return if (showText) {
            (textPadding * 2 + getTextWidth()).coerceAtLeast(textPadding * 2 + textHeight)
        } else {
            dotSize
        }
    }

    /**
     * Returns the formatter's description when a formatter is set, otherwise a string resource.
     * The variant depends on dot mode and on whether the count exceeds maxCount.
     */
    fun getContentDescription(): CharSequence? {
        if (count <= 0) {
            return null
        }
        val formatter = this.formatter
        if (!showText) {
            return formatter?.describeNumberless(count) ?: context.getString(R.string.zm_prism_acc_badge_numberless_description)
        }
        if (count <= maxCount) {
            return formatter?.describeCount(count)
                ?: context.resources.getQuantityString(
                    R.plurals.zm_prism_acc_badge_number_description,
                    count,
                    count
                )
        }
        return formatter?.describeCappedCount(count, maxCount)
            ?: context.getString(
                R.string.zm_prism_acc_badge_over_number_description,
                maxCount
            )
    }

    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    override fun setAlpha(alpha: Int) {
        fillPaint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        fillPaint.setColorFilter(colorFilter)
    }

    /**
     * Set whether the number needs to be displayed or not.
     */
    fun setShowText(showText: Boolean) {
        // Both colors are resolved in applyStyle, so switching mode only swaps which one the fill
        // uses.
        if (showTextState != showText) {
            showTextState = showText
            fillPaint.color = if (showTextState) backgroundColor else dotColor
            updateBounds()
        }
    }

    /**
     * Set the size of the dot. [size] should be a non-negative number or one of the predefined
     * sizes. Only available when the text is not visible.
     */
    fun setDotSize(size: Int) {
        // Values below DOT_SIZE_MEDIUM are logged and ignored, and dotSize keeps its previous
        // value. Zero or more is taken as pixels.
        if (size < DOT_SIZE_MEDIUM) {
            PrismLog.error(LOG_TAG, "[setDotSize] invalid size.")
            return
        }

        dotSize = when (size) {
            DOT_SIZE_MEDIUM -> context.resources.getDimensionPixelSize(R.dimen.zm_prism_notifier_badge_medium_dot_size)
            UNSET -> context.resources.getDimensionPixelSize(R.dimen.zm_prism_notifier_badge_small_dot_size)
            else -> size
        }

        // In text mode the bounds do not depend on dotSize, so no update is needed.
        if (!showText) {
            updateBounds()
        }
    }

    /**
     * Set the text appearance for the text inside the notifier badge
     * @param style reference to the style resource
     */
    fun setTextAppearance(@StyleRes style: Int) {
        TextAppearanceApplier.applyToPaint(context, textPaint, style)
        updateTextMetrics()
    }

    fun setTextAlpha(alpha: Int) {
        textPaint.alpha = alpha
    }

    fun getTextAlpha(): Int = textPaint.alpha

    fun getTextSize(): Float = textPaint.textSize

    /**
     * Set the text size for the text inside the notifier badge.
     * You can also set the text size through [setTextAppearance], [setTextPadding] is also recommended
     * to be set together for consistency.
     *
     * @param size the text size in px
     */
    @Suppress("MemberVisibilityCanBePrivate")
    fun setTextSize(size: Float) {
        if (size == textPaint.textSize) return
        textPaint.textSize = size
        updateTextMetrics()
    }

    fun setText(text: CharSequence?) {
        if (this.text != text) {
            this.text = text
            textWidth = UNSET
            updateBounds()
        }
    }

    private fun getTextWidth(): Int {
        return if (textWidth != UNSET) {
            textWidth
        } else {
            textWidth = measureText(text)
            textWidth
        }
    }

    private fun measureText(charSequence: CharSequence?): Int {
        // Rounds to the nearest pixel. For example, 12.4 gives 12 and 12.5 gives 13.
        return charSequence?.run {
            (textPaint.measureText(charSequence, 0, charSequence.length) + 0.5f).toInt()
        } ?: 0
    }

    /**
     * Resolves the style colors and applies them to the dot, background and text.
     */
    private fun applyStyle(
        fillColorRes: Int,
        borderColorRes: Int,
        textColorRes: Int,
    ) {
        dotColor = ThemeResolverProvider.getResolver().getColor(context, fillColorRes)
        backgroundColor = ThemeResolverProvider.getResolver().getColor(context, borderColorRes)
        // Picks the color for the current mode, matching what setShowText assigns.
        fillPaint.color = if (!showText) { dotColor } else { backgroundColor }
        textPaint.color = ThemeResolverProvider.getResolver().getColor(context, textColorRes)
        invalidateSelf()
    }

    init {
        fillPaint.style = Paint.Style.FILL

        textPaint.apply {
            textAlign = Paint.Align.CENTER
        }

        context.resources.run {
            // dotSize and textPadding must be set before setTextAppearance below, because it
            // triggers a bounds update that reads them.
            dotSize = getDimensionPixelSize(R.dimen.zm_prism_notifier_badge_small_dot_size)
            textPadding = getDimensionPixelSize(R.dimen.zm_prism_notifier_badge_text_padding)
        }

        // The property initializer does not run the style setter, so the default style's colors
        // are applied here.
        applyStyle(style.fillColorRes, style.borderColorRes, style.textColorRes)
        setTextAppearance(R.style.Label)
    }
}
