package ca.qualalor.oncallhealthandroid.billing

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

/**
 * Puts billingScreenLambda19, the FAILED payment case, inside a Material Surface.
 */
val billingScreenLambda20: @Composable () -> Unit = {
    Surface(content = billingScreenLambda19)
}
