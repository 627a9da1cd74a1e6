/*
 * Drives the phone call history list. It keeps one mutable display list of call log rows plus
 * optional prompt, empty and load-more rows, and exposes that list along with many LiveData flags
 * for menus, filters and selection. Listeners registered in init on the call log service, the call
 * log view, contacts, SIP lines, the data service and recordings edit displayList. Each edit is
 * routed as a ListOperate through handleListOperate to the callback set by startOperate. Filter
 * choices flow through applyFilterObject into loadFirstPage, which swaps the active CmmCallLogView
 * and fills the first page, and loadNextPageData fetches later pages. Select mode keeps the chosen
 * call ids in a set that the batch delete and recover methods read.
 */
package us.zoom.zphone.zpbx.ui.history

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belrozo.videobox.repository.other.Event2
import com.belrozo.videobox.ptapp.IMProtos
import com.belrozo.videobox.ptapp.PhoneProtos
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import us.zoom.bridge.ServiceBridge
import us.zoom.business.buddy.BuddyManager
import us.zoom.business.buddy.model.ContactsCacheListener
import us.zoom.business.common.AppConfigHolder
import us.zoom.core.helper.Logger2 as ZMLog
import us.zoom.libtools.ZmBaseApplication
import us.zoom.libtools.eventbus.EventBus
import us.zoom.libtools.utils.CollectionUtils
import us.zoom.libtools.utils.NetworkUtil
import us.zoom.libtools.utils.StringUtils
import us.zoom.libtools.utils.UiUtils
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.module.api.IMainService
import us.zoom.module.api.sign.SignLoginApp
import us.zoom.uicommon.model.MenuItem2
import us.zoom.uicommon.utils.DateTimeUtils
import us.zoom.uicommon.widget.ZmToast
import us.zoom.uicommon.widget.recyclerview.RangeRemoveList
import us.zoom.zimmsg.module.MessengerModule
import us.zoom.zphone.PersonalContactSearchHelper
import us.zoom.zphone.ZMPhoneSearchHelper
import us.zoom.zphone.ZPlanPToggle
import us.zoom.zphone.eventbus.MessageEvent
import us.zoom.zphone.eventbus.SelectionState
import us.zoom.zphone.server.CmmSIPCallManager
import us.zoom.zphone.server.CmmSipApi
import us.zoom.zphone.server.SipLineManager
import us.zoom.zphone.ui.CallerIdListItem
import us.zoom.zphone.ui.ContactInfo
import us.zoom.zphone.utils.pbx.PbxUtils
import us.zoom.zphone.zpbx.CmmRecordingTranscriptBean
import us.zoom.zphone.zpbx.CmmSIPRecordingItemBean
import us.zoom.zphone.zpbx.history.CallLogWithIndex
import us.zoom.zphone.zpbx.history.CallHistoryEntry
import us.zoom.zphone.zpbx.history.CmmCallLogServiceSinkUI
import us.zoom.zphone.zpbx.history.CmmCallLogView
import us.zoom.zphone.zpbx.history.CmmCallLogViewSinkUI
import us.zoom.zphone.zpbx.history.CmmPBXCallHistoryNewManager
import us.zoom.zphone.zpbx.history.CallLogFilter
import us.zoom.zphone.zpbx.history.CmmRecordingServiceSinkUI
import us.zoom.zphone.zpbx.server.IDataServiceListenerUI
import us.zoom.zphone.zpbx.server.ISIPLineMgrEventSinkUI
import us.zoom.zphone.zpbx.ui.SipMenuItem
import us.zoom.zphone.zpbx.ui.billing.BillableHoursManager
import us.zoom.zphone.zpbx.ui.coverview.CoverExpandType
import us.zoom.zphone.zpbx.ui.phonetab.BuddyVCardRefresher
import us.zoom.zphone.zpbx.ui.phonetab.PhoneTabEmptyItem
import us.zoom.zphone.zpbx.ui.phonetab.PhoneTabTrashPromptItem
import us.zoom.zphone.zpbx.ui.sms.util.SmsUtils

/**
 * Acts as both a ViewModel and a DefaultLifecycleObserver. The owner must add it as a lifecycle
 * observer, or onPause and onStart never run flushPendingChanges and refreshContactsIfNeed.
 */
class PhonePBXHistoryNewViewModel : ViewModel(), DefaultLifecycleObserver {

    companion object {
        const val TAG = "PhonePBXHistoryNewViewModel"
        /**
         * Debounce window for doFilterUpdate: line events that arrive closer together than this
         * collapse into one filter check.
         */
        const val FILTER_UPDATE_DELAY_MS = 500L
        /**
         * Value posted to loadingProgressLive after every ordered batch from the call log view.
         * The view model does not wait on it itself.
         */
        const val LOAD_DELAY_MS = 1_000L
        /**
         * Matches Android's View.GONE. The other visibility value used throughout, 0, matches
         * View.VISIBLE.
         */
        private const val VISIBILITY_GONE = 8
    }

    // ---------- Lists ----------
    private val displayList = RangeRemoveList<Any>()
    /**
     * This LiveData holds the one mutable list instance and is never set again, so observers read
     * its current contents. Single changes reach them only through operateListener. Layout: an
     * optional PhoneTabTrashPromptItem at index 0, then call logs, then an optional LoadMoreItem last; or
     * the list holds only a PhoneTabEmptyItem.
     */
    private val displayListLive = MutableLiveData(displayList)
    /**
     * Typed as a read-only List so views cannot add rows themselves. Every change is made inside
     * this class and announced through operateListener.
     */
    val displayItems: LiveData<out List<Any>>
        get() = displayListLive

    /**
     * Written only by generateMoreActionsMenuData. It carries the trash-filter and edit entries
     * that are visible at that moment, and the list may be empty.
     */
    private val menuLive = MutableLiveData<Event2<List<us.zoom.prism.menu.MenuItem2>>>()
    val menu: LiveData<Event2<List<us.zoom.prism.menu.MenuItem2>>>
        get() = menuLive

    /**
     * callerIdItemsLive carries the filter dialog entries built by generateFilterDialogData.
     * lineIdItemsLive carries the per-line entries built by generateLineFilterDialogData.
     */
    private val callerIdItemsLive = MutableLiveData<Event2<List<CallerIdListItem>>>()
    private val lineIdItemsLive = MutableLiveData<Event2<List<CallerIdListItem>>>()

    val callerIdItems: LiveData<Event2<List<CallerIdListItem>>>
        get() = callerIdItemsLive
    val lineIdItems: LiveData<Event2<List<CallerIdListItem>>>
        get() = lineIdItemsLive

    /**
     * Set true while loadFirstPage runs. onRequestRefreshDone and applyFilterObject also set it
     * false.
     */
    private val loadingLive = MutableLiveData<Boolean>()
    val loadingLiveData: LiveData<Boolean>
        get() = loadingLive
    /**
     * Read back through isSelectMode. A null value, before setSelectMode is first called, counts
     * as false.
     */
    private val selectModeLive = MutableLiveData<Boolean>()
    val selectModeLiveData: LiveData<Boolean>
        get() = selectModeLive
    /**
     * Written only by updateHasSelection, and only in trash select mode. There it tells whether
     * any call log row remains.
     */
    private val hasSelectionLive = MutableLiveData<Boolean>()
    val hasSelectionLiveData: LiveData<Boolean>
        get() = hasSelectionLive

    /**
     * Each MenuItemState pairs an enabled flag with a visibility value of 0 or VISIBILITY_GONE,
     * plus optional text, as generateMoreActionsMenuData reads them back.
     */
    private val selectButtonLive = MutableLiveData<MenuItemState>()
    val selectButtonLiveData: LiveData<MenuItemState>
        get() = selectButtonLive
    private val deleteLive = MutableLiveData<MenuItemState>()
    val deleteLiveData: LiveData<MenuItemState>
        get() = deleteLive
    private val editLive = MutableLiveData<MenuItemState>()
    val editLiveData: LiveData<MenuItemState>
        get() = editLive
    private val trashFilterLive = MutableLiveData<MenuItemState>()
    val trashFilterLiveData: LiveData<MenuItemState>
        get() = trashFilterLive
    private val moreActionVaLive = MutableLiveData<MenuItemState>()
    val moreActionVaLiveData: LiveData<MenuItemState>
        get() = moreActionVaLive

    /**
     * Posted rather than set, from switchCallLogView. It holds the line title from
     * buildLineFilterTitle, which is an empty string when the filter names no known line.
     */
    private val updateFilterInfoLive = MutableLiveData<String>()
    val updateFilterInfoLiveData: LiveData<String>
        get() = updateFilterInfoLive
    private val filterInfoLive = MutableLiveData<MenuItemState>()
    val filterInfoLiveData: LiveData<MenuItemState>
        get() = filterInfoLive
    /**
     * Set by showItemMenu with the row position, the row, its menu entries, the header lines and
     * the title.
     */
    private val itemMenuVaLive = MutableLiveData<Event2<ItemMenuInfo>>()
    val itemMenuVaLiveData: LiveData<Event2<ItemMenuInfo>>
        get() = itemMenuVaLive
    /**
     * Receives each list change after handleListOperate may have widened it to Reset. It stays
     * null until startOperate, so changes made earlier, including the load started from init,
     * reach no observer; the view must then read displayItems as it stands.
     */
    var operateListener: ((ListOperate) -> Unit)? = null
        private set
    /**
     * Carries LOAD_DELAY_MS once after each ordered batch in onCallLogAddInOrder.
     */
    private val loadingProgressLive = MutableLiveData<Event2<Long>>()
    val loadingProgressLiveData: LiveData<Event2<Long>>
        get() = loadingProgressLive

    /**
     * True from loadNextPageData until paging ends: onCallLogAddInOrder, a failed
     * onRequestCallLogDataDone, or a short page with no web data left clears it. refreshCallLog
     * refuses to run while it is set, and onRequestCallLogDataDone continues paging only while it
     * is set.
     */
    var isLoadingPage = false
        private set
    /**
     * Mirrors whether a PhoneTabTrashPromptItem sits at index 0. Index math in insertItemAtPosition,
     * addDataListToTop and the select-all check shifts by one while it is true.
     */
    private var hasTrashPrompt = false
    /**
     * Cached by updateFilterInfo and read by generateMoreActionsMenuData. The starting values are
     * enabled and visible with no text.
     */
    private var editMenuInfo = MenuItemState(true, 0)
    private var trashInfo = MenuItemState(true, 0)

    /**
     * Call ids of the checked rows. Because it is a set, checking the same row twice adds nothing.
     * setSelectMode and successful batch operations clear it.
     */
    private val selectedNumber = HashSet<String>()

    /**
     * Built by createEmptyView from the manager's old-log state. It stays null while appContext is
     * null, and then showEmptyItemIfNeed leaves the list completely empty.
     */
    private var emptyItem: PhoneTabEmptyItem? = null
    private var trashPromptItem: PhoneTabTrashPromptItem? = null
    /**
     * Public and writable. applyFilterObject turns it on for filter 3 and turns it off only when
     * the manager reports the filter as deletable. loadDefaultFilter always turns it off.
     */
    var isTrashMode = false
    /**
     * Filter of the active CmmCallLogView. Every getCallLogView lookup passes it, so it has to
     * match the view that switchCallLogView attached. It is null until a view is found and after
     * onCleared.
     */
    private var callLogFilter: CallLogFilter? = null

    // Number waiting to be added to the VIP group once the contacts cache is refreshed.
    private var alphaNumber: String? = null
    /**
     * Set by startContactsCacheListening. While it is true, contactsListener acts on cache updates
     * and onStart refreshes the buddy list.
     */
    private var waitingForContacts = false
    /**
     * Set by markTrashRefresh and consumed once by flushPendingChanges on the next pause.
     */
    private var needRefreshTrash = false
    /**
     * Fetched from ServiceBridge on first use and may be null. In that case isWebSignedOn reports
     * false and the meeting-licence checks in showItemMenu treat the user as unrestricted.
     */
    private val zmLoginApp: SignLoginApp? by lazy {
        ServiceBridge.getInstance().getService(SignLoginApp::class.java)
    }
    /**
     * Handle of the pending debounce coroutine from doFilterUpdate. The next call cancels it.
     */
    private var isFilterUpdating: Job? = null
    /**
     * Runs presence searches and vCard refreshes for the rows scanned on screen. After the last
     * page it also refreshes every row that lacks a party number.
     */
    private val buddyInfoLoader = BuddyVCardRefresher()

    val selectedCount: Int
        get() = selectedNumber.size

    val isSelectMode: Boolean
        get() = selectModeLive.value ?: false

    /**
     * Read on every access rather than stored, so each use may see null.
     */
    private val appContext: Context?
        get() = ZmBaseApplication.getInstance()

    /**
     * These three properties query the manager on every read. The first two fall back to an empty
     * collection when the manager returns null, while lineFilters may itself be null.
     */
    private val lineCallIds: ArrayList<ContactInfo>
        get() = CmmPBXCallHistoryNewManager.getInstance().getCallerIdItems() ?: ArrayList()

    private val lineFilterTypes: IntArray
        get() = CmmPBXCallHistoryNewManager.getInstance().getCallLogTypes() ?: IntArray(0)

    private val lineFilters
        get() = CmmPBXCallHistoryNewManager.getInstance().getCallTypeItems()

    /**
     * Index of the first CallHistoryEntry in displayList, or -1 when there is none. It scans the
     * list on every read.
     */
    private val firstCallLogIndex: Int
        get() {
            var index = 0
            for (item in displayList) {
                if (item is CallHistoryEntry) {
                    return index
                }
                index++
            }
            return -1
        }
    /**
     * Index of the last CallHistoryEntry, or -1. With a trash prompt at 0 and five logs, this is 5.
     */
    private val lastOneCallLogIndex: Int
        get() {
            displayList.indices.reversed().forEach { index ->
                if (displayList[index] is CallHistoryEntry) {
                    return index
                }
            }
            return -1
        }

