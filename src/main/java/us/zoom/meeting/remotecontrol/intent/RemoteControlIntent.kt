/*
 * Remote-control events, each a singleton object of one sealed class, so a when over them can
 * cover every case.
 */
package us.zoom.meeting.remotecontrol.intent

sealed class RemoteControlIntent {

    /**
     * For Reset this gives "[RemoteControlIntent]: Reset".
     */
    override fun toString(): String {
        return "[RemoteControlIntent]: ${this.javaClass.simpleName}"
    }

    object ShareSendPaused : RemoteControlIntent()

    object ShareSendResumed : RemoteControlIntent()

    object ShareSourceClosed : RemoteControlIntent()

    object ShareContentSizeChanged : RemoteControlIntent()

    object RemoteControlPrivilegeChanged : RemoteControlIntent()

    object RemoteControlStatusChanged : RemoteControlIntent()

    object Reset : RemoteControlIntent()
}
