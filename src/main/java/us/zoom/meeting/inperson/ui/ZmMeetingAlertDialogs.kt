package us.zoom.meeting.inperson.ui

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import us.zoom.videomeetings.R

/**
 * Asks before the meeting's recording is deleted; the other button renames it instead. Back and
 * outside taps do not close it: the page removes it when its delete request is cleared.
 */
@Composable
fun ZmDeleteMeetingAlertDialog(
    onDelete: () -> Unit,
    onRename: () -> Unit,
) {
    ZmComposeableAlertDialog(
        { Text(stringResource(R.string.zm_btn_delete)) },
        {},
        {
            TextButton(onClick = onRename) {
                Text(stringResource(R.string.zm_btn_rename))
            }
        },
        {
            TextButton(onClick = onDelete) {
                Text(stringResource(R.string.zm_btn_delete))
            }
        },
        {},
    )
}

/**
 * Asks before the meeting is ended. Back and outside taps count as cancel.
 */
@Composable
fun ZmEndMeetingAlertDialog(
    onEnd: () -> Unit,
    onCancel: () -> Unit,
) {
    ZmComposeableAlertDialog(
        { Text(stringResource(R.string.zm_btn_end_meeting)) },
        {},
        {
            TextButton(onClick = onCancel) {
                Text(stringResource(R.string.zm_btn_cancel))
            }
        },
        {
            TextButton(onClick = onEnd) {
                Text(stringResource(R.string.zm_btn_end_meeting))
            }
        },
        onCancel,
    )
}
