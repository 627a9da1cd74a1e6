/*
 * Draws the loading screen sample, reached through screen lambda-3, inside a Surface with default
 * theme colours.
 */
package ca.qualalor.oncallhealthandroid.myhealth.treatmentplans

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

internal val TreatmentPlansScreenLoadingSampleOnSurface: @Composable () -> Unit = {
  Surface(content = ComposableSingletonsTreatmentPlansScreen.`lambda-3`)
}
