/*
 * Keeps a list of messages sent by the current user, filled page by page from sender searches and
 * kept current by messenger callbacks. loadMessages or loadMoreMessages sends a search through the
 * repository, records its request id, publishes a loading state and arms a main-thread timeout.
 * handleSearchResponse accepts only the response carrying that id, turns each result into a
 * MessageInfoBySender, appends the displayable ones to dataCache and posts the page. Callbacks for
 * new, edited, revoked or E2E-updated messages, contact changes, destroyed groups and archived
 * channels edit dataCache and republish the whole list. Both listeners are registered in init and
 * removed in onCleared.
 */
package us.zoom.zimmsg.teamchat.viewmodel

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.belrozo.videobox.ptapp.IMProtos
import us.zoom.libtools.utils.CollectionUtils
import us.zoom.libtools.utils.StringUtils
import us.zoom.core.helper.Logger2
import us.zoom.core.helper.ResourceHelper
import us.zoom.zimmsg.module.MessengerModule
import us.zoom.zimmsg.navigation.NavigationServiceImpl
import us.zoom.zimmsg.repository.MessageRepository
import us.zoom.zimmsg.repository.impl.MessageRepositoryImpl
import us.zoom.zimmsg.repository.model.SearchMessagesBySenderFilter
import us.zoom.zimmsg.single.IMCallbackSingleton
import us.zoom.zimmsg.viewmodel.bo.MessageInfoBySender
import us.zoom.zimmsg.viewmodel.bo.MessageInfoHolder
import us.zoom.zmsg.model.GroupAction
import us.zoom.zmsg.model.ZmBuddyMetaInfo
import us.zoom.zmsg.msgapp.MessengerInstance
import us.zoom.zmsg.ptapp.IZoomMessengerUIListener
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener
import us.zoom.zmsg.ptapp.callback.IMCallbackUI
import us.zoom.zmsg.util.ChatSessionHelper
import us.zoom.zmsg.util.SuccessState
import us.zoom.zmsg.util.StickyLiveData
import us.zoom.zmsg.util.AsyncResult
import us.zoom.zmsg.view.mm.MessageItem

class SentMessagesViewModel: ViewModel() {
    companion object {
        const val TAG = "SentMessagesViewModel"
        const val PAGE_SIZE = 20
        /**
         * After a search is sent, if no matching response has cleared isRequesting within this
         * many milliseconds, timeoutTask resets the published result to idle.
         */
        private const val REQUEST_TIMEOUT_MS = 5000L
        /**
         * A load that starts within this many milliseconds of the last accepted load is refused
         * with an error result instead of sending a search.
         */
        private const val MIN_REQUEST_INTERVAL_MS = 1000L
        private const val DEFAULT_FLAG = 1
    }

    /**
     * Read lazily on first use by a callback, then cached for the life of the view model, so a
     * later change of the messenger's own identity is not seen here.
     */
    private val myselfJid: String by lazy {
        MessengerModule.getInstance().zoomMessenger?.myself?.jid ?: ""
    }

    private val messenger: MessengerInstance = MessengerModule.getInstance()

    private val navigator: NavigationServiceImpl = NavigationServiceImpl.getInstance()

    /**
     * Holds the id of the most recent search only; each load overwrites it, so a late response to
     * an earlier search no longer matches and is rejected in handleSearchResponse.
     */
    private var searchReqId: String? = null

    /**
     * Second element of the pair is true when the list is the whole cache republished by a
     * callback, or a page answering a load that started from record time 0; later pages carry only
     * their own new entries with false.
     */
    private val resultLiveData: MediatorLiveData<AsyncResult<Pair<List<MessageInfoBySender>, Boolean>>> =
        StickyLiveData()

    /**
     * Extra source of resultLiveData: the observer in init turns a true value into an idle result,
     * and only timeoutTask posts to it.
     */
    private val refreshTrigger: MutableLiveData<Boolean> = StickyLiveData()

