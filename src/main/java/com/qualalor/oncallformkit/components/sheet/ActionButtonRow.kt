/*
 * A constraint-layout row with one button and a loading indicator, bound from its layout once
 * inflation finishes. Callers push an ActionButtonConfiguration through configure. A configuration
 * that arrives before onFinishInflate is parked in buttonConfiguration and replayed there. Button
 * taps are forwarded to delegate.
 */
package com.qualalor.oncallformkit.components.sheet

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.qualalor.oncallformkit.databinding.ActionButtonRowBinding

class ActionButtonRow(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    private var buttonConfiguration: ActionButtonConfiguration? = null
    private lateinit var binding: ActionButtonRowBinding
    var delegate: ActionButtonRowDelegate? = null
    private var finishedInflating = false

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = ActionButtonRowBinding.bind(this)
        finishedInflating = true

        binding.button.setOnClickListener {
            delegate?.didTapButton()
        }

        // If `configure` was called before `onFinishInflate`, evaluate the configuration now
        buttonConfiguration?.let { configure(it) }
    }

    fun configure(buttonConfiguration: ActionButtonConfiguration) {
        if (finishedInflating) {
            // Loading clears the label and blocks clicks while the indicator shows, yet the button
            // stays enabled because only the disabled state turns isEnabled off below.
            if (buttonConfiguration.state == State.loading) {
                binding.button.isClickable = false
                binding.button.text = null
                binding.loadingIndicator.visibility = VISIBLE
            } else {
                binding.button.isClickable = true
                binding.button.text = buttonConfiguration.text
                binding.loadingIndicator.visibility = GONE
            }

            // Example: disabled takes the else branch, so the text shows and clickable is true,
            // but isEnabled false greys the button out.
            binding.button.isEnabled = buttonConfiguration.state != State.disabled
        } else {
            this.buttonConfiguration = buttonConfiguration
        }
    }

    enum class State {
        enabled,
        disabled,
        loading
    }

    data class ActionButtonConfiguration(
        val text: String,
        val state: State
    )
}
