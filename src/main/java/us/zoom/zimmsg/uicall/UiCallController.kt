package us.zoom.zimmsg.uicall

import com.google.common.eventbus.Subscribe
import com.belrozo.videobox.ptapp.IMProtos
import kotlin.jvm.JvmStatic
import us.belrozo.mdm.ZMMdmManager
import us.zoom.bridge.ServiceBridge
import us.zoom.business.utils.NotificationUtils
import us.zoom.libtools.eventbus.EventBus
import us.zoom.module.api.IMainService
import us.zoom.zimmsg.chats.ChatSessionCache
import us.zoom.zimmsg.event.ZmHideChatEvent
import us.zoom.zimmsg.module.MessengerModule
import us.zoom.zimmsg.teamchat.chatlist.comm.BuddyPresenceFilter
import us.zoom.zimmsg.teamchat.chatlist.comm.LastMessageSessionFilter
import us.zoom.zimmsg.utils.SharedAudioSubscriptionController
import us.zoom.zmsg.eventbus.BuddyListRefreshEvent
import us.zoom.zmsg.model.GroupAction
import us.zoom.zmsg.model.GroupActionHandler
import us.zoom.zmsg.model.PMCOpenTeamChatInfo
import us.zoom.zmsg.msgapp.MessengerInstance
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener
import us.zoom.zmsg.ptapp.callback.ZoomMessageTemplateUI
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger
import us.zoom.zmsg.util.ImHelper

/**
 * This singleton bridges messenger, template and MDM callbacks into session cleanup and
 * notification updates.
 */
object UiCallController {

    const val SIZE = 8

    private val messengerUiListener: SimpleZoomMessengerUIListener = object : SimpleZoomMessengerUIListener() {
        override fun onConnectReturn(errorCode: Int, messengerInst: MessengerInstance) {
            this@UiCallController.handleConnectResult(errorCode)
        }

        override fun onGroupAction(result: Int, action: GroupAction?, messageId: String?, messengerInst: MessengerInstance) {
            this@UiCallController.handleGroupAction(action, messengerInst)
        }

        override fun onRemoveBuddy(jid: String?, result: Int) {
            this@UiCallController.handleRemoveBuddy(jid, result)
        }

        override fun indicate_BuddyBlockedByIB(jids: List<String>?) {
            this@UiCallController.deleteBlockedSessions(jids)
        }

        override fun Indicate_BuddyAccountStatusChange(jid: String?, status: Int) {
            // Only statuses 2 and 3 remove the session. A null jid yields an empty list, and
            // removeSessions skips it.
            if (status == 2 || status == 3) {
                removeSessions(listOfNotNull(jid))
            }
        }

        override fun Notify_BroadcastDisableFromWeb(channels: List<String>?) {
            if (!channels.isNullOrEmpty()) {
                this@UiCallController.removeSessions(channels)
            }
        }

        override fun On_DestroyGroup(info: IMProtos.ReducedGroupCallBackInfo) {
            if (info.getResult() == 0) {
                removeSessions(listOfNotNull(info.getGroupID()))
            }
        }

        override fun On_NotifyGroupDestroyV2(callBackInfo: IMProtos.GroupCallBackInfo?) {
            if (callBackInfo == null) {
                return
            }

            if (callBackInfo.getResult() == 0) {
                removeSessions(listOfNotNull(callBackInfo.getGroupID()))
            }
        }

        override fun PMC_NotifyOpenTeamChat(info: IMProtos.PMCOpenTeamChatInfo?): Boolean {
            return openPmcTeamChat(info)
        }
    }

    /**
     * 注册监听
     */
    fun registerListeners() {
        // Registering on EventBus is what delivers ZmHideChatEvent to onSessionEvent.
        // unregisterListeners must undo each step here.
        EventBus.getDefault().register(this)
        MessengerModule.getInstance().apply {
            getMessengerUIListenerMgr().addListener(messengerUiListener)
            getMessageTemplateUI().addListener(templateUiListener)
        }
        ZMMdmManager.getInstance().addUICallBack(mdmListener)
    }

    /**
     * 移除监听
     */
    fun unregisterListeners() {
        EventBus.getDefault().unregister(this)
        MessengerModule.getInstance().apply {
            getMessengerUIListenerMgr().removeListener(messengerUiListener)
            getMessageTemplateUI().removeListener(templateUiListener)
        }
        ZMMdmManager.getInstance().removeListener(mdmListener)
    }

    @Subscribe
    fun onSessionEvent(evt: ZmHideChatEvent) {
        removeSessions(listOfNotNull(evt.sessionId))
    }

    private val templateUiListener: ZoomMessageTemplateUI.SimpleZoomMessageTemplateUIListener =
        object : ZoomMessageTemplateUI.SimpleZoomMessageTemplateUIListener() {
            override fun notifySubChannelUnreadMsg(sessionID: String?, messageID: String?) {
                this@UiCallController.notifySubChannelUnread(sessionID, messageID)
            }
        }

    private val mdmListener: ZMMdmManager.MdmUICallBack = object : ZMMdmManager.MdmUICallBack {
        override fun onPolicyReset() {}
        override fun onPolicyChanged() {
            clearCache()
        }
    }

    private fun clearCache() {
        SharedAudioSubscriptionController.clear()
    }

