/*
 * A LinearLayout that hosts a Compose view and shows the MetaDataBanner composable for a Form,
 * wrapped in DefaultOnCallTheme. Like the other components, a configure call made before inflation
 * stores the form, and onFinishInflate replays it.
 */
package com.qualalor.oncallformkit.components

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.qualalor.oncallformkit.compose.DefaultOnCallTheme
import com.qualalor.oncallformkit.compose.MetaDataBanner
import com.qualalor.oncallformkit.databinding.FormTopViewBinding
import com.qualalor.oncallformkit.helpers.setKeyboardListener
import com.qualalor.oncallformkit.models.Form

class MetaDataBannerComponent constructor(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    private lateinit var binding: FormTopViewBinding
    private var finishedInflating = false
    /**
     * Pending form, set only when configure runs before the binding exists.
     */
    private var form: Form? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = FormTopViewBinding.bind(this)
        finishedInflating = true
        form?.let {
            configure(it)
        }
    }

    fun configure(form: Form) {
        if (finishedInflating) {
            binding.root.setKeyboardListener()
            // setContent replaces any earlier composition, so calling configure again swaps the
            // banner to the new form.
            binding.composeView.setContent {
                DefaultOnCallTheme {
                    MetaDataBanner(form = form)
                }
            }
        } else {
            this.form = form
        }
    }
}
