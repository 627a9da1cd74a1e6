/*
 * Serializable pair of an int event code and a long result.
 */
package us.zoom.component.blbase.blcore.messenger.messages.meeting

import java.io.Serializable

data class ActionEventResultParam(val event: Int, val result: Long): Serializable
