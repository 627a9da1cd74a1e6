/*
 * Tracks whether the join dialog is hidden or shown, and in which phase. With a known URL, show
 * goes straight to Success. Otherwise it shows Loading, and the generator's callback later picks
 * Success or Error.
 */
package ca.qualalor.oncallhealthandroid.compose.components

import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

@Stable
class JoinAppointmentDialogState {
    /**
     * Backed by mutableStateOf, so each reassignment recomposes readers such as
     * JoinAppointmentDialog; it starts hidden.
     */
    var dialogState: DialogState by mutableStateOf(DialogState.Hide)

    fun hide() {
        dialogState = DialogState.Hide
    }

    fun show(resolvedZoomUrl: String?, onGenerateMeetingLink: (onComplete: (String?) -> Unit) -> Unit) {
        if (resolvedZoomUrl.isNullOrEmpty()) {
            dialogState = DialogState.Show(ShowDialogState.Loading)
            // The generated link decides whether the dialog shows success or error
            onGenerateMeetingLink.invoke { generatedUrl ->
                dialogState = if (generatedUrl?.isNotEmpty() == true) {
                    DialogState.Show(ShowDialogState.Success)
                } else {
                    DialogState.Show(ShowDialogState.Error)
                }
            }
        } else {
            dialogState = DialogState.Show(ShowDialogState.Success)
        }
    }
}
