/*
 * Lets CmmPttManager's heartbeat check be scheduled or passed around as a plain no-argument
 * function.
 */
package us.zoom.zphone.zpbx.ptt

object HeartBeatDetectorAction : () -> Unit {
    override fun invoke() {
        CmmPttManager.checkHeartBeat()
    }
}
