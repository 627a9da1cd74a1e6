/*
 * Two permission-request flags, for screen capture and draw overlays.
 */
package us.zoom.zclips.ui.recording

data class ZClipsRecordingPageUIEvent(
    val requestScreenCapturePermission: Boolean = false,
    val requestDrawOverlaysPermission: Boolean = false,
)
