/*
 * Batches tasks and passes them to action in one call after delayMills, or passes them at once
 * when delayMills is zero or negative. submit and submitAll add to a shared ordered set and start
 * at most one delayed flush coroutine. cancel makes that flush keep the queue instead of
 * dispatching it. resumeOrClear then either drops the queue or schedules a new flush.
 */
package us.zoom.zimmsg.comm

import androidx.lifecycle.LifecycleCoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class IMTaskCache<T : Any>(
    private val delayMills: Long,
    private val action: (List<T?>?) -> Unit
) {

    /**
     * The set keeps insertion order and drops duplicates, so submitting a, b, a within one delay
     * gives a single action call with [a, b]. Nulls passed to submit are kept.
     */
    private val pendingTasks = LinkedHashSet<T?>()

    /**
     * True while a flush coroutine is pending, so further submits only enqueue.
     */
    private var scheduled2 = false

    private var cancelled = false


    fun reset() {
        scheduled2 = false
        cancelled = false
        pendingTasks.clear()
    }

    fun cancel() {
        cancelled = true
    }


    fun submit(scope: LifecycleCoroutineScope, task: T?) {
        if (delayMills <= 0) {
            action(listOf(task))
        } else {
            pendingTasks += task
            scheduleFlush(scope)
        }
    }


    fun submitAll(scope: LifecycleCoroutineScope, list: List<T?>) {
        val filterLists = list.filterNotNull()

        if (delayMills <= 0) {
            action(filterLists)
        } else {
            pendingTasks += filterLists
            scheduleFlush(scope)
        }
    }

    fun resumeOrClear(scope: LifecycleCoroutineScope, onlyClear: Boolean) {
        cancelled = false
        if (onlyClear) {
            pendingTasks.clear()
            return
        }
        scheduleFlush(scope)
    }


    private fun scheduleFlush(scope: LifecycleCoroutineScope) {
        if (scheduled2) {
            return
        }
        scheduled2 = true
        scope.launch {
            delay(delayMills)
            if (cancelled) {
                // 暂停时保留待处理任务，恢复后可重新调度
                this@IMTaskCache.scheduled2 = false
                return@launch
            }

            if (pendingTasks.isNotEmpty()) {
                action.invoke(pendingTasks.toList())
            }
            pendingTasks.clear()
            this@IMTaskCache.scheduled2 = false
        }
    }


    fun dispatchNow(task: T?) {
        action(listOf(task))
    }
}
