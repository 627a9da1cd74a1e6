/*
 * Stands in for a service class that lives in another process. Each remote operation builds an
 * RpcArgument that names the class, a reserved method name and this delegate's id as caller tag.
 * It then sends the argument to the remote process through RpcCaller. The delegate reports no live
 * binder and no user binder, and it only holds the instance id that callers set.
 */
package us.zoom.xbinder

import java.lang.reflect.Type

/**
 * process delegate for remote objects
 */
internal class ProcessDelegate(private val remoteProcessName: String,
                               private val serviceClass: Class<*>,
                               private val delegateId: String,
                               private var instanceId: String?) : RemoteDelegate {

    override fun getProcessName(): String {
        return this.remoteProcessName
    }

    override fun isBinderAlive(): Boolean {
        return false
    }

    /**
     * The RPC result is returned as the new instance id string, or null when the call yields null.
     */
    override fun newInstance(consTypes: Array<Any>?, consArgs: Array<Any>?): String? {
        val arg = RpcArgument()
        arg.clazz = serviceClass.name
        arg.method = "_\$newConstructor_"
        arg.args = consArgs as Array<Any?>?
        arg.argTypes = consTypes as Array<Type>?
        arg.returnType = "boolean"
        arg.callerTag = delegateId
        return RpcCaller.invokeRpc<Any>(remoteProcessName, arg, false) as String?
    }

    /**
     * A null RPC result is mapped to false.
     */
    override fun bindCallbackProxy(instanceId: String): Boolean {
        val arg = RpcArgument()
        arg.clazz = serviceClass.name
        arg.method = "_\$bindCallbackProxy_"
        arg.returnType = "boolean"
        arg.callerTag = delegateId
        return RpcCaller
                .invokeRpc<Any>(remoteProcessName, arg, false) as Boolean? ?: false
    }

    override fun getInstanceId(): String? {
        return instanceId
    }

    override fun setInstanceId(instanceId: String?) {
        this.instanceId = instanceId
    }

    override fun userBinder(): Boolean {
        return false
    }
}
