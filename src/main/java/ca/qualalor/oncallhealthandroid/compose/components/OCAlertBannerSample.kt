/*
 * Shows OCAlertBanner with only its main text, leaving every other parameter at its default.
 */
package ca.qualalor.oncallhealthandroid.compose.components

import androidx.compose.runtime.Composable

internal object OCAlertBannerSample {
    val content: @Composable () -> Unit = {
        OCAlertBanner(
            text = "Banner text",
        )
    }
}
