/*
 * Callback that sets the shared dialog-visibility state to false, hiding the dialog.
 */
package com.qualalor.oncallformkit.compose.signature

import androidx.compose.runtime.MutableState

private class HideDialogAction(
    private val showDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showDialog.value = false
    }
}
