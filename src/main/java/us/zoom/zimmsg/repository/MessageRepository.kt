package us.zoom.zimmsg.repository

import us.zoom.zimmsg.repository.model.SearchMessagesBySenderFilter

/**
 * Exposes existing features of the ZoomMessenger class.
 */
interface MessageRepository {

    fun searchSentMessages(filter: SearchMessagesBySenderFilter): String?

    fun removeSessionForOutdatedMsgCheck(
        sessionId: String,
        outdatedMsgCheckSessionTypes: Int
    )

    fun isDedicatedSentMessageEnabled(): Boolean

    /**
     * Pass the same sessionId and type value here and to removeSessionForOutdatedMsgCheck.
     */
    fun addSessionForOutdatedMsgCheck(
        sessionId: String,
        outdatedMsgCheckSessionTypes: Int
    )
}
