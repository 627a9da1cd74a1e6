/*
 * Reads Prism typography values (text size, letter spacing, font weight, line height, all-caps)
 * from styled attribute arrays and pushes them onto a TextView or a TextPaint. Each entry point
 * opens a base text appearance style and, if it names a prismTypographyOverlay, reads that overlay
 * first. Per-property flags record what has already been applied, so the base only fills the gaps.
 * The inline pass adds a higher tier above both, so priority runs inline, then overlay, then base.
 * Every TypedArray is recycled on each return path, and resolveLineHeight is the shared reader for
 * the two line-height attributes.
 */
package us.zoom.prism.text

import android.content.Context
import android.content.res.TypedArray
import android.text.TextPaint
import android.util.AttributeSet
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import us.zoom.prism.extension.setFontWeight
import us.zoom.prism.extension.setTextSizePx
import us.zoom.videomeetings.R

/**
 * Applies Prism text appearance attributes to [TextView].
 *
 * [applyTextAppearance] is the unified entry: it runs **Level 1** (ZMPrismTextAppearance wins
 * per property when present — explicit XML / programmatic attrs) and then **Level 2** (fill any
 * remaining unset properties from the resource referenced by android:textAppearance), in a
 * single call with the same style resolution.
 *
 * [applyToTextView] and [applyToPaint] apply overlay-then-base style resources only and
 * **do not** re-apply inline XML attrs.
 */
object TextAppearanceApplier {

    /**
     * Acts as the "no resource" sentinel; getResourceId returns it when the attribute is absent,
     * and 0 is never a valid Android resource ID.
     */
    private const val DEFAULT_ZERO = 0

