/*
 * Holds one composable lambda that stacks a sample line for each typography token inside a column
 * painted with the theme background color, so the text styles can be compared side by side.
 */
package us.zoom.prism.compose.widgets.text

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import us.zoom.prism.compose.autogen.Typography
import us.zoom.prism.compose.theme.ZMPrismColors

object ComposableSingletonsZMPrismTextKt {

    /**
     * Stored as a val, so every caller reuses the same lambda instance instead of building a new
     * one on each composition.
     */
    val typographySamples: @Composable () -> Unit = {
        Column(modifier = Modifier.background(ZMPrismColors.colors.background)) {
            // Each label is literal text shown beside its token, and the display names do not
            // follow the token names, so changing a label changes only what is rendered.
            ZmBasicText(Typography.DisplayLarge, "Aa Display")
            ZmBasicText(Typography.DisplayMedium, "Aa Headline1")
            ZmBasicText(Typography.DisplaySmall, "Aa Headline2")
            ZmBasicText(Typography.HeadlineLargeSemibold, "Aa Title1_Emphsis")
            ZmBasicText(Typography.HeadlineLarge, "Aa Title1")
            ZmBasicText(Typography.HeadlineSmallSemibold, "Aa Title2_Emphsis")
            ZmBasicText(Typography.HeadlineSmall, "Aa Title2")
            ZmBasicText(Typography.TitleMediumSemibold, "Aa Title3_Emphsis")
            ZmBasicText(Typography.TitleMedium, "Aa Title3")
            ZmBasicText(Typography.BodyLargeSemibold, "Aa Body1_Emphsis")
            ZmBasicText(Typography.BodyLarge, "Aa Body1")
            ZmBasicText(Typography.BodyMediumSemibold, "Aa Body2_Emphsis")
            ZmBasicText(Typography.BodyMedium, "Aa Body2")
            ZmBasicText(Typography.BodySmallSemibold, "Aa Caption_Emphsis")
            ZmBasicText(Typography.BodySmall, "Aa Caption")
            ZmBasicText(Typography.CaptionBold, "Aa Label")
        }
    }
}
