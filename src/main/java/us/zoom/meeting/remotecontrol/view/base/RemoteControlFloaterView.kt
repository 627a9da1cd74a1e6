package us.zoom.meeting.remotecontrol.view.base

/**
 * Exposes both show/hide and setVisible. Implementations should keep isVisible in step with
 * whichever of them was called last.
 */
interface RemoteControlFloaterView {

    /**
     * 显示提示内容。
     *
     * @param description 提示内容。
     */
    fun setDescription(description: String)

    /**
     * 显示控制框。
     */
    fun show()

    /**
     * 隐藏控制框。
     */
    fun hide()

    /**
     * 设置父布局的高度。
     * @param parentHeight 父布局的高度。
     */
    fun setParentHeight(parentHeight: Int)

    /**
     * 控制浮窗是否显示。
     */
    val isVisible: Boolean

    /**
     * 设置控制浮窗是否显示。
     * @param isVisible 浮窗是否显示。
     */
    fun setVisible(isVisible: Boolean)

    /**
     * 设置当前状态是否为在进行控制。
     * @param isControlling 是否正在控制。
     */
    fun setControlling(isControlling: Boolean)

}