    /**
     * Set to false by each fresh load and to true by handleSearchResponse once more than one empty
     * response has arrived since that load.
     */
    val endOfListLiveData: MutableLiveData<Boolean> = StickyLiveData()

    /**
     * Paging cursor taken from the last non-empty response and used as the default start of
     * loadMoreMessages; 0 means the next load starts over and clears the cache.
     */
    private var lastRecordTime: Long = 0

    /**
     * Counts empty responses since the last fresh load; it is not reset by a non-empty response.
     */
    private var emptyResultCount = 0

    /**
     * Exposes the same instance as resultLiveData.
     */
    val resultLiveDataProxy: MediatorLiveData<AsyncResult<Pair<List<MessageInfoBySender>, Boolean>>>
        get() = resultLiveData

    //for sentMessage need update message
    private val dataCache = mutableListOf<MessageInfoHolder>()

    // Sessions registered for the outdated-message check by search results.
    private val outdatedCheckSessions = mutableListOf<String>()

    // 请求相关的字段
    private var lastRequestTime: Long = 0

    @Volatile
    private var isRequesting: Boolean = false

    /**
     * Sends sender searches and manages the sessions registered for the outdated-message check.
     */
    private var repository: MessageRepository = MessageRepositoryImpl()

    /**
     * Bound to the main looper, so timeoutTask always runs on the main thread.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())

    // 超时任务
    private val timeoutTask: Runnable by lazy {
        // isRequesting is left unchanged here, so it stays true until a response with the current
        // request id arrives.
        Runnable {
            if (isRequesting) {
                refreshTrigger.postValue(true)
            }
        }
    }

    /**
     * This returns isDedicatedSentMessageEnabled() from the repository.
     */
    val isSdkOpEnabled: Boolean get() {
        return repository.isDedicatedSentMessageEnabled()
    }

