/*
 * Draws the empty screen sample, reached through screen lambda-7, inside a Surface with default
 * theme colours.
 */
package ca.qualalor.oncallhealthandroid.myhealth.treatmentplans

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

internal val TreatmentPlansScreenEmptySampleOnSurface: @Composable () -> Unit = {
  Surface(content = ComposableSingletonsTreatmentPlansScreen.`lambda-7`)
}
