package ca.qualalor.oncallhealthandroid.compose.components

import androidx.compose.runtime.Composable

internal object ComposableSingletonsOCAlertBannerKt2 {
    /**
     * Only the heading is given, so every other banner parameter keeps its default.
     */
    val lambda1: @Composable () -> Unit = {
        OCAlertBanner(
            text = "Banner text",
        )
    }
}
