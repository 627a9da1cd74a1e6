package ca.qualalor.oncallhealthandroid.billing

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

internal object BillingScreenFailedPaymentTwoClientsSurfaceSample {
    /**
     * Surface supplies the Material background and content colour behind BillingScreenFailedPaymentTwoClientsSample.content.
     */
    val content: @Composable () -> Unit = @Composable { Surface { BillingScreenFailedPaymentTwoClientsSample.content.invoke() } }
}
