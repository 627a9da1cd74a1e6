/*
 * Renders the composable held in ComposableSingletons.lambda43 as the content of a Material
 * Surface
 */
package ca.qualalor.oncallhealthandroid.compose.components

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

internal val AppointmentCardV3Lambda39: @Composable () -> Unit = {
    Surface(content = ComposableSingletons.lambda43)
}
