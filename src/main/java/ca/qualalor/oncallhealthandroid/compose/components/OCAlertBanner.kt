/*
 * Draws an alert banner as a rounded, light-red surface whose content is laid out with a
 * ConstraintLayout. Inside it, a start column is pinned to the top-left and the banner text is
 * stretched from that column's end toward an end anchor. The three previews each render a
 * content-sized Box inside PreviewTheme on a white background.
 */
package ca.qualalor.oncallhealthandroid.compose.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import ca.qualalor.oncallhealthandroid.compose.ui.theme.OCColors
import ca.qualalor.oncallhealthandroid.compose.ui.theme.PreviewTheme

/**
 * The caller's modifier is applied to the outer Surface, so it sizes and places the whole banner,
 * while the inner layout always fills that width.
 */
@Composable
fun OCAlertBanner(
    text: String,
    modifier: Modifier = Modifier,
    subText: String = "",
    @DrawableRes iconRes: Int? = null,
    hasExpandableContent: Boolean = false,
    expandableContent: @Composable ColumnScope.() -> Unit = {},
    expanded: Boolean = false,
    onExpandToggle: (Boolean/*expanded*/) -> Unit = {}
) {
    Surface(
        shape = RoundedCornerShape(6.dp),
        color = OCColors.lightRed,
        modifier = modifier
    ) {
        // The 12dp padding sits inside the rounded surface, so content never touches the 6dp
        // corners.
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .padding(12.dp)
        ) {
            // createRefs hands back references that siblings link to by name inside their
            // constrainAs blocks.
            val (
                startIcon,
                bannerText,
                endIcon,
            ) = createRefs()

            // Start Top of Alert Banner Item
            Column(
                modifier = Modifier
                    .constrainAs(startIcon) {
                        // The start column anchors to the parent's top-start corner; while it
                        // holds nothing it takes no width, so the text begins at the padding edge.
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                    }
            ) {

            }

            Text(
                text = text,
                modifier = Modifier
                    .constrainAs(bannerText) {
                        // fillToConstraints sets the text width to the span between its start and
                        // end links, so long text wraps there; the top and bottom links centre it
                        // vertically.
                        width = Dimension.fillToConstraints
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                        start.linkTo(startIcon.end)
                        end.linkTo(endIcon.start)
                    }
            )

        }
    }
}

@Composable
@Preview(
    showBackground = true,
    backgroundColor = 0xFFFFFFFF
)
fun OCAlertBannerPreview() {
    // PreviewTheme supplies the app theme so the preview matches runtime styling.
    PreviewTheme {
        Box(
            modifier = Modifier
                .wrapContentSize()
        ) {

        }
    }
}

@Composable
@Preview(
    showBackground = true,
    backgroundColor = 0xFFFFFFFF
)
fun OCAlertBannerWithSubTextPreview() {
    PreviewTheme {
        Box(
            modifier = Modifier
                .wrapContentSize()
        ) {

        }
    }
}

@Composable
@Preview(
    showBackground = true,
    backgroundColor = 0xFFFFFFFF
)
fun OCAlertBannerWithSubTextAndIconPreview() {
    PreviewTheme {
        Box(
            modifier = Modifier
                .wrapContentSize()
        ) {

        }
    }
}
