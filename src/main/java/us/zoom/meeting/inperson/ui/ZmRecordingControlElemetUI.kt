/*
 * Renders a centered row of recording buttons from a RecordingControlBarItem. When nothing is
 * recording, the row holds only a start button. While recording, it shows resume if paused or
 * pause otherwise, followed by stop. Each button passes its click to the matching lambda on the
 * item. The bar keeps no state of its own, so it changes only when the caller supplies a new item.
 * A preview renders the idle state in the light theme.
 */
package us.zoom.meeting.inperson.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import us.zoom.meeting.inperson.data.RecordingControlBarItem
import us.zoom.prism.compose.theme.ZMPrismFlavor
import us.zoom.prism.compose.theme.ZMPrismTheme
import us.zoom.videomeetings.R

@Composable
fun RecordingControlBar(modifier: Modifier, item: RecordingControlBarItem) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.Top,
    ) {
        // For example, with isInProgress true and isPaused true, the row shows resume then stop;
        // with isInProgress false, isPaused is ignored and only start appears.
        if (item.isInProgress) {
            if (item.isPaused) {
                ToolbarButton(
                    Modifier,
                    R.drawable.zm_ic_btn_start_vector,
                    R.string.zm_record_btn_resume,
                    descriptionId = R.string.zm_meeting_ax_resume_recording_893176,
                    onClick = item.onResumeClick
                )
            } else {
                // Pause and resume occupy the same first slot, so the row always has two buttons
                // while recording.
                ToolbarButton(
                    Modifier,
                    R.drawable.zm_ic_pause_vector,
                    R.string.zm_record_btn_pause,
                    descriptionId = R.string.zm_meeting_ax_pause_recording_893176,
                    onClick = item.onPauseClick
                )
            }
            // Stop uses its visible label string as its accessibility description.
            ToolbarButton(
                Modifier,
                R.drawable.zm_ic_btn_stop_vector,
                R.string.zm_record_btn_stop,
                descriptionId = R.string.zm_record_btn_stop,
                onClick = item.onStopClick
            )
        } else {
            ToolbarButton(
                Modifier,
                R.drawable.zm_ic_btn_start_vector,
                R.string.zm_record_btn_start_record,
                descriptionId = R.string.zm_record_btn_start_record,
                onClick = item.onStartClick
            )
        }
    }
}

@Preview
@Composable
fun PreviewRecordingControlBar() {
    ZMPrismTheme(ZMPrismFlavor.LightFlavor) {
        // Since isInProgress is false here, the preview shows only the start button, and all four
        // lambdas do nothing.
        RecordingControlBar(
            Modifier, RecordingControlBarItem(
            isInProgress = false,
            isPaused = false,
            onStartClick = {}, onPauseClick = {}, onResumeClick = {}, onStopClick = {}
        )
        )
    }
}
