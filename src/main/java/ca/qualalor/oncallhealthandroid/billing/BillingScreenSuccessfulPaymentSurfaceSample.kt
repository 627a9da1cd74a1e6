/*
 * Shows BillingScreenSuccessfulPaymentSample inside a Material Surface, which supplies the theme's
 * surface background and content color.
 */
package ca.qualalor.oncallhealthandroid.billing

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

internal object BillingScreenSuccessfulPaymentSurfaceSample {
    @Composable
    operator fun invoke() {
        Surface {
            BillingScreenSuccessfulPaymentSample()
        }
    }
}
