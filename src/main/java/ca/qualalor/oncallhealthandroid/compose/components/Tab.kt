/*
 * Draws one pill-shaped, clickable tab from a TabData value, with the selected flag choosing the
 * fill, border and text colour together. When badgeCount is above zero, a Badge with that count
 * follows the title in the same row. The preview functions show selected and unselected tabs, with
 * and without a badge, inside PreviewTheme.
 */
package ca.qualalor.oncallhealthandroid.compose.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.compose.ui.theme.materialColorPrimaryOffWhite
import ca.qualalor.oncallhealthandroid.compose.ui.theme.PreviewTheme

/**
 * The Surface overload that takes onClick is marked experimental in Material, so this opt-in is
 * needed for it to compile.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun Tab(data: TabData, modifier: Modifier = Modifier) =
    Surface(
        onClick = data.onClick,
        modifier = modifier,
        shape = RoundedCornerShape(60.dp),
        color = if (data.selected) MaterialTheme.colors.primary else materialColorPrimaryOffWhite,
        border = if (data.selected) null else BorderStroke(1.dp, colorResource(id = R.color.stroke)),
    ) {
        // The padding sits inside the Surface, so the click and ripple area covers the padding as
        // well as the text.
        Row(
            modifier = Modifier.padding(
                    horizontal = 16.dp,
                    vertical = 8.dp
            ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The text colour swaps with the fill so it stays readable: white on the primary fill
            // when selected, and primary on off-white when not.
            Text(
                text = data.title,
                color = if (data.selected) colorResource(id = R.color.white) else MaterialTheme.colors.primary,
                fontSize = 15.sp,
                fontWeight = FontWeight.SemiBold
            )
            // A zero or negative count hides the badge. Otherwise the count is passed to Badge as
            // its decimal string, so 3 becomes "3".
            if (data.badgeCount > 0) {
                Badge(modifier = Modifier.padding(start = 8.dp), content = data.badgeCount.toString())
            }
        }
    }

@Composable
@Preview
fun PreviewTabSelected() {
    PreviewTheme {
        Tab(data = TabData(title = "Tab", selected = true, badgeCount = 0, onClick = {}))
    }
}

@Composable
@Preview
fun PreviewTabUnselected() {
    PreviewTheme {
        Tab(data = TabData(title = "Tab", selected = false, badgeCount = 0, onClick = {}))
    }
}

@Composable
@Preview
fun PreviewTabSelectedWithBadge() {
    PreviewTheme {
        Tab(data = TabData(title = "Tab", selected = true, badgeCount = 3, onClick = {}))
    }
}

@Composable
@Preview
fun PreviewTabUnselectedWithBadge() {
    PreviewTheme {
        Tab(data = TabData(title = "Tab", selected = false, badgeCount = 3, onClick = {}))
    }
}

/**
 * Previews a three-digit count, 100, to check how a wide badge fits next to the title.
 */
@Composable
@Preview
fun PreviewTabSelectedWithBadgeHighNumber() {
    PreviewTheme {
        Tab(data = TabData(title = "Tab", selected = true, badgeCount = 100, onClick = {}))
    }
}
