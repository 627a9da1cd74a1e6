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
import us.zoom.prism.drawable.ZMPrismRoundedDrawable
import us.zoom.prism.dynamictheme.ThemeResolverProvider
import us.zoom.prism.text.TextAppearanceApplier
import us.zoom.videomeetings.R

/**
 * This class provides different type of different badges. In order to use:
 *
 * Set [text] to set the text value.
 *
 * Set [style] to set one of the pre-defined styles.
 *
 * Call [setTextAppearance] to set the text appearance for the text inside of the badge
 *
 * Call [setPadding] to set the padding for text.
 */
class BadgeDrawable(internal val context: Context) : AnchoredDrawable() {
    companion object {
        const val DEFAULT_PADDING = 8
    }

    /**
     * This sealed class defines the basic properties of the supported style of Supplementary text badges.
     *
     */
    sealed class BadgeStyle(
        val fillColorRes: Int,
        val borderColorRes: Int,
        @get:ColorRes val textColorRes: Int,
    ) {

        companion object {
            const val DEFAULT_TYPE = 0
        }

        /**
         * Neutral style has neutral fill color and neutral color inside.
         */
        object SubtleNeutralStyle : BadgeStyle(
            R.color.fill_fill_subtler_neutral,
            R.color.border_border_subtle_neutral,
            R.color.text_text_strong_neutral
        ) {
            const val TYPE_ID = 0
        }

        /**
         * Primary style has primary fill color and primary color inside.
         */
        object SubtlePrimaryStyle : BadgeStyle(
            R.color.fill_fill_subtler_primary,
            R.color.border_border_subtle_primary,
            R.color.text_text_strong_primary
        ) {
            const val TYPE_ID = 0
        }

        /**
         * Transparent style has transparent fill color with inverse border and text colors.
         */
        object TransparentStyle : BadgeStyle(
            android.R.color.transparent,
            R.color.inverse_inverse_global_default,
            R.color.inverse_inverse_global_default
        ) {
            const val TYPE_ID = 0
        }

        /**
         * Complementary primary style has complementary fill color and complementary color inside.
         */
        object SubtleComplementaryStyle : BadgeStyle(
            R.color.fill_fill_subtler_complementary,
            R.color.border_border_subtle_complementary,
            R.color.text_text_strong_complementary
        ) {
            const val TYPE_ID = 0
        }

        /**
         * Supplementary primary style has supplementary1 fill color and supplementary1 color inside.
         */
        object SubtleSupplementary1Style : BadgeStyle(
            R.color.fill_fill_subtler_supplementary1,
            R.color.border_border_subtle_supplementary1,
            R.color.text_text_strong_supplementary1
        ) {
            const val TYPE_ID = 0
        }

        /**
         * Supplementary primary style has supplementary2 fill color and supplementary2 color inside.
         */
        object SubtleSupplementary2Style : BadgeStyle(
            R.color.fill_fill_subtler_supplementary2,
            R.color.border_border_subtle_supplementary2,
            R.color.text_text_strong_supplementary2
        ) {
            const val TYPE_ID = 0
        }

        /**
         * Success primary style has success fill color and success color inside.
         */
        object SubtleSuccessStyle : BadgeStyle(
            R.color.fill_fill_subtler_success,
            R.color.border_border_subtle_success,
            R.color.text_text_strong_success
        ) {
            const val TYPE_ID = 0
        }

        /**
         * Warning primary style has warning fill color and warning color inside.
         */
        object SubtleWarningStyle : BadgeStyle(
            R.color.fill_fill_subtler_warning,
            R.color.border_border_subtle_warning,
            R.color.text_text_strong_warning
        ) {
            const val TYPE_ID = 0
        }

        /**
         * Error primary style has error fill color and error color inside.
         */
        object SubtleErrorStyle : BadgeStyle(
            R.color.fill_fill_subtler_error,
            R.color.border_border_subtle_error,
            R.color.text_text_strong_error
        ) {
            const val TYPE_ID = 0
        }

        /**
         * This is custom style. Can be used to apply resources of the custom background, stroke and text colors
         */
        class CustomBadgeStyle(
            backgroundColorRes: Int,
            strokeColorRes: Int,
            @ColorRes textColorRes: Int
        ) : BadgeStyle(
            backgroundColorRes,
            strokeColorRes,
            textColorRes
        ) {
            companion object {
                const val TYPE_ID = 0
            }
        }
    }

    /**
     * The background draws the fill and stroke. Its bounds are kept equal to this drawable's
     * bounds in onBoundsChange.
     */
    private val background = ZMPrismRoundedDrawable()
    private val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Any text change clears both cached metrics, so they are measured again lazily on next read.
     */
    var text: CharSequence? = null
        set(value) {
            if (field != value) {
                field = value
                textWidth = -1
                textHeight = -1
                updateBounds()
            }
        }

    fun getContentDescription(): CharSequence? = text

    /**
     * Set the text appearance for the text inside the badge
     * @param style reference to the style resource
     */
    fun setTextAppearance(@StyleRes style: Int) {
        TextAppearanceApplier.applyToPaint(context, textPaint, style)
        invalidateMetrics()
    }

