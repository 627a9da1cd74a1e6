package us.zoom.zmsg.repository

import us.zoom.zmsg.msgapp.MessengerInstance
import us.zoom.zmsg.repository.bos.webhook.WebhookRepository
import us.zoom.zmsg.repository.bos.webhook.WebhookRequest

/** Sends webhook requests through the messenger engine; without a messenger nothing is sent. */
class WebhookRepositoryImpl(private val inst: MessengerInstance) : WebhookRepository {

    override fun sendWebhook(request: WebhookRequest) {
        val command = request.element.command
        inst.zoomMessenger?.sendWebhook(
            request.type,
            request.element.name,
            command.sessionId,
            command.command,
            command.robotJid
        )
    }
}
