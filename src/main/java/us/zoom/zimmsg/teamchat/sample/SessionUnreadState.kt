package us.zoom.zimmsg.teamchat.sample

/**
 * This state is represented for unread counts changed in a session
 */
class SessionUnreadState(val sessionId: String, val unreadCount: Int)
