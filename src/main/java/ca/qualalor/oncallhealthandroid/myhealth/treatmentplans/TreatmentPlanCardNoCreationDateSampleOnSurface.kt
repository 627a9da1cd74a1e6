/*
 * Draws the no-creation-date card sample, reached through lambda-7, inside a Surface with default
 * theme colours.
 */
package ca.qualalor.oncallhealthandroid.myhealth.treatmentplans

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

internal val TreatmentPlanCardNoCreationDateSampleOnSurface: @Composable () -> Unit = {
  Surface(content = ComposableSingletonsTreatmentPlanCard.`lambda-7`)
}
