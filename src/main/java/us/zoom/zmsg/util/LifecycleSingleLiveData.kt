package us.zoom.zmsg.util

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Lifecycle.State
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

/**
 * SingleLiveData that consumes the value only when this is observed in given lifecycle state at
 * least.
 * [consumedState] The minimum lifecycle state at least which is required to consume the value.
 */
internal class LifecycleSingleLiveData<T> : StickyLiveData<T> {

    private val consumedState: State

    /**
     * @param [consumedState] The minimum lifecycle state at least which is required to consume the
     * value.
     */
    constructor(
        value: T,
        enableSticky: Boolean = false,
        consumedState: State = State.RESUMED
    ) : super(value, enableSticky) {
        this.consumedState = consumedState
    }

    /**
     * @param [consumedState] The minimum lifecycle state at least which is required to consume the
     * value.
     */
    constructor(
        enableSticky: Boolean = false,
        consumedState: State = State.RESUMED
    ) : super(enableSticky) {
        this.consumedState = consumedState
    }

    /**
     * @param [consumedState] The minimum lifecycle state at least which is required to consume the
     * value.
     */
    constructor(consumedState: State = State.RESUMED) : super() {
        this.consumedState = consumedState
    }

    /**
     * Each emitted value adds its own lifecycle observer. A value that arrives while the owner is
     * below consumedState waits until the owner reaches it. Several waiting values each deliver
     * once.
     */
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        val wrappedObserver = Observer<T> { value ->
            owner.lifecycle.addObserver(LifecycleObserverWrapper(
                observer,
                value,
                consumedState
            ))
        }
        super.observe(owner, wrappedObserver)
    }

    class LifecycleObserverWrapper<T>(
        private val observer: Observer<in T>,
        private val value: T,
        private val consumedState: State
    ) : LifecycleEventObserver {

        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            // A newly added observer is first brought up to the owner's current state. If the
            // owner is already at consumedState, delivery happens at once.
            if (event.targetState.isAtLeast(consumedState)) {
                observer.onChanged(value)
                source.lifecycle.removeObserver(this)
            } else if (event == Lifecycle.Event.ON_DESTROY) {
                source.lifecycle.removeObserver(this)
            }
        }
    }
}
