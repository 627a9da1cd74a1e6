package us.zoom.biz_interface_protocol.common

/**
 * Listener added through BizProtocol.addConfCallback(ConfCallback). BizManager keeps these in a
 * JoinMeetingConfirmHandler, separate from ConfLifecycle listeners, which go to
 * ConfLifecycleHandler.
 */
interface ConfCallback {
    /**
     * Triggered when tos&privacy notification is received.
     *
     * @param confInstType Type of conference instance.
     * @param title Title of the notification message.
     * @param describe Description of the notification message.
     */
    fun onTosPrivacyNotification(confInstType: Int, title: String?, describe: String?)

    /**
     * Triggered with the result of a user confirmation.
     *
     * @param confInstType Type of conference instance.
     */
    fun onConfirmResult(confInstType: Int, sucess: Boolean)

    /**
     * Queried to check if this instance asks to block the action.
     */
    fun shouldBlockAction(confInstType: Int): Boolean

    /**
     * Triggered when the prejoin meeting started.
     * @param confInstType Type of conference instance.
     */
    fun onPrejoinStarted(confInstType: Int)

    /**
     * Triggered when the conf ended.
     */
    fun onConfEndedNotify(confInstType: Int)

}
