package ca.qualalor.oncallhealthandroid.billing

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

/**
 * Hosts BillingScreenReceiptsOneClientSample in a Surface for its material background and content
 * color.
 */
object BillingScreenReceiptsOneClientSurfaceSample {
  @Composable
  operator fun invoke() {
    Surface(
        content = { BillingScreenReceiptsOneClientSample() })
  }
}