    /**
     * Handles the results of call log service requests. Most callbacks only log and show a toast
     * when the error code is nonzero, while onOldCallLogInfoUpdated rebuilds the empty row.
     */
    private val callLogListener: CmmCallLogServiceSinkUI.EmptyCallLogListener = object : CmmCallLogServiceSinkUI.EmptyCallLogListener() {
        override fun onRequestDeleteCallLogDone(reqId: String?, errorCode: Int, callLogIDList: List<String>?) {
            ZMLog.i(TAG, "[onRequestDeleteCallLogDone] errorCode = %s", errorCode)
            // Any nonzero code counts as failure. Zero shows nothing.
            if (errorCode != 0) {
                appContext?.run {
                    val errorInfo = getString(us.zoom.videomeetings.R.string.zm_pbx_trash_tips_remove_network_error_232709)
                    CmmSIPCallManager.getInstance().showToast(errorInfo)
                }
            }
        }

        override fun onMarkPhoneNumbersNotSpamDone(errorCode: Int, param: PhoneProtos.CmmSIPCallUnblockNumberParamList?) {
            ZMLog.i(TAG, "[onMarkPhoneNumbersNotSpamDone] retCode = %s", errorCode)
            // Only the first param of the list is reported, and only when it has a phone number. A
            // non-empty owner name is put before the formatted number in the message. Success
            // shows no toast here, unlike the block and unblock callbacks.
            if (param != null && param.paramsCount != 0) {
                val sipCallBlockedNumber = param.getParams(0)
                val phoneNumber: CharSequence? = sipCallBlockedNumber.phoneNumber
                if (!phoneNumber.isNullOrEmpty()) {
                    val ownerName = sipCallBlockedNumber.ownerName
                    var number = PbxUtils.formatPhoneNumber(sipCallBlockedNumber.phoneNumber)
                    if (ownerName.isNotEmpty()) {
                        number = "$ownerName $number"
                    }
                    if (errorCode != 0) {
                        appContext?.run {
                            val errorInfo = getString(us.zoom.videomeetings.R.string.zm_sip_unmark_spam_number_fail_183009, number)
                            CmmSIPCallManager.getInstance().showToast(errorInfo)
                        }
                    }
                }
            }
        }

        override fun onRequestRecoverAllCallLogDone(reqId: String?, errorCode: Int) {
            ZMLog.i(TAG, "[onRequestRecoverAllCallLogDone] errorCode = %s", errorCode)
            if (errorCode != 0) {
                appContext?.run {
                    val errorInfo = getString(us.zoom.videomeetings.R.string.zm_pbx_trash_tips_recover_network_error_232709)
                    CmmSIPCallManager.getInstance().showToast(errorInfo)
                }
            }
        }

        override fun onRequestClearUnreadCountDone(reqId: String?, errorCode: Int) {
            ZMLog.i(TAG, "[onRequestClearUnreadCountDone] errorCode = %s", errorCode)
        }

        override fun onRequestRecoverCallLogDone(reqId: String?, errorCode: Int) {
            ZMLog.i(TAG, "[onRequestRecoverCallLogDone] errorCode = %s", errorCode)
            if (errorCode != 0) {
                appContext?.run {
                    val errorInfo = getString(us.zoom.videomeetings.R.string.zm_pbx_trash_tips_recover_network_error_232709)
                    CmmSIPCallManager.getInstance().showToast(errorInfo)
                }
            }
        }

        override fun onRequestClearCallLogDone(reqId: String?, errorCode: Int) {
            ZMLog.i(TAG, "[onRequestClearCallLogDone] errorCode = %s", errorCode)
            if (errorCode != 0) {
                appContext?.run {
                    val errorInfo = getString(us.zoom.videomeetings.R.string.zm_pbx_trash_tips_remove_network_error_232709)
                    CmmSIPCallManager.getInstance().showToast(errorInfo)
                }
            }
        }

        // createEmptyView asks the manager again whether old logs exist, so the empty row's title
        // and subtitle can flip. The list is rebuilt only when it currently shows the empty row at
        // index 0.
        override fun onOldCallLogInfoUpdated(isTrash: Boolean) {
            createEmptyView()
            if (displayList.isNotEmpty() && displayList[0] is PhoneTabEmptyItem) {
                showEmptyItemIfNeed()
                updateHasSelection()
            }
        }

        override fun onBlockPhoneNumberDone(errorCode: Int, param: PhoneProtos.CmmSIPCallBlockNumberParamList?) {
            ZMLog.i(TAG, "[onBlockPhoneNumberDone] retCode = %s", errorCode)
            if (param != null && param.paramsCount != 0) {
                val sipCallBlockedNumber = param.getParams(0)
                val phoneNumber: CharSequence? = sipCallBlockedNumber.phoneNumber
                if (!phoneNumber.isNullOrEmpty()) {
                    val ownerName = sipCallBlockedNumber.ownerName
                    var number = PbxUtils.formatPhoneNumber(sipCallBlockedNumber.phoneNumber)
                    if (ownerName.isNotEmpty()) {
                        number = "$ownerName $number"
                    }
                    appContext?.run {
                        // Success and failure both show a toast, and both go through showToast2
                        // rather than showToast.
                        val toast = if (errorCode == 0) {
                            getString(us.zoom.videomeetings.R.string.zm_sip_block_number_success_125232, number)
                        } else {
                            getString(us.zoom.videomeetings.R.string.zm_sip_block_number_fail_125232, number)
                        }
                        CmmSIPCallManager.getInstance().showToast2(toast)
                    }
                }
            }
        }

        override fun onUnblockPhoneNumberDone(errorCode: Int, param: PhoneProtos.CmmSIPCallUnblockNumberParamList?) {
            ZMLog.i(TAG, "[onUnblockPhoneNumberDone] retCode = %s", errorCode)
            if (param != null && param.paramsCount != 0) {
                val sipCallBlockedNumber = param.getParams(0)
                val phoneNumber: CharSequence? = sipCallBlockedNumber.phoneNumber
                if (!phoneNumber.isNullOrEmpty()) {
                    val ownerName = sipCallBlockedNumber.ownerName
                    var number = PbxUtils.formatPhoneNumber(sipCallBlockedNumber.phoneNumber)
                    if (ownerName.isNotEmpty()) {
                        number = "$ownerName $number"
                    }
                    appContext?.run {
                        val toast = if (errorCode == 0) {
                            getString(us.zoom.videomeetings.R.string.zm_sip_unblock_number_success_183009, number)
                        } else {
                            getString(us.zoom.videomeetings.R.string.zm_sip_unblock_number_fail_183009, number)
                        }
                        CmmSIPCallManager.getInstance().showToast2(toast)
                    }
                }
            }
        }
    }

    /**
     * Applies changes pushed by the CmmCallLogView that switchCallLogView attached with
     * setEventSink. Every callback ends by refreshing the selection flag and the filter menu
     * state.
     */
    private val callLogViewListener: CmmCallLogViewSinkUI.CallLogViewListenerAdapter = object : CmmCallLogViewSinkUI.CallLogViewListenerAdapter() {
        override fun onCallLogViewClear() {
            ZMLog.i(TAG, "[onCallLogViewClear]")
            // clearData leaves either the empty row or, outside trash mode with web data
            // remaining, a load-more row, and then sends Reset.
            clearData()
            updateHasSelection()
            updateFilterInfo()
        }

        override fun onCallLogAddInOrder(callLogList: List<CallHistoryEntry>, order: Int) {
            ZMLog.i(
                TAG,
                "[onCallLogViewAddInOrder] callLogList.size = %s, order = %s",
                callLogList.size,
                order
            )
            // A batch ends the current page. The flag drops and the load-more row is removed
            // before inserting, so addDataList computes its index from call logs only. A fresh
            // load-more row is then added after them if at least one log exists.
            isLoadingPage = false
            hideLoadMore()
            // The prompt is placed before the batch so that addDataListToTop and addDataList
            // already count hasTrashPrompt when they compute their index.
            showTrashPromptIfNeed()
            // Order 1 appends after the last log and order 2 inserts above the first. Any other
            // value adds nothing, but the steps below still run.
            when (order) {
                1 -> addDataList(callLogList)
                2 -> addDataListToTop(callLogList)
            }
            if (firstCallLogIndex >= 0) {
                showLoadMore(false)
            }
            updateFilterInfo()
            updateHasSelection()
            loadingProgressLive.value = Event2(LOAD_DELAY_MS)
        }

        override fun onCallLogUpdate(callLogList: MutableList<CallHistoryEntry>?) {
            ZMLog.i(
                TAG,
                "[onCallLogViewUpdate] callLogList.size = %s",
                if (callLogList != null) callLogList.size else -1
            )
            // Replaces rows by call id. Entries whose id is not on screen are ignored rather than
            // added.
            updateCallLogs(callLogList)
            updateHasSelection()
            updateFilterInfo()
        }

        override fun onCallLogAdd(callLogList: List<CallLogWithIndex>) {
            ZMLog.i(TAG, "[onCallLogViewAdd] callLogList.size = %s", callLogList.size)
            callLogList.forEach { callLogWithIndex ->
                val callLog = callLogWithIndex.callLog
                if (callLog != null) {
                    // callLogWithIndex.index counts call logs only. insertItemAtPosition shifts it
                    // past the trash prompt and drops it when it is out of range.
                    insertItemAtPosition(callLogWithIndex.index, callLog)
                }
            }
            updateHasSelection()
            updateFilterInfo()
        }

        override fun onRequestCallLogDataDone(reqId: String?, errorCode: Int) {
            ZMLog.i(TAG, "[onRequestCallLogDataDone] errorCode = %s", errorCode)
            // Reacts only while paging. Success resumes loadNextPageData, which may issue another
            // web request, so paging loops until a page is full or no web data remains. Failure
            // ends paging and drops the load-more row. Responses that arrive outside paging are
            // ignored.
            if (isLoadingPage) {
                if (errorCode == 0) {
                    loadNextPageData()
                } else {
                    isLoadingPage = false
                    hideLoadMore()
                }
            }
        }

        override fun onRequestRefreshDone(reqId: String?, errorCode: Int) {
            ZMLog.i(TAG, "[onRequestRefreshDone] errorCode = %s", errorCode)
            // Clears the loading flag whatever the error code.
            loadingLive.value = false
        }

        override fun onCallLogDelete(callLogIdList: MutableList<String>?) {
            ZMLog.i(
                TAG,
                "[onCallLogViewDelete] callLogList.size = %s",
                if (callLogIdList != null) callLogIdList.size else -1
            )
            // Each removed id is sent as its own Remove. Removing the last log turns that
            // operation into a Reset that shows the empty row.
            removeDataList(callLogIdList)
            updateHasSelection()
            updateFilterInfo()
        }
    }

    /**
     * Adds the number saved by startContactsCacheListening to the VIP assistant group once the
     * contacts cache can resolve it.
     */
    private val contactsListener: ContactsCacheListener = object : ContactsCacheListener {
        override fun onContactsCacheUpdated() {
            if (!waitingForContacts) {
                return
            }
            ZMLog.i(TAG, "[onContactsCacheUpdated]")
            // If the messenger or the VIP group is missing, it returns early and keeps waiting, so
            // a later cache update retries.
            val zoomMessenger = MessengerModule.getInstance().zoomMessenger ?: return
            val group = CmmSIPCallManager.getInstance().findVipAssistantGroup(zoomMessenger) ?: return
            val contact = BuddyManager.getInstance().getContactByPhoneNumber(alphaNumber)
            if (contact != null) {
                // The item takes the contact's display name and phone numbers, with type 34. When
                // no contact matches the number, no request is sent, but waiting still ends below.
                val vipItem = IMProtos.VipGroupItem.newBuilder()
                    .setFirstName(contact.displayName)
                    .putAllLabelPhones(CmmSIPCallManager.getInstance().getContactPhoneNumbers(contact))
                    .setType(34)
                    .build()
                zoomMessenger.requestVipGroupAddItems(
                    IMProtos.VipGroup.newBuilder().setGroupId(group.xmppGroupID).addItems(vipItem).build()
                )
            }
            // The listener removes itself after one handled update. startContactsCacheListening
            // adds it again for the next number.
            waitingForContacts = false
            BuddyManager.getInstance().removeListener(this)
        }
    }

    /**
     * Every line, user, registration and settings event funnels into doFilterUpdate, so a burst of
     * events costs a single filter check.
     */
    private val lineListener = object : ISIPLineMgrEventSinkUI.SimpleListener() {
        override fun onLineStatusChanged(lineId: String) {
            doFilterUpdate()
        }

        override fun onUsersChanged(
            addUsers: List<String>,
            removedUser: List<String>,
            updatedUsers: List<String>
        ) {
            doFilterUpdate()
        }

        override fun onLineRegisterChanged(lineId: String, needRegister: Boolean, delayTime: Int) {
            doFilterUpdate()
        }

        override fun onSettingsChanged(settings: Long) {
            doFilterUpdate()
        }

        override fun onLineUpdated(lineId: String) {
            doFilterUpdate()
        }

        override fun onRegisterChanged(needRegister: Boolean, delayTime: Int) {
            doFilterUpdate()
        }
    }