    /**
     * Routes messenger events to the private handlers below, each of which edits dataCache and
     * republishes the list.
     */
    private val messengerUIListener: IZoomMessengerUIListener = object : SimpleZoomMessengerUIListener() {
        override fun onIndicateMessageReceived(sessionId: String?, senderJid: String?, messageId: String?): Boolean {
            // Only messages whose sender equals myselfJid are inserted; messages from anyone else
            // take the error branch. The base result is returned in both cases.
            if (sessionId == null || senderJid == null || senderJid != myselfJid || messageId == null) {
                Logger2.error(TAG, "invalid result or session id or message id.")
            } else {
                insertMessage(sessionId, messageId)
            }
            return super.onIndicateMessageReceived(sessionId, senderJid, messageId)
        }

        // Passing the message id means updateMessageInList refreshes only when the first cached
        // entry of that session is this message.
        override fun E2E_MessageStateUpdate(sessionID: String?, messageID: String?, newState: Int) {
            if (sessionID == null || messageID == null) {
                Logger2.error(TAG, "invalid session id or message id.")
            } else {
                updateMessageInList(sessionID, messageID)
            }
        }

        override fun Indicate_EditMessageResultIml(
            actionOwner: String?,
            sessionId: String?,
            guid: String?,
            msgTime: Long,
            serverTime: Long,
            result: Boolean,
            messengerInst: MessengerInstance
        ) {
            onEditMessageResult(actionOwner, sessionId, guid, msgTime, serverTime, result, messengerInst)
        }

        override fun Indicate_RevokeMessageResult(
            actionOwner: String?,
            sessionId: String?,
            guid: String?,
            recallMsgId: String?,
            svr: Long,
            threadSvr: Long,
            result: Boolean,
            fileIds: List<String>?,
            extras: Bundle?,
            messengerInst: MessengerInstance
        ) {
            onRevokeMessageResult(actionOwner, sessionId, guid, recallMsgId, svr, threadSvr, result, fileIds, extras, messengerInst)
        }

        // Only a zero result removes anything; any other result is logged and the cache is left as
        // is.
        override fun On_DestroyGroup(info: IMProtos.ReducedGroupCallBackInfo) {
            val groupID = info.groupID
            if (info.result != 0) {
                Logger2.error(TAG, "invalid result or group id.")
            } else {
                // The group id and its subgroup ids are removed in one batch, so the list is
                // published at most once.
                val sessionIds = CollectionUtils.union(listOf(groupID), info.subGroupsList)
                removeSessions(sessionIds)
            }
        }

        // Same handling as On_DestroyGroup, with a null callback info also treated as invalid.
        override fun On_NotifyGroupDestroyV2(callBackInfo: IMProtos.GroupCallBackInfo?) {
            if (callBackInfo == null || callBackInfo.result != 0) {
                Logger2.error(TAG, "invalid callBackInfo.")
            } else {
                val sessionIds = CollectionUtils.union(listOf(callBackInfo.groupID), callBackInfo.subGroupsList)
                removeSessions(sessionIds)
            }
        }

        override fun onIndicateInfoUpdatedWithJID(jid: String?) {
            onIndicateInfoUpdated(jid)
        }

        override fun onArchiveChannel(
            result: Int,
            isAuto: Boolean,
            reqId: String?,
            channels: List<String>?,
            msgIds: Map<String, String>?
        ) {
            onArchiveChannel2(result, isAuto, reqId, channels, msgIds)
        }

        override fun onUnArchiveChannel(
            result: Int,
            reqId: String?,
            channels: List<String>?,
            msgIds: Map<String, String>?
        ) {
            onUnArchiveChannel2(result, reqId, channels, msgIds)
        }

        override fun onIndicateBuddyInfoUpdated(phoneNumber: String?) {
            onBuddyProfileUpdated(phoneNumber)
        }

        override fun onIndicateBuddyListUpdated() {
            onBuddyListUpdated()
        }

        override fun onIndicate_BuddyBigPictureDownloaded(jid: String?, result: Int) {
            onBuddyBigPictureDownloaded(jid, result)
        }

        override fun onGroupAction(
            result: Int,
            groupAction: GroupAction,
            messageId: String?,
            messengerInst: MessengerInstance
        ) {
            onGroupAction7(result, groupAction, messageId)
        }
    }

    /**
     * Delivers sender-search responses; handleSearchResponse decides whether each one belongs to
     * the current request.
     */
    private val imCallbackListener: IMCallbackUI.SimpleIMCallbackUIListener = object : IMCallbackUI.SimpleIMCallbackUIListener() {

        override fun Indicate_SearchMessageBySenderResponse(
            reqID: String?,
            result: Int,
            response: IMProtos.SearchMessageBySenderResponse?
        ) {
            handleSearchResponse(reqID, result, response)
        }
    }

    /**
     * Registration here is paired with removal in onCleared, so callbacks stop reaching the view
     * model once it is cleared.
     */
    init {
        // 添加IM回调监听
        IMCallbackSingleton.getInstance().addListener(imCallbackListener)
        // 添加UIListener监听
        messenger.messengerUIListenerMgr.addListener(messengerUIListener)
        // A false value from refreshTrigger leaves the current result untouched.
        resultLiveData.addSource(refreshTrigger, Observer {
            if(it) {
                resultLiveData.value = AsyncResult.idle()
            }
        })
        // If the messenger or its own user is not available at construction, the own jid is not
        // registered here.
        messenger.zoomMessenger?.myself?.jid?.let {
            repository.addSessionForOutdatedMsgCheck(it, 4)
        }
    }

    /**
     * Each session added to outdatedCheckSessions is removed once per time it was added, followed
     * by the own jid.
     */
    override fun onCleared() {
        // 移除IM回调监听
        IMCallbackSingleton.getInstance().removeListener(imCallbackListener)
        // 移除UIListener
        messenger.messengerUIListenerMgr.removeListener(messengerUIListener)
        outdatedCheckSessions.forEach {
            repository.removeSessionForOutdatedMsgCheck(it, 4)
        }
        messenger.zoomMessenger?.getMyself()?.jid?.let {
            repository.removeSessionForOutdatedMsgCheck(it,4)
        }
    }

