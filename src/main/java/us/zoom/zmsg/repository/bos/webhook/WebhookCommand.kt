package us.zoom.zmsg.repository.bos.webhook

/** A slash command typed in a session, addressed to the robot with [robotJid]. */
data class WebhookCommand(val sessionId: String, val command: String, val robotJid: String?)
