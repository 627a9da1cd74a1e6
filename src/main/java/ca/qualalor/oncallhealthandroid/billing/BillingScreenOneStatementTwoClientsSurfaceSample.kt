package ca.qualalor.oncallhealthandroid.billing

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

/**
 * Puts BillingScreenOneStatementTwoClientsSample inside a Material Surface, the same wrapping as the other Surface
 * variants.
 */
val billingScreenOneStatementTwoClientsSurfaceSample: @Composable () -> Unit = {
    Surface(content = { BillingScreenOneStatementTwoClientsSample() })
}
