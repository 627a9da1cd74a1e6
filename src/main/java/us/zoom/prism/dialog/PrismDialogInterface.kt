/*
 * Callback types that receive a PrismAlertDialog in place of a platform DialogInterface. Declaring
 * them as fun interfaces lets Kotlin callers pass lambdas.
 */
package us.zoom.prism.dialog

import android.content.DialogInterface
import android.view.KeyEvent

interface PrismDialogInterface : DialogInterface {
    fun interface OnCancelListener {
        fun onCancel(dialog: PrismAlertDialog)
    }

    fun interface OnDismissListener {
        fun onDismiss(dialog: PrismAlertDialog)
    }

    fun interface OnShowListener {
        fun onShow(dialog: PrismAlertDialog)
    }

    fun interface OnKeyListener {
        fun onKey(dialog: PrismAlertDialog, keyCode: Int, event: KeyEvent): Boolean
    }

    /**
     * The builder uses this listener for dialog buttons and for item, adapter and single-choice
     * list clicks.
     */
    fun interface OnButtonClickListener {
        fun onClick(dialog: PrismAlertDialog, which: Int)
    }

    fun interface OnCheckboxClickListener {
        fun onCheckboxClick(dialog: PrismAlertDialog, which: Int, isChecked: Boolean)
    }
}
