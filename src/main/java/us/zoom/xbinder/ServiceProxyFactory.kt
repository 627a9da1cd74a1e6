/*
 * Builds service proxies with the interceptor library over a null target, with fallback enabled.
 * Each proxy implements the service interface and XBinderMarker, plus ILightBinder when the
 * service doesn't already extend it, and ProxyInvocationHandler answers every call. The callback
 * variant first sets callback mode and invoke type 4 on the shared options. The constructor
 * variant calls newInstance on the new proxy with the configured constructor types and arguments,
 * then stores the result through setInstanceId.
 */
package us.zoom.xbinder

import us.zoom.interceptor.Interceptors
import us.zoom.xbinder.misc.Stopwatch

internal object ServiceProxyFactory {
    @Suppress("UNCHECKED_CAST")
    internal fun <T> newProxy(options: ServiceConfig<T>): T {
        val interfaces = if (!ILightBinder::class.java.isAssignableFrom(options.serviceClass)) {
            arrayOf(ILightBinder::class.java, options.serviceClass, XBinderMarker::class.java)
        } else {
            arrayOf(options.serviceClass, XBinderMarker::class.java)
        }
        return Interceptors.forInstance<Any>(null)
            .setExtraInterfaces(*interfaces)
            .setUseFallback(true)
            .setFallbackHandler(ProxyInvocationHandler(options, options))
            .build()!! as T
    }

    fun <T> newCallbackProxy(options: ServiceConfig<T>): T {
        options.callback = true
        options.invokeType = 4
        return newProxy(options)
    }

    fun <T> newConstructor(options: ServiceConfig<T>): T {
        Stopwatch.restart()
        val instance = newProxy(options)
        Stopwatch.logAndRestart("new proxy")
        (instance as ILightBinder).setInstanceId(
            (instance as ILightBinder).newInstance(
                options.consTypes,
                options.consArgs
            )
        )
        Stopwatch.logAndRestart("_\$newConstructor_")
        return instance
    }
}