    /**
     * Unified apply: Level 1 (inline ZMPrismTextAppearance) overrides any property it sets;
     * Level 2 fills remaining unset properties from the resolved android:textAppearance style.
     */
    fun applyTextAppearance(
        textView: TextView,
        attrs: AttributeSet?,
        defStyleAttr: Int,
    ) {
        val context = textView.context

        // ---- Level 1: ZMPrismTextAppearance from the same merging as inline styles ----
        val prismTextAppearance = context.obtainStyledAttributes(
            attrs,
            R.styleable.ZMPrismTextAppearance,
            defStyleAttr,
            0,
        )

        // These flags are true when the inline or default-style attrs carry the property. The
        // overlay pass below flips them to true as well, so the base pass only touches properties
        // nobody has set. Level 1 itself applies only font weight and line height; the other three
        // are just noted so the later passes leave them alone.
        var textSizeSetInline =
            prismTextAppearance.hasValue(R.styleable.ZMPrismTextAppearance_android_textSize)
        var letterSpacingSetInline =
            prismTextAppearance.hasValue(R.styleable.ZMPrismTextAppearance_android_letterSpacing)
        var fontWeightSetInline =
            prismTextAppearance.hasValue(R.styleable.ZMPrismTextAppearance_prismFontWeight)
        // Either form of the line height attribute counts as set inline.
        var lineHeightSetInline =
            prismTextAppearance.hasValue(R.styleable.ZMPrismTextAppearance_android_lineHeight) ||
                prismTextAppearance.hasValue(R.styleable.ZMPrismTextAppearance_lineHeight)
        var allCapsSetInline =
            prismTextAppearance.hasValue(R.styleable.ZMPrismTextAppearance_android_textAllCaps)

        if (fontWeightSetInline) {
            val w = prismTextAppearance.getInt(
                R.styleable.ZMPrismTextAppearance_prismFontWeight,
                WEIGHT_REGULAR,
            )
            textView.setFontWeight(w)
        }

        // A line height is applied only when resolveLineHeight returns something other than -1; a
        // resolved 0px is still applied.
        if (lineHeightSetInline) {
            val lh = resolveLineHeight(prismTextAppearance)
            if (lh > -1) {
                TextViewCompat.setLineHeight(textView, lh)
            }
        }

        // Recycled before Level 2 because new arrays are obtained below; reading this array after
        // recycle is not allowed.
        prismTextAppearance.recycle()

        // If all five properties came from inline attrs, the text appearance style is never
        // resolved.
        if (textSizeSetInline && letterSpacingSetInline && fontWeightSetInline &&
            lineHeightSetInline &&
            allCapsSetInline
        ) {
            return
        }

        // ---- Level 2: style referenced by android:textAppearance ----
        val prismTextViewAttrs = context.obtainStyledAttributes(
            attrs,
            R.styleable.ZMPrismTextView,
            defStyleAttr,
            0,
        )
        // Uses the same attrs and defStyleAttr as Level 1, so a textAppearance supplied by the
        // default style is found too.
        val textAppearanceResId = prismTextViewAttrs.getResourceId(
            R.styleable.ZMPrismTextView_android_textAppearance,
            DEFAULT_ZERO,
        )
        prismTextViewAttrs.recycle()

        // With no textAppearance, any property not set inline keeps whatever the TextView already
        // had.
        if (textAppearanceResId == DEFAULT_ZERO) {
            return
        }

        // Reads the style resource directly; the context theme resolves any references inside it.
        val baseTa = context.obtainStyledAttributes(
            textAppearanceResId,
            R.styleable.ZMPrismTextAppearance,
        )
        // The overlay is named inside the base style, and its values beat the base's values for
        // each property not set inline.
        val overlayResId = baseTa.getResourceId(
            R.styleable.ZMPrismTextAppearance_prismTypographyOverlay,
            DEFAULT_ZERO,
        )

        if (overlayResId != DEFAULT_ZERO) {
            val overlayTa = context.obtainStyledAttributes(
                overlayResId,
                R.styleable.ZMPrismTextAppearance,
            )
            if (!textSizeSetInline &&
                overlayTa.hasValue(R.styleable.ZMPrismTextAppearance_android_textSize)
            ) {
                val sizePx = overlayTa.getDimension(
                    R.styleable.ZMPrismTextAppearance_android_textSize,
                    0f,
                )
                // A size that is zero or below is ignored and the flag stays false, so the base
                // can still supply one. For example, an overlay size of 0dp gives 0f and is
                // skipped, and a base size of 14sp is then used.
                if (sizePx > 0f) {
                    textView.setTextSizePx(sizePx)
                    textSizeSetInline = true
                }
            }
            if (!letterSpacingSetInline &&
                overlayTa.hasValue(R.styleable.ZMPrismTextAppearance_android_letterSpacing)
            ) {
                textView.letterSpacing = overlayTa.getFloat(
                    R.styleable.ZMPrismTextAppearance_android_letterSpacing,
                    0f,
                )
                letterSpacingSetInline = true
            }
            if (!fontWeightSetInline &&
                overlayTa.hasValue(R.styleable.ZMPrismTextAppearance_prismFontWeight)
            ) {
                val w = overlayTa.getInt(
                    R.styleable.ZMPrismTextAppearance_prismFontWeight,
                    WEIGHT_REGULAR,
                )
                textView.setFontWeight(w)
                fontWeightSetInline = true
            }
            // No hasValue check is needed here, because resolveLineHeight returns -1 when neither
            // line height attribute exists.
            if (!lineHeightSetInline) {
                val lh = resolveLineHeight(overlayTa)
                if (lh > -1) {
                    TextViewCompat.setLineHeight(textView, lh)
                    lineHeightSetInline = true
                }
            }
            if (!allCapsSetInline &&
                overlayTa.hasValue(R.styleable.ZMPrismTextAppearance_android_textAllCaps)
            ) {
                textView.isAllCaps =
                    overlayTa.getBoolean(R.styleable.ZMPrismTextAppearance_android_textAllCaps, false)
                allCapsSetInline = true
            }
            overlayTa.recycle()
        }

        // If the overlay completed the set, the base is skipped, but baseTa must still be recycled
        // on this path. Example: inline textSize; overlay letterSpacing 0.05; base letterSpacing
        // 0.1 and weight 500. Result: the inline size, 0.05 spacing and weight 500.
        if (textSizeSetInline && letterSpacingSetInline && fontWeightSetInline &&
            lineHeightSetInline && allCapsSetInline
        ) {
            baseTa.recycle()
            return
        }

        // Base pass: the flags are not updated from here on, since nothing reads them afterwards.
        if (!textSizeSetInline &&
            baseTa.hasValue(R.styleable.ZMPrismTextAppearance_android_textSize)
        ) {
            val sizePx = baseTa.getDimension(
                R.styleable.ZMPrismTextAppearance_android_textSize,
                0f,
            )
            if (sizePx > 0f) {
                textView.setTextSizePx(sizePx)
            }
        }
        if (!letterSpacingSetInline &&
            baseTa.hasValue(R.styleable.ZMPrismTextAppearance_android_letterSpacing)
        ) {
            textView.letterSpacing = baseTa.getFloat(
                R.styleable.ZMPrismTextAppearance_android_letterSpacing,
                0f,
            )
        }
        if (!fontWeightSetInline &&
            baseTa.hasValue(R.styleable.ZMPrismTextAppearance_prismFontWeight)
        ) {
            val w = baseTa.getInt(
                R.styleable.ZMPrismTextAppearance_prismFontWeight,
                WEIGHT_REGULAR,
            )
            textView.setFontWeight(w)
        }
        if (!lineHeightSetInline) {
            val lh = resolveLineHeight(baseTa)
            if (lh > -1) {
                TextViewCompat.setLineHeight(textView, lh)
            }
        }
        if (!allCapsSetInline &&
            baseTa.hasValue(R.styleable.ZMPrismTextAppearance_android_textAllCaps)
        ) {
            textView.isAllCaps =
                baseTa.getBoolean(R.styleable.ZMPrismTextAppearance_android_textAllCaps, false)
        }
        baseTa.recycle()
    }

