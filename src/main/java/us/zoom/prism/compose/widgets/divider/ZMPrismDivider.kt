package us.zoom.prism.compose.widgets.divider

import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import us.zoom.prism.compose.theme.ZMPrismColors

/** A 1dp line in the theme's divider color, across the width it is given. */
@Composable
fun ZMPrismDivider(modifier: Modifier = Modifier) {
    HorizontalDivider(modifier = modifier, thickness = 1.dp, color = ZMPrismColors.getColors().dividerColor())
}

/** The vertical form of ZMPrismDivider. */
@Composable
fun ZMPrismVerticalDivider(modifier: Modifier = Modifier) {
    VerticalDivider(modifier = modifier, thickness = 1.dp, color = ZMPrismColors.getColors().dividerColor())
}
