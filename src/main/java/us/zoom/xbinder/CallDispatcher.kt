/*
 * Packs a reflective interface call into an RpcArgument and passes it to RpcCaller.invokeRpc for
 * the configured process. The RpcArgument holds the calling process, class and method names,
 * generic parameter types, arguments, caller tag, return type name and source instance id. The
 * async and one-way flags are read from method annotations only when ProcessIdentity reports a
 * non-local process; otherwise they keep their defaults.
 */
package us.zoom.xbinder

import java.lang.reflect.Method
import us.zoom.xbinder.annotation.AsyncCall
import us.zoom.xbinder.annotation.OnewayCall
import us.zoom.xbinder.misc.Stopwatch

internal object CallDispatcher {
    fun <T> dispatch(
        clazz: Class<*>, method: Method,
        args: Array<Any>?, options: ServiceConfig<T>, delegateId: String
    ): Any? {
        val call = RpcArgument()
        call.fromProcess = ProcessIdentity.getProcessName()
        call.clazz = clazz.name
        call.method = method.name
        call.argTypes = method.genericParameterTypes
        call.args = args as Array<Any?>?
        call.callerTag = delegateId
        call.returnType = method.returnType.name
        call.sourceName = options.instanceId
        if (!ProcessIdentity.isLocalProcess()) {
            Stopwatch.restart()
            val async = method.getAnnotation(AsyncCall::class.java) != null
            call.isAsync = async
            // an async call is also one-way
            call.isOneway = async || method.getAnnotation(OnewayCall::class.java) != null
            Stopwatch.logElapsed("async annotation ")
        }
        // Only invokeType 2 passes true as the last argument; every other value passes false.
        return RpcCaller.invokeRpc(
            options.processName,
            call,
            options.invokeType == 2
        )
    }
}
