/*
 * Single flag for showing the exiting layer, false by default.
 */
package us.zoom.zclips.ui.recording

data class ZClipsRecordingExitingLayerUIState(
    val showExitingLayer: Boolean = false
)
