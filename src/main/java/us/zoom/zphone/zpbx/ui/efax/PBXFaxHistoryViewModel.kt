/*
 * Backs a fax history list: it keeps one mixed list of fax history rows, drafts, a loading entry
 * and a per-filter empty placeholder, fills it from PBXFaxManager according to the current filter,
 * and reports changes to a single registered callback as FaxListAction values. Construction
 * registers three listeners on global sinks, and onCleared removes them. Those listeners either
 * patch the list in place or rebuild it with fetchFaxData. Row and multi-selection actions become
 * PBXFaxManager requests tagged with a fresh id from CallerIdCache.generateUuid, and their
 * outcomes come back through the listeners. Most insertions and removals go through
 * dispatchOperate, which swaps the placeholder in or out and reports NoItem whenever it does, so
 * the receiver never sees stale positions.
 */
package us.zoom.zphone.zpbx.ui.efax

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.belrozo.videobox.ptapp.PhoneProtos
import com.belrozo.videobox.repository.other.Event2
import us.google.protobuf.InvalidProtocolBufferException
import us.zoom.core.helper.Logger2 as Logger
import us.zoom.libtools.ZmBaseApplication
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.uicommon.widget.recyclerview.RangeRemoveList
import us.zoom.videomeetings.R
import us.zoom.zphone.PbxFeatureOptions
import us.zoom.zphone.server.CmmSIPCallManager
import us.zoom.zphone.zpbx.efax.IPBXFaxDataStorageSinkUI
import us.zoom.zphone.zpbx.efax.IPBXFaxEventSinkUI
import us.zoom.zphone.zpbx.efax.PBXFaxManager
import us.zoom.zphone.zpbx.server.IDataServiceListenerUI
import us.zoom.zphone.zpbx.ui.PbxNumberPageData
import us.zoom.zphone.zpbx.ui.efax.listener.DefaultFaxEventSinkUI
import us.zoom.zphone.zpbx.ui.efax.listener.FaxItemActionListener
import us.zoom.zphone.zpbx.ui.efax.listener.FaxSelectionListener

/**
 * Implements per-row actions (by adapter position) and batch actions (by position lists). Every
 * handler rereads dataList at the given position, so positions must match the list as it is now.
 * Entries of an unexpected type, or rows without an id, are ignored. Every MutableLiveData here is
 * set with setValue, which LiveData only allows on the main thread, so all entry points must run
 * there.
 */
class PBXFaxHistoryViewModel : ViewModel(), FaxItemActionListener, FaxSelectionListener {

    /**
     * Single backing list holding FaxHistoryItem, FaxSession and other AbstractFaxHistoryItem rows
     * alongside LoadingItem and FaxEmptyItem entries. Lookups throughout use type checks to skip
     * the non-fax entries.
     */
    private val dataList = RangeRemoveList<Any>()
    /**
     * Wraps this same list instance, so in-place edits show through it. Changes are announced
     * through operateCallback rather than by setting a new value here.
     */
    private val dataListLiveData = MutableLiveData(dataList)
    val dataListLiveDataReadOnly: LiveData<out List<Any?>> = dataListLiveData
    /**
     * Only receiver of FaxListAction notifications. While it is null, list edits still happen but
     * nobody is told.
     */
    private var operateCallback: ((FaxListAction) -> Unit)? = null
    /**
     * Current filter key. It picks the placeholder from emptyItemMap and seeds typeFilters. It
     * also switches branches: 1 enables failed-send tips on update, 2 drops isExcludedFromFilter
     * rows, 3 loads drafts instead of history, and 4 turns batch delete into permanent delete.
     */
    private var filterType = 0

    /**
     * Written by updateEmptyState and dispatchOperate. It holds no value until the first of those
     * runs.
     */
    private val isEmptyLiveData = MutableLiveData<Boolean>()
    val isEmptyLiveDataReadOnly: LiveData<Boolean> = isEmptyLiveData

    private val loadingLiveData = MutableLiveData<Boolean>()
    val loadingLiveDataReadOnly: LiveData<Boolean> = loadingLiveData

    private val tipLiveData = MutableLiveData<Event2<String>>()
    val tipLiveDataReadOnly: LiveData<Event2<String>> = tipLiveData

    private val detailLiveData = MutableLiveData<Event2<PbxNumberPageData>>()
    val detailLiveDataReadOnly: LiveData<Event2<PbxNumberPageData>> = detailLiveData

    private val toastLiveData = MutableLiveData<Event2<String>>()
    val toastLiveDataReadOnly: LiveData<Event2<String>> = toastLiveData

    /**
     * These three lists go into FaxFilterParams on the non-tablet path. applyFilter toggles their
     * entries and matchesFilterTag reads them back.
     */
    private val typeFilters = mutableListOf<Int>()
    private val statusFilters = mutableListOf<Int>()
    private val lineFilters = mutableListOf<String>()
    /**
     * Placeholder per filterType. The five listed entries are built once, when the property
     * initialises, which needs the application context to exist at construction. Keys 1 and 3
     * share the same message string. Any other key falls back to the withDefault lambda, which
     * builds a new item on every lookup.
     */
    private val emptyItemMap = mapOf(
        0 to FaxEmptyItem(
            getContext().getString(R.string.zm_pbx_fax_history_inbox_no_fax_title_866916),
            getContext().getString(R.string.zm_pbx_fax_history_inbox_no_fax_content_866916),
            R.drawable.zm_fax_history_no_faxes_inbox
        ),
        2 to FaxEmptyItem(
            getContext().getString(R.string.zm_pbx_fax_history_follow_up_no_fax_title_866916),
            getContext().getString(R.string.zm_pbx_fax_history_follow_up_no_fax_content_866916),
            R.drawable.zm_fax_history_no_faxes_follow_up
        ),
        1 to FaxEmptyItem(
            getContext().getString(R.string.zm_pbx_fax_empty_title_filter_sent_695833),
            getContext().getString(R.string.zm_pbx_fax_empty_message_filter_sent_695833),
            R.drawable.zm_fax_history_no_faxes_sent
        ),
        3 to FaxEmptyItem(
            getContext().getString(R.string.zm_pbx_fax_history_drafts_no_fax_title_866916),
            getContext().getString(R.string.zm_pbx_fax_empty_message_filter_sent_695833),
            R.drawable.zm_fax_history_no_faxes_drafts
        ),
        4 to FaxEmptyItem(
            getContext().getString(R.string.zm_pbx_fax_history_deleted_no_fax_title_866916),
            getContext().getString(R.string.zm_pbx_fax_history_deleted_no_fax_content_866916),
            R.drawable.zm_fax_history_no_faxes_deleted
        )
    ).withDefault {
        FaxEmptyItem(
            getContext().getString(R.string.zm_pbx_fax_history_inbox_no_fax_title_866916),
            getContext().getString(R.string.zm_pbx_fax_history_inbox_no_fax_content_866916),
            R.drawable.zm_fax_history_no_faxes_inbox
        )
    }

