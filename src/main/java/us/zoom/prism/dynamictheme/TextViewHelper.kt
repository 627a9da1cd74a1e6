/*
 * Re-applies a TextView's text color and hint color through ThemeResolver once a dynamic theme is
 * loaded. applyAttributes gathers color resource ids first from the textAppearance style and then
 * from the widget's own attributes, letting the widget's values override. applyTextAppearance does
 * the same from a single style id set in code. getTextView exposes the view to subclasses such as
 * TextDrawableHelper.
 */
package us.zoom.prism.dynamictheme

import android.util.AttributeSet
import android.widget.TextView

import androidx.annotation.StyleRes

import us.zoom.prism.manager.PrismManager
import us.zoom.videomeetings.R

/**
 * The delegate abstractions for view to customize text specific attributes.
 */
internal open class TextViewHelper(private val textView: TextView) : ThemeHelperBase() {

    protected fun getTextView(): TextView {
        return textView
    }

    open fun applyAttributes(attrs: AttributeSet?, defStyleAttr: Int) {
        // With no theme loaded, the colors set during inflation stay as they are.
        if (PrismManager.getDynamicTheme().isThemeUnset()) return

        val context = textView.context

        val styledAttributes = context.obtainStyledAttributes(
            attrs,
            R.styleable.ZMPrismDynamicThemeTextHelper,
            defStyleAttr,
            0
        )

        // A value of 0 means no textAppearance is set, and the appearance step is skipped.
        var textAppearanceId =
            styledAttributes.getResourceId(R.styleable.ZMPrismDynamicThemeTextHelper_android_textAppearance, 0)
        styledAttributes.recycle()

        // Both ids start at 0, which the checks at the end treat as nothing to apply.
        var textColorId = 0
        var textColorHintId = 0
        if (textAppearanceId != 0) {
            val textAppearanceAttributes = context.obtainStyledAttributes(
                textAppearanceId,
                R.styleable.ZMPrismDynamicThemeTextAppearance
            )

            // hasValue guards the read. A literal color value has no resource id, so getResourceId
            // returns the default 0 and that color is skipped.
            if (textAppearanceAttributes.hasValue(R.styleable.ZMPrismDynamicThemeTextAppearance_android_textColor)) {
                textColorId = textAppearanceAttributes.getResourceId(
                    R.styleable.ZMPrismDynamicThemeTextAppearance_android_textColor,
                    0
                )
            }

            if (textAppearanceAttributes.hasValue(R.styleable.ZMPrismDynamicThemeTextAppearance_android_textColorHint)) {
                textColorHintId = textAppearanceAttributes.getResourceId(
                    R.styleable.ZMPrismDynamicThemeTextAppearance_android_textColorHint,
                    0
                )
            }
            textAppearanceAttributes.recycle()
        }

        // Read after the appearance, so that colors set directly on the widget or in its default
        // style overwrite the appearance's. Example: appearance textColor=@color/a with
        // android:textColor=@color/b leaves textColorId as b.
        val widgetTextApperanceAttributes =
            context.obtainStyledAttributes(attrs, R.styleable.ZMPrismDynamicThemeTextAppearance, defStyleAttr, 0)

        if (widgetTextApperanceAttributes.hasValue(R.styleable.ZMPrismDynamicThemeTextAppearance_android_textColor)) {
            textColorId = widgetTextApperanceAttributes.getResourceId(
                R.styleable.ZMPrismDynamicThemeTextAppearance_android_textColor,
                0
            )
        }

        if (widgetTextApperanceAttributes.hasValue(R.styleable.ZMPrismDynamicThemeTextAppearance_android_textColorHint)) {
            textColorHintId = widgetTextApperanceAttributes.getResourceId(
                R.styleable.ZMPrismDynamicThemeTextAppearance_android_textColorHint,
                0
            )
        }

        widgetTextApperanceAttributes.recycle()

        val resolver = ThemeResolverProvider.getResolver()
        // Each id is remapped to the theme package's same-named color when one exists, otherwise
        // the original id is used. A null list leaves the current color.
        if (textColorId != ThemeResolver.NONE) {
            resolver.getColorStateList(context, textColorId)?.also { stateList ->
                textView.setTextColor(stateList)
            }
        }
        if (textColorHintId != ThemeResolver.NONE) {
            resolver.getColorStateList(context, textColorHintId)?.also { stateList ->
                textView.setHintTextColor(stateList)
            }
        }
    }

    /**
     * Helper method to retrieve the appropriate ColorStateList for text color and text hint color
     * based on source and the applied theme, this should be used if one wants to manually apply
     * the theme resolved style for widget.
     * This method will follow the following steps:
     *
     * 1. Check if we have a non unset theme, if we do, we will try to retrieve
     *    text and hint color state list resource in the theme
     * 2. Otherwise, we will do nothing.
     */
    fun applyTextAppearance(@StyleRes resId: Int) {
        // Unlike applyAttributes, only the given style is read here, with no widget-level
        // attributes on top.
        if (PrismManager.getDynamicTheme().isThemeUnset()) return

        val styledAttributes = textView.context.obtainStyledAttributes(
            resId,
            R.styleable.ZMPrismDynamicThemeTextAppearance
        )

        // These stay 0 when the style lacks the attribute, and 0 is then skipped below.
        var textColor = 0
        var hintColor = 0

        if (styledAttributes.hasValue(R.styleable.ZMPrismDynamicThemeTextAppearance_android_textColor)) {
            textColor = styledAttributes.getResourceId(
                R.styleable.ZMPrismDynamicThemeTextAppearance_android_textColor,
                0
            )
        }

        if (styledAttributes.hasValue(R.styleable.ZMPrismDynamicThemeTextAppearance_android_textColorHint)) {
            hintColor = styledAttributes.getResourceId(
                R.styleable.ZMPrismDynamicThemeTextAppearance_android_textColorHint,
                0
            )
        }

        styledAttributes.recycle()

        val resolver = ThemeResolverProvider.getResolver()
        if (textColor != ThemeResolver.NONE) {
            resolver.getColorStateList(
                textView.context, textColor
            )?.also {
                textView.setTextColor(it)
            }
        }

        if (hintColor != ThemeResolver.NONE) {
            resolver.getColorStateList(
                textView.context, hintColor
            )?.also {
                textView.setHintTextColor(it)
            }
        }
    }
}
