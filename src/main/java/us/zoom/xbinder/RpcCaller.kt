/*
 * Calling side of the transport. invokeRpc gets the target's channel, sends the RpcArgument and
 * turns the returned ResultHolder into a value or null. Failures are logged and passed to
 * errorHandler; only XBinderException reaches the caller. onProcessDead runs both on
 * DeadObjectException and from the death link set in ProviderRegistry. Calls are timed and logged
 * when they exceed the configured threshold.
 */
package us.zoom.xbinder

import android.os.DeadObjectException

internal object RpcCaller
{
    const val RESULT_OK = 0
    const val RESULT_FAILED = 1
    const val RESULT_TIMEOUT = 2
    const val RESULT_DEAD = 3

    // Returns null when there is no channel, when the remote side reports failure, or when
    // anything other than XBinderException is thrown; with localInvokeAfterRemoteMissing true, a
    // "not found" result throws instead, so the caller can fall back to a local call.
    fun <T> invokeRpc(processName: String, rpcArgument: RpcArgument, localInvokeAfterRemoteMissing: Boolean): T?
    {
        val startTime = System.currentTimeMillis()
        val channelBinder = ProviderRegistry.getChannelBinder(processName)

        var invoked = false
        var spent = 0L

        try {
            RpcArgument.processName = processName
            val resultHolder = channelBinder?.call(rpcArgument)
            if (channelBinder == null || resultHolder == null) {
                xBinderLog().logError("rpc provider not found!!! $processName")
                return null
            }

            if (!resultHolder.async) {
                if (localInvokeAfterRemoteMissing && resultHolder.flags == 1)
                    throw XBinderException(resultHolder.flags, resultHolder.methodName)

                // When methodName is null, the lambda builds a message from the call signature and
                // is invoked at once.
                val errMsg = resultHolder.methodName ?: {
                    "invoke error !! (" + rpcArgument.returnType + " " + rpcArgument.method +
                            "(" + (rpcArgument.argTypes?.contentDeepToString() ?: "") + "))"
                }()

                xBinderLog().logError(errMsg!!)
                return null
            }

            invoked = true
            // spent is the remote execution time, while elapsed also includes the channel lookup
            // and the binder transfer.
            spent = resultHolder.timeout
            return resultHolder.result as T?
        } catch (e: DeadObjectException) {
            errorHandler().handleError(e)
            // A dead object means the peer died during the call; cleaning up makes the next call
            // query the provider again.
            onProcessDead(processName)
            return null
        } catch (e: XBinderException) {
            throw e
        } catch (t: Throwable) {
            errorHandler().handleError(t)
            return null
        } finally {
            RpcArgument.clearProcessName()
            val elapsed = System.currentTimeMillis() - startTime
            // Runs on every exit, including the early returns; for example, with a 500 ms
            // threshold, an 800 ms call is logged and a 300 ms call is not.
            if (shouldLogSlowCall(elapsed))
                logCall(rpcArgument, spent, elapsed, if (invoked) "success" else "fail")
        }
    }

    // Drops the cached channel, then the process's registered instances, then tells the observer.
    fun onProcessDead(process: String) {
        xBinderLog().logWarning("process has dead: $process")
        ProviderRegistry.removeChannelBinder(process)
        XBinderRegistry.unregisterProcess(process)
        processObserver().onProcess(process)
    }

    // -2 logs every call, -1 logs none, any other value is the threshold in ms
    private fun shouldLogSlowCall(consumer: Long): Boolean {
        // && binds tighter than ||, so -2 always logs and -1 never does.
        return logThresholdMillis() == -2L || logThresholdMillis() != -1L && consumer > logThresholdMillis()
    }

    private fun logCall(rpcArgument: RpcArgument, resultHolderSpentTime: Long, spent: Long, result: String) {
        xBinderLog().logDebug(
            "${rpcArgument.returnType} ${rpcArgument.method}(${rpcArgument.args?.contentDeepToString()
                ?: ""}) " +
                    "in ${rpcArgument.clazz} invoked $result & spent $resultHolderSpentTime/${spent}ms")
    }
}
