/*
 * Supplies a banner sample with every optional piece set: a heading long enough to wrap, a dated
 * subtext and a calendar icon.
 */
package ca.qualalor.oncallhealthandroid.compose.components

import androidx.compose.runtime.Composable
import ca.qualalor.oncallhealthandroid.R

internal object OCAlertBannerWithSubTextAndIconSample {
    val content: @Composable () -> Unit = {
        OCAlertBanner(
            text = "This appointment was cancelled by {First Last}. Some extra text to make it wrap.",
            subText = "Thu, Dec. 30, 2021 \u2022 4:27pm",
            iconRes = R.drawable.ic_calendar_times,
        )
    }
}
