package us.zoom.biz_interface_protocol

/**
 * Listener of a conference's lifecycle, added through BizProtocol.addConfCallback(ConfLifecycle);
 * ConfLifecycleHandler calls it for every conference instance type.
 */
interface ConfLifecycle {
    /** Returns true when the state was handled. */
    fun onConfStatusChanged(confInstType: Int, state: Int): Boolean

    /** Returns true when the state was handled. */
    fun onConfStatusChanged2(confInstType: Int, state: Int, reason: Long): Boolean

    fun onConfCreated(confInstType: Int)

    fun onConfBeginJoin(confInstType: Int)

    fun onConfEndJoin(confInstType: Int)

    fun onConfBeginLeave(confInstType: Int)

    fun onConfEndLeave(confInstType: Int)

    fun onConfDestroying(confInstType: Int)

    fun onConfTosPrivacyNotification(confInstType: Int, title: String?, describe: String?)

    fun onConfAutoStartVideoNotification(confInstType: Int)

    fun onConfUserInfoUpdate(confInstType: Int, userId: Long, cmd: Int)

    fun onConfUserJoin(confInstType: Int, userIds: LongArray?)

    fun onConfUserLeave(confInstType: Int, userIds: LongArray?)

    fun onShowSpeakerVolumeReminder(confInstType: Int, show: Boolean?)
}
