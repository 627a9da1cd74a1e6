/*
 * Immutable visibility flags for three UI layers, all hidden by default.
 */
package us.zoom.zclips.ui.recording

data class ZClipsGlobalLayerUIState(
    val showMainLayer: Boolean = false,
    val showDialogLayer: Boolean = false,
    val showExitingLayer: Boolean = false,
)
