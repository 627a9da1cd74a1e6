package us.zoom.component.sdk.meetingsdk.api.sink.share

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo

interface ShareObserver {
    /**
     * This callback function will be fired when a share source is added.
     * @param confInstInfo information of the current meeting.
     * @param shareSourceId a unique ID for every single share source.
     */
    fun onShareSourceAdded(confInstInfo: ConfInstInfo, shareSourceId: Long): Unit = Unit

    /**
     * This callback function will be fired when a share source is removed.
     * @param confInstInfo information of the current meeting.
     * @param shareSourceId a unique ID for every single share source.
     */
    fun onShareSourceRemoved(confInstInfo: ConfInstInfo, shareSourceId: Long): Unit = Unit

    /**
     * This callback function will be fired when the share port is bound with a share source.
     * @param confInstInfo information of the current meeting.
     * @param sharePortId share port ID.
     * @param shareSourceId a unique ID for every single share source.
     */
    fun onSharePortBound(confInstInfo: ConfInstInfo, sharePortId: String, shareSourceId: Long): Unit =
        Unit

    /**
     * This callback function will be fired when the share source is hidden.
     * @param confInstInfo information of the current meeting.
     * @param shareSourceId a unique ID for every single share source.
     */
    fun onShareSourceHidden(confInstInfo: ConfInstInfo, shareSourceId: Long): Unit = Unit

    /**
     * This callback function will be fired when the share source is shown.
     * @param confInstInfo information of the current meeting.
     * @param shareSourceId a unique ID for every single share source.
     */
    fun onShareSourceShown(confInstInfo: ConfInstInfo, shareSourceId: Long): Unit = Unit

    /**
     * This callback function will be fired when the share sender changes.
     * @param confInstInfo information of the current meeting.
     * @param senderId a unique ID for every single share sender.
     */
    fun onShareSenderChanged(confInstInfo: ConfInstInfo, senderId: Long): Unit = Unit

    /**
     * This callback function will be fired when sharing the screen is started.
     * @param confInstInfo information of the current meeting.
     * @param shareSourceId a unique ID for every single share source.
     */
    fun onShareSourceStarted(confInstInfo: ConfInstInfo, shareSourceId: Long): Unit = Unit

    /**
     * This callback function will be fired when sharing the screen stops.
     * @param confInstInfo information of the current meeting.
     * @param shareSourceId a unique ID for every single share source.
     */
    fun onShareSourceStopped(confInstInfo: ConfInstInfo, shareSourceId: Long): Unit = Unit

    /**
     * This callback function will be fired when remote control support of a share source changes.
     * @param confInstInfo information of the current meeting.
     * @param shareSourceId a unique ID for every single share source.
     * @param supportRemoteContorl whether remote control is supported.
     */
    fun onRemoteControlChanged(confInstInfo: ConfInstInfo, shareSourceId: Long, supportRemoteContorl: Boolean): Unit =
        Unit

    /**
     * This callback function will be fired when annotation support of a share source changes.
     * @param confInstInfo information of the current meeting.
     * @param shareSourceId a unique ID for every single share source.
     * @param supportAnnotation whether annotation is supported.
     */
    fun onAnnotationSupportChanged(confInstInfo: ConfInstInfo, shareSourceId: Long, supportAnnotation: Boolean): Unit =
        Unit

    /**
     * This callback function will be fired when the sharing control status changes.
     * @param confInstInfo information of the current meeting.
     * @param shareSourceId a unique ID for every single share source.
     * @param newControlUserId the user who now controls the share.
     */
    fun onShareControlChanged(confInstInfo: ConfInstInfo, shareSourceId: Long, newControlUserId: Long): Unit =
        Unit

    /**
     * This callback function will be fired when the sharing control is granted.
     * @param confInstInfo information of the current meeting.
     * @param shareSourceId a unique ID for every single share source.
     * @param newControlUserId the user who now controls the share.
     */
    fun onShareControlGranted(confInstInfo: ConfInstInfo, shareSourceId: Long, newControlUserId: Long): Unit =
        Unit

    /**
     * This callback function will be fired when the sharing control is requested.
     * @param confInstInfo information of the current meeting.
     * @param shareSourceId a unique ID for every single share source.
     * @param requestuserId the user who requests the control.
     */
    fun onShareRequested(confInstInfo: ConfInstInfo, shareSourceId: Long, requestuserId: Long): Unit =
        Unit

    /**
     * This callback function will be fired when the content type of a share source changes.
     * @param confInstInfo information of the current meeting.
     * @param shareSourceId a unique ID for every single share source.
     * @param contentType the new content type.
     */
    fun onShareContentTypeChanged(confInstInfo: ConfInstInfo, shareSourceId: Long, contentType: Int): Unit =
        Unit

    /**
     * This callback function will be fired when video sharing is available.
     * @param confInstInfo information of the current meeting.
     * @param avaliable whether video sharing is available.
     */
    fun onVideoAvailabilityChanged(confInstInfo: ConfInstInfo, avaliable: Boolean): Unit = Unit

    /**
     * This callback function will be fired when video sharing is enabled or disabled.
     * @param confInstInfo information of the current meeting.
     * @param shareSourceId a unique ID for every single share source.
     * @param enableVideoSharing whether video sharing is enabled.
     */
    fun onVideoSharingToggled(confInstInfo: ConfInstInfo, shareSourceId: Long, enableVideoSharing: Boolean): Unit =
        Unit

    /**
     * This callback function will be fired when the audio mute status changes.
     * @param confInstInfo information of the current meeting.
     * @param shareSourceId a unique ID for every single share source.
     * @param audioMuted  whether the shared audio is muted.
     */
    fun onAudioMuteChanged(confInstInfo: ConfInstInfo, shareSourceId: Long, audioMuted: Boolean): Unit = Unit

