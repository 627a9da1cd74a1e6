package us.zoom.zphone.zpbx.ui.coverview

/**
 * Section of the voicemail cover that is expanded.
 */
enum class CoverExpandType {
    /**
     * The two sections the cover can expand.
     */
    TYPE_SUMMARY,

    TYPE_TRANSCRIPTION
}
