package us.zoom.component.sdk.meetingsdk.api.sink.bo

interface BoListener {
    /**
     * Called back when breakout room configurations changed
     * @param oldConfigsBytes Pointer to the old breakout room configurations in JSON format
     * @param newConfigsBytes Pointer to the new breakout room configurations in JSON format
     */
    fun onConfigsChanged(oldConfigsBytes: ByteArray, newConfigsBytes: ByteArray): Unit = Unit

    /**
     * Called back when information about current breakout room configuration is received
     * @param updateInfoBytes Pointer to the breakout room configuration information in JSON format
     */
    fun onUpdateInfoReceived(updateInfoBytes: ByteArray): Unit = Unit

    /**
     * Called back when information about current breakout rooms is received
     * @param roomBytes Pointer to the breakout rooms information in JSON format
     */
    fun onRoomReceived(roomBytes: ByteArray): Unit = Unit

    /**
     * Called back when breakout rooms changed
     * @param addBytes Pointer to the added breakout rooms in JSON format
     * @param modifyBytes Pointer to the modified breakout rooms in JSON format
     * @param removeBytes Pointer to the removed breakout rooms in JSON format
     */
    fun onBoChangesReceived(addBytes: ByteArray, modifyBytes: ByteArray, removeBytes: ByteArray): Unit = Unit

    /**
     * Called back when received a message from host
     * @param strMsg Messages content
     * @param nUniqueIDWhoSend User ID of the message sender
     */
    fun onMessageReceived(strMsg: String, nUniqueIDWhoSend: Long): Unit = Unit

    /**
     * Called back when breakout rooms changed
     * @param changeBytes the change information
     */
    fun onChangeReceived(changeBytes: ByteArray): Unit = Unit

    /**
     * Called back when a user changed his  breakout room display name
     * @param joinIndex Room session ID of the user
     * @param roomId Breakout room ID
     * @param screenName New display name
     */
    fun onScreenNameChanged(joinIndex: Long, roomId: Long, screenName: String): Unit = Unit

    /**
     * Called back when breakout room preparation completed
     */
    fun onPreparationCompleted(): Unit = Unit

    /**
     * Called back when the request (ID: nReqID) to start breakout rooms is complete
     * @param nReqID Request ID
     * @param bOK Indicates whether starting breakout rooms is successful
     */
    fun onStartRequestResult(nReqID: Long, bOK: Boolean): Unit = Unit

    /**
     * Called back when the share screen property of breakout rooms changes
     * @param bHasOld Indicates whether breakout rooms has the old share screen property
     * @param bOldCan Old share screen property
     * @param bNewCan New share screen property
     */
    fun onCapabilityChanged(bHasOld: Boolean, bOldCan: Boolean, bNewCan: Boolean): Unit = Unit

    /**
     * Called back when the request to stop a breakout room (ID: nReqID ) is complete
     * @param nReqID request ID
     * @param bOK Indicates whether the request to stop a breakout room is successful
     */
    fun onStopRequestResult(nReqID: Long, bOK: Boolean): Unit = Unit

    /**
     * Called back when the host of a breakout room changes to another user
     * @param nRoomID Breakout room ID
     * @param nSponsorUniqueID New host ID
     */
    fun onRoomSponsorSet(nRoomID: Long, nSponsorUniqueID: Long): Unit = Unit

    /**
     * Called back when joining a breakout room (ID: nReqID) is complete
     * @param nReqID Request ID
     * @param bOK Indicates whether joining a breakout room is successful
     */
    fun onSwitchRequestResult(nReqID: Long, bOK: Boolean): Unit = Unit

    /**
     * Called back when users leave breakout rooms
     * @param nRoomID Breakout room ID
     * @param nSponsorUniqueID User ID of the host who leaves the breakout room
     */
    fun onRoomSponsorCleared(nRoomID: Long, nSponsorUniqueID: Long): Unit = Unit

    /**
     * Called back when assigning breakout rooms is complete (request ID: nReqID)
     * @param nReqID Request ID
     * @param bOK Indicates whether assigning breakout rooms is successful
     */
    fun onAssignRequestResult(nReqID: Long, bOK: Boolean): Unit = Unit

    /**
     * Called back when recalling from breakout rooms is complete (request ID: nReqID)
     * @param nReqID Request ID
     * @param bOK Indicates whether recalling from breakout rooms is successful
     */
    fun onRecallRequestResult(nReqID: Long, bOK: Boolean): Unit = Unit

    /**
     * Called back when deleting breakout rooms is complete (request ID: nReqID)
     * @param nReqID Request ID
     * @param bOK Indicates whether deleting breakout rooms is successful
     */
    fun onDeleteRequestResult(nReqID: Long, bOK: Boolean): Unit = Unit

    /**
     * Called back when breakout room status changes
     * @param oldStatus Old breakout room status
     * @param newStatus New breakout room status
     */
    fun onStatusTransition(oldStatus: Int, newStatus: Int): Unit = Unit

    /**
     * Called back when breakout rooms are reachable/unreachable
     * @param bReach Indicates whether breakout rooms are reachable
     */
    fun onReachabilityChanged(bReach: Boolean): Unit = Unit

    /**
     * Called back when renaming breakout rooms is complete (request ID: nReqID)
     * @param nReqID Request ID
     * @param bOK Indicates whether renaming breakout rooms is successful
     */
    fun onRenameRequestResult(nReqID: Long, bOK: Boolean): Unit = Unit

    /**
     * Called back when moving breakout rooms is complete (request ID: nReqID)
     * @param nReqID Request ID
     * @param bOK Indicates whether moving breakout rooms is successful
     */
    fun onMoveRequestResult(nReqID: Long, bOK: Boolean): Unit = Unit

    /**
     * Called back when the main session breakout rooms feature is enabled/disabled in sub-sessions. This callback is only for sub-sessions.
     * @param bOK Indicates the possible value:
      *  ```
      * * true - Main session breakout rooms feature is enabled
     * * false - Main session breakout rooms feature is disabled
      * ```
     */
    fun onStatusChanged(bOK: Boolean): Unit = Unit

    /**
     * Called back when saving breakout room configurations is complete (request ID: nReqID)
     * @param nReqID Request ID
     * @param bOK Indicates whether saving breakout room configurations is successful
     */
    fun onSaveRequestResult(nReqID: Long, bOK: Boolean): Unit = Unit

    /**
     * Called back when cancelling breakout rooms is complete (request ID: nReqID)
     * @param nReqID Request ID
     * @param bOK Indicates whether cancelling a breakout room (ID: nReqID) is successful
     */
    fun onCancelRequestResult(nReqID: Long, bOK: Boolean): Unit = Unit

    /**
     * Called back when publishing a breakout room configuration is complete (request ID: nReqID)
     * @param nReqID Request ID
     * @param bOK Indicates whether publishing breakout rooms is successful
     */
    fun onPublishRequestResult(nReqID: Long, bOK: Boolean): Unit = Unit

    /**
     * Called back when enabling or disabling breakout rooms for users is complete
     * @param bOK Indicates whether enabling or disabling breakout rooms for users is successful
     */
    fun onEnabledChanged(bOK: Boolean): Unit = Unit
}
