package ca.qualalor.oncallhealthandroid.compose.components

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

@Composable
internal fun BadgeFourDigitsSurface() {
    // Same Surface wrapper as BadgeSingleDigitSurface, around the four-digit badge.
    Surface(content = { BadgeFourDigits() })
}
