package us.zoom.meeting.inperson.data

/**
 * Declaration order fixes ordinals, so reordering changes any ordinal-based mapping.
 */
enum class ZmRecordingStatus {
    RECORDING_STATUS_NONE, // No record in progress
    RECORDING_STATUS_STOPPED, // Recording is stopped previously
    RECORDING_STATUS_PAUSED, // Current recording is paused
    RECORDING_STATUS_IN_PROGRESS // Recording is in progress
}
