/*
 * Schedules message send calls. Async CallbackTasks wait in readyCalls and move to
 * runningAsyncCalls, starting on the executor, only while fewer than maxRequests are running. Sync
 * calls are only recorded, so they count in runningCallsCount but never block promotion. Each
 * finish removes its call and promotes again, so freed capacity starts the next waiting task. post
 * runs work on the main looper, and submit2 and execute2 run work on the shared, lazily created
 * pool.
 */
package us.zoom.zmsg.message.send

import android.os.Handler
import android.os.Looper
import android.os.Message
import java.util.ArrayDeque
import java.util.Deque
import java.util.concurrent.ExecutorService
import java.util.concurrent.Future
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import us.zoom.zmsg.message.send.internal.RealBuzzSender

class Dispatcher2() {

    private var executorService: ExecutorService? = null

    /**
     * Caps runningAsyncCalls only. Raising it does not start waiting calls until the next
     * enqueueAsync or finish.
     */
    private var maxRequests: Int = 64

    private val readyCalls: ArrayDeque<RealBuzzSender.CallbackTask> = ArrayDeque<RealBuzzSender.CallbackTask>()

    private val runningAsyncCalls: ArrayDeque<RealBuzzSender.CallbackTask> = ArrayDeque<RealBuzzSender.CallbackTask>()

    private val runningSyncCalls: ArrayDeque<RealBuzzSender> = ArrayDeque<RealBuzzSender>()

    private val mainHandler: Handler = Handler(Looper.getMainLooper())

    fun getMaxRequests(): Int {
        return maxRequests
    }

    fun setMaxRequests(value: Int) {
        // Zero or a negative value throws IllegalArgumentException before the lock is taken.
        require(value >= 1) { "maxConcurrencies value = $value" }
        synchronized(this) {
            maxRequests = value
        }
    }

    fun post(task: Runnable) {
        // A Message that carries a Runnable makes the main-thread Handler run that Runnable.
        mainHandler.sendMessage(Message.obtain(mainHandler, task))
    }

    fun submit2(task: Runnable): Future<*> {
        return getExecutorService().submit(Runnable { task.run() })
    }

    fun execute2(task: Runnable) {
        getExecutorService().execute(task)
    }

    fun enqueueAsync(buzz: RealBuzzSender.CallbackTask) {
        synchronized(this) { readyCalls.add(buzz) }
        promoteCalls()
    }

    fun enqueueSync(call: RealBuzzSender) {
        synchronized(this) { runningSyncCalls.add(call) }
    }

    @Synchronized
    fun getExecutorService(): ExecutorService {
        if (executorService == null) {
            // With zero core threads, no thread cap and a SynchronousQueue, each submission gets
            // an idle thread or a new one. Idle threads die after 60 s, so maxRequests sets the
            // async limit, not the pool.
            executorService = ThreadPoolExecutor(
                0,
                Int.MAX_VALUE,
                60,
                TimeUnit.SECONDS,
                SynchronousQueue(),
                createThreadFactory("OKMessageConnection Dispatcher", false)
            )
        }
        // A pool passed to the secondary constructor is returned here, and no default pool is
        // created.
        return executorService!!
    }

    fun finishSyncCall(call: RealBuzzSender) {
        finish(runningSyncCalls, call)
    }

    fun finishAsyncCall(call: RealBuzzSender.CallbackTask) {
        finish(runningAsyncCalls, call)
    }

    @Synchronized
    fun runningCallsCount(): Int {
        return runningAsyncCalls.size + runningSyncCalls.size
    }

    // Moves ready calls into the running set while below maxRequests, then starts them outside the lock.
    private fun promoteCalls(): Boolean {
        val executableCalls: MutableList<RealBuzzSender.CallbackTask> = ArrayList()
        var isRunning: Boolean
        synchronized(this) {
            val i = readyCalls.iterator()
            while (i.hasNext()) {
                val asyncCall = i.next()
                // For example, with maxRequests 64 and 64 tasks running, the loop stops at once
                // and the rest stay in readyCalls.
                if (runningAsyncCalls.size >= maxRequests) {
                    break // Max capacity.
                }
                i.remove()
                executableCalls.add(asyncCall!!)
                runningAsyncCalls.add(asyncCall)
            }
            isRunning = runningCallsCount() > 0
        }
        val size: Int = executableCalls.size
        // Tasks start after the monitor is released, so submitting to the executor never runs
        // while the dispatcher lock is held.
        for (i in 0 until size) {
            val asyncCall = executableCalls[i]
            asyncCall.execute3(getExecutorService())
        }
        return isRunning
    }

    private fun <T> finish(calls: Deque<T>, call: T) {
        synchronized(this) {
            // A call finished twice, or one that was never enqueued, throws AssertionError.
            if (!calls.remove(call)) {
                throw AssertionError("Call wasn't in-flight!")
            }
        }
        // Promotion runs after sync finishes as well, which is harmless because sync calls never
        // occupy async slots.
        promoteCalls()
    }

    constructor(executorService: ExecutorService) : this() {
        this.executorService = executorService
    }

}
