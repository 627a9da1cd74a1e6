/*
 * A row showing a tappable text label that forwards taps to delegate. configure only writes to the
 * binding after onFinishInflate. Earlier calls store the configuration, which onFinishInflate then
 * replays.
 */
package com.qualalor.oncallformkit.components.sheet

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.qualalor.oncallformkit.databinding.TextButtonRowBinding

class TextButtonRow(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private lateinit var binding: TextButtonRowBinding
    var delegate: TextButtonRowDelegate? = null
    private var finishedInflating = false
    private var textConfiguration: TextConfiguration? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = TextButtonRowBinding.bind(this)
        finishedInflating = true

        textConfiguration?.let { configure(it) }
    }

    fun configure(textConfiguration: TextConfiguration) {
        if (finishedInflating) {
            binding.label.text = textConfiguration.text
            // The listener is replaced on every configure call, so repeated calls leave a single
            // handler.
            binding.label.setOnClickListener {
                delegate?.didTapTextButton()
            }
        } else {
            this.textConfiguration = textConfiguration
        }
    }

    data class TextConfiguration(
        val text: String
    )
}
