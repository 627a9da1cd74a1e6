/*
 * Renders the join-appointment dialog only while the shared state holds DialogState.Show, handing
 * its inner Loading, Success or Error state to JoinAppointmentDialogContent. Join and
 * simplified-view clicks run the caller's callback first and then hide the dialog, while dismissal
 * only hides it.
 */
package ca.qualalor.oncallhealthandroid.compose.components

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

@Composable
fun JoinAppointmentDialog(
    resolvedZoomUrl: String?,
    state: JoinAppointmentDialogState,
    onJoinAppointmentClick: () -> Unit,
    onUseSimplifiedViewClick: () -> Unit,
    onGenerateMeetingLink: (onComplete: (String?) -> Unit) -> Unit
) {
    (state.dialogState as? DialogState.Show)?.let { dialogState ->
        Dialog(
            properties = DialogProperties(usePlatformDefaultWidth = false),
            onDismissRequest = { state.hide() }
        ) {
            JoinAppointmentDialogContent(
                dialogState.state,
                Modifier.padding(horizontal = 24.dp),
                onDismissDialog = { state.hide() },
                onJoinNowClick = {
                    onJoinAppointmentClick()
                    state.hide()
                },
                onSimplifiedViewClick = {
                    onUseSimplifiedViewClick()
                    state.hide()
                },
                onRetryClick = {
                    state.show(resolvedZoomUrl, onGenerateMeetingLink)
                }
            )
        }
    }
}
