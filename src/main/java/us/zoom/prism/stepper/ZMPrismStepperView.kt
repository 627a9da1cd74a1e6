/*
 * Keeps an integer step that two inflated buttons move down or up by one, calling an optional
 * listener after each change. Bounds are opt-in: setMaxValue and setMinValue store a limit and
 * switch on its check, and each click then re-evaluates which buttons stay enabled. setInitialStep
 * does not touch the buttons, so set the step before the bounds if the enabled states should match
 * it. reset clears the step and turns both bound checks off.
 */
package us.zoom.prism.stepper

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import us.zoom.prism.button.ZMPrismButton
import us.zoom.prism.layout.ZMPrismFrameLayout
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmPrismStepprtLayoutBinding

/**
 * A [ZMPrismStepperView] is a layout view that shows the increment and decrement button for
 * the stepper.
 */
class ZMPrismStepperView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyleAttr: Int = R.attr.ZMPrismStepperViewStyle
) : ZMPrismFrameLayout(context, attr, defStyleAttr) {

    private val decrementButton: ZMPrismButton
    private val incrementButton: ZMPrismButton

    private var currentStep = 0
    private var maxValue = 0
    private var minValue = 0

    /**
     * Flags that make updateButtons enforce a bound; without them a stored 0 would act as a real
     * limit.
     */
    private var minEnabled = false
    private var maxEnabled = false

    private var incrementListener: (() -> Unit)? = null
    private var decrementListener: (() -> Unit)? = null

    init {
        val binding = ZmPrismStepprtLayoutBinding.inflate(LayoutInflater.from(context), this, true)
        decrementButton = binding.btnDecrement
        incrementButton = binding.btnIncrement
        decrementButton.setOnClickListener { onDecrementClick(it) }
        incrementButton.setOnClickListener { onIncrementClick(it) }
    }

    private fun onDecrementClick(view: View) {
        // Moves the step only while the button is enabled, but refreshes the button states either
        // way. The listener runs after the change, so getCurrentStep inside it returns the new
        // value.
        if (decrementButton.isEnabled) {
            currentStep--
            decrementListener?.invoke()
        }
        updateButtons()
    }

    private fun onIncrementClick(view: View) {
        if (incrementButton.isEnabled) {
            currentStep++
            incrementListener?.invoke()
        }
        updateButtons()
    }

    /**
     * @return The current step.
     */
    fun getCurrentStep(): Int = currentStep

    /**
     * Sets the initial [currentStep].
     *
     * @param initialStep The initial step to set
     */
    fun setInitialStep(initialStep: Int) {
        this.currentStep = initialStep
    }

    /**
     * Sets the [maxValue] for the [currentStep].
     *
     * @param maxVal    The max value to set
     *
     */
    fun setMaxValue(maxVal: Int) {
        this.maxValue = maxVal
        maxEnabled = true

        // Only this button is updated here: with step 3, setMaxValue(3) disables increment because
        // 3 < 3 is false.
        incrementButton.isEnabled = currentStep < maxValue
    }

    /**
     * Sets the [minValue] for the [currentStep].
     *
     * @param minVal    The min value to set
     *
     */
    fun setMinValue(minVal: Int) {
        this.minValue = minVal
        minEnabled = true

        decrementButton.isEnabled = currentStep > minValue
    }

    fun setOnDecrementBtnClickedListener(listener: () -> Unit) {
        this.decrementListener = listener
    }

    fun setOnIncrementBtnClickedListener(listener: () -> Unit) {
        this.incrementListener = listener
    }

    private fun updateButtons() {
        if (maxEnabled) {
            // With max 5, a click from 4 to 5 disables increment. Decrement changes here only if a
            // min was set, so without one it keeps whatever state it had.
            incrementButton.isEnabled = currentStep < maxValue
        }

        if (minEnabled) {
            decrementButton.isEnabled = currentStep > minValue
        }
    }

    fun reset() {
        // The old bound values stay stored but are ignored until a bound setter is called again.
        currentStep = 0

        decrementButton.isEnabled = true
        incrementButton.isEnabled = true

        maxEnabled = false
        minEnabled = false
    }

    /**
     * A manual override that the next click replaces for any bound that is enabled.
     */
    fun setDecrementEnabled(enable: Boolean) {
        decrementButton.isEnabled = enable
    }

    fun setIncrementEnabled(enable: Boolean) {
        incrementButton.isEnabled = enable
    }
}
