package ca.qualalor.oncallhealthandroid.billing

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

/**
 * Hosts BillingScreenZeroAmountStatementSample in a Surface for its material background and content
 * color.
 */
object BillingScreenZeroAmountStatementSurfaceSample {
  @Composable
  operator fun invoke() {
    Surface(
        content = { BillingScreenZeroAmountStatementSample() })
  }
}
