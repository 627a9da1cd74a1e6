/*
 * Holds a value that may arrive later. whenReady runs its action at once if setValue has been
 * called; otherwise it queues the action until the next setValue. That setValue stores the value,
 * then runs and drops every queued action.
 */
package us.zoom.unifywebview.internal.widget

internal class PendingValue<T> {

    interface Listener<T> {
        fun onValue(value: T)
    }

    private var hasValue = false

    private var value:T? = null

    private var pendingListeners = mutableListOf<Listener<T>>()

    private inner class PendingCallback(private val action: (T) -> Unit) : Listener<T> {
        // Passes the delivered value to the action.
        override fun onValue(value: T) {
            action(value)
        }
    }

    fun setValue(value: T) {
        this.hasValue = true
        this.value = value

        pendingListeners.forEach {
            it.onValue(value)
        }
        pendingListeners.clear()
    }

    /**
     * Resets to empty, so later whenReady calls queue again; actions already queued are kept.
     */
    fun clear() {
        this.hasValue = false
        this.value = null
    }

    fun whenReady(action: (T) -> Unit) {
        if (hasValue) {
            action(value!!)
        } else {
            pendingListeners.add(PendingCallback(action))
        }
    }
}
