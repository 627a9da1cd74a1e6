/*
 * Wraps OCDropdownMenuEndPreview in a material Surface, so the menu draws over the Surface
 * background and takes its content color.
 */
package ca.qualalor.oncallhealthandroid.compose.components

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview(showBackground = true)
@Composable
fun OCDropdownMenuSurfaceEndPreview() {
    Surface {
        ca.qualalor.oncallhealthandroid.compose.components.OCDropdownMenuEndPreview()
    }
}
