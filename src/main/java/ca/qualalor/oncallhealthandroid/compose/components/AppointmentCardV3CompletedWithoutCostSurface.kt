package ca.qualalor.oncallhealthandroid.compose.components

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

// Preview content inside a Surface with default styling
internal val AppointmentCardV3CompletedWithoutCostSurface: @Composable () -> Unit = {
    Surface(content = AppointmentCardV3CompletedWithoutCost)
}
