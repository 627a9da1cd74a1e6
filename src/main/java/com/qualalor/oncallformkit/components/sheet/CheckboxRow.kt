/*
 * A row holding a single checkbox whose title, checked state and id come from a
 * CheckboxConfiguration. configure applies the configuration once the binding exists, or stores it
 * until onFinishInflate replays it. Each toggle reports the new state and the configuration's id
 * to delegate, and bolds the label when checked.
 */
package com.qualalor.oncallformkit.components.sheet

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.widget.LinearLayout
import com.qualalor.oncallformkit.databinding.CheckboxRowBinding

class CheckboxRow(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private lateinit var binding: CheckboxRowBinding
    var delegate: CheckboxRowDelegate? = null
    private var finishedInflating = false
    private var checkboxConfiguration: CheckboxConfiguration? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = CheckboxRowBinding.bind(this)
        finishedInflating = true

        checkboxConfiguration?.let { configure(it) }
    }

    fun configure(checkboxConfiguration: CheckboxConfiguration) {
        if (finishedInflating) {
            binding.checkbox.text = checkboxConfiguration.title
            // The old listener is removed before isChecked is set, so restoring a state in code
            // never calls the delegate; only toggles after the new listener is attached do.
            binding.checkbox.setOnCheckedChangeListener(null)
            binding.checkbox.isChecked = checkboxConfiguration.isChecked
            binding.checkbox.setOnCheckedChangeListener { _, isChecked ->
                delegate?.didToggleCheckbox(isChecked, checkboxConfiguration.id)
                configureCheckboxTypeface(isChecked)
            }

            // Applied directly because no listener was attached when isChecked changed above.
            configureCheckboxTypeface(checkboxConfiguration.isChecked)
        } else {
            this.checkboxConfiguration = checkboxConfiguration
        }
    }

    private fun configureCheckboxTypeface(isChecked: Boolean) {
        binding.checkbox.typeface = if (isChecked) {
            Typeface.DEFAULT_BOLD
        } else {
            Typeface.DEFAULT
        }
    }

    data class CheckboxConfiguration(
        val isChecked: Boolean,
        val title: String,
        val id: Int
    )
}
