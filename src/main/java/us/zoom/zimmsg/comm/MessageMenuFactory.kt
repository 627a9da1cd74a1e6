/*
 * Builds menu arguments for one message from the state of its session. It looks up the messenger
 * and the session and returns null if either is missing. It then sets group, unread, session
 * flags, pin callback, robot, persistent and E2E values on a SessionMenuArgs. Last, it works out
 * whether the message may be edited and forwarded.
 */
package us.zoom.zimmsg.comm

import us.zoom.zimmsg.FileSizeLimiter
import us.zoom.zimmsg.utils.MessengerProvider
import us.zoom.zimmsg.view.msgMenus.SessionMenuArgs
import us.zoom.zmsg.ChatContext
import us.zoom.zmsg.util.ChatMessageUtils
import us.zoom.zmsg.view.mm.MessageItem
import us.zoom.zmsg.view.mm.message.menus.MenuArgsGenerator

/**
 * 消息菜单构建工厂
 *
 * 根据消息属性和会话信息构建消息菜单
 */
object MessageMenuFactory {

    /**
     * 构建消息菜单构建器
     * @param message 消息项
     * @param chatUIContext 聊天上下文
     * @param topPinMessageUnit 置顶相关的判断函数，可为空
     * @return 初始化完成的MessageMenuBuilder，如果无法获取消息器或会话信息则返回null
     */
    @JvmStatic
    fun buildMessageMenu(
        message: MessageItem,
        chatUIContext: ChatContext,
        topPinMessageUnit: ((MessageItem) -> Boolean)? = null
    ): MenuArgsGenerator? {
        val messenger = MessengerProvider.getZoomMessenger() ?: return null
        val sessionId = message.sessionId
        val session = messenger.getSessionById(sessionId) ?: return null

        val isGroup = session.isGroup

        val sessionFlags = MessengerProvider.getSessionFlags(message, messenger)

        //初始化菜单构建器
        val menuBuilder = SessionMenuArgs(sessionId, chatUIContext, message)
            .setGroup(isGroup)
            .setMarkUnread(session.isMessageMarkUnread(message.messageId))
            .setSessionFlags(sessionFlags)

        val builder = menuBuilder.setShowAll(true)

        // The click callback is set only when a pin predicate is supplied; otherwise
        // setOnMenuClick is not called.
        if (topPinMessageUnit != null) {
            builder.setOnMenuClick(topPinMessageUnit)
        }

        val isE2EChat = messenger.isE2EChat(sessionId)

        val canForward = MessengerProvider.getMessengerInstance().chatOption
            .getSessionOption(sessionId, isGroup)
            .isEnabled()

        // Groups always keep isEnableForward true. In one-to-one chats it becomes false when the
        // buddy's accountStatus is not 0. It and canForward feed only the editable flag below.
        var isEnableForward = true
        var isBlocked = false
        // 按群组或个人会话设置标志
        if (isGroup) {
            session.sessionGroup?.let {
                builder.setPersistent(it.isPersistentMeetingGroup)
            }
            isEnableForward = true
        } else {
            session.sessionBuddy?.let { buddy ->
                builder.setRobot(buddy.isRobot())

                isEnableForward = buddy.accountStatus == 0
            }

            isBlocked = messenger.blockUserIsBlocked(sessionId)
        }

        val isEditTimeValid = ChatMessageUtils.isEditMsgWithinLimit(
            message.serverSideTime,
            messenger
        )

        // Editing needs all five conditions to hold. For example, a blocked peer or an edit time
        // past the limit turns editing off even when canEditContent is true.
        builder
            .setE2E(isE2EChat)
            .setEditable(message.canEditContent && !isBlocked && isEnableForward && canForward && isEditTimeValid) //是否可编辑

        // Forwarding is allowed if the message itself says so or FileSizeLimiter accepts it.
        builder.setForwardable(message.isForwardable || FileSizeLimiter.getInstance().isAllowed(null, message))
        return builder
    }
}
