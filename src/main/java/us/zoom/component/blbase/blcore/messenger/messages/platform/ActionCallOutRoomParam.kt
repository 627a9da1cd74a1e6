/*
 * Pairs an address string with an Int device type as a serializable value.
 */
package us.zoom.component.blbase.blcore.messenger.messages.platform

import java.io.Serializable

data class ActionCallOutRoomParam(val address: String, val deviceType: Int) : Serializable