    /**
     * Returns a new list on each call, in cache order, holding the same MessageInfoBySender
     * objects that the cache holds.
     */
    private fun buildMessageList(): List<MessageInfoBySender>{
        val result = dataCache.map { it.messageInfo }
        return result
    }

    /**
     * 处理好友资料更新回调
     */
    private fun onBuddyProfileUpdated(phoneNumber: String?) {
        // Uses the buddy's jid as a session id and passes an empty message id, so the first cached
        // entry of that session is refreshed whatever its message.
        messenger.zoomMessenger?.getBuddyWithPhoneNumber(phoneNumber)?.buddyJid?.let {
            updateMessageInList(it, "")
        }
    }

    /**
     * 处理好友列表更新回调
     */
    private fun onBuddyListUpdated() {
    }

    /**
     *  处理好友大头像更新回调
     */
    private fun onBuddyBigPictureDownloaded(jid: String?, result: Int) {
        // A non-zero download result or a null jid ends the handler without touching the list.
        if (result != 0) {
            Logger2.info(TAG, "[onIndicate_BuddyBigPictureDownloaded] invalid result[$result]")
            return
        }
        if (jid == null) {
            Logger2.info(TAG, "[onIndicate_BuddyBigPictureDownloaded] invalid jid")
            return
        }
        updateMessageInList(jid, "")
    }

    /**
     * 处理联系人信息更新回调
     */
    private fun onIndicateInfoUpdated(jid: String?) {
        if (jid != null) {
            updateMessageInList(jid, "")
        } else {
            Logger2.debug(TAG, "[onIndicateInfoUpdatedWithJID] null jid.")
        }
    }

    /**
     * update one message
     * */
    private fun updateMessageInList(sessionID: String, messageID: String) {
        // Only the first cached entry whose session key equals sessionID is considered; the holder
        // is changed in place, never added or removed, so callers may loop over dataCache while
        // calling this.
        val zoomMessenger = messenger.zoomMessenger
        if (zoomMessenger == null) {
            return
        }
        val session = zoomMessenger.getSessionById(sessionID) ?: return
        val body = dataCache.find {
            it.messageInfo.sessionKey == sessionID
        }?:return
        // An empty messageID matches any message; a non-empty one must equal the id of that first
        // entry, otherwise nothing is refreshed.
        if(messageID != ""&&body.messageInfo.messageId!=messageID){
            return
        }
        // The message is read again from the session so that edits and decryption results reach
        // the rebuilt MessageItem and summary.
        val message = session.getMessageById(body.messageInfo.messageId) ?: return
        val mmMessageItem = MessageItem.create(
            messenger, navigator, message, sessionID, messenger.zoomMessenger, session.isGroup, false,
            ResourceHelper.getContext(), ZmBuddyMetaInfo.fromZoomBuddy(session.sessionBuddy, messenger), null
        ) ?: return
        // When the chat adapter does not support the message, hideOnlyGif is true and is passed to
        // the summary builder.
        val hideOnlyGif =
            !navigator.chatAdapter.isMessageSupported(session.sessionId, message, messenger)
        val sessionMessageSummary: CharSequence? =
            ChatSessionHelper.getSessionMessageSummary(
                ResourceHelper.getContext()!!,
                session,
                message,
                zoomMessenger,
                hideOnlyGif,
                messenger, navigator
            )
        body.messageInfo.message = mmMessageItem
        // The text falls back from the session summary to the item's own body, then to an empty
        // string.
        body.messageInfo.body =
            (sessionMessageSummary ?: mmMessageItem.messageBody ?: "")
        // Assigns value directly, which LiveData allows only on the main thread, unlike the
        // postValue calls in handleSearchResponse.
        resultLiveData.value = AsyncResult.success(Pair(buildMessageList(), true))
    }

