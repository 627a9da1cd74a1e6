/*
 * Wraps FilledDateTextField in a Material Surface so it renders with themed background and content
 * colors.
 */
package ca.qualalor.oncallhealthandroid.compose.components

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

internal val dateTextFieldPreviewSurface: @Composable () -> Unit = {
    Surface(content = FilledDateTextField)
}
