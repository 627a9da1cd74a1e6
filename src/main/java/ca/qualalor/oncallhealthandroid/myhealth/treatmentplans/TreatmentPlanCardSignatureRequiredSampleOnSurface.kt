/*
 * Draws the signature-required card sample, reached through lambda-5, inside a Surface with
 * default theme colours.
 */
package ca.qualalor.oncallhealthandroid.myhealth.treatmentplans

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

internal val TreatmentPlanCardSignatureRequiredSampleOnSurface: @Composable () -> Unit = {
  Surface(content = ComposableSingletonsTreatmentPlanCard.`lambda-5`)
}