    /**
     * Publishes only when at least one entry of the session was actually removed.
     */
    private fun removeSessions(session: String) {
        if (dataCache.removeAll { it.messageInfo.sessionKey == session }) {
            resultLiveData.value = AsyncResult.success(Pair(buildMessageList(), true))
        }
    }

    private fun onEditMessageResult(
        actionOwner: String?,
        sessionId: String?,
        guid: String?,
        msgTime: Long,
        serverTime: Long,
        result: Boolean,
        messengerInst: MessengerInstance
    ) {
        // The edited message's guid is used as the message id, so the entry is refreshed only if
        // it is the first cached one of its session.
        if (sessionId != null && guid != null) {
            updateMessageInList(sessionId, guid)
        }
    }

    /**
     * Failed revokes are ignored; a successful one removes the entry matched by session and the
     * server time svr.
     */
    fun onRevokeMessageResult(
        actionOwner: String?,
        sessionId: String?,
        guid: String?,
        recallMsgId: String?,
        svr: Long,
        threadSvr: Long,
        result: Boolean,
        fileIds: List<String>?,
        extras: Bundle?,
        messengerInst: MessengerInstance
    ) {
        if (!result) return
        removeRecalledMessage(sessionId, guid, svr)
    }

    /**
     * Only a zero result with actionType 1 refreshes anything; each cached entry of the group
     * triggers a refresh of that session's first entry.
     */
    private fun onGroupAction7(result: Int, action: GroupAction, messageId: String?) {
        if (result != 0) {
            Logger2.warn(TAG, "[onGroupAction] Invalid result.")
        } else if (action.actionType == 1) {
            for (m in dataCache) {
                if (m.messageInfo.sessionKey == action.groupId) {
                    val groupId = action.groupId
                    updateMessageInList(groupId!!, "")
                }
            }
        }
    }

    /**
     * Each archived channel is removed separately, so the list may be published once per channel
     * that had cached entries.
     */
    private fun onArchiveChannel2(
        result: Int,
        isAuto: Boolean,
        reqId: String?,
        channels: List<String>?,
        msgIds: Map<String, String>?
    ) {
        if (result != 0) {
            Logger2.info(TAG, "[onArchiveChannel] invalid result[$result]")
            return
        }
        if (CollectionUtils.isEmpty(channels)) {
            Logger2.info(TAG, "[onArchiveChannel] invalid result[$result]")
            return
        }
        channels!!.forEach {
            removeSessions(it)
        }
    }

    /**
     * Unarchived channels come back only through insertMessage, and only for channels that have a
     * message id in msgIds; channels without one stay absent.
     */
    private fun onUnArchiveChannel2(
        result: Int,
        reqId: String?,
        channels: List<String>?,
        msgIds: Map<String, String>?
    ) {
        if (result != 0) {
            Logger2.info(TAG, "[onUnArchiveChannel] invalid result[$result]")
            return
        }
        if (CollectionUtils.isEmpty(channels)) {
            Logger2.info(TAG, "[onUnArchiveChannel] invalid channels")
            return
        }
        if (msgIds == null || msgIds.isEmpty()) {
            Logger2.info(TAG, "[onUnArchiveChannel] invalid msgIds")
            return
        }
        channels!!.forEach {
            // The message still goes through every check in insertMessage, such as the local erase
            // time and MessageItem creation.
            if (msgIds[it] != null) {
                val messageID = msgIds[it]
                if (messageID != null) {
                    insertMessage(it, messageID)
                }
            }
        }
    }

    /**
     * Matches the first entry with the same session key and a messageServerId equal to
     * recallMsgSvr; at most one entry is removed per call.
     */
    private fun removeRecalledMessage(sessionId: String?, threadId: String?, recallMsgSvr: Long) {
        val existMessageInfo = dataCache.find {
            it.messageInfo.sessionKey == sessionId &&it.messageInfo.messageServerId == recallMsgSvr
        }
        if (existMessageInfo != null) {
            dataCache.remove(existMessageInfo)
            resultLiveData.value = AsyncResult.success(Pair(buildMessageList(), true))
        }
    }

