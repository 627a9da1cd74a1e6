/*
 * Forwards the Android lifecycle events of a bound container to the observers held by a
 * UnifyWebViewController. bind attaches one LifecycleEventObserver to the owner's lifecycle. Each
 * event it receives is logged and passed to handleLifecycleEvent, which fans the event out through
 * controller.getObservers().forEachObserver. Only one owner is bound at a time, and it is held
 * weakly.
 */
package us.zoom.unifywebview.internal

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import java.lang.ref.WeakReference
import us.zoom.core.helper.Logger2
import us.zoom.unifywebview.UnifyWebViewController

class UnifyWebViewContainerLifecycle(
    private val controller: UnifyWebViewController
) {

    companion object {
        private const val TAG = "UnifyWebViewContainerLifecycle"
    }

    /**
     * Weak, so this object does not keep a finished Activity or Fragment alive; owner can become
     * null once the owner is collected.
     */
    private var ownerReference: WeakReference<LifecycleOwner>? = null

    val owner: LifecycleOwner?
        get() = ownerReference?.get()

    /**
     * The source argument is ignored because the owner is read from ownerReference. ON_ANY, the
     * only event not listed, falls into the empty else branch and is dropped.
     */
    private val lifecycleObserver = LifecycleEventObserver { _, event ->
        Logger2.debug(TAG, "inst=${controller.instName}, receive lifecycleEvent: $event")
        when (event) {
            Lifecycle.Event.ON_CREATE,
            Lifecycle.Event.ON_START,
            Lifecycle.Event.ON_RESUME,
            Lifecycle.Event.ON_PAUSE,
            Lifecycle.Event.ON_STOP,
            Lifecycle.Event.ON_DESTROY -> handleLifecycleEvent(event)

            else -> {
            }
        }
    }

    private fun handleLifecycleEvent(lifecycleEvent: Lifecycle.Event) {
        Logger2.debug(TAG, "inst=${controller.instName}, dispatch lifecycleEvent: ${lifecycleEvent}")
        when (lifecycleEvent) {
            // onCreate is the only callback that needs the owner. If the weak reference has
            // already been cleared, observers silently miss onCreate, while later events still
            // reach them.
            Lifecycle.Event.ON_CREATE -> {
                controller.getObservers().forEachObserver {
                    //maybe ownerReference was removed by system GC.
                    ownerReference?.get()?.let(it::onCreate)
                }
            }

            Lifecycle.Event.ON_START -> {
                controller.getObservers().forEachObserver {
                    it.onStart()
                }
            }

            Lifecycle.Event.ON_RESUME -> {
                controller.getObservers().forEachObserver {
                    it.onResume()
                }
            }

            Lifecycle.Event.ON_PAUSE -> {
                controller.getObservers().forEachObserver {
                    it.onPause()
                }
            }

            Lifecycle.Event.ON_STOP -> {
                controller.getObservers().forEachObserver {
                    it.onStop()
                }
            }

            Lifecycle.Event.ON_DESTROY -> {
                controller.getObservers().forEachObserver {
                    it.onDestroy()
                }
            }

            else -> {}

        }
    }

    /**
     * Binding the owner that is already bound only logs a warning. Otherwise the previous owner is
     * unhooked first, so observers never receive interleaved events from two lifecycles.
     */
    fun bind(lifecycleOwner: LifecycleOwner) {
        owner?.let {
            if (it == lifecycleOwner) {
                Logger2.warn(TAG, "has bind to same lifecycleOwner before!!")
                return
            }
            it.lifecycle.removeObserver(lifecycleObserver)
        }

        // With the standard androidx registry, addObserver replays catch-up events. For example,
        // binding an already resumed owner delivers ON_CREATE, ON_START and ON_RESUME in that
        // order.
        ownerReference = WeakReference(lifecycleOwner)
        lifecycleOwner.lifecycle.addObserver(lifecycleObserver)
    }

    private fun stateName(state: Lifecycle.State): String {
        return when (state) {
            Lifecycle.State.DESTROYED -> "DESTROYED"
            Lifecycle.State.INITIALIZED -> "INITIALIZED"
            Lifecycle.State.CREATED -> "CREATED"
            Lifecycle.State.STARTED -> "STARTED"
            Lifecycle.State.RESUMED -> "RESUMED"
        }
    }
}
