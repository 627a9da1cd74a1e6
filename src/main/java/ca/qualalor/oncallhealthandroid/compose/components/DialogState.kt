/*
 * Dialog is either hidden or shown with a ShowDialogState, defaulting to Success.
 */
package ca.qualalor.oncallhealthandroid.compose.components

sealed class DialogState {
    data object Hide : DialogState()
    data class Show(val state: ShowDialogState = ShowDialogState.Success) : DialogState()
}
