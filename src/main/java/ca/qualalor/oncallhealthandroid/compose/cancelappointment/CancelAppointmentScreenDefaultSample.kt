/*
 * Renders CancelAppointmentScreen with only its default arguments as a light and dark preview.
 */
package ca.qualalor.oncallhealthandroid.compose.cancelappointment

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.PreviewLightDark

@Composable
@PreviewLightDark
private fun CancelAppointmentScreenDefaultSample() {
  CancelAppointmentScreen()
}
