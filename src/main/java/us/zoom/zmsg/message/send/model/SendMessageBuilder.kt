/*
 * Gathers what is needed to send one chat message in a session and exposes it through
 * MessageSendModel: text, optional thread, file, image and video attachments, draft and formatting
 * data, size limits and feature flags. When a messenger instance is passed in, the init block
 * reads the group, external-user, E2E and my-note flags from it; chained setters called afterwards
 * override those values. The thread getters all read one optional ThreadInfo and fall back to
 * zero, null or a default object when none is set. copy() returns a new builder filled only from
 * its arguments, not from this builder's fields.
 */
package us.zoom.zmsg.message.send.model

import android.text.Editable
import androidx.fragment.app.FragmentActivity
import com.belrozo.videobox.ptapp.ZMsgProtos
import us.zoom.core.helper.ResourceHelper
import us.zoom.libtools.utils.ZmMimeTypeUtils
import us.zoom.zmsg.model.ZmBuddyMetaInfo
import us.zoom.zmsg.msgapp.MessengerInstance
import us.zoom.zmsg.repository.MessageRepository
import us.zoom.zmsg.util.MessageUtil
import us.zoom.zmsg.view.CommandEditText

/**
 * zmMessengerInst is not stored; only the init block reads it.
 */
class SendMessageBuilder(
    override val sessionId: String, // session id
    private val activity: FragmentActivity,
    override val commandEditText: CommandEditText?,
    zmMessengerInst: MessengerInstance? = null,
) : MessageSendModel {

    /**
     * Stays null until setThreadInfo, or copy() with both a thread id and an owner id; threadSvr,
     * threadId and thrOwnerId all read through it.
     */
    private var _threadInfo: MessageSendModel.ThreadInfo? = null

    private var _isExternalUser = false
    private var _isE2EChat = false
    private var _isMyNote = false

    private var _isGroup = false

    private var _actionCopyMsg = false
    private var _robotJid: String? = null
    private var _fontStyles: MutableList<ZMsgProtos.FontStyleItem>? = null
    /**
     * Stored by reference, unlike the font styles and app previews, which the setters copy into
     * new lists.
     */
    private var _dismissedLinks: List<String>? = null
    private var _draftId: String? = null

    private var _editableText: Editable? = null
    private var _appMsgPreviews: MutableList<ZMsgProtos.ChatAppMessagePreviewV2>? = null

    /**
     * Each instance owns these three lists from construction; the add methods and copy() only
     * append to them and never replace them.
     */
    override val files: MutableList<MMFileInfo> = mutableListOf()
    override val images: MutableList<MMFileInfo> = mutableListOf()
    override val videos: MutableList<MMFileInfo> = mutableListOf()

    private var _forwardMsgEnabled = false

    private var _sessionDataPath: String? = null
    private var _scheduledDraftId: String? = null
    /**
     * This is the only flag that starts as true; the other boolean flags start as false.
     */
    private var _supportSendMultipleMessage = true
    private var _needNotifyForE2E = false
    private var _supportVideoClip = false
    private var _messageType: Int = 1

    private var videoInfo: VideoFileInfo? = null
    /**
     * The defaults are 4096 and 1048576 (1024 × 1024), and they stay in place until a setter or
     * copy() replaces them.
     */
    private var _maxMessageLength = 4096
    private var _maxImageFileSize = 1048576

    /**
     * Both start at 0 and change only through setChatScene and setSendChannel; copy() does not
     * pass them on, so a copied builder has 0 for both.
     */
    private var _chatScene = 0
    private var _sendChannel = 0

    /** The chat scene the message is sent from (the input's getChatScene). */
    val chatScene: Int
        get() = _chatScene

    /** The channel flags the message is sent with. */
    val sendChannel: Int
        get() = _sendChannel

    /**
     * Passes a null messenger, so the init block does nothing and every flag keeps its default.
     */
    constructor(
        sessionId: String,
        activity: FragmentActivity,
        text: CommandEditText?,
    ) : this(sessionId, activity, text, null)

    /**
     * This block sits after the field declarations, so Kotlin assigns the defaults first and the
     * values read here then replace them; moving it above the fields would let those initializers
     * overwrite them.
     */
    init {
        // If the messenger instance, its zoomMessenger or the session lookup is null, no flag is
        // touched.
        zmMessengerInst?.zoomMessenger?.let { zoomMessenger ->
            zoomMessenger.getSessionById(sessionId)?.apply {
                _isGroup = isGroup
                // External status is read only for one-to-one sessions that also resolve as a buddy,
                // and falls back to false when the meta info is null.
                zoomMessenger.getBuddyWithJID(sessionId)?.let { buddy ->
                    if (!_isGroup) {
                        _isExternalUser = ZmBuddyMetaInfo.fromZoomBuddy(buddy, zmMessengerInst)?.isExternalUser ?: false
                    }
                }

                // The E2E and my-note flags are read only when the session resolves; otherwise
                // they stay false.
                _isE2EChat = zoomMessenger.isE2EChat(sessionId)
                _isMyNote = MessageUtil.isMyself(sessionId, zmMessengerInst)
            }
        }
    }

    /**
     * Without thread info this is 0, and threadId and thrOwnerId are null.
     */
    override val threadSvr: Long
        get() = _threadInfo?.threadSvr ?: 0
    override val isGroup: Boolean
        get() = _isGroup
    override var isExternalUser: Boolean
        get() = _isExternalUser
        set(value) { _isExternalUser = value }
    override var isE2E: Boolean
        get() = _isE2EChat
        set(value) { _isE2EChat = value }
    override val isMyNote: Boolean
        get() = _isMyNote
    override val sessionDataPath: String?
        get() = _sessionDataPath
    override val threadId: String?
        get() = _threadInfo?.threadId
    /**
     * Converts the editable to a String on each read and gives an empty string when no editable
     * has been set.
     */
    override val text: CharSequence
        get() = _editableText?.toString() ?: ""
    override val editableText: Editable?
        get() = _editableText
    override val thrOwnerId: String?
        get() = _threadInfo?.receiverJid
    /**
     * When no thread info is set, every read creates a new default ThreadInfo, which is not
     * stored.
     */
    override val threadInfo: MessageSendModel.ThreadInfo
        get() = _threadInfo ?: MessageSendModel.ThreadInfo()

    /**
     * Each read constructs a new MessageRepository, so two reads never return the same instance.
     */
    override val repository: MessageRepository
        get() = MessageRepository()
    override val messageType: Int
        get() = _messageType
    override var isSupportSendMultipleMessage: Boolean
        get() = _supportSendMultipleMessage
        set(supportMultipleMessage) {
            _supportSendMultipleMessage = supportMultipleMessage
        }
    override val maxMessageLength: Int
        get() = _maxMessageLength
    override var maxImageFileSize: Int
        get() = _maxImageFileSize
        set(value) { _maxImageFileSize = value }
    override val draftId: String?
        get() = _draftId
    override val robotJid: String?
        get() = _robotJid
    override val draftFontStyle: MutableList<ZMsgProtos.FontStyleItem>?
        get() = _fontStyles
    override val dismissedLinks: List<String>?
        get() = _dismissedLinks
    override val appMssPreviews: MutableList<ZMsgProtos.ChatAppMessagePreviewV2>?
        get() = _appMsgPreviews

    override val isActionCopyMsg: Boolean
        get() = _actionCopyMsg

    override val hostActivity: FragmentActivity
        get() = activity

    override val isEnableForwardMsg: Boolean
        get() = _forwardMsgEnabled

    override val isNeedNotifyForE2EEnable: Boolean
        get() = _needNotifyForE2E

    override var isSupportVideoClip: Boolean
        get() = _supportVideoClip
        set(value) { _supportVideoClip = value }
    override val scheduledDraftId: String?
        get() = _scheduledDraftId

    /**
     * Unlike setE2E, this returns Unit and cannot be chained.
     */
    fun setE2EChat(isE2EChat: Boolean) {
        _isE2EChat = isE2EChat
    }

    /**
     * Outside copy(), this is the only way to set the flag; it returns Unit and cannot be chained.
     */
    fun setNeedNotifyForE2EEnable(value: Boolean) {
        _needNotifyForE2E = value
    }

    /**
     * Creates the new builder through the three-argument constructor, so no messenger lookup runs;
     * every flag comes from the arguments, and only the activity is taken from this builder.
     */
    @JvmOverloads
    override fun copy(
        sessionId: String,
        threadId: String?,
        threadSvr: Long,
        thrOwnerId: String?,
        isGroup: Boolean,
        isE2E: Boolean,
        isExternalUser: Boolean,
        needNotifyForE2EEnable: Boolean,
        commandEditText: CommandEditText?,
        sessionDataPath: String?,
        maxImageFileSize: Int,
        messageType: Int,
        isMyNote: Boolean,
        draftId: String?,
        scheduledDraftId: String?,
        supportSendMultipleMessage: Boolean,
        robotJid: String?,
        editableText: Editable?,
        files: List<MMFileInfo>,
        images: List<MMFileInfo>,
        videos: List<MMFileInfo>,
        maxMessageLength: Int,
        draftFontStyle: List<ZMsgProtos.FontStyleItem>?,
        appMssPreviews: List<ZMsgProtos.ChatAppMessagePreviewV2>?,
        actionCopyMsg: Boolean,
        supportVideoClip: Boolean,
        isEnableForwardMsgFlag: Boolean,
        dismissedLinks: List<String>?,
    ): MessageSendModel {
        val builder =
            SendMessageBuilder(sessionId, activity, commandEditText).setGroup(isGroup).setE2E(isE2E)
                .setExternalUser(isExternalUser).setMyNote(isMyNote)
                .setSessionDataPath(sessionDataPath).setMaxMessageLength(maxMessageLength)
                .setMaxImageFileSize(maxImageFileSize).setDraftId(draftId)
                .setScheduledDraftId(scheduledDraftId).setFontStyles(draftFontStyle)
                .setAppMsgPreviews(appMssPreviews).setRobotJid(robotJid).setActionCopyMsg(actionCopyMsg)
                .setEditableText(editableText).setForwardMsgEnabled(isEnableForwardMsgFlag)
                .setDismissedLinks(dismissedLinks)
        // These setters return Unit or are properties, so they are called after the chain instead
        // of inside it.
        builder.setNeedNotifyForE2EEnable(needNotifyForE2EEnable)
        builder.isSupportVideoClip = supportVideoClip
        // addAll puts the same MMFileInfo instances into the new builder's own lists; the lists
        // are separate, but their elements are shared with the caller.
        builder.files.addAll(files)
        builder.images.addAll(images)
        builder.videos.addAll(videos)
        // Written directly because setMessageType returns Unit and there is no chaining setter for
        // the multi-message flag.
        builder._messageType = messageType
        builder._supportSendMultipleMessage = supportSendMultipleMessage
        // Both ids must be non-null; for example, threadId "t1" with a null owner sets nothing, so
        // threadSvr on the copy reads 0 whatever value was passed.
        if ((threadId != null) && (thrOwnerId != null)) {
            builder.setThreadInfo(MessageSendModel.ThreadInfo(threadId, threadSvr, thrOwnerId))
        }
        return builder

    }

    fun setMaxMessageLength(maxMessageLength: Int): SendMessageBuilder {
        _maxMessageLength = maxMessageLength
        return this
    }

    fun setMaxImageFileSize(maxImageFileSize: Int): SendMessageBuilder {
        _maxImageFileSize = maxImageFileSize
        return this
    }

    fun setGroup(isGroup: Boolean): SendMessageBuilder {
        _isGroup = isGroup
        return this
    }

    fun setE2E(isE2E: Boolean): SendMessageBuilder {
        _isE2EChat = isE2E
        return this
    }

    fun setMyNote(isMyNote: Boolean): SendMessageBuilder {
        _isMyNote = isMyNote
        return this
    }

    fun setActionCopyMsg(actionCopyMsg: Boolean): SendMessageBuilder {
        _actionCopyMsg = actionCopyMsg
        return this
    }

    fun setExternalUser(isExternalUser: Boolean): SendMessageBuilder {
        _isExternalUser = isExternalUser
        return this
    }

    fun setEditableText(input: Editable?): SendMessageBuilder {
        _editableText = input
        return this
    }

    fun setDraftId(draftId: String?): SendMessageBuilder {
        _draftId = draftId
        return this
    }

    fun setFontStyles(draftFontStyle: List<ZMsgProtos.FontStyleItem>?): SendMessageBuilder {
        // toMutableList makes a new list, so the builder owns its own list; a null argument leaves
        // the field null.
        _fontStyles = draftFontStyle?.toMutableList()
        return this
    }
    fun setDismissedLinks(dismissLinks: List<String>?): SendMessageBuilder {
        _dismissedLinks = dismissLinks
        return this
    }

    fun setAppMsgPreviews(appMsgPreviews: List<ZMsgProtos.ChatAppMessagePreviewV2>?): SendMessageBuilder {
        // Copied into a new mutable list in the same way as the font styles, and null stays null.
        _appMsgPreviews = appMsgPreviews?.toMutableList()
        return this
    }

    fun setSessionDataPath(sessionDataPath: String?): SendMessageBuilder {
        _sessionDataPath = sessionDataPath
        return this
    }

    fun setScheduledDraftId(scheduledDraftId: String?): SendMessageBuilder {
        _scheduledDraftId = scheduledDraftId
        return this
    }

    /**
     * Replaces any earlier thread info as a whole; all three thread getters switch to the new
     * object.
     */
    fun setThreadInfo(commentStruct: MessageSendModel.ThreadInfo): SendMessageBuilder {
        _threadInfo = commentStruct
        return this
    }

    fun setChatScene(chatScene: Int): SendMessageBuilder {
        _chatScene = chatScene
        return this
    }

    fun setSendChannel(sendChannel: Int): SendMessageBuilder {
        _sendChannel = sendChannel
        return this
    }

    fun setRobotJid(robotJid: String?): SendMessageBuilder {
        _robotJid = robotJid
        return this
    }

    fun setForwardMsgEnabled(isEnableForwardMsgFlag: Boolean): SendMessageBuilder {
        _forwardMsgEnabled = isEnableForwardMsgFlag
        return this
    }

    /**
     * Without an explicit type, a file is added with mime type 5; addImage has no default type and
     * addVideo defaults to 4.
     */
    @JvmOverloads
    fun addFile(
        path: String,
        mimeType: Int = 5,
        id: String? = null,
        state: Int = 0
    ): SendMessageBuilder {
        files.add(MMFileInfo(path, mimeType, id, state))
        return this
    }

    @JvmOverloads
    fun addImage(
        path: String,
        mimeType: Int,
        id: String? = null,
        state: Int = 0
    ): SendMessageBuilder {
        images.add(MMFileInfo(path, mimeType, id, state))
        return this
    }

    /**
     * Unlike addFile and addImage, this returns Unit and cannot be chained.
     */
    @JvmOverloads
    fun addVideo(
        path: String,
        mimeType: Int = 4,
        id: String? = null,
        state: Int = 0
    ) {
        videos.add(MMFileInfo(path, mimeType, id, state))
    }

    /**
     * Adds each entry's duplicate() rather than the instance itself, unlike copy(), which adds the
     * given instances.
     */
    fun addFiles(paths: List<MMFileInfo>): SendMessageBuilder {
        paths.forEach {
            files.add(it.duplicate())
        }
        return this
    }

    // Videos go to the video list with their type set, everything else is added as an image.
    fun addMediaByType(paths: List<MMFileInfo>): SendMessageBuilder {
        paths.forEach {
            // The check uses only the file path and the application context; a match is stored as
            // copy(mimeType = 4) whatever type it had, for example an entry with type 5 whose path
            // is detected as video ends up in videos with type 4.
            if (ZmMimeTypeUtils.isVideoFile(it.filePath, ResourceHelper.getContext())) {
                videos.add(it.copy(mimeType = 4))
            } else {
                // Anything not detected as video goes to images through duplicate(), and its mime
                // type is left unchanged.
                images.add(it.duplicate())
            }
        }
        return this
    }
    /**
     * Returns Unit, so it cannot be part of a setter chain.
     */
    fun setMessageType(value: Int) {
        _messageType = value
    }
}
