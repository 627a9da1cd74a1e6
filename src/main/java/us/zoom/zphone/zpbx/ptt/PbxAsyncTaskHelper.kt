/*
 * Runs a single caller-supplied block in a coroutine launched on the main dispatcher, optionally
 * moving it to the default dispatcher, and then tells an optional listener the task id. execute
 * stores the block and its job. cancel cancels that job and clears the stored state. Both share
 * the running flag.
 */
package us.zoom.zphone.zpbx.ptt

import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import us.zoom.core.helper.Logger2
import us.zoom.libtools.utils.ThrowUtils

open class PbxAsyncTaskHelper {

    companion object {
        const val TAG = "PbxAsyncTaskHelper"

    }

    /**
     * Logs the throwable with the current thread name, then passes it to ThrowUtils.rethrowRuntime
     * wrapped in a RuntimeException.
     */
    private val coroutineErrorHandler by lazy {
        CoroutineExceptionHandler { _, throwable ->
            val threadName = Thread.currentThread().name
            Logger2.error(
                TAG,
                "PbxAsyncTaskHelper, coroutineErrorHandler ,error:$throwable, thread name：$threadName"
            )
            ThrowUtils.rethrowRuntime(
                RuntimeException(throwable)
            )
        }
    }
    /**
     * Each execute overwrites job, so cancel reaches only the most recent launch, not earlier ones
     * still in this scope.
     */
    private val scope: CoroutineScope by lazy {
        CoroutineScope(Dispatchers.Main + coroutineErrorHandler)
    }
    private val handler = Handler(Looper.getMainLooper())
    var listener: TaskListener? = null
    private var running = false
    private var job: Job? = null
    private var task: (() -> Unit)? = null
    /**
     * The listener is called only after the block returns without throwing, back on the main
     * dispatcher. A cancel before the block starts skips both the block and the listener.
     */
    fun execute(isInMainThread: Boolean = true, taskId: Int, task: () -> Unit) {
        running = true
        this.task = task
        job = scope.launch {
            Logger2.info(TAG, "execute, thread name：${Thread.currentThread().name}")
            doJobInBg(isInMainThread = isInMainThread, task = task)
            listener?.onTaskFinished(taskId)
        }
    }

    fun cancel() {
        Logger2.info(TAG, "[cancel]")
        running = false
        job?.cancel()
        job = null
        task = null
    }

    private suspend fun doJobInBg(isInMainThread: Boolean, task: () -> Unit) {
        // When isInMainThread is false the block runs on the default pool; running is reset only
        // after the block completes.
        withContext(if (isInMainThread) Dispatchers.Main else Dispatchers.Default) {
            Logger2.info(TAG, "doJobInBg, thread name：${Thread.currentThread().name}")
            task()
            running = false
        }
    }

    interface TaskListener {
        fun onTaskFinished(taskId: Int)
    }
}
