/*
 * Collects every flag the shared menu factory needs for one meeting chat message. It reads
 * session, buddy, admin, encryption, pin and access state from the chat context's messenger. It
 * passes them to MenuArgsFactory, then attaches the context and pin arguments. setSessionId
 * changes the session used by the next generation.
 */
package us.zoom.zmeetingmsg.view.msgMenus

import us.zoom.libtools.utils.StringUtils
import us.zoom.zmeetingmsg.MeetingChatUtils
import us.zoom.zmeetingmsg.model.msg.MeetingChatOption
import us.zoom.zmsg.ChatContext
import us.zoom.zmsg.repository.MessageAccessRepository
import us.zoom.zmsg.repository.ZMMessageRepository
import us.zoom.zmsg.util.MessageUtil
import us.zoom.zmsg.view.mm.MessageItem
import us.zoom.zmsg.view.mm.message.menus.MenuArgsGenerator
import us.zoom.zmsg.view.mm.message.menus.entity.MenuItemArguments
import us.zoom.zmsg.view.mm.message.menus.entity.PinMessageArgument
import us.zoom.zmsg.view.mm.message.menus.factory.MenuArgsFactory

class MeetingMessageMenu(sessionId: String?, mChatUIContext: ChatContext, message: MessageItem): MenuArgsGenerator(message) {

    /**
     * Mutable so that setSessionId can retarget the generator. Most lookups use this id, but the
     * notes, current-room and open-message checks use the message's own session id.
     */
    private var sessionId: String? = sessionId

    private val chatUIContext: ChatContext = mChatUIContext

