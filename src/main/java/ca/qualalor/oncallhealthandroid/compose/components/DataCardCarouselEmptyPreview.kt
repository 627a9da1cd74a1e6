/*
 * Wraps the empty carousel content in a Material Surface, giving it the theme's surface
 * background.
 */
package ca.qualalor.oncallhealthandroid.compose.components

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

internal val emptyCarouselPreview: @Composable () -> Unit = {
    Surface(content = emptyCarouselContent)
}