    /**
     * Rebuilds the whole list once the storage layer reports that all fax data is loaded.
     */
    private val dataStorageListener: IPBXFaxDataStorageSinkUI.OnAllFaxDataLoadedListener =
        object : IPBXFaxDataStorageSinkUI.OnAllFaxDataLoadedListener {
            override fun onAllFaxDataLoaded() {
                Logger.info(TAG, "[OnAllFaxDataLoaded]")
                fetchFaxData()
            }
        }

    /**
     * Handles events from the global fax sink. Delete, add and clear-history events patch dataList
     * directly. Follow-up, recover, read-status and update events rebuild it with fetchFaxData.
     * Failures mostly post a tip.
     */
    private val eventListener: DefaultFaxEventSinkUI =
        object : DefaultFaxEventSinkUI() {

            override fun onQueryFaxHistoryDone(result: Boolean, reqId: String) {
                Logger.debug(TAG, "OnQueryFaxHistoryDone, result: $result")
                // Clears the loading flag raised when a server query was started. The result flag
                // is not checked, so a failed query also ends loading.
                loadingLiveData.value = false
            }

            override fun onFollowupFaxDone(
                result: Boolean,
                updatedFax: ByteArray?,
                reqId: String
            ) {
                Logger.debug(
                    TAG,
                    "OnFollowupFaxDone, result: $result"
                )
                // A failed follow-up only posts a tip. Success rebuilds the list so every row's
                // follow-up state is reread.
                if (!result) {
                    getContext().getString(R.string.zm_pbx_fax_notification_unable_follow_up_914484)
                        .showTip()
                } else {
                    fetchFaxData()
                }
            }

            override fun onSendFaxDone(result: ByteArray?) {
                // Null or empty payloads carry nothing to report and are dropped silently.
                if (result == null || result.isEmpty()) {
                    return
                }
                try {
                    PhoneProtos.CmmSendFaxResultProto.parseFrom(result).toSendFaxResult()
                        .apply {
                            Logger.debug(TAG, "[OnSendFaxDone] sendState: ${getState()}")
                            // State 0 ends the apply block with no tip. return@apply leaves only
                            // the lambda, not onSendFaxDone.
                            if (getState() == 0) {
                                return@apply
                            }
                            // This is null only when the result has no recipient list, which
                            // selects the generic failure tip below. A non-null list, even an
                            // empty one, uses the recipient message joined with ", ".
                            val failedRecipients = getFailedRecipients()?.map {
                                "${it.toName} ${it.toNumber}"
                            }
                            Logger.debug(TAG, "[OnSendFaxDone] failedRecipients: ${failedRecipients}")
                            if (failedRecipients != null) {
                                getContext().getString(
                                    R.string.zm_pbx_fax_notification_send_failed_914484,
                                    failedRecipients.joinToString(", ")
                                ).showTip()
                            } else {
                                getContext().getString(R.string.zm_pbx_fax_top_tip_send_failed_694391)
                                    .showTip()
                            }
                        }
                } catch (e: InvalidProtocolBufferException) {
                    // A malformed payload is logged and otherwise ignored.
                    Logger.error(TAG, e, "[OnSendFaxDone] exception")
                }
            }

            override fun onClearAllLocalHistory() {
                Logger.debug(TAG, "OnClearAllLocalHistory")
                // The list is cleared without a dispatch, and updateEmptyState then inserts the
                // placeholder. If drafts exist, the prepend below removes that placeholder again
                // through dispatchOperate, which then reports NoItem.
                dataList.clear()
                updateEmptyState()

                // add drafts
                val drafts = PBXFaxManager.getAllDrafts()
                // Drafts are stored locally and are not part of the cleared history, so they are
                // put back at the top.
                if (!drafts.isNullOrEmpty()) {
                    prependItems(drafts.toMutableList())
                }
            }

            override fun onDeleteFaxDone(
                result: Boolean,
                softDeletedFax: ByteArray?,
                reqId: String
            ) {
                Logger.debug(
                    TAG,
                    "OnDeleteFaxDone, result: $result"
                )
                // A failed delete posts a tip and leaves the list as it is.
                if (!result) {
                    getContext().getString(R.string.zm_pbx_fax_notification_item_unable_delete_914484)
                        .showTip()
                    return
                }
                // A successful delete with no payload removes nothing locally.
                if (softDeletedFax == null || softDeletedFax.isEmpty()) {
                    return
                }
                try {
                    // Rows named in the payload are removed by id. Ids not in the list are
                    // skipped, because removeItemAt ignores the -1 index.
                    PhoneProtos.CmmFaxHistoryItemListProto.parseFrom(softDeletedFax).faxHistorysList
                        .map { it.toFaxHistoryItem() }
                        .also { faxItems ->
                            removeItemsById(faxItems.mapNotNull { it.getId() })
                            // With feature 40 on and outside filter 4, one generic tip is shown.
                            // Otherwise the tip carries the item count; for example, three parsed
                            // items format the count message with 3.
                            if (PbxFeatureOptions.isPbxFeature40() && filterType != 4) {
                                getContext().getString(R.string.zm_pbx_fax_top_tip_deleted_644913)
                                    .showTip()
                            } else {
                                getContext().getString(
                                    R.string.zm_pbx_fax_notification_items_deleted_914484,
                                    faxItems.size
                                )
                                    .showTip()
                            }
                        }
                } catch (e: InvalidProtocolBufferException) {
                    Logger.error(TAG, e, "[OnDeleteFaxDone] exception")
                }
            }

