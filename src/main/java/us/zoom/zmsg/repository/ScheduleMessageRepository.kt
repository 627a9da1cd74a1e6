/*
 * Scheduled-message access; ScheduleMessageRepositoryImpl serves it from the messenger's draft
 * manager, where scheduled messages are drafts.
 */
package us.zoom.zmsg.repository

import com.belrozo.videobox.ptapp.ZMsgProtos
import us.zoom.zmsg.msgapp.model.ChatMessage

/** Scheduled messages of the signed-in user. */
interface ScheduleMessageRepository {
    fun getScheduledMessages(sharedSpaceId: String?): List<ChatMessage>?
    fun getDraftInfo(draftId: String?): ZMsgProtos.DraftItemInfo?
    fun updateScheduledDraft(draftInfo: ZMsgProtos.DraftItemInfo)
    fun cancelScheduledDraft(draftId: String?)
    /**
     * The implementation skips a null or empty id.
     */
    fun deleteScheduledDraft(draftId: String?)
}
