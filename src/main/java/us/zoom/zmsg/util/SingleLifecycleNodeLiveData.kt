package us.zoom.zmsg.util

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

/**
 * A StickyLiveData that only dispatches values to an observer while the
 * [Lifecycle.State] of the [Lifecycle] bound to its [LifecycleOwner] is at least the consumed state.
 */
class SingleLifecycleNodeLiveData<T> : StickyLiveData<T> {

    /**
     * Defaults to RESUMED, so values emitted while the owner is only STARTED are not forwarded.
     */
    private val consumedState: Lifecycle.State

    constructor(
        value: T,
        enableSticky: Boolean = false,
        consumedState: Lifecycle.State = Lifecycle.State.RESUMED
    ) : super(value, enableSticky) {
        this.consumedState = consumedState
    }

    constructor(
        enableSticky: Boolean = false,
        consumedState: Lifecycle.State = Lifecycle.State.RESUMED
    ) : super(enableSticky) {
        this.consumedState = consumedState
    }

    constructor(consumedState: Lifecycle.State = Lifecycle.State.RESUMED) : super() {
        this.consumedState = consumedState
    }

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        // The caller's observer is wrapped. A value arriving below consumedState is skipped, not
        // held back for later.
        super.observe(owner) { value ->
            if (owner.lifecycle.currentState.isAtLeast(consumedState)) {
                observer.onChanged(value)
            }
        }
    }
}
