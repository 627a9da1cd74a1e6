package ca.qualalor.oncallhealthandroid.billing

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

/**
 * Puts BillingScreenLambda12 inside a Material Surface, the same wrapping as the other Surface
 * variants.
 */
val billingScreenLambda23: @Composable () -> Unit = {
    Surface(content = { BillingScreenLambda12() })
}
