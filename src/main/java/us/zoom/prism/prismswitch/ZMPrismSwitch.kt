/*
 * A MaterialSwitch whose construction passes its XML attributes and default style attribute to a
 * background helper, a text helper and TextAppearanceApplier, in that order, and then fills in
 * missing on/off texts. Later background-resource and text-appearance changes go through the same
 * helpers.
 */
package us.zoom.prism.prismswitch

import android.content.Context
import android.util.AttributeSet
import androidx.core.widget.TextViewCompat
import com.google.android.material.materialswitch.MaterialSwitch
import us.zoom.prism.dynamictheme.BackgroundHelper
import us.zoom.prism.dynamictheme.TextViewHelper
import us.zoom.prism.text.TextAppearanceApplier
import us.zoom.videomeetings.R

open class ZMPrismSwitch @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.ZMPrismSwitchStyle
) : MaterialSwitch(context, attrs, defStyleAttr) {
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

        // If textOn or textOff is not set, set them to an empty string
        if (textOn == null) textOn = ""
        if (textOff == null) textOff = ""
    }

    /**
     * super is not called, so only the background helper handles the resource.
     */
    override fun setBackgroundResource(resId: Int) {
        backgroundHelper.applyBackgroundResource(resId)
    }

    override fun setLineHeight(lineHeight: Int) {
        TextViewCompat.setLineHeight(this, lineHeight)
    }

    /**
     * super applies the appearance first, and then the text helper handles the same resource.
     */
    override fun setTextAppearance(resId: Int) {
        super.setTextAppearance(resId)
        textHelper.applyTextAppearance(resId)
    }

}