    /**
     * Converts one live message into a cache entry placed first in the list, after discarding
     * older entries it supersedes.
     */
    private fun insertMessage(sessionId: String, messageID: String) {
        val zoomMessenger = messenger.zoomMessenger ?: return

        val session = zoomMessenger.getSessionById(sessionId) ?: return
        val message = session.getMessageById(messageID) ?: return
        // A message whose server time is before the session's local erase time is not added.
        if (zoomMessenger.getSessionLocalStorageEraseTime(sessionId) > message.serverSideTime) {
            return
        }
        val zoomMessage = message
        val threadId: String? = zoomMessage.threadID
        // 将ZoomMessage 转换为MessageItem.
        val mmMessageItem: MessageItem? = MessageItem.create(
            messenger, navigator, message, sessionId, messenger.zoomMessenger, session.isGroup, false,
            ResourceHelper.getContext(), ZmBuddyMetaInfo.fromZoomBuddy(session.sessionBuddy, messenger), null
        )
        // 获取hideOnlyGif
        if (mmMessageItem == null) return
        val hideOnlyGif =
            !navigator.chatAdapter.isMessageSupported(session.sessionId, message, messenger)
        val sessionMessageSummary: CharSequence? =
            ChatSessionHelper.getSessionMessageSummary(
                ResourceHelper.getContext()!!,
                session,
                message,
                zoomMessenger,
                hideOnlyGif,
                messenger, navigator
            )
        // If no session summary is available, the item's own body is used, then an empty string.
        val messageInfoBySender = MessageInfoBySender(
            sessionId,
            messageID,
            message.serverSideTime,
            message.threadID ?: "",
            message.threadTime,
            mmMessageItem,
            sessionMessageSummary ?: (mmMessageItem.messageBody ?: "")
        )
        // 去掉新消息之前的记录
        if (messageInfoBySender.message.isThreadEnabled && messageInfoBySender.message.threadTime == 0L) {
            // 删除该会话以前的消息
            removeSurplusMessages(dataCache, sessionId)
        } else if (messageInfoBySender.message.isThreadRoot) {
            // 删除该会话中同一线程以前的消息
            removeSurplusMessages(dataCache, sessionId, messageInfoBySender.threadId)
        }
        // After the removal above, a top-level message in a thread-enabled session (threadTime 0)
        // leaves no other entry of that session, and a thread root replaces earlier entries with
        // the same thread id; for example a cache of S/m1, T/m5 plus a new top-level S/m2 becomes
        // S/m2, T/m5.
        dataCache.add(0, MessageInfoHolder(messageInfoBySender)) // add to first
        // The cast relies on AsyncResult.success producing a SuccessState; version is set on that
        // object before it is published.
        val res = AsyncResult.success(Pair(buildMessageList(), true)) as SuccessState<Pair<List<MessageInfoBySender>, Boolean>>
        res.version = 1
        resultLiveData.value = res
    }


    /**
     * Removes entries of all given sessions, then publishes once if anything was removed.
     */
    private fun removeSessions(sessions: List<String>) {
        if (dataCache.removeAll { sessions.contains(it.messageInfo.sessionKey) }) {
            resultLiveData.value = AsyncResult.success(Pair(buildMessageList(), true))
        }
    }

    /**
     * Sorts in place by messageServerId, largest first; for example 5, 9, 7 becomes 9, 7, 5.
     */
    private fun sortByServerTime(dataCache: MutableList<MessageInfoHolder>) {
        dataCache.sortWith { a, b ->
            b.messageInfo.messageServerId.compareTo(a.messageInfo.messageServerId)
        }
    }

    /**
     * Drops every entry of the session, regardless of thread.
     */
    private fun removeSurplusMessages(dataCache: MutableList<MessageInfoHolder>, sessionId: String) {
        dataCache.removeAll { it.messageInfo.sessionKey == sessionId }
    }

