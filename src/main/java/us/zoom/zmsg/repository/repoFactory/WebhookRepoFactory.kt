/*
 * Creates a new WebhookRepositoryImpl bound to the given messenger instance on every call and
 * exposes it as WebhookRepository.
 */
package us.zoom.zmsg.repository.repoFactory

import us.zoom.zmsg.msgapp.MessengerInstance
import us.zoom.zmsg.repository.WebhookRepositoryImpl
import us.zoom.zmsg.repository.bos.webhook.WebhookRepository

object WebhookRepoFactory {
    fun createWebhookRepository(
        inst: MessengerInstance
    ): WebhookRepository =
        WebhookRepositoryImpl(inst)
}
