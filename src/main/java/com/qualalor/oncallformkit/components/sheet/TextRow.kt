/*
 * A non-interactive row that only displays text from a TextConfiguration. Text passed to configure
 * before inflation finishes is held in textConfiguration and applied by onFinishInflate once the
 * binding exists.
 */
package com.qualalor.oncallformkit.components.sheet

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.qualalor.oncallformkit.databinding.TextRowBinding

class TextRow(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private lateinit var binding: TextRowBinding
    private var finishedInflating = false
    private var textConfiguration: TextConfiguration? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = TextRowBinding.bind(this)
        finishedInflating = true

        textConfiguration?.let { configure(it) }
    }

    fun configure(textConfiguration: TextConfiguration) {
        if (finishedInflating) {
            binding.label.text = textConfiguration.text
        } else {
            // Only the latest configuration given before inflation is kept, because each earlier
            // call is overwritten.
            this.textConfiguration = textConfiguration
        }
    }

    data class TextConfiguration(
        val text: String
    )
}
