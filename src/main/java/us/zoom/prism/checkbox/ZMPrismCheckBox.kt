/*
 * A Material checkbox that, during construction, passes its attributes and default style attribute
 * to a background helper, a text-style helper and a text appearance applier. Later
 * background-resource and text-appearance changes go through the same helpers. Below API 30 it
 * folds the checked state into the accessibility text.
 */
package us.zoom.prism.checkbox

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.accessibility.AccessibilityNodeInfo
import androidx.core.widget.TextViewCompat
import com.google.android.material.checkbox.MaterialCheckBox
import us.zoom.prism.dynamictheme.BackgroundHelper
import us.zoom.prism.dynamictheme.TextViewHelper
import us.zoom.prism.text.TextAppearanceApplier

open class ZMPrismCheckBox @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = us.zoom.videomeetings.R.attr.ZMPrismCheckBoxStyle
) : MaterialCheckBox(context, attrs, defStyleAttr) {

    companion object {
        const val STATE_UNCHECKED = 0
        const val STATE_CHECKED = 1
        const val STATE_INDETERMINATE = 2
    }

    private val backgroundHelper = BackgroundHelper(this)
    private val textStyleHelper = TextViewHelper(this)

    init {

        backgroundHelper.applyAttributes(
            attrs,
            defStyleAttr
        )
        textStyleHelper.applyAttributes(
            attrs,
            defStyleAttr
        )
        TextAppearanceApplier.applyTextAppearance(
            this, attrs, defStyleAttr
        )

    }

    /**
     * Maps checkedState to Material's localized state strings. Any value outside 0 to 2 falls back
     * to the indeterminate string.
     */
    private fun getButtonStateDescription(): String {
        return when (checkedState) {
            STATE_UNCHECKED -> resources.getString(com.google.android.material.R.string.mtrl_checkbox_state_description_unchecked)
            STATE_CHECKED -> resources.getString(com.google.android.material.R.string.mtrl_checkbox_state_description_checked)
            STATE_INDETERMINATE -> resources.getString(com.google.android.material.R.string.mtrl_checkbox_state_description_indeterminate)
            else -> resources.getString(com.google.android.material.R.string.mtrl_checkbox_state_description_indeterminate)
        }
    }

    override fun onInitializeAccessibilityNodeInfo(info: AccessibilityNodeInfo?) {
        super.onInitializeAccessibilityNodeInfo(info)
        // AccessibilityNodeInfo has no state-description field before API 30, so the state is
        // appended to the node text. For example, text "Mute" while checked becomes "Mute, "
        // followed by the checked string.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R && info != null) {
            // The node is reported as not checkable, so the state reaches services only through
            // the text set below.
            info.isCheckable = false
            val stateDescription = getButtonStateDescription()
            val currentText = text
            // With empty or null text, the state string alone is used and no leading comma
            // appears.
            info.text = if (currentText.isNullOrEmpty()) stateDescription else "$currentText, $stateDescription"
        }
    }

    /**
     * super is not called, so the helper alone decides how the resource is applied.
     */
    override fun setBackgroundResource(resid: Int) {
        backgroundHelper.applyBackgroundResource(resid)
    }

    /**
     * TextViewCompat is used because it sets line height on API levels that lack
     * TextView.setLineHeight.
     */
    override fun setLineHeight(lineHeight: Int) {
        TextViewCompat.setLineHeight(this, lineHeight)
    }

    override fun setTextAppearance(resId: Int) {
        // The platform style is applied first, and then the helper receives the same resource id.
        super.setTextAppearance(resId)
        textStyleHelper.applyTextAppearance(resId)
    }


}