    /**
     * Routes recording service results into the matching rows. Each update finds rows by an id and
     * redraws only the first match.
     */
    private val recordingSink: CmmRecordingServiceSinkUI.EmptyListener = object : CmmRecordingServiceSinkUI.EmptyListener() {
        override fun onRequestRecordingDone(
            reqId: String?,
            errorCode: Int,
            recording: CmmSIPRecordingItemBean?,
            callLogId: String?
        ) {
            // A failed recording request leaves the row unchanged.
            if (errorCode == 0) {
                updateRecording(callLogId, recording)
            }
        }

        override fun onRequestRecordingTranscriptDone(
            reqId: String?,
            result: Int,
            recordingId: String?,
            transcript: CmmRecordingTranscriptBean?
        ) {
            // Called on success and failure alike, because the result code itself is stored as the
            // row's transcriptStatus.
            updateTranscript(recordingId, result, transcript)
        }

        override fun onMediaFileDownloadFinished(
            result: Int,
            errorCode: Int,
            audioFileId: String?
        ) {
            // Result 0 refreshes the media file of the matching row. Results 201 and 219 each show
            // their own toast, and any other result does nothing.
            when (result) {
                0 -> {
                    updateMediaFile(audioFileId)
                }
                201 -> {
                    appContext?.run {
                        ZmToast.show(getString(us.zoom.videomeetings.R.string.zm_pbx_voicemail_download_no_permission_msg_330349), 1)
                    }
                }
                219 -> {
                    appContext?.run {
                        CmmSIPCallManager.getInstance().showToast(
                            getString(us.zoom.videomeetings.R.string.zm_sip_recording_PII_failed_566183)
                        )
                    }
                }
            }
        }

        override fun onRequestDoneForUpdateTranscript(
            result: Int,
            id: String?,
            lang: String?,
            isSetDefault: Boolean
        ) {
            // Applied only when the result is 0 and both the id and the language are present.
            if (result == 0 && !StringUtils.isEmptyOrNull(id) && !StringUtils.isEmptyOrNull(lang)) {
                updateTransLang(id, lang)
            }
        }
    }

    private val dataServiceListener: IDataServiceListenerUI.EmptyIDataServiceListener = object : IDataServiceListenerUI.EmptyIDataServiceListener() {
        override fun onRestrictByIPControl(isRestrict: Boolean) {
            // Any IP control change, restricting or lifting, redraws the whole list with Reset.
            handleListOperate(ListOperate.Reset)
        }
    }

    /**
     * Registers the six listeners that onCleared removes, then starts loading the default filter
     * before startOperate can set operateListener.
     */
    init {
        CmmCallLogServiceSinkUI.getInstance().addListener(callLogListener)
        CmmCallLogViewSinkUI.getInstance().addListener(callLogViewListener)
        BuddyManager.getInstance().addListener(contactsListener)
        SipLineManager.getInstance().addListener(lineListener)
        IDataServiceListenerUI.getInstance().addListener(dataServiceListener)
        CmmPBXCallHistoryNewManager.getInstance().addRecordingListener(recordingSink)
        loadDefaultFilter()
    }

    private fun isWebSignedOn(): Boolean {
        return zmLoginApp?.isWebSignedOn() ?: false
    }

    /**
     * Removes the empty row without sending any ListOperate. It returns true only when the row was
     * found, and handleListOperate relies on that result to widen an insert into Reset.
     */
    private fun hideEmptyItem(): Boolean {
        return emptyItem?.let { emptyItem ->
            val index = displayList.indexOf(emptyItem)
            if (index < 0) {
                return false
            }
            ZMLog.i(TAG, "[hideEmptyItem] index = %s", index)
            displayList.removeAt(index)
            return true
        } ?: false
    }

    /**
     * Looks only at the last position, which is where showLoadMore keeps the load-more row, and
     * sends Remove with that index.
     */
    private fun hideLoadMore() {
        ZMLog.i(TAG, "[hideLoadMore]")
        val index = displayList.lastIndex
        if (displayList.getOrNull(index) is LoadMoreItem) {
            displayList.removeAt(index)
            handleListOperate(ListOperate.Remove(index))
        }
    }

    /**
     * Asks the view to load up to 50 more rows while showing the load-more row in its loading
     * state. A full page of 50 leaves isLoadingPage set for the next loadMore. For example, a
     * return of 30 with web data left sends one web request and keeps paging on, so
     * onRequestCallLogDataDone calls back here. A return of 30 with nothing left ends paging and
     * switches the load-more row to idle.
     */
    private fun loadNextPageData() {
        val callLogView = CmmPBXCallHistoryNewManager.getInstance().getCallLogView(callLogFilter) ?: return
        ZMLog.i(TAG, "[loadNextPageData]")
        isLoadingPage = true
        showLoadMore(true)
        val loadCallLogs = callLogView.load(50)
        if (loadCallLogs < 50) {
            ZMLog.i(
                TAG,
                "[loadNextPageData] loadCount = %s, hasWebDataRemained = %s",
                loadCallLogs,
                callLogView.hasWebDataRemained()
            )
            if (callLogView.hasWebDataRemained()) {
                callLogView.requestCallLogData()
            } else {
                isLoadingPage = false
                showLoadMore(false)
            }
        }
    }

    /**
     * Posts a SelectionState on the EventBus with the selected count and a status. The status is 2
     * when the count equals the number of call log rows, 3 when nothing is selected, and 0
     * otherwise. The row count is lastOneCallLogIndex plus one, minus one when a trash prompt sits
     * at 0: a prompt plus five logs gives 5 + 0 = 5.
     */
    private fun notifySelectionChanged() {
        val event = SelectionState().apply {
            selectedCount = selectedNumber.size
            selectStatus = if (selectedNumber.isNotEmpty() && selectedNumber.size == this@PhonePBXHistoryNewViewModel.lastOneCallLogIndex + if (this@PhonePBXHistoryNewViewModel.hasTrashPrompt) 0 else 1) {
                2
            } else if (selectedNumber.isEmpty()) {
                3
            } else {
                0
            }
        }
        EventBus.getInstance().post(event)
    }

    /**
     * Returns true only when it rebuilt the list as the single empty row, or as an empty list when
     * emptyItem is null. It sends no ListOperate itself; callers and handleListOperate send Reset.
     * Outside trash mode, a view with web data remaining gets a load-more row instead and the
     * method returns false.
     */
    private fun showEmptyItemIfNeed(): Boolean {
        if (lastOneCallLogIndex >= 0) {
            return false
        }
        if (!isTrashMode) {
            val view = CmmPBXCallHistoryNewManager.getInstance().getCallLogView(callLogFilter)
            if (view != null && view.hasWebDataRemained()) {
                showLoadMore(false)
                return false
            }
        }
        ZMLog.i(TAG, "[showEmptyItemIfNeed]")
        // Clearing also drops any trash prompt and load-more row, so the empty row ends up alone
        // at index 0.
        displayList.clear()
        emptyItem?.let {
            displayList.add(it)
        }
        return true
    }

    /**
     * Shows the retention reminder only while the filter includes 3. The day count from CmmSipApi
     * picks the plural form and also fills the text.
     */
    private fun showTrashPromptIfNeed() {
        ZMLog.i(TAG, "[showTrashPromptIfNeed]")
        val filters = callLogFilter?.filters
        if (filters != null && filters.contains(3)) {
            val count = CmmSipApi.getTrashRetentionDays().toInt()
            appContext?.run {
                val title = resources.getQuantityString(
                    us.zoom.videomeetings.R.plurals.zm_pbx_trash_reminder_232709, count, count)
                showTrashPrompt(title)
            }
            return
        }
        hideTrashPrompt()
    }

    private fun refreshContactsIfNeed() {
        if (waitingForContacts) {
            BuddyManager.getInstance().refresh()
        }
    }

    /**
     * The delete bar is visible only in select mode. updateTrashFilterBar does the opposite for
     * the trash filter bar and then re-evaluates the more-actions button.
     */
    private fun updateDeleteBar() {
        deleteLive.value = MenuItemState(true, if (isSelectMode) 0 else VISIBILITY_GONE)
    }

    private fun updateTrashFilterBar() {
        trashFilterLive.value = MenuItemState(true, if (isSelectMode) VISIBILITY_GONE else 0)
        updateMoreMenu()
    }

    /**
     * Rebuilds the cached edit and trash entries and the select button. The edit entry is enabled
     * with web sign-in and visible while at least one call log row exists. The trash entry is both
     * enabled and visible only when the manager reports blocked calls.
     */
    private fun updateFilterInfo() {
        val isFilterVisible = isWebSignedOn()
        val invisible = if (lastOneCallLogIndex >= 0) 0 else VISIBILITY_GONE
        editMenuInfo = MenuItemState(
            isFilterVisible,
            invisible,
            appContext?.getString(us.zoom.videomeetings.R.string.zm_pbx_new_filter_edit_history_753759)
                ?: ""
        )
        val showTrash = CmmPBXCallHistoryNewManager.getInstance().hasBlockedCalls()
        trashInfo = MenuItemState(
            showTrash, if (showTrash) 0 else VISIBILITY_GONE,
            appContext?.getString(us.zoom.videomeetings.R.string.zm_pbx_call_history_filter_recently_deleted_364421)
                ?: ""
        )
        // filterTxt is 0 when the edit entry is hidden and there is no trash entry, or whenever
        // select mode is on; the select button is then gone. Example: no logs but blocked calls
        // present, outside select mode, gives 1, so the button shows.
        val filterTxt = if ((editMenuInfo.isVisible != 0 && !showTrash) || isSelectMode) 0 else 1
        selectButtonLive.value = MenuItemState(
            true,
            if (filterTxt != 0) 0 else VISIBILITY_GONE
        )
    }

    private fun updateMoreMenu() {
        val filters = callLogFilter?.filters
        // Only the "all" and "trash" filters may hide the more-actions button.
        val hideMoreAction = if (filters != null && filters.any { it != 0 && it != 3 }) {
            false
        } else {
            // With only filters 0 and 3 selected, the button hides when the filter has no line
            // numbers. With no filter at all, the comparison of null with 0 is false and the
            // button stays. Example: [0] with no lines hides it, while [0, 5] shows it.
            callLogFilter?.lineNumbers?.size == 0
        }
        moreActionVaLive.value =
            MenuItemState(true, if (isSelectMode || hideMoreAction) VISIBILITY_GONE else 0)
    }

    /**
     * Outside select mode the edit label is hidden and empty. In select mode it shows the
     * recently-deleted label in trash mode and the plain edit label otherwise.
     */
    private fun updateEditText() {
        val info = if (!isSelectMode) {
            MenuItemState(true, VISIBILITY_GONE, "")
        } else if (isTrashMode) {
            MenuItemState(
                true, 0,
                appContext?.getString(us.zoom.videomeetings.R.string.zm_pbx_call_history_filter_recently_deleted_364421) ?: ""
            )
        } else {
            MenuItemState(
                true, 0,
                appContext?.getString(us.zoom.videomeetings.R.string.zm_btn_edit) ?: ""
            )
        }
        editLive.value = info
    }

    /**
     * True when at least one call log row is on screen, whatever prompt or load-more rows surround
     * it.
     */
    fun hasCallLogs(): Boolean = lastOneCallLogIndex >= 0

    /**
     * Acts only when the last row is a load-more row already in its loading state, as set by
     * loadNextPageData. An idle load-more row does nothing here.
     */
    fun loadMore() {
        val last = displayList.lastOrNull()
        if (last is LoadMoreItem && last.isLoading) {
            ZMLog.i(TAG, "[loadMore]")
            loadNextPageData()
        }
    }

    /**
     * Flags every row. checkRangeNeedUpdateDisplayName later reformats the number of each flagged
     * row it scans, clears the flag and redraws that row.
     */
    fun markBuddyChecked() {
        displayList.asSequence()
            .filterIsInstance<CallHistoryEntry>()
            .forEach { it.setBuddyChecked(true) }
    }

    /**
     * Deferred work: the missed-call clear runs on the next onPause.
     */
    fun markTrashRefresh() {
        needRefreshTrash = true
    }

    /**
     * Needs a network connection, and otherwise only shows a toast. Outside trash mode it leaves
     * select mode first, then empties the list and shows the empty row.
     */
    fun recoverAllInSelectMode() {
        ZMLog.i(TAG, "[recoverAllInSelectMode]")
        if (!NetworkUtil.isNetworkAvailable(appContext)) {
            appContext?.run {
                val errorInfo = getString(us.zoom.videomeetings.R.string.zm_pbx_trash_tips_recover_network_error_232709)
                CmmSIPCallManager.getInstance().showToast(errorInfo)
            }
            return
        }
        if (!isTrashMode) {
            setSelectMode(false)
        }
        clearData()
        CmmPBXCallHistoryNewManager.getInstance().hasPendingCallLogs()
        showEmptyItemIfNeed()
        updateHasSelection()
    }

    /**
     * Removes each selected row from displayList without per-row operations, then passes the
     * removed ids to deleteCallLogs. Selected ids that are no longer on screen are skipped. The
     * closing setSelectMode(false), or in trash mode the explicit Reset, is what tells the
     * observer about the removed rows.
     */
    fun recoverInSelectMode() {
        ZMLog.i(TAG, "[recoverInSelectMode]")
        if (!NetworkUtil.isNetworkAvailable(appContext)) {
            appContext?.run {
                val errorInfo = getString(us.zoom.videomeetings.R.string.zm_pbx_trash_tips_recover_network_error_232709)
                CmmSIPCallManager.getInstance().showToast(errorInfo)
            }
            return
        }
        if (selectedNumber.isNotEmpty()) {
            val recoverList = ArrayList<String>()
            for (id in selectedNumber) {
                removeFirstMatching(id)?.let { recoverList.add(it) }
            }
            if (recoverList.isNotEmpty()) {
                val isSuccess = CmmPBXCallHistoryNewManager.getInstance().deleteCallLogs(recoverList)
                ZMLog.i(TAG, "recoverInSelectMode ${if (isSuccess) "success" else "fail"}")
                // On failure the rows are still gone from displayList. The selection survives only
                // in trash mode, because setSelectMode clears it otherwise.
                if (isSuccess) {
                    showEmptyItemIfNeed()
                    updateHasSelection()
                    selectedNumber.clear()
                    notifySelectionChanged()
                }
            }
            if (!isTrashMode) {
                setSelectMode(false)
            } else {
                handleListOperate(ListOperate.Reset)
            }
        }
    }

