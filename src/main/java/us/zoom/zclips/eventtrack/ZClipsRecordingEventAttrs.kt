/*
 * Holds the tab, on/off settings and clip id that ZClipsEventTracker turns into event codes.
 */
package us.zoom.zclips.eventtrack

import us.zoom.zclips.ui.recording.RecordingTab

data class ZClipsRecordingEventAttrs(
    val tab: RecordingTab,
    val audioOn: Boolean,
    val videoOn: Boolean,
    val vbOn: Boolean,
    val mirrorOn: Boolean,
    val clipsId: String,
)