            override fun onRecoverFaxDone(
                result: Boolean,
                updatedFax: ByteArray?,
                reqId: String
            ) {
                Logger.debug(
                    TAG,
                    "OnRecoverFaxDone, result: $result"
                )
                // A failed recovery is silent. Success rebuilds the list so the restored rows
                // appear under the current filter.
                if (!result) {
                    return
                }
                fetchFaxData()
            }

            override fun onUpdateFaxReadStatusDone(result: Boolean, reqId: String) {
                Logger.debug(
                    TAG,
                    "OnUpdateFaxReadStatusDone, result: $result"
                )
                // A failed read-status change is silent. Success refreshes the rows through a full
                // rebuild rather than by patching a single row.
                if (!result) {
                    return
                }
                fetchFaxData()
            }

            override fun onFaxHistoryDeleted(deletedFaxId: List<String>?) {
                Logger.debug(TAG, "OnFaxHistoryDeleted")
                // Removes rows by id with no tip. A null or empty list does nothing.
                if (deletedFaxId.isNullOrEmpty()) {
                    return
                }
                removeItemsById(deletedFaxId)
            }

            override fun onFaxHistoryUpdated(updatedFax: ByteArray?) {
                Logger.debug(TAG, "OnFaxHistoryUpdated")
                if (updatedFax == null || updatedFax.isEmpty()) {
                    return
                }
                try {
                    PhoneProtos.CmmFaxHistoryItemListProto.parseFrom(updatedFax).faxHistorysList
                        .map { it.toFaxHistoryItem() }
                        .apply {
                            // Only under filter 1 are the failed items in the update turned into a
                            // tip; two failed items give one message reading "name number, name
                            // number". The rebuild below runs for every filter.
                            if (filterType == 1) {
                                filter { it.isFailed() }.map {
                                    "${it.getDisplayName()} ${it.getDisplayNumber()}"
                                }
                                    .takeIf { it.isNotEmpty() }
                                    ?.also {
                                        getContext().getString(
                                            R.string.zm_pbx_fax_notification_send_failed_914484,
                                            it.joinToString(", ")
                                        ).showTip()
                                    }
                            }
                        }
                } catch (e: InvalidProtocolBufferException) {
                    // A parse failure returns before the rebuild, so the list keeps its old
                    // contents.
                    Logger.error(TAG, e, "[OnFaxHistoryUpdated] exception")
                    return
                }
                fetchFaxData()
            }

            override fun onFaxHistoryAdded(addedFax: ByteArray?) {
                Logger.debug(TAG, "OnFaxHistoryAdded")
                if (addedFax == null || addedFax.isEmpty()) {
                    return
                }
                try {
                    PhoneProtos.CmmFaxHistoryItemListProto.parseFrom(addedFax).faxHistorysList
                        .map { it.toFaxHistoryItem() }
                        .apply {
                            // Keeps only items that belong to the current filter, sorted newest
                            // first, which is the order insertHistoryDataList relies on when
                            // comparing the batch ends with the list. Unlike most events, this one
                            // patches the list instead of refetching it.
                            CallerIdCache.filterFaxes(filterType, this)
                                .takeIf { it.isNotEmpty() }
                                ?.sortedByDescending { it.getCreateTime() }
                                ?.also { item ->
                                    insertHistoryDataList(item.toMutableList())
                                }
                        }
                } catch (e: InvalidProtocolBufferException) {
                    Logger.error(TAG, e, "[OnFaxHistoryAdded] exception")
                    return
                }
            }
        }

    /**
     * A successful user-info query triggers a rebuild. Failures are ignored.
     */
    private val dataServiceListener = object : IDataServiceListenerUI.EmptyIDataServiceListener() {
        override fun onQueryPBXUserInfoDone(
            is_ok: Boolean,
            pbxWebResponseProto: PhoneProtos.CmmPBXWebResponseProto?
        ) {
            if (is_ok) {
                Logger.info(TAG, "OnRequestDoneForQueryPBXUserInfo")
                fetchFaxData()
            }
        }
    }

    init {
        // The manager is initialised and the three listeners are registered before the first
        // fetch. resetFilters puts the initial filterType 0 into typeFilters before fetchFaxData
        // reads it. The last updateEmptyState still adds a placeholder when fetchFaxData returned
        // early because faxes are disabled.
        PBXFaxManager.init()
        IPBXFaxEventSinkUI.getInstance().addListener(eventListener)
        IPBXFaxDataStorageSinkUI.getInstance().addListener(dataStorageListener)
        IDataServiceListenerUI.getInstance().addListener(dataServiceListener)

        resetFilters()
        fetchFaxData()
        updateEmptyState()
    }

    /**
     * Finds the current filter's placeholder with indexOf, which relies on equality, and removes
     * it without dispatching. It returns whether one was found, and dispatchOperate uses that to
     * decide on NoItem.
     */
    private fun removeEmptyItem(): Boolean {
        val index = dataList.indexOf(emptyItemMap.getValue(filterType))
        if (index < 0) {
            return false
        }
        dataList.removeAt(index)
        return true
    }

