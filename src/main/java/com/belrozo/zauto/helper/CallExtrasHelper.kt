/*
 * Publishes call details as telecom connection extras: participant count, current speaker, local
 * silence state and silence capability. Each setter reads the connection's extras first and writes
 * only a one-key Bundle when the value differs. Writes happen only when ZmOsUtils.isAtLeastU()
 * holds. Setting the silence state always refreshes the capability extras first. The locally
 * stored silenceStateChangeable is the source of the availability extra.
 */
package com.belrozo.zauto.helper

import android.os.Bundle
import com.belrozo.zauto.CallConnection
import us.zoom.libtools.utils.ZmOsUtils

class CallExtrasHelper(private val callConnection: CallConnection) {

    /**
     * Starts as true and is copied into KEY_CALL_SILENCE_AVAILABILITY by
     * updateSilenceCapability().
     */
    private var silenceStateChangeable = true

    companion object {
        private const val KEY_PARTICIPANT_COUNT = "android.telecom.extra.PARTICIPANT_COUNT"
        private const val KEY_CURRENT_SPEAKER = "android.telecom.extra.CURRENT_SPEAKER"
        private const val KEY_USE_LOCAL_CALL_SILENCE_CAPABILITY = "android.telecom.extra.USE_LOCAL_CALL_SILENCE_CAPABILITY"
        private const val KEY_CALL_SILENCE_AVAILABILITY = "android.telecom.extra.CALL_SILENCE_AVAILABILITY"
        const val KEY_LOCAL_CALL_SILENCE_STATE = "android.telecom.extra.LOCAL_CALL_SILENCE_STATE"
        const val ACTION_LOCAL_CALL_SILENCE_STATE_CHANGED = "android.telecom.event.LOCAL_CALL_SILENCE_STATE_CHANGED"
    }

    fun setParticipantCount(cnt: Int) {
        val extras = callConnection.getExtras()
        // A missing key reads as 0, so on a connection without the extra, setParticipantCount(0)
        // returns without writing anything.
        if (extras.getInt(KEY_PARTICIPANT_COUNT, 0) == cnt) {
            return
        }
        val bundle = Bundle().apply {
            putInt(KEY_PARTICIPANT_COUNT, cnt)
        }
        // Below U the comparison still runs but nothing is written.
        if (ZmOsUtils.isAtLeastU()) {
            callConnection.putExtras(bundle)
        }
    }

    fun setLocalCallSilenced(silenced: Boolean) {
        // Runs before the early return, so the capability extras are refreshed even when the
        // silence state is unchanged.
        updateSilenceCapability()
        val extras = callConnection.getExtras()
        // A missing key reads as false, so setLocalCallSilenced(false) on a fresh connection
        // writes nothing.
        if (extras.getBoolean(KEY_LOCAL_CALL_SILENCE_STATE, false) == silenced) {
            return
        }
        val bundle = Bundle().apply {
            putBoolean(KEY_LOCAL_CALL_SILENCE_STATE, silenced)
        }
        if (ZmOsUtils.isAtLeastU()) {
            callConnection.putExtras(bundle)
        }
    }

    fun setCurrentSpeaker(activeSpeakerName: String) {
        val extras = callConnection.getExtras()
        // A missing key reads as the default, which is compared directly with the new name.
        if (extras.getString(KEY_CURRENT_SPEAKER, "") == activeSpeakerName) {
            return
        }
        val bundle = Bundle().apply {
            putString(KEY_CURRENT_SPEAKER, activeSpeakerName)
        }
        if (ZmOsUtils.isAtLeastU()) {
            callConnection.putExtras(bundle)
        }
    }

    fun setSilenceStateChangeable(silenceStateChangeable: Boolean) {
        // Stored before the update so the availability extra picks up the new value.
        this.silenceStateChangeable = silenceStateChangeable
        updateSilenceCapability()
    }

    // Only pushes the silence extras that differ from the connection's current ones.
    private fun updateSilenceCapability() {
        val bundle = Bundle()
        var needUpdate = false
        val extras = callConnection.getExtras()
        if (!extras.getBoolean(KEY_USE_LOCAL_CALL_SILENCE_CAPABILITY, false)) {
            needUpdate = true
            bundle.putBoolean(KEY_USE_LOCAL_CALL_SILENCE_CAPABILITY, true)
        }
        // containsKey is needed because getBoolean's default false cannot tell a missing key from
        // false; with silenceStateChangeable=false and no key, the extra is still written.
        if (!extras.containsKey(KEY_CALL_SILENCE_AVAILABILITY) || extras.getBoolean(KEY_CALL_SILENCE_AVAILABILITY, false) != silenceStateChangeable) {
            needUpdate = true
            bundle.putBoolean(KEY_CALL_SILENCE_AVAILABILITY, silenceStateChangeable)
        }
        // Both changed keys go out in a single putExtras call.
        if (ZmOsUtils.isAtLeastU() && needUpdate) {
            callConnection.putExtras(bundle)
        }
    }
}
