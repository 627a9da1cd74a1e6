package ca.qualalor.oncallhealthandroid.billing

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

internal object BillingScreenLambda7 {
    /**
     * Surface supplies the Material background and content colour behind lambda6.
     */
    val lambda7: @Composable () -> Unit = @Composable { Surface { BillingScreenLambda6.lambda6.invoke() } }
}
