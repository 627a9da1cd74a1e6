/*
 * Previews the cancel screen with NOT_SATISFIED preselected, in light and dark themes.
 */
package ca.qualalor.oncallhealthandroid.compose.cancelappointment

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.PreviewLightDark

@Composable
@PreviewLightDark
private fun CancelAppointmentScreenSelectedReasonSample() {
  // A selected reason other than OTHER.
  CancelAppointmentScreen(selectedReason = CancellationReason.NOT_SATISFIED)
}
