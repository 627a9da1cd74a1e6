package ca.qualalor.oncallhealthandroid.compose.components

import androidx.compose.runtime.Composable

internal object ComposableSingletonsOCAlertBannerKt3 {
    /**
     * Heading plus subtext, with the icon left at its default.
     */
    val lambda1: @Composable () -> Unit = {
        OCAlertBanner(
            text = "Banner text",
            subText = "Some subtext",
        )
    }
}
