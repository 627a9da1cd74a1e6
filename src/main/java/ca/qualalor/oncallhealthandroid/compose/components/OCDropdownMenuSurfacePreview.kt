/*
 * Wraps OCDropdownMenuPreview in a material Surface, giving the menu the Surface background and
 * content color.
 */
package ca.qualalor.oncallhealthandroid.compose.components

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview(showBackground = true)
@Composable
fun OCDropdownMenuSurfacePreview() {
    Surface {
        ca.qualalor.oncallhealthandroid.compose.components.OCDropdownMenuPreview()
    }
}