    /**
     * Returns this object so Java callers get the singleton through a static method.
     */
    @JvmStatic
    fun getInstance(): UiCallController = this

    private fun handleConnectResult(result: Int) {
        // Presence and last-message filters are reset only when the connect result is 0.
        if (result != 0) {
            return
        }
        BuddyPresenceFilter.reset()
        LastMessageSessionFilter.reset()
    }

    /**
     * 移除群组、好友、阻止的聊天会话
     */
    private fun removeSessions(sessionList: List<String>?) {
        val zoomMessenger = MessengerModule.getInstance().getZoomMessenger() ?: return
        sessionList?.let {
            if (it.isNotEmpty()) notifySessionsRemoved(it, zoomMessenger)
        }
    }


    /**
     * 处理群组的更新操作
     */
    private fun handleGroupAction(groupAction: GroupAction?, messengerInst: MessengerInstance) {
        if (groupAction == null) {
            return
        }
        val actionType: Int = groupAction.actionType
        val groupID: String? = groupAction.groupId
        if (groupID == null) {
            return
        }
        // Actions 3 and 0 both mark the session as not opened. Only action 3 also evicts the
        // session from ChatSessionCache.
        if (groupAction.isMeInBuddies && (actionType == 3 || actionType == 0)) {
            ImHelper.markSessionOpened(MessengerModule.getInstance(), groupID, false)
        }
        if (groupAction.isMeInBuddies && actionType == 3) {
            ChatSessionCache.removeSession(groupID)
        }
        if (GroupActionHandler.shouldDeleteSession(groupAction, messengerInst)) {
            val zoomMessenger = messengerInst.zoomMessenger ?: return
            // Removal is notified only when deleteSession reports success.
            if (zoomMessenger.deleteSession(groupID)) {
                removeSessions(listOfNotNull(groupID))
            }
        }
    }

    private fun notifySubChannelUnread(sessionID: String?, messageID: String?) {
        MessengerModule.getInstance().getSubChannelUnreadHelper().notifyUnreadMsg(sessionID, messageID)
    }

    private fun handleRemoveBuddy(buddyJid: String?, result: Int) {
        if (result != 0) {
            return
        }
        MessengerModule.getInstance().getZoomMessenger()?.let {
            // Nothing is notified when no session exists for this buddy.
            if (it.findSessionById(buddyJid) == null) {
                return
            }
            notifySessionsRemoved(listOfNotNull(buddyJid), it)
        }
    }


    private fun updateUnreadBadge(zoomMessenger: ZoomMessenger) {
        val unreadMessageCount: Int = zoomMessenger.getTotalUnreadMessageCount()
        val unreadRequestCount: Int = zoomMessenger.getUnreadRequestCount()
        val mainService: IMainService? = ServiceBridge.getInstance().getService(IMainService::class.java)
        val unreadBuddyCount: Int = mainService?.getIMBuddyUnreadCount() ?: 0
        // All notifications are cancelled only when messages, buddy and request counts sum to
        // zero. The buddy count is treated as 0 when IMainService is missing.
        if (unreadMessageCount + unreadBuddyCount + unreadRequestCount == 0) {
            NotificationUtils.cancelAllNotifications()
        }
    }

    /**
     * 通知session移除相关处理
     * @param sessionList 需要移除的会话id列表
     */
    private fun notifySessionsRemoved(
        sessionList: List<String>, zoomMessenger: ZoomMessenger
    ) {
        // The badge check runs once, before the loop. It still runs when the list is empty.
        updateUnreadBadge(zoomMessenger)
        sessionList.forEach {
            EventBus.getDefault().post(BuddyListRefreshEvent(it))
            // Cancels the notification tagged with this session id.
            NotificationUtils.cancelNotification(
                1000000,
                it
            )
        }
    }

    private fun deleteBlockedSessions(blockedBuddyList: List<String>?) {
        if (blockedBuddyList.isNullOrEmpty()) {
            return
        }
        val zoomMessenger = MessengerModule.getInstance().getZoomMessenger() ?: return
        val pendingRemoveSessions = mutableListOf<String>()

        // Every blocked buddy is reported to the session manager and marked opened, whatever the
        // delete result. Only successfully deleted sessions are collected for notification.
        for (blockBuddy in blockedBuddyList) {
            MessengerModule.getInstance().getChatSessionMgr().onSessionBlocked(blockBuddy)
            if (zoomMessenger.deleteSession(blockBuddy, false)) {
                pendingRemoveSessions.add(blockBuddy)
            }
            ImHelper.markSessionOpened(MessengerModule.getInstance(), blockBuddy, true)
        }
        notifySessionsRemoved(pendingRemoveSessions, zoomMessenger)
    }

    /** PMC_NotifyOpenTeamChat */
    private fun openPmcTeamChat(openInfo: IMProtos.PMCOpenTeamChatInfo?): Boolean {
        // Returns false only for null info. It returns true even when IMainService is not
        // registered.
        openInfo ?: return false
        val openOption =  PMCOpenTeamChatInfo(
            openInfo.getSessionId(),
            openInfo.getMessageId(),
            openInfo.getThreadId(),
            openInfo.getMessageSvrTime(),
            openInfo.getThreadSvrTime()
        )
        ServiceBridge.getInstance().getService(IMainService::class.java)?.pmcMeetingChatOpenTeamChat(openOption)
        return true
    }
}
