package ca.qualalor.oncallhealthandroid.billing

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

internal object BillingScreenLambda5 {
    /**
     * Surface supplies the Material background and content colour behind BillingScreenSample4.
     */
    val lambda5: @Composable () -> Unit = @Composable { Surface { BillingScreenSample4() } }
}
