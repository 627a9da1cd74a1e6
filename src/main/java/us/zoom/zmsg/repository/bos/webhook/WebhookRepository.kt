/*
 * Contract for sending one webhook request; WebhookRepositoryImpl forwards it to the messenger.
 */
package us.zoom.zmsg.repository.bos.webhook

interface WebhookRepository {
    fun sendWebhook(request: WebhookRequest)
}
