/*
 * Keeps the scheduled SMS messages shown in the UI, optionally limited to one session, and
 * publishes them together with loading and empty flags through LiveData. Local pages are read from
 * CmmSIPMessageManager by fetchMessages. Server requests are started by requestSync and loadMore,
 * and each request id is stored in one of three fields. The matching on*Done callback clears that
 * id and merges the result. While an id is non-empty, new requests of that kind are blocked.
 * Create, update and delete notifications patch the list in place, and every change republishes
 * the same items instance.
 */
package us.zoom.zphone.zpbx.ui.sms

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import java.util.ArrayList

import kotlinx.coroutines.cancel

import us.zoom.core.helper.Logger2
import us.zoom.libtools.utils.StringUtils
import us.zoom.uicommon.widget.recyclerview.RangeRemoveList
import us.zoom.zphone.server.CmmSIPCallManager
import us.zoom.zphone.zpbx.CmmSIPMessageManager

class SmsScheduleMsgViewModel : ViewModel() {

    /**
     * Posted true when a server request is issued and false when its done callback arrives;
     * postValue lets any thread set it.
     */
    private val _loading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = _loading

    private val _empty = MutableLiveData<Boolean>()
    val empty: LiveData<Boolean> = _empty

    /**
     * The one backing list for the UI; _itemsFlow always holds this same instance, so the list is
     * mutated in place and then handed to observers again with setValue, which LiveData only
     * allows on the main thread.
     */
    val items = RangeRemoveList<SmsScheduleMessageItem>()
    private val _itemsFlow = MutableLiveData<List<SmsScheduleMessageItem>>(items)
    val itemsLiveData: LiveData<List<SmsScheduleMessageItem>> = _itemsFlow

    /**
     * After a request finishes, its id is set to "" rather than null, so every guard on these ids
     * checks for null or empty.
     */
    private var loadReqId: String? = null //按sessionId, scheduleTime分页key查询
    private var loadNewReqId: String? = null //查询是sync接口 新Ids
    private var loadOldReqId: String? = null //查询是分页接口 （老的ids）
    private var sessionId: String? = null //当前切换的会话id

    companion object {
        private const val TAG = "SmsScheduleMsgViewModel"
        /**
         * Used both as the local page size and as the batch size of the older-message server sync.
         */
        private const val PAGE_SIZE = 100
    }

    /**
     * Builds a map keyed by scheduleId from the current items and applies the server diff to it.
     * For example, items {a, b} with new [c], updated [b, d] and deleted [a] end up as {b', c}; d
     * is skipped because it was not already shown.
     */
    private fun applySyncResults(
        newIds: List<String>?,
        updatedIds: List<String>?,
        deletedIds: List<String>?
    ) {
        val allEmpty =
            listOf(newIds, updatedIds, deletedIds).all { it.isNullOrEmpty() }
        // With nothing to apply, the list and the empty flag are left untouched.
        if (allEmpty) return

        var copy = items.associateBy { it.scheduleId }.toMutableMap()
        // If the service is unavailable, the diff is dropped without any change.
        val service = CmmSIPMessageManager.getInstance().scheduleMessageService ?: return

        // New ids are taken only when no session filter is set or when the message belongs to the
        // current session.
        newIds?.forEach { id ->
            val message = service.getScheduleMessageProtoById(id)
            if (message != null) {
                if (this.sessionId.isNullOrEmpty() || StringUtils.isSameString(
                        this.sessionId,
                        message.getSessionId()
                    )
                ) {
                    val item = SmsScheduleMessageItem.initFromPBXScheduleMessage(message)
                    copy[id] = item
                }
            }
        }
        // Updated ids for messages not already in the list are ignored, so updates cannot add
        // messages from other sessions.
        updatedIds?.forEach { id ->
            if (copy[id] != null) {
                val message = service.getScheduleMessageProtoById(id)
                if (message != null) {
                    val item = SmsScheduleMessageItem.initFromPBXScheduleMessage(message)
                    copy[id] = item
                }
            }
        }
        deletedIds?.let { keys -> keys.forEach { copy.remove(it) } }

        // replaceItems re-sorts, so the merged map's iteration order does not matter.
        replaceItems(copy.values)

        _empty.postValue(items.isEmpty())
    }

