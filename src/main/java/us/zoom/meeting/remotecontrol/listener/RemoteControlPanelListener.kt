/*
 * Adds panel attachment and a window-detach callback to the command listener, so one object
 * receives commands, floater and panel events.
 */
package us.zoom.meeting.remotecontrol.listener

import us.zoom.meeting.remotecontrol.RemoteControlPanelView

interface RemoteControlPanelListener : RemoteControlCommandListener {

    /**
     * 附加控制面板。
     */
    fun attachPanel(panelView: RemoteControlPanelView?)

    /**
     * 脱离窗口时调用。
     */
    fun onDetachedFromWindow()

}
