/*
 * Card-builder lambda that takes an index and a Modifier, ignores both, and renders nothing.
 */
package ca.qualalor.oncallhealthandroid.compose.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal val emptyCarouselItem: @Composable (Int, Modifier) -> Unit = { _, _ ->
}
