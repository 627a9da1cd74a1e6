/*
 * Runs a block on the dispatcher chosen by an IZmBusinessLineThreadMode ordinal, either waiting
 * for its result or returning at once. runInThreadMode runs Unspecified mode inline, and also Main
 * mode when it is already on the main thread. Otherwise it starts the block with async in a fresh
 * scope and blocks the caller in runBlocking for at most MAX_WAITING_TIME_MILLIS.
 */
package us.zoom.component.blbase.blcore.utils

import android.os.Looper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout

import us.zoom.component.blbase.blcore.messenger.IZmBusinessLineThreadMode
import us.zoom.core.helper.Logger2

/**
 * Upper bound, in milliseconds, on how long a blocking call waits for its result.
 */
private const val MAX_WAITING_TIME_MILLIS = 300L

internal fun <T> runInThreadMode(threadMode: Int, block:() -> T?): T? {
    if (threadMode == IZmBusinessLineThreadMode.Unspecified.ordinal) {
        return block()
    }
    // Main mode called from the main thread also runs inline, since waiting would block the dispatch.
    if (threadMode == IZmBusinessLineThreadMode.Main.ordinal && Looper.myLooper() == Looper.getMainLooper()) {
        return block()
    }
    // Worker and any unknown ordinal both map to Dispatchers.Default.
    val coroutineContext = when(threadMode){
        IZmBusinessLineThreadMode.Main.ordinal -> Dispatchers.Main
        IZmBusinessLineThreadMode.Worker.ordinal -> Dispatchers.Default
        else -> Dispatchers.Default
    }
    val deferred = CoroutineScope(coroutineContext).async {
        return@async block()
    }
    return runBlocking {
        try {
            withTimeout(MAX_WAITING_TIME_MILLIS) {
                deferred.await()
            }
        } catch (ex: TimeoutCancellationException) {
            Logger2.error("runInThreadModeBlocked", "Waiting timeout, maxExecTime=${MAX_WAITING_TIME_MILLIS}ms")
            // Cancellation is cooperative, so a block that never suspends may still run to
            // completion after this.
            deferred.cancel()
            return@runBlocking null
        }
    }
}

/**
 * Returns at once without waiting, and the block's result is discarded.
 */
internal fun <T> runInThreadModeNonBlocked(threadMode: Int, block:() -> T?){
    if (threadMode == IZmBusinessLineThreadMode.Unspecified.ordinal) {
        block()
        return
    }
    val coroutineContext = when(threadMode){
        IZmBusinessLineThreadMode.Main.ordinal -> Dispatchers.Main
        IZmBusinessLineThreadMode.Worker.ordinal -> Dispatchers.Default
        else -> Dispatchers.Default
    }
    CoroutineScope(coroutineContext).launch {
        block()
    }
}

/** The messengers' other names for the blocking run. */
internal fun <T> runWithThreadMode(threadMode: Int, block: () -> T?): T? = runInThreadMode(threadMode, block)

internal fun <T> runByThreadMode(threadMode: Int, block: () -> T?): T? = runInThreadMode(threadMode, block)

internal fun <T> runInThreadModeForResult(threadMode: Int, block: () -> T?): T? = runInThreadMode(threadMode, block)
