/*
 * One-shot dialog requests that the live transcript view model sends to its screen.
 */
package us.zoom.zphone.zpbx.ui.livetranscript

enum class PBXLiveTranscriptDialogEvent {
    TRY_AGAIN,
    SWITCH_LANGUAGE_FAILED,
    MISS_MATCH
}
