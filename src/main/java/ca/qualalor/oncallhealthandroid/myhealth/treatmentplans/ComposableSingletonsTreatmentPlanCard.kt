package ca.qualalor.oncallhealthandroid.myhealth.treatmentplans

import androidx.compose.runtime.Composable

// Preview content for the treatment plan card, wrapped and unwrapped in a Surface
internal object ComposableSingletonsTreatmentPlanCard {
  /**
   * Each odd entry is a card sample; each even entry wraps the odd entry before it, e.g.
   * lambda-10 is TreatmentPlanCardMultipleSignersSampleOnSurface wrapping lambda-9.
   */
  val `lambda-1`: @Composable () -> Unit = TreatmentPlanCardCompletedSample

  val `lambda-2`: @Composable () -> Unit = TreatmentPlanCardCompletedSampleOnSurface

  val `lambda-3`: @Composable () -> Unit = TreatmentPlanCardSignaturePendingSample

  val `lambda-4`: @Composable () -> Unit = TreatmentPlanCardSignaturePendingSampleOnSurface

  val `lambda-5`: @Composable () -> Unit = TreatmentPlanCardSignatureRequiredSample

  val `lambda-6`: @Composable () -> Unit = TreatmentPlanCardSignatureRequiredSampleOnSurface

  val `lambda-7`: @Composable () -> Unit = TreatmentPlanCardNoCreationDateSample

  val `lambda-8`: @Composable () -> Unit = TreatmentPlanCardNoCreationDateSampleOnSurface

  val `lambda-9`: @Composable () -> Unit = TreatmentPlanCardMultipleSignersSample

  val `lambda-10`: @Composable () -> Unit = TreatmentPlanCardMultipleSignersSampleOnSurface
}
