package ca.qualalor.oncallhealthandroid.compose.components

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

@Composable
internal fun BadgeLambda4() {
    // Same Surface wrapper as BadgeLambda2, around the four-digit badge.
    Surface(content = { BadgeLambda3() })
}
