/*
 * Declares the waiting-room event callbacks; thirteen are abstract, so every observer must
 * implement them.
 */
package us.zoom.component.features.joinflow.waitingroom.api

interface WaitingRoomObserver {

    fun onNameChanged(userID: Long)

    /**
     * Nothing here restricts percentage to a range.
     */
    fun updateVideoDownloadProgress(percentage: Int)

    fun onPresetVideoStatusChanged()

    fun updateViewType()

    fun updateState()

    fun hideWaitingRoom()

    fun waitingRoomCountdown()

    fun updateWaitingRoomSplashData()

    fun updateUnreadMsgCount()

    fun onSilentModeChanged(inSilentMode: Boolean)

    /**
     * Both flags always arrive together, so isGuest is passed even when success is false.
     */
    fun onVerifyMyGuestRoleResult(success: Boolean, isGuest: Boolean)

    fun onCameraListUpdated()

    fun onPresetAudioStatusChanged()

    // Observers that do not track these events (the page controller) keep the empty defaults.
    fun onWaitingStopped() {}

    fun onRoomClosed() {}

    fun onConnectionReady() {}

    fun onSilentModeExit() {}

}
