/*
 * Renders a transcript of Speaker items in Jetpack Compose, with @Preview functions that draw
 * sample rows. DefaultSpeaker and UnknownSpeaker items are drawn as rounded time chips, and
 * SpeakerContent items as full-width text. ContentList puts the rows in a LazyColumn inside a
 * tappable Box. It scrolls to the last row whenever the item count changes or the last
 * SpeakerContent's text length changes. The caller owns the list state and the coroutine scope
 * that the scrolling uses.
 */
package us.zoom.meeting.inperson.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import us.zoom.meeting.inperson.ZmPersonalMeetingMgr
import us.zoom.meeting.inperson.data.Speaker
import us.zoom.meeting.inperson.data.Speaker.SpeakerContent
import us.zoom.prism.compose.theme.ZMPrismColors

/**
 * Uses the fixed literal when ZmPersonalMeetingMgr.getImpl() returns null or the name lookup
 * yields null. The Long literal is narrowed with toInt() because Color(Int) takes a packed ARGB
 * value.
 */
private fun resolveBackgroundColor(name: String): Color {
    return Color(ZmPersonalMeetingMgr.getImpl()?.getColorBgByName(name) ?: 0xFFFDF4C7L.toInt())
}


@Preview
@Composable
fun PreviewContentItem() {
    // A single long message, so the preview shows how one row wraps.
    val msg = SpeakerContent(
        "Now all you need is your Android phone or watch to securely lock, unlock and start your car.",
        "11:11:11"
    )
    fillContentItem(msg)
}


@Preview
@Composable
fun PreviewContentList() {
    // Two DefaultSpeaker entries with no-op callbacks and three SpeakerContent entries, so both
    // the chip rows and wrapped text appear in one preview.
    val messages = mutableListOf<Speaker>(
        Speaker.DefaultSpeaker("10:10:10") { _, _, _ -> },
        SpeakerContent(
            "Now all you need is your Android phone or watch to securely lock, unlock and start your car.",
            "11:11:11"
        ),
        Speaker.DefaultSpeaker("10:10:10") { _, _, _ -> },
        SpeakerContent(
            "1 Now all you need is your Android phone or watch to securely lock, unlock and start your car. Now all you need is your Android phone or watch to securely lock, unlock and start your car.",
            "11:11:11"
        ),
        SpeakerContent(
            "2 Now all you need is your Android phone or watch to securely lock, unlock and start your car. Now all you need is your Android phone or watch to securely lock, unlock and start your car.",
            "11:11:11"
        ),
    )
    val listState = rememberLazyListState()
    val coroutineScope = rememberCoroutineScope()
    // Passes a plain Modifier and an empty click handler, because the preview only needs the
    // layout.
    ContentList(Modifier, messages, listState, coroutineScope, { })
}

@Preview
@Composable
fun PreviewDefaultSpkearItem() {
    fillDefaultSpeakerItem(Speaker.DefaultSpeaker("10:10:10") { _, _, _ -> }, 0)
}

@Preview
@Composable
fun PreviewSpkearItem() {
    val msg = Speaker.UnknownSpeaker("10:10:10")
    fillSpeakerItem(msg, 0)
}

/**
 * Draws the item's time as a chip inside a 48dp full-width row, so every such row has the same
 * height whatever the font metrics.
 */
@Composable
private fun fillDefaultSpeakerItem(
    item: Speaker.DefaultSpeaker, index: Int
) {
    Row(
        modifier = Modifier
            .height(48.dp)
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        // Modifier order matters here. The first padding insets the chip from the row edges,
        // background then paints only the inset area, and padding(4.dp) spaces the text inside the
        // chip. The empty clearAndSetSemantics keeps the time out of accessibility output.
        Text(
            text = item.time,
            fontWeight = FontWeight.Normal,
            color = ZMPrismColors.colors.h2(),
            modifier = Modifier
                .padding(start = 8.dp, top = 12.dp, end = 8.dp, bottom = 4.dp)
                .background(
                    ZMPrismColors.colors.w0(),
                    shape = RoundedCornerShape(16.dp)
                )
                .padding(4.dp)
                .clearAndSetSemantics { },
            fontSize = 16.sp,
        )
    }
}

