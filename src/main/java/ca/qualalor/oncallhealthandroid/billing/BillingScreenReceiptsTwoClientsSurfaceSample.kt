/*
 * Puts the two-client Receipts sample, fed by paymentsPagingDataFlow, under theme colors.
 */
package ca.qualalor.oncallhealthandroid.billing

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

/**
 * Wraps BillingScreenReceiptsTwoClientsSample in a Surface.
 */
@Composable
fun BillingScreenReceiptsTwoClientsSurfaceSample() {
    Surface {
        BillingScreenReceiptsTwoClientsSample()
    }
}
