package ca.qualalor.oncallhealthandroid.compose.components

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

/**
 * Hosts AppointmentCardV3GmpFeeNoStatus in a Surface for the preview.
 */
internal object AppointmentCardV3GmpFeeNoStatusSurface {
    @Composable
    operator fun invoke() {
        // Surface supplies the themed background and content colour.
        Surface(content = { AppointmentCardV3GmpFeeNoStatus() })
    }
}