@Composable
private fun fillSpeakerItem(
    item: Speaker.UnknownSpeaker, index: Int
) {
    // Same chip as the DefaultSpeaker row but with no fixed-height Row around it, so its height
    // follows the text and padding.
    Text(
        text = item.time,
        fontWeight = FontWeight.Normal,
        color = ZMPrismColors.colors.h2(),
        modifier = Modifier
            .padding(start = 8.dp, top = 12.dp, end = 8.dp, bottom = 4.dp)
            .background(
                ZMPrismColors.colors.w0(),
                shape = RoundedCornerShape(16.dp)
            )
            .padding(4.dp)
            .clearAndSetSemantics { },
        fontSize = 16.sp
    )
}

@Composable
private fun fillContentItem(
    item: SpeakerContent
) {
    // Text direction and alignment come from each item, so messages with different directions can
    // sit in one list.
    Column(
        Modifier
            .fillMaxWidth()
            .padding(horizontal = 8.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = item.msg,
            color = ZMPrismColors.colors.l2,
            style = TextStyle(
                textDirection = item.textDirection,
                lineHeight = 26.sp
            ),
            fontWeight = FontWeight.Normal,
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 3.dp)
                .align(item.alignment)
                .clearAndSetSemantics {
                    // Screen readers hear the message and time joined with nothing between them;
                    // for example, msg "Hi" with time "11:11:11" is read as "Hi11:11:11".
                    contentDescription = item.msg + item.time
                },
            fontSize = 16.sp
        )
    }
}

/**
 * One row of the page's transcript list, drawn by [Speaker] subtype as in [ContentList].
 */
@Composable
fun ZmMessageItemUI(item: Speaker) {
    // Passes index 0 because there is no list position in this context; any other Speaker subtype
    // draws nothing.
    when (item) {
        is Speaker.DefaultSpeaker -> fillDefaultSpeakerItem(item, 0)
        is Speaker.UnknownSpeaker -> fillSpeakerItem(item, 0)
        is SpeakerContent -> fillContentItem(item)
    }
}

@Composable
fun ContentList(
    modifier: Modifier,
    messages: List<Speaker>,
    listState: LazyListState,
    coroutineScope: CoroutineScope,
    onClick: () -> Unit,
) {
    // Remembered so the same source survives recomposition. With indication set to null, a tap
    // anywhere in the list calls onClick and shows no ripple.
    val interactionSource = remember { MutableInteractionSource() }

    Box(
        modifier = modifier
            .fillMaxSize()
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = onClick
            ),
        contentAlignment = Alignment.TopStart
    ) {

        if (messages.isEmpty()) {
        }

        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(4.dp),
            state = listState
        ) {
            // Each row is chosen by Speaker subtype. Items of any other subtype fall to the else
            // branch and take up an empty slot.
            itemsIndexed(messages) { index, item ->

                when (item) {
                    is Speaker.DefaultSpeaker -> fillDefaultSpeakerItem(item, index)
                    is Speaker.UnknownSpeaker -> fillSpeakerItem(item, index)
                    is SpeakerContent -> fillContentItem(item)
                    else -> {

                    }
                }
            }


        }

        // Keyed on the messages instance, so a new list rebuilds this state. The value is the last
        // item's text length only when that item is a SpeakerContent; otherwise it is 0. This lets
        // the effect below fire when the last message grows even though the item count stays the
        // same.
        val lastMessageLength = remember(messages) {
            derivedStateOf {
                messages.lastOrNull().let { it as? SpeakerContent }?.msg.orEmpty().length
            }
        }

        // 监听 messages.size 和 lastMessageLength 的变化，任一变化时触发滚动
        LaunchedEffect(messages.size, lastMessageLength.value) {
            // The scroll runs in the caller's scope, so a restart of the effect on the next size or
            // length change does not cancel a scroll already in progress.
            coroutineScope.launch {
                // Targets the last index, with a floor of 0: a size of 5 scrolls to index 4, and a
                // size of 1 or 0 scrolls to index 0.
                listState.animateScrollToItem(if (messages.size-1 > 0) messages.size-1 else 0)
            }
        }
    }
}
