package ca.qualalor.oncallhealthandroid.billing

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

/**
 * Despite the Screen name, this only wraps BillingScreenReceiptsTwoClientsSample in a Surface.
 */
@Composable
fun BillingScreenReceiptsTwoClientsSurfaceSample() {
    Surface {
        BillingScreenReceiptsTwoClientsSample()
    }
}
