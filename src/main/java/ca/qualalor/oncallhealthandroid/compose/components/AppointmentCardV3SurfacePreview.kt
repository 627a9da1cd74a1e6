/*
 * Shows the incomplete card preview inside a Material Surface, so it draws on the theme's surface
 * colour.
 */
package ca.qualalor.oncallhealthandroid.compose.components

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview
@Composable
private fun AppointmentCardV3SurfacePreview() {
    Surface {
        AppointmentCardV3IncompletePreview()
    }
}
