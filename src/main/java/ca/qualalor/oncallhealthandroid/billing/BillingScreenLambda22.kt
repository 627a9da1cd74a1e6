package ca.qualalor.oncallhealthandroid.billing

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

/**
 * Puts billingScreenLambda21, the single-client loading case, inside a Material Surface.
 */
val billingScreenLambda22: @Composable () -> Unit = {
    Surface(content = billingScreenLambda21)
}
