/*
 * AlertDialog whose content is a custom layout built in onCreate from constructor values: a title,
 * a message, a primary button, an optional text button and an optional close icon. Every control
 * dismisses the dialog, and onDismiss is registered as the dismiss listener, so it runs on every
 * dismissal, including after either button is pressed.
 */
package ca.qualalor.oncallhealthandroid.components

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import ca.qualalor.oncallhealthandroid.databinding.OcAlertDialogViewBinding
import ca.qualalor.oncallhealthandroid.helpers.showIf

class OCAlertDialogView(
    context: Context,
    private val titleText: String,
    private val messageText: String,
    private val primaryButtonText: String,
    private val textButtonText: String? = null,
    private val titleTextSizeSp: Float = 20f,
    private val showCloseIcon: Boolean = false,
    private val onPrimaryButtonClick: () -> Unit = {},
    private val onTextButtonClick: () -> Unit = {},
    private val onDismiss: () -> Unit = {}
) : AlertDialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = OcAlertDialogViewBinding.inflate(LayoutInflater.from(context))
        binding.close.setOnClickListener { dismiss() }
        binding.close.showIf(showCloseIcon)
        binding.title.text = titleText
        // The size is applied in sp, so it scales with the user's font setting; the default is 20.
        binding.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleTextSizeSp)
        binding.message.text = messageText
        binding.primaryButton.setButtonOnClickListener {
            // Dismiss comes first, so the callback runs while the dialog is already closing.
            dismiss()
            onPrimaryButtonClick.invoke()
        }
        binding.primaryButton.setText(primaryButtonText)
        // The text button is made visible only when a label is given; otherwise its visibility
        // stays as the layout sets it.
        textButtonText?.let {
            binding.textButton.visibility = View.VISIBLE
            binding.textButton.setButtonOnClickListener {
                dismiss()
                onTextButtonClick.invoke()
            }
            binding.textButton.setText(it)
        }

        setContentView(binding.root)

        setOnDismissListener { onDismiss.invoke() }
    }
}
