/*
 * Names the four recording commands: start, pause, resume and stop.
 */
package us.zoom.meeting.inperson.data

enum class ZmRecordingActionType {
    Start, Pause, Resume, Stop
}
