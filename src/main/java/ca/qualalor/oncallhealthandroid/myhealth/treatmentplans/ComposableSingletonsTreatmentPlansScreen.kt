package ca.qualalor.oncallhealthandroid.myhealth.treatmentplans

import androidx.compose.runtime.Composable

// Preview content for the treatment plans screen, wrapped and unwrapped in a Surface
internal object ComposableSingletonsTreatmentPlansScreen {
  /**
   * Each odd entry is a screen sample; each even entry wraps the odd entry before it in a
   * Surface, so renumbering breaks the pairs.
   */
  val `lambda-1`: @Composable () -> Unit = TreatmentPlansScreenSample

  val `lambda-2`: @Composable () -> Unit = TreatmentPlansScreenSampleOnSurface

  val `lambda-3`: @Composable () -> Unit = TreatmentPlansScreenLoadingSample

  val `lambda-4`: @Composable () -> Unit = TreatmentPlansScreenLoadingSampleOnSurface

  val `lambda-5`: @Composable () -> Unit = TreatmentPlansScreenErrorSample

  val `lambda-6`: @Composable () -> Unit = TreatmentPlansScreenErrorSampleOnSurface

  val `lambda-7`: @Composable () -> Unit = TreatmentPlansScreenEmptySample

  val `lambda-8`: @Composable () -> Unit = TreatmentPlansScreenEmptySampleOnSurface
}
