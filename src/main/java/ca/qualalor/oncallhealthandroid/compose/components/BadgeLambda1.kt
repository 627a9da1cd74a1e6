package ca.qualalor.oncallhealthandroid.compose.components

import androidx.compose.runtime.Composable

@Composable
internal fun BadgeLambda1() {
    // A single-digit count, the shortest text given to Badge here.
    Badge(content = "3")
}
