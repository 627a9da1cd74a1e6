package ca.qualalor.oncallhealthandroid.billing

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

internal object BillingScreenLambda47 {
    /**
     * Surface supplies the Material background and content colour behind lambda46.
     */
    val lambda47: @Composable () -> Unit = @Composable { Surface { BillingScreenLambda46.lambda46.invoke() } }
}
