package ca.qualalor.oncallhealthandroid.billing

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

/**
 * Hosts ComposableSingletonsBillingScreen30 in a Surface for its material background and content
 * color.
 */
object ComposableSingletonsBillingScreen31 {
  @Composable
  operator fun invoke() {
    Surface(
        content = { ComposableSingletonsBillingScreen30() })
  }
}
