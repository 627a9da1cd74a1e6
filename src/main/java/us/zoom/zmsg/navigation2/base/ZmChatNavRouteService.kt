package us.zoom.zmsg.navigation2.base

/** A service the locator serves that registers its chat navigation route providers. */
interface ZmChatNavRouteService {
    fun registerProviders()
}
