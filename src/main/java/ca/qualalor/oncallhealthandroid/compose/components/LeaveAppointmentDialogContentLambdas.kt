/*
 * Shows LeaveAppointmentDialogContent with its default arguments inside a Material Surface.
 */
package ca.qualalor.oncallhealthandroid.compose.components

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

internal val leaveAppointmentDialogContentPreviewContent: @Composable () -> Unit = {
    LeaveAppointmentDialogContent()
}

/**
 * Surface supplies the background and content colors underneath the dialog content.
 */
internal val leaveAppointmentDialogContentPreview: @Composable () -> Unit = {
    Surface(content = leaveAppointmentDialogContentPreviewContent)
}
