/*
 * Implements RecordProtocol by answering recording queries and stop requests, mostly by passing
 * them to RecordControl's static helpers, which read the recording manager of a conference
 * instance held by ConfInstMgr. isLocalRecording, isRecording and getRecordingType all rest on
 * RecordControl.isRecordInProgress, so their answers agree. Several other queries return fixed
 * values, and the class keeps no state of its own.
 */
package us.zoom.biz_wrraper.record

import com.belrozo.videobox.conference.helper.ConfHelper2
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr
import us.zoom.biz_interface_protocol.record.RecordProtocol
import us.zoom.biz_interface_protocol.record.RecordSink
import us.zoom.biz_wrraper.record.model.RecordStatus
import us.zoom.biz_wrraper.record.utils.RecordControl

public class RecordServiceImpl : RecordProtocol {

    /**
     * Returns false if the user is not found in the current instance. It returns true when the
     * user is not a BO moderator and the manager can start CMR; otherwise it is true only when
     * record requests are enabled and RecordControl.isRecordingAllowed is false.
     */
    override fun isUserRecording(userId: Long): Boolean {
        val userById = ConfInstMgr.getInstance().currentConfInst.getUserById(userId) ?: return false
        val recordMgr = ConfInstMgr.getInstance().currentConfInst.recordMgr
        return if (!userById.isBOModerator && recordMgr != null && recordMgr.canStartCMR()) {
            true
        } else ConfHelper2.isRecordRequestEnabled() && !RecordControl.isRecordingAllowed()
    }

    override fun isLocalRecording(): Boolean {
        return RecordControl.isRecordInProgress()
    }
    /**
     * In-progress is checked before paused, so START wins if both hold. The result is an ordinal:
     * STOP gives 0, START 1 and PAUSE 2, and CONNECTING (3) is never returned.
     */
    override fun getRecordingType(): Int {
        return if (RecordControl.isRecordInProgress()) {
            RecordStatus.CMM_RECORD_STATUS_START.ordinal
        } else if (RecordControl.isRecordPaused()) {
            RecordStatus.CMM_RECORD_STATUS_PAUSE.ordinal
        } else {
            RecordStatus.CMM_RECORD_STATUS_STOP.ordinal
        }
    }

    override fun registerSink(sink: RecordSink) {
        TODO("Not yet implemented")
    }

    override fun isRecording(): Boolean {
        return RecordControl.isRecordInProgress()
    }

    override fun isCloudRecording(): Boolean {
        return false
    }

    override fun isRecordingPaused(): Boolean {
        return false
    }

    override fun getRecordStatus(): Int {
        return 0
    }

    override fun isRecordingAllowed(): Boolean {
        return false
    }

    /**
     * The result from RecordControl only shows that a recording manager was present, not that
     * stopRecord succeeded.
     */
    override fun stopRecording(bStopCMR: Boolean): Boolean {
        val isStopped = RecordControl.stopRecording(bStopCMR)
        return isStopped
    }

    override fun isStartTimeReached(startTimestamp: Long): Boolean {
        return false
    }

    override fun isStopTimeReached(stopTimestamp: Long): Boolean {
        return false
    }

    /**
     * Gives the same answer as RecordControl.isRecordingAllowed.
     */
    override fun isRecordingEnabled(): Boolean {
        val canResume = RecordControl.isRecordingAllowed()
        return canResume
    }
}
