/*
 * A checked text view that keeps its accessibility state description in step with the checked
 * state, unless a caller has set one explicitly. Background, compound drawables and text
 * appearance go through shared theming helpers that read the same attributes. setStateDescription
 * records a custom value; passing null hands control back to StateDescriptionHelper, which builds
 * the text from isChecked using a replaceable strategy.
 */
package us.zoom.prism.text

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatCheckedTextView
import androidx.core.widget.TextViewCompat
import us.zoom.prism.common.StateDescriptionHelper
import us.zoom.prism.common.StateDescriptionProvider
import us.zoom.prism.dynamictheme.BackgroundHelper
import us.zoom.prism.dynamictheme.TextViewHelper
import us.zoom.videomeetings.R

class ZMPrismCheckedTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.ZMPrismCheckedTextStyle,
) : AppCompatCheckedTextView(
    context,
    attrs,
    defStyleAttr
) {
    private val backgroundDelegate: BackgroundHelper = BackgroundHelper(this)
    private val drawableDelegate: TextViewHelper = TextViewHelper(this)

    // Nullable: the super constructor may call setChecked before this is assigned
    private val stateDescriber: StateDescriptionHelper?

    private var customStateDescription: CharSequence? = null

    /**
     * The helper is created before updateStateDescription runs, so the initial checked state
     * already gets a description.
     */
    init {
        backgroundDelegate.applyAttributes(attrs = attrs, defStyleAttr = defStyleAttr)
        drawableDelegate.applyAttributes(attrs = attrs, defStyleAttr = defStyleAttr)
        stateDescriber = StateDescriptionHelper(this, attrs, defStyleAttr, 0)
        TextAppearanceApplier.applyTextAppearance(textView = this, attrs = attrs, defStyleAttr = defStyleAttr)
        updateStateDescription()
    }

    /**
     * State descriptions exist only from API 30. Below that, or while a custom description is set,
     * nothing changes.
     */
    private fun updateStateDescription() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && customStateDescription == null) {
            super.setStateDescription(stateDescriber?.getStateDescription(isChecked))
        }
    }

    /**
     * Clears the state description by calling `setStateDescription(null)`
     * only when the Android version is `R (API level 30)` or higher.
     */
    private fun clearStateDescription() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // This assignment goes through the overridden setStateDescription, which clears the
            // custom value and recomputes the description, so a new strategy takes effect at once.
            stateDescription = null
        }
    }

    /**
     * Non-null values go straight to super, so the stored custom text wins over the computed one
     * until null is passed.
     */
    override fun setStateDescription(stateDescription: CharSequence?) {
        customStateDescription = stateDescription
        if (stateDescription == null) {
            updateStateDescription()
        } else {
            super.setStateDescription(stateDescription)
        }
    }

    fun setStateDescriptionStrategy(strategy: StateDescriptionProvider) {
        stateDescriber?.setStrategy(strategy)
        clearStateDescription()
    }

    /**
     * Every change of checked state refreshes the computed description; a custom description set
     * earlier is kept.
     */
    override fun setChecked(checked: Boolean) {
        super.setChecked(checked)
        updateStateDescription()
    }

    override fun setTextAppearance(resId: Int) {
        super.setTextAppearance(resId)
        TextAppearanceApplier.applyToTextView(textView = this, textAppearanceResId = resId)
        drawableDelegate.applyTextAppearance(resId = resId)
    }

    /**
     * Does not call super; BackgroundHelper alone applies the resource.
     */
    override fun setBackgroundResource(resId: Int) {
        backgroundDelegate.applyBackgroundResource(resId = resId)
    }

    /**
     * TextViewCompat also covers API levels where TextView has no setLineHeight.
     */
    override fun setLineHeight(lineHeight: Int) {
        TextViewCompat.setLineHeight(this, lineHeight)
    }
}
