package ca.qualalor.oncallhealthandroid.compose.components

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

/**
 * Any change to AppointmentCardV3FailedCompletionCharge.content also shows up in this wrapper.
 */
internal object AppointmentCardV3Lambda40 {
    // Shows the preview content on a Surface
    @JvmField
    val content: @Composable () -> Unit = {
        Surface(content = AppointmentCardV3FailedCompletionCharge.content)
    }
}
