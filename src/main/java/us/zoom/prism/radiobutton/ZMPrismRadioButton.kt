/*
 * A MaterialRadioButton whose construction hands its XML attributes and default style attribute to
 * a background helper, a text helper and TextAppearanceApplier, in that order. Later
 * background-resource and text-appearance changes are routed through the same helpers.
 */
package us.zoom.prism.radiobutton

import android.content.Context
import android.util.AttributeSet
import androidx.core.widget.TextViewCompat
import com.google.android.material.radiobutton.MaterialRadioButton
import us.zoom.prism.dynamictheme.BackgroundHelper
import us.zoom.prism.dynamictheme.TextViewHelper
import us.zoom.prism.text.TextAppearanceApplier
import us.zoom.videomeetings.R

class ZMPrismRadioButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.ZMPrismRadioButtonStyle
) : MaterialRadioButton(context, attrs, defStyleAttr) {
    private val backgroundHelper = BackgroundHelper(this)
    private val textHelper = TextViewHelper(this)

    init {
        backgroundHelper.applyAttributes(
            attrs,
            defStyleAttr
        )
        textHelper.applyAttributes(
            attrs,
            defStyleAttr
        )
        TextAppearanceApplier.applyTextAppearance(this, attrs, defStyleAttr)
    }

    /**
     * super is skipped, so only the background helper handles the resource.
     */
    override fun setBackgroundResource(resId: Int) {
        backgroundHelper.applyBackgroundResource(resId)
    }

    override fun setLineHeight(lineHeight: Int) {
        TextViewCompat.setLineHeight(this, lineHeight)
    }

    /**
     * The platform applies the appearance before the text helper sees the same resource.
     */
    override fun setTextAppearance(resId: Int) {
        super.setTextAppearance(resId)
        textHelper.applyTextAppearance(resId)
    }
}
