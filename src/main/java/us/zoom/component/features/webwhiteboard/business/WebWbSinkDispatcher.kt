/*
 * Keeps a set of WebWhiteboardCallback observers and sends each dispatched call to all of them in
 * turn, on the calling thread, before returning.
 */
package us.zoom.component.features.webwhiteboard.business

import kotlinx.coroutines.CoroutineScope
import us.zoom.component.features.webwhiteboard.api.WebWhiteboardCallback

class WebWbSinkDispatcher(private val mainScope: CoroutineScope) {
    private val observers = mutableSetOf<WebWhiteboardCallback>()

    fun addObserver(observer: WebWhiteboardCallback) {
        observers.add(observer)
    }

    fun removeObserver(observer: WebWhiteboardCallback) {
        observers.remove(observer)
    }

    /**
     * Copying the set first lets an observer add or remove itself inside block without breaking
     * the loop.
     */
    fun dispatchToObservers(block: WebWhiteboardCallback.() -> Unit) {
        // Iterates over a snapshot of the observers.
        observers.toSet().forEach { observer ->
            observer.block()
        }
    }

    companion object {
        private const val TAG = "ZmWebWbSinkDispatcher"
        private const val DEBUG = false
    }
}
