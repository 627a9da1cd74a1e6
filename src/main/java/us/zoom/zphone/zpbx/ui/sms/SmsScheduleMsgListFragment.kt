/*
 * Shows the scheduled SMS messages of one conversation, or of all conversations, as a
 * pull-to-refresh list that pages in more items as you scroll. SmsScheduleMsgViewModel owns the
 * data, and its LiveData drives the adapter, the empty view and the refresh spinner. Listeners
 * registered in onViewCreated pass sync, load, create, update and delete events from
 * CmmSIPMessageManager into the view model. Results of requests this screen started are matched by
 * pendingRequestId or selectedItemID before the waiting dialog is closed and a toast is shown.
 * Taps and long-press menu choices work out who created the item and who holds the session's
 * engagement, then open the session, open the time picker, send or delete, or explain in a dialog
 * why not; dialogs and toasts are pushed as EventTasks onto eventTaskManager.
 */
package us.zoom.zphone.zpbx.ui.sms

import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.common.eventbus.Subscribe
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.ptapp.PhoneProtos
import us.zoom.bridge.ServiceBridge
import us.zoom.business.interfaces.DataNetworkListener
import us.zoom.core.event.EventTarget
import us.zoom.core.event.EventTask
import us.zoom.core.helper.Logger2 as Logger
import us.zoom.libtools.eventbus.EventBus
import us.zoom.libtools.utils.StringUtils
import us.zoom.libtools.utils.ThrowUtils
import us.zoom.libtools.utils.ZmMimeTypeUtils
import us.zoom.module.api.IMainService
import us.zoom.prism.dialog.PrismAlertDialogBuilder
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.fragment.WaitingDialog
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.uicommon.model.ContextMenuItem
import us.zoom.uicommon.utils.DialogUtils
import us.zoom.uicommon.utils.FragmentManagerUtils
import us.zoom.uicommon.widget.view.ZMButton
import us.zoom.videomeetings.R
import us.zoom.zimmsg.module.MessengerModule
import us.zoom.zmsg.cmmlib.CmmTime
import us.zoom.zmsg.view.SimpleContextMenuDialog
import us.zoom.zmsg.view.mm.message.ContextMenuListAdapter
import us.zoom.zphone.PbxFeatureOptions
import us.zoom.zphone.eventbus.ToolbarState
import us.zoom.zphone.zpbx.CmmSIPMessageManager
import us.zoom.zphone.zpbx.server.IDataServiceListenerUI
import us.zoom.zphone.zpbx.server.IPBXModuleListenerUI
import us.zoom.zphone.zpbx.server.IPBXScheduleMessageDataStorageSinkUI
import us.zoom.zphone.zpbx.server.IPBXScheduleMessageServiceEventSinkUI
import us.zoom.zphone.zpbx.ui.PBXSMSActivity
import us.zoom.zphone.zpbx.ui.ZmPhoneToastMsgDialog
import us.zoom.zphone.zpbx.ui.sms.SmsScheduleMsgViewModel.SoftType
import us.zoom.zphone.zpbx.ui.sms.util.SmsUtils

/**
 * Hosted inside a SimpleActivity through show or showWithUpdateInfo. It receives row clicks and
 * long clicks through SmsScheduleMsgListAdapter.ItemListener and back-button clicks through
 * View.OnClickListener.
 */
class SmsScheduleMsgListFragment : ZMDialogFragment(), SmsScheduleMsgListAdapter.ItemListener, View.OnClickListener {

    companion object {
        @JvmStatic
        fun show(fragment: Fragment?, sessionID: String?) {
            // Passes no update info, so checkNeedToRequestUpdate has nothing to send when the
            // screen resumes.
            showWithUpdateInfo(fragment, sessionID, null)
        }

        /**
         * @param fragment fragment that show the dialog
         * @param sessionID session key where the schedule is
         * @param scheduleMessageUpdateInfo the info of item want to update
         * */
        @JvmStatic
        fun showWithUpdateInfo(
            fragment: Fragment?, sessionID: String?,
            scheduleMessageUpdateInfo: SmsScheduleMessageItem.ScheduleMessageInfo?,
        ) {
            // A null host fragment means nothing is launched and no arguments are built.
            if (fragment == null) return
            val args = Bundle()
            args.putString("sessionID", sessionID)
            // onViewCreated reads this back into updateInfo, and checkNeedToRequestUpdate sends it
            // as an update request the first time the screen resumes.
            args.putSerializable(ARG_UPDATE_INFO, scheduleMessageUpdateInfo)
            // Launches this fragment by class name with the argument bundle; the remaining
            // arguments go to SimpleActivity unchanged.
            SimpleActivity.show(
                fragment,
                SmsScheduleMsgListFragment::class.java.name,
                args,
                0,
                false,
                true
            )
        }

        private const val TAG = "SmsScheduleMsgListFragment"
        /**
         * The action ids below are stored in each ContextMenuItem and matched in
         * performMenuAction, so they must stay distinct.
         */
        private const val ACTION_COPY: Int = 0
        private const val ACTION_EDIT_TIME: Int = 1
        private const val ACTION_EDIT_MESSAGE: Int = 2
        private const val ACTION_SEND_NOW: Int = 3
        private const val ACTION_DELETE: Int = 4
        private const val KIND_EDIT = 1
        private const val KIND_SEND = 2
        private const val KIND_DELETE = 3
        /**
         * Clipboard label passed to ZmMimeTypeUtils.copyText when a message text is copied.
         */
        const val COPY_LABEL = "smsScheduleMessageCopyLabel"
        private const val ARG_UPDATE_INFO = "smsScheduleMessageUpdateInfo"
        /**
         * Message code and delay for the deferred sync posted by scheduleListRefresh;
         * handleMessage reacts only to this code.
         */
        private const val MSG_REFRESH_LIST = 1001
        private const val REFRESH_DELAY_MS = 1500L
    }

