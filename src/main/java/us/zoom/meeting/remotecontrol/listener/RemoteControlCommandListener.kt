package us.zoom.meeting.remotecontrol.listener

import us.zoom.meeting.remotecontrol.view.RemoteControlFloaterContainerView

/**
 * The floater arguments are nullable, so implementations must accept null.
 */
interface RemoteControlCommandListener {

    /**
     * 发送按键。
     *
     * @param keyType 按键类型。
     */
    fun sendKey(keyType: Int)

    /**
     * 发送字符串。
     *
     * @param text 要发送的信息。
     */
    fun sendText(text: String)

    /**
     * 附加控制悬浮框。
     */
    fun attachFloater(controlFloater: RemoteControlFloaterContainerView?)

    /**
     * 当一些view的状态变化时，需要更新控制状态。
     *
     * @param isControlling 当前是否正在控制。
     * @param controlFloater 控制悬浮框。
     */
    fun updateControlState(isControlling: Boolean, controlFloater: RemoteControlFloaterContainerView?)
}
