package ca.qualalor.oncallhealthandroid.billing

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

/**
 * Puts billingScreenErrorSample, the isError case, inside a Material Surface.
 */
val billingScreenErrorSurfaceSample: @Composable () -> Unit = {
    Surface(content = billingScreenErrorSample)
}
