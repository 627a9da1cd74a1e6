package us.zoom.zmsg.repository

import com.belrozo.videobox.ptapp.ZMsgProtos
import us.zoom.zmsg.msgapp.MessengerInstance
import us.zoom.zmsg.msgapp.model.ChatMessage

/** The user's scheduled messages, through the messenger's draft manager (a scheduled message is a draft with a send time). */
class ScheduleMessageRepositoryImpl(private val inst: MessengerInstance) : ScheduleMessageRepository {

    private fun draftMgr() = inst.zoomMessenger?.draftMessageMgr

    override fun getScheduledMessages(sharedSpaceId: String?): List<ChatMessage>? =
        draftMgr()?.getScheduledMessagesSync(sharedSpaceId)?.draftItemList?.map { it.toChatMessage() }

    override fun getDraftInfo(draftId: String?): ZMsgProtos.DraftItemInfo? =
        if (draftId.isNullOrEmpty()) null else draftMgr()?.getMessageDraftSync(draftId)

    /** Stores the changed scheduled draft (its text, files or send time). */
    override fun updateScheduledDraft(draftInfo: ZMsgProtos.DraftItemInfo) {
        draftMgr()?.storeMessageDraft(draftInfo, false)
    }

    override fun cancelScheduledDraft(draftId: String?) {
        if (!draftId.isNullOrEmpty()) draftMgr()?.cancelScheduledMessage(draftId)
    }

    override fun deleteScheduledDraft(draftId: String?) {
        if (!draftId.isNullOrEmpty()) draftMgr()?.deleteScheduledMessage(draftId)
    }
}
