/*
 * Composables that build a bottom bar for a recording screen: a drag indicator, the elapsed time,
 * an audio waveform beside a timeline, and a row of toolbar buttons built from a
 * ToolbarState.DefaultItem. renderDefaultBottomBar is the entry point and stacks the other
 * renderers top to bottom in a Column. Whether leftItem is null decides the button layout: a
 * constraint layout with two buttons, or a three-button Row. A click anywhere on the bar calls the
 * caller's onDrag lambda, and the private previews render the bar with sample items.
 */
package us.zoom.meeting.inperson.ui

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.focused
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.text
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import us.zoom.meeting.inperson.data.ToolbarState
import us.zoom.meeting.inperson.data.ZmToolbarBtnItem
import us.zoom.prism.compose.theme.ZMPrismColors
import us.zoom.uicommon.utils.DateTimeUtils
import us.zoom.videomeetings.R

/**
 * Lays out the center and right buttons only, so it does not read leftItem; the center button
 * hides its description text while the right one shows it.
 */
@Composable
fun renderDefaultControlBar(item: ToolbarState.DefaultItem) {
    ConstraintLayout(modifier = Modifier
        .fillMaxWidth()
        .padding(12.dp)) {

        // Two constraint references: one for the center box and one for the right-hand box.
        val (center, itemR) = createRefs()

        // Linking start and end to the parent centers this box across the full width, so the right
        // button's size never shifts it off center.
        Box(modifier = Modifier.constrainAs(center) {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
        }) {
            ToolbarButton(modifier = Modifier,
                iconResource = item.centerItem.iconId,
                titleResource = item.centerItem.nameId,
                enabled = item.centerItem.enabled,
                showDescription = false,
                descriptionId = item.centerItem.accId,
                onClick = item.centerItem.onClick
            )
            // A disabled center button shows a spinner on top of it
            if (!item.centerItem.enabled) {
                // Box draws later children on top, so this 70 dp white spinner is drawn over the
                // disabled button, centered on it.
                CircularProgressIndicator(
                    modifier = Modifier
                        .size(70.dp)
                        .align(Alignment.Center),
                    color = colorResource(id = R.color.zm_v1_white),
                    strokeWidth = 5.dp,
                )
            }
        }

        // Linked between the center box's end and the parent's end, the right button is centered
        // in the space to the right of the center button, and its bottom edge lines up with the
        // center box's bottom.
        Box(modifier = Modifier.constrainAs(itemR) {
            start.linkTo(center.end)
            end.linkTo(parent.end)
            bottom.linkTo(center.bottom)
        }) {
            ToolbarButton(modifier = Modifier,
                iconResource = item.rightItem.iconId,
                titleResource = item.rightItem.nameId,
                enabled = item.rightItem.enabled,
                showDescription = true,
                descriptionId = item.rightItem.accId,
                onClick = item.rightItem.onClick
            )
        }

    }
}

/**
 * Shows all three buttons; SpaceBetween pins the left and right buttons to the padded edges, with
 * the center button between them.
 */
@Composable
fun renderFullControlBar(item: ToolbarState.DefaultItem) {
    // The early return lets leftItem be read as non-null in the buttons below.
    if (item.leftItem == null) {
        return
    }
    // Bottom alignment lines up the buttons' bottom edges even though the center button hides its
    // description while the side buttons show theirs.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Bottom
    ) {
        ToolbarButton(modifier = Modifier,
            iconResource = item.leftItem.iconId,
            titleResource = item.leftItem.nameId,
            enabled = item.leftItem.enabled,
            showDescription = true,
            descriptionId = item.leftItem.accId,
            onClick = item.leftItem.onClick
        )
        ToolbarButton(modifier = Modifier,
            iconResource = item.centerItem.iconId,
            titleResource = item.centerItem.nameId,
            enabled = item.centerItem.enabled,
            showDescription = false,
            descriptionId = item.centerItem.accId,
            onClick = item.centerItem.onClick
        )
        ToolbarButton(modifier = Modifier,
            iconResource = item.rightItem.iconId,
            titleResource = item.rightItem.nameId,
            enabled = item.rightItem.enabled,
            showDescription = true,
            descriptionId = item.rightItem.accId,
            onClick = item.rightItem.onClick
        )
    }
}

/**
 * A centered resize handle image with an empty content description.
 */
@Composable
fun renderDragIndicator() {
    Row(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        Image(
            painter = painterResource(id = R.drawable.zm_ic_resize_indicator_vector),
            contentDescription = "",
            modifier = Modifier
                .wrapContentWidth(),
            contentScale = ContentScale.Crop,
        )
    }
}

/**
 * Preview of the drag indicator alone on a plain background.
 */
@Composable
@Preview(
    showBackground = true
)
private fun renderDragIndicatorPreview() {
    renderDragIndicator()
}

/**
 * Draws nothing unless isRecordingInProgress is true; otherwise a 48 dp row split by equal weights
 * into a waveform half and a timeline half.
 */
