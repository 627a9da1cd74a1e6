/*
 * Holds the state of one ring-out session, keyed by sessionId. updateStatus copies status,
 * duration and end reason from a proto, and equality and hashing depend only on sessionId, so
 * changing these fields leaves hash-based lookups intact.
 */
package us.zoom.zphone.client

import android.os.SystemClock
import com.belrozo.videobox.ptapp.PhoneProtos

data class RingOutData(var sessionId: String) {
    var ringStartTime = 0L
    var durationTime = 0L
    var ringOutStatus = 0
    var endReason = -1

    fun updateStatus(ringOutStatus: PhoneProtos.RingOutStatus) {
        // Updates for any other session are ignored and leave every field unchanged.
        if (ringOutStatus.ringOutParam.sessionId != sessionId) return

        durationTime = ringOutStatus.durationTime
        this.ringOutStatus = ringOutStatus.ringOutStatus
        endReason = ringOutStatus.endReason
        // remember when status 100 was reported
        if (ringOutStatus.ringOutStatus == 100) {
            // The elapsed-realtime clock keeps counting through sleep and ignores wall-clock
            // changes.
            ringStartTime = SystemClock.elapsedRealtime()
        }
    }

    override fun equals(other: Any?): Boolean {
        if (other is RingOutData) {
            return sessionId.isNotEmpty() && sessionId == other.sessionId

        }
        return false
    }

    override fun hashCode(): Int {
        return this.sessionId.hashCode()
    }

    override fun toString(): String {
        return "RingOutData(sessionId=$sessionId)"
    }
}
