/*
 * Holds observers in insertion order, allowing duplicates, and runs an action on each in that
 * order; every method can be overridden.
 */
package us.zoom.unifywebview.internal.widget

import us.zoom.unifywebview.internal.observer.UnifyWebViewObserver2

internal open class ObserverList<T : UnifyWebViewObserver2> {

    private val observers = mutableListOf<T>()

    open fun addObserver(observer: T) { observers.add(observer) }
    open fun removeObserver(observer: T) { observers.remove(observer) }
    open fun forEachObserver(action: (T) -> Unit) {
        observers.forEach(action)
    }
}