    override fun generateMenuArgs(): MenuItemArguments? {
        // Without a messenger no menu can be built, so generation returns null.
        val zoomMessenger = getChatContext().messengerInst.zoomMessenger ?: return null

        val isGiphyMsg = getMessage().messageType == 4
        val isFileTransferMsg = getMessage().messageType == 1
        val isSticker = getMessage().messageType == 6

        // 检查用户是否是管理员
        val isAdmin = getChatContext().messengerInst.isAdmin(getSessionId())
        val isPinMessageOn = zoomMessenger.isPinMessageEnabled && isGroup()
        val isAnnouncementMode =
            isGroup() && zoomMessenger.isAnnouncement(
                getSessionId()
            )
        val isDisplayNameActivated = isDisplayNameActivated()
        val isSentByMe = isSentByMe()
        val isGroup = isGroup()
        //判断权限
        val groupAuth = if(isGroup) { null } else { zoomMessenger.getBuddyWithJID(getSessionId()) }
        val isChannelActive = groupAuth == null || groupAuth.accountStatus == 0
        val isZoomRoom = groupAuth?.isZoomRoom == true
        val isBlocked = !isGroup && zoomMessenger.blockUserIsBlocked(getSessionId())
        val isShowInMeetingChat = MeetingChatUtils.isShowInMeetingChat(getMessage(), getChatContext().messengerInst)
        // All five conditions are required. Because && short-circuits, the later messenger queries
        // are skipped once one condition is false.
        val canAdminDelete =
            isChannelActive
                    && !isBlocked
                    && zoomMessenger.IsEnableChannelAdminDeleteMsg()
                    && getChatContext().messengerInst.isRoom(getSessionId())
                    && getChatContext().messengerInst.isAdminOrSubAdmin(getSessionId())
        val isBot = getMessage().messageSubType == 41
        // The bot check is evaluated even when admin deletion is not allowed
        val isEnableDeleteBotMessage = if(isBot) {
            canAdminDelete and zoomMessenger.isBotMsgCanBeDeleted(getSessionId(), getMessage().messageId)
        } else {
            canAdminDelete
        }
        // && binds tighter than ||. So this is true for an E2E chat, for an encrypted message
        // whose type is not 7, or when the messenger option is 2. For example, an encrypted type-7
        // message in a non-E2E chat with option 0 does not count.
        val isEncryptedMsg = isE2EChat()
                || getMessage().isEncrypted && getMessage().messageType != 7
                || zoomMessenger.e2eGetMyOption() == 2
        // 判断是否Reply in thread
        val isThreadReply = getMessage().isComment || getMessage().commentCount != 0
        val isE2E = getMessage().isE2E
        val isInMeeting = MeetingChatUtils.isInMeeting()
        // 聊天选项的逻辑检查
        val hasFileAndTextMessageOption = zoomMessenger.fileAndTextMsgOption == 1
        val isEmoji = MeetingChatOption.getInstance().isEmojiEnabled(getMessage().emojiFlag)
        val hasServerTime = getMessage().serverSideTime != 0L
        // In announcement mode only admins can operate; otherwise only the sender can. For
        // example, an admin in a non-announcement group cannot operate on someone else's message.
        val canOperate = isAnnouncementMode && isAdmin || !isAnnouncementMode && isSentByMe
        // Pinning needs the feature on in a group and an active display name. The chat must not be
        // blocked, inactive or a room, and the message must be neither E2E nor in a thread.
        val canPin = !(!isPinMessageOn || !isDisplayNameActivated || isBlocked || !isChannelActive || isZoomRoom || isE2E || isThreadReply)
        val isMyNotes = MessageUtil.isMyNotesSession(getMessage().sessionId, getChatContext().messengerInst)
        val pinItem = PinMessageArgument(isPinMessageOn, canPin, getTopPinMessageUnit())
        val isShowStarMsg = getMessage().isShowStarMessage()
        val messengerInst = getChatContext().messengerInst
        val messageRepository = ZMMessageRepository(messengerInst)
        // Looks the message up again by session and id; any missing link yields null, and that
        // null is what isMessageAvailable receives.
        val zoomMessage = getChatContext().messengerInst.zoomMessenger
            ?.getSessionById(getSessionId())
            ?.getMessageById(getMessage().messageId)
        val isMessageAvailable = messageRepository.isMessageAvailable(zoomMessage)
        val isCurrentRoom = messageRepository.isInCurrentRoom(getMessage().sessionId, getMessage().serverSideTime)
        val navContext = getChatContext().navContext
        val accessRepository = MessageAccessRepository(messengerInst, navContext)
        val allowOpenMessage = accessRepository.allowOpenMessage()
        // An empty or null id is answered false without asking the repository.
        val canOpenMessage =
            if(StringUtils.isEmptyOrNull(getMessage().messageId)) {
                false
            } else {
                accessRepository.canOpenMessage(getMessage().sessionId, getMessage().messageId!!)
            }
        return MenuArgsFactory.createMenuArgs(
            getSessionId(),
            isGroup,
            isFromThread(),
            isDisplayNameActivated,
            isSentByMe,
            isGiphyMsg,
            isFileTransferMsg,
            isSticker,
            isAnnouncementMode,
            isAdmin,
            isChannelActive,
            isZoomRoom,
            isBlocked,
            isShowInMeetingChat,
            isEnableDeleteBotMessage,
            isEncryptedMsg,
            isThreadReply,
            isE2E,
            isInMeeting,
            hasFileAndTextMessageOption,
            isEmoji,
            hasServerTime,
            canOperate,
            pinItem,
            isMyNotes,
            isFromPinnedHistory(),
            isFromSearch(),
            isCommentView(),
            isScheduledMessage(),
            isBookmarkView(),
            isShowStarMsg,
            isMultiSelectMode(),
            isMessageAvailable,
            isCurrentRoom,
            allowOpenMessage,
            canOpenMessage,
            true
        ).also {
            // The context and pin arguments are set on the factory result before the caller
            // receives it.
            it.context = getChatContext()
            it.pinMessageArgs = getPinMessageArgs()
        }
    }


    override fun getSessionId(): String? {
        return this.sessionId
    }

    override fun getChatContext(): ChatContext {
        return this.chatUIContext
    }
    fun setSessionId(sessionId: String?) {
        this.sessionId = sessionId
    }
}
