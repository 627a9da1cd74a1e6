package us.zoom.zmsg.util

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * MediatorLiveData that dispatches each set value at most once. Unless sticky is enabled,
 * a value set before observe() is not delivered to the new observer.
 */
open class StickyLiveData<T>: MediatorLiveData<T> {
    private val stickyEnabled: Boolean
    /**
     * One flag shared by every observer. The first observer to receive a value consumes it, so
     * other observers skip that value.
     */
    protected var pendingDispatch = AtomicBoolean(false)

    constructor(value: T, enableSticky: Boolean = false) : super(value) {
        this.stickyEnabled = enableSticky
    }

    constructor(enableSticky: Boolean = false) : super() {
        this.stickyEnabled = enableSticky
    }

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        // Clearing the flag drops a value set before this call. Sticky mode keeps it so the new
        // observer gets it.
        if (stickyEnabled.not()) pendingDispatch.set(false)
        super.observe(owner) { t -> dispatchIfPending(t, observer) }
    }

    override fun setValue(value: T) {
        // The flag is set before super dispatches, so observers notified during this call see the
        // value as pending.
        pendingDispatch.set(true)
        super.setValue(value)
    }

    private fun dispatchIfPending(element: T, observer: Observer<in T>) {
        // compareAndSet delivers each value at most once, even when several observers race for it.
        if (pendingDispatch.compareAndSet(true, false)) observer.onChanged(element)
    }
}
