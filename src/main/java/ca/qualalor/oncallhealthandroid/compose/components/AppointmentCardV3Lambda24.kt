package ca.qualalor.oncallhealthandroid.compose.components

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

/**
 * Wraps AppointmentCardV3Lambda_23 in a Surface for the preview.
 */
internal object AppointmentCardV3Lambda_24 {
    @Composable
    operator fun invoke() {
        // Surface provides the material background and content colour for the card.
        Surface(content = { AppointmentCardV3Lambda_23() })
    }
}
