/*
 * Reads the connection's current CallAudioState and passes it to the shared audio router. It first
 * sends the supported route mask, then a device index chosen from the active route. It returns
 * early if there is no state or unregister() has been called.
 */
package com.belrozo.zauto.helper

import android.telecom.CallAudioState
import audioroute.helper.AudioRouteManagerFactory
import com.belrozo.zauto.CallConnection
import us.zoom.core.helper.Logger2

class AutoAudioStateHelper(
    private val callConnection: CallConnection,
    private var unregistered: Boolean = false
) {

    companion object {
        private const val TAG = "AutoAudioStateHelper"
    }

    fun applyCallAudioState() {
        if (unregistered) {
            return
        }
        // Returns quietly when the connection has no audio state yet.
        val state = callConnection.getCallAudioState() ?: return
        Logger2.info(TAG, "state: %s", state.toString())

        val supportedRouteMask = state.supportedRouteMask
        // The mask goes to the router before the route index is set below.
        AudioRouteManagerFactory.getInstance().getAudioRouter().onRouteTypeSet(supportedRouteMask)
        // Map the telecom route to the router's own device index.
        when (state.route) {
            // The when has no else branch, so any route outside these four leaves the router's
            // index unchanged.
            CallAudioState.ROUTE_EARPIECE -> AudioRouteManagerFactory.getInstance().getAudioRouter().setVolume(1)
            CallAudioState.ROUTE_WIRED_HEADSET -> AudioRouteManagerFactory.getInstance().getAudioRouter().setVolume(2)
            CallAudioState.ROUTE_BLUETOOTH -> AudioRouteManagerFactory.getInstance().getAudioRouter().setVolume(3)
            CallAudioState.ROUTE_SPEAKER -> AudioRouteManagerFactory.getInstance().getAudioRouter().setVolume(0)
        }
    }

    /**
     * One-way: no method clears the flag.
     */
    fun unregister() {
        unregistered = true
    }
}
