/*
 * Holds how to reach a service: its class, the process it lives in, an optional instance id,
 * constructor types and arguments, a default service, the callback flag and the invoke type. The
 * with* setters change this object and return it, so calls can be chained.
 */
package us.zoom.xbinder

/**
 *
 * service configurations
 *
 */
open class ServiceConfig<T> {
    val serviceClass: Class<T>
    val processName: String
    var instanceId: String? = null
    var consTypes: Array<Any>? = null
    var consArgs: Array<Any>? = null
    var defService: T? = null
    var callback: Boolean = false

    /**
     * Defaults to 4, the same value CallbackServiceConfig sets.
     */
    var invokeType: Int = 4

    /**
     * @param serviceClass
     * @param processName
     * @param instanceId
     */
    constructor(serviceClass: Class<T>, processName: String, instanceId: String? = null) {
        this.serviceClass = serviceClass
        this.processName = processName
        this.instanceId = instanceId
    }

    fun withConsArgs(consArgs: Array<Any>?): ServiceConfig<T> {
        this.consArgs = consArgs
        return this
    }

    fun withConsTypes(consTypes: Array<Any>?): ServiceConfig<T> {
        this.consTypes = consTypes
        return this
    }

    fun withDefService(defService: T): ServiceConfig<T> {
        this.defService = defService
        return this
    }

    fun withCallback(callback: Boolean): ServiceConfig<T> {
        this.callback = callback
        return this
    }

    fun withInvokeType(invokeType: Int): ServiceConfig<T> {
        this.invokeType = invokeType
        return this
    }
}
