package us.zoom.meeting.remotecontrol.host

/**
 * The host's side of remote control: the native render info of the share being viewed (0 when there is none).
 */
interface RemoteControlHostDelegate {
    fun getRenderInfo(): Long
    fun getUserId(): Long
}
