/*
 * Sealed base for navigation responses; subclasses must share its package and module.
 */
package us.zoom.zmsg.navigation2.base.response

sealed class NavResponse
