package us.zoom.zmsg.compose

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import java.util.ArrayList
import java.util.LinkedList
import us.zoom.core.helper.Logger2 as Logger
import us.zoom.zmsg.viewmodel.helper.MaxSizeList

/**
 * A scheduler for pending jobs
 */
class ChatPredictionPulseWave {

    companion object {

        /**
         * Capacity of the runnable list and of the pending job queue.
         */
        const val MAX_PENDING = 16

        // The thread name for traversal thread
        const val TRAVERSAL_THREAD_NAME =
            "us.zoom.zmsg.compose.ChatPredictionPulseWave#traversal-thread"

        // The message code for tick
        const val MSG_TICK = 0x100

        // The delay for each tick in millis
        const val TICK_DELAY_MS = 10L

        private fun runJob(job: () -> Unit) {
            job.invoke()
        }

        private fun runQueuedJob(job: () -> Unit) {
            job.invoke()
        }

        /**
         * Looper messages reach handleTick here, so every tick runs on the traversal thread, not
         * the main thread.
         */
        private fun dispatchMessage(scheduler: ChatPredictionPulseWave, message: Message) {
            scheduler.handleTick(message)
        }
    }

    // The thread for traversal
    private var thread: HandlerThread? = null

    // The handler for tick message
    private var handler: Handler? = null

    // The job queue for all the pending ones
    private val pendingJobs: LinkedList<() -> Unit> = MaxSizeList(MAX_PENDING)

    /**
     * Jobs waiting to be posted to the main thread on the next tick. enqueue and handleTick only
     * add while it holds fewer than MAX_PENDING.
     */
    private val runnables: MutableList<Runnable> = ArrayList(MAX_PENDING)

    // The main handler to run actual runnables
    private val mainHandler: Handler = Handler(Looper.getMainLooper())

    /**
     * Guards creating and tearing down the thread and handler, and rescheduling the tick.
     */
    private val lock = Any()

    /**
     * Only creates a thread while no handler exists, so repeated calls reuse it. If start throws,
     * the handler stays null and enqueue sends no tick.
     */
    private fun startThread() {
        synchronized(lock) {
            if (null == handler) {
                val newThread = HandlerThread(TRAVERSAL_THREAD_NAME)
                thread = newThread
                try {
                    newThread.start()
                } catch (ex: IllegalThreadStateException) {
                    Logger.error(TRAVERSAL_THREAD_NAME, "startTraversalThread error: ${ex.message}")
                    return
                }
                // Blocks until the new thread has prepared its looper.
                val looper = newThread.looper
                handler = object : Handler(looper) {
                    override fun handleMessage(msg: Message) {
                        dispatchMessage(this@ChatPredictionPulseWave, msg)
                    }
                }
            }
        }
    }

    /**
     * quitSafely lets messages already due finish but drops later ones, and queued ticks are
     * removed as well. Runnables already posted to the main handler are not recalled.
     */
    private fun stopThread() {
        synchronized(lock) {
            thread?.let {
                it.quitSafely()
                thread = null
                handler?.removeMessages(MSG_TICK)
                handler?.removeCallbacksAndMessages(null)
                handler = null
            }
        }
    }

    /**
     * Posts in list order and removes through the iterator, so the list can shrink while it is
     * walked.
     */
    private fun flushPendingRunnables() {
        val iterator = runnables.iterator()
        while (iterator.hasNext()) {
            val runnable = iterator.next()
            mainHandler.sendMessage(Message.obtain(mainHandler, runnable))
            iterator.remove()
        }
    }

    /**
     * When enqueue a new job,
     * 1) if the runnable list has room, the job is added there and posted to the main thread on a tick,
     * 2) otherwise the job is added to the pending queue.
     * In both cases the tick is started.
     */
    fun enqueue(job: () -> Unit) {
        startThread()
        if (runnables.size < MAX_PENDING) {
            runnables.add(Runnable {
                runJob(job)
            })
        } else {
            pendingJobs.offer(job)
        }
        // A tick is sent only if none is queued, so a burst of enqueues starts one tick chain
        // rather than many.
        handler?.let {
            if (!it.hasMessages(MSG_TICK)) {
                it.sendEmptyMessage(MSG_TICK)
            }
        }
    }

    /**
     * On tick:
     * 1) If the runnable list has room and jobs are pending, one pending job is moved over,
     *    the runnables are posted and the next tick is scheduled.
     * 2) If there are neither runnables nor pending jobs, the ticks stop.
     * 3) Otherwise the runnables are posted and the next tick is scheduled.
     */
    private fun handleTick(message: Message) {
        if (message.what == MSG_TICK) {
            // At most one pending job moves per tick. Example: 20 quick enqueues put 16 in the
            // runnable list and 4 in the queue. The first tick posts 16, and the next four ticks
            // post one each, 10 ms apart.
            if (runnables.size < MAX_PENDING && !pendingJobs.isEmpty()) {
                synchronized(lock) {
                    val job = pendingJobs.pop()
                    runnables.add(Runnable {
                        runQueuedJob(job)
                    })
                    flushPendingRunnables()
                    handler?.sendEmptyMessageDelayed(MSG_TICK, TICK_DELAY_MS)
                }
            } else if (runnables.isEmpty() && pendingJobs.isEmpty()) {
                synchronized(lock) {
                    // Ends the tick chain but keeps the thread alive. The next enqueue starts a
                    // new chain.
                    handler?.removeCallbacksAndMessages(null)
                }
            } else {
                flushPendingRunnables()
                synchronized(lock) {
                    handler?.sendEmptyMessageDelayed(MSG_TICK, TICK_DELAY_MS)
                }
            }
        }
    }

    /**
     * Unposted jobs are dropped, and the next enqueue starts a fresh thread.
     */
    fun clear() {
        runnables.clear()
        pendingJobs.clear()
        stopThread()
    }
}
