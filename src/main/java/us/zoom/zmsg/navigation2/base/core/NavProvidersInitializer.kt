/*
 * Asks every ZmChatNavRouteService that ServiceLocator returns to register its providers; a null
 * result registers nothing.
 */
package us.zoom.zmsg.navigation2.base.core

import us.zoom.bridge.core.ServiceLocator
import us.zoom.zmsg.navigation2.base.ZmChatNavRouteService

internal object NavProvidersInitializer {

    fun initialize() {
        ServiceLocator.getServices(ZmChatNavRouteService::class.java)?.forEach {
            it.registerProviders()
        }
    }
}
