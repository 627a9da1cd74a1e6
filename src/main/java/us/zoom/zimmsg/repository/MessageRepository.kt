package us.zoom.zimmsg.repository

import com.belrozo.videobox.ptapp.ZMsgProtos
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

    /**
     * The stored drafts of every session, as the draft manager keeps them; empty when there is no
     * draft manager.
     */
    fun getDrafts(): List<ZMsgProtos.DraftItemInfo>
}