    //是否可以加载更多
    private fun canLoadMore(): Boolean {
        // Compares the manager's total count, which takes no session argument, with the number
        // shown; for example, 250 total and 100 shown returns true.
        val scheduleNum = CmmSIPMessageManager.getInstance().scheduleMessageCount
        val uiItemCount = items.size
        Logger2.debug(TAG, "total count:%d, ui count:%d", scheduleNum, uiItemCount)
        if (uiItemCount < scheduleNum) {
            return true
        }
        return false
    }

    /**
     * True only when there is neither a login conflict nor an offline user.
     */
    fun isCallIdle(): Boolean {
        return !CmmSIPCallManager.getInstance()
            .isLoginConflict && !CmmSIPCallManager.getInstance().isUserOffline
    }

    fun setSessionId(sessionId: String?) {
        this.sessionId = sessionId
    }

    /**
     * Does nothing while a full list request is still pending, so a reload cannot clear items that
     * the pending reply is about to refill.
     */
    fun resetAndReload() {
        if (!loadReqId.isNullOrEmpty()) {
            return
        }
        items.clear()
        _itemsFlow.value = items
        // postValue coalesces, so if a later branch posts true before dispatch, observers only see
        // true.
        _empty.postValue(false)
        fetchMessages()

        // Empty is shown when nothing loaded and no sync can be requested.
        if (items.isEmpty() && !CmmSIPMessageManager.getInstance().isScheduleMessageEnabled) {
            _empty.postValue(true)
        } else if (items.isEmpty()) {
            requestSync(false, 0)
            // Shows the empty state only when requestSync issued no request, because a pending
            // reply may still bring messages.
            _empty.postValue(loadReqId.isNullOrEmpty() && loadNewReqId.isNullOrEmpty())
        } else {
            _loading.postValue(false)
        }

    }

    /** True while the loaded page or the server still has older schedule messages to show. */
    fun hasMore(): Boolean {
        return canLoadMore() ||
            CmmSIPMessageManager.getInstance().scheduleMessageService?.hasMoreOldScheduleMessagesToSync() == true
    }

    /**
     * Serves local pages first. Only when every local message is shown does it ask the server for
     * PAGE_SIZE older ones, and onLoadOldRequestDone then calls back here to read them locally.
     */
    fun loadMore() {
        //等待历史分页请求执行完
        if (!StringUtils.isEmptyOrNull(loadOldReqId)) {
            return
        }
        //等待增量发起的分页请求完成
        if (!StringUtils.isEmptyOrNull(loadReqId)) {
            return
        }
        //load 更多
        if (canLoadMore()) {
            fetchMessages()
        } else if (CmmSIPMessageManager.getInstance().isScheduleMessageEnabled) {
            //load新的分页ids
            loadOldReqId = CmmSIPMessageManager.getInstance().scheduleMessageService?.requestSyncMoreOldScheduleMessages(
                PAGE_SIZE,
                false, 0
            )
            // A null or empty id means no request started, so the loading indicator stays off.
            if (!loadOldReqId.isNullOrEmpty()) {
                _loading.postValue(true)
            }
        }
    }

    //从已有消息中最早的发送时间开始加载下一页
    fun fetchMessages() {
        // Returns at once when the list already holds as many messages as the manager reports.
        val manager = CmmSIPMessageManager.getInstance()
        if (manager.scheduleMessageCount <= items.size) {
            return
        }
        val existingIds = ArrayList<String>()
        var oldestId = ""
        var oldestTime = Long.MAX_VALUE
        // Uses the item with the smallest updatedTime as the paging cursor; items at 300 (x) and
        // 200 (y) give cursor y and time 200.
        for (item in items) {
            if (!StringUtils.isEmptyOrNull(item.scheduleId)) {
                existingIds.add(item.scheduleId)
            }
            if (item.updatedTime < oldestTime) {
                oldestTime = item.updatedTime
                oldestId = item.scheduleId
            }
        }
        val newItems = ArrayList<SmsScheduleMessageItem>()
        val sid = sessionId
        // The session-specific query is used only when a session filter is set.
        val messageList = if (!sid.isNullOrEmpty()) manager.getScheduleMessagesBySession(sid, oldestId, PAGE_SIZE)
            else manager.getScheduleMessages(oldestId, PAGE_SIZE)
        if (messageList != null && messageList.messagesCount > 0) {
            for (message in messageList.messagesList) {
                // Messages already in the list are skipped, so overlapping pages add no
                // duplicates.
                if (existingIds.contains(message.scheduleId)) {
                    continue
                }
                newItems.add(SmsScheduleMessageItem.initFromPBXScheduleMessage(message))
            }
        }
        if (newItems.isNotEmpty()) {
            // An empty cursor means the list was empty, so the first page replaces it and is
            // sorted; later pages are appended unsorted.
            if (StringUtils.isEmptyOrNull(oldestId)) {
                replaceItems(newItems)
            } else {
                items.addAll(newItems)
                _itemsFlow.value = items
            }
        }
    }

