package ca.qualalor.oncallhealthandroid.billing

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

internal object BillingScreenUpdatedNoStatementsTwoClientsSurfaceSample {
    /**
     * Surface supplies the Material background and content colour behind BillingScreenUpdatedNoStatementsTwoClientsSample.content.
     */
    val content: @Composable () -> Unit = @Composable { Surface { BillingScreenUpdatedNoStatementsTwoClientsSample.content.invoke() } }
}
