/*
 * Renders a raw markdown string into a text view with Markwon, with the theme's heading break
 * height set to 0. A configure call made before inflation stores the data, and onFinishInflate
 * replays it once the binding exists.
 */
package com.qualalor.oncallformkit.components

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.qualalor.oncallformkit.databinding.MarkdownComponentBinding
import com.qualalor.oncallformkit.helpers.setKeyboardListener
import io.noties.markwon.AbstractMarkwonPlugin
import io.noties.markwon.Markwon
import io.noties.markwon.core.MarkwonTheme

class MarkdownComponent constructor(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    data class MarkdownData(
        val rawString: String
    )

    private lateinit var binding: MarkdownComponentBinding
    private var finishedInflating = false
    private var markdownData: MarkdownData? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = MarkdownComponentBinding.bind(this)
        finishedInflating = true
        markdownData?.let {
            configure(it)
        }
    }

    fun configure(markdownData: MarkdownData) {
        if (finishedInflating) {
            binding.root.setKeyboardListener()
            // A fresh Markwon instance, with its theme plugin, is built on every configure call
            // after inflation rather than kept and reused.
            val markwon = Markwon.builder(context)
                .usePlugin(object : AbstractMarkwonPlugin() {
                    override fun configureTheme(builder: MarkwonTheme.Builder) {
                        builder.headingBreakHeight(0)
                    }
                })
                .build()
            // Parses rawString and replaces whatever the text view showed before.
            markwon.setMarkdown(binding.markdownTextView, markdownData.rawString)
        } else {
            // Only set on this path, so it holds pending data rather than what is on screen.
            this.markdownData = markdownData
        }
    }
}
