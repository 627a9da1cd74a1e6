/*
 * Wraps BadgeSingleDigit in a Material Surface by passing it as the Surface's content slot.
 */
package ca.qualalor.oncallhealthandroid.compose.components

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

@Composable
internal fun BadgeSingleDigitSurface() {
    Surface(content = { BadgeSingleDigit() })
}
