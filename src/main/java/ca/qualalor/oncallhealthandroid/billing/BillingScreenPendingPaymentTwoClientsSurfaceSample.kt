package ca.qualalor.oncallhealthandroid.billing

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

internal object BillingScreenPendingPaymentTwoClientsSurfaceSample {
    /**
     * Surface supplies the Material background and content colour behind BillingScreenPendingPaymentTwoClientsSample.content.
     */
    val content: @Composable () -> Unit = @Composable { Surface { BillingScreenPendingPaymentTwoClientsSample.content.invoke() } }
}