    /**
     * Inserts after the last fax entry rather than at the very end, so trailing non-fax entries
     * stay behind the new rows. For example, with [a, b, loading] and two new items, the insert
     * index is 2 and ItemRange(2, 2) is dispatched.
     */
    private fun appendItems(dataList: List<AbstractFaxHistoryItem>) {
        val startIndex = findLastItemIndex() + 1
        this.dataList.addAll(startIndex, dataList)
        dispatchOperate(FaxListAction.ItemRange(startIndex, dataList.size))
    }

    private fun updateItems(list: List<AbstractFaxHistoryItem>) {
        if (dataList.isEmpty() || list.isEmpty()) return

        val updateMap = buildMap<CharSequence?, AbstractFaxHistoryItem> {
            for (item in list) {
                val id = item.getId()
                if (id.isNullOrEmpty()) continue
                put(id, item)
            }
        }

        dataList.forEachIndexed { index, any ->
            if (any !is AbstractFaxHistoryItem) return@forEachIndexed

            updateMap[any.getId()]?.let { newItem ->
                replaceItemAt(index, newItem)
            }
        }
    }

    /**
     * Inserts ahead of everything at position 0 and reports ItemRange(0, size).
     */
    private fun prependItems(dataList: List<AbstractFaxHistoryItem>) {
        this.dataList.addAll(0, dataList)
        dispatchOperate(FaxListAction.ItemRange(0, dataList.size))
    }

    /**
     * Matches any AbstractFaxHistoryItem, drafts included, and returns -1 when there is none, so
     * callers that add 1 land at index 0.
     */
    private fun findLastItemIndex(): Int {
        return dataList.indexOfLast { it is AbstractFaxHistoryItem }
    }

    private fun findFirstItemIndex(): Int {
        return dataList.indexOfFirst { it is AbstractFaxHistoryItem }
    }

    /**
     * Places items just above the first FaxHistoryItem, so they stay below drafts and other
     * non-history fax entries. With no history rows it falls back to after the last fax entry, or
     * to 0 on a list with no fax entries.
     */
    private fun insertBeforeHistory(dataList: List<AbstractFaxHistoryItem>) {
        var index = findFirstHistoryIndex()
        if (index < 0) {
            index = findLastItemIndex() + 1
        }

        this.dataList.addAll(index, dataList)
        dispatchOperate(FaxListAction.ItemRange(index, dataList.size))
    }

    private fun removeTrailingLoading() {
        val lastIndex = dataList.lastIndex
        if (dataList.getOrNull(lastIndex) is LoadingItem) {
            dataList.removeAt(lastIndex)
            dispatchOperate(FaxListAction.ItemOffset(lastIndex))
        }
    }

    /**
     * Replacing the callback drops the previous receiver. Passing null detaches it.
     */
    fun setOperateCallback(operate: ((FaxListAction) -> Unit)?) {
        this.operateCallback = operate
    }

    fun getOperateCallback(): ((FaxListAction) -> Unit)? {
        return operateCallback
    }

    /**
     * Drops all status and line choices and leaves typeFilters holding only the current
     * filterType.
     */
    private fun resetFilters() {
        typeFilters.clear()
        statusFilters.clear()
        lineFilters.clear()
        typeFilters.add(filterType)
    }

    fun getFilterType(): Int {
        return filterType
    }

    /**
     * Setting the same value again does nothing. Otherwise the filters reset, the list is cleared
     * with a NoItem dispatch and refetched, and loading is then forced off, even if the refetch
     * had just started a server query.
     */
    fun setFilterType(filterType: Int) {
        if (this.filterType == filterType) {
            return
        }
        this.filterType = filterType
        resetFilters()
        clearAndReload()
        loadingLiveData.value = false
    }

    /**
     * Removes the same three listener instances that init added to the global sinks.
     */
    override fun onCleared() {
        super.onCleared()
        IPBXFaxEventSinkUI.getInstance().removeListener(eventListener)
        IPBXFaxDataStorageSinkUI.getInstance().removeListener(dataStorageListener)
        IDataServiceListenerUI.getInstance().removeListener(dataServiceListener)
    }

    /**
     * Returns true when it added the placeholder. A lone LoadingItem counts as empty and is
     * replaced. Any other content, including the placeholder alone, counts as non-empty and sets
     * isEmpty to false. It never dispatches, so callers decide how the change is reported.
     */
    private fun updateEmptyState(): Boolean {
        if (dataList.isNotEmpty()) {
            if (dataList.size == 1 && dataList[0] is LoadingItem) {
                dataList.clear()
            } else {
                isEmptyLiveData.value = false
                return false
            }
        }
        dataList.add(emptyItemMap.getValue(filterType))
        isEmptyLiveData.value = true
        return true
    }

    /**
     * Sets isPending on every fax entry in place. No FaxListAction is sent.
     */
    fun markAllItemsChecked() {
        dataList.forEach {
            if (it !is AbstractFaxHistoryItem) return@forEach
            it.isPending = true
        }
    }

    /**
     * Counts fax entries for which CallerIdCache.canEdit is false, the same test selectAllItems
     * uses to decide which entries it changes.
     */
    fun countSelectableItems(): Int {
        return dataList.count { it is AbstractFaxHistoryItem && !CallerIdCache.canEdit(it) }
    }

    /**
     * Unlike findLastItemIndex, this and the next lookup match only FaxHistoryItem, so drafts are
     * skipped.
     */
    private fun findFirstHistoryIndex(): Int {
        return dataList.indexOfFirst { it is FaxHistoryItem }
    }

    private fun findLastHistoryIndex(): Int {
        return dataList.indexOfLast { it is FaxHistoryItem }
    }

    /**
     * NoItem is dispatched on the emptied list before the refetch, so the receiver sees a reset
     * ahead of the refetch's own dispatches.
     */
    private fun clearAndReload() {
        dataList.clear()
        dispatchOperate(FaxListAction.NoItem)
        fetchFaxData()
    }

