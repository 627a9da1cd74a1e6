package ca.qualalor.oncallhealthandroid.billing

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

/**
 * Puts billingScreenLambda17 inside a Material Surface, which supplies its background and content
 * colour.
 */
val billingScreenLambda18: @Composable () -> Unit = {

    Surface(content = billingScreenLambda17)
}
