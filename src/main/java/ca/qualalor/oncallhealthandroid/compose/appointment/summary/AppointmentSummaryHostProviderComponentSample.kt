/*
 * Preview content for AppointmentSummaryHostProviderComponent, showing it with a single sample
 * name.
 */
@file:Suppress("PrivatePropertyName", "LocalVariableName")

package ca.qualalor.oncallhealthandroid.compose.appointment.summary

import androidx.compose.runtime.Composable

// Preview content for AppointmentSummaryHostProviderComponent.
internal object AppointmentSummaryHostProviderComponentSample {
  /**
   * Only the name argument is passed; any other parameters keep their defaults.
   */
  internal val content: @Composable() () -> Unit = {
      AppointmentSummaryHostProviderComponent(
          name = "Miss Provider"
      )
  }
}
