/*
 * Wraps the form sample card in a Material Surface, which provides themed background and content
 * colors.
 */
package ca.qualalor.oncallhealthandroid.compose.components

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

internal object FormDataCardSurface {
  @Composable operator fun invoke() {
        Surface {
            FormDataCardPreview()
        }
    }
}