    /** @param textAppearanceResId a [R.style] resource with a ZMPrismTextAppearance declaration */
    fun applyToPaint(context: Context, textPaint: TextPaint, textAppearanceResId: Int) {
        // A TextPaint has no line height or all-caps, so only size, spacing and weight are
        // resolved here.
        val baseTa = context.obtainStyledAttributes(
            textAppearanceResId,
            R.styleable.ZMPrismTextAppearance,
        )

        val overlayResId = baseTa.getResourceId(
            R.styleable.ZMPrismTextAppearance_prismTypographyOverlay,
            DEFAULT_ZERO,
        )

        // There is no inline tier here, so the flags start false and only the overlay can set
        // them.
        var textSizeSet = false
        var letterSpacingSet = false
        var fontWeightSet = false

        if (overlayResId != DEFAULT_ZERO) {
            val overlayTa = context.obtainStyledAttributes(
                overlayResId,
                R.styleable.ZMPrismTextAppearance,
            )

            if (overlayTa.hasValue(R.styleable.ZMPrismTextAppearance_android_textSize)) {
                val sizePx = overlayTa.getDimension(
                    R.styleable.ZMPrismTextAppearance_android_textSize,
                    0f,
                )
                // Same rule as for the TextView: a non-positive overlay size leaves textSize to
                // the base.
                if (sizePx > 0f) {
                    textPaint.textSize = sizePx
                    textSizeSet = true
                }
            }

            if (overlayTa.hasValue(R.styleable.ZMPrismTextAppearance_android_letterSpacing)) {
                textPaint.letterSpacing = overlayTa.getFloat(
                    R.styleable.ZMPrismTextAppearance_android_letterSpacing,
                    0f,
                )
                letterSpacingSet = true
            }

            if (overlayTa.hasValue(R.styleable.ZMPrismTextAppearance_prismFontWeight)) {
                val fontWeight = overlayTa.getInt(
                    R.styleable.ZMPrismTextAppearance_prismFontWeight,
                    WEIGHT_REGULAR,
                )
                textPaint.setFontWeight(fontWeight)
                fontWeightSet = true
            }

            overlayTa.recycle()
        }

        // The base is read only for properties that the overlay left unset.
        if (textSizeSet && letterSpacingSet && fontWeightSet) {
            baseTa.recycle()
            return
        }

        // The base's values are used only where the overlay did not set the property.
        if (!textSizeSet &&
            baseTa.hasValue(R.styleable.ZMPrismTextAppearance_android_textSize)
        ) {
            val sizePx = baseTa.getDimension(
                R.styleable.ZMPrismTextAppearance_android_textSize,
                0f,
            )
            if (sizePx > 0f) {
                textPaint.textSize = sizePx
            }
        }

        if (!letterSpacingSet &&
            baseTa.hasValue(R.styleable.ZMPrismTextAppearance_android_letterSpacing)
        ) {
            textPaint.letterSpacing = baseTa.getFloat(
                R.styleable.ZMPrismTextAppearance_android_letterSpacing,
                0f,
            )
        }

        if (!fontWeightSet &&
            baseTa.hasValue(R.styleable.ZMPrismTextAppearance_prismFontWeight)
        ) {
            val fontWeight = baseTa.getInt(
                R.styleable.ZMPrismTextAppearance_prismFontWeight,
                WEIGHT_REGULAR,
            )
            textPaint.setFontWeight(fontWeight)
        }

        baseTa.recycle()
    }

