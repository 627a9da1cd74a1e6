/*
 * Renders the composable held in ComposableSingletons.lambda45 as the content of a Material
 * Surface
 */
package ca.qualalor.oncallhealthandroid.compose.components

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

internal val AppointmentCardV3Lambda41: @Composable () -> Unit = {
    Surface(content = ComposableSingletons.lambda45)
}
