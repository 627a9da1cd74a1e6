/*
 * Draws the error screen sample, reached through screen lambda-5, inside a Surface with default
 * theme colours.
 */
package ca.qualalor.oncallhealthandroid.myhealth.treatmentplans

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

internal val TreatmentPlansScreenErrorSampleOnSurface: @Composable () -> Unit = {
  Surface(content = ComposableSingletonsTreatmentPlansScreen.`lambda-5`)
}
