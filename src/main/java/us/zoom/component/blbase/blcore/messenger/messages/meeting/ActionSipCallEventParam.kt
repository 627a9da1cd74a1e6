/*
 * Serializable pair of an int call status and a call id string.
 */
package us.zoom.component.blbase.blcore.messenger.messages.meeting

import java.io.Serializable

data class ActionSipCallEventParam(val status: Int, val callId: String): Serializable
