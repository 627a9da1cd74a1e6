/*
 * Shows BillingScreenTwoStatementsSample inside a Material Surface, supplying the theme's surface
 * background and content color.
 */
package ca.qualalor.oncallhealthandroid.billing

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

internal object BillingScreenTwoStatementsSurfaceSample {
    @Composable
    operator fun invoke() {
        Surface {
            BillingScreenTwoStatementsSample()
        }
    }
}
