/*
 * Bundles recording state flags with four click callbacks; only the flags have defaults.
 */
package us.zoom.meeting.inperson.data

data class RecordingControlBarItem(
    val isPaused: Boolean = false,
    val isInProgress: Boolean = false,
    val onStartClick: () -> Unit,
    val onPauseClick: () -> Unit,
    val onResumeClick: () -> Unit,
    val onStopClick: () -> Unit
)
