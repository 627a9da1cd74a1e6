/*
 * Listens for device events from the audio route manager and forwards each one to the telecom
 * connection as a requested audio route. Every callback first checks that the helper has not been
 * marked unregistered and that the connection is in the active state, and otherwise ignores the
 * event. Once markUnregistered is called the flag stays set, so later events never change the
 * route.
 */
package com.belrozo.videobox.auto

import android.telecom.CallAudioState
import android.telecom.Connection
import audioroute.router.BaseAudioRouteManager
import us.zoom.core.helper.Logger2

/**
 * The unregistered flag defaults to false and can only be switched on, never back off.
 */
class AudioRouteHelper(private val callConnection: CallConnection, private var unregistered: Boolean = false) :
    BaseAudioRouteManager.DeviceListener {
    companion object {
        private const val TAG = "AudioRouteHelper"
    }

    fun markUnregistered() {
        unregistered = true
    }

    /**
     * Only Connection.STATE_ACTIVE counts, so holding, dialing or disconnected connections are all
     * treated as inactive.
     */
    fun isCallActive(): Boolean {
        return callConnection?.state == Connection.STATE_ACTIVE
    }

    override fun onBluetoothStateChanged() {
        if (unregistered || !isCallActive()) {
            return
        }
        Logger2.e(TAG, "onSetEarpiece")
        // Each callback maps to one fixed route request regardless of which device triggered it.
        callConnection.setAudioRoute(CallAudioState.ROUTE_EARPIECE)
    }

    override fun onCommunicationDeviceChanged() {
        if (unregistered || !isCallActive()) {
            return
        }
        Logger2.e(TAG, "onSetWiredHeadset")
        callConnection.setAudioRoute(CallAudioState.ROUTE_WIRED_HEADSET)
    }

    override fun onAudioStateChanged() {
        if (unregistered || !isCallActive()) {
            return
        }
        Logger2.e(TAG, "onSetEarpieceOrWired")
        callConnection.setAudioRoute(CallAudioState.ROUTE_EARPIECE or CallAudioState.ROUTE_WIRED_HEADSET)
    }

    override fun onDeviceConnected() {
        if (unregistered || !isCallActive()) {
            return
        }
        Logger2.e(TAG, "onSetBluetoothDevice")
        callConnection.setAudioRoute(CallAudioState.ROUTE_BLUETOOTH)
    }

    override fun onDeviceDisconnected() {
        if (unregistered || !isCallActive()) {
            return
        }
        Logger2.e(TAG, "onSetSpeakerPhoneOn")
        callConnection.setAudioRoute(CallAudioState.ROUTE_SPEAKER)
    }
}
