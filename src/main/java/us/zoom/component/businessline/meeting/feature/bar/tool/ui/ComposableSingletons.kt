/*
 * Defines two fixed composable lambdas that draw sample toolbar layouts in which every click
 * handler does nothing. The first lays two toolbar buttons side by side through showToolbarButton.
 * The second builds ZmToolbarItem values for start, middle and end groups plus a separate "more"
 * item, and hands them to FloatingToolbar. Nothing is shared between the two lambdas, and neither
 * needs to run before the other.
 */
package us.zoom.component.businessline.meeting.feature.bar.tool.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import us.zoom.component.businessline.meeting.feature.bar.tool.data.ZmToolbarItem
import us.zoom.videomeetings.R

/**
 * Because these are vals on an object, each lambda is created once when the object is first used,
 * and every later caller gets that same instance.
 */
object ComposableSingletons {

    // Two unmute buttons on a black row; the second one passes showNew explicitly.
    val micOffToolbarContent: @Composable () -> Unit = {
        Row(
            modifier = Modifier.background(color = Color.Black),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // This call leaves showNew at showToolbarButton's default. The two buttons look
            // different only if that default is not false.
            showToolbarButton(
                iconRes = R.drawable.icon_toolbar_mic_off,
                iconDescriptionRes = R.string.zm_btn_unmute,
                onClick = {},
            )
            showToolbarButton(
                iconRes = R.drawable.icon_toolbar_mic_off,
                iconDescriptionRes = R.string.zm_btn_unmute,
                showNew = false,
                onClick = {},
            )
        }
    }

    // Full-width toolbar with start, middle and end groups plus a "more" item, centered in a dark box.
    val toolbarContent: @Composable () -> Unit = {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(color = Color(0xFF1C1C1E)),
        ) {
            // These lists are not remembered, so every recomposition of this lambda builds them
            // again. Nothing in this file changes them after they are created.
            val itemsStart = mutableListOf(
                ZmToolbarItem(
                    iconId = R.drawable.icon_toolbar_mic_off,
                    nameId = R.string.zm_btn_unmute,
                    enabled = true,
                    onClick = {},
                ),
                ZmToolbarItem(
                    iconId = R.drawable.icon_toolbar_video_on,
                    nameId = R.string.zm_btn_stop_video,
                    enabled = true,
                    onClick = {},
                ),
            )
            // These two items set showRedDot to true. Every other item leaves it at
            // ZmToolbarItem's default.
            val itemsMiddle = mutableListOf(
                ZmToolbarItem(
                    iconId = R.drawable.icon_toolbar_plist,
                    nameId = R.string.zm_btn_participants,
                    showRedDot = true,
                    enabled = true,
                    onClick = {},
                ),
                ZmToolbarItem(
                    iconId = R.drawable.icon_toolbar_chat,
                    nameId = R.string.zm_btn_chat_109011,
                    showRedDot = true,
                    enabled = true,
                    onClick = {},
                ),
            )
            // The end group holds a single item, so a list with one element still goes through the
            // same itemsEnd parameter as the larger groups.
            val itemsEnd = mutableListOf(
                ZmToolbarItem(
                    iconId = R.drawable.icon_toolbar_end,
                    nameId = R.string.zm_btn_end_meeting,
                    enabled = true,
                    onClick = {},
                ),
            )
            // This item is not part of any of the three lists. It is passed to FloatingToolbar on
            // its own, as itemMore.
            val moreItem = ZmToolbarItem(
                iconId = R.drawable.icon_toolbar_more,
                nameId = R.string.zm_btn_more_no_dot,
                enabled = true,
                onClick = {},
            )
            // Modifier.align is only available inside BoxScope, so this element must stay a direct
            // child of the Box. The range callback is a no-op, so nothing here reacts to hidden
            // middle items.
            FloatingToolbar(
                modifier = Modifier.align(Alignment.Center),
                itemsStart = itemsStart,
                itemsMiddle = itemsMiddle,
                itemsEnd = itemsEnd,
                itemMore = moreItem,
                onMiddleInvisibleRangeChanged = { _, _ -> },
            )
        }
    }
}
