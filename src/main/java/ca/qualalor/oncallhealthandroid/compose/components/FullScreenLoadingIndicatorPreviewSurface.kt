/*
 * Places fullScreenLoadingIndicatorPreviewContent inside a Material Surface so the indicator draws
 * over the theme's surface color.
 */
package ca.qualalor.oncallhealthandroid.compose.components

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

internal val fullScreenLoadingIndicatorPreviewSurface: @Composable () -> Unit = {
    Surface(content = fullScreenLoadingIndicatorPreviewContent)
}
