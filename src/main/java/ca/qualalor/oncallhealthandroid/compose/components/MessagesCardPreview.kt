/*
 * Wraps the Messages card in a Material Surface for display.
 */
package ca.qualalor.oncallhealthandroid.compose.components

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

internal val messagesCardPreview: @Composable () -> Unit = {
    Surface(content = messagesCardContent)
}
