package ca.qualalor.oncallhealthandroid.billing

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

/**
 * Despite the Screen name, this only wraps BillingScreenSample39 in a Surface.
 */
@Composable
fun BillingScreenSample40() {
    Surface {
        BillingScreenSample39()
    }
}
