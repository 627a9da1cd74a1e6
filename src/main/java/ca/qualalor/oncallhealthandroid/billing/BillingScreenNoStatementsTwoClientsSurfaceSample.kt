package ca.qualalor.oncallhealthandroid.billing

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

internal object BillingScreenNoStatementsTwoClientsSurfaceSample {
    /**
     * Surface supplies the Material background and content colour behind BillingScreenNoStatementsTwoClientsSample.
     */
    val content: @Composable () -> Unit = @Composable { Surface { BillingScreenNoStatementsTwoClientsSample() } }
}
