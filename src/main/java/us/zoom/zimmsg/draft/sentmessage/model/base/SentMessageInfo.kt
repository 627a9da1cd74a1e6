/*
 * Contract for a sent message: an integer type code plus optional raw content.
 */
package us.zoom.zimmsg.draft.sentmessage.model.base

interface SentMessageInfo {

  fun getMessageType(): Int

  fun getMessageContent(): String?
}
