/*
 * Draws the signature-pending card sample, reached through lambda-3, inside a Surface with default
 * theme colours.
 */
package ca.qualalor.oncallhealthandroid.myhealth.treatmentplans

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

internal val TreatmentPlanCardSignaturePendingSampleOnSurface: @Composable () -> Unit = {
  Surface(content = ComposableSingletonsTreatmentPlanCard.`lambda-3`)
}
