/*
 * Forwards each recording command to the meeting manager's current implementation; if getImpl()
 * returns null, the safe call skips the command without any error.
 */
package us.zoom.meeting.inperson.repository

import us.zoom.meeting.inperson.ZmPersonalMeetingMgr

class RecordingRepositoryImpl : RecordingRepository {

    override fun start() {
        ZmPersonalMeetingMgr.getImpl()?.startRecording()
    }

    override fun pause() {
        ZmPersonalMeetingMgr.getImpl()?.pauseRecording()
    }

    override fun stop() {
        ZmPersonalMeetingMgr.getImpl()?.stopRecording()
    }

}
