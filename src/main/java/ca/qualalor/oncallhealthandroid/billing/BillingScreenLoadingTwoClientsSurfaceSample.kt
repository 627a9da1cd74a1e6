package ca.qualalor.oncallhealthandroid.billing

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

/**
 * Hosts billingScreenLoadingTwoClientsSample in a Surface for its material background and content
 * color.
 */
object BillingScreenLoadingTwoClientsSurfaceSample {
  @Composable
  operator fun invoke() {
    Surface(content =
        { billingScreenLoadingTwoClientsSample() })
  }
}
