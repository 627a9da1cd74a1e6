/*
 * Nests the single-appointment-today Surface preview inside another Surface, so its content sits
 * under two Material Surfaces.
 */
package ca.qualalor.oncallhealthandroid.home

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview
@Composable
fun HomeScreenSingleAppointmentTodayNestedSurfacePreview() {
    Surface {
        HomeScreenSingleAppointmentTodaySurfacePreview()
    }
}
