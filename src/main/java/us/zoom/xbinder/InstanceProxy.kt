/*
 * Gives each proxy of a service instance its own random id. When the proxy is finalized, it sends
 * an async, local-only unregister request for its instance id to the owning process through
 * RpcCaller.
 */
package us.zoom.xbinder

import java.util.UUID

/**
 *
 * Proxy for a binder instance
 *
 */
class InstanceProxy internal constructor(private val serviceClass: Class<*>,
                                         private val processName: String,
                                         private val instanceId: String?) {

    private val proxyId: String = UUID.randomUUID().toString()

    fun getProxyId(): String {
        return proxyId
    }

    /**
     * Identity only: two proxies never compare equal, even when they point at the same instance.
     */
    override fun equals(other: Any?): Boolean {
        return other === this
    }

    /**
     * A proxy without an instance id has nothing to unregister.
     */
    fun finalize() {
        if (instanceId == null) return
        val arg = RpcArgument()
        arg.clazz = serviceClass.name
        arg.method = "_\$unregisterInstance_"
        arg.returnType = "boolean"
        arg.callerTag = null
        arg.sourceName = instanceId
        arg.isLocalOnly = true
        arg.isAsync = true
        RpcCaller.invokeRpc<Any>(processName, arg, false)
    }

    override fun toString(): String {
        return "proxy of " + serviceClass.name + " @" + proxyId
    }
}
