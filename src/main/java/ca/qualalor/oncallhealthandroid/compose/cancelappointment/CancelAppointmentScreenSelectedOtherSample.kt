/*
 * Previews CancelAppointmentScreen in light and dark themes with CancellationReason.OTHER passed
 * as the selected reason.
 */
package ca.qualalor.oncallhealthandroid.compose.cancelappointment

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.PreviewLightDark

@Composable
@PreviewLightDark
private fun CancelAppointmentScreenSelectedOtherSample() {
  CancelAppointmentScreen(selectedReason = CancellationReason.OTHER)
}
