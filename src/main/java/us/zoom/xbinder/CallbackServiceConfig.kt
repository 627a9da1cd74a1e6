/*
 * A service config for callbacks only: no instance id, callback set true, invoke type 4.
 */
package us.zoom.xbinder

class CallbackServiceConfig<T>/**
 * callback only configuration
 *
 * @param callbackClass
 */
(callbackClass: Class<T>, callbackProcess: String)
        : ServiceConfig<T>(callbackClass, callbackProcess, null) {

    init {
        callback = true
        invokeType = 4
    }
}