    /** @param textAppearanceResId a [R.style] resource with a ZMPrismTextAppearance declaration */
    fun applyToTextView(textView: TextView, textAppearanceResId: Int) {
        val context = textView.context
        val baseTa = context.obtainStyledAttributes(
            textAppearanceResId,
            R.styleable.ZMPrismTextAppearance,
        )

        val overlayResId = baseTa.getResourceId(
            R.styleable.ZMPrismTextAppearance_prismTypographyOverlay,
            DEFAULT_ZERO,
        )

        // Only weight and line height are tracked. The overlay's size and spacing are applied,
        // while the base's size and spacing and either style's all-caps are never read in this
        // method.
        var fontWeightSet = false
        var lineHeightSet = false

        if (overlayResId != DEFAULT_ZERO) {
            val overlayTa = context.obtainStyledAttributes(
                overlayResId,
                R.styleable.ZMPrismTextAppearance,
            )

            if (overlayTa.hasValue(R.styleable.ZMPrismTextAppearance_android_textSize)) {
                val sizePx = overlayTa.getDimension(
                    R.styleable.ZMPrismTextAppearance_android_textSize,
                    0f,
                )
                // A size of zero or below is skipped and is not tracked, so nothing later replaces
                // it.
                if (sizePx > 0f) {
                    textView.setTextSizePx(sizePx)
                }
            }

            if (overlayTa.hasValue(R.styleable.ZMPrismTextAppearance_android_letterSpacing)) {
                textView.letterSpacing = overlayTa.getFloat(
                    R.styleable.ZMPrismTextAppearance_android_letterSpacing,
                    0f,
                )
            }

            if (overlayTa.hasValue(R.styleable.ZMPrismTextAppearance_prismFontWeight)) {
                val fontWeight = overlayTa.getInt(
                    R.styleable.ZMPrismTextAppearance_prismFontWeight,
                    WEIGHT_REGULAR,
                )
                textView.setFontWeight(fontWeight)
                fontWeightSet = true
            }

            // The overlay's line height wins; -1 means the overlay has neither attribute.
            val lineHeight = resolveLineHeight(overlayTa)
            if (lineHeight > -1) {
                TextViewCompat.setLineHeight(textView, lineHeight)
                lineHeightSet = true
            }

            overlayTa.recycle()
        }

        // When the overlay gave both weight and line height, nothing further is needed from the
        // base.
        if (fontWeightSet && lineHeightSet) {
            baseTa.recycle()
            return
        }

        if (!fontWeightSet &&
            baseTa.hasValue(R.styleable.ZMPrismTextAppearance_prismFontWeight)
        ) {
            val fontWeight = baseTa.getInt(
                R.styleable.ZMPrismTextAppearance_prismFontWeight,
                WEIGHT_REGULAR,
            )
            textView.setFontWeight(fontWeight)
        }

        // The base line height is applied only when the overlay supplied none.
        val lineHeight = resolveLineHeight(baseTa)
        if (!lineHeightSet && lineHeight > -1) {
            TextViewCompat.setLineHeight(textView, lineHeight)
        }

        baseTa.recycle()
    }

    /** Line height override; `android:lineHeight` first, then `app:lineHeight`. */
    private fun resolveLineHeight(a: TypedArray): Int {
        // -1 means "no line height". The android attribute wins, and the app attribute is
        // consulted only while the result is still -1. Example: the android attribute is absent
        // and the app attribute is 20dp at density 2.0, giving 40px.
        var lh = -1
        if (a.hasValue(R.styleable.ZMPrismTextAppearance_android_lineHeight)) {
            lh = a.getDimensionPixelSize(R.styleable.ZMPrismTextAppearance_android_lineHeight, -1)
        }
        if (lh == -1 && a.hasValue(R.styleable.ZMPrismTextAppearance_lineHeight)) {
            lh = a.getDimensionPixelSize(R.styleable.ZMPrismTextAppearance_lineHeight, -1)
        }
        return lh
    }
}
