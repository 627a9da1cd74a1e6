package us.zoom.zclips.ui.recording

/**
 * A data class representing the state of a ZClips recording toolbar.
 * It contains flags to determine which buttons should be shown or enabled,
 * and other state variables such as whether audio or video is on and the recording countdown text.
 */
data class ZClipsRecordingToolbarUIState(
    // flags to determine which buttons should be shown
    /**
     * A boolean flag indicating whether the audio button should be shown.
     */
    val showAudioButton: Boolean = true,
    /**
     * A boolean flag indicating whether the VE button should be shown.
     */
    val showVEButton: Boolean = true,
    /**
     * A boolean flag indicating whether the recording button should be shown.
     */
    val showRecordingButton: Boolean = true,
    /**
     * A boolean flag indicating whether the video button should be shown.
     */
    val showVideoButton: Boolean = true,
    /**
     * A boolean flag indicating whether the switch camera button should be shown.
     */
    val showSwitchCameraButton: Boolean = true,
    /**
     * A boolean flag indicating whether the pause button should be shown.
     */
    val showPauseButton: Boolean = false,
    /**
     * A boolean flag indicating whether the cancel button should be shown.
     */
    val showCancelButton: Boolean = false,

    // flags to determine whether buttons are enabled
    /**
     * A boolean flag indicating whether the audio button should be enabled.
     */
    val enableAudioButton: Boolean = true,
    /**
     * A boolean flag indicating whether the VE button should be enabled.
     */
    val enableVEButton: Boolean = true,
    /**
     * A boolean flag indicating whether the recording button should be enabled.
     */
    val enableRecordingButton: Boolean = true,
    /**
     * A boolean flag indicating whether the video button should be enabled.
     */
    val enableVideoButton: Boolean = true,
    /**
     * A boolean flag indicating whether the switch camera button should be enabled.
     */
    val enableSwitchCameraButton: Boolean = true,
    /**
     * A boolean flag indicating whether the pause button should be enabled.
     */
    val enablePauseButton: Boolean = true,
    /**
     * A boolean flag indicating whether the cancel button should be enabled.
     */
    val enableCancelButton: Boolean = true,

    // specific flags
    /**
     * A boolean flag indicating whether the audio is currently on.
     */
    val isAudioOn: Boolean = false,
    /**
     * A boolean flag indicating whether the video is currently on.
     */
    val isVideoOn: Boolean = false,
    /**
     * A boolean flag indicating whether the recording is currently paused.
     */
    val isRecordingPaused: Boolean = false,
    /**
     * A boolean flag indicating whether the front camera is currently being used.
     */
    val isUsingFrontCamera: Boolean = false,

    /**
     * A string representing the recording countdown text.
     */
    val recordingCountDownText: String = ""
)
