package ca.qualalor.oncallhealthandroid.billing

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

@Composable
fun BillingScreenReceiptsErrorOneClientSurfaceSample() {
    // Wraps BillingScreenReceiptsErrorOneClientSample in a Surface so theme colors apply behind it.
    Surface {
        BillingScreenReceiptsErrorOneClientSample()
    }
}
