/*
 * Describes a handle to a service in some process; every member has a default, so implementers
 * override only what they need.
 */
package us.zoom.xbinder

interface RemoteDelegate {
    fun getProcessName(): String = ""

    fun isBinderAlive(): Boolean = false

    fun userBinder(): Boolean = false

    fun setInstanceId(instanceId: String?) {
    }

    fun getInstanceId(): String? = null

    fun newInstance(consTypes: Array<Any>?, consArgs: Array<Any>?): String? = null

    fun bindCallbackProxy(instanceId: String): Boolean = false
}
