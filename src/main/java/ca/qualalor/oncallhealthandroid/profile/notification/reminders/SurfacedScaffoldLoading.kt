package ca.qualalor.oncallhealthandroid.profile.notification.reminders

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

val surfacedScaffoldLoading: @Composable () -> Unit = {
    Surface {
        // Surface supplies the theme background and content color behind the Loading scaffold.
        scaffoldLoading()
    }
}
