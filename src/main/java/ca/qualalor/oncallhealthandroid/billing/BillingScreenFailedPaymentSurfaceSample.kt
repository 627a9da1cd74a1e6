package ca.qualalor.oncallhealthandroid.billing

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

/**
 * Puts billingScreenFailedPaymentSample, the FAILED payment case, inside a Material Surface.
 */
val billingScreenFailedPaymentSurfaceSample: @Composable () -> Unit = {
    Surface(content = billingScreenFailedPaymentSample)
}
