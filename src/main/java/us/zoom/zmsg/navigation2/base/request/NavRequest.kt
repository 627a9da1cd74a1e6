/*
 * Builder for a navigation request: setParam and configure return the request for chaining, and
 * navigate performs the navigation.
 */
package us.zoom.zmsg.navigation2.base.request

import us.zoom.bridge.core.interfaces.NavigationCallback

interface NavRequest<T, PARAM> {
    fun setParam(param: PARAM): NavRequest<T, PARAM>
    fun navigate(customNavigateBlock: ((T) -> Unit)?): T?
    fun navigate(customNavigateBlock: ((T) -> Unit)? = null, navigationCallback: NavigationCallback): T? = null
    fun configure(block: (T)-> Unit): NavRequest<T, PARAM>
}
