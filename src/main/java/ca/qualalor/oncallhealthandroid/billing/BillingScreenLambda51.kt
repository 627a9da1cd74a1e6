package ca.qualalor.oncallhealthandroid.billing

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

internal object BillingScreenLambda51 {
    /**
     * Surface supplies the Material background and content colour behind lambda50.
     */
    val lambda51: @Composable () -> Unit = @Composable { Surface { BillingScreenLambda50.lambda50.invoke() } }
}
