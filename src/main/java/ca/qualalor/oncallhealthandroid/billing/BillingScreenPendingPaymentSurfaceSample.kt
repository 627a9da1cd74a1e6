package ca.qualalor.oncallhealthandroid.billing

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

/**
 * Puts billingScreenPendingPaymentSample inside a Material Surface, which supplies its background and content
 * colour.
 */
val billingScreenPendingPaymentSurfaceSample: @Composable () -> Unit = {

    Surface(content = billingScreenPendingPaymentSample)
}
