package ca.qualalor.oncallhealthandroid.billing

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

/**
 * Puts billingScreenLambda24, the isError case, inside a Material Surface.
 */
val billingScreenLambda25: @Composable () -> Unit = {
    Surface(content = billingScreenLambda24)
}
