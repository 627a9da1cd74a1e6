package ca.qualalor.oncallhealthandroid.billing

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

@Composable
fun BillingSurfaceSample38() {
    // Wraps BillingScreenSample37 in a Surface so theme colors apply behind it.
    Surface {
        BillingScreenSample37()
    }
}