    /**
     * Starts a sync only if neither a list request nor a sync request is pending.
     */
    fun refresh() {
        Logger2.info(TAG, "doPullDownToRefresh mLoadNewReqId: %s", loadNewReqId)
        if (loadReqId.isNullOrEmpty() && loadNewReqId.isNullOrEmpty()) {
            requestSync(false, 0)

            if (!StringUtils.isEmptyOrNull(loadReqId) || !StringUtils.isEmptyOrNull(loadNewReqId)) {
                _loading.postValue(true)
            }
        }
    }

    //切换到其他会话并获取或刷新消息
    fun switchSession(sessionId: String?) {
        //会话变化请求消息
        setSessionId(sessionId)
        resetAndReload()
    }

    /**
     * Removes only the first item with a matching id, and stops right after iter.remove(). An
     * unknown id changes nothing and posts no empty flag.
     */
    fun removeScheduleMessage(scheduleId: String?) {
        val iter = items.iterator()
        while (iter.hasNext()) {
            val item = iter.next()
            if (StringUtils.isSameString(item.scheduleId, scheduleId)) {
                iter.remove()
                _itemsFlow.value = items
                _empty.postValue(items.isEmpty())
                break
            }
        }
    }

    //发送时间从远到近
    private fun sortData(data: MutableCollection<SmsScheduleMessageItem>) {
        // Puts larger updatedTime first: 100, 300, 200 become 300, 200, 100. Items with equal
        // times keep their order because sortedWith is stable.
        val comparisonFun: (SmsScheduleMessageItem, SmsScheduleMessageItem) -> Int =
            { a, b ->
                if (a == b) {
                    0
                } else {
                    if (a.updatedTime > b.updatedTime) -1 else if (a.updatedTime < b.updatedTime) 1 else 0
                }
            }
        // Sorts into a new list and then refills the given collection, so items keeps its identity
        // for _itemsFlow.
        val sortedBy = data.sortedWith(comparator = comparisonFun)
        data.clear()
        data.addAll(sortedBy)
    }

    private fun addScheduleMessage(scheduleId: String?) {
        Logger2.debug(TAG, "addNewScheduleMessage item size: %d", items.size)

        // Inserts at index 0 without checking for duplicates or sorting. If the manager returns no
        // message, the attempt is only logged.
        val newItem =
            CmmSIPMessageManager.getInstance().getScheduleMessage(scheduleId)?.let { message ->
                SmsScheduleMessageItem.initFromPBXScheduleMessage(message).also {
                    items.add(0, it)
                    Logger2.debug(
                        TAG,
                        "addNewScheduleMessage !items.contains(item)-> after add item size: %d",
                        items.size
                    )
                    _itemsFlow.value = items
                }
            }
        if (newItem == null) {
            Logger2.debug(
                TAG,
                "addNewScheduleMessage: fail"
            )
        }

        _empty.postValue(items.isEmpty())
    }

    /**
     * A non-empty sync token selects the incremental sync, answered by onSyncRequestDone.
     * Otherwise a full list request is made, answered by onLoadRequestDone. Each call sets only
     * one of the two ids.
     */
    fun requestSync(
        lazyMode: Boolean,
        lazyDelay: Int
    ) {
        val manager = CmmSIPMessageManager.getInstance()

        val serviceName = manager.scheduleMessageSyncToken

        if (!serviceName.isNullOrEmpty()) {
            loadNewReqId = manager.scheduleMessageService?.requestSyncNewScheduleMessages(lazyMode, lazyDelay)
            Logger2.info(TAG, "requestSyncNewScheduleMessages mLoadNewReqId: %s", loadNewReqId)
        } else {
            loadReqId = manager.requestScheduleMessageList(lazyMode, lazyDelay)
        }
    }

    fun reload() {
        resetAndReload()
    }


