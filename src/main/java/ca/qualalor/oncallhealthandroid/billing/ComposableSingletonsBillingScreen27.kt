package ca.qualalor.oncallhealthandroid.billing

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

/**
 * Hosts ComposableSingletonsBillingScreen26 in a Surface for its material background and content
 * color.
 */
object ComposableSingletonsBillingScreen27 {
  @Composable
  operator fun invoke() {
    Surface(
        content = { ComposableSingletonsBillingScreen26() })
  }
}
