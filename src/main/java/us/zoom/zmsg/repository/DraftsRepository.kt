/*
 * Draft operations for the drafts screens; DraftsRepositoryImpl serves them via the messenger's
 * draft manager, caching per-session lists that loadDrafts refills and deletions clear.
 */
package us.zoom.zmsg.repository

import com.belrozo.videobox.ptapp.ZMsgProtos
import us.zoom.zmsg.msgapp.model.ChatMessage

/** Drafts of the signed-in user, as the drafts screens read and change them. */
interface DraftsRepository {
    fun isDraftsEnabled(): Boolean
    /**
     * May return the list cached by the last load instead of asking the engine again.
     */
    fun getDrafts(sessionId: String?): List<ChatMessage>?
    fun loadDrafts(sessionId: String?): List<ChatMessage>?
    fun getDraft(draftId: String?): ChatMessage?
    fun getDraftItemInfo(draftId: String?): ZMsgProtos.DraftItemInfo?
    fun getDraftsCount(sessionId: String?): Int
    fun isDraftEmpty(draftId: String?): Boolean
    fun isSessionAvailable(sessionId: String?): Boolean
    /**
     * A threadServerTime of 0 skips the look-up by time.
     */
    fun isThreadAvailable(sessionId: String?, threadId: String?, threadServerTime: Long): Boolean
    fun setDraftActive(draftId: String?, active: Boolean)
    fun setDraftEditing(draftId: String?, editing: Boolean)
    fun deleteDraft(draftId: String?, sessionId: String?, threadId: String?)
    fun deleteDrafts(drafts: List<ChatMessage>)
    fun deleteAllDrafts()
}
