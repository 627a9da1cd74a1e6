/*
 * Wraps BillingScreenReceiptsLoadingOneClientSample in a material Surface, so the screen draws
 * over the Surface's background.
 */
package ca.qualalor.oncallhealthandroid.billing

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

@Composable
fun BillingScreenReceiptsLoadingOneClientSurfaceSample() {
    Surface {
        BillingScreenReceiptsLoadingOneClientSample()
    }
}
