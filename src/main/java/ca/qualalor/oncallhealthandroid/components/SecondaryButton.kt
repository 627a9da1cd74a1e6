/*
 * Styles a button whose child views come from its XML and are bound in onFinishInflate, using
 * destructive or normal text color and background. If configure is called before inflation
 * finishes, the data is kept and applied once the binding exists. Taps on the inner button are
 * passed to the delegate.
 */
package ca.qualalor.oncallhealthandroid.components

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.databinding.SecondaryButtonBinding

class SecondaryButton(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    
    private lateinit var binding: SecondaryButtonBinding
    private var finishedInflating = false
    private var pendingData: SecondaryButtonData? = null
    
    var delegate: SecondaryButtonDelegate? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = SecondaryButtonBinding.bind(this)
        finishedInflating = true
        // Taps do nothing when no delegate is set.
        binding.button.setOnClickListener {
            delegate?.didTapSecondaryButton()
        }
        pendingData?.let { configure(it) }
    }

    fun configure(data: SecondaryButtonData) {
        if (!finishedInflating) {
            // Only the last call made before inflation is kept, and onFinishInflate replays it.
            pendingData = data
            return
        }

        binding.textView.text = data.buttonText
        if (data.isDestructive) {
            binding.textView.setTextColor(ContextCompat.getColor(context, R.color.alert))
            binding.button.background = ContextCompat.getDrawable(context, R.drawable.button_destructive_shape)
        } else {
            binding.textView.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
            binding.button.background = ContextCompat.getDrawable(context, R.drawable.button_secondary_shape)
        }
    }

    data class SecondaryButtonData(val buttonText: String, val isDestructive: Boolean)
}