    /**
     * Does nothing without a view, during paging, or while hasOtherCallWithSid2 is true.
     * onRequestRefreshDone clears the loading flag once the request answers.
     */
    fun refreshCallLog() {
        ZMLog.i(TAG, "[refreshCallLog]")
        val view = CmmPBXCallHistoryNewManager.getInstance().getCallLogView(callLogFilter) ?: return
        if (isLoadingPage) {
            return
        }
        if (CmmSIPCallManager.getInstance().hasOtherCallWithSid2()) {
            return
        }
        view.requestRefreshCallLog()
    }

    /**
     * Re-derives every filter and menu flag from the current filter, mode and sign-in state. Each
     * step only recomputes and sets LiveData values, so repeated calls just republish.
     */
    fun refreshFilterLayout() {
        ZMLog.i(TAG, "[refreshFilterLayout]")
        updateFilterVisibility()
        updateFilterInfo()
        updateTrashFilterBar()
        updateDeleteBar()
        updateEditText()
    }

    fun loadDefaultFilter() {
        isTrashMode = false
        val filterBean = CmmPBXCallHistoryNewManager.getInstance().getFilterBean()
        // A saved filter that contains 3 is replaced by CallLogFilter(0), so the list never opens
        // in trash mode.
        loadFirstPage(if (filterBean.filters.contains(3)) CallLogFilter(0) else filterBean)
    }

    fun toggleSelectAll() {
        // Uses the same count test as notifySelectionChanged. When every call log row is selected
        // the set is cleared; otherwise every row with a call id is selected.
        if (selectedNumber.size == lastOneCallLogIndex + if (hasTrashPrompt) 0 else 1) {
            selectedNumber.clear()
        } else {
            selectedNumber.clear()
            displayList.forEach {
                if (it is CallHistoryEntry) {
                    it.getCallId()?.let { id ->
                        selectedNumber.add(id)
                    }
                }
            }
        }
        // Reset redraws all rows at once, so every selection mark updates together.
        handleListOperate(ListOperate.Reset)
        notifySelectionChanged()
    }

    /**
     * The filter bar is hidden on a tablet in landscape, in select mode, and when isBlockZoomPhoneFunction
     * is true. Its enabled flag follows web sign-in.
     */
    fun updateFilterVisibility() {
        val invisible =
            if (appContext != null && ZmDeviceUtils.isTabletNew(appContext) && UiUtils.isLandscape(appContext!!)) {
                VISIBILITY_GONE
            } else if (!isSelectMode && !PbxUtils.isBlockZoomPhoneFunction()) {
                0
            } else {
                VISIBILITY_GONE
            }
        filterInfoLive.value = MenuItemState(isWebSignedOn(), invisible)
    }

    /**
     * Mirrors init listener by listener, after dropping the current filter.
     */
    override fun onCleared() {
        ZMLog.i(TAG, "onCleared")
        callLogFilter = null
        CmmCallLogServiceSinkUI.getInstance().removeListener(callLogListener)
        CmmCallLogViewSinkUI.getInstance().removeListener(callLogViewListener)
        BuddyManager.getInstance().removeListener(contactsListener)
        SipLineManager.getInstance().removeListener(lineListener)
        IDataServiceListenerUI.getInstance().removeListener(dataServiceListener)
        CmmPBXCallHistoryNewManager.getInstance().removeRecordingListener(recordingSink)
    }