    private var btnBack: ImageButton? = null
    private var zmSwipeRecyclerView: SwipeRefreshLayout? = null
    private var recyclerView: RecyclerView? = null
    private var adapter: SmsScheduleMsgListAdapter? = null
    private var loadingView: LinearLayout? = null
    private var btnSort: ZMButton? = null
    private var isLoading = false
    private var rootLayout: ConstraintLayout? = null
    private var layoutManager: LinearLayoutManager? = null
    /**
     * Assigned in observeViewModel during onViewCreated, before any of the event listeners that
     * use it are registered.
     */
    private lateinit var scheduleViewModel: SmsScheduleMsgViewModel
    /**
     * Null or empty means all-sessions mode: setupViews hides the switch button, and opened
     * sessions are launched with scheduleMessageIsAllMode set.
     */
    private var sessionId: String? = null
    /**
     * Request id of the outstanding send-now or delete. While it is non-empty, new send or delete
     * requests are refused. It is reset to an empty string when the matching response arrives.
     */
    private var pendingRequestId: String? = null
    /**
     * Update request taken from the arguments. It is cleared once the screen has tried to send it,
     * so later resumes do not send it again.
     */
    private var updateInfo: SmsScheduleMessageItem.ScheduleMessageInfo? = null
    /**
     * Schedule id whose edit is awaited. The update and upload callbacks ignore events for any
     * other id. It is set by checkNeedToRequestUpdate, openSmsSession and openEditTimePicker.
     */
    private var selectedItemID: String? = null
    private var softType: Int = 0

