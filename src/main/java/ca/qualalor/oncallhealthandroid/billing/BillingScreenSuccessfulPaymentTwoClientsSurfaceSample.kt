package ca.qualalor.oncallhealthandroid.billing

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

@Composable
fun BillingScreenSuccessfulPaymentTwoClientsSurfaceSample() {
    // Wraps BillingScreenSuccessfulPaymentTwoClientsSample, not a neighbouring sample, in a theme-colored Surface.
    Surface {
        BillingScreenSuccessfulPaymentTwoClientsSample()
    }
}
