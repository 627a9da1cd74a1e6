package ca.qualalor.oncallhealthandroid.billing

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

/**
 * Puts billingScreenLoadingOneClientSample, the single-client loading case, inside a Material Surface.
 */
val billingScreenLoadingOneClientSurfaceSample: @Composable () -> Unit = {
    Surface(content = billingScreenLoadingOneClientSample)
}
