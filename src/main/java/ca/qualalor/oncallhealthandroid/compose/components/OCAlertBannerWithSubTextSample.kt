/*
 * Shows OCAlertBanner with both text and subText supplied, leaving any remaining parameters at
 * their defaults.
 */
package ca.qualalor.oncallhealthandroid.compose.components

import androidx.compose.runtime.Composable

internal object OCAlertBannerWithSubTextSample {
    val content: @Composable () -> Unit = {
        OCAlertBanner(
            text = "Banner text",
            subText = "Some subtext",
        )
    }
}
