package us.zoom.zmsg.repository

import com.belrozo.videobox.ptapp.ZMsgProtos
import us.zoom.zmsg.msgapp.MessengerInstance
import us.zoom.zmsg.msgapp.model.ChatMessage
import us.zoom.zmsg.ptapp.mgr.DraftMessageMgr

/** The user's drafts, read and changed through the messenger's draft manager. */
class DraftsRepositoryImpl(private val inst: MessengerInstance) : DraftsRepository {

    /** The drafts loaded last, by session (null: all sessions); getDrafts answers from them. */
    private val loaded = HashMap<String?, List<ChatMessage>>()

    private fun draftMgr(): DraftMessageMgr? = inst.zoomMessenger?.draftMessageMgr

    override fun isDraftsEnabled(): Boolean = inst.zoomMessenger?.isDraftsMessagesTabEnabled() == true

    override fun getDrafts(sessionId: String?): List<ChatMessage>? = loaded[sessionId] ?: loadDrafts(sessionId)

    override fun loadDrafts(sessionId: String?): List<ChatMessage>? {
        val list = draftMgr()?.getDraftsSync(sessionId) ?: return null
        val drafts = list.draftItemList.map { it.toChatMessage() }
        loaded[sessionId] = drafts
        return drafts
    }

    override fun getDraft(draftId: String?): ChatMessage? = getDraftItemInfo(draftId)?.toChatMessage()

    override fun getDraftItemInfo(draftId: String?): ZMsgProtos.DraftItemInfo? =
        if (draftId.isNullOrEmpty()) null else draftMgr()?.getMessageDraftSync(draftId)

    override fun getDraftsCount(sessionId: String?): Int = getDrafts(sessionId)?.size ?: 0

    /** A draft is empty when it is gone or holds neither text nor attached files. */
    override fun isDraftEmpty(draftId: String?): Boolean {
        val info = getDraftItemInfo(draftId) ?: return true
        return info.draft.isNullOrBlank() && !info.hasMsgInputs()
    }

    override fun isSessionAvailable(sessionId: String?): Boolean =
        !sessionId.isNullOrEmpty() && inst.zoomMessenger?.getSessionById(sessionId) != null

    /** A reply draft's thread is there when the thread's message can still be found (by id, else by its time). */
    override fun isThreadAvailable(sessionId: String?, threadId: String?, threadServerTime: Long): Boolean {
        if (sessionId.isNullOrEmpty() || threadId.isNullOrEmpty()) return false
        val messenger = inst.zoomMessenger ?: return false
        if (messenger.getSessionById(sessionId)?.getMessageById(threadId) != null) return true
        return threadServerTime != 0L && messenger.threadDataProvider?.getMessagePtr(sessionId, threadServerTime) != null
    }

    /** An active draft is the one its chat's input shows; making none active leaves the chat's input empty. */
    override fun setDraftActive(draftId: String?, active: Boolean) {
        draftMgr()?.setActiveDraft(if (active) draftId else null)
    }

    override fun setDraftEditing(draftId: String?, editing: Boolean) {
        if (!draftId.isNullOrEmpty()) draftMgr()?.setDraftEditing(draftId, editing)
    }

    override fun deleteDraft(draftId: String?, sessionId: String?, threadId: String?) {
        if (draftId.isNullOrEmpty()) return
        draftMgr()?.eraseMessageDrafts(draftId)
        loaded.clear()
    }

    override fun deleteDrafts(drafts: List<ChatMessage>) {
        drafts.forEach { deleteDraft(it.draftId, it.sessionId, it.threadId) }
    }

    override fun deleteAllDrafts() {
        draftMgr()?.eraseAllDrafts()
        loaded.clear()
    }
}

/** A draft as the drafts lists show it. */
fun ZMsgProtos.DraftItemInfo.toChatMessage(): ChatMessage = ChatMessage(
    sessionId = sessionId,
    threadId = threadId,
    draftId = draftId,
    threadServerTime = threadServerTime,
    content = draft,
    fontStyle = if (hasOffset()) offset else null,
    time = createdTime,
    lastEditTime = lastEditingTime,
    syncStatus = draftSyncStage,
    syncErrorCode = errorCode,
    scheduledTime = scheduledTime
)
