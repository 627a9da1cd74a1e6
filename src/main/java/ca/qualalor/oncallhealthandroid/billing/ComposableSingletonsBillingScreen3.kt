package ca.qualalor.oncallhealthandroid.billing

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

/**
 * Hosts billingScreenLambda2 in a Surface for its material background and content
 * color.
 */
object ComposableSingletonsBillingScreen3 {
  @Composable
  operator fun invoke() {
    Surface(content =
        { billingScreenLambda2() })
  }
}
