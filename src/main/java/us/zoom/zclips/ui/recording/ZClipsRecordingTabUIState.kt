/*
 * Bottom tab list with the selected index; defaults to empty at index 0.
 */
package us.zoom.zclips.ui.recording

data class ZClipsRecordingTabUIState(
    val bottomTabs: List<RecordingTab> = emptyList(),
    val bottomTabIndex: Int = 0
)
