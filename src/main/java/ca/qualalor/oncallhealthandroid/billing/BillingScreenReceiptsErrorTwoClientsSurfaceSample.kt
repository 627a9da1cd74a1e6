package ca.qualalor.oncallhealthandroid.billing

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

internal object BillingScreenReceiptsErrorTwoClientsSurfaceSample {
    /**
     * Surface supplies the Material background and content colour behind BillingScreenReceiptsErrorTwoClientsSample.content.
     */
    val content: @Composable () -> Unit = @Composable { Surface { BillingScreenReceiptsErrorTwoClientsSample.content.invoke() } }
}
