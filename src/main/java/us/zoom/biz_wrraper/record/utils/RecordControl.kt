/*
 * Wraps the conference recording manager in static helpers that start, stop, pause and resume
 * recording and report its state. Most methods read recordMgr from ConfInstMgr's default
 * conference instance and treat a null manager as false. isRecordingAllowed instead reads the
 * default context and the current instance. A successful start or stop is reported to
 * RecordTracker, and a successful start also records in shared storage that this client started
 * it.
 */
package us.zoom.biz_wrraper.record.utils

import com.belrozo.videobox.confapp.meeting.datahelper.ConfMultiInstStorageManagerForJava
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr

class RecordControl {
    companion object {
        /**
         * Resume is attempted only when canControlCMR is true; otherwise the result stays false.
         */
        fun resumeRecording(): Boolean {
            val confinst = ConfInstMgr.getInstance().defaultConfInst
            val recordingMgr = confinst.recordMgr
            var isResumeSuccess = false
            if (recordingMgr != null) {
                if (recordingMgr.canControlCMR()) {
                    isResumeSuccess = recordingMgr.resumeCMR()
                }
            }
            return isResumeSuccess
        }

        /**
         * Returns false when there is no default context and true when the meeting supports CMR.
         * Otherwise it is true only if the current instance's manager can start CMR or a recording
         * is already in progress.
         */
        fun isRecordingAllowed(): Boolean {
            val defaultConfContext = ConfInstMgr.getInstance().defaultConfContext ?: return false
            return if (defaultConfContext.isMeetingSupportCMR) {
                true
            } else {
                val recordingMgr = ConfInstMgr.getInstance().currentConfInst.recordMgr
                if (recordingMgr == null) {
                    false
                } else {
                    recordingMgr.canStartCMR() || recordingMgr.isRecordingInProgress
                }
            }
        }

        fun isRecordInProgress(): Boolean {
            val confinst = ConfInstMgr.getInstance().defaultConfInst
            val recordingMgr = confinst.recordMgr
            return recordingMgr?.isCMRInProgress ?: false
        }

        fun startRecording(): Boolean {
            val confinst = ConfInstMgr.getInstance().defaultConfInst
            val recordingMgr = confinst.recordMgr
            if (recordingMgr != null) {
                if (recordingMgr.canStartCMR()) {
                    val isRecordSuccess = recordingMgr.startCMR()
                    if (isRecordSuccess) {
                        ConfMultiInstStorageManagerForJava.getSharedStorage().setSmartRecordingStartedByMySelf(true)
                        RecordTracker.trackRecordState(true, true)
                    }
                    return isRecordSuccess
                }
            }
            return false
        }

        fun stopRecording(forceStop: Boolean): Boolean {
            val confinst = ConfInstMgr.getInstance().defaultConfInst
            val recordingMgr = confinst.recordMgr
            if (recordingMgr != null) {
                // This is read before the stop call, so the tracked state records whether a
                // recording was active or paused before it was stopped.
                val isInRecording = recordingMgr.isCMRInProgress || recordingMgr.isCMRPaused
                // The stop is forced when the caller asks for it or CMR is running. For example, a
                // paused recording with forceStop false passes false.
                if (recordingMgr.stopRecord(forceStop || recordingMgr.isCMRInProgress)) {
                    RecordTracker.trackRecordEvent(333)
                    RecordTracker.trackRecordState(false, isInRecording)
                }
                // Returns true even when stopRecord returned false.
                return true
            }
            return false
        }

        fun isRecordPaused(): Boolean {
            val confinst = ConfInstMgr.getInstance().defaultConfInst
            val recordingMgr = confinst.recordMgr
            return recordingMgr?.isCMRPaused ?: false
        }

        fun pauseRecording(): Boolean {
            val confinst = ConfInstMgr.getInstance().defaultConfInst
            val recordingMgr = confinst.recordMgr
            // Short-circuiting means pauseCMR runs only after the null and canControlCMR checks
            // pass.
            return recordingMgr != null && recordingMgr.canControlCMR() && recordingMgr.pauseCMR()
        }
    }
}
