/*
 * Wraps the payment card in a Material Surface for display.
 */
package ca.qualalor.oncallhealthandroid.compose.components

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

internal val paymentCardPreview: @Composable () -> Unit = {
    Surface(content = paymentCardContent)
}
