package ca.qualalor.oncallhealthandroid.compose.components

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

/**
 * Hosts AppointmentCardV3Lambda_25 in a Surface for the preview.
 */
internal object AppointmentCardV3Lambda_26 {
    @Composable
    operator fun invoke() {
        // Surface supplies the themed background and content colour.
        Surface(content = { AppointmentCardV3Lambda_25() })
    }
}
