/*
 * Draws a meeting top bar in Jetpack Compose: a title row with back and more buttons, with an
 * optional row of status icons below it. TopBar passes the ZmTitleBarItem's title and callbacks to
 * the private Titlebar. It then lays out each ZmStatusBarItem as a padded image. A tap on a status
 * icon always reaches the caller's onAICClick, and only at index 0. The two preview functions
 * compose these pieces with fixed sample resources and no-op callbacks.
 */
package us.zoom.meeting.inperson.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import us.zoom.meeting.inperson.data.ZmStatusBarItem
import us.zoom.meeting.inperson.data.ZmTitleBarItem
import us.zoom.prism.compose.theme.ZMPrismColors
import us.zoom.videomeetings.R

/**
 * Stacks the title row above the status row. The title row is always drawn. The status row exists
 * only when statusItem is non-null, and it is 32dp tall with 8dp side padding.
 */
@Composable
fun TopBar(
    modifier: Modifier = Modifier,
    titleItem: ZmTitleBarItem,
    statusItem: List<ZmStatusBarItem>? = null,
    onAICClick: () -> Unit = {},
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Titlebar(
            titleItem.title,
            titleItem.onBackClicked,
            titleItem.onMoreClicked,
        )

        // Null omits the status row entirely. An empty list still reserves an empty 32dp-high row,
        // because the height is fixed on the Row.
        statusItem?.let {
            Row(
                modifier = Modifier
                    .height(32.dp)
                    .padding(horizontal = 8.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                statusItem.forEachIndexed { index, item ->
                    // Only the first status item reacts to clicks, and only when enabled
                    val modifier = if (index == 0 && item.isEnable) {
                        // Passing indication = null means the tap shows no ripple or press
                        // highlight. The remembered interaction source only exists while this
                        // branch is taken.
                        Modifier
                            .padding(4.dp)
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null,
                                onClick = { onAICClick() }
                            )
                    } else {
                        Modifier.padding(4.dp)
                    }
                    // ContentScale.None draws the drawable at its intrinsic size instead of
                    // fitting it to bounds. The accessibility label comes from the item's des
                    // string resource.
                    Image(
                        painter = painterResource(id = item.icon),
                        contentDescription = stringResource(id = item.des),
                        modifier = modifier,
                        contentScale = ContentScale.None,
                    )
                }
            }
        }
    }
}

@Composable
fun PreviewTopBar() {
    // The recording item is added first, so in this sample it, not the AI Companion icon, sits at
    // index 0 and is the one that can trigger onAICClick.
    val statusItem = mutableListOf<ZmStatusBarItem>().apply {
        add(
            ZmStatusBarItem(
                R.drawable.zm_ic_status_rec_stopped_vector,
                R.string.zm_record_status_recording,
                onClick = {},
            )
        )
        add(
            ZmStatusBarItem(
                R.drawable.zm_ic_status_aic_vector,
                R.string.zm_ai_companion_576027,
                onClick = {}
            )
        )
    }
    TopBar(
        modifier = Modifier,
        titleItem = ZmTitleBarItem(
            stringResource(R.string.zm_personal_meeting_title_801548), {}, {}
        ),
        statusItem = statusItem
    )
}

/**
 * Builds a full-width, 48dp-high row. The back and more buttons sit at the two ends, and the title
 * takes the space between them.
 */
@Composable
private fun Titlebar(
    title: String,
    onBackClicked: () -> Unit,
    onMoreClicked: () -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            IconButton(
                onClick = { onBackClicked() }
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_meeting_back),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp)
                )
            }

            // weight(1f) gives the title all width left after both buttons, so a long title cannot
            // push them out. Text beyond one line is cut with an ellipsis and centred in that
            // space. The explicit 17.sp overrides the size from titleMedium, because explicit Text
            // parameters take precedence over style.
            Text(
                title,
                modifier = Modifier.weight(1f),
                color = ZMPrismColors.getColors().l2(),
                fontSize = 17.sp,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.titleMedium
            )

            IconButton(
                onClick = { onMoreClicked() }
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_meeting_more),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp)
                )
            }
        }

    }
}

/**
 * Renders the title bar alone with the sample title and callbacks that do nothing, without any
 * status row.
 */
@Composable
fun PreviewTitleBar() {
    Titlebar(
        title = stringResource(R.string.zm_personal_meeting_title_801548),
        onBackClicked = {},
        onMoreClicked = {}
    )
}
