package ca.qualalor.oncallhealthandroid.billing

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

internal object BillingScreenLambda49 {
    /**
     * Surface supplies the Material background and content colour behind lambda48.
     */
    val lambda49: @Composable () -> Unit = @Composable { Surface { BillingScreenLambda48.lambda48.invoke() } }
}
