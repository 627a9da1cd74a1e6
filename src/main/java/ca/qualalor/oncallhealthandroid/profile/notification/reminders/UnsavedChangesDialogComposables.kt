/*
 * Puts UnsavedChangesDialog, called with no arguments, in a Surface; lambda 2 reads lambda 1 only
 * when it runs.
 */
package ca.qualalor.oncallhealthandroid.profile.notification.reminders

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

val unsavedChangesDialogLambda2: @Composable () -> Unit = {
    Surface(content = unsavedChangesDialogLambda1)
}
val unsavedChangesDialogLambda1: @Composable () -> Unit = {
    UnsavedChangesDialog()
}
