/*
 * Declares start, pause and stop commands for recording, none of which returns a result.
 */
package us.zoom.meeting.inperson.repository

interface RecordingRepository{
    fun start()
    fun pause()
    fun stop()
}
