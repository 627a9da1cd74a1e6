/*
 * Renders the nothing-upcoming home screen sample inside a Material Surface for the Compose
 * preview pane.
 */
package ca.qualalor.oncallhealthandroid.home

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview
@Composable
fun HomeScreenNothingUpcomingSurfacePreview() {
    Surface {
        homeScreenNothingUpcomingSample()
    }
}
