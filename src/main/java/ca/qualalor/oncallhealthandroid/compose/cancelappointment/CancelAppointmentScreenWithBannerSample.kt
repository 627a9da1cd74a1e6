/*
 * Previews CancelAppointmentScreen in light and dark themes with feeBannerText supplied.
 */
package ca.qualalor.oncallhealthandroid.compose.cancelappointment

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.PreviewLightDark

@Composable
@PreviewLightDark
private fun CancelAppointmentScreenWithBannerSample() {
  // The fee amount and notice window are fixed literal text here, not computed.
  CancelAppointmentScreen(feeBannerText = "There will be a $10.99 cancellation fee for notices of 24 hours or less.")
}