    /**
     * Drops only the entries of the session whose thread id equals threadId.
     */
    private fun removeSurplusMessages(dataCache: MutableList<MessageInfoHolder>, sessionId: String, threadId: String?) {
        dataCache.removeAll { it.messageInfo.sessionKey == sessionId && it.messageInfo.threadId == threadId }
    }

    /**
     * A start time of 0 begins a new list; any other value asks for the page after that record
     * time, and by default continues from lastRecordTime.
     */
    fun loadMoreMessages(context: LifecycleOwner,jid: String?=null, lastRequestRecordingTime: Long = lastRecordTime) {
        // 检查请求频率
        val currentTime = SystemClock.elapsedRealtime()
        // Example: an accepted load at 10000 ms elapsed followed by one at 10600 ms gives 600 <
        // 1000, so it is refused; lastRequestTime stays 10000, so a call at 11000 ms goes through.
        if (currentTime - lastRequestTime < MIN_REQUEST_INTERVAL_MS) {
            resultLiveData.postValue(
                AsyncResult.error("frequently request.", RuntimeException("frequently request."))
            )
            return
        }
        // Set only once the throttle check passes, so refused calls do not extend the waiting
        // period.
        lastRequestTime = currentTime
        // A fresh load clears the cache, the empty counter and the cursor, and resets end-of-list
        // before the new search is sent.
        if (lastRequestRecordingTime == 0L) {
            emptyResultCount = 0
            lastRecordTime = 0
            //the new request must to clear the old data
            dataCache.clear()
            endOfListLiveData.value = false
        }
        // A null or empty jid means searching the messages sent by the messenger's own user.
        val myJid = if (StringUtils.isEmptyOrNull(jid)) {
            messenger.zoomMessenger?.myself?.jid ?: ""
        } else {
            jid!!
        }

        // 移除之前的超时任务
        handler.removeCallbacks(timeoutTask)

        // Storing the new id here makes any response to an earlier search fail the id check.
        searchReqId = repository.searchSentMessages(
            SearchMessagesBySenderFilter(myJid, lastRequestRecordingTime = lastRequestRecordingTime)
        )
        // loading(true) marks a first-page load; continued pages publish loading(false).
        resultLiveData.value =
            AsyncResult.loading(lastRequestRecordingTime == 0L)
        isRequesting = true
        // 设置超时
        handler.postDelayed(timeoutTask, REQUEST_TIMEOUT_MS)
    }

    /**
     * search  buddy messages by myselfJid.
     */
    fun loadMessages(context: LifecycleOwner,jid: String? = null) {
        // A start time of 0 always makes this a fresh load that clears earlier results.
        loadMoreMessages(context, jid,0)
    }

