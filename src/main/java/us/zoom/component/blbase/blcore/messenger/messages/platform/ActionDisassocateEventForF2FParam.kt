/*
 * Holds one Long meeting number, so equality and hashing depend on that value alone.
 */
package us.zoom.component.blbase.blcore.messenger.messages.platform

import java.io.Serializable

data class ActionDisassocateEventForF2FParam(val meetingNum: Long) : Serializable
