/*
 * Defines a closed set of three recording tabs as singleton objects, each pairing an integer type
 * code with a string resource id for its title.
 */
package us.zoom.zclips.ui.recording

import us.zoom.videomeetings.R

sealed class RecordingTab {

    /**
     * The codes are 1, 2 and 3, one per object, so each tab can be told apart by its code.
     */
    abstract val tabType: Int
    abstract val titleResId: Int

    object ScreenAndVideoTab : RecordingTab() {
        override val tabType: Int = 1
        override val titleResId: Int = R.string.zm_clips_recording_tab_screen_and_video_560245
    }

    object VideoOnlyTab: RecordingTab() {
        override val tabType: Int = 2
        override val titleResId: Int = R.string.zm_clips_recording_tab_video_only_560245
    }

    object ScreenOnlyTab: RecordingTab() {
        override val tabType: Int = 3
        override val titleResId: Int = R.string.zm_clips_recording_tab_screen_only_560245
    }
}
