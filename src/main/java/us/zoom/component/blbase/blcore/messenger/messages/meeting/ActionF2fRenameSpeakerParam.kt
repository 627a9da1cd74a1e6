/*
 * Serializable holder pairing a new name string with a jid.
 */
package us.zoom.component.blbase.blcore.messenger.messages.meeting

import java.io.Serializable

data class ActionF2fRenameSpeakerParam(val newName: String, val jid: String): Serializable
