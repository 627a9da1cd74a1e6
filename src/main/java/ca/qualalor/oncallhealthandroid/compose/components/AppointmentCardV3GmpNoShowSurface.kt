package ca.qualalor.oncallhealthandroid.compose.components

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

/**
 * Places AppointmentCardV3GmpNoShow inside a Surface for the preview.
 */
internal object AppointmentCardV3GmpNoShowSurface {
    @Composable
    operator fun invoke() {
        // Surface gives the card its themed background.
        Surface(content = { AppointmentCardV3GmpNoShow() })
    }
}
