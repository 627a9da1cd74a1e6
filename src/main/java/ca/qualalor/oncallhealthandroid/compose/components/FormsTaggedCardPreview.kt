/*
 * Wraps the tagged Forms card in a Material Surface for display.
 */
package ca.qualalor.oncallhealthandroid.compose.components

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

internal val formsTaggedCardPreview: @Composable () -> Unit = {
    Surface(content = formsTaggedCardContent)
}
