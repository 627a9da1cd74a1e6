package ca.qualalor.oncallhealthandroid.billing

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

internal object BillingScreenLambda5 {
    /**
     * Surface supplies the Material background and content colour behind lambda4.
     */
    val lambda5: @Composable () -> Unit = @Composable { Surface { BillingScreenLambda4.lambda4.invoke() } }
}
