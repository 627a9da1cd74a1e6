package us.zoom.zimmsg.draft

import com.belrozo.videobox.ptapp.ZMsgProtos

/**
 * A stored message draft: its id, the session and thread it was written in, its text and when it
 * was last edited.
 */
data class Draft(
    val draftId: String,
    val sessionId: String,
    val threadId: String,
    val text: String,
    val lastEditingTime: Long
) {
    companion object {
        @JvmStatic
        fun from(info: ZMsgProtos.DraftItemInfo): Draft =
            Draft(info.draftId, info.sessionId, info.threadId, info.draft, info.lastEditingTime)
    }
}
