package ca.qualalor.oncallhealthandroid.compose.components

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

/**
 * Wraps AppointmentCardV3IncompleteOneParticipant in a Surface for the preview.
 */
internal object AppointmentCardV3IncompleteOneParticipantSurface {
    @Composable
    operator fun invoke() {
        // Surface provides the material background and content colour for the card.
        Surface(content = { AppointmentCardV3IncompleteOneParticipant() })
    }
}
