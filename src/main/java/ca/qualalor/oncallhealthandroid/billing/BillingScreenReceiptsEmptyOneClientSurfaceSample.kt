package ca.qualalor.oncallhealthandroid.billing

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

/**
 * Hosts BillingScreenReceiptsEmptyOneClientSample in a Surface for its material background and content
 * color.
 */
object BillingScreenReceiptsEmptyOneClientSurfaceSample {
  @Composable
  operator fun invoke() {
    Surface(
        content = { BillingScreenReceiptsEmptyOneClientSample() })
  }
}
