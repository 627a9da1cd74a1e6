package us.zoom.zmsg.navigation2.base

import us.zoom.zmsg.msgapp.MessengerInstance

/**
 * Base of the navigations routed by [mPath]; subclasses give the messenger instance, the router type and the
 * handler run once a routed navigation has been sent ([onCompleted] when set, else [router2NavCompleted]).
 */
abstract class NavigationBase protected constructor(protected val mPath: String) {
    abstract val messageApp: MessengerInstance
    protected abstract val routerType: Int
    protected var onCompleted: ((NavigationBase) -> Unit)? = null

    protected abstract fun router2NavCompleted(): (NavigationBase) -> Unit
}
