/*
 * Draws the multiple-signers card sample, reached through lambda-9, inside a Surface using default
 * theme colours.
 */
package ca.qualalor.oncallhealthandroid.myhealth.treatmentplans

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

internal val TreatmentPlanCardMultipleSignersSampleOnSurface: @Composable () -> Unit = {
  Surface(content = ComposableSingletonsTreatmentPlanCard.`lambda-9`)
}
