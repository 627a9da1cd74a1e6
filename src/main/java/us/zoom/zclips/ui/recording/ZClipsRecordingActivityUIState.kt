/*
 * Immutable visibility flags for parts of the recording screen; every flag defaults to false, so a
 * default instance shows nothing, and changes go through copy().
 */
package us.zoom.zclips.ui.recording

data class ZClipsRecordingActivityUIState(
    val showFullScreenVideo: Boolean = false,
    val showFrontLayer: Boolean = false,
    val showCornerVideo: Boolean = false,
    val showBottomTabs: Boolean = false,
    val showShareDeviceAudioButton: Boolean = false,
    val showFinishButton: Boolean = false,
    val showFinishingButton: Boolean = false,
    val showCancelButton: Boolean = false,
    val showFreeUserLimitationTip: Boolean = false,
)
