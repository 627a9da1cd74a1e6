/*
 * Keeps call-in observers in insertion order and runs a block on each one; adding the same
 * observer twice keeps one entry.
 */
package us.zoom.component.features.joinflow.callin.business

import kotlinx.coroutines.CoroutineScope
import us.zoom.component.features.joinflow.callin.api.CallInObserver

class CallInSinkDispatcher(private val mainScope: CoroutineScope) {

    companion object {
        private const val TAG = "ZmCallInSinkDispatcher"
        private const val DEBUG = false
    }

    private val observers: MutableSet<CallInObserver> = LinkedHashSet()

    fun addObserver(observer: CallInObserver) {
        observers.add(observer)
    }

    fun removeObserver(observer: CallInObserver) {
        observers.remove(observer)
    }

    fun forEachObserver(block: CallInObserver.() -> Unit) {
        // Iterates a copy, so an observer may add or remove observers while the block runs.
        observers.toSet().forEach { it.block() }
    }
}