    /**
     * Pages in more items when the last row becomes visible during a scroll.
     */
    private val scrollListener: RecyclerView.OnScrollListener =
        object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                softType = newState
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // No paging while the first row is visible, or when there is no layout manager
                // (position -1). This stops load-more from firing on a short list that fits on
                // screen.
                if (findFirstVisibleItemPosition() <= 0) {
                    return
                }
                val adapter = adapter ?: return
                // Example: 20 items and last visible position 19 gives 19 + 1 == 20, so loadMore
                // runs if the view model reports more pages. At position 18 nothing happens.
                if ((findLastVisibleItemPosition() + 1) ==  adapter.itemCount) {
                    if (scheduleViewModel.hasMore()) {
                        scheduleViewModel.loadMore()
                    }
                }
            }
        }

    private val moduleListener: IPBXModuleListenerUI.IPBXModuleListenerAdapter =
        object : IPBXModuleListenerUI.IPBXModuleListenerAdapter() {
            // A new status of 1 triggers a fresh sync request through loadScheduleList. Every
            // other status is ignored.
            override fun onZpnsLoginStatusChanged(previousStatus: Int, nowStatus: Int) {
                if (nowStatus == 1) {
                    loadScheduleList()
                }
            }
        }

    private val ptAppListener: DataNetworkListener =
        object : DataNetworkListener {
            override fun onDataNetworkStatusChanged(status: Boolean) {
            }

            override fun onPTAppEvent(request: Int, reason: Long) {
                // Only request code 0 triggers a sync; other PT app events are ignored.
                if (request == 0) {
                    loadScheduleList()
                }
            }

            override fun onPTAppCustomEvent(event: Int, result: Long) {}
        }

    private val dataServiceListener: IDataServiceListenerUI.EmptyIDataServiceListener =
        object : IDataServiceListenerUI.EmptyIDataServiceListener() {
            override fun OnPBXFeatureOptionsChanged(changedMessage: List<PhoneProtos.CmmPBXFeatureOptionBit>?) {
                super.OnPBXFeatureOptionsChanged(changedMessage)
                // close the list when scheduled messages get disabled
                if (!changedMessage.isNullOrEmpty() && PbxFeatureOptions.hasFeatureBit(changedMessage, 186) && !PbxFeatureOptions.isPbxFeature186()) {
                    finishFragment(false)
                }
            }
        }

    private val scheduleStorageListener: IPBXScheduleMessageDataStorageSinkUI.ScheduleMessageLoadedListenerAdapter =
        object : IPBXScheduleMessageDataStorageSinkUI.ScheduleMessageLoadedListenerAdapter() {
            override fun onScheduleMessageLoaded() {
                // update viewModel after load local schedule messages for sync schedules
                scheduleViewModel.reload()
                loadScheduleList()
            }
        }

    private val scheduleServiceListener: IPBXScheduleMessageServiceEventSinkUI.ScheduleMessageListenerAdapter =
        object : IPBXScheduleMessageServiceEventSinkUI.ScheduleMessageListenerAdapter() {
            override fun onRequestDoneForISyncScheduleMessages(
                result: Int,
                reqId: String?,
                newIds: List<String>?,
                updatedIds: List<String>?,
                deletedIds: List<String>?,
            ) {
                // Sync and load results are passed on unfiltered; any matching on reqId is left to
                // the view model.
                scheduleViewModel.onSyncRequestDone(result, reqId, newIds, updatedIds, deletedIds)
            }

            override fun onRequestDoneForFullSyncScheduleMessages(result: Int, reqId: String?) {
                scheduleViewModel.onLoadRequestDone(result, reqId)
            }

            override fun onRequestDoneForSyncOldScheduleMessages(
                result: Int,
                reqId: String?,
                scheduleMsgIds: List<String>,
            ) {
                scheduleViewModel.onLoadOldRequestDone(result, reqId, scheduleMsgIds)
            }

            override fun onRequestDoneForCreateScheduleMessage(
                result: Int,
                reqId: String?,
                scheduleId: String?,
                sessionId: String?,
            ) {
                // A failed create is dropped here: no toast, no list change.
                if (result == 0) {
                    scheduleViewModel.onScheduleMessageCreated(scheduleId, sessionId)
                }
            }

            override fun onRequestDoneForUpdateScheduleMessage(
                result: Int,
                reqId: String?,
                scheduleId: String?,
                sessionId: String?,
            ) {
                // Matched by schedule id, not request id. checkNeedToRequestUpdate throws away the
                // request id it gets back, and the edit paths only record the schedule id.
                if (!StringUtils.isSameString(selectedItemID, scheduleId)) {
                    return
                }

                // Clearing selectedItemID makes later update or upload events for the same id
                // return early, unless a new edit sets it again.
                hideWaitingDialog()
                selectedItemID = null
                val toastMsgId = if (result == 0)
                    R.string.zm_sip_sms_schedule_msg_update_success_647297
                else R.string.zm_sip_sms_schedule_msg_update_fail_647297
                activity?.getString(toastMsgId)?.let {
                    showToast(it, result, "OnRequestDoneForUpdateScheduleMessage")
                }

                // On failure only the toast is shown, and the list keeps the old item.
                if (result == 0) {
                    // 更新本地数据
                    scheduleViewModel.onScheduleMessageUpdated(scheduleId, sessionId)
                }
            }

            override fun onRequestDoneForDeleteScheduleMessages(
                result: Int,
                reqId: String?,
                scheduleMsgIds: List<String>,
            ) {
                // Only the response to this screen's own delete request closes the dialog and
                // shows a toast. Deletions by others still reach the view model through
                // onScheduleMessagesDeleted.
                if (!StringUtils.isSameString(pendingRequestId, reqId)) {
                    return
                }
                // Set to empty rather than null; both pass the isNullOrEmpty checks in
                // deleteSchedule and sendNowSchedule, which then accept a new request.
                pendingRequestId = ""
                hideWaitingDialog()
                val message = if (result == 0)
                    R.string.zm_sip_sms_schedule_msg_delete_success_647297
                else R.string.zm_sip_sms_schedule_msg_delete_fail_647297
                activity?.getString(message)?.let {
                    showToast(it, result, "OnRequestDoneForDeleteScheduleMessages")
                }

                if (result == 0) {
                    // Only a successful delete removes the returned ids from the view model.
                    scheduleViewModel.onScheduleMessagesDeleted(scheduleMsgIds)
                }
            }

            override fun onRequestDoneForSendScheduleMessage(
                result: Int,
                reqId: String?,
                scheduleId: String?,
                sessionId: String?,
            ) {

                // Matched by request id in the same way as delete.
                if (!StringUtils.isSameString(pendingRequestId, reqId)) {
                    return
                }
                // Unlike delete, this callback shows a toast only and tells the view model
                // nothing.
                pendingRequestId = ""
                hideWaitingDialog()
                val message = if (result == 0)
                    R.string.zm_sip_sms_schedule_msg_send_success_647297
                else R.string.zm_sip_sms_schedule_msg_send_fail_647297
                activity?.getString(message)?.let {
                    showToast(it, result, "OnRequestDoneForSendScheduleMessage")
                }
            }

            override fun onScheduleMessageUpdated(scheduleId: String?, sessionId: String?) {
                // Push events about any schedule, whoever made the change, go straight to the view
                // model.
                scheduleViewModel.onScheduleMessageUpdated(scheduleId, sessionId)
            }

            override fun onScheduleMessageCreated(scheduleId: String?, sessionId: String?) {
                scheduleViewModel.onScheduleMessageCreated(scheduleId, sessionId)
            }

            override fun onScheduleMessagesDeleted(scheduleIds: List<String>?) {
                scheduleViewModel.onScheduleMessagesDeleted(scheduleIds)
            }

            override fun onScheduleFileTransferUploaded(
                webFileIndex: PhoneProtos.WebFileIndex?,
                result: Int,
            ) {
                // Upload results matter only for the item whose update this screen is waiting for.
                if (!StringUtils.isSameString(
                        selectedItemID,
                        webFileIndex?.scheduleId
                    )
                ) {
                    return
                }

                // A successful upload does nothing here, so the waiting dialog stays up until
                // onRequestDoneForUpdateScheduleMessage closes it.
                if (result != 0) {
                    hideWaitingDialog()
                    selectedItemID = null
                    activity?.getString(R.string.zm_sip_sms_schedule_msg_update_fail_647297)?.let {
                        showToast(it, result, "OnRequestDoneForUpdateScheduleMessage")
                    }
                }
            }
            override fun onScheduleFileTransferUploadTimeout(
                webFileIndex: PhoneProtos.WebFileIndex?,
            ) {
                if (!StringUtils.isSameString(
                        selectedItemID,
                        webFileIndex?.scheduleId
                    )
                ) {
                    return
                }

                // A timeout is handled like a failed upload and toasted with code -1.
                hideWaitingDialog()
                selectedItemID = null
                activity?.getString(R.string.zm_sip_sms_schedule_msg_update_fail_647297)?.let {
                    showToast(it, -1, "OnScheduleFileTransferUploadTimeout")
                }
            }
        }

    private fun findFirstVisibleItemPosition(): Int {
        // Returns -1 when the view was never created or the layout manager is missing.
        return layoutManager?.findFirstVisibleItemPosition() ?: -1
    }

    private fun findLastVisibleItemPosition(): Int {
        return layoutManager?.findLastVisibleItemPosition() ?: -1
    }

    /**
     * Called from onResume after refreshMessages, so the update is sent after the view model has
     * been reset.
     */
    private fun checkNeedToRequestUpdate() {
        if (!isAdded) {
            return
        }
        updateInfo ?.let {
            // An update without a schedule id is not sent, and updateInfo is left as it is.
            if (!it.scheduleId.isNullOrEmpty()) {
                val reqId = CmmSIPMessageManager.getInstance().updateScheduleMessage(it)
                // An empty request id means the request was not accepted, so a failure toast is
                // shown and no waiting dialog. Otherwise selectedItemID lets the update callback
                // find this item.
                if (!reqId.isNullOrEmpty()) {
                    showWaitingDialog()
                    selectedItemID = it.scheduleId
                } else {
                    showToast(getString(R.string.zm_sip_sms_schedule_msg_update_fail_647297), -1, "checkNeedToRequestUpdate")
                }
                updateInfo = null
            }
        }
    }

    /**
     * Finds the dialog by the tag that showWaitingDialog uses and returns whether one was
     * dismissed. dismissAllowingStateLoss lets this run from callbacks that arrive after the state
     * has been saved.
     */
    private fun hideWaitingDialog(): Boolean {
        val fm = FragmentManagerUtils.getFragmentManager(this) ?: return false
        val fragment = fm.findFragmentByTag("WaitingDialog")
        if (fragment is ZMDialogFragment) {
            fragment.dismissAllowingStateLoss()
            return true
        }

        return false
    }

    /**
     * Builds a two-entry menu, Current then All. The click handler maps the list position, not the
     * item's action, through SoftType.fromValue, so the order of the adds must match the SoftType
     * values.
     */
    private fun showSwitchSessionMenu() {
        val activity = this.activity ?: return
        val adapter = ContextMenuListAdapter<ContextMenuItem>(requireContext(), MessengerModule.getInstance())
        adapter.add(
            ContextMenuItem(
                SoftType.Current.value,
                getString(R.string.zm_sip_sms_schedule_msg_list_siwtch_current_session_new_647297)
            )
        )
        adapter.add(
            ContextMenuItem(
                SoftType.All.value,
                getString(R.string.zm_sip_sms_schedule_msg_list_siwtch_all_session_647297)
            )
        )
        SimpleContextMenuDialog.builder(activity)
            .setAdapter(adapter) { _, position ->
                when(SoftType.fromValue(position)) {
                    // Each choice updates the button text and switches the view model's session
                    // filter.
                    SoftType.All -> backButtonTextAll()
                    SoftType.Current -> backButtonTextCurrent()
                    else -> {}
                }
            }.build()
            .showDialog(getFragmentManagerByType(1))

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created in onCreate, so the same adapter is reused if the view is recreated;
        // onDestroyView only detaches it from the RecyclerView.
        adapter = SmsScheduleMsgListAdapter(requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.zm_pbx_sms_fragment_schedule_msg_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        btnBack = view.findViewById(R.id.btnBack)
        zmSwipeRecyclerView = view.findViewById(R.id.swipe_refresh_layout)
        recyclerView = view.findViewById(R.id.recyclerview)
        loadingView = view.findViewById(R.id.empty_layout)
        btnSort = view.findViewById(R.id.sort_button)
        layoutManager = LinearLayoutManager(activity)
        recyclerView?.adapter = adapter
        recyclerView?.layoutManager = layoutManager
        recyclerView?.addOnScrollListener(scrollListener)
        adapter?.setListener(this)
        btnBack?.setOnClickListener(this)
        // Arguments are read again each time the view is created, so updateInfo comes back after
        // view recreation even if it was used before.
        sessionId = arguments?.getString("sessionID")
        updateInfo = arguments?.getSerializable(ARG_UPDATE_INFO) as? SmsScheduleMessageItem.ScheduleMessageInfo
        // Initialises scheduleViewModel. This must come before setupViews and the registrations
        // below, whose callbacks use it.
        observeViewModel()
        setupViews()
        // Registers the @Subscribe method. Each registration here has a matching removal in
        // onDestroyView.
        EventBus.getDefault().register(this)
        CmmSIPMessageManager.getInstance().addScheduleMessageServiceListener(scheduleServiceListener)
        CmmSIPMessageManager.getInstance().addScheduleDataStorageListener(scheduleStorageListener)
        IDataServiceListenerUI.getInstance().addListener(dataServiceListener)
        IPBXModuleListenerUI.getInstance().addListener(moduleListener)
        val ptService =
            ServiceBridge.getInstance().getService(IMainService::class.java)
        // If the main service is not available, no PT app listener is registered and those sync
        // triggers never fire.
        ptService?.addPTUIListener(ptAppListener)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching the adapter stops the RecyclerView from keeping it after the view is gone.
        recyclerView?.adapter = null
        EventBus.getDefault().unregister(this)
        CmmSIPMessageManager.getInstance().removeScheduleMessageServiceListener(scheduleServiceListener)
        CmmSIPMessageManager.getInstance().removeScheduleDataStorageListener(scheduleStorageListener)
        IDataServiceListenerUI.getInstance().removeListener(dataServiceListener)
        IPBXModuleListenerUI.getInstance().removeListener(moduleListener)
        val ptService =
            ServiceBridge.getInstance().getService(IMainService::class.java)
        ptService?.removePTUIListener(ptAppListener)
        // Removes any deferred refresh so handleMessage cannot call loadScheduleList after the
        // view is destroyed.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onResume() {
        super.onResume()
        // Each resume resets the view model to the argument session and reloads, then sends any
        // pending update from the arguments.
        refreshMessages()
        checkNeedToRequestUpdate()
    }

    override fun onStart() {
        super.onStart()
        // Each start queues a sync 1.5 s later instead of syncing at once; scheduleListRefresh
        // prevents duplicates.
        scheduleListRefresh()
    }

    private fun observeViewModel() {
        // Scoped to the fragment rather than the view, so the view model outlives view recreation.
        // The observers below use viewLifecycleOwner, so they are removed together with the view.
        scheduleViewModel = ViewModelProvider(this)[SmsScheduleMsgViewModel::class.java]

        scheduleViewModel.itemsLiveData.observe(viewLifecycleOwner) { collection ->
            Logger.info(
                TAG,
                "SmsScheduleMsgViewModel scheduleListLiveData item size: %d",
                collection.size
            )
            // The adapter receives the whole new collection on each change; the log records its
            // size.
            adapter?.submitList(collection)
        }

        scheduleViewModel.empty.observe(viewLifecycleOwner) {
            // The empty layout and the swipe list are never both shown: true shows only the empty
            // layout, false only the list.
            if (it) {
                loadingView?.visibility = View.VISIBLE
                zmSwipeRecyclerView?.visibility = View.GONE
            } else {
                loadingView?.visibility = View.GONE
                zmSwipeRecyclerView?.visibility = View.VISIBLE
            }
        }
        scheduleViewModel.loading.observe(viewLifecycleOwner) {
            // The loading state drives the pull-to-refresh spinner, including loads the user did
            // not start by pulling.
            zmSwipeRecyclerView?.isRefreshing = it
        }
    }

    private fun showWaitingDialog() {
        val fm = FragmentManagerUtils.getFragmentManager(this) ?: return
        val fragment =
            WaitingDialog.newInstance(R.string.zm_msg_waiting)
        // The user can dismiss it by hand; the matching request state, such as pendingRequestId,
        // is not reset when that happens.
        fragment.isCancelable = true
        fragment.show(fm, "WaitingDialog")
    }

    private fun setupViews() {
        // The empty layout reads out its title and hint as one accessibility description,
        // separated by a line break.
        loadingView?.contentDescription =
            getString(R.string.zm_scheduled_message_empty_title_479453) + "\n" + getString(R.string.zm_sip_sms_schedule_msg_list_empty_hint_647297)
        // The switch button appears only when a session id was given. Its first label names the
        // current session, which matches the filter set by refreshMessages.
        val showSwitchButton = !sessionId.isNullOrEmpty()
        btnSort?.apply {
            visibility = if (showSwitchButton) View.VISIBLE else View.GONE
            text = getString(if (showSwitchButton) R.string.zm_sip_sms_schedule_msg_list_siwtch_current_session_new_647297 else R.string.zm_sip_sms_schedule_msg_list_siwtch_all_session_647297)
        }
        btnSort?.setOnClickListener {
            showSwitchSessionMenu()
        }

        zmSwipeRecyclerView?.let {
            // Pulling the list down asks the view model to refresh; the spinner then follows the
            // loading LiveData.
            it.setOnRefreshListener { scheduleViewModel.refresh() }
        }
    }

    /**
     * Keeps at most one deferred refresh in the queue. Example: two onStart calls 500 ms apart
     * produce a single sync, 1500 ms after the first.
     */
    private fun scheduleListRefresh() {
        if (handler.hasMessages(MSG_REFRESH_LIST)) return
        handler.sendEmptyMessageDelayed(MSG_REFRESH_LIST, REFRESH_DELAY_MS)
    }

    private fun loadScheduleList() {
        // Called from the handler and from service listeners, which can fire after the fragment
        // has been detached.
        if (!isAdded) return

        scheduleViewModel.requestSync(false, 0)
    }

    private val handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == MSG_REFRESH_LIST) {
                loadScheduleList()
            }
        }
    }

    private fun backButtonTextAll() {
        btnSort?.text = getString(R.string.zm_sip_sms_schedule_msg_list_siwtch_all_session_647297)
        // An empty id is passed for all sessions; backButtonTextCurrent passes the argument
        // session id.
        scheduleViewModel.switchSession("")
    }

    private fun backButtonTextCurrent() {
        btnSort?.text =
            getString(R.string.zm_sip_sms_schedule_msg_list_siwtch_current_session_new_647297)
        scheduleViewModel.switchSession(sessionId)
    }

    private fun refreshMessages() {
        // Always restores the argument session id, so a session switch made through the menu is
        // replaced on each resume.
        scheduleViewModel.setSessionId(sessionId)
        scheduleViewModel.resetAndReload()
    }

    override fun onClick(v: View?) {
        if (v == null) return
        // Only the back button is registered with this listener; any other view id is ignored.
        when (v.id) {
            R.id.btnBack -> {
                finishFragment(false)
            }
            else -> {}
        }
    }

    override fun onItemLongClicked(data: SmsScheduleMessageItem): Boolean {
        showItemMenu(data)
        // Returning true consumes the long click so that no normal click follows it.
        return true
    }

    override fun onItemClicked(data: SmsScheduleMessageItem) {
        if (data == null) return
        // If no session proto is found, the item counts as engaged by me and not by anyone else.
        var isCurrentTeamSession = true
        var isOtherEngaged = false
        val myJid = CmmSIPMessageManager.getInstance().getMyJid()
        val team =
            CmmSIPMessageManager.getInstance().getSessionProto(data.sessionId)
        if (team != null) {
            val sms = SmsSession.fromSession(team)
            val engaged = sms.getEngaged()
            // A missing engagement counts as expired because the fallback value 0 fails the > 0
            // test. Example: expirationTime 1000 and current time 1200 give -200, so the item is
            // expired, extension becomes null and both flags end up false.
            val isExpired = (engaged?.let { it.expirationTime - CmmTime.getCurrentTime() } ?: 0L) <= 0L
            val extension = if (isExpired) null else engaged?.extension
            // When a session exists but has no live engagement, isCurrentTeamSession becomes
            // false, not true.
            isCurrentTeamSession = extension?.getJid()?.let { StringUtils.isSameString(it, myJid) } ?: false
            isOtherEngaged = extension?.getJid()?.let { !StringUtils.isSameString(it, myJid) } ?: false
        }
        val isCreatedByMyself = StringUtils.isSameString(myJid, data.ownerContactOrFrom?.jid)

        // items with extension level 2 or 3 are only editable by their creator while engaged by myself
        val isTeamSession = data.forward?.level == 2 || data.forward?.level == 3
        // Example: level 2, created by me, nobody engaged: isTeamSession is true but
        // isCurrentTeamSession is false, so editing is disabled and showEditMessageDialog shows
        // the "need to reply" dialog.
        showEditMessageDialog(
            data,
            !isTeamSession || (isCreatedByMyself && isCurrentTeamSession),
            isCreatedByMyself,
            isCurrentTeamSession,
            isOtherEngaged
        )
    }

    override fun onCountChanged(count: Int, total: Int) {}

    /**
     * Opens the conversation to edit the scheduled message in place, then closes this list.
     */
    private fun openSmsSession(item: SmsScheduleMessageItem?) {
        if (!isAdded) return
        if (item == null) return

        val scheduleId = item.scheduleId
        if (scheduleId.isNullOrEmpty() || activity !is ZMActivity) return
        // Recorded so that the update results from the edit made in the session screen are
        // accepted by this fragment's callbacks while it is still registered.
        selectedItemID = item.scheduleId
        val session = CmmSIPMessageManager.getInstance().getSession(item.sessionId)
        val isAllSessions = StringUtils.isEmptyOrNull(sessionId)
        // An existing session opens directly. Otherwise a new session is started from the item's
        // recipient numbers and sender number.
        if (session != null) {
            val param = SmsLaunchSessionParam(sessionId = item.sessionId, scheduleMessageId = item.scheduleId, scheduleMessageIsAllMode = isAllSessions)
            PBXSMSActivity.showAsSession(activity as ZMActivity, param)
        } else {
            val from = item.fromContact
            val param = SmsLaunchSessionParam(
                toNumbers = SmsUtils.getContactPhoneNumbers(item.toContactList),
                senderNumber = from?.phoneNumber, scheduleMessageId = item.scheduleId, scheduleMessageIsAllMode = isAllSessions
            )
            PBXSMSActivity.showAsNewSession(activity as ZMActivity, param)
        }
        // Tells subscribers which schedule is being edited. This fragment's own subscriber ignores
        // the event.
        EventBus.getDefault().post(
            ToolbarState()
                .apply { label = item.scheduleId }
        )
        finishFragment(false)
    }

    /**
     * Shows a dialog explaining why editing is blocked. Type 3 means not the creator, 2 means
     * nobody is engaged and offers a button to go to the session, and 1 means someone else is
     * engaged. Only type 2 makes the positive button do anything.
     */
    private fun showEditMessageDialog(item: SmsScheduleMessageItem, isEnableEdit: Boolean, isCreatedByMyself: Boolean, isEngagedByMyself: Boolean, isEngagedByOther: Boolean) {
        if (!isAdded) return

        if (isEnableEdit) {
            openSmsSession(item)
            return
        }

        var buttonOtherTxt: String = getString(R.string.zm_btn_close)
        var buttonCancelTxt: String? = null
        var infoMsg: String? = null
        var infoTitle: String? = null
        var type: Int = 0
        if (!isCreatedByMyself) {
            type = 3
            infoTitle = getString(R.string.zm_sip_sms_schedule_msg_list_item_unable_to_edit_title_885542)
            infoMsg = getString(R.string.zm_sip_sms_schedule_msg_list_item_unable_to_edit_msg_885542)
        } else if (!isEngagedByOther) {// Not_Locked or Locked_by_me
            if (!isEngagedByMyself) {// Not_Locked
                type = 2
                infoTitle = getString(R.string.zm_sip_sms_schedule_msg_list_item_need_to_reply_title_885542)
                infoMsg = getString(R.string.zm_sip_sms_schedule_msg_list_item_need_to_reply_for_edit_msg_new_885542)
                buttonOtherTxt = getString(R.string.zm_sip_sms_schedule_msg_list_item_need_to_reply_for_go_to_session_885542)
                buttonCancelTxt = getString(R.string.zm_btn_close)
            }
        } else {// locked_by_other
            type = 1
            infoTitle = getString(R.string.zm_sip_sms_schedule_msg_list_item_unable_to_edit_due_to_other_replying_title_885542)
            infoMsg = getString(R.string.zm_sip_sms_schedule_msg_list_item_unable_to_edit_msg_due_to_other_replying_885542)
        }

        // No message is set when the item is mine and engaged by me. Editing is then already
        // enabled, so this return is reached only through an inconsistent set of flags.
        if (StringUtils.isEmptyOrNull(infoMsg)) {
            return
        }
        showActionDialog(item, infoTitle, infoMsg, buttonOtherTxt, buttonCancelTxt, "ACTION_EDIT_MESSAGE", type)
    }

    /**
     * Same decision table as showEditMessageDialog, but with time-specific texts and the time
     * picker as the enabled path.
     */
    private fun showEditTimeDialog(item: SmsScheduleMessageItem, isEnableEdit: Boolean, isCreatedByMyself: Boolean, isEngagedByMyself: Boolean, isEngagedByOther: Boolean) {
        if (!isAdded) return

        if (isEnableEdit) {
            openEditTimePicker(item)
            return
        }

        var buttonOtherTxt: String = getString(R.string.zm_btn_close)
        var buttonCancelTxt: String? = null
        var infoMsg: String? = null
        var infoTitle: String? = null
        var type: Int = 0
        if (!isCreatedByMyself) {
            type = 3
            infoTitle = getString(R.string.zm_sip_sms_schedule_msg_list_item_unable_to_edit_title_885542)
            infoMsg = getString(R.string.zm_sip_sms_schedule_msg_list_item_unable_to_edit_time_885542)
        } else if (!isEngagedByOther) {// Not_Locked or Locked_by_me
            if (!isEngagedByMyself) {// Not_Locked
                type = 2
                infoTitle = getString(R.string.zm_sip_sms_schedule_msg_list_item_need_to_reply_title_885542)
                infoMsg = getString(R.string.zm_sip_sms_schedule_msg_list_item_need_to_reply_for_edit_time_885542)
                buttonOtherTxt = getString(R.string.zm_sip_sms_schedule_msg_list_item_need_to_reply_for_go_to_session_885542)
                buttonCancelTxt = getString(R.string.zm_btn_close)
            }
        } else {// locked_by_other
            type = 1
            infoTitle = getString(R.string.zm_sip_sms_schedule_msg_list_item_unable_to_edit_due_to_other_replying_title_885542)
            infoMsg = getString(R.string.zm_sip_sms_schedule_msg_list_item_unable_to_edit_time_due_to_other_replying_885542)
        }

        if (StringUtils.isEmptyOrNull(infoMsg)) {
            return
        }
        showActionDialog(item, infoTitle, infoMsg, buttonOtherTxt, buttonCancelTxt, "ACTION_EDIT_SCHEDULED_TIME", type)
    }

    /**
     * When send-now is blocked, only "engaged by someone else" produces a dialog; any other
     * blocked case returns silently.
     */
    private fun showSendNowDialog(item: SmsScheduleMessageItem, isEnableSendNow: Boolean, isEngagedByOther: Boolean) {
        if (!isAdded) return
        if (isEnableSendNow) {
            sendNowSchedule(item)
            return
        }

        val buttonOtherTxt: String = getString(R.string.zm_btn_close)
        var infoMsg: String? = null
        var infoTitle: String? = null
        var type: Int = 0
        if (isEngagedByOther) {
            type = 1
            infoTitle = getString(R.string.zm_sip_sms_schedule_msg_list_item_unable_to_edit_due_to_other_replying_title_885542)
            infoMsg = getString(R.string.zm_sip_sms_schedule_msg_list_item_unable_to_send_msg_due_to_other_replying_885542)
        }

        if (StringUtils.isEmptyOrNull(infoMsg)) {
            return
        }
        showActionDialog(item, infoTitle, infoMsg, buttonOtherTxt, null, "ACTION_SEND_NOW", type)
    }

    /**
     * Builds the long-press menu. Copy appears only when there is text, edit and send-now follow
     * the rules below, and delete is always present.
     */
    private fun showItemMenu(item: SmsScheduleMessageItem?) {
        if (!isAdded) return
        if (item == null || item.scheduleId.isNullOrEmpty()) return
        val ctx = context ?: return

        var isOtherEngaged = false
        val myJid = CmmSIPMessageManager.getInstance().getMyJid()
        val team =
            CmmSIPMessageManager.getInstance().getSessionProto(item.sessionId)
        if (team != null) {
            val sms = SmsSession.fromSession(team)
            val engaged = sms.getEngaged()
            val isExpired = (engaged?.let { it.expirationTime - CmmTime.getCurrentTime() } ?: 0L) <= 0L
            val extension = if (isExpired) null else engaged?.extension
            isOtherEngaged = extension?.getJid()?.let { !StringUtils.isSameString(it, myJid) } ?: false
        }
        val isCreatedByMyself = StringUtils.isSameString(myJid, item.ownerContactOrFrom?.jid)
        val isTeamSession = item.forward?.level == 2 || item.forward?.level == 3
        // Example: a team-session item created by someone else hides both edit entries, even when
        // nobody is engaged; non-team items always show them.
        val showEdit = !(isTeamSession && (!isCreatedByMyself || isOtherEngaged))
        // Send-now is hidden only for team-session items that someone else has engaged.
        val showSendNow = !(isTeamSession && isOtherEngaged)

        val menuAdapter = ContextMenuListAdapter<ContextMenuItem>(requireContext(), MessengerModule.getInstance())
        if (!item.text.isNullOrEmpty()) {
            menuAdapter.add(
                ContextMenuItem(
                    ACTION_COPY,
                    getString(R.string.zm_scheduled_message_menu_copy_858379),
                    ContextCompat.getColor(requireContext(), R.color.zm_v2_txt_primary),
                    R.drawable.zm_menu_icon_copy
                )
            )
        }
        if (showEdit) {
            menuAdapter.add(
                ContextMenuItem(
                    ACTION_EDIT_TIME,
                    getString(R.string.zm_scheduled_message_menu_edit_scheduled_time_479453),
                    ContextCompat.getColor(requireContext(), R.color.zm_v2_txt_primary),
                    R.drawable.zm_schedule_menu_edit_time
                )
            )
            menuAdapter.add(
                ContextMenuItem(
                    ACTION_EDIT_MESSAGE,
                    getString(R.string.zm_scheduled_message_menu_edit_message_479453),
                    ContextCompat.getColor(requireContext(), R.color.zm_v2_txt_primary),
                    R.drawable.zm_schedule_menu_edit_message
                )
            )
        }
        if (showSendNow) {
            menuAdapter.add(
                ContextMenuItem(
                    ACTION_SEND_NOW,
                    getString(R.string.zm_scheduled_message_menu_send_now_479453),
                    ContextCompat.getColor(requireContext(), R.color.zm_v2_txt_primary),
                    R.drawable.zm_schedule_menu_send_now
                )
            )
        }
        menuAdapter.add(
            ContextMenuItem(
                ACTION_DELETE,
                getString(R.string.zm_scheduled_message_menu_delete_schedule_479453),
                ContextCompat.getColor(requireContext(), R.color.zm_v2_txt_desctructive),
                R.drawable.zm_schedule_menu_delete
            )
        )

        SimpleContextMenuDialog.builder(ctx)
            .setAdapter(menuAdapter) { _, position ->
                val menuItem = menuAdapter.getItem(position) as ContextMenuItem?
                performMenuAction(item, menuItem?.action ?: -1, isTeamSession, isCreatedByMyself)
            }
            .build()
            .showDialog(getFragmentManagerByType(1))
    }

    /**
     * Checks the engagement again when the menu item is picked, because it can change or expire
     * while the menu is open; the creator and team flags come from when the menu opened.
     */
    private fun performMenuAction(item: SmsScheduleMessageItem, action: Int, isTeamSession: Boolean, isCreatedByMyself: Boolean) {
        var isCurrentTeamSession = true
        var isOtherEngaged = false
        val myJid = CmmSIPMessageManager.getInstance().getMyJid()
        val team =
            CmmSIPMessageManager.getInstance().getSessionProto(item.sessionId)
        if (team != null) {
            val sms = SmsSession.fromSession(team)
            val engaged = sms.getEngaged()
            val isExpired = (engaged?.let { it.expirationTime - CmmTime.getCurrentTime() } ?: 0L) <= 0L
            val extension = if (isExpired) null else engaged?.extension
            isCurrentTeamSession = extension?.getJid()?.let { StringUtils.isSameString(it, myJid) } ?: false
            isOtherEngaged = extension?.getJid()?.let { !StringUtils.isSameString(it, myJid) } ?: false
        }
        // Same rules as onItemClicked: team-session items need me as creator and as the current
        // engager to edit, and only need nobody else engaged to send.
        val isEnableEdit = !isTeamSession || (isCreatedByMyself && isCurrentTeamSession)
        val isEnableSendNow = !isTeamSession || !isOtherEngaged

        when (action) {
            ACTION_COPY -> copyMessageText(item)
            ACTION_EDIT_TIME -> {
                showEditTimeDialog(item, isEnableEdit, isCreatedByMyself, isCurrentTeamSession, isOtherEngaged)
            }
            ACTION_EDIT_MESSAGE -> {
                // 修改消息
                showEditMessageDialog(item, isEnableEdit, isCreatedByMyself, isCurrentTeamSession, isOtherEngaged)
            }
            ACTION_SEND_NOW -> {
                // 发送消息
                showSendNowDialog(item, isEnableSendNow, isOtherEngaged)
            }
            ACTION_DELETE -> {
                // Deleting needs a confirmation in the front activity; deleteSchedule runs only
                // from the confirm button.
                us.zoom.uicommon.utils.DialogUtils2.showTextAlertDialogWithItem(
                    ZMActivity.getFrontActivity(),
                    null,
                    getString(R.string.zm_sip_sms_schedule_msg_delete_dialog_content_647297),
                    R.string.zm_scheduled_message_delete_schedule_button_479453,
                    R.string.zm_scheduled_message_delete_schedule_cancel_button_479453
                ) { _: DialogInterface?, _: Int ->
                    deleteSchedule(item)
                }
            }
            else -> {   }
        }
    }

    private fun openEditTimePicker(item: SmsScheduleMessageItem?) {
        if (!isAdded) return
        // Stops if the item cannot be converted or has no schedule id; selectedItemID is then left
        // unchanged.
        val scheduleInfo = SmsScheduleMessageItem.toScheduleMessageInfo(item) ?: return
        if (scheduleInfo.scheduleId.isNullOrEmpty()) return
        selectedItemID = scheduleInfo.scheduleId
        val activity = this.activity ?: return
        // The picker runs the update itself; this fragment sees the result through the update
        // callbacks matched on selectedItemID.
        SmsScheduledMsgDateTimePickerFragment.show(
            activity,
            scheduleInfo
        )
    }

    private fun deleteSchedule(item: SmsScheduleMessageItem?) {
        if (!isAdded) return
        // Only one send or delete can be outstanding at a time; a second request is ignored
        // without feedback.
        if (!pendingRequestId.isNullOrEmpty()) {
            return
        }
        val scheduleId = item?.scheduleId
        // A null schedule id becomes an empty list, and that request is still made.
        val list = scheduleId?.let { listOf(scheduleId) } ?: emptyList()
        pendingRequestId =
            CmmSIPMessageManager.getInstance().deleteScheduleMessages(list)
        // An empty request id means the request was not accepted, so a failure toast is shown and
        // no waiting dialog.
        if (!pendingRequestId.isNullOrEmpty()) {
            showWaitingDialog()
        } else {
            showToast(getString(R.string.zm_sip_sms_schedule_msg_delete_fail_647297), -1, "sendNowSchedule")
        }
    }

    private fun sendNowSchedule(item: SmsScheduleMessageItem?) {
        if (!isAdded) return
        if (!pendingRequestId.isNullOrEmpty()) {
            return
        }
        val scheduleId = item?.scheduleId
        // The request id returned here is matched in onRequestDoneForSendScheduleMessage; an empty
        // one is toasted as a failure below.
        pendingRequestId = CmmSIPMessageManager.getInstance().sendScheduleMessageNow(scheduleId)
        if (!pendingRequestId.isNullOrEmpty()) {
            showWaitingDialog()
        } else {
            showToast(getString(R.string.zm_sip_sms_schedule_msg_send_fail_647297), -1, "sendNowSchedule")
        }
    }

    private fun copyMessageText(item: SmsScheduleMessageItem?) {
        if (!isAdded) return
        // When copying is restricted, an explanation dialog with error code -1 is shown instead;
        // openSessionOnError ignores that code, so OK just closes the dialog.
        if (SmsUtils.isCopyRestricted() && item != null) {
            showActionDialog(item, getString(R.string.zm_sip_restrictions_not_allow_sms_copy_dialog_title_894328), getString(R.string.zm_sip_restrictions_not_allow_sms_copy_dialog_content_894328), getString(R.string.zm_btn_ok), null, "copyText", -1)
            return
        }
        item?.text?.let {
            // An item with no text shows no toast at all; otherwise the copy result decides
            // between the success and failure toast.
            if (ZmMimeTypeUtils.copyText(context, COPY_LABEL, it, null, null, false)) {
                showToast(getString(R.string.zm_sip_sms_schedule_msg_copy_success_647297), 0, "copyText")
            } else {
                showToast(getString(R.string.zm_sip_sms_schedule_msg_copy_fail_647297), -1, "copyText")
            }
        }
    }

    /**
     * Registered with EventBus in onViewCreated; its body is empty, so ToolbarState posts,
     * including this fragment's own, have no effect here.
     */
    @Subscribe
    fun onEventReceived(event: ToolbarState) {
    }

    /**
     * Dialogs go through eventTaskManager rather than being shown at once; if the manager is null,
     * the dialog is dropped.
     */
    private fun showActionDialog(item: SmsScheduleMessageItem, title: String?, msg: String?, positiveBtnStr: String?, negativeStr: String?, eventTaskAction: String, errorCode: Int) {
        if (StringUtils.isEmptyOrNull(msg)) {
            return
        }
        val manager = eventTaskManager
        manager?.push(ShowActionDialogTask(eventTaskAction, title, msg, positiveBtnStr, negativeStr, this, item, errorCode))
    }

    /**
     * Holds everything the alert needs, plus a reference to the fragment, so that the positive
     * button can call openSessionOnError with the item and error code.
     */
    private class ShowActionDialogTask(
        private val eventTaskAction: String,
        private val title: String?,
        private val msg: String?,
        private val positiveBtnStr: String?,
        private val negativeStr: String?,
        private val fragment: SmsScheduleMsgListFragment,
        private val item: SmsScheduleMessageItem,
        private val errorCode: Int
    ) : EventTask(eventTaskAction) {
        override fun run(target: EventTarget) {
            // Only a SmsScheduleMsgListFragment target shows the dialog; any other target calls
            // ThrowUtils.throwInDebug with the action name.
            if (target is SmsScheduleMsgListFragment) {
                val ctx = target.activity ?: return
                val builder = PrismAlertDialogBuilder(ctx)
                builder.setTitle(title)
                    .setMessage(msg)
                    .setPositiveButton(
                        positiveBtnStr
                    ) { _, _ ->
                        fragment.openSessionOnError(item, errorCode)
                    }
                    .setNegativeButton(negativeStr, listener = null)
                builder.show()
            } else {
                ThrowUtils.throwInDebug("$TAG $eventTaskAction")
            }
        }
    }

    /**
     * Only error code 2, the "nobody engaged" case, acts: it opens the existing session, shows the
     * toolbar and closes the list. If the session does not exist, nothing happens.
     */
    private fun openSessionOnError(item: SmsScheduleMessageItem?, errorCode: Int) {
        if (errorCode == 2) {
            if (item == null) return
            val session = CmmSIPMessageManager.getInstance().getSession(item.sessionId)
            val isAllSessions = StringUtils.isEmptyOrNull(sessionId)
            if (session != null) {
                val param = SmsLaunchSessionParam(sessionId = item.sessionId, scheduleMessageIsAllMode = isAllSessions)
                if (activity is ZMActivity) {
                    PBXSMSActivity.showAsSession((activity as ZMActivity?)!!, param)
                    EventBus.getDefault().post(ToolbarState().apply { isVisible = true })
                    finishFragment(false)
                }
            }
        }
    }

    /**
     * Toast task run by eventTaskManager against this fragment; it shows the message in a
     * ZmPhoneToastMsgDialog.
     */
    private class ShowToastTask(
        private val eventTaskAction: String,
        private val msg: String,
        private val errorCode: Int,
        private val fragment: SmsScheduleMsgListFragment
    ) : EventTask(eventTaskAction) {
        override fun run(target: EventTarget) {
            if (target is SmsScheduleMsgListFragment) {
                val dialog = ZmPhoneToastMsgDialog.newInstance(msg)
                dialog.show(
                    fragment.activity?.supportFragmentManager!!,
                    SmsScheduleMsgListFragment::class.java.name
                )
            } else {
                ThrowUtils.throwInDebug("$TAG $eventTaskAction")
            }
        }
    }

    /**
     * Toasts are dropped when the fragment is detached or the message is empty; the action string
     * only labels the task.
     */
    private fun showToast(msg: String?, errorCode: Int, action: String) {
        if (!isAdded) return
        if (msg.isNullOrEmpty()) {
            return
        }
        val manager = eventTaskManager
        manager?.push(ShowToastTask(action, msg, errorCode, this))
    }
}
