/*
 * Declares the state a message composer hands to sending code: target session and thread,
 * encryption and group flags, edited text with font styles and link previews, and queued
 * attachments as MMFileInfo lists. Implementations produce altered snapshots through copy.
 */
package us.zoom.zmsg.message.send.model

import android.text.Editable
import androidx.fragment.app.FragmentActivity
import com.belrozo.videobox.ptapp.ZMsgProtos
import us.zoom.zmsg.repository.MessageRepository
import us.zoom.zmsg.view.CommandEditText

interface MessageSendModel {
    val sessionId: String
    val threadId: String?
    val threadSvr: Long
    val threadInfo: ThreadInfo
    val thrOwnerId: String?
    val isGroup: Boolean
    var isE2E: Boolean
    var isExternalUser: Boolean
    /**
     * copy names this parameter needNotifyForE2EEnable; supportSendMultipleMessage, actionCopyMsg,
     * supportVideoClip and isEnableForwardMsgFlag differ likewise, which matters for named
     * arguments.
     */
    val isNeedNotifyForE2EEnable: Boolean
    val commandEditText: CommandEditText?
    val sessionDataPath: String?
    var maxImageFileSize: Int
    val messageType: Int
    /**
     * copy accepts read-only List for files, images and videos, so each implementation decides how
     * to turn them back into MutableList.
     */
    val files: MutableList<MMFileInfo>
    val images: MutableList<MMFileInfo>
    val videos: MutableList<MMFileInfo>
    val isMyNote: Boolean
    val draftId: String?
    val scheduledDraftId: String?
    var isSupportSendMultipleMessage: Boolean
    val robotJid: String?
    val editableText: Editable?
    val text: CharSequence
    val maxMessageLength: Int
    val draftFontStyle: MutableList<ZMsgProtos.FontStyleItem>?
    val appMssPreviews: MutableList<ZMsgProtos.ChatAppMessagePreviewV2>?
    val isActionCopyMsg: Boolean
    var isSupportVideoClip: Boolean
    val isEnableForwardMsg: Boolean
    val dismissedLinks: List<String>?


    fun copy(
        sessionId: String = this.sessionId,
        threadId: String? = this.threadId,
        threadSvr: Long = this.threadSvr,
        thrOwnerId: String? = this.thrOwnerId,
        isGroup: Boolean = this.isGroup,
        isE2E: Boolean = this.isE2E,
        isExternalUser: Boolean = this.isExternalUser,
        needNotifyForE2EEnable: Boolean = this.isNeedNotifyForE2EEnable,
        commandEditText: CommandEditText? = this.commandEditText,
        sessionDataPath: String? = this.sessionDataPath,
        maxImageFileSize: Int = this.maxImageFileSize,
        messageType: Int = this.messageType,
        isMyNote: Boolean = this.isMyNote,
        draftId: String? = this.draftId,
        scheduledDraftId: String? = this.scheduledDraftId,
        supportSendMultipleMessage: Boolean = this.isSupportSendMultipleMessage,
        robotJid: String? = this.robotJid,
        editableText: Editable? = this.editableText,
        files: List<MMFileInfo> = this.files,
        images: List<MMFileInfo> = this.images,
        videos: List<MMFileInfo> = this.videos,
        maxMessageLength: Int = this.maxMessageLength,
        draftFontStyle: List<ZMsgProtos.FontStyleItem>? = this.draftFontStyle,
        appMssPreviews: List<ZMsgProtos.ChatAppMessagePreviewV2>? = this.appMssPreviews,
        actionCopyMsg: Boolean = this.isActionCopyMsg,
        supportVideoClip: Boolean = this.isSupportVideoClip,
        isEnableForwardMsgFlag: Boolean = this.isEnableForwardMsg,
        dismissedLinks: List<String>? = this.dismissedLinks
    ): MessageSendModel

    /**
     * A plain class, so two instances with equal fields are unequal under ==; copy has no
     * parameter for it.
     */
    class ThreadInfo(
        val threadId: String? = null,
        val threadSvr: Long = 0L,
        val receiverJid: String? = null
    )

    /**
     * These codes differ from MMFileInfo's: text is 6 here but 5 there, and 7 is a video clip here
     * but TYPE_OTHER there, so values from one set must not be compared against the other.
     */
    companion object MessageTypes {
        const val TYPE_FILE = 1
        const val TYPE_GIF = 2
        const val TYPE_PICTURE = 3
        const val TYPE_VIDEO = 4
        const val TYPE_TEXT = 6
        const val TYPE_VIDEO_CLIP = 7
    }

    /**
     * copy has no parameter for this or repository, so a copy takes them from its implementation.
     */
    val hostActivity: FragmentActivity
    val repository: MessageRepository
}
