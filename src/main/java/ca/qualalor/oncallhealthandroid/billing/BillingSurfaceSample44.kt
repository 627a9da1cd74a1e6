package ca.qualalor.oncallhealthandroid.billing

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

@Composable
fun BillingSurfaceSample44() {
    // Theme-colored Surface around BillingScreenSample43, the two-client sample using the loading
    // flow.
    Surface {
        BillingScreenSample43()
    }
}