    /**
     * Only history rows with an id are restored. The request is asynchronous, and onRecoverFaxDone
     * rebuilds the list on success.
     */
    override fun restoreFax(position: Int) {
        val item = dataList.getOrNull(position)
        when (item) {
            is FaxHistoryItem -> {
                val faxId = item.getId() ?: return
                PBXFaxManager.requestRecoverFax(listOf(faxId), CallerIdCache.generateUuid())
            }
        }
    }

    /**
     * Sends the row's current unread flag unchanged along with its id. onUpdateFaxReadStatusDone
     * rebuilds the list on success.
     */
    override fun toggleReadStatus(position: Int) {
        when (val item = dataList.getOrNull(position)) {
            is FaxHistoryItem -> {
                val isUnread = item.isUnread()
                val faxId = item.getId() ?: return
                PBXFaxManager.requestUpdateFaxReadStatus(
                    listOf(faxId),
                    isUnread,
                    CallerIdCache.generateUuid()
                )
            }
        }
    }

    /**
     * Posts the peer number as an Event2 for the view to act on. Nothing in the list changes.
     */
    override fun sendMessage(position: Int) {
        val item = dataList.getOrNull(position)
        if (item is FaxHistoryItem) {
            val phoneNumber = item.peerNumber
            toastLiveData.value = Event2(phoneNumber)
        }
    }

    /**
     * Requests the opposite of the row's current follow-up state; a row already in follow-up is
     * sent false.
     */
    override fun toggleFollowUp(position: Int) {
        val item = dataList.getOrNull(position) as? FaxHistoryItem ?: return
        val isHold = item.isFollowUp()
        val faxId = item.getId() ?: return
        PBXFaxManager.requestFollowUpFax(listOf(faxId), !isHold, CallerIdCache.generateUuid())
    }

    /**
     * Posts a PbxNumberPageData built from the row's peer number and display name for the view to
     * open.
     */
    override fun callBack(position: Int) {
        val item = dataList.getOrNull(position)
        if (item is FaxHistoryItem) {
            val peerNumber = item.peerNumber
            val peerName = item.getDisplayName()
            detailLiveData.value = Event2(PbxNumberPageData(0, peerNumber, peerName, null))
        }
    }

    /**
     * Permanent deletion is asynchronous. The rows are removed later by id in onDeleteFaxDone, or
     * by onFaxHistoryDeleted.
     */
    override fun deleteFaxPermanently(position: Int) {
        val item = dataList.getOrNull(position)
        when (item) {
            is FaxHistoryItem -> {
                val faxId = item.getId() ?: return
                PBXFaxManager.requestPermanentDeleteFax(listOf(faxId), CallerIdCache.generateUuid())
            }
        }
    }

    /**
     * History rows are deleted on the server and removed later in onDeleteFaxDone. Drafts are
     * deleted locally, and their row is removed at once when deleteFaxDraft returns true. Null or
     * empty ids do nothing.
     */
    override fun deleteFax(position: Int) {
        val item = dataList.getOrNull(position)
        when (item) {
            is FaxHistoryItem -> {
                val faxId = item.getId()
                if (faxId.isNullOrEmpty()) return
                PBXFaxManager.requestDeleteFax(listOf(faxId), CallerIdCache.generateUuid())
            }

            is FaxSession -> {
                val draftId = item.getId()
                if (draftId.isNullOrEmpty()) return
                if (PBXFaxManager.deleteFaxDraft(listOf(draftId))) {
                    removeItemAt(position)
                }
            }
        }
    }

    private fun removeItem(item: Any) {
        val index = dataList.indexOf(item)
        if (index < 0) {
            return
        }
        dataList.removeAt(index)
        dispatchOperate(FaxListAction.ItemOffset(index))
    }

    /**
     * Out-of-range indexes, including -1 from failed lookups, are ignored. A real removal reports
     * ItemOffset, which dispatchOperate turns into NoItem if the list became empty and the
     * placeholder went in.
     */
    private fun removeItemAt(index: Int) {
        if (index < 0 || index >= dataList.size) {
            return
        }
        dataList.removeAt(index)
        dispatchOperate(FaxListAction.ItemOffset(index))
    }

    /**
     * Keeps history rows in descending create-time order. Each item goes in front of the first
     * history row that is not newer than it; rows 900 and 500 with items 700 and 600 become 900,
     * 700, 500 and then 900, 700, 600, 500, with one ItemIndex per insert. With no such row, the
     * item goes after the last fax entry.
     */
    private fun insertSortedByTime(dataList: List<FaxHistoryItem>) {
        for (item in dataList) {
            var index = this.dataList.indexOfFirst { it is FaxHistoryItem && it.getCreateTime() <= item.getCreateTime() }
            if (index == -1) {
                index = findLastItemIndex() + 1
            }
            this.dataList.add(index, item)
            dispatchOperate(FaxListAction.ItemIndex(index))
        }
    }

    private fun appendItem(item: Any) {
        dataList.add(item)
        dispatchOperate(FaxListAction.ItemIndex(dataList.lastIndex))
    }

    /**
     * Each id removes only its first matching fax entry, with one dispatch per removal, so indexes
     * are recomputed after every removal. A null list does nothing.
     */
    private fun removeItemsById(list: List<String>?) {
        list ?: return
        list.forEach { id ->
            val index = dataList.indexOfFirst { it is AbstractFaxHistoryItem && it.getId() == id }
            removeItemAt(index)
        }
    }

    private fun replaceItemAt(index: Int, item: AbstractFaxHistoryItem) {
        if (dataList.getOrElse(index) { null } !is AbstractFaxHistoryItem) {
            return
        }
        dataList[index] = item
        dispatchOperate(FaxListAction.ItemPosition(index))
    }

