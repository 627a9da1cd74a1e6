package ca.qualalor.oncallhealthandroid.billing

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

internal object BillingScreenLambda16 {
    @Composable
    operator fun invoke() {
        // Surface supplies theme colors to the screen with the payment attached.
        Surface {
            BillingScreenLambda15()
        }
    }
}
