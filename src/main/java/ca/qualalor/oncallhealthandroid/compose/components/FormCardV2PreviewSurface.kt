/*
 * Wraps formCardV2PreviewContent in a Material Surface, which supplies themed background and
 * content colors.
 */
package ca.qualalor.oncallhealthandroid.compose.components

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

internal val formCardV2PreviewSurface: @Composable () -> Unit = {
    Surface(content = formCardV2PreviewContent)
}
