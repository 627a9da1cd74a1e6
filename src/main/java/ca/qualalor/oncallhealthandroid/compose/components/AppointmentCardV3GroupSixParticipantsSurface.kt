/*
 * Renders the six-participant group appointment card preview inside a Material Surface, which
 * paints the background behind it
 */
package ca.qualalor.oncallhealthandroid.compose.components

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

internal val AppointmentCardV3GroupSixParticipantsSurface: @Composable () -> Unit = {
    Surface(content = AppointmentCardV3GroupSixParticipants)
}
