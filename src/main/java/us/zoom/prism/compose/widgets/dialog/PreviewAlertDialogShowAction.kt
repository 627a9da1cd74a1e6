/*
 * Writes true into the given show-dialog state, which the dismiss and hide actions set back to
 * false.
 */
package us.zoom.prism.compose.widgets.dialog

import androidx.compose.runtime.MutableState

internal class PreviewAlertDialogShowAction(
    private val showDialogState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showDialogState.value = true
    }
}
