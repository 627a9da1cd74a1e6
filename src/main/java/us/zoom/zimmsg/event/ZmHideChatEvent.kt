/*
 * Event carrying the session id of a chat to hide, with value equality from the data class.
 */
package us.zoom.zimmsg.event

data class ZmHideChatEvent(val sessionId: String)
