package ca.qualalor.oncallhealthandroid.compose.cancelappointment

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.PreviewLightDark

@Composable
@PreviewLightDark
private fun CancelAppointmentScreenSample3() {
  // Combines a selected reason with an in-progress cancel in one preview.
  CancelAppointmentScreen(cancellationReason = CancellationReason.NOT_SATISFIED, cancelInProgress = true)
}
