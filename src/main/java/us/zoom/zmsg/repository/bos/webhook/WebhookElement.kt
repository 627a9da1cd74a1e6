package us.zoom.zmsg.repository.bos.webhook

/** One named part of a webhook request. */
data class WebhookElement(val name: String, val command: WebhookCommand)
