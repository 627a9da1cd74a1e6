package ca.qualalor.oncallhealthandroid.components

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import ca.qualalor.oncallhealthandroid.databinding.ToggleCardBinding

class ToggleCard(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    data class ToggleCardData(
        val title: String,
        val subtitle: String,
        val isOn: Boolean,
        val identifier: String
    )

    var delegate: ToggleCardDelegate? = null
    private lateinit var binding: ToggleCardBinding
    private var finishedInflating: Boolean = false
    private var pendingData: ToggleCardData? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        finishedInflating = true
        binding = ToggleCardBinding.bind(this)

        // If the data was set before the view was inflated, apply it now
        pendingData?.let { configure(it) }
    }

    /**
     * Before inflation the data is stored and applied from onFinishInflate; only the latest call
     * survives.
     */
    fun configure(data: ToggleCardData) {
        if(finishedInflating) {
            binding.title.setText(data.title)
            binding.subtitle.setText(data.subtitle)
            // The listener is detached before the state is set, so setting the state does not
            // notify the delegate.
            binding.toggle.setOnCheckedChangeListener(null)
            binding.toggle.isChecked = data.isOn
            // Each call replaces the listener, so callbacks carry the identifier from the most
            // recent data.
            binding.toggle.setOnCheckedChangeListener { _, isChecked ->
                delegate?.didToggle(isChecked, data.identifier)
            }
        } else {
            // Store the data for configuration when the view is inflated
            pendingData = data
        }
    }
}
