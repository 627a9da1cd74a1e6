package us.zoom.zmsg.dataflow

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * The view side a module or adapter is bound to: its lifecycle owner and a main-thread queue whose
 * pending tasks are dropped when that lifecycle is destroyed.
 */
class MMViewOwner @JvmOverloads constructor(
    val lifecycleOwner: LifecycleOwner?,
    handler: Handler? = null
) {
    private val handler: Handler = handler ?: Handler(Looper.getMainLooper())

    init {
        lifecycleOwner?.lifecycle?.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                this.handler.removeCallbacksAndMessages(null)
            }
        })
    }

    fun post(task: Runnable) {
        handler.post(task)
    }

    fun postDelayed(task: Runnable, delayMillis: Long) {
        handler.postDelayed(task, delayMillis)
    }

    /** Runs the task after the delay; posting the same task again before then restarts the wait. */
    fun postDebounced(task: Runnable, delayMillis: Long) {
        handler.removeCallbacks(task)
        handler.postDelayed(task, delayMillis)
    }
}
