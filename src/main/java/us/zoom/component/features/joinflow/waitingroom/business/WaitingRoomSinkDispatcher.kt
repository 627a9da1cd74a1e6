/*
 * Holds the registered waiting-room observers and runs a callback on each of them; the forwarding
 * observer calls dispatchToObservers once per event.
 */
package us.zoom.component.features.joinflow.waitingroom.business

import kotlinx.coroutines.CoroutineScope

import us.zoom.component.features.joinflow.waitingroom.api.WaitingRoomObserver

class WaitingRoomSinkDispatcher(
    private val mainScope: CoroutineScope,
) {
    companion object{
        private const val TAG = "ZmWaitingRoomSinkDispatcher"
        private const val DEBUG_ENABLED = false
    }

    /**
     * Because this is a set, an observer added twice still gets one call per dispatch, and calls
     * follow insertion order.
     */
    private val listeners = mutableSetOf<WaitingRoomObserver>()

    fun addObserver(observer: WaitingRoomObserver) {
        listeners.add(observer)
    }

    fun removeObserver(observer: WaitingRoomObserver) {
        listeners.remove(observer)
    }

    // Iterates over a snapshot so observers may unregister while being notified
    fun dispatchToObservers(block: (WaitingRoomObserver) -> Unit) {
        // An observer added during a dispatch is first called on the next dispatch.
        listeners.toSet().forEach(block)
    }
}