    /**
     * For inserts (ItemIndex and ItemRange), it removes the placeholder if present. Because that
     * shifts positions, it reports NoItem instead and sets isEmpty to false. For removals
     * (ItemOffset), it calls updateEmptyState and reports NoItem if the placeholder was added.
     * Other actions pass unchanged. For example, [placeholder] plus appendItems of three rows
     * gives [a, b, c, placeholder], the placeholder at index 3 is removed, and NoItem is sent
     * instead of ItemRange(0, 3).
     */
    private fun dispatchOperate(operate: FaxListAction) {
        var op: FaxListAction = operate
        if (op is FaxListAction.ItemIndex || op is FaxListAction.ItemRange) {
            if (removeEmptyItem()) {
                isEmptyLiveData.value = false
                op = FaxListAction.NoItem
            }
        } else if (op is FaxListAction.ItemOffset && updateEmptyState()) {
            op = FaxListAction.NoItem
        }
        this.operateCallback?.invoke(op)
    }

    /**
     * Wraps the string in Event2 and sets it on tipLiveData. Two calls in a row each set a new
     * value.
     */
    private fun String.showTip() {
        tipLiveData.value = Event2(this)
    }

    /**
     * Batches the selected history rows into one follow-up request. Rows that have failed or are
     * already in follow-up are skipped silently; shared-from rows are skipped and counted. For
     * example, five rows with one failed and two shared request two ids and post the permission
     * tip with count 2. A refused request also posts the unable tip.
     */
    override fun onMarkSelected(posList: List<Int>) {
        val inUse = mutableListOf<String>()
        val faxIds = posList.mapNotNull { pos ->
            when (val item = dataList.getOrNull(pos)) {
                is FaxHistoryItem -> {
                    val id = item.getId() ?: return@mapNotNull null
                    if (item.isFailed() || item.isFollowUp()) {
                        return@mapNotNull null
                    }
                    if (item.isSharedFrom()) {
                        // counted for the lack-of-permission tip
                        inUse.add(id)
                        return@mapNotNull null
                    }
                    id
                }

                else -> null
            }
        }
        if (faxIds.isNotEmpty()) {
            val enqueued =
                PBXFaxManager.requestFollowUpFax(faxIds, true, CallerIdCache.generateUuid())
            if (!enqueued) {
                getContext().getString(R.string.zm_pbx_fax_notification_unable_follow_up_914484)
                    .showTip()
            }
        }
        if (inUse.isNotEmpty()) {
            getContext().getString(
                R.string.zm_pbx_fax_history_follow_up_lack_permission_907556,
                inUse.size
            ).showTip()
        }
    }

    /**
     * Collects the ids of the selected history rows and passes them to requestRecoverFax. The
     * request is made even when no id was collected.
     */
    override fun onSendSelected(posList: List<Int>) {
        val faxIds = posList.mapNotNull { pos ->
            when (val item = dataList.getOrNull(pos)) {
                is FaxHistoryItem -> {
                    item.getId()
                }

                else -> null
            }
        }
        PBXFaxManager.requestRecoverFax(faxIds, CallerIdCache.generateUuid())
    }

    /**
     * Only draft rows (FaxSession) are collected. The rows are removed and the discard tip is
     * shown only when deleteFaxDraft reports success.
     */
    override fun onDeleteSelected(posList: List<Int>) {
        val faxIds = posList.mapNotNull { pos ->
            val item = dataList.getOrNull(pos)
            if (item is FaxSession) {
                return@mapNotNull item.getId()
            }
            null
        }
        if (PBXFaxManager.deleteFaxDraft(faxIds)) {
            removeItemsById(faxIds)
            getContext().getString(R.string.zm_pbx_fax_history_drafts_draft_discarded_866916).showTip()
        }
    }

    /**
     * Rows whose isCanDelete is false are left out and counted. The rest go to permanent deletion
     * under filter 4 and to regular deletion otherwise, both settled later in onDeleteFaxDone. For
     * example, four rows with one that cannot be deleted send three ids and post the failure tip
     * with 1.
     */
    override fun onMoveSelected(posList: List<Int>) {
        val failedList = mutableListOf<String>()
        val faxIds = posList.mapNotNull { pos ->
            when (val item = dataList.getOrNull(pos)) {
                is FaxHistoryItem -> {
                    val id = item.getId() ?: return@mapNotNull null
                    if (!item.isCanDelete()) {
                        failedList.add(id)
                        return@mapNotNull null
                    }
                    id
                }

                else -> null
            }
        }
        if (filterType == 4) {
            PBXFaxManager.requestPermanentDeleteFax(faxIds, CallerIdCache.generateUuid())
        } else {
            PBXFaxManager.requestDeleteFax(faxIds, CallerIdCache.generateUuid())
        }
        if (failedList.isNotEmpty()) {
            getContext().getString(
                R.string.zm_pbx_fax_history_delete_item_failed_866916,
                failedList.size
            ).showTip()
        }
    }

    override fun copyNumber(position: Int) {
    }

    /**
     * Read from PBXFaxManager on every access. Nothing is cached here.
     */
    val unreadCount: Int get() = PBXFaxManager.getUnreadCount()

    /**
     * Asks the server for more history when it reports older faxes and no query is pending. The
     * results arrive through the listeners above; onQueryFaxHistoryDone ends the loading state.
     */
    fun loadMore() {
        if (loadingLiveData.value == true || !PBXFaxManager.hasMoreOldFaxes()) {
            return
        }
        // Loading is raised only when the manager accepts the request, so a rejected request does
        // not leave the flag on.
        if (PBXFaxManager.requestRecentFaxHistory(CallerIdCache.generateUuid())) {
            loadingLiveData.value = true
        }
    }

    /**
     * Drafts are read fresh on each call. A null draft list counts as 0.
     */
    fun getDraftCount(): Int = PBXFaxManager.getAllDrafts()?.size ?: 0

