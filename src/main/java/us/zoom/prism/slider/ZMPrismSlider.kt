/*
 * A Material Slider that reads Prism attributes, formats its labels as whole or decimal numbers,
 * and, when a dynamic theme is set, recolors its halo, thumb, track and ticks through the theme
 * resolver. The label bubble's fill and text color are then set by reflection into BaseSlider's
 * private labels list and TooltipDrawable's text appearance. Reflection failures are logged and
 * leave the Material defaults in place. setValueRange changes the bounds and clamps the current
 * value into them.
 */
package us.zoom.prism.slider

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import androidx.core.content.res.use
import com.google.android.material.resources.TextAppearance
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.slider.LabelFormatter
import com.google.android.material.slider.Slider
import com.google.android.material.tooltip.TooltipDrawable
import kotlin.math.roundToInt
import us.zoom.prism.dynamictheme.ThemeResolverProvider
import us.zoom.prism.log.PrismLog
import us.zoom.prism.manager.PrismManager
import us.zoom.videomeetings.R

/**
 * A Slider View that supports Prism.
 */
class ZMPrismSlider @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.ZMPrismSliderStyle
) : Slider(context, attrs, defStyleAttr) {
    /**
     *
     * If to show the decimal place in the labels.
     *
     * */
    var showDecimals: Boolean = false
        set(value) {
            // Redraws only on a real change, so labels pick up the new format.
            if (field != value) {
                field = value
                invalidate()
            }
        }

    init {

        val styledAttributes = context.obtainStyledAttributes(
            attrs, R.styleable.ZMPrismSlider, defStyleAttr, 0
        )

        // Goes through the setter, so the initial value also triggers an invalidate when true.
        showDecimals = styledAttributes.getBoolean(R.styleable.ZMPrismSlider_prismShowDecimals, false)
        styledAttributes.recycle()

        // The inner formatter reads showDecimals on every call, so later changes need no new
        // formatter.
        setLabelFormatter(DecimalLabelFormatter())

        applyThemeColors(attrs, defStyleAttr);
    }

    /**
     * Set up range (support floating numbers).
     */
    fun setValueRange(from: Float, to: Float) {
        // Equal or reversed bounds are rejected with a log and leave the slider unchanged.
        if (from >= to) {
            PrismLog.e(TAG, "to value must bigger than from value")
            return
        }

        // The current value is clamped into the new range. With a range of 0 to 10 and a value of
        // 15, the value becomes 10.
        valueFrom = from
        valueTo = to
        value = value.coerceIn(from, to)

    }

    /**
     * Apply the theme colors to the slider.
     */
    private fun applyThemeColors(attrs: AttributeSet?, defStyleAttr: Int) {

        // Without a dynamic theme the slider keeps the colors from its style.
        if (PrismManager.getDynamicTheme().isThemeUnset()) {
            return
        }

        val a = context.obtainStyledAttributes(attrs, R.styleable.ZMPrismSlider, defStyleAttr, 0);

        // Each color is applied only if the resolver returns one. A null result leaves that part's
        // current tint.
        ThemeResolverProvider.getResolver().resolveColorStateList(context, a, R.styleable.ZMPrismSlider_haloColor)?.let { resolved ->
            setHaloTintList(resolved)
        }

        ThemeResolverProvider.getResolver().resolveColorStateList(context, a, R.styleable.ZMPrismSlider_thumbColor)?.let { resolved ->
            setThumbTintList(resolved)
        }

        ThemeResolverProvider.getResolver().resolveColorStateList(context, a, R.styleable.ZMPrismSlider_thumbStrokeColor)?.let { resolved ->
            setThumbStrokeColor(resolved)
        }

        ThemeResolverProvider.getResolver().resolveColorStateList(context, a, R.styleable.ZMPrismSlider_trackColorActive)?.let { resolved ->
            setTrackActiveTintList(resolved)
        }

        ThemeResolverProvider.getResolver().resolveColorStateList(context, a, R.styleable.ZMPrismSlider_trackColorInactive)?.let { resolved ->
            setTrackInactiveTintList(resolved)
        }

        ThemeResolverProvider.getResolver().resolveColorStateList(context, a, R.styleable.ZMPrismSlider_tickColorActive)?.let { resolved ->
            setTickActiveTintList(resolved)
        }

        ThemeResolverProvider.getResolver().resolveColorStateList(context, a, R.styleable.ZMPrismSlider_tickColorInactive)?.let { resolved ->
            setTickInactiveTintList(resolved)
        }

        // The label style is read before recycle(), because the typed array cannot be used
        // afterwards.
        var labelStyle = a.getResourceId(R.styleable.ZMPrismSlider_labelStyle, 0)
        a.recycle();

        if (labelStyle != 0) {
            applyLabelStyle(labelStyle);
        }

    }

    /**
     * Apply the theme colors to the slider's labels.
     */
    private fun applyLabelStyle(labelStyle: Int) {

        // The text color comes from the label style's text appearance unless the style sets
        // textColor itself.
        var textAppearanceId = context.obtainStyledAttributes(labelStyle, intArrayOf(android.R.attr.textAppearance)).use { ta ->
            ta.getResourceId(0, 0)
        }

        var textColorId = context.obtainStyledAttributes(textAppearanceId, intArrayOf(android.R.attr.textColor)).use { ta ->
            ta.getResourceId(0, 0)
        }

        // Index 1 (backgroundTint) replaces textAppearanceId, and that id is later resolved as the
        // label bubble's fill color.
        context.obtainStyledAttributes(labelStyle, intArrayOf(android.R.attr.textColor, com.google.android.material.R.attr.backgroundTint)).use { ta ->
            if (ta.hasValue(0)) {
                textColorId = ta.getResourceId(0, 0)
            }
            textAppearanceId = ta.getResourceId(1, 0)
        }

        // With neither id set there is nothing to apply, so reflection is skipped.
        if (textColorId == 0 && textAppearanceId == 0) return

        try {
            // The label drawables are only reachable through the private field of BaseSlider.
            val field = Class.forName("com.google.android.material.slider.BaseSlider").getDeclaredField("labels")
            field.isAccessible = true
            val labels = field.get(this) as List<*>

            // Only the first label drawable is styled, and nothing happens if no labels exist yet.
            if (labels.isEmpty()) return

            labels[0].run {
                if (textAppearanceId != 0) {
                    val resolved = ThemeResolverProvider.getResolver().getColorStateList(context, textAppearanceId)
                    if (resolved != null) {
                        (this as MaterialShapeDrawable).fillColor = resolved
                    }
                }

                if (textColorId != 0) {
                    // Reaches the drawable's TextAppearance through getTextAppearance, then calls
                    // setTextColor on it by reflection.
                    val textAppearance = TooltipDrawable::class.java.getMethod("getTextAppearance").invoke(this)
                    val setTextColorMethod = TextAppearance::class.java.getMethod("setTextColor", ColorStateList::class.java)

                    val resolved = ThemeResolverProvider.getResolver().getColorStateList(context, textColorId)
                    if (resolved != null) {
                        setTextColorMethod(textAppearance, resolved)
                    }
                }
            }

        } catch (x: Exception) {
            // Any reflection or cast failure is logged with its stack trace, and the label keeps
            // its existing style.
            PrismLog.e(TAG, "apply theme failed, exception: ${x.stackTraceToString()}")
            return
        }
    }

    /**
     * With showDecimals, 3.0 shows "3" and 2.456 shows "2.46". Without it, 2.6 is rounded to "3".
     */
    inner class DecimalLabelFormatter : LabelFormatter {
        override fun getFormattedValue(value: Float): String {
            return if (showDecimals) {
                if (value.toInt().toFloat() == value) {
                    String.format("%.0f", value)
                } else {
                    String.format("%.2f", value)
                }
            } else {
                value.roundToInt().toString()
            }
        }
    }

    companion object {
        private const val TAG = "ZMPrismSlider"

        // define options
        const val OPTION_0 = 0

        const val OPTION_1 = 1

        const val OPTION_2 = 2

        const val OPTION_3 = 3
    }

}
