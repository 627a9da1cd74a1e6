/*
 * Writes false into the given show-dialog state, the same effect as the matching hide action.
 */
package us.zoom.prism.compose.widgets.dialog

import androidx.compose.runtime.MutableState

internal class PreviewSingleSelectAlertDialogDismissAction(
    private val showDialogState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showDialogState.value = false
    }
}
