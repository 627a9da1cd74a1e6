package ca.qualalor.oncallhealthandroid.billing

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

internal object BillingScreenLambda11 {
    @Composable
    operator fun invoke() {
        // Surface provides theme background and content colors around the screen.
        Surface {
            BillingScreenLambda10()
        }
    }
}