    /**
     * Set the style of the Supplementary text badge
     */
    var style: BadgeStyle = BadgeStyle.SubtleNeutralStyle
        set(value) {
            if (field != value) {
                field = value
                applyStyle(
                    value.fillColorRes,
                    value.borderColorRes,
                    value.textColorRes
                )
            }
        }

    private var horizontalPadding = 0
    private var verticalPadding = 0

    /**
     * -1 means not measured. Reading the property measures and caches the width.
     */
    private var textWidth = -1
        get() {
            if (field == -1) {
                field = measureTextWidth(text)
            }
            return field
        }

    /**
     * Measuring the height also refreshes textCenterY, so textCenterY is current only once
     * textHeight has been read since the last reset.
     */
    private var textHeight = -1
        get() {
            if (field == -1) {
                field = measureTextHeight(text)
            }
            return field
        }

    private var textCenterY = 0f

    override fun draw(canvas: Canvas) {
        background.draw(canvas)
        val centerX = (bounds.left + bounds.right) / 2f
        // textCenterY is the midpoint of the text bounds relative to the baseline. Subtracting it
        // centers those bounds vertically. For example, text bounds top -10 and bottom 0 give -5,
        // so a center of 20 puts the baseline at 25.
        val centerY = (bounds.top + bounds.bottom) / 2f - textCenterY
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

    /**
     * Alpha and color filter act only on the background, not on the text.
     */
    override fun getAlpha(): Int = background.alpha

    override fun getColorFilter(): ColorFilter? = background.colorFilter

    /**
     * The height of the text area plus vertical padding.
     */
    override fun getIntrinsicHeight(): Int =
        verticalPadding * 2 + textHeight

    /**
     * The width of the text content with horizontal padding, otherwise the [intrinsicHeight] if it is
     * a circle.
     */
    override fun getIntrinsicWidth(): Int =
        (horizontalPadding * 2 + textWidth).coerceAtLeast(
            intrinsicHeight
        )

    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        background.bounds = bounds
    }

    override fun setAlpha(alpha: Int) {
        background.alpha = alpha
    }

    override fun setColorFilter(
        colorFilter: ColorFilter?
    ) {
        background.colorFilter = colorFilter
    }

    /**
     * Sets the horizontal and vertical padding for the badge.
     */
    fun setPadding(
        horizontalPadding: Int,
        verticalPadding: Int,
    ) {
        // Bounds are updated only when at least one padding actually changes.
        var changed = false

        if (this.horizontalPadding != horizontalPadding) {
            this.horizontalPadding = horizontalPadding
            changed = true
        }

        if (this.verticalPadding != verticalPadding) {
            this.verticalPadding = verticalPadding
            changed = true
        }

        if (changed) {
            updateBounds()
        }
    }

    private fun measureTextWidth(charSequence: CharSequence?): Int {
        return charSequence?.run {
            (textPaint.measureText(charSequence, 0, charSequence.length) + 0.5f).toInt()
        } ?: 0
    }

    private fun measureTextHeight(charSequence: CharSequence?): Int {
        if (charSequence == null) {
            return 0
        }
        Rect().apply {
            // The text is converted to a String here and in draw(), so spans have no effect on
            // measurement or drawing.
            textPaint.getTextBounds(charSequence.toString(), 0, charSequence.length, this)
            textCenterY = (bottom + top) / 2f
            return height()
        }
    }

    private fun applyStyle(
        fillColorRes: Int,
        borderColorRes: Int,
        textColorRes: Int,
    ) {
        // Fill and stroke take color state lists, while the text uses a single resolved color.
        background.fillColor =
            ThemeResolverProvider.getResolver().getColorStateList(context, fillColorRes)
        background.strokeColor =
            ThemeResolverProvider.getResolver().getColorStateList(context, borderColorRes)
        textPaint.color =
            ThemeResolverProvider.getResolver().getColor(context, textColorRes)
        invalidateSelf()
    }

    private fun invalidateMetrics() {
        // Cached metrics depend on the paint, so they are cleared whenever the text appearance
        // changes.
        textWidth = -1
        textHeight = -1
        updateBounds()
    }

    init {
        background.cornerRadius = -1f
        textPaint.apply {
            textAlign = Paint.Align.CENTER
        }

        // The property initializer does not run the style setter, so the default style is applied
        // explicitly.
        applyStyle(
            style.fillColorRes,
            style.borderColorRes,
            style.textColorRes
        )

        context.resources.run {
            background.setStrokeWidth(
                getDimension(R.dimen.dimension_control_stroke_md)
            )
            horizontalPadding =
                getDimensionPixelSize(R.dimen.dimension_control_padding_horizontal_lg)
            verticalPadding =
                getDimensionPixelSize(R.dimen.dimension_control_padding_horizontal_lg)
        }

        // Runs last so the resulting bounds update already sees the paddings and stroke set above.
        setTextAppearance(R.style.Label)
    }
}