@Composable
fun renderDefaultAnimationBar(
    modifier: Modifier,
    isRecordingInProgress: Boolean,
    audioData: List<Int>,
    show: Boolean = false
) {
    if (isRecordingInProgress) {
        Row(
            modifier = modifier
                .fillMaxWidth()
                .height(48.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The caller's modifier is also the base for both children's weight modifiers; show is
            // passed through unchanged from the caller.
            AudioWaveformView(
                modifier = modifier.weight(1f),
                audioData = audioData,
                waveColor = colorResource(id = R.color.border_border_primary),
                lineWidth = 2f,
                show = show
            )

            // Holds the timeline icon at the start edge, with a horizontal line drawn across the
            // full width.
            Box(
                modifier = modifier.weight(1f),
                contentAlignment = Alignment.Center
            ) {
                Image(
                    painter = painterResource(id = R.drawable.zm_ic_timeline_vector),
                    contentDescription = "",
                    modifier = Modifier
                        .wrapContentWidth()
                        .align(Alignment.CenterStart),
                    contentScale = ContentScale.Crop,
                )
                // Declared after the Image, so the line is painted over the icon wherever they
                // overlap.
                Canvas(
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    // Half the canvas height, so the line runs through its vertical middle; a 20
                    // px tall canvas gives y = 10.
                    val y = size.height / 2
                    drawLine(
                        color = Color(0xFF98A0A9),
                        start = Offset(0f, y),
                        end = Offset(size.width, y),
                        strokeWidth = 4f
                    )
                }
            }
        }
    }
}

/**
 * Preview with a non-null leftItem, so renderDefaultBottomBar takes the three-button branch.
 */
@Composable
@Preview(showBackground = true)
private fun renderFullBottomBarPreview() {
    renderDefaultBottomBar(
        item = ToolbarState.DefaultItem(
            isRecordingInProgress = true,
            leftItem = ZmToolbarBtnItem(
                iconId = R.drawable.zm_ic_delete_vector,
                nameId = R.string.zm_record_btn_pause,
                enabled = true,
                accId = R.string.zm_record_btn_pause,
                onClick = {}
            ),
            centerItem = ZmToolbarBtnItem(
                iconId = R.drawable.zm_ic_pause_vector,
                nameId = R.string.zm_record_btn_pause,
                enabled = true,
                accId = R.string.zm_record_btn_pause,
                onClick = {}
            ),
            rightItem = ZmToolbarBtnItem(
                iconId = R.drawable.zm_ic_done_vector,
                nameId = R.string.zm_btn_end_meeting,
                enabled = true,
                accId = R.string.zm_btn_end_meeting,
                onClick = {}
            )
        ),
        time = 78,
        isRecordingInProgress = true,
        audioData = listOf(1),
        showAnimation = true,
        onDrag = {}
    )
}

/**
 * Shows the formatted time as visible text while giving accessibility services a longer phrase.
 */
@Composable
fun renderDefaultTimeBar(time: Long) {
    val timeStr = DateTimeUtils.formatHoursMinutesSeconds(time)
    // The formatted time string is the argument to the duration string resource, so the spoken
    // text contains the same time that is shown.
    val axxStr =
        stringResource(id = R.string.zm_meeting_ax_recording_duration_893176, timeStr)
    Text(
        text = timeStr,
        modifier = Modifier
            .padding(
                vertical = 8.dp
            )
            .semantics {
                // Replaces the node's semantic text, so screen readers announce the full duration
                // phrase instead of the bare digits.
                text = AnnotatedString(axxStr)
                focused = true
            },
        color = colorResource(id = R.color.zm_v2_txt_information),
        fontSize = 18.sp,
        fontWeight = FontWeight.SemiBold,
        textAlign = TextAlign.Center,
        lineHeight = 24.sp
    )
}

/**
 * Entry point that stacks the drag indicator, time, animation row and buttons in that order.
 */
@Composable
fun renderDefaultBottomBar(
    item: ToolbarState.DefaultItem,
    time: Long,
    isRecordingInProgress: Boolean,
    audioData: List<Int>,
    showAnimation: Boolean,
    onDrag: () -> Unit
) {
    // clickable and background come before padding in the chain, so the click target and
    // background both cover the 8 dp vertical padding; the empty semantics block uses
    // mergeDescendants = false, so child nodes are not merged into this node.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable {
                onDrag()
            }
            .background(ZMPrismColors.getColors().backgroundColor())
            .padding(
                vertical = 8.dp
            )
            .semantics(mergeDescendants = false) {},
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        renderDragIndicator()
        renderDefaultTimeBar(time)
        // A fresh Modifier is passed as the base, and showAnimation becomes the show flag of the
        // waveform.
        renderDefaultAnimationBar(Modifier, isRecordingInProgress, audioData, showAnimation)

        // Without a left item only the center and right buttons are shown
        if (item.leftItem == null) {
            renderDefaultControlBar(item)
        } else {
            renderFullControlBar(item)
        }
    }
}

/**
 * Preview with leftItem left at its default, so the two-button constraint layout is used.
 */
@Composable
@Preview(showBackground = true)
private fun renderDefaultBottomBarPreview() {
    renderDefaultBottomBar(
        item = ToolbarState.DefaultItem(
            isRecordingInProgress = true,
            centerItem = ZmToolbarBtnItem(
                iconId = R.drawable.zm_ic_pause_vector,
                nameId = R.string.zm_record_btn_pause,
                enabled = true,
                accId = R.string.zm_record_btn_pause,
                onClick = {}
            ),
            rightItem = ZmToolbarBtnItem(
                iconId = R.drawable.zm_ic_done_vector,
                nameId = R.string.zm_btn_end_meeting,
                enabled = true,
                accId = R.string.zm_btn_end_meeting,
                onClick = {}
            )
        ),
        time = 78,
        isRecordingInProgress = true,
        audioData = listOf(1),
        showAnimation = true,
        onDrag = {}
    )
}
