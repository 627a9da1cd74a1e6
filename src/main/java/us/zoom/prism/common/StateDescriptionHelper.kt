/*
 * Turns a boolean state into accessibility text for one view by delegating to a replaceable
 * StateDescriptionProvider. The four-argument constructor reads a styled attribute to choose
 * checked or selected wording, and setStrategy can override that choice later.
 */
package us.zoom.prism.common

import android.util.AttributeSet
import android.view.View
import us.zoom.videomeetings.R

/**
 * Если state-description НЕ задан в макете, компонент будет использовать CheckedStateStrings
 */
class StateDescriptionHelper(private val view: View) {

    /**
     * Default for the one-argument constructor and when the attribute is absent.
     */
    private var strategy: StateDescriptionProvider = CheckedStateStrings

    companion object {
        private const val TYPE_CHECKED = 0
        private const val TYPE_SELECTED = 1
    }

    constructor(
        view: View,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : this(view) {
        val a = view.context.obtainStyledAttributes(
            attrs,
            R.styleable.ZMPrismStateDescriptionHelper,
            defStyleAttr,
            defStyleRes
        )
        // Any value other than 0 or 1 matches no branch, so CheckedStateStrings stays in effect.
        when (a.getInt(R.styleable.ZMPrismStateDescriptionHelper_prismStateDescriptionType, TYPE_CHECKED)) {
            TYPE_CHECKED -> strategy = CheckedStateStrings
            TYPE_SELECTED -> strategy = SelectedStateStrings
        }

        // Releases the TypedArray once the type value has been read.
        a.recycle()
    }

    fun setStrategy(strategy: StateDescriptionProvider) {
        this.strategy = strategy
    }

    fun getStateDescription(checked: Boolean): CharSequence {
        return if (checked) {
            strategy.getCheckedDescription(view)
        } else {
            strategy.getUncheckedDescription(view)
        }
    }
}
