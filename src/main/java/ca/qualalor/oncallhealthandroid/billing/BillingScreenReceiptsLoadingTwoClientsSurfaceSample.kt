package ca.qualalor.oncallhealthandroid.billing

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

@Composable
fun BillingScreenReceiptsLoadingTwoClientsSurfaceSample() {
    // Theme-colored Surface around BillingScreenReceiptsLoadingTwoClientsSample, the two-client sample using the loading
    // flow.
    Surface {
        BillingScreenReceiptsLoadingTwoClientsSample()
    }
}
