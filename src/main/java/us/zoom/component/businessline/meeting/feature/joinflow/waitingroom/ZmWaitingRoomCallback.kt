package us.zoom.component.businessline.meeting.feature.joinflow.waitingroom

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import us.zoom.component.businessline.meeting.utils.ConfTypeUtils
import us.zoom.component.features.joinflow.waitingroom.api.WaitingRoomObserver
import us.zoom.component.sdk.meetingsdk.api.MeetingSdkComponents
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink
import us.zoom.core.helper.Logger2

/**
 * Waiting room meeting callback, forwarding [MeetingEventSink] events to a [WaitingRoomObserver].
 */
class ZmWaitingRoomCallback(
    private val mainScope: CoroutineScope,
    private val sdk: MeetingSdkComponents,
    private val interf: WaitingRoomObserver,
) : MeetingEventSink {

    private var listenJob: Job? = null
    /**
     * Set by onChatMessageReceived and cleared by the polling loop in startListening. This
     * coalesces bursts of messages into one update.
     */
    private var chatPending: Boolean = false

    override fun onCommandResultReceived(confInstInfo: ConfInstInfo, cmd: Int, ret: Int) {
        when(cmd) {
            // Only this one cmd/ret pair reaches the observer. Every other combination is ignored.
            3 -> {
                if (ret == 3) {
                    interf.onCameraListUpdated()
                }
            }
        }

    }

    override fun OnConfStatusChanged(confInstInfo: ConfInstInfo, eStatus: Int) {
        when(eStatus) {
            // Only this status acts, and notifySilentExit forwards it only in an advanced meeting.
            15 -> {
                notifySilentExit()
                return
            }
        }
    }

    /**
     * Called when a conference status command arrives
     * Dispatches the command to the matching waiting room handler
     * 
     * @param confInstInfo Conference instance information
     * @param cmd Status command
     * @param ret Result value of the command
     */
    override fun OnConfStatusChanged(
        confInstInfo: ConfInstInfo,
        cmd: Int,
        ret: Long
    ) {
        // Commands not listed are ignored. 0 always hides the waiting room, while 8 hides it only
        // outside silent mode.
        when (cmd) {
            0 -> handleConfReady(confInstInfo, ret)
            8 -> handleConfReadyIfNotSilent(confInstInfo, ret)
            // Only a ret of exactly 1 counts as silent. Every other value is passed on as false.
            45 -> handleSilentMode(confInstInfo, ret == 1L)
            198, 290, 311 -> {
                notifyWaitingStopped()
                Logger2.log(TAG, "[OnConfStatusChanged] cmd=$cmd")
            }
            266 -> notifyRoomClosed()
            163, 164, 165 -> {
                notifyConnectionReady()
                Logger2.log(TAG, "[OnConfStatusChanged] cmd=$cmd")
            }
        }
    }

    /**
     * Called when user status changes in the meeting
     * 
     * @param confInstInfo Conference instance information
     * @param cmd Type of user event
     * @param userID ID of the user related to the event
     * @param userAction Action related to the user event
     * @param isMyself Whether the event relates to the current user
     */
    override fun OnUserStatusChanged(
        confInstInfo: ConfInstInfo,
        cmd: Int,
        userID: Long,
        userAction: Int,
        isMyself: Boolean
    ) {
        when (cmd) {
            49 -> {
                // Only events about the local user are forwarded.
                if (isMyself) {
                    notifyUserStatus(userID)
                }
            }
        }
    }

    /**
     * Called when connecting to MMR
     * 
     * @param confInstInfo Conference instance information
     */
    override fun onMuted(confInstInfo: ConfInstInfo) {
        // Only logs. The observer is not notified.
        Logger2.e(TAG, "OnConnectingMMR is called")
    }

    /**
     * Called to update progress
     * 
     * @param confInstInfo Conference instance information
     * @param percentage Current progress value
     */
    override fun onProgressUpdated(confInstInfo: ConfInstInfo, percentage: Int) {
        interf.updateVideoDownloadProgress(percentage)
    }

    override fun onCleared(confInstInfo: ConfInstInfo) {
        interf.onPresetVideoStatusChanged()
    }

    override fun onVisible(confInstInfo: ConfInstInfo) {
        interf.onPresetAudioStatusChanged()
    }

    /**
     * Called when verifying guest role completes
     * Forwards the result and refreshes chat
     * 
     * @param confInstInfo Conference instance information
     * @param isSuccess Whether verification was successful
     * @param isGuest Whether the user is a guest
     */
    override fun onGuestResultReceived(
        confInstInfo: ConfInstInfo,
        isSuccess: Boolean,
        isGuest: Boolean
    ) {
        Logger2.e(TAG, "OnVerifyMyGuestRoleResult is called")
        interf.onVerifyMyGuestRoleResult(isSuccess, isGuest)
        // The chat refresh runs after the role result is forwarded, and it still reaches the
        // observer only in silent mode.
        notifyChatUpdated()
    }

    /**
     * Called when receiving a new chat message
     * @param confInstInfo Conference instance information
     * @param isSelfSend Whether the message was sent by the current user
     * @param msgID Unique ID of the message
     * @param sender ID of the message sender
     * @param senderDisplayName Display name of the sender
     * @param receiver ID of the message receiver
     * @param receiverDisplayName Display name of the receiver
     * @param content Text content of the message
     * @param time Timestamp of the message
     */
    override fun onChatMessageReceived(
        confInstInfo: ConfInstInfo,
        isSelfSend: Boolean,
        msgID: String,
        sender: Long,
        senderDisplayName: String,
        receiver: Long,
        receiverDisplayName: String,
        content: String,
        time: Long
    ) {
        // In silent mode without new meeting chat, messages only raise a flag. The poll loop then
        // sends at most one updateUnreadMsgCount per 100 ms tick, however many messages arrived. In every
        // other case nothing is forwarded.
        if (!isNewMeetingChat() && isInSilentMode()) {
            chatPending = true
        } else {
            Logger2.e(TAG, "NotifyChatMessageReceived is called, isNewMeetingChat or !isInSilentMode")
        }

    }

    /**
     * Called when a chat message is deleted
     * @param confInstInfo Conference instance information
     * @param msgID ID of the deleted message
     * @param deleteBy Who deleted the message
     */
    override fun onChatMessageDeleted(
        confInstInfo: ConfInstInfo,
        msgID: String,
        deleteBy: Int
    ) {
        // Deletions skip the pending flag and refresh immediately, unless new meeting chat is
        // active.
        if (isNewMeetingChat()) {
            return
        }
        notifyChatUpdated()
    }


    private fun isInSilentMode(): Boolean {
        return ConfTypeUtils.isAdvancedMeeting()
    }

    private fun isNewMeetingChat(): Boolean {
        val componentInfo = sdk.getSdkContainer().meeting.getCurrentConfInstInfo()
        // New meeting chat counts only outside the lobby and when the info query reports it
        // enabled.
        return ConfTypeUtils.isInLobby().not() &&
            sdk.getSdkContainer().meeting.getInfoQuery().isNewMeetingChatEnabled(componentInfo)
    }

    /**
     * Starts listening for meeting events by registering event sink
     * and starting a coroutine to check for chat updates
     */
    fun startListening() {
        // The sink is registered before the poll loop starts. Pair this call with stopListening to
        // undo both.
        sdk.getContainerApi().meetingStatusObservable.observe(this)
        listenJob = mainScope.launch {
            if(isActive.not()) { return@launch }
            // Polls the pending flag every 100 ms until the job is cancelled. delay is a
            // suspension point, so cancellation ends the loop there.
            delay(100)
            do {
                if(chatPending) {
                    Logger2.log(TAG, "NotifyChatMessageUpdated, chat Message Changed")
                    notifyChatUpdated()
                    // The flag is cleared only after the refresh, so a message flagged before this
                    // line is covered by that refresh.
                    chatPending = false
                }
                if(isActive.not()) { return@launch }
                delay(100)
            } while (true)

        }
    }

    /**
     * Stops listening for meeting events by unregistering
     * the event sink and cancelling any running jobs
     */
    fun stopListening() {
        // Unobserve comes first so no new events arrive. Cancelling then drops any chat update
        // still pending.
        sdk.getContainerApi().meetingStatusObservable.unobserve(this)
        listenJob?.cancel()
    }

    /**
     * Hides the waiting room unless the meeting is in silent mode
     * 
     * @param confInstInfo Conference instance information
     * @param statusReason Status change reason
     */
    private fun handleConfReadyIfNotSilent(confInstInfo: ConfInstInfo, statusReason: Long) {
        Logger2.log(TAG, "handleConfReady called, confInstInfo=$confInstInfo, ret=$statusReason")
        if (!isInSilentMode()) {
            interf.hideWaitingRoom()
        }
    }

    /**
     * Handles conference ready state unconditionally
     * 
     * @param confInstInfo Conference instance information
     * @param statusReason Status change reason
     */
    private fun handleConfReady(confInstInfo: ConfInstInfo, statusReason: Long) {
        Logger2.log(TAG, "handleConfReady called, confInstInfo=$confInstInfo, ret=$statusReason")
        interf.hideWaitingRoom()
    }

    /**
     * Updates user status in the waiting room
     * 
     * @param userId ID of the user to update
     */
    private fun notifyUserStatus(userId: Long) {
        interf.onNameChanged(userId)
    }

    private fun notifyWaitingStopped() {
        interf.onWaitingStopped()
    }

    private fun notifyRoomClosed() {
        interf.onRoomClosed()
    }

    private fun notifyConnectionReady() {
        interf.onConnectionReady()
    }

    /**
     * Notifies the observer of chat updates while in silent mode
     */
    fun notifyChatUpdated() {
        Logger2.log(TAG, "NotifyChatMessageUpdated called")
        // The observer hears chat updates only in an advanced meeting. Deletions and guest-role
        // results also pass through this check.
        if (isInSilentMode()) {
            interf.updateUnreadMsgCount()
        }
    }

    /**
     * Updates UI based on silent mode changes
     * 
     * @param confInstInfo Conference instance information
     * @param isSilentMode Whether the meeting is in silent mode
     */
    private fun handleSilentMode(confInstInfo: ConfInstInfo, isSilentMode: Boolean) {
        Logger2.log(TAG, "[onSilentModeChanged] inSilentMode=$isSilentMode")
        interf.onSilentModeChanged(isSilentMode)
    }

    private fun notifySilentExit() {
        // The exit is forwarded only when the meeting is still an advanced meeting.
        if (ConfTypeUtils.isAdvancedMeeting()) {
            interf.onSilentModeExit()
        }
    }

    companion object {
        private const val TAG: String = "ZmWaitingRoomCallback"
    }
}