    /**
     * Tablet loader: it uses only the single filter value and ignores the status and line choices.
     * Filter 3 shows drafts. Other filters read history for that id, and a null result starts a
     * server request, sets loading and returns without adding rows.
     */
    private fun loadByFilter(filter: Int) {
        if (filter == 3) {
            // draft
            val drafts = PBXFaxManager.getAllDrafts()
            if (!drafts.isNullOrEmpty()) {
                prependItems(drafts.toMutableList())
            }
            return
        }
        val list = PBXFaxManager.filterHistoryByIds(listOf(filter)) ?: run {
            PBXFaxManager.requestRecentFaxHistory(CallerIdCache.generateUuid())
            loadingLiveData.value = true
            return
        }

        val appendList: List<FaxHistoryItem> =
            if (filterType == 2) {
                list.filterNot { it.isExcludedFromFilter() }
            } else {
                list
            }
        appendItems(appendList.toMutableList())
    }

    /**
     * Rebuilds the list from PBXFaxManager. It clears without dispatching, adds rows through the
     * loader for the device type, and then lets updateEmptyState add the placeholder if nothing
     * was added. It returns at once when faxes are disabled, leaving the current list as it is.
     */
    fun fetchFaxData() {
        Logger.debug(TAG, "fetch fax data")
        if (!PBXFaxManager.isEnabled()) {
            return
        }
        if (dataList.isNotEmpty()) {
            dataList.clear()
        }
        // Tablets take the single-filter path. Other devices filter by the full type, status and
        // line lists.
        if (ZmDeviceUtils.isTabletNew()) {
            loadByFilter(filterType)
        } else {
            // toList takes copies of the three lists, so later applyFilter edits cannot change the
            // params already handed to the manager.
            val curParams = FaxFilterParams(
                typeFilters.toList(),
                statusFilters.toList(),
                lineFilters.toList()
            )
            Logger.debug(TAG, "filter param: $curParams")
            if (filterType == 3) {
                // draft
                val drafts = PBXFaxManager.filterDraft(curParams)
                if (!drafts.isNullOrEmpty()) {
                    prependItems(drafts.toMutableList())
                }
            } else {
                // A null result starts a server request and raises loading instead of adding rows.
                // An empty list simply adds nothing.
                var list = PBXFaxManager.filterHistory(curParams)
                if (list != null) {
                    val appendList: List<FaxHistoryItem> =
                        if (filterType == 2) {
                            list.filterNot { it.isExcludedFromFilter() }
                        } else {
                            list
                        }
                    appendItems(appendList.toMutableList())
                } else {
                    PBXFaxManager.requestRecentFaxHistory(CallerIdCache.generateUuid())
                    loadingLiveData.value = true
                }
            }
        }
        // Runs on both paths, so a fetch that added nothing ends with the placeholder for the
        // current filter.
        updateEmptyState()
    }

    private fun setLoadingState(loading: Boolean) {
        val item = LoadingItem(loading)
        val lastIndex = dataList.lastIndex
        val action = if (dataList.getOrNull(lastIndex) is LoadingItem) {
            dataList[lastIndex] = item
            FaxListAction.ItemPosition(lastIndex)
        } else {
            dataList.add(item)
            FaxListAction.ItemIndex(dataList.lastIndex)
        }
        dispatchOperate(action)
    }

    /**
     * Counts unread items under filter id 6. A null result counts as 0.
     */
    fun countFollowUpItems(): Int {
        return PBXFaxManager.filterHistoryByIds(listOf(6))
            ?.count { it.isUnread() }
            ?: 0
    }

    /**
     * Each call toggles one value in the matching list, adding it when absent and removing it when
     * present; calling twice with the same TYPE value leaves typeFilters as before. Null data
     * returns at once. A value of the wrong class, or an empty line string, changes nothing but
     * still triggers a full refetch.
     */
    fun applyFilter(type: FilterMenuItemType, data: Any?) {
        if (data == null) {
            return
        }
        when (type) {
            FilterMenuItemType.TYPE -> {
                if (data is Int) {
                    if (!typeFilters.contains(data)) {
                        typeFilters.add(data)
                    } else {
                        typeFilters.remove(data)
                    }
                }
            }

            FilterMenuItemType.STATUS -> {
                if (data is Int) {
                    if (!statusFilters.contains(data)) {
                        statusFilters.add(data)
                    } else {
                        statusFilters.remove(data)
                    }
                }
            }

            FilterMenuItemType.LINES -> {
                if (data is String && data.isNotEmpty()) {
                    if (!lineFilters.contains(data)) {
                        lineFilters.add(data)
                    } else {
                        lineFilters.remove(data)
                    }
                }
            }
        }
        fetchFaxData()
    }

    /**
     * Checks whether the tag's data is in the list for its type. A payload of another class never
     * matches.
     */
    fun matchesFilterTag(tag: FilterMenuItemTag): Boolean {
        val payload = tag.data
        return when (tag.type) {
            FilterMenuItemType.TYPE -> {
                typeFilters.contains(payload)
            }

            FilterMenuItemType.STATUS -> {
                statusFilters.contains(payload)
            }

            FilterMenuItemType.LINES -> {
                lineFilters.contains(payload)
            }
        }
    }

    /**
     * Ignores positions that are not history rows. Only the peer number is passed to
     * CallerIdCache.
     */
    fun openFaxPreview(context: Context, pos: Int) {
        val item = dataList.getOrNull(pos)
        if (item is FaxHistoryItem) {
            CallerIdCache.launchContactOptions(context, item.peerNumber)
        }
    }

    /**
     * Returns true only when the SIP manager reports neither a login conflict nor an offline user.
     */
    fun isCallIdle(): Boolean {
        return !CmmSIPCallManager.getInstance()
            .isLoginConflict && !CmmSIPCallManager.getInstance()
            .isUserOffline
    }

    /**
     * Same position check as openFaxPreview, but calls showContactOptions with the peer number.
     */
    fun openFaxDetail(context: Context, pos: Int) {
        (dataList.getOrNull(pos) as? FaxHistoryItem)?.also {
            CallerIdCache.showContactOptions(context, it.peerNumber)
        }
    }