    /**
     * 处理按发送者搜索消息的响应
     */
    private fun handleSearchResponse(reqID: String?, result: Int, response: IMProtos.SearchMessageBySenderResponse?) {
        // 验证响应有效性
        if (StringUtils.isEmptyOrNull(reqID) || reqID!! != searchReqId) {
            // A mismatched or missing id posts an error but leaves the pending timeout and
            // isRequesting as they were.
            resultLiveData.postValue(
                AsyncResult.error("invalid reqID.", RuntimeException("invalid reqID."))
            )
            return
        }
        // 移除超时任务
        handler.removeCallbacks(timeoutTask)
        // Clearing the flag before the result checks means the timeout no longer acts once a
        // matching response arrives, even a failed one.
        isRequesting = false
        if (result != 0) {
            val errorMessage = "invalid result[$result]."
            resultLiveData.postValue(AsyncResult.error(errorMessage, RuntimeException(errorMessage)))
            return
        }
        if (response == null) {
            resultLiveData.postValue(
                AsyncResult.error("response is null.", RuntimeException("response is null."))
            )
            return
        }
        // Each result is resolved against the local session and message; results without a local
        // session or message, older than the local erase time, or without a MessageItem are
        // skipped.
        val messageResultList = response.messageResultListOrBuilderList
        val messageInfoList: MutableList<MessageInfoBySender> = mutableListOf()

        for (item in messageResultList) {
            var messageInfoBySender: MessageInfoBySender? = null
            val zoomMessenger = messenger.zoomMessenger
            if (zoomMessenger != null) {
                val session = zoomMessenger.getSessionById(item.sessionId)
                if (session != null) {
                    val message = session.getMessageById(item.msgId)
                    if (message != null && zoomMessenger.getSessionLocalStorageEraseTime(item.sessionId) < message.serverSideTime) {
                        // 将ZoomMessage 转换为MessageItem.
                        val mmMessageItem: MessageItem? = MessageItem.create(
                            messenger, navigator, message, item.sessionId, messenger.zoomMessenger, session.isGroup, false,
                            ResourceHelper.getContext(), ZmBuddyMetaInfo.fromZoomBuddy(session.sessionBuddy, messenger), null
                        )
                        // 获取hideOnlyGif
                        if (mmMessageItem == null) continue
                        val hideOnlyGif =
                            !navigator.chatAdapter.isMessageSupported(session.sessionId, message, messenger)
                        val sessionMessageSummary: CharSequence? =
                            ChatSessionHelper.getSessionMessageSummary(
                                ResourceHelper.getContext()!!,
                                session,
                                message,
                                zoomMessenger,
                                hideOnlyGif,
                                messenger, navigator
                            )
                        //e2e解码
                        if (mmMessageItem.isE2EMessage) {
                            // An undecoded E2E message triggers a decode request and has its state
                            // set to 3; if the messenger then reports a state change,
                            // E2E_MessageStateUpdate refreshes the cached entry.
                            if (mmMessageItem.isE2EUndecoded()) {
                                zoomMessenger.e2eTryDecodeMessage(mmMessageItem.sessionId, mmMessageItem.messageId)
                                mmMessageItem.messageState = 3
                            }
                        }
                        // Each session that yields a shown or filtered message is registered with
                        // 4; onCleared removes each of these registrations.
                        repository.addSessionForOutdatedMsgCheck(mmMessageItem.sessionId, 4)
                        outdatedCheckSessions.add(mmMessageItem.sessionId)
                        // Ids and times come from the search result item, not from the local
                        // message, and the body falls back only to an empty string.
                        messageInfoBySender = MessageInfoBySender(
                            item.sessionId,
                            item.msgId,
                            item.msgSvrT,
                            item.thrId,
                            item.thrSvrT,
                            mmMessageItem,
                            sessionMessageSummary ?: ""
                        )
                    }
                }
            }

            if (messageInfoBySender != null) {
                messageInfoList.add(messageInfoBySender)
            }
        }
        // 处理结果
        if (messageResultList.isNotEmpty()) {
            // Unsupported messages and E2E messages that failed to decode are dropped here, after
            // their sessions were already registered above.
            val showList = messageInfoList.filter {
                !(it.message.isUnsupported || it.message.isE2EFailed())
            }
            // The page is appended after any entries inserted live since the load began.
            dataCache.addAll(showList.map { MessageInfoHolder(it) })
            // The flag reads lastRecordTime before the cursor update below, so it is true only for
            // the response to a load that started from 0; swapping the two lines would base the
            // flag on the new cursor.
            resultLiveData.postValue(AsyncResult.success(Pair(showList, lastRecordTime == 0L)))
            //set the newest record time.
            lastRecordTime = response.lastRecordTime
        }else{
            // An empty response leaves the cursor unchanged; for example after a fresh load, two
            // empty responses in a row bring the count to 2 and end-of-list is posted on the
            // second.
            emptyResultCount++
            resultLiveData.postValue(AsyncResult.success(null))
            if(emptyResultCount>1) {
                endOfListLiveData.postValue(true)
            }
        }
    }

}
