/*
 * Single flag for the device-audio button, defaulting to off.
 */
package us.zoom.zclips.ui.recording

data class ZClipsRecordingDeviceAudioBtnUIState(
    val isAudioOn: Boolean = false
)
