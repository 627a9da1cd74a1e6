package ca.qualalor.oncallhealthandroid.billing

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

/**
 * Hosts BillingScreenNoStatementsOneClientSample in a Surface for its material background and content
 * color.
 */
object BillingScreenNoStatementsOneClientSurfaceSample {
  @Composable
  operator fun invoke() {
    Surface(
        content = { BillingScreenNoStatementsOneClientSample() })
  }
}
