/*
 * A webhook request: an int type passed to sendWebhook, plus its element.
 */
package us.zoom.zmsg.repository.bos.webhook

data class WebhookRequest(val type: Int, val element: WebhookElement)
