/*
 * An editable text field themed the same way as the other prism text views. The context is wrapped
 * with a theme overlay before the superclass receives it. Background, compound drawables and text
 * appearance are then read from attributes, and later calls to the matching setters are redirected
 * to the same helpers.
 */
package us.zoom.prism.text

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.widget.TextViewCompat
import us.zoom.prism.dynamictheme.BackgroundHelper
import us.zoom.prism.dynamictheme.TextDrawableHelper
import us.zoom.prism.extension.wrapWithThemeOverlay
import us.zoom.videomeetings.R

/**
 * The superclass receives the wrapped context, not the one passed to this constructor.
 */
open class ZMPrismEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.ZMPrismEditTextStyle
) : AppCompatEditText(
    context.wrapWithThemeOverlay(
        attrs = attrs,
        defStyleAttr = defStyleAttr,
        defStyleRes = R.style.ZMPrismEditText
    ),
    attrs,
    defStyleAttr
) {
    private val backgroundDelegate: BackgroundHelper = BackgroundHelper(this)
    private val drawableDelegate = TextDrawableHelper(this)

    init {
        backgroundDelegate.applyAttributes(attrs = attrs, defStyleAttr = defStyleAttr)
        drawableDelegate.applyAttributes(attrs = attrs, defStyleAttr = defStyleAttr)
        TextAppearanceApplier.applyTextAppearance(textView = this, attrs = attrs, defStyleAttr = defStyleAttr)
    }

    /**
     * The standard appearance is applied first; the helpers then add their own attributes on top
     * of it.
     */
    override fun setTextAppearance(resId: Int) {
        super.setTextAppearance(resId)
        TextAppearanceApplier.applyToTextView(textView = this, textAppearanceResId = resId)
        drawableDelegate.applyTextAppearance(resId = resId)
    }

    override fun setBackgroundResource(resId: Int) {
        backgroundDelegate.applyBackgroundResource(resId = resId)
    }

    /**
     * Both resource-id drawable setters skip super and let TextDrawableHelper set the drawables.
     */
    override fun setCompoundDrawablesWithIntrinsicBounds(left: Int, top: Int, right: Int, bottom: Int) {
        drawableDelegate.setDrawables(left = left, top = top, right = right, bottom = bottom)
    }

    override fun setCompoundDrawablesRelativeWithIntrinsicBounds(start: Int, top: Int, end: Int, bottom: Int) {
        drawableDelegate.setRelativeDrawables(start = start, top = top, end = end, bottom = bottom)
    }

    override fun setLineHeight(lineHeight: Int) {
        TextViewCompat.setLineHeight(this, lineHeight)
    }
}
