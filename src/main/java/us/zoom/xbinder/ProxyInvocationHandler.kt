/*
 * Answers every call made on an interceptor-built service proxy, routing it by the method's
 * declaring class. Object methods go to an InstanceProxy that identifies the proxy, RemoteDelegate
 * methods go to a lazily built ProcessDelegate, and all other methods go to CallDispatcher. If
 * dispatch throws an XBinderException other than class-not-found, a local implementation answers
 * instead: one resolved from XBinderRegistry, else the configured default service, else a new
 * default instance. options supplies the service class and invoke type, while defOptions supplies
 * the target process, instance id and constructor data.
 */
package us.zoom.xbinder

import java.lang.reflect.Method
import us.zoom.interceptor.FallbackInvokeHandler
import us.zoom.interceptor.Interceptors
import us.zoom.xbinder.misc.Stopwatch

internal class ProxyInvocationHandler<T>(
    private val options: ServiceConfig<T>,
    private val defOptions: ServiceConfig<T>,
) : FallbackInvokeHandler<Any> {

    private val proxyState = InstanceProxy(
        options.serviceClass,
        defOptions.processName,
        defOptions.instanceId
    )

    /**
     * Built on the first RemoteDelegate call, using the same proxy id as proxyState.
     */
    private val LOCAL_BEHAVIORS by lazy {
        ProcessDelegate(
            options.processName, options.serviceClass,
            proxyState.getProxyId(), defOptions.instanceId
        )
    }

    override fun fallbackInvoke(proxy: Any?, method: Method, args: Array<Any>?): Any? {
        Stopwatch.restart()
        xBinderLog().logDebug("onInvoke: ${method.name}(${args?.contentDeepToString()})")
        Stopwatch.logElapsed("logger onInvoke ")
        var caller: Any? = when (method.declaringClass) {
            Any::class.java -> proxyState
            RemoteDelegate::class.java -> LOCAL_BEHAVIORS
            else -> CallDispatcher
        }
        val invokeType = options.invokeType
        // Only invoke types 2 and 4 pass; any other value makes every call throw, Object methods
        // included, before anything is invoked.
        if (invokeType != 2 && invokeType != 4) {
            throw IllegalArgumentException("unknown invoke type ${options.invokeType}")
        }
        if (caller === proxyState && method.name == "equals" && args != null && args.size == 1) {
            // proxy is the builder's null target here, so another proxy is matched by the unique
            // id that its toString (answered by its own proxyState) carries.
            val other: Any? = args[0]
            return proxyState.equals(other) ||
                (other is XBinderMarker && Interceptors.isInterceptorProxy(other) &&
                    other.toString() == proxyState.toString())
        }
        if (caller === CallDispatcher) {
            try {
                return CallDispatcher.dispatch(
                    options.serviceClass,
                    method,
                    args,
                    defOptions,
                    proxyState.getProxyId()
                )
            } catch (e: XBinderException) {
                // Class-not-found is rethrown instead of being answered by a local implementation.
                if (e.code == XBinderException.EXCEPTION_CLASS_NOT_FOUND) {
                    throw e
                }
                // local process
                var tmpCaller: Any? = XBinderRegistry.resolveImpl(
                    defOptions.processName,
                    proxyState.getProxyId(),
                    defOptions.serviceClass,
                    defOptions.consTypes,
                    defOptions.consArgs
                )
                if (null == tmpCaller) {
                    tmpCaller = defOptions.defService
                    if (tmpCaller == null) {
                        tmpCaller = newDefaultInstance(defOptions.serviceClass)
                    }
                }
                caller = tmpCaller
            }
        } else if (method.declaringClass == RemoteDelegate::class.java && caller !is RemoteDelegate)
            // A RemoteDelegate method whose chosen target doesn't implement RemoteDelegate returns
            // null instead of being invoked.
            return null
        xBinderLog().logDebug("caller is $caller, is instance of IProxyBehaviors? ${caller is RemoteDelegate}")
        xBinderLog().logDebug("$method declaringClass is ${method.declaringClass}")
        // Each array element becomes its own reflective argument, and a null array means a call
        // with no arguments.
        return if (args != null) method.invoke(caller, *args) else method.invoke(caller)
    }
}
