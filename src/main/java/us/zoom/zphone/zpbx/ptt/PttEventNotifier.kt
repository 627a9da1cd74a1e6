/*
 * Keeps one process-wide set of push-to-talk listeners; each notify method calls the Listener
 * callback of the same name on every registered listener, passing seconds through for the
 * countdown tick. Callbacks default to empty bodies, so listeners override only what they use.
 */
package us.zoom.zphone.zpbx.ptt

import java.util.concurrent.CopyOnWriteArrayList

/**
 * Relays push-to-talk events from CmmPttManager to the registered listeners, in registration
 * order.
 */
object PttEventNotifier {

    interface Listener {
        fun onSpeakingStarted() {}
        fun onSpeakingTimeout() {}
        fun onGetMicFailed() {}
        fun onMicUnavailable() {}
        fun onMicReleased() {}
        fun onPressSoundPlayed() {}
        fun onActionDown() {}
        fun onActionUp() {}
        fun onCountdownTick(seconds: Long) {}
    }

    /**
     * Copy-on-write iteration walks a snapshot, so a callback may add or remove listeners without
     * breaking the loop in progress.
     */
    private val listeners = CopyOnWriteArrayList<Listener>()

    fun addListener(l: Listener) {
        // A listener already present is ignored, so it is never notified twice per event.
        listeners.addIfAbsent(l)
    }

    fun removeListener(l: Listener) {
        listeners.remove(l)
    }

    fun notifySpeakingStarted() = listeners.forEach { it.onSpeakingStarted() }

    fun notifySpeakingTimeout() = listeners.forEach { it.onSpeakingTimeout() }

    fun notifyGetMicFailed() = listeners.forEach { it.onGetMicFailed() }

    fun notifyMicUnavailable() = listeners.forEach { it.onMicUnavailable() }

    fun notifyMicReleased() = listeners.forEach { it.onMicReleased() }

    fun notifyPressSoundPlayed() = listeners.forEach { it.onPressSoundPlayed() }

    fun notifyActionDown() = listeners.forEach { it.onActionDown() }

    fun notifyActionUp() = listeners.forEach { it.onActionUp() }

    fun notifyCountdownTick(seconds: Long) = listeners.forEach { it.onCountdownTick(seconds) }
}
