/*
 * Draws the main screen sample, reached through screen lambda-1, inside a Surface with default
 * theme colours.
 */
package ca.qualalor.oncallhealthandroid.myhealth.treatmentplans

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

internal val TreatmentPlansScreenSampleOnSurface: @Composable () -> Unit = {
  Surface(content = ComposableSingletonsTreatmentPlansScreen.`lambda-1`)
}
