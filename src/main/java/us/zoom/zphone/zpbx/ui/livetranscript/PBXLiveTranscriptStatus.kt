/*
 * Transcript screen states: preparing, running, switching language, or failed to start.
 */
package us.zoom.zphone.zpbx.ui.livetranscript

enum class PBXLiveTranscriptStatus {
    SUCCESS,
    PREPARING,
    SWITCHING,
    FAILED
}
