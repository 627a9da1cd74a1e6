package ca.qualalor.oncallhealthandroid.myhealth.treatmentplans

import androidx.compose.runtime.Composable

// Preview content for the treatment plans screen, wrapped and unwrapped in a Surface
internal object ComposableSingletonsTreatmentPlansScreen {
  /**
   * Entry n is TreatmentPlansScreenLambdan; each even entry wraps the odd entry before it in a
   * Surface, so renumbering breaks the pairs.
   */
  val `lambda-1`: @Composable () -> Unit = TreatmentPlansScreenLambda1

  val `lambda-2`: @Composable () -> Unit = TreatmentPlansScreenLambda2

  val `lambda-3`: @Composable () -> Unit = TreatmentPlansScreenLambda3

  val `lambda-4`: @Composable () -> Unit = TreatmentPlansScreenLambda4

  val `lambda-5`: @Composable () -> Unit = TreatmentPlansScreenLambda5

  val `lambda-6`: @Composable () -> Unit = TreatmentPlansScreenLambda6

  val `lambda-7`: @Composable () -> Unit = TreatmentPlansScreenLambda7

  val `lambda-8`: @Composable () -> Unit = TreatmentPlansScreenLambda8
}
