/*
 * Implements the observer interface by forwarding every callback, with its arguments unchanged, to
 * each observer registered with the dispatcher, so one instance can stand in for the whole set.
 * Each method makes a single dispatchToObservers call, so observers see events in the order this
 * object receives them.
 */
package us.zoom.component.features.joinflow.waitingroom.business

import us.zoom.component.features.joinflow.waitingroom.api.WaitingRoomObserver

/**
 * Do not add this instance to its own dispatcher: each callback would then call itself again until
 * the stack overflows.
 */
class ZmWaitingRoomInterfaceImpl(
    private val dispatcher: WaitingRoomSinkDispatcher,
) : WaitingRoomObserver {

    override fun onNameChanged(userID: Long) {
        dispatcher.dispatchToObservers { it.onNameChanged(userID) }
    }

    /**
     * The value is passed on without clamping, so 150 reaches observers as 150.
     */
    override fun updateVideoDownloadProgress(percentage: Int) {
        dispatcher.dispatchToObservers { it.updateVideoDownloadProgress(percentage) }
    }

    override fun onPresetVideoStatusChanged() {
        dispatcher.dispatchToObservers { it.onPresetVideoStatusChanged() }
    }

    override fun updateViewType() {
        dispatcher.dispatchToObservers { it.updateViewType() }
    }

    override fun updateState() {
        dispatcher.dispatchToObservers { it.updateState() }
    }

    override fun hideWaitingRoom() {
        dispatcher.dispatchToObservers { it.hideWaitingRoom() }
    }

    override fun waitingRoomCountdown() {
        dispatcher.dispatchToObservers { it.waitingRoomCountdown() }
    }

    override fun updateWaitingRoomSplashData() {
        dispatcher.dispatchToObservers { it.updateWaitingRoomSplashData() }
    }

    override fun updateUnreadMsgCount() {
        dispatcher.dispatchToObservers { it.updateUnreadMsgCount() }
    }

    /**
     * The silent-mode flag reaches observers exactly as received.
     */
    override fun onSilentModeChanged(inSilentMode: Boolean) {
        dispatcher.dispatchToObservers { it.onSilentModeChanged(inSilentMode) }
    }

    override fun onVerifyMyGuestRoleResult(success: Boolean, isGuest: Boolean) {
        dispatcher.dispatchToObservers { it.onVerifyMyGuestRoleResult(success, isGuest) }
    }

    override fun onCameraListUpdated() {
        dispatcher.dispatchToObservers { it.onCameraListUpdated() }
    }

    override fun onPresetAudioStatusChanged() {
        dispatcher.dispatchToObservers { it.onPresetAudioStatusChanged() }
    }

    /**
     * These four override the interface's empty defaults, so these events reach the observers
     * instead of being dropped.
     */
    override fun onWaitingStopped() {
        dispatcher.dispatchToObservers { it.onWaitingStopped() }
    }

    override fun onRoomClosed() {
        dispatcher.dispatchToObservers { it.onRoomClosed() }
    }

    override fun onConnectionReady() {
        dispatcher.dispatchToObservers { it.onConnectionReady() }
    }

    override fun onSilentModeExit() {
        dispatcher.dispatchToObservers { it.onSilentModeExit() }
    }
}