    fun onLoadRequestDone(result: Int, req_id: String?) {
        // Replies to other or stale request ids are ignored.
        if (!StringUtils.isSameString(req_id, loadReqId)) {
            return
        }
        loadReqId = ""
        _loading.postValue(false)

        // On success the list is rebuilt from the first local page. On failure the current items
        // stay.
        if (result == 0) {
            items.clear()
            fetchMessages()
            _itemsFlow.value = items
        }
        _empty.postValue(items.isEmpty())
    }

    fun onSyncRequestDone(
        result: Int,
        req_id: String?,
        newIds: List<String>?,
        updatedIds: List<String>?,
        deletedIds: List<String>?
    ) {
        Logger2.info(TAG, "OnRequestDoneForISyncScheduleMessages mLoadNewReqId: %s, req_id:%s", loadNewReqId, req_id)
        if (!StringUtils.isSameString(req_id, loadNewReqId)) {
            return
        }
        loadNewReqId = ""
        _loading.postValue(false)

        // Only a successful sync applies its diff; the empty flag is refreshed either way.
        if (result == 0) {
            applySyncResults(newIds, updatedIds, deletedIds)
        }
        _empty.postValue(items.isEmpty())
    }

    fun onLoadOldRequestDone(result: Int, req_id: String?, oldIds: List<String>?) {
        if (!StringUtils.isSameString(loadOldReqId, req_id)) {
            return
        }
        loadOldReqId = ""
        _loading.postValue(false)

        // Success with returned ids goes through loadMore, which now finds more local messages
        // than are shown and reads the next page.
        if (result == 0 && !oldIds.isNullOrEmpty()) {
            loadMore()
        } else {
            _empty.postValue(items.isEmpty())
        }
    }

    override fun onCleared() {
        super.onCleared()
        viewModelScope.cancel()
    }

    //更新消息
    fun onScheduleMessageUpdated(
        scheduleId: String?,
        sessionId: String?
    ) {
        Logger2.debug(
            TAG,
            "OnScheduleMessageUpdated : schedule_id: %s,sessionId:%s", scheduleId, sessionId
        )

        // With no session filter every update is applied; otherwise only updates for the current
        // session are applied.
        if (StringUtils.isEmptyOrNull(this.sessionId)) {
            updateScheduleMessage(scheduleId)
            return
        }

        if (!StringUtils.isSameString(sessionId, this.sessionId)) {
            return
        }

        updateScheduleMessage(scheduleId)
    }

    private fun replaceItems(copy: Collection<SmsScheduleMessageItem>) {
        items.clear()
        items.addAll(copy)
        sortData(items)
        _itemsFlow.value = items
    }

    //更新消息
    private fun updateScheduleMessage(scheduleId: String?) {
        //最后是否需要更新
        val needsUpdate =
            CmmSIPMessageManager.getInstance().getScheduleMessage(scheduleId)?.let { message ->
                var updated = false
                items.forEachIndexed { index, item ->
                    if (StringUtils.isSameString(item.scheduleId, scheduleId)) {
                        items[index] = SmsScheduleMessageItem.initFromPBXScheduleMessage(message)
                        updated = true
                    }
                }
                updated
            } ?: false
        if (needsUpdate) {
            sortData(items)
            _itemsFlow.value = items
        }
    }

    //新建定时消息
    fun onScheduleMessageCreated(
        scheduleId: String?,
        sessionId: String?
    ) {
        Logger2.debug(
            TAG,
            "OnScheduleMessageCreated : schedule_id: %s,sessionId:%s", scheduleId, sessionId
        )

        // Follows the same session filtering as onScheduleMessageUpdated.
        if (StringUtils.isEmptyOrNull(this.sessionId)) {
            addScheduleMessage(scheduleId)
            return
        }

        if (!StringUtils.isSameString(sessionId, this.sessionId)) {
            return
        }

        addScheduleMessage(scheduleId)
    }

    /**
     * Reuses the diff path so the list is re-sorted and the empty flag updated; a null or empty
     * list changes nothing.
     */
    fun onScheduleMessagesDeleted(scheduleIds: List<String>?) {
        applySyncResults(
            newIds = null,
            updatedIds = null,
            deletedIds = scheduleIds
        )
    }

    enum class SoftType(val value: Int) {
        Current(0),
        All(1);

        companion object {
            /**
             * A value other than 0 or 1 makes first throw NoSuchElementException.
             */
            fun fromValue(value: Int) = entries.first { it.value == value }
        }
    }

}
