package us.zoom.zmsg.navigation2.base

/** A provider of chat navigation routes; NavRegistry keeps one per provider class. */
interface NavRouteProvider
