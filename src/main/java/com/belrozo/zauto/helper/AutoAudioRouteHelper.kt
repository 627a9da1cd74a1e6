/*
 * Reacts to device callbacks from the audio route manager by switching the call connection's
 * telecom audio route. Every callback does nothing once unregister() has run, and also does
 * nothing while the connection is not in STATE_ACTIVE. This state is checked on each event, so
 * routing changes only happen during an active call. Each event maps to one fixed route, for
 * example connect goes to Bluetooth and disconnect goes to speaker.
 */
package com.belrozo.zauto.helper

import android.telecom.CallAudioState
import android.telecom.Connection
import audioroute.router.BaseAudioRouteManager
import com.belrozo.zauto.CallConnection
import us.zoom.core.helper.Logger2

class AutoAudioRouteHelper(
    private val callConnection: CallConnection,
    private var unregistered: Boolean = false
) : BaseAudioRouteManager.DeviceListener {

    companion object {
        private const val TAG = "AutoAudioRouteHelper"
    }

    override fun onDeviceConnected() {
        if (unregistered || !isActive) {
            return
        }
        Logger2.info(TAG, "onSetBluetoothDevice",)
        callConnection.setAudioRoute(CallAudioState.ROUTE_BLUETOOTH)
    }

    override fun onDeviceDisconnected() {
        if (unregistered || !isActive) {
            return
        }
        Logger2.info(TAG, "onSetSpeakerPhoneOn",)
        callConnection.setAudioRoute(CallAudioState.ROUTE_SPEAKER)
    }

    /**
     * One-way: nothing sets the flag back to false, so the helper stays inert afterwards.
     */
    fun unregister() {
        unregistered = true
    }

    /**
     * Reads the connection state on every access and never caches it.
     */
    val isActive: Boolean
        get() = callConnection.getState() == Connection.STATE_ACTIVE

    override fun onCommunicationDeviceChanged() {
        if (unregistered || !isActive) {
            return
        }
        Logger2.info(TAG, "onSetWiredHeadset",)
        callConnection.setAudioRoute(CallAudioState.ROUTE_WIRED_HEADSET)
    }

    override fun onAudioStateChanged() {
        if (unregistered || !isActive) {
            return
        }
        Logger2.info(TAG, "onSetEarpieceOrWired",)
        callConnection.setAudioRoute(CallAudioState.ROUTE_EARPIECE or CallAudioState.ROUTE_WIRED_HEADSET)
    }

    override fun onBluetoothStateChanged() {
        if (unregistered || !isActive) {
            return
        }
        Logger2.info(TAG, "onSetEarpiece",)
        callConnection.setAudioRoute(CallAudioState.ROUTE_EARPIECE)
    }
}
