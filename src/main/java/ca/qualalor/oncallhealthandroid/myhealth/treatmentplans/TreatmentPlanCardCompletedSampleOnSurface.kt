/*
 * Draws the completed card sample, reached through lambda-1, inside a Surface with its default
 * theme colour.
 */
package ca.qualalor.oncallhealthandroid.myhealth.treatmentplans

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

internal val TreatmentPlanCardCompletedSampleOnSurface: @Composable () -> Unit = {
  Surface(content = ComposableSingletonsTreatmentPlanCard.`lambda-1`)
}