    /**
     * Runs any missed-call clear requested through markTrashRefresh.
     */
    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        flushPendingChanges()
    }

    /**
     * Retries the contact lookup for a pending VIP add each time the owner starts.
     */
    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        refreshContactsIfNeed()
    }

    /**
     * A null list does nothing. Each id removes only its first matching row and sends its own
     * Remove, so indexes stay correct as the list shrinks.
     */
    private fun removeDataList(callLogIdList: List<String>?) {
        if (callLogIdList == null) {
            return
        }
        for (callId in callLogIdList) {
            val targetIndex = displayList.indexOfFirst { it is CallHistoryEntry && it.getCallId() == callId }
            if (targetIndex >= 0) {
                val removeResult = displayList.removeAt(targetIndex)
                ZMLog.i(TAG, "[removeDataList] removeResult:$removeResult")
                handleListOperate(ListOperate.Remove(targetIndex))
            }
        }
    }

    /**
     * Used when the whole list goes away. Reset follows showEmptyItemIfNeed because that method
     * sends nothing itself.
     */
    private fun clearData() {
        ZMLog.i(TAG, "[clearData]")
        displayList.clear()
        showEmptyItemIfNeed()
        handleListOperate(ListOperate.Reset)
    }

    /**
     * setAllCallLogsTrash reports whether older logs exist. With them, the row has no title and
     * the visit-web subtitle; without them, it has the empty-result title and no subtitle. The row
     * is only stored here, and showEmptyItemIfNeed is what places it.
     */
    private fun createEmptyView() {
        val hasOldCallLogs = CmmPBXCallHistoryNewManager.getInstance().setAllCallLogsTrash(isTrashMode)
        appContext?.let {
            val title = if (hasOldCallLogs) "" else it.getString(us.zoom.videomeetings.R.string.zm_lbl_search_result_empty)
            val subTitle = if (hasOldCallLogs) it.getString(us.zoom.videomeetings.R.string.zm_pbx_history_empty_visit_web_default_642005) else ""
            emptyItem = PhoneTabEmptyItem(title, subTitle, 0)
            ZMLog.i(TAG, "[createEmptyView] emptyItem = %s", emptyItem)
        }
    }

    /**
     * Clears the flag and the stored item even when no prompt row is present, so the next index
     * math ignores it.
     */
    private fun hideTrashPrompt() {
        ZMLog.i(TAG, "[doHideTrashPrompt]")
        hasTrashPrompt = false
        trashPromptItem = null
        if (displayList.isNotEmpty()) {
            if (displayList[0] is PhoneTabTrashPromptItem) {
                displayList.removeAt(0)
                handleListOperate(ListOperate.Remove(0))
            }
        }
    }

    /**
     * Only trash select mode publishes this flag. In other modes the last published value stays.
     */
    private fun updateHasSelection() {
        if (isTrashMode && isSelectMode) {
            hasSelectionLive.value = hasCallLogs()
        }
    }

    /**
     * Recomputes hideZra from the same three switches that applyFilterObject reads. A change edits
     * the current filter in place and reloads the first page; no change does nothing.
     */
    fun checkCurrentZRAOption() {
        ZMLog.i(TAG, "[checkCurrentZRAOption]")
        callLogFilter?.let { filter ->
            val hideZra = CmmSipApi.isKiwiIndexUrlNotEmpty() && ZPlanPToggle.hasZraFeature() && ZPlanPToggle.isZraOptionEnabled()
            if (filter.hideZra != hideZra) {
                ZMLog.i(TAG, "[checkCurrentZRAOption] need reload")
                filter.hideZra = hideZra
                loadFirstPage(filter)
            }
        }
    }

    /**
     * Unlike the recover methods, this needs the network only in trash mode. It empties the list
     * before the manager clears anything, so the empty row shows at once.
     */
    fun clearAllInSelectMode() {
        ZMLog.i(TAG, "[clearAllInSelectMode]")
        if (isTrashMode && !NetworkUtil.isNetworkAvailable(appContext)) {
            appContext?.run {
                val errorInfo = getString(us.zoom.videomeetings.R.string.zm_pbx_trash_tips_remove_network_error_232709)
                CmmSIPCallManager.getInstance().showToast(errorInfo)
            }
            return
        }
        if (!isTrashMode) {
            setSelectMode(false)
        }
        clearData()
        val manager = CmmPBXCallHistoryNewManager.getInstance()
        manager.setTrashMode(isTrashMode)
        manager.clearMissedCalls()
        showEmptyItemIfNeed()
        updateHasSelection()
    }

    /**
     * Only resets names on the rows and sends no ListOperate. The caller has to redraw when this
     * returns true.
     */
    fun clearDisplaySearchNameOnBuddyListUpdated(): Boolean {
        var isBuddyListUpdated = false
        for (item in displayList) {
            if (item is CallHistoryEntry) {
                if (item.isDisplayNameEmpty()) {
                    ZMLog.i(TAG, "[clearDisplaySearchNameOnBuddyListUpdated] isDisplaySearchNameInDefault: %b, getPeerPhoneNumber: %s", item.isDisplayNameEmpty(), item.getPartyDisplayName())
                    item.clearRawDisplayName()
                    isBuddyListUpdated = true
                }
            }
        }
        return isBuddyListUpdated
    }

    /**
     * Same flow as recoverInSelectMode, but the ids go to setCallLogsTrashed with the current
     * trash mode, and the network is checked only in trash mode.
     */
    fun deleteInSelectMode() {
        ZMLog.i(TAG, "[deleteInSelectMode]")
        if (isTrashMode && !NetworkUtil.isNetworkAvailable(appContext)) {
            appContext?.run {
                val errorInfo = getString(us.zoom.videomeetings.R.string.zm_pbx_trash_tips_remove_network_error_232709)
                CmmSIPCallManager.getInstance().showToast(errorInfo)
            }
            return
        }
        if (selectedNumber.isNotEmpty()) {
            val deleteList = ArrayList<String>()
            for (id in selectedNumber) {
                removeFirstMatching(id)?.let { deleteList.add(it) }
            }
            if (deleteList.isNotEmpty()) {
                val isSuccess = CmmPBXCallHistoryNewManager.getInstance().setCallLogsTrashed(deleteList, isTrashMode)
                ZMLog.i(TAG, "deleteInSelectMode ${if (isSuccess) "success" else "fail"} size = ${deleteList.size}")
                if (isSuccess) {
                    showEmptyItemIfNeed()
                    updateHasSelection()
                    selectedNumber.clear()
                    notifySelectionChanged()
                }
            }
            if (!isTrashMode) {
                setSelectMode(false)
            } else {
                handleListOperate(ListOperate.Reset)
            }
        }
    }

    /**
     * Removes the first matching row without notifying. Callers send Reset afterwards.
     */
    private fun removeFirstMatching(callLogId: String): String? {
        val index = displayList.indexOfFirst { it is CallHistoryEntry && it.getCallId() == callLogId }
        if (index >= 0) {
            displayList.removeAt(index)
            return callLogId
        }
        return null
    }

    /**
     * Each call cancels the pending job, so three events 200 ms apart run one check 500 ms after
     * the last. The job lives in viewModelScope and stops with the view model. If
     * validateFilterChecked reapplied a filter, applyFilterObject has already refreshed the
     * layout, so the refresh happens here only otherwise.
     */
    fun doFilterUpdate() {
        ZMLog.i(TAG, "[doFilterUpdate]")
        isFilterUpdating?.cancel()
        isFilterUpdating = viewModelScope.launch {
            delay(FILTER_UPDATE_DELAY_MS)
            if (!validateFilterChecked()) {
                refreshFilterLayout()
            }
        }
    }

    /**
     * Refreshes the trash filter bar, then builds one dialog entry per filter type the manager
     * lists. Entries with type -1 or lower are skipped. Type 4 is kept only with two or more
     * lines, and then shows the selected-line title as its sub label. Nothing is posted when the
     * manager has no filter types.
     */
    fun generateFilterDialogData() {
        ZMLog.i(TAG, "[generateFilterDialogData]")
        updateTrashFilterBar()
        val lineFilters = lineFilters
        if (lineFilters != null && lineFilters.isNotEmpty()) {
            val lineIds = ArrayList<CallerIdListItem>()
            for (filterItemBean in lineFilters) {
                CallerIdListItem(filterItemBean).apply {
                    setFilterFlag(true)
                    init(appContext)
                    if (getFilterType() <= -1) {
                        return@apply
                    }
                    if (getFilterType() == 4) {
                        val lineItems = lineCallIds
                        if (lineItems.size <= 1) {
                            return@apply
                        }
                        setSubLabel(buildLineFilterTitle(lineItems, callLogFilter))
                    }
                    lineIds.add(this)
                }
            }
            callerIdItemsLive.value = Event2(lineIds)
        }
    }

    /**
     * Builds one entry per line, checked when the current filter names that line. Entries whose
     * filter type is above -1 after update are skipped. Nothing is posted when there are no lines.
     */
    fun generateLineFilterDialogData() {
        ZMLog.i(TAG, "[generateLineFilterDialogData]")
        val lineItems = lineCallIds
        if (lineItems.isEmpty()) {
            return
        }
        val lineFilertId = ArrayList<CallerIdListItem>()
        val lineNumbers = callLogFilter?.lineNumbers
        for (lineItem in lineItems) {
            CallerIdListItem(null).apply {
                setFilterFlag(true)
                update(appContext, lineItem)
                if (getFilterType() > -1) {
                    return@apply
                }
                val isChecked = lineNumbers != null && lineNumbers.contains(lineItem.name)
                setSelected(isChecked)
                lineFilertId.add(this)
            }
        }
        lineIdItemsLive.value = Event2(lineFilertId)
    }

    /**
     * Calls updateFilterInfo first so the cached entries match the current state. It then adds the
     * trash entry before the edit entry, each only while its visibility is 0.
     */
    fun generateMoreActionsMenuData() {
        ZMLog.i(TAG, "[generateMoreActionsMenuData]")
        updateFilterInfo()
        val menu = ArrayList<us.zoom.prism.menu.MenuItem2>()
        //trash filters
        if (trashInfo.isVisible == 0) {
            us.zoom.prism.menu.MenuItem2(trashInfo.text).apply {
                config.enabled = trashInfo.isEnabled
                tag = MoreMenuAction.TRASH_FILTER
                menu.add(this)
            }
        }
        //edit
        if (editMenuInfo.isVisible == 0) {
            us.zoom.prism.menu.MenuItem2(editMenuInfo.text).apply {
                config.enabled = editMenuInfo.isEnabled
                tag = MoreMenuAction.EDIT
                menu.add(this)
            }
        }
        menuLive.value = Event2(menu)
    }

    /**
     * Clears the rows at once without a ListOperate, then, in viewModelScope, switches to the view
     * for filterBean and reads all its logs. With logs, it removes the empty row, adds the trash
     * prompt when needed, inserts the logs and adds a load-more row. With none, it shows the empty
     * row and sends Reset.
     */
    fun loadFirstPage(filterBean: CallLogFilter) {
        displayList.clear()
        viewModelScope.launch {
            loadingLive.value = true
            // If no view exists for the filter, the list stays cleared and only the loading flag
            // is reset.
            val view = switchCallLogView(filterBean) ?: run {
                loadingLive.value = false
                return@launch
            }
            // Only this read moves to Dispatchers.IO. The list edits after it run back on the
            // scope's dispatcher.
            val allCallLogs: List<CallHistoryEntry> = withContext(Dispatchers.IO) { view.getAllCallLogs() }
            val filters = filterBean.filters
            val size = allCallLogs.size
            ZMLog.i(TAG, "[loadFirstPageData] filter={$filters}, allCallLogs.size=$size")
            if (allCallLogs.isNotEmpty()) {
                hideEmptyItem()
                showTrashPromptIfNeed()
                addDataList(allCallLogs)
                showLoadMore(false)
            } else {
                showEmptyItemIfNeed()
                handleListOperate(ListOperate.Reset)
            }
            updateHasSelection()
            loadingLive.value = false
        }
    }

    /**
     * Passes the single id to deleteCallLogs, the same call recoverInSelectMode makes for a batch.
     */
    fun recoverCallLog(id: String) {
        CmmPBXCallHistoryNewManager.getInstance().deleteCallLogs(arrayListOf(id))
        updateFilterInfo()
    }

    /**
     * Inserts above the first log, below a trash prompt when one is shown, and reports the whole
     * batch as one RangeInsert.
     */
    private fun addDataListToTop(dataList: List<CallHistoryEntry>) {
        ZMLog.i(TAG, "[addDataListToTop] dataList.size = %s", dataList.size)
        val insertIndex = if (hasTrashPrompt) 1 else 0
        displayList.addAll(insertIndex, dataList)
        handleListOperate(ListOperate.RangeInsert(insertIndex, dataList.size))
    }

    /**
     * Builds an id map from the incoming logs; empty ids are dropped and later duplicates win. It
     * then walks a snapshot of displayList and replaces each row whose id matches, sending one
     * Change per row. Nothing happens when either list is empty.
     */
    fun updateCallLogs(callLogs: List<CallHistoryEntry>?) {
        if (displayList.isNotEmpty() && callLogs != null && callLogs.isNotEmpty()) {
            val hashMap = HashMap<String?, CallHistoryEntry>()
            for (callLog in callLogs) {
                val callID = callLog.getCallId()
                if (!callID.isNullOrEmpty()) {
                    hashMap[callID] = callLog
                }
            }
            for ((index, item) in displayList.toList().withIndex()) {
                if (item !is CallHistoryEntry) continue
                val cmmCallLog = hashMap[item.getCallId()]
                if (cmmCallLog == null || displayList.getOrNull(index) !is CallHistoryEntry) {
                    continue
                }
                displayList[index] = cmmCallLog
                handleListOperate(ListOperate.Change(index))
            }
        }
    }

    /**
     * Replaces the stored prompt item. The list changes only while hasTrashPrompt is true.
     */
    fun updateTrashPrompt(prompt: CharSequence) {
        trashPromptItem = PhoneTabTrashPromptItem(prompt)
        if (hasTrashPrompt) {
            refreshTrashPromptItem()
        }
    }

    /**
     * Reloads the media file of the first row whose recording file id matches, then redraws that
     * row. The return leaves the whole function, since forEachIndexed is inline.
     */
    private fun updateMediaFile(fileId: String?) {
        if (fileId != null && fileId.isNotEmpty()) {
            displayList.toList().forEachIndexed { index, item ->
                if (item is CallHistoryEntry && item.getRecording().mediaFile?.id == fileId) {
                    CmmPBXCallHistoryNewManager.getInstance().getRecordingItem(fileId)?.let { proto ->
                        item.getRecording().mediaFile?.fromProto(proto)
                    }
                    handleListOperate(ListOperate.Change(index))
                    return
                }
            }
        }
    }

    /**
     * Until this is called, list changes are made silently. Passing null stops delivery again.
     */
    fun startOperate(operateListener: ((ListOperate) -> Unit)?) {
        this.operateListener = operateListener
    }

    /**
     * Detaches the event sink from the current view and forgets its filter, then attaches the sink
     * to the view for filterBean. Only on success does callLogFilter take the new filter, the
     * empty row get rebuilt and the line title get posted. On failure callLogFilter stays null and
     * null is returned.
     */
    private fun switchCallLogView(filterBean: CallLogFilter): CmmCallLogView? {
        val callLogView = CmmPBXCallHistoryNewManager.getInstance().getCallLogView(callLogFilter)
        if (callLogView != null) {
            callLogView.removeEventSink(CmmCallLogViewSinkUI.getInstance())
            CmmPBXCallHistoryNewManager.getInstance().hasCallLogsForFilter(callLogView.getFilterParam())
            callLogFilter = null
        }
        val newCallLogView = CmmPBXCallHistoryNewManager.getInstance().getCallLogViewForFilter(filterBean)
        if (newCallLogView != null) {
            newCallLogView.setEventSink(CmmCallLogViewSinkUI.getInstance())
            callLogFilter = filterBean
            createEmptyView()
            updateFilterInfoLive.postValue(buildLineFilterTitle(lineCallIds, callLogFilter))
        }
        return newCallLogView
    }

    /**
     * Refuses during another call, in select mode, or during an ongoing call. refreshCallLog
     * checks hasOtherCallWithSid2 again on its own.
     */
    fun canPullRefresh(): Boolean {
        return !CmmSIPCallManager.getInstance().hasOtherCallWithSid2() && !isSelectMode &&
            !CmmSIPCallManager.getInstance().hasOngoingCall()
    }

    /**
     * Clears the block session, then collects distinct party display names from call log rows in
     * first..last, clamped to the call log span, and passes them to unblockNumbers. The
     * LinkedHashSet keeps first-seen order and drops repeats. Example: a trash prompt at 0, logs
     * at 1..5 and a range of 0..10 scan indexes 1..5.
     */
    fun subscribeRangeBlockSink(first: Int, last: Int) {
        ZMLog.i(TAG, "[subscribeRangeBlockSink]%d , %d", first, last)
        CmmPBXCallHistoryNewManager.getInstance().clearBlockSession()
        val numbers = LinkedHashSet<String>()
        val lastIndex = lastOneCallLogIndex
        if (lastIndex >= 0 && first <= last) {
            var f2 = first.coerceAtLeast(firstCallLogIndex)
            val l2 = last.coerceAtMost(lastIndex)
            if (f2 <= l2) {
                while (true) {
                    val item = displayList[f2]
                    if (item is CallHistoryEntry) {
                        val number = item.getPartyDisplayName()
                        if (!number.isBlank() && !numbers.contains(number)) {
                            numbers.add(number)
                            ZMLog.i(TAG, "[subscribeRangeBlockSink] number = $number")
                        }
                    }
                    if (f2 == l2) { break }
                    f2++
                }
            }
            if (numbers.isNotEmpty()) {
                ZMLog.i(TAG, "[subscribeRangeBlockSink] numbers.size() = ${numbers.size}")
                CmmPBXCallHistoryNewManager.getInstance().unblockNumbers(numbers.toMutableList())
            }
        }
    }

    /**
     * Shifts the log-relative position past the trash prompt and accepts any index from 0 to size,
     * where size appends. Example: with a prompt, position 2 and size 6 give index 3. Positions
     * out of range are dropped.
     */
    private fun insertItemAtPosition(
        position: Int,
        callLog: CallHistoryEntry
    ) {
        val targetPosition = position + if (hasTrashPrompt) 1 else 0
        if (targetPosition in 0..displayList.size) {
            displayList.add(targetPosition, callLog)
            handleListOperate(ListOperate.Insert(targetPosition))
        }
    }

    /**
     * Inserts right after the last call log, which keeps the batch above a trailing load-more row.
     * With no logs it inserts at 1 after a trash prompt, or at 0 otherwise (1 + -1). Example: a
     * prompt at 0, logs at 1..5 and load-more at 6 give index 6.
     */
    private fun addDataList(dataList: List<CallHistoryEntry>) {
        ZMLog.i(TAG, "[addDataList] dataList.size = %s", dataList.size)
        val insertIndex = if (lastOneCallLogIndex < 0 && hasTrashPrompt) {
            1
        } else {
            1 + lastOneCallLogIndex
        }
        displayList.addAll(insertIndex, dataList)
        handleListOperate(ListOperate.RangeInsert(insertIndex, dataList.size))
    }

    /**
     * Widens an operation when the edit changed the empty row. An Insert or RangeInsert that made
     * hideEmptyItem remove the empty row becomes Reset, because positions shifted. A Remove that
     * left no logs, so that showEmptyItemIfNeed rebuilt the list, also becomes Reset.
     * hideEmptyItem is evaluated only for inserts.
     */
    private fun handleListOperate(listOperate: ListOperate) {
        ZMLog.i(TAG, "[handleListOperate] operate:$listOperate")
        val operate = if ((listOperate !is ListOperate.Insert && listOperate !is ListOperate.RangeInsert) || !hideEmptyItem()) {
            if (listOperate is ListOperate.Remove && showEmptyItemIfNeed()) {
                ListOperate.Reset
            } else {
                listOperate
            }
        } else {
            ListOperate.Reset
        }
        operateListener?.invoke(operate)
    }

    /**
     * Only request code 12 is handled. A grant refreshes the buddy list and adds alphaNumber as a
     * phone contact; a denial stops contactsListener from acting.
     */
    fun onPermissionResult(requestCode: Int, granted: Boolean) {
        if (requestCode == 12) {
            if (granted) {
                BuddyManager.getInstance().refresh()
                PbxUtils.addPhoneContact(appContext, alphaNumber, false)
            } else {
                waitingForContacts = false
            }
        }
    }

    /**
     * Only the span between the first and last call log rows counts, so prompt, empty and
     * load-more rows fall outside it.
     */
    fun isPositionInRange(position: Int): Boolean {
        val first = firstCallLogIndex
        return first >= 0 && first <= position && position <= lastOneCallLogIndex
    }

    /**
     * Trashes the single id with the current trash mode flag, then refreshes the menu state.
     */
    fun deleteCallLog(id: String) {
        CmmPBXCallHistoryNewManager.getInstance().setCallLogsTrashed(arrayListOf(id), isTrashMode)
        updateFilterInfo()
    }

    /**
     * Toggles one line in a copy of the current filter. Without a current filter, it applies
     * filter 0 with just this line.
     */
    fun selectFilterLine(selectItem: CallerIdListItem) {
        val filterType = selectItem.getFilterType()
        val lineItem = selectItem.zpbxItem
        ZMLog.i(TAG, "[selectFilterLine] select filter = $filterType, line = ${lineItem?.name}")
        val filterBean = callLogFilter?.copy()
        // Returns before any change when the item has no line name.
        val lineNumber = selectItem.zpbxItem?.name ?: return
        if (filterBean == null) {
            applyFilter(0, lineNumber)
        } else {
            // Picking a line while in trash falls back to filter 0; otherwise the types stay. The
            // line is then toggled: removed if it is present, added if it is not.
            filterBean.filters = if (filterBean.filters.contains(3)) listOf(0).toMutableList() else filterBean.filters
            @Suppress("UNCHECKED_CAST")
            if (!(filterBean.lineNumbers as MutableCollection<String?>).remove(selectItem.zpbxItem?.name)) {
                filterBean.lineNumbers.add(selectItem.zpbxItem?.name!!)
            }
            applyFilterObject(filterBean)
        }
    }

    /**
     * Sets the flag before inserting, so index math elsewhere already counts the prompt.
     */
    private fun showTrashPrompt(message: CharSequence) {
        ZMLog.i(TAG, "[doShowTrashPrompt] prompt = %s", message)
        hasTrashPrompt = true
        trashPromptItem = PhoneTabTrashPromptItem(message)
        refreshTrashPromptItem()
    }

    /**
     * Puts the prompt at index 0. An empty list or a call log at 0 gets an Insert. An existing
     * prompt or empty row at 0 is replaced with a Change. Any other first row, such as a lone
     * load-more row, is left alone.
     */
    private fun refreshTrashPromptItem() {
        val promptItem = trashPromptItem ?: return
        if (displayList.isEmpty()) {
            displayList.add(0, promptItem)
            handleListOperate(ListOperate.Insert(0))
        } else {
            val item = displayList[0]
            if (item !is PhoneTabTrashPromptItem && item !is PhoneTabEmptyItem) {
                if (item is CallHistoryEntry) {
                    displayList.add(0, promptItem)
                    handleListOperate(ListOperate.Insert(0))
                }
            } else {
                displayList[0] = promptItem
                handleListOperate(ListOperate.Change(0))
            }
        }
    }

    /**
     * Wraps plain lists in a new CallLogFilter so that every apply path runs through
     * applyFilterObject.
     */
    private fun applyFilter(filters: List<Int>, lineNumbers: List<String>) {
        applyFilterObject(CallLogFilter(filters, lineNumbers))
    }

    /**
     * Finalises a filter and reloads. Trash mode, the filter actually loaded and the layout flags
     * all follow from it.
     */
    private fun applyFilterObject(filterBean: CallLogFilter) {
        var temp: CallLogFilter = filterBean
        // hideZra is recomputed on every apply, from the same switches that checkCurrentZRAOption
        // reads.
        temp.hideZra = CmmSipApi.isKiwiIndexUrlNotEmpty() && ZPlanPToggle.hasZraFeature() && ZPlanPToggle.isZraOptionEnabled()
        if (temp.filters.contains(3)) {
            isTrashMode = true
        } else {
            val manager = CmmPBXCallHistoryNewManager.getInstance()
            // When the manager calls the filter deletable, trash mode ends and the manager's own
            // filter bean replaces the requested one. Otherwise isTrashMode keeps its previous
            // value.
            if (manager.isCallLogsDeletable(temp) == true) {
                isTrashMode = false
                temp = manager.getFilterBean()
            }
        }
        loadingLive.value = false
        loadFirstPage(temp)
        refreshFilterLayout()
    }

    /**
     * For call log rows in first..last, clamped to the call log span, applies pending name work
     * and redraws rows that changed. A resolved name, loaded buddy info, a buddy-checked flag or a
     * presence flag each lead to one Change, and both flags are reset. It also gathers jids still
     * needing presence or buddy info, and display names of rows without a party number, then hands
     * each group to buddyInfoLoader in one call.
     */
    fun checkRangeNeedUpdateDisplayName(first: Int, last: Int) {
        ZMLog.i(TAG, "[checkRangeNeedUpdateDisplayName]%d , %d", first, last)
        val jids = arrayListOf<String>()
        val phoneNumbers = arrayListOf<String>()
        val lastIndex = lastOneCallLogIndex
        if (lastIndex >= 0 && first <= last) {
            var f2 = first.coerceAtLeast(firstCallLogIndex)
            val l2 = last.coerceAtMost(lastIndex)
            if (f2 <= l2) {
                while (true) {
                    val item = displayList.getOrNull(f2) as? CallHistoryEntry
                    if (item != null) {
                        var isClearDisplayName = item.resolveDisplayName()
                        if (item.lookupBuddyInfo()) {
                            isClearDisplayName = true
                        }
                        if (item.isBuddyChecked()) {
                            item.updateFormattedNumber()
                            item.setBuddyChecked(false)
                            isClearDisplayName = true
                        }
                        if (item.isFlagged()) {
                            item.setFlagged(false)
                            isClearDisplayName = true
                        }
                        if (isClearDisplayName) {
                            handleListOperate(ListOperate.Change(f2))
                        }
                        if (item.isJidInfoLoaded.not() && item.needLoadPresence) {
                            val jid = item.getPartyNumber() ?: ""
                            if (!StringUtils.isEmptyOrNull(jid)) {
                                jids.add(jid)
                            }
                        }
                        if (!item.isJidInfoLoaded && item.needLoadBuddyInfo) {
                            val jid = item.getPartyNumber() ?: ""
                            if (!StringUtils.isEmptyOrNull(jid)) {
                                jids.add(jid)
                            }
                        }
                        if (StringUtils.isEmptyOrNull(item.getPartyNumber())) {
                            val number = item.getPartyDisplayName()
                            if (!StringUtils.isEmptyOrNull(number)) {
                                phoneNumbers.add(number)
                            }
                        }
                    }
                    if (f2 == l2) { break }
                    f2++
                }
            }
            if (!CollectionUtils.isEmpty(jids)) {
                buddyInfoLoader.preloadSearch(jids)
            }
            if (!CollectionUtils.isEmpty(phoneNumbers)) {
                buddyInfoLoader.refreshVCards(phoneNumbers)
            }
        }
    }

    /**
     * Matches rows by party display name and clears any raw name and buddy info they hold. It
     * sends no ListOperate; the result tells the caller whether to redraw.
     */
    fun clearDisplayNameForNumbers(callPeerNumbers: Set<String>): Boolean {
        var hasUpdated = false
        for (item in displayList) {
            if (item is CallHistoryEntry) {
                if (item.hasRawDisplayName() && callPeerNumbers.contains(item.getPartyDisplayName())) {
                    item.clearRawDisplayName()
                    hasUpdated = true
                }
                if (item.hasBuddyInfo() && callPeerNumbers.contains(item.getPartyDisplayName())) {
                    item.clearBuddyInfo()
                    hasUpdated = true
                }
            }
        }
        return hasUpdated
    }

    /**
     * Info changes clear the row's raw name and buddy info. Presence changes set the flag that
     * checkRangeNeedUpdateDisplayName later turns into a redraw. Returns true when any row
     * matched, and returns false at once when both lists are null or empty.
     */
    fun onPresenceOrInfoChanged(presenceChangeJids: List<String>?, infoChangeJids: List<String>?): Boolean {
        var isChanged = false
        if ((infoChangeJids != null && infoChangeJids.isNotEmpty()) || (presenceChangeJids != null && presenceChangeJids.isNotEmpty())) {
            for (item in displayList) {
                if (item is CallHistoryEntry) {
                    if (infoChangeJids != null) {
                        if (infoChangeJids.contains(item.getPartyNumber())) {
                            ZMLog.i(TAG, "[clearDisplaySearchNameOnBuddyInfoUpdate] isDisplaySearchNameInDefault: %b, hasDisplayAvatar: %b, getPeerPhoneNumber: %s", item.isDisplayNameEmpty(), item.hasBuddyInfo(), item.getPartyDisplayName())
                            item.clearRawDisplayName()
                            item.clearBuddyInfo()
                            isChanged = true
                        }
                    }
                    if (presenceChangeJids != null) {
                        if (presenceChangeJids.contains(item.getPartyNumber())) {
                            ZMLog.i(TAG, "[isPresenceChanged] jid: %s, PeerPhoneNumber: %s", item.getPartyNumber(), item.getPartyDisplayName())
                            item.setFlagged(true)
                            isChanged = true
                        }
                    }
                }
            }
            return isChanged
        }
        ZMLog.i(TAG, "[clearDisplaySearchNameOnBuddyInfoUpdate] jids is empty.")
        return false
    }

    /**
     * Collects rows in the clamped range whose display name is among numbers and passes those same
     * objects to updateCallLogs. Each row is swapped with itself and gets a Change, so the effect
     * is a redraw of just those rows.
     */
    fun updateBlockDataChange(numbers: List<String>?, first: Int, last: Int) {
        ZMLog.i(TAG, "[updateBlockDataChange] %d , %d", first, last)
        if (!numbers.isNullOrEmpty()) {
            val lastIndex = lastOneCallLogIndex
            if (lastIndex >= 0 && first <= last) {
                val numbersForIndex = ArrayList<CallHistoryEntry>()
                var f2 = first.coerceAtLeast(firstCallLogIndex)
                val l2 = last.coerceAtMost(lastIndex)
                if (f2 <= l2) {
                    while (true) {
                        val item = displayList.getOrNull(f2) as? CallHistoryEntry
                        if (item != null) {
                            if (numbers.contains(item.getPartyDisplayName())) {
                                numbersForIndex.add(item)
                                ZMLog.i(TAG, "[updateBlockDataChange] index[$f2] = ${item.getPartyDisplayName()}")
                            }
                        }
                        if (f2 == l2) { break }
                        f2++
                    }
                }

                if (numbersForIndex.isNotEmpty()) {
                    ZMLog.i(TAG, "[updateBlockDataChange] numbers.size() = ${numbers.size}")
                    updateCallLogs(numbersForIndex)
                }
            }
        }
    }

    /**
     * Always clears the selection, so entering or leaving select mode starts empty. The load-more
     * row is hidden while selecting and restored afterwards, and Reset redraws every row in the
     * new mode.
     */
    fun setSelectMode(mode: Boolean) {
        selectedNumber.clear()
        selectModeLive.value = mode
        if (mode) {
            hideLoadMore()
        } else {
            showLoadMore(false)
        }
        handleListOperate(ListOperate.Reset)
    }

    /**
     * Null ids are ignored. No row is redrawn; only the selection event is posted.
     */
    fun selectId(id: String?, isChecked: Boolean) {
        if (id != null) {
            if (isChecked) {
                selectedNumber.add(id)
            } else {
                selectedNumber.remove(id)
            }
            notifySelectionChanged()
        }
    }

    /**
     * Unlike selectId, this resolves the row by position, ignores positions outside the call log
     * span and rows without an id, and redraws that row with a Change.
     */
    fun selectPosition(position: Int, isChecked: Boolean) {
        val item = getCallLogItem(position)
        if (item != null) {
            val id = item.getCallId()
            if (id != null) {
                if (isChecked) {
                    selectedNumber.add(id)
                } else {
                    selectedNumber.remove(id)
                }
                handleListOperate(ListOperate.Change(position))
                notifySelectionChanged()
            }
        }
    }

    /**
     * Returns the number, or else the name, of the first known line the filter selects, with " +N"
     * counting the other selected lines. Example: three selected lines whose first match has
     * number 1001 give "1001 +2". Returns empty when there is no filter, no selected line, or no
     * known line matches.
     */
    private fun buildLineFilterTitle(lineCallIds: ArrayList<ContactInfo>, filterBean: CallLogFilter?): String {
        if (filterBean != null) {
            val lineNumbers = filterBean.lineNumbers
            if (!lineNumbers.isNullOrEmpty() && lineCallIds.isNotEmpty()) {
                for (item in lineCallIds) {
                    if (lineNumbers.contains(item.name)) {
                        val label = item.getNumber()
                        return (label ?: item.name) + (if (lineNumbers.size >= 2) " +" + (lineNumbers.size - 1) else "")
                    }
                }
            }
        }
        return ""
    }

    /**
     * Filter 3 always replaces everything. Other types toggle within a copy of the current filter,
     * or stand alone when there is none. Example: [1, 2] with 2 chosen becomes [1], and with 5
     * chosen becomes [1, 2, 5].
     */
    fun selectFilter(selectItem: CallerIdListItem) {
        ZMLog.i(TAG, "[selectFilter] filter = ${selectItem.getFilterType()}")
        val filterBean = callLogFilter?.copy()
        val filterType = selectItem.getFilterType()
        if (filterType == 3) {
            applyFilter(3, "")
        } else if (filterBean == null) {
            applyFilter(filterType, "")
        } else {
            if (!filterBean.filters.remove(filterType)) {
                filterBean.filters.add(filterType)
            }
            applyFilterObject(filterBean)
        }
    }

    /**
     * An empty line number means no line restriction, not a line with an empty name.
     */
    private fun applyFilter(filter: Int, lineNumber: String) {
        applyFilter(listOf(filter), if (lineNumber.isEmpty()) emptyList() else listOf(lineNumber))
    }

    /**
     * Builds the entry list and header lines for one row and posts them in one ItemMenuInfo. Most
     * entries need network and web sign-in. Trash rows get a short menu, and other rows get
     * entries gated by contact, feature and block state.
     */
    fun showItemMenu(
        position: Int,
        callLogItem: CallHistoryEntry,
        type: CoverExpandType?
    ) {
        val menuList = ArrayList<SipMenuItem>()
        // isPbxHidden removes the call back, share, block and billing entries.
        val isPbxHidden = CmmSIPCallManager.getInstance().isSipIntegrationEnabled() || PbxUtils.isBlockZoomPhoneFunction()
        val hasNetwork = NetworkUtil.isNetworkAvailable(appContext)
        if (appContext == null) {
            return
        }
        val withCoverExpandType = type != null
        val callLogManager = CmmPBXCallHistoryNewManager.getInstance()
        // Trash rows get only recover (15) and delete (16). With no network a toast replaces the
        // menu, and without web sign-in nothing is posted at all.
        if (callLogItem.isTrash()) {
            if (!hasNetwork) {
                val toastText = appContext!!.getString(us.zoom.videomeetings.R.string.zm_msg_net_error_52777)
                CmmSIPCallManager.getInstance().showToast(toastText)
                return
            }
            if (!isWebSignedOn()) {
                return
            }
            val recoverText = appContext!!.getString(us.zoom.videomeetings.R.string.zm_pbx_trash_btn_recover_232709)
            menuList.add(SipMenuItem(recoverText, 15))
            val deleteText = appContext!!.getString(us.zoom.videomeetings.R.string.zm_lbl_delete)
            menuList.add(SipMenuItem(deleteText, 16))
        } else {
            val partyNumber = callLogItem.getPartyDisplayName()
            // Call back needs network, an unrestricted call, visible phone features, web sign-in
            // and no cover type.
            if (hasNetwork && !callLogItem.isRestrictedCall() && !isPbxHidden && isWebSignedOn() && !withCoverExpandType) {
                val callBack = appContext!!.getString(us.zoom.videomeetings.R.string.zm_lbl_context_menu_call_back)
                menuList.add(SipMenuItem(callBack, 0))
            }
            val recordingType = callLogItem.getRecordingType()
            // Playback needs a recording id, permission on the row, and a matching feature switch:
            // type 20 with hasSipVM, or type 10 with hasPhoneCR.
            val isCanPlayRecording = !callLogItem.getRecordingId().isNullOrEmpty() && callLogItem.isPlayRecordingAllowed() &&
                (ZPlanPToggle.hasSipVM() && recordingType == 20 || ZPlanPToggle.hasPhoneCR() && recordingType == 10)
            if (!callLogItem.getRecordingId().isNullOrEmpty() && isWebSignedOn() && !withCoverExpandType && isCanPlayRecording) {
                // Under IP restriction the entry is still listed, but disabled and given an
                // explanation.
                if (CmmSipApi.isIpRestricted()) {
                    val playText = appContext!!.getString(us.zoom.videomeetings.R.string.zm_sip_play_recording_104213)
                    val playItem = SipMenuItem(playText, 7).apply {
                        setEnabled(false)
                        setDescription(this@PhonePBXHistoryNewViewModel.appContext!!.getString(us.zoom.videomeetings.R.string.zm_pbx_voicemail_sharing_disable_386885))
                    }
                    menuList.add(playItem)
                } else {
                    val playText = appContext!!.getString(us.zoom.videomeetings.R.string.zm_sip_play_recording_104213)
                    menuList.add(SipMenuItem(playText, 7))
                }
            }
            if (callLogItem.getCallSummaryState() > 0 && !withCoverExpandType) {
                val titleText = appContext!!.getString(us.zoom.videomeetings.R.string.zm_pbx_call_summary_history_view_summary_611081)
                val item = SipMenuItem(titleText, 33).apply {
                    setEnabled(!StringUtils.isEmptyOrNull(callLogItem.getCallSummaryId()))
                }
                menuList.add(item)
            }
            // Export (34) is offered only with a cover type, the reverse of playback, and it also
            // needs a downloadable recording.
            if (withCoverExpandType && isCanPlayRecording && callLogItem.getRecording().isCanDownload) {
                if (CmmSipApi.isIpRestricted()) {
                    val exportText = appContext!!.getString(us.zoom.videomeetings.R.string.zm_pbx_history_call_menu_export_recording_711090)
                    val exportItem = SipMenuItem(exportText, 34).apply {
                        setEnabled(false)
                        setDescription(this@PhonePBXHistoryNewViewModel.appContext!!.getString(us.zoom.videomeetings.R.string.zm_pbx_voicemail_sharing_disable_386885))
                    }
                    menuList.add(exportItem)
                } else {
                    val exportText = appContext!!.getString(us.zoom.videomeetings.R.string.zm_pbx_history_call_menu_export_recording_711090)
                    menuList.add(SipMenuItem(exportText, 34))
                }
            }
            // Restricted calls skip every contact, messaging, block and copy entry in this block.
            if (!callLogItem.isRestrictedCall()) {
                val isZoomMsgEnable = MessengerModule.getInstance().hasZoomMessenger()
                val findBuddyCallback = ZMPhoneSearchHelper.getInstance()
                    .getBuddyMetaInfoByJidOrNumber(callLogItem.getPartyNumber(), partyNumber)
                val loginApp = zmLoginApp
                val isMeetingDisabled = loginApp != null && loginApp.isMeetingDisabled()
                // Meeting entries need a buddy who can meet. callStatus 0 offers meeting with and
                // without video to a buddy whose getIsZoomUser is true, unless the signed-in user
                // has no meeting licence. callStatus 2 offers an invite unless hasF2fMeetingNow is
                // true.
                if (hasNetwork && isZoomMsgEnable && isWebSignedOn() && !isMeetingDisabled && findBuddyCallback != null && PbxUtils.canMeetWith(findBuddyCallback)) {
                    val callStatus = AppConfigHolder.getInstance().getConfApp().callStatus
                    val signApp = zmLoginApp
                    if (callStatus == 0 && (signApp == null || !signApp.isNoMeetingLicenseUser()) && findBuddyCallback.getIsZoomUser()) {
                        val meetWithVideo = appContext!!.getString(us.zoom.videomeetings.R.string.zm_sip_meet_with_video_284954)
                        menuList.add(SipMenuItem(meetWithVideo, 17))
                        val meetWithoutVideo = appContext!!.getString(us.zoom.videomeetings.R.string.zm_sip_meet_without_video_284954)
                        menuList.add(SipMenuItem(meetWithoutVideo, 18))
                    } else if (callStatus == 2) {
                        val service = ServiceBridge.getInstance().getService(IMainService::class.java)
                        if (service == null || !service.hasF2fMeetingNow()) {
                            val inviteMeetingText = appContext!!.getString(us.zoom.videomeetings.R.string.zm_sip_invite_to_meeting_284954)
                            menuList.add(SipMenuItem(inviteMeetingText, 21))
                        }
                    }
                    if (!findBuddyCallback.isZPAContact() && !findBuddyCallback.isCloudContact()) {
                        val sendChatText = appContext!!.getString(us.zoom.videomeetings.R.string.zm_sip_chat_284954)
                        menuList.add(SipMenuItem(sendChatText, 19))
                    }
                }
                if (hasNetwork && SmsUtils.isSmsNotificationAllowed() && isWebSignedOn()) {
                    // A personal number always gets the send-message entry when SMS is allowed.
                    // Any other number needs a buddy with external cloud numbers or contact phone
                    // numbers who is not a ZPA contact.
                    var isShowSendMsg = true
                    if (!PbxUtils.isPersonalNumber(partyNumber)) {
                        if (findBuddyCallback == null) {
                            isShowSendMsg = false
                        } else {
                            val buddyExtendInfo = findBuddyCallback.buddyExtendInfo
                            val hasPhoneNumbers = (buddyExtendInfo != null && !buddyExtendInfo.externalCloudNumbers.isEmpty()) ||
                                findBuddyCallback.contact?.phoneNumberList?.isNotEmpty() == true
                            isShowSendMsg = hasPhoneNumbers && !findBuddyCallback.isZPAContact()
                        }
                    }
                    if (isShowSendMsg) {
                        val sendSmsText = appContext!!.getString(us.zoom.videomeetings.R.string.zm_sip_send_message_117773)
                        menuList.add(SipMenuItem(sendSmsText, 11))
                    }
                }
                if (hasNetwork && isWebSignedOn() && !isPbxHidden && MessengerModule.getInstance().canShareMessage() && ZPlanPToggle.isShareCallDetailsEnabled()) {
                    val shareText = appContext!!.getString(us.zoom.videomeetings.R.string.zm_pbx_share_call_details_title_502188)
                    menuList.add(SipMenuItem(shareText, 24))
                }
                val zoomMessenger = MessengerModule.getInstance().zoomMessenger
                if (zoomMessenger != null && hasNetwork && isZoomMsgEnable && isWebSignedOn() && findBuddyCallback != null &&
                    PbxUtils.canStarContact(findBuddyCallback, zoomMessenger)) {
                    if (zoomMessenger.isStarSession(findBuddyCallback.jid)) {
                        val unstarText = appContext!!.getString(us.zoom.videomeetings.R.string.zm_lbl_unstar_contact_312668)
                        menuList.add(SipMenuItem(unstarText, 23))
                    } else {
                        val starText = appContext!!.getString(us.zoom.videomeetings.R.string.zm_lbl_star_contact_312668)
                        menuList.add(SipMenuItem(starText, 22))
                    }
                }
                val copyText = appContext!!.getString(us.zoom.videomeetings.R.string.zm_sip_copy_number_85339)
                menuList.add(SipMenuItem(copyText, 5))
                // Add copy_transcript menu
                val recordingId = callLogItem.getRecordingId()
                if (recordingId != null && recordingId.isNotEmpty() && callLogItem.getRecording().transcriptStatus == 1) {
                    val lines = callLogItem.getRecording().transcriptBean?.lines
                    if (lines != null && !lines.isEmpty()) {
                        val copyTranscriptText = appContext!!.getString(us.zoom.videomeetings.R.string.zm_sip_copy_transcript_971403)
                        menuList.add(SipMenuItem(copyTranscriptText, 42))
                    }
                }
                if (isZoomMsgEnable && findBuddyCallback != null) {
                    val viewText = appContext!!.getString(us.zoom.videomeetings.R.string.zm_sip_view_profile_94136)
                    menuList.add(SipMenuItem(viewText, 6))
                }
                // Add VIP (29) appears when the buddy belongs to VIP groups, and remove (30) when
                // it is in VIP buddy groups. The local add (31) appears when it is in neither,
                // getContactFromPabByNumber finds nothing, and the phone tab is enabled.
                if (isZoomMsgEnable && hasNetwork && CmmSIPCallManager.getInstance().isDataServiceReady()) {
                    val linkBuddyInVipGroup = CmmSIPCallManager.getInstance().getVipGroupsForBuddy(findBuddyCallback)
                    val linkBuddyInVipBuddyGroup = CmmSIPCallManager.getInstance().getVipBuddyGroups(findBuddyCallback)
                    if (linkBuddyInVipGroup != null && !linkBuddyInVipGroup.isEmpty()) {
                        val addVipText = appContext!!.getString(us.zoom.videomeetings.R.string.zm_mi_add_vip_contact_362284)
                        menuList.add(SipMenuItem(addVipText, 29))
                    }
                    if (linkBuddyInVipBuddyGroup != null && !linkBuddyInVipBuddyGroup.isEmpty()) {
                        val removeVipText = appContext!!.getString(us.zoom.videomeetings.R.string.zm_mi_remove_vip_contact_362284)
                        menuList.add(SipMenuItem(removeVipText, 30))
                    }
                    if ((linkBuddyInVipGroup == null || linkBuddyInVipGroup.isEmpty()) &&
                        (linkBuddyInVipBuddyGroup == null || linkBuddyInVipBuddyGroup.isEmpty()) &&
                        ZMPhoneSearchHelper.getInstance().getContactFromPabByNumber(partyNumber) == null &&
                        CmmSIPCallManager.getInstance().isEnablePhoneTab()) {
                        val addLocalVipText = appContext!!.getString(us.zoom.videomeetings.R.string.zm_mi_add_vip_contact_362284)
                        menuList.add(SipMenuItem(addLocalVipText, 31))
                    }
                }
                if (PbxUtils.isPersonalNumber(partyNumber)) {
                    if (zoomMessenger != null) {
                        val isContactFromPab = zoomMessenger.personalContactsGetOption() == 1 &&
                            zoomMessenger.enableCreatePersonalContacts() &&
                            !PersonalContactSearchHelper.hasPersonalContactWithNumber(partyNumber)
                        val isNotInPab = ZMPhoneSearchHelper.getInstance().getContactFromPabByNumber(partyNumber) == null
                        // Either check suffices. Failing both, the cloud contact setting from
                        // IMainService decides.
                        var isAddCloudContacts = isContactFromPab || isNotInPab
                        if (!isAddCloudContacts) {
                            val service = ServiceBridge.getInstance().getService(IMainService::class.java)
                            isAddCloudContacts = service != null && service.enableCloudContact()
                        }
                        if (isAddCloudContacts) {
                            val addZoomContactText = appContext!!.getString(us.zoom.videomeetings.R.string.zm_mm_contact_menu_item_create_title_836058)
                            menuList.add(SipMenuItem(addZoomContactText, 8))
                            val phoneContactText = appContext!!.getString(us.zoom.videomeetings.R.string.zm_mm_contact_menu_item_add_to_contact_859197)
                            menuList.add(SipMenuItem(phoneContactText, 9))
                        }
                    }
                    if (hasNetwork && isWebSignedOn()) {
                        if (isZoomMsgEnable && (findBuddyCallback == null || !findBuddyCallback.isMyContact())) {
                            val inviteText = appContext!!.getString(us.zoom.videomeetings.R.string.zm_im_invite_as_zoom_contact_221346)
                            menuList.add(SipMenuItem(inviteText, 10))
                        }
                        if (!isPbxHidden) {
                            val service = ServiceBridge.getInstance().getService(IMainService::class.java)
                            if ((service == null || !service.policyHideZoomPhoneBlockNumber()) &&
                                CmmPBXCallHistoryNewManager.getInstance().isBlockEnabled()) {
                                val isCmrDataCenterForVN = ZPlanPToggle.isSpamBlockEnabled()
                                val isPbxCloudRecorderUser = ZPlanPToggle.isBlockNumberEnabled()
                                val hasBlockManager = ZPlanPToggle.canManageBlockList()
                                val count = callLogManager.getBlockCount(callLogItem.getPartyDisplayName())
                                val isSpamBlockEnabled = callLogManager.getBlockedStatus(callLogItem.getPartyDisplayName()) == 1
                                val spamStatus = callLogManager.getBlockStatus(callLogItem.getPartyDisplayName())
                                val isSpamStatusBlock = spamStatus == 2 || spamStatus == 3
                                val isBuddyList = callLogManager.getBlockReason(callLogItem.getPartyDisplayName()) == 1
                                // The block count picks the entries. 0 or 1 offers block, plus
                                // not-spam for status 3, or for status 2 when isBuddyList is
                                // false. 2 or 3 offers unblock by either the spam path or the
                                // plain block path. 5 offers unblock only to users who can manage
                                // the block list. Other counts add nothing.
                                if (count == 0 || count == 1) {
                                    if (isPbxCloudRecorderUser || isCmrDataCenterForVN) {
                                        val blockText = appContext!!.getString(us.zoom.videomeetings.R.string.zm_sip_block_number_233217)
                                        menuList.add(SipMenuItem(blockText, 3))
                                    }
                                    if (isCmrDataCenterForVN && (spamStatus == 3 || (spamStatus == 2 && !isBuddyList))) {
                                        val unmarkSpamText = appContext!!.getString(us.zoom.videomeetings.R.string.zm_sip_mark_not_spam_183009)
                                        menuList.add(SipMenuItem(unmarkSpamText, 14))
                                    }
                                } else if (count == 2 || count == 3) {
                                    if (isSpamStatusBlock && isCmrDataCenterForVN && !isBuddyList) {
                                        val unblockText = appContext!!.getString(us.zoom.videomeetings.R.string.zm_sip_unblock_number_233217)
                                        menuList.add(SipMenuItem(unblockText, 4))
                                    } else if (!isSpamStatusBlock && isPbxCloudRecorderUser && !isSpamBlockEnabled) {
                                        val unblockText = appContext!!.getString(us.zoom.videomeetings.R.string.zm_sip_unblock_number_233217)
                                        menuList.add(SipMenuItem(unblockText, 4))
                                    }
                                } else if (count == 5 && isPbxCloudRecorderUser && hasBlockManager && !isSpamBlockEnabled) {
                                    val unblockText = appContext!!.getString(us.zoom.videomeetings.R.string.zm_sip_unblock_number_233217)
                                    menuList.add(SipMenuItem(unblockText, 4))
                                }
                            }
                        }
                    }
                }
            }
            // Transcribe-to (32) needs more than one transcript language, a loaded recording
            // matching the row's recording id, a status other than 6, and the language switch.
            if (hasNetwork) {
                val transcriptSettingsMap = CmmSipApi.getSortedTranscriptLanguages()
                if (transcriptSettingsMap != null && transcriptSettingsMap.size > 1) {
                    val recordingId = callLogItem.getRecordingId()
                    if (!recordingId.isNullOrEmpty()) {
                        val recording = callLogItem.getRecording()
                        if (recording.id == callLogItem.getRecordingId() && recording.recordingTransStatus != 6 && ZPlanPToggle.isTranscriptLang()) {
                            val translateText = appContext!!.getString(us.zoom.videomeetings.R.string.zm_pbx_voicemail_transcribe_to_511356)
                            menuList.add(SipMenuItem(translateText, 32, true))
                        }
                    }
                }
            }
            // Delete (1) is drawn in the error text colour.
            if (hasNetwork && isWebSignedOn()) {
                val deleteNowText = appContext!!.getString(us.zoom.videomeetings.R.string.zm_sip_delete_item_61381)
                val errorColor = appContext!!.resources.getColor(us.zoom.videomeetings.R.color.text_text_alternative_error)
                menuList.add(SipMenuItem(deleteNowText, 1, errorColor))
            }
            val isAnonymous = callLogItem.isAnonymous()
            // The billing entry's label depends on the row's billing data. No data gives
            // mark-as-billable, data with a note gives view details, and data without a note gives
            // view details with the client code.
            if (hasNetwork && isWebSignedOn() && !isPbxHidden && !isAnonymous && BillableHoursManager.isTrackBillableHours() && callLogItem.getDuration() > 0L) {
                val cmmBillingHourBean = callLogItem.getBillingHour()
                ZMLog.d(TAG, "cmmBillingHourBean: $cmmBillingHourBean")
                val billingNote: CharSequence? = cmmBillingHourBean?.billingNote
                val viewDetailsTextStr = if (cmmBillingHourBean != null) {
                    if (!billingNote.isNullOrEmpty()) {
                        us.zoom.videomeetings.R.string.zm_pbx_view_billing_details_title_827443
                    } else {
                        us.zoom.videomeetings.R.string.zm_pbx_view_billing_details_and_add_client_code_827443
                    }
                } else {
                    us.zoom.videomeetings.R.string.zm_pbx_mark_as_billable_859197
                }
                val viewDetailsText = appContext!!.getString(viewDetailsTextStr)
                menuList.add(SipMenuItem(viewDetailsText, 41))
                ZMLog.d(TAG, "add billing item: $viewDetailsText")
            }
        }
        val headerList = ArrayList<String>()
        if (callLogItem.isIntercomEvent()) {
            val interCallText = appContext!!.getString(us.zoom.videomeetings.R.string.zm_sip_pickup_parked_call_131324)
            headerList.add(interCallText)
        }
        val callTimeText = appContext!!.getString(us.zoom.videomeetings.R.string.zm_pbx_info_call_duration_179220,
            DateTimeUtils.formatDuration(callLogItem.getDuration()))
        headerList.add(callTimeText)
        val failureMessage = callLogItem.getFailureMessage(true)
        if (!failureMessage.isNullOrEmpty()) {
            if (callLogItem.isMissedCall()) {
                val missedCallText = appContext!!.getString(us.zoom.videomeetings.R.string.zm_sip_history_missed_106004) + " - " + failureMessage
                headerList.add(missedCallText)
            } else {
                headerList.add(failureMessage)
            }
        }
        if (callLogItem.isTerminatedEvent()) {
            // Start time plus duration, multiplied by 1000 before formatting: start 100 and
            // duration 20 give 120000.
            val startTime = (callLogItem.getStartTime() + callLogItem.getDuration()) * 1000L
            val parkedCallText = appContext!!.getString(us.zoom.videomeetings.R.string.zm_sip_park_time_131324,
                DateTimeUtils.formatDateAndClockTime(appContext!!, startTime)
            )
            headerList.add(parkedCallText)
        }
        if (callLogItem.isE2EEncrypted()) {
            val e2eText = appContext!!.getString(us.zoom.videomeetings.R.string.zm_pbx_e2ee_call_title_267074)
            headerList.add(e2eText)
        }
        var displayName = callLogItem.getRawDisplayName()
        // An unresolved name is replaced by a spam label when the block status is 2 or 3. An empty
        // result falls back to getDisplayName.
        if (!callLogItem.isNameResolved()) {
            val blockStatus = callLogManager.getBlockStatus(callLogItem.getPartyDisplayName())
            if (blockStatus == 2) {
                displayName = appContext!!.getString(us.zoom.videomeetings.R.string.zm_sip_history_spam_183009)
            } else if (blockStatus == 3) {
                displayName = appContext!!.getString(us.zoom.videomeetings.R.string.zm_sip_history_maybe_spam_183009)
            }
        }
        val title = if (StringUtils.isEmptyOrNull(displayName)) callLogItem.getDisplayName() else displayName
        itemMenuVaLive.value = Event2(ItemMenuInfo(position, callLogItem, menuList, headerList, title))
    }

    /**
     * Returns null for positions outside the call log span and for any non-log row inside it.
     */
    fun getCallLogItem(position: Int): CallHistoryEntry? {
        if (!isPositionInRange(position)) { return null }
        val item = displayList[position]
        if (item !is CallHistoryEntry) { return null }
        return item
    }

    /**
     * Finds the call log named by the event, then refreshes the draft flag of every row with the
     * same record id from the active view and redraws it through updateCallLogs. Nothing happens
     * when no call log matches.
     */
    fun onMessageEvent(event: MessageEvent) {
        val cmmCallLog = CmmPBXCallHistoryNewManager.getInstance().getCallLog(event.getMessage())
            ?: return

        if (displayList.isNotEmpty()) {
            displayList.toList().forEach {
                if (it is CallHistoryEntry) {
                    if (it.getRecordId() == cmmCallLog.getID()) {
                        val callLogView = CmmPBXCallHistoryNewManager.getInstance()
                            .getCallLogView(callLogFilter)
                        it.setDraftExists(callLogView != null && callLogView.isDraftExist(it.getRecordId()))
                        updateCallLogs(arrayListOf(it))
                    }
                }
            }
        }
    }

    /**
     * Stores the number and starts listening. The VIP add itself happens in contactsListener on a
     * later cache update, which onPermissionResult or onStart can trigger by refreshing.
     */
    fun startContactsCacheListening(number: String) {
        alphaNumber = number
        waitingForContacts = true
        BuddyManager.getInstance().addListener(contactsListener)
    }

    /**
     * Stores the new recording on the first row with this call id and redraws it. Iteration runs
     * over a snapshot, and the return exits the function.
     */
    private fun updateRecording(
        callLogId: String?,
        recording: CmmSIPRecordingItemBean?
    ) {
        if (callLogId != null && callLogId.isNotEmpty() && recording != null) {
            displayList.toList().forEachIndexed { index, item ->
                if (item is CallHistoryEntry && item.getCallId() == callLogId) {
                    item.setRecording(recording)
                    handleListOperate(ListOperate.Change(index))
                    return
                }
            }
        }
    }

    /**
     * Stores the status and transcript on the first row whose recording id matches and redraws it.
     * A null transcript replaces the old one.
     */
    private fun updateTranscript(
        recordId: String?,
        status: Int,
        transcript: CmmRecordingTranscriptBean?
    ) {
        if (recordId != null && recordId.isNotEmpty()) {
            displayList.toList().forEachIndexed { index, item ->
                if (item is CallHistoryEntry && item.getRecording().id == recordId) {
                    item.getRecording().transcriptStatus = status
                    item.getRecording().transcriptBean = transcript
                    handleListOperate(ListOperate.Change(index))
                    return
                }
            }
        }
    }

    /**
     * Sets the language on the first row whose recording matches the id. It sends no ListOperate,
     * so the row shows the change on its next redraw.
     */
    private fun updateTransLang(
        recordId: String?,
        lang: String?
    ) {
        if (!StringUtils.isEmptyOrNull(recordId) && !StringUtils.isEmptyOrNull(lang)) {
            if (displayList.isEmpty()) {
                return
            }
            for (item in displayList) {
                if (item is CallHistoryEntry && item.getRecordingId() == recordId) {
                    val recording = item.getRecording()
                    if (recording.id == recordId) {
                        recording.setTransLang(lang)
                        return
                    }
                }
            }
        }
    }

    /**
     * indexOf on a HashSet walks it in iteration order; any non-negative index means the id is
     * selected.
     */
    fun isSelected(id: String?): Boolean {
        if (id == null) {
            return false
        }
        return selectedNumber.indexOf(id) >= 0
    }

    fun validateFilterChecked(): Boolean {
        val filterBean = callLogFilter ?: return false
        // Takes the first selected type the manager no longer lists. A positive one resets the
        // filter to 0, while 0 or below is let through. Returns true whenever it reapplied a
        // filter, which also reloads the list.
        val disabledFilter = filterBean.filters.firstOrNull { !lineFilterTypes.contains(it) }
        if (disabledFilter != null && disabledFilter > 0) {
            ZMLog.i(TAG, "Current checked filter($disabledFilter) has been disabled, reset filter")
            applyFilter(0, "")
            return true
        }
        //LineID
        val lineNumberFilters = filterBean.lineNumbers
        if (lineNumberFilters.isEmpty()) {
            return false
        }
        // A selected line that no longer exists keeps the types but drops every line.
        val deletedLineId = lineNumberFilters.firstOrNull { value ->
            lineCallIds.none { it.name == value }
        }
        if (deletedLineId != null) {
            ZMLog.i(TAG, "Current checked filter Line($deletedLineId) has been deleted, reset filter")
            applyFilter(filterBean.filters, emptyList())
            return true
        }
        return false
    }

    /**
     * Places or updates the trailing load-more row for the current view and filter, then queues
     * the vCard preload.
     */
    private fun showLoadMore(loading: Boolean) {
        val callLogView = CmmPBXCallHistoryNewManager.getInstance().getCallLogView(callLogFilter)
        val hasMoreWebData = callLogView != null && callLogView.hasWebDataRemained()
        // Without a filter the types default to [0].
        val types: List<Int> = callLogFilter?.filters ?: listOf(0)
        ZMLog.i(
            TAG,
            "[showLoadMore] loading = %b, hasMoreWebData = %b",
            loading,
            hasMoreWebData
        )
        // With nothing loading and no web data left, the manager decides whether the row still
        // applies: updateTrashState when the types include 1, setAllCallLogsTrash otherwise. A
        // false answer removes the row and skips the vCard preload.
        if (!loading && !hasMoreWebData) {
            val isShowLoadMore = if (types.contains(1)) {
                CmmPBXCallHistoryNewManager.getInstance().updateTrashState(isTrashMode)
            } else {
                CmmPBXCallHistoryNewManager.getInstance().setAllCallLogsTrash(isTrashMode)
            }
            ZMLog.i(TAG, "[showLoadMore] isOldExist = %s", isShowLoadMore)
            if (!isShowLoadMore) {
                hideLoadMore()
                return
            }
        }
        val loadMoreItem = LoadMoreItem(loading, hasMoreWebData, types)
        val index = displayList.lastIndex
        val item = displayList.getOrNull(index)
        // An existing row is replaced to show the new state, except in trash mode, where it is
        // removed instead. A new row is appended after anything but the empty row, including an
        // empty list, and never in trash mode.
        if (item is LoadMoreItem) {
            if (isTrashMode) {
                hideLoadMore()
            } else {
                displayList[index] = loadMoreItem
                handleListOperate(ListOperate.Change(index))
            }
        } else if (item !is PhoneTabEmptyItem && !isTrashMode) {
            displayList.add(loadMoreItem)
            handleListOperate(ListOperate.Insert(displayList.lastIndex))
        }
        // The preload only does work once paging is done and no web data remains.
        viewModelScope.launch {
            preloadVCardInfo(loading, hasMoreWebData)
        }
    }

    /**
     * Gathers display names of rows that have no party number and refreshes their vCards in one
     * call. It does this only when nothing is loading and no web data remains.
     */
    private fun preloadVCardInfo(
        isLoading: Boolean,
        hasWebDataRemained: Boolean
    ) {
        if (!isLoading && !hasWebDataRemained) {
            val list = ArrayList<String>()
            for (item in displayList) {
                if (item is CallHistoryEntry && StringUtils.isEmptyOrNull(item.getPartyNumber())) {
                    val number = item.getPartyDisplayName()
                    if (!StringUtils.isEmptyOrNull(number)) {
                        list.add(number)
                    }
                }
            }
            if (!CollectionUtils.isEmpty(list)) {
                buddyInfoLoader.refreshVCards(list)
            }
        }
    }

    /**
     * Clears missed calls at most once per markTrashRefresh request.
     */
    private fun flushPendingChanges() {
        if (needRefreshTrash) {
            CmmPBXCallHistoryNewManager.getInstance().clearMissedCalls()
            needRefreshTrash = false
        }
    }

    /**
     * Acts only when the current filter contains 7 and the id is non-empty. Otherwise it does
     * nothing.
     */
    fun deleteCallLogInFilter(id: String?) {
        val filters = callLogFilter?.filters
        if (filters != null && filters.contains(7) && !id.isNullOrEmpty()) {
            CmmPBXCallHistoryNewManager.getInstance().setCallLogsTrashed(arrayListOf(id), isTrashMode)
            updateFilterInfo()
        }
    }
}
