/*
 * Singleton that turns monitoring of the ring-out manager on and off and forwards listener
 * registration to the shared event sink singleton. A flag makes a repeated start or stop return
 * early.
 */
package us.zoom.zphone.zpbx

import us.zoom.zphone.server.CmmSipApi
import us.zoom.zphone.zpbx.server.ISIPRingOutMgrAPI
import us.zoom.zphone.zpbx.server.ISIPRingOutMgrEventSink

object RingOutController {
    // Whether the ring-out manager is currently being monitored.
    private var running = false
    /**
     * Fetched anew on every access and may be null; start and stop still flip the flag then.
     */
    private val api: ISIPRingOutMgrAPI?
        get() = CmmSipApi.getRingOutApi()

    fun stop() {
        if (!RingOutController.running) {
            return
        }
        api?.unmonitor()
        RingOutController.running = false
    }

    fun start() {
        if (RingOutController.running) {
            return
        }
        api?.monitor()
        RingOutController.running = true
    }

    fun addListener(listener: ISIPRingOutMgrEventSink.Listener) {
        ISIPRingOutMgrEventSink.getInstance().addListener(listener)
    }

    fun removeListener(listener: ISIPRingOutMgrEventSink.Listener) {
        ISIPRingOutMgrEventSink.getInstance().removeListener(listener)
    }
}
