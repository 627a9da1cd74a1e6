package us.zoom.zmsg.navigation2.base.core

import us.zoom.zmsg.msgapp.MessengerInstance
import us.zoom.zmsg.navigation2.base.NavRouteProvider

/**
 * providerClz is instantiated reflectively; clzPath is its cache key in NavRegistry.
 */
abstract class ProviderMeta(
    val providerClz: Class<*>,
    val clzPath: String): NavRouteProvider {
    /** The messenger instance the provider's routes work in; each provider says which. */
    abstract fun getMessengerInst(): MessengerInstance
}