    /**
     * This callback function will be fired when the share port is opened.
     * @param confInstInfo information of the current meeting.
     * @param sharePortId share port ID.
     */
    fun onSharePortOpened(confInstInfo: ConfInstInfo, sharePortId: String): Unit = Unit

    /**
     * This callback function will be fired when the share port is closed.
     * @param confInstInfo information of the current meeting.
     * @param sharePortId share port ID.
     */
    fun onSharePortClosed(confInstInfo: ConfInstInfo, sharePortId: String): Unit = Unit

    /**
     * This callback function will be fired when the share port is ready.
     * @param confInstInfo information of the current meeting.
     * @param sharePortId share port ID.
     */
    fun onSharePortReady(confInstInfo: ConfInstInfo, sharePortId: String): Unit = Unit

    /**
     * This callback function will be fired when an error occurs on the share port.
     * @param confInstInfo information of the current meeting.
     * @param sharePortId share port ID.
     */
    fun onSharePortError(
        confInstInfo: ConfInstInfo,
        sharePortId: String,
        msg: Int,
        reason: Int,
        dwData: Int
    ): Unit = Unit

    /**
     * This callback function will be fired when the share ends or becomes unavailable.
     * @param confInstInfo information of the current meeting.
     */
    fun onShareStopped(confInstInfo: ConfInstInfo): Unit = Unit

    /**
     * This callback function will be fired when all receivers, such as meeting attendees, spotlight users, and recording callers, are ready to receive the shared content.
     * @param shareSourceId a unique ID for every single share source.
     */
    fun OnStartReceivingShareContent(confInstInfo: ConfInstInfo, shareSourceId: Long): Unit = Unit

    /**
     * This callback function will be fired when the share source is closed.
     * @param shareSourceId a unique ID for every single share source.
     */
    fun OnShareSourceClosed(confInstInfo: ConfInstInfo, shareSourceId: Long): Unit = Unit

    /**
     * This callback function will be fired when the status of sending the shared content is changed.
     * @param confInstInfo information of the current meeting.
     * @param shareSourceId a unique ID for every single share source.
     * @param paused whether sending the shared content is suspended.
     */
    fun OnShareSourceSendStatusChanged(
        confInstInfo: ConfInstInfo,
        shareSourceId: Long,
        paused: Boolean
    ): Unit = Unit

    /**
     * This callback function will be fired when a share source is activated.
     * @param shareSourceId a unique ID for every single share source.
     */
    fun onShareSourceActivated(confInstInfo: ConfInstInfo, shareSourceId: Long): Unit = Unit

    /**
     * This callback function will be fired when the share type changes.
     * @param confInstInfo information of the current meeting.
     * @param type the share type.
     */
    fun onShareTypeChanged(confInstInfo: ConfInstInfo, type: Int): Unit = Unit

    /**
     * This callback function will be fired when a share source is selected.
     * @param confInstInfo information of the current meeting.
     * @param shareSourceId a unique ID for every single share source.
     */
    fun onShareSourceSelected(confInstInfo: ConfInstInfo, shareSourceId: Long): Unit = Unit

    /**
     * This callback function will be fired when a share source is updated.
     * @param confInstInfo information of the current meeting.
     * @param shareSourceId a unique ID for every single share source.
     */
    fun onShareSourceUpdated(confInstInfo: ConfInstInfo, shareSourceId: Long): Unit = Unit

    /**
     * This callback function will be fired when the share source is deselected.
     * @param confInstInfo information of the current meeting.
     * @param shareSourceId a unique ID for every single share source.
     */
    fun onShareSourceDeselected(confInstInfo: ConfInstInfo, shareSourceId: Long): Unit = Unit

    /**
     * This callback function will be fired when the share source is paused.
     * @param shareSourceId a unique ID for every single share source.
     */
    fun onShareSourcePaused(confInstInfo: ConfInstInfo, shareSourceId: Long): Unit = Unit

    /**
     * This callback function will be fired when the share source is resumed.
     * @param shareSourceId a unique ID for every single share source.
     */
    fun onShareSourceResumed(confInstInfo: ConfInstInfo, shareSourceId: Long): Unit = Unit

    /**
     * This callback function will be fired when the shared content is refreshed.
     * @param shareSourceId a unique ID for every single share source.
     */
    fun onShareSourceRefreshed(confInstInfo: ConfInstInfo, shareSourceId: Long): Unit = Unit

    /**
     * This callback function will be fired when the share source is synced.
     * @param confInstInfo information of the current meeting.
     * @param shareSourceId a unique ID for every single share source.
     */
    fun onShareSourceSynced(confInstInfo: ConfInstInfo, shareSourceId: Long): Unit = Unit

    /**
     * This callback function will be fired when a share source is shared to breakout rooms or stops being shared there.
     * @param shareSourceId a unique ID for every single share source.
     * @param toBoRooms whether the share goes to breakout rooms.
     */
    fun onShareToBoRooms(confInstInfo: ConfInstInfo, shareSourceId: Long, toBoRooms: Boolean): Unit =
        Unit

    /**
     * This callback function will be fired when a shared application is launched.
     * @param confInstInfo information of the current meeting.
     * @param app the application name.
     * @param vendor the vendor of the application.
     * @param previewUrl the preview URL of the application.
     * @param fromDeepLink whether the launch comes from a deep link.
     */
    fun onShareAppLaunched(
        confInstInfo: ConfInstInfo,
        app: String,
        vendor: String,
        previewUrl: String,
        fromDeepLink: Boolean
    ): Unit = Unit
}