    /**
     * Calls clear on every checked fax entry. Rows change in place without a dispatch, so the
     * returned flag is the only sign that anything changed.
     */
    fun recoverAllSelected(): Boolean {
        var has = false
        dataList.forEach {
            if (it !is AbstractFaxHistoryItem) return@forEach
            if (it.isChecked()) {
                it.clear()
                has = true
            }
        }
        return has
    }

    /**
     * Sets isResolved only on fax entries that CallerIdCache.canEdit rejects, matching the count
     * from countSelectableItems.
     */
    fun selectAllItems(selectAll: Boolean) {
        dataList.forEach {
            if (it !is AbstractFaxHistoryItem) return@forEach
            if (CallerIdCache.canEdit(it)) {
                return@forEach
            }
            it.isResolved = selectAll
        }
    }

    fun canDeleteAll(): Boolean {
        return PBXFaxManager.requestRecentFaxHistory(CallerIdCache.generateUuid())
    }

    /**
     * Throws if the application context is not set. Every string lookup here, including the
     * placeholders built at construction, goes through it.
     */
    private fun getContext(): Context = ZmBaseApplication.getAppContext()!!

    /**
     * An entry whose numbers match is tested by both branches, so one that is both editable and
     * deletable is cleared and also has its check toggled. Returns whether any entry was touched.
     * No dispatch is made.
     */
    fun updateByNumbers(numbers: Set<String>): Boolean {
        var has = false
        dataList.forEach {
            if (it !is AbstractFaxHistoryItem) return@forEach
            if (it.isEditable() && it.matchesNumbers(numbers)) {
                it.clear()
                has = true
            }
            if (it.isDeletable() && it.matchesNumbers(numbers)) {
                it.toggleChecked()
                has = true
            }
        }
        return has
    }

    fun onPositionNoop(pos: Int) {
        // do nothing
    }

    /**
     * Matches only fax entries. Returns -1 for a null, empty or absent id.
     */
    fun findIndexById(faxId: String?): Int {
        if (faxId.isNullOrEmpty()) {
            return -1
        }
        return dataList.indexOfFirst {
            if (it is AbstractFaxHistoryItem) {
                return@indexOfFirst faxId == it.getId()
            }
            return@indexOfFirst false
        }
    }

    /**
     * Only draft rows with an id are discarded. The row is removed and the tip shown only when
     * deleteFaxDraft reports success, and the removal's ItemOffset turns into NoItem if the list
     * empties.
     */
    fun discardDraft(pos: Int) {
        val item = dataList.getOrNull(pos) ?: return
        if (item !is FaxSession) return
        val itemId = item.getId() ?: return
        if (PBXFaxManager.deleteFaxDraft(listOf(itemId))) {
            if (pos >= 0 && pos < dataList.size) {
                dataList.removeAt(pos)
                dispatchOperate(FaxListAction.ItemOffset(pos))
            }
            getContext().getString(R.string.zm_pbx_fax_history_drafts_draft_discarded_866916).showTip()
        }
    }

    /**
     * For every entry that matchesChangedJids, calls clear and then toggleChecked. Returns whether
     * any entry matched; no dispatch is made.
     */
    fun clearSearchNameOnInfoUpdate(infoChangeJids: List<String>?): Boolean {
        if (infoChangeJids.isNullOrEmpty()) {
            Logger.info(TAG, "[clearDisplaySearchNameOnBuddyInfoUpdate] infoChangeJids is empty.")
            return false
        }
        var has = false
        dataList.forEach {
            if (it !is AbstractFaxHistoryItem) return@forEach
            if (it.matchesChangedJids(infoChangeJids)) {
                it.clear()
                it.toggleChecked()
                has = true
            }
        }
        return has
    }

    /**
     * Chooses how to merge a batch sorted newest first. Take existing history rows at 900 and 500.
     * A batch of 1000 and 950 ends at 950 >= 900, so it goes above all history. A batch of 400 and
     * 300 starts at 400 <= 500, so it goes after the last fax entry. A batch of 700 and 600 passes
     * neither test and is inserted row by row.
     */
    private fun insertHistoryDataList(dataList: MutableList<FaxHistoryItem>) {
        Logger.info(TAG, "insertHistoryDataList")

        // create times at the first and the last history positions of the list
        val findOldestTime: (() -> Long) = {
            (getItemAt(findFirstHistoryIndex()))?.getCreateTime() ?: -1L
        }
        val findNewestTime: (() -> Long) = {
            (getItemAt(findLastHistoryIndex()))?.getCreateTime() ?: -1L
        }

        val oldestHistoryTime = findOldestTime.invoke()
        val newestHistoryTime = findNewestTime.invoke()

        // create times of the first and the last new items
        val oldestNewTime = dataList.firstOrNull()?.getCreateTime() ?: -1L
        val newestNewTime = dataList.lastOrNull()?.getCreateTime() ?: -1L

        when {
            // The batch's last item is compared with the first history row in the list, and its
            // first item with the last history row. With no history rows, both list times are -1,
            // so any non-negative batch takes this branch.
            newestNewTime >= oldestHistoryTime -> {
                insertBeforeHistory(dataList)
            }

            oldestNewTime <= newestHistoryTime -> {
                appendItems(dataList)
            }

            else -> {
                // the new items overlap the existing ones, insert one by one by create time
                insertSortedByTime(dataList)
            }
        }
    }

    /**
     * Returns null for an out-of-range position or for a non-fax entry such as the placeholder or
     * the loading item.
     */
    fun getItemAt(pos: Int): AbstractFaxHistoryItem? {
        return dataList.getOrNull(pos) as? AbstractFaxHistoryItem
    }

    companion object {
        private const val TAG = "PBXFaxHistoryViewModel"
    }
}
