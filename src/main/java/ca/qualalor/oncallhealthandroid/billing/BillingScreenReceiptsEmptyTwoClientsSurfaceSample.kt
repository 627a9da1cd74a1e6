package ca.qualalor.oncallhealthandroid.billing

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

@Composable
fun BillingScreenReceiptsEmptyTwoClientsSurfaceSample() {
    // Surface provides theme background and content colors for BillingScreenReceiptsEmptyTwoClientsSample.
    Surface {
        BillingScreenReceiptsEmptyTwoClientsSample()
    }
}
