package us.zoom.component.sdk.meetingsdk.api.sink.meeting

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo

/**
 * Listener interfaces that need to be invoked in some cases when sub-room status changes.
 */
interface MeetingSubRoomObserver {
    /**
     * Callback for sub-room state change.
     * @param confInstInfo information of meeting created which defines as [ConfInstInfo].
     * @param hasOldState Indicate whether to get the old state.
     * @param oldState The old state of the sub-room.
     * @param newState The new state of the sub-room.
     */
    fun onRoomStateChanged(
        confInstInfo: ConfInstInfo,
        hasOldState: Boolean,
        oldState: Int,
        newState: Int
    ): Unit = Unit

    /**
     * Callback for an existing sub-room is ready.
     * @param confInstInfo information of meeting created which defines as [ConfInstInfo].
     * @param nRoomID The ID of the sub-room.
     */
    fun onRoomReady(confInstInfo: ConfInstInfo, nRoomID: Int): Unit = Unit

    /**
     * Callback for notifying host to launch a sub-room.
     * @param confInstInfo information of meeting created which defines as [ConfInstInfo].
     * @param nRoomID The ID of the sub-room.
     * @param isOK Whether the launch is successful.
     * @param subInstHandle The handle of the sub-instance.
     */
    fun onSubInstanceReady(
        confInstInfo: ConfInstInfo,
        nRoomID: Int,
        isOK: Boolean,
        subInstHandle: Long
    ): Unit = Unit

    /**
     * Callback for host to reject a request for launching a sub-room.
     * @param confInstInfo information of meeting created which defines as [ConfInstInfo].
     * @param nRoomID The ID of the sub-room.
     * @param errorCode The error code of the sub-Room.
     */
    fun onRoomRejected(confInstInfo: ConfInstInfo, nRoomID: Int, errorCode: Int): Unit = Unit

    /**
     * Callback for host to start a sub-room.
     * @param confInstInfo information of meeting created which defines as [ConfInstInfo].
     * @param nRoomID The ID of the sub-room.
     * @param reason The reason for sub-room.
     * @param sponsorJoinIndex The sponsor join index.
     */
    fun onRoomStarted(
        confInstInfo: ConfInstInfo,
        nRoomID: Int,
        reason: Int,
        sponsorJoinIndex: Int
    ): Unit = Unit

    /**
     * Callback for replacing the old sub-room with a new one.
     * @param confInstInfo information of meeting created which defines as [ConfInstInfo].
     * @param newRoomID The new ID of the sub-room.
     * @param oldRoomID The old ID of the sub-room.
     * @param reason The reason for sub-room.
     * @param sponsorJoinIndex The sponsor join index.
     */
    fun onRoomReplaced(
        confInstInfo: ConfInstInfo,
        newRoomID: Int,
        oldRoomID: Int,
        reason: Int,
        sponsorJoinIndex: Int
    ): Unit = Unit

    /**
     * Callback for joining a sub-room.
     * @param confInstInfo information of meeting created which defines as [ConfInstInfo].
     * @param nRoomID The ID of the sub-room.
     * @param subInstHandle The handle of the sub-instance.
     */
    fun onSubInstanceJoined(confInstInfo: ConfInstInfo, nRoomID: Int, subInstHandle: Long): Unit = Unit

    /**
     * Callback for sub-room error.
     * @param confInstInfo information of meeting created which defines as [ConfInstInfo].
     * @param nRoomID The ID of the sub-room.
     * @param errorCode The error code of the sub-Room.
     */
    fun onRoomError(confInstInfo: ConfInstInfo, nRoomID: Int, errorCode: Int): Unit = Unit

    /**
     * Callback for a user leaving a sub-room.
     * @param confInstInfo information of meeting created which defines as [ConfInstInfo].
     * @param nRoomID The ID of the sub-room.
     * @param reason The reason for sub-room.
     * @param sponsorJoinIndex The sponsor join index.
     */
    fun onRoomLeft(confInstInfo: ConfInstInfo, nRoomID: Int, reason: Int, sponsorJoinIndex: Int): Unit =
        Unit

    /**
     * Callback for a sub-room failure.
     * @param confInstInfo information of meeting created which defines as [ConfInstInfo].
     * @param nRoomID The ID of the sub-room.
     * @param errorCode The error code of the sub-Room.
     */
    fun onRoomFailed(confInstInfo: ConfInstInfo, nRoomID: Int, errorCode: Int): Unit = Unit

    /**
     * Callback for host to end a sub-room.
     * @param confInstInfo information of meeting created which defines as [ConfInstInfo].
     * @param nRoomID The ID of the sub-room.
     * @param reason The reason for sub-room.
     * @param sponsorJoinIndex The sponsor join index.
     */
    fun onRoomEnded(
        confInstInfo: ConfInstInfo,
        nRoomID: Int,
        reason: Int,
        sponsorJoinIndex: Int
    ): Unit = Unit
}
