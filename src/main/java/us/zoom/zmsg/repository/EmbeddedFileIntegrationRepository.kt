package us.zoom.zmsg.repository

import us.zoom.zmsg.msgapp.MessengerInstance

/**
 * Look-ups of a messenger's embedded file (third-party storage) integration, kept by the engine's
 * EmbeddedFileIntegrationMgr.
 */
class EmbeddedFileIntegrationRepository {

    /** The sign-in page of the session's storage integration; null without the manager. */
    fun getAuthUrl(sessionId: String?, inst: MessengerInstance): String? =
        inst.embeddedFileIntegrationMgr?.getAuthUrl(sessionId)
}
