package ca.qualalor.oncallhealthandroid.billing

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

@Composable
fun BillingSurfaceSample45() {
    // Wraps ComposableSingletonsBillingScreen34, not a neighbouring sample, in a theme-colored Surface.
    Surface {
        ComposableSingletonsBillingScreen34()
    }
}
