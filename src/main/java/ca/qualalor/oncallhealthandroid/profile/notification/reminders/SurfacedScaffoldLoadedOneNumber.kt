/*
 * Wraps scaffoldLoadedOneNumber in a Material Surface by passing that lambda directly as its
 * content.
 */
package ca.qualalor.oncallhealthandroid.profile.notification.reminders

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

internal val surfacedScaffoldLoadedOneNumber: @Composable () -> Unit = @Composable {
    Surface(content = scaffoldLoadedOneNumber)
}
