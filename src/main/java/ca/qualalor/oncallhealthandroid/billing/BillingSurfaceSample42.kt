package ca.qualalor.oncallhealthandroid.billing

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

@Composable
fun BillingSurfaceSample42() {
    // Surface provides theme background and content colors for BillingScreenSample41.
    Surface {
        BillingScreenSample41()
    }
}
