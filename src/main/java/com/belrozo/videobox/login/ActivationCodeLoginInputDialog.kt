/*
 * Asks the user for an activation code typed into four fields and returns the joined code through
 * the fragment result API. show posts an event task, and the dialog is built and shown only when
 * that task runs on an active ZMActivity. onCreateDialog inflates the fields, and onShow then
 * disables OK and attaches a watcher to each field. The watchers move focus forward once a field
 * reaches four characters, and they enable OK only when all fields hold 16 characters in total. On
 * confirm the fields are joined with hyphens and published under RESULT_REQUEST_KEY before the
 * dialog dismisses itself.
 */
package com.belrozo.videobox.login

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.DialogInterface.OnShowListener
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.widget.Button
import android.widget.EditText
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import us.zoom.core.event.EventTarget
import us.zoom.core.event.EventTask
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.dialog.ZmDialog
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.videomeetings.R

class ActivationCodeLoginInputDialog : ZMDialogFragment(), OnShowListener {

    companion object {
        /**
         * A caller listens for RESULT_REQUEST_KEY on the fragment manager that shows this dialog,
         * then reads the code string from the bundle under RESULT_BUNDLE_KEY.
         */
        const val RESULT_REQUEST_KEY = "REQUEST_KEY_ENTER_ACTIVATION_CODE"
        const val RESULT_BUNDLE_KEY = "BUNDLE_KEY_ACTIVATION_CODE"

        /**
         * Doubled in refreshConfirmButton: 8 * 2 = 16 characters must be entered across the fields
         * before OK is enabled.
         */
        private const val DEFAULT_SIZE = 8

        @JvmStatic
        fun show(zmActivity: ZMActivity) {
            // Showing is deferred to ShowDialogEvent, so the dialog is only created when the
            // posted task runs.
            zmActivity.getNonNullEventTaskManagerOrThrowException().post(ShowDialogEvent())
        }

        class ShowDialogEvent : EventTask() {
            override fun run(ui: EventTarget) {
                val dialog = ActivationCodeLoginInputDialog().apply {
                    arguments = Bundle()
                }

                // If the target is not an active ZMActivity, nothing is shown and the request is
                // not retried.
                if (ui is ZMActivity && ui.isActive) {
                    dialog.show(ui.supportFragmentManager, ActivationCodeLoginInputDialog::class.java.name)
                }
            }
        }
    }

    /**
     * These are set in onCreateDialog and stay null if there was no context. Every use is
     * null-safe, so a missing field counts as length 0 and adds an empty segment to the code.
     */
    private var firstCodeField: EditText? = null
    private var secondCodeField: EditText? = null
    private var thirdCodeField: EditText? = null
    private var fourthCodeField: EditText? = null
    private var confirmButton: Button? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // With no context an empty dialog is returned; the fields stay null and the dialog cannot
        // produce a code.
        val ctx = context ?: return createEmptyDialog()
        val inflater = ctx.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.zm_dialog_enter_activation_code, null)

        firstCodeField = view.findViewById(R.id.et_activation_code_1)
        secondCodeField = view.findViewById(R.id.et_activation_code_2)
        thirdCodeField = view.findViewById(R.id.et_activation_code_3)
        fourthCodeField = view.findViewById(R.id.et_activation_code_4)

        return ZmDialog.ZmAlertDialogBuilder(ctx)
                .setTitle(R.string.zm_enter_activation_code_556066)
                .setView(view)
                .setPositiveButton(R.string.zm_btn_ok, ::onConfirmClicked)
                .setNegativeButton(R.string.zm_btn_cancel, ::onCancelClicked)
                .setCancelable(true)
                .create()
                .apply {
                    // Button and watcher setup waits for onShow, because the positive button is
                    // looked up from the shown dialog.
                    setOnShowListener(this@ActivationCodeLoginInputDialog)
                }
    }

    override fun onShow(dialog: DialogInterface?) {
        if (dialog is ZmDialog) {
            confirmButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
            // OK starts disabled and is only re-enabled by refreshConfirmButton.
            confirmButton?.isEnabled = false
            firstCodeField?.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // Example: typing the fourth character into the first field moves focus to the
                    // second. Deleting back to three characters does not move focus back. The
                    // fourth field's watcher has no focus step.
                    if (s?.length == 4) {
                        secondCodeField?.requestFocus()
                    }
                    refreshConfirmButton()
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            })
            secondCodeField?.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    if (s?.length == 4) {
                        thirdCodeField?.requestFocus()
                    }
                    refreshConfirmButton()
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            })
            thirdCodeField?.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    if (s?.length == 4) {
                        fourthCodeField?.requestFocus()
                    }
                    refreshConfirmButton()
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            })
            fourthCodeField?.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    refreshConfirmButton()
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            })
        }
    }

    private fun refreshConfirmButton() {
        // Only the sum is checked: 4+4+4+4 = 16 enables OK. If the layout lets a field take other
        // lengths, a split such as 5+3+4+4 passes as well.
        confirmButton?.isEnabled = (firstCodeField?.length() ?:0) +
                (secondCodeField?.length() ?:0) +
                (thirdCodeField?.length() ?:0) +
                (fourthCodeField?.length() ?:0) == DEFAULT_SIZE * 2
    }

    /**
     * The dialog and button index are ignored; any confirm click submits.
     */
    private fun onConfirmClicked(di: DialogInterface, i: Int) {
        submitActivationCode()
    }

    private fun submitActivationCode() {
        // Example: fields ABCD, EFGH, IJKL and MNOP give "ABCD-EFGH-IJKL-MNOP". A null field still
        // leaves its hyphen, so the result always contains three hyphens.
        val activationCode = "${firstCodeField?.text ?:""}-" +
                "${secondCodeField?.text ?:""}-" +
                "${thirdCodeField?.text ?:""}-" +
                "${fourthCodeField?.text ?:""}"

        setFragmentResult(
                RESULT_REQUEST_KEY,
                bundleOf(RESULT_BUNDLE_KEY to activationCode)
        )
        // The result is set before dismissing, so the listener receives the code even though the
        // dialog is closing.
        dismiss()
    }

    /**
     * Cancel publishes no fragment result, so a listener hears back only when OK is pressed.
     */
    private fun onCancelClicked(di: DialogInterface, i: Int) {
        // do nothing
    }
}
