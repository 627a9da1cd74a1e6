/*
 * Passes two kinds of session actions from callers to subscribed fragments. trigger checks the
 * payload type and emits it on the main-thread scope into one of two shared flows, and subscribe
 * collects the matching flow inside the fragment lifecycle's coroutine scope. The jobs map, keyed
 * by lifecycle, links a lifecycle to a collector so the observer's onRelease can cancel it. Any
 * other action is ignored by both methods.
 */
package us.zoom.zmsg.view.action

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.coroutineScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import us.zoom.core.helper.Logger2
import us.zoom.zmsg.sessionaction.ActionValue
import us.zoom.zmsg.sessionaction.CommunicationObserver
import us.zoom.zmsg.sessionaction.SessionCommunicateAction

/**
 * LifecycleCenter
 */
object SessionCommunicationLCenter {

    private const val TAG = "SessionCommunicationLCenter"

    /**
     * Default shared flows keep no replay, so an action triggered while no fragment is collecting
     * is dropped.
     */
    private val openCommentFlow = MutableSharedFlow<ActionValue<Any>>()
    private val scrollBottomFlow = MutableSharedFlow<ActionValue<Any>>()
    /**
     * Emissions run on the main dispatcher, and this scope lives as long as the object.
     */
    private val scope = CoroutineScope(Dispatchers.Main)

    private val jobs: HashMap<Lifecycle, Job> = HashMap()

    fun trigger(action: SessionCommunicateAction, any: Any) {
        Logger2.log(TAG, "[trigger] starts to emit action:$action")
        when(action) {
            SessionCommunicateAction.OPEN_COMMENT -> {
                scope.launch() {
                    // A payload of the wrong type is only logged and nothing is emitted, so
                    // subscribers never see it.
                    if (any is Intent) {
                        openCommentFlow.emit(ActionValue(value = any))
                    } else {
                        Logger2.log(TAG, "[trigger] emit failed, causing by non-Intent type param.")
                    }
                }
            }
            SessionCommunicateAction.SCROLL_BOTTOM -> {
                scope.launch() {
                    if (any is Boolean) {
                        scrollBottomFlow.emit(ActionValue(value = any))
                    } else {
                        Logger2.log(TAG, "[trigger] emit failed, causing by non-Boolean type param.")
                    }
                }
            }

            else -> Unit
        }

    }

    /**
     * Each call starts a new collector, so subscribing twice to one action delivers every value
     * twice.
     */
    fun subscribe(
        action: SessionCommunicateAction,
        fragment: Fragment,
        block: suspend (ActionValue<Any>) -> Unit
    ) {
        val lifecycle = fragment.lifecycle
        when(action) {
            SessionCommunicateAction.OPEN_COMMENT -> {
                // The lifecycle's coroutine scope is cancelled when the lifecycle is destroyed,
                // which also ends collectors that jobs does not track.
                val job = lifecycle.coroutineScope.launch {
                    openCommentFlow.collect(block)
                }
                bindJobToLifecycle(lifecycle, job)
            }
            SessionCommunicateAction.SCROLL_BOTTOM -> {
                val job = lifecycle.coroutineScope.launch {
                    scrollBottomFlow.collect(block)
                }
                bindJobToLifecycle(lifecycle, job)
            }

            else -> Unit
        }
    }

    // Only the first job of a lifecycle is tracked; it is cancelled when the observer fires.
    private fun bindJobToLifecycle(lifecycle: Lifecycle, job: Job) {
        // A lifecycle that already has an entry gets no second job or observer.
        jobs[lifecycle] ?: kotlin.run {
            jobs[lifecycle] = job
            lifecycle.addObserver(object : CommunicationObserver() {
                override fun onRelease(source: LifecycleOwner) {
                    jobs[source.lifecycle]?.also {
                        it.cancel()
                        jobs.remove(source.lifecycle)
                    }
                }
            })
        }
    }

}
