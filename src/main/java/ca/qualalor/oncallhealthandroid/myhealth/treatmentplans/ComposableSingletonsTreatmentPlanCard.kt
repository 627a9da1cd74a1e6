package ca.qualalor.oncallhealthandroid.myhealth.treatmentplans

import androidx.compose.runtime.Composable

// Preview content for the treatment plan card, wrapped and unwrapped in a Surface
internal object ComposableSingletonsTreatmentPlanCard {
  /**
   * Entry numbers don't follow file numbers: each even entry wraps the odd entry before it, e.g.
   * lambda-10 is TreatmentPlanCardLambda2 wrapping lambda-9.
   */
  val `lambda-1`: @Composable () -> Unit = TreatmentPlanCardLambda1

  val `lambda-2`: @Composable () -> Unit = TreatmentPlanCardLambda3

  val `lambda-3`: @Composable () -> Unit = TreatmentPlanCardLambda4

  val `lambda-4`: @Composable () -> Unit = TreatmentPlanCardLambda5

  val `lambda-5`: @Composable () -> Unit = TreatmentPlanCardLambda6

  val `lambda-6`: @Composable () -> Unit = TreatmentPlanCardLambda7

  val `lambda-7`: @Composable () -> Unit = TreatmentPlanCardLambda8

  val `lambda-8`: @Composable () -> Unit = TreatmentPlanCardLambda9

  val `lambda-9`: @Composable () -> Unit = TreatmentPlanCardLambda10

  val `lambda-10`: @Composable () -> Unit = TreatmentPlanCardLambda2
}
