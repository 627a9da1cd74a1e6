/*
 * Pairs a recording status, defaulting to none, with an isAICOn flag.
 */
package us.zoom.meeting.inperson.data

data class ZmTopLeftStatus(
    val recordingStatus: ZmRecordingStatus = ZmRecordingStatus.RECORDING_STATUS_NONE,
    val isAICOn: Boolean = false
)
