/*
 * Keeps a set of call-in observers for the call-out flow and runs a given callback on each one.
 * Callers register and unregister observers, then pass a lambda to dispatchToObservers.
 */
package us.zoom.component.features.joinflow.callout.business

import kotlinx.coroutines.CoroutineScope
import us.zoom.component.features.joinflow.callin.api.CallInObserver

class CallOutSinkDispatcher(
    private val mainScope: CoroutineScope
) {

    /**
     * Because this is a set, adding the same observer twice registers it only once.
     */
    private val observers: MutableSet<CallInObserver> = mutableSetOf()

    fun addObserver(observer: CallInObserver) {
        this.observers.add(observer)
    }

    fun removeObserver(observer: CallInObserver) {
        this.observers.remove(observer)
    }

    fun dispatchToObservers(block: (CallInObserver) -> Unit) {
        // Dispatch over a copy of the set
        val observers = observers.toSet()
        // Because the loop runs over a snapshot, a block can add or remove observers without
        // breaking the iteration.
        observers.forEach(block)
    }

    companion object {
        private const val TAG = "ZmCallOutSinkDispatcher"
        private const val DEBUG = false
    }
}
