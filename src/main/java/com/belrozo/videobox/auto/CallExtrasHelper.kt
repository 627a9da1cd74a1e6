/*
 * Keeps the telecom connection's extras in step with the meeting: current speaker name,
 * participant count, and local call silence state plus its capability and availability flags. Each
 * sync method reads the existing extra, returns early when it already matches, and otherwise puts
 * a small Bundle onto the connection. Writes happen only when ZmOsUtils.isAtLeastU() is true, so
 * on older systems the methods compare values but change nothing. silenceStateChangeable is the
 * only state held here, and setSilenceStateChangeable updates it and republishes the availability
 * extra.
 */
package com.belrozo.videobox.auto

import android.os.Bundle
import com.belrozo.videobox.conference.helper.ConfHelper2
import com.belrozo.videobox.conference.multiinst.video.ZmVideoMultiInstHelper
import us.zoom.libtools.utils.ZmOsUtils

class CallExtrasHelper(private val callConnection: CallConnection) {
    companion object {
        private const val KEY_PARTICIPANT_COUNT = "android.telecom.extra.PARTICIPANT_COUNT"
        private const val KEY_CURRENT_SPEAKER = "android.telecom.extra.CURRENT_SPEAKER"
        private const val KEY_USE_LOCAL_CALL_SILENCE_CAPABILITY = "android.telecom.extra.USE_LOCAL_CALL_SILENCE_CAPABILITY"
        /**
         * Unlike the other keys, this key and the event name are public, so code outside this
         * class can refer to them.
         */
        const val KEY_LOCAL_CALL_SILENCE_STATE = "android.telecom.extra.LOCAL_CALL_SILENCE_STATE"
        private const val KEY_CALL_SILENCE_AVAILABILITY = "android.telecom.extra.CALL_SILENCE_AVAILABILITY"

        const val EVENT_LOCAL_CALL_SILENCE_STATE_CHANGED = "android.telecom.event.LOCAL_CALL_SILENCE_STATE_CHANGED"
    }

    /**
     * Published as the call silence availability extra; it starts true, so silence is offered
     * until told otherwise.
     */
    private var silenceStateChangeable = true

    private fun syncSilenceExtras() {
        val silenceExtras = Bundle()
        val current = callConnection.extras
        var update = false
        if (!current.getBoolean(KEY_USE_LOCAL_CALL_SILENCE_CAPABILITY, false)) {
            silenceExtras.putBoolean(KEY_USE_LOCAL_CALL_SILENCE_CAPABILITY, true)
            update = true
        }
        // Rewritten when the key is absent as well as when it differs, because getBoolean's
        // default of false would otherwise hide a missing key whenever silenceStateChangeable is
        // false.
        if (!current.containsKey(KEY_CALL_SILENCE_AVAILABILITY) || current.getBoolean(KEY_CALL_SILENCE_AVAILABILITY, false) != silenceStateChangeable) {
            silenceExtras.putBoolean(KEY_CALL_SILENCE_AVAILABILITY, silenceStateChangeable)
            update = true
        }

        // Both flags go out in one putExtras call, and nothing is sent if neither needed changing.
        if (ZmOsUtils.isAtLeastU() && update) {
            callConnection.putExtras(silenceExtras)
        }
    }

    fun syncCurrentSpeaker() {
        val newSpeakerName = ZmVideoMultiInstHelper.getActiveUserName()
        val currentSpeaker = callConnection.extras.getString(KEY_CURRENT_SPEAKER, "")
        if (currentSpeaker == newSpeakerName) {
            return
        }

        val callExtraSpeaker = Bundle()
        callExtraSpeaker.putString(KEY_CURRENT_SPEAKER, newSpeakerName)

        if (ZmOsUtils.isAtLeastU()) {
            callConnection.putExtras(callExtraSpeaker)
        }
    }

    fun syncParticipantCount() {
        // The first element of the counts array is taken as the participant total; a missing extra
        // reads as 0, so a new count of 0 is never written.
        val newParticipantCount = ConfHelper2.getParticipantCounts()[0]
        val oldParticipantCount = callConnection.extras.getInt(KEY_PARTICIPANT_COUNT, 0)
        if (oldParticipantCount == newParticipantCount) {
            return
        }

        val callExtraParticipantCount = Bundle()
        callExtraParticipantCount.putInt(KEY_PARTICIPANT_COUNT, newParticipantCount)

        if (ZmOsUtils.isAtLeastU()) {
            callConnection.putExtras(callExtraParticipantCount)
        }
    }

    fun syncLocalCallSilence(silenced: Boolean) {
        // Silence capability and availability are refreshed first, even when the silence state
        // itself turns out unchanged.
        syncSilenceExtras()

        val newState = silenced
        // A missing state extra reads as false, so an unsilenced call without the key is treated
        // as already in sync.
        val oldState = callConnection.extras.getBoolean(KEY_LOCAL_CALL_SILENCE_STATE, false)
        if (oldState == newState) {
            return
        }

        val callExtraSilence = Bundle()
        callExtraSilence.putBoolean(KEY_LOCAL_CALL_SILENCE_STATE, newState)

        if (ZmOsUtils.isAtLeastU()) {
            callConnection.putExtras(callExtraSilence)
        }
    }

    fun setSilenceStateChangeable(state: Boolean) {
        silenceStateChangeable = state
        syncSilenceExtras()
    }
}
