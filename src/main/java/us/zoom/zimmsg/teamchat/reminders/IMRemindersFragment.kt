/*
 * Shows the user's message reminders as a list in a fragment hosted by SimpleActivity, backed by
 * MMRemindersViewModel and drawn by ReminderAdapter. The view model is built in onCreateView. Its
 * LiveData and flows then drive the adapter contents, the loading and empty flags, scrolling,
 * toasts and an alert for messages that are no longer available. Adapter callbacks go back into
 * the view model to update a reminder, open the remind-me sheet or perform a one-time scroll. Each
 * resume and each pause refreshes the list, and both pausing and destroying the view cancel any
 * registered file transfer handler. An optional session ID and server time from a notification
 * arrive as arguments and are applied once the view exists.
 */
package us.zoom.zimmsg.teamchat.reminders

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.ptapp.IMProtos
import kotlinx.coroutines.launch
import us.zoom.prism.topbar.ZMPrismDefaultTopBar
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.utils.DialogUtils2
import us.zoom.uicommon.widget.ZmToast
import us.zoom.videomeetings.R
import us.zoom.videomeetings.richtext.extension.exhaustive
import us.zoom.zimmsg.module.ChatOptionManager
import us.zoom.zimmsg.module.MessengerModule
import us.zoom.zimmsg.navigation.NavigationServiceImpl
import us.zoom.zimmsg.reminder.ReminderAdapter
import us.zoom.zimmsg.teamchat.tab.def.MMCLTabItemDef
import us.zoom.zimmsg.utils.MessengerProvider
import us.zoom.zimmsg.view.mm.IMRemindMeSheetFragment
import us.zoom.zmsg.fragment.comm.CommMsgListViewBinding
import us.zoom.zmsg.fragment.comm.MMCommMsgListFragment
import us.zoom.zmsg.fragment.comm.business.MessageEventListener
import us.zoom.zmsg.list.ToolbarConfig
import us.zoom.zmsg.livedata.RemindersLivedata.Companion.ReminderFilterType
import us.zoom.zmsg.message.handler.itf.base.FileTransferHandler
import us.zoom.zmsg.model.ReminderItem
import us.zoom.zmsg.msgapp.MessengerInstance
import us.zoom.zmsg.msgapp.model.ChatOption
import us.zoom.zmsg.navigation.NavigationComponent
import us.zoom.zmsg.repository.ReminderRepositoryFactory
import us.zoom.zmsg.view.mm.MessageItem
import us.zoom.zmsg.view.mm.RemindMeSheetFragment
import us.zoom.zmsg.viewmodel.MMRemindersViewModel
import us.zoom.zmsg.viewmodel.factory.MMRemindersViewModelFactory
import us.zoom.zmsg.viewmodel.helper.ViewModelResult

class IMRemindersFragment : MMCommMsgListFragment() {

    companion object {
        private const val TAG = "IMRemindersFragment"
        
        const val ARG_FILTER_TYPE = "reminder_filter_type"
        
        const val ARG_SERVER_TIME = "notification_server_time"
        const val ARG_SESSION_ID = "notification_session_id"

        // Mapping of filter type to resource IDs
        private val EMPTY_RES_BY_FILTER = hashMapOf(
            ReminderFilterType.All to EmptyRes(
                R.string.zm_mm_lbl_no_reminders_all_title_285622,
                R.string.zm_mm_lbl_no_reminders_all_sub_title_285622
            ),
            ReminderFilterType.Upcoming to EmptyRes(
                R.string.zm_mm_lbl_no_reminders_upcoming_title_285622,
                R.string.zm_mm_lbl_no_reminders_upcoming_sub_title_285622
            ),
            ReminderFilterType.Past to EmptyRes(
                R.string.zm_mm_lbl_no_reminders_past_title_285622,
                R.string.zm_mm_lbl_no_reminders_past_sub_title_285622
            )
        )

        @JvmStatic
        fun show(activity: ZMActivity, sessionId: String? = null, serverTime: Long? = null) {
            val bundle = Bundle().apply {
                putString(ARG_SESSION_ID, sessionId)
                serverTime?.let { putLong(ARG_SERVER_TIME, it) }
                putBoolean("show_sub_topbar", true)
            }
            SimpleActivity.show(
                activity,
                IMRemindersFragment::class.java.name,
                bundle,
                0,
                false,
                true
            )
        }

    }

    private data class EmptyRes(val noItemTextViewTitleRes: Int, val noItemTextViewRes: Int)

    /**
     * Resolved on first access; a missing argument, or a value that is not a ReminderFilterType,
     * falls back to All.
     */
    private val filterType: ReminderFilterType by lazy {
        arguments?.getSerializable(ARG_FILTER_TYPE) as? ReminderFilterType
            ?: ReminderFilterType.All
    }

    /**
     * Assigned in setupViewModel during onCreateView; any read before that, including from
     * listenerHub's callback, throws UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: MMRemindersViewModel
    /**
     * Holds the latest "no longer available" alert so that a new alert can dismiss the previous
     * one before replacing it.
     */
    private var dialog: Dialog? = null

    /** Attached while the screen is resumed: a reminder that fires meanwhile refreshes the list. */
    private val listenerHub = ReminderListenerHub { viewModel.refresh() }

    private val adapter = ReminderAdapter(
        object : ReminderAdapter.Listener {
            override fun onReminderAction(reminderInfo: IMProtos.ReminderInfo) {
                // Cancels any file transfer handler before the update; a false result from
                // updateReminder is reported with a long error toast.
                detachMessageHandler()
                if (!viewModel.updateReminder(reminderInfo)) {
                    ZmToast.show(
                        getString(R.string.zm_mm_reminders_reminder_error_285622),
                        Toast.LENGTH_LONG
                    );
                }
            }


            override fun onRemindMeRequested(
                reminderInfo: IMProtos.ReminderInfo,
                reminderMsgIsFromGroup: Boolean,
                reminderAction: RemindMeSheetFragment.Action,
            ) {
                // A reminder the view model cannot find falls back to index 0. The null-activity
                // check returns before requireActivity, which would throw once the fragment is
                // detached.
                val index = viewModel.getReminderIndex(reminderInfo) ?: 0
                activity ?:return
                IMRemindMeSheetFragment.newInstance(
                    reminderInfo.session,
                    reminderInfo.msgId,
                    reminderInfo.svrTime,
                    index,
                    reminderMsgIsFromGroup,
                    reminderAction
                ).show(
                    requireActivity().supportFragmentManager,
                    "RemindMeSheetFragment"
                )
            }

            override fun onScrollToPosition(lastPosition: Int) {
                // One-shot: the flag is cleared before scrolling, so later adapter callbacks do
                // nothing until the view model sets it again.
                if (viewModel.needsScroll()) {
                    viewModel.setNeedsScroll(false);
                    binding.recyclerView.scrollToPosition(lastPosition);
                }
            }
        },
        this
    )

    /**
     * Counterpart of the registration in onCreate, using the same session ID argument and the same
     * numeric argument; does nothing when no messenger is available.
     */
    private fun removeOutdatedSessionCheck() {
        val zoomMessenger = MessengerProvider.getZoomMessenger() ?: return
        zoomMessenger.removeSessionForOutdatedMsgCheck(
            arguments?.getString(ARG_SESSION_ID),
            3
        )
    }

    /**
     * Builds the view model through its factory, which also receives the adapter, the preview
     * downloader and the filter type. It then ties every observer to the view lifecycle, so all of
     * them stop when the view is destroyed.
     */
    private fun setupViewModel() {
        val repository=ReminderRepositoryFactory.create(MessengerModule.getInstance()) 

        viewModel = ViewModelProvider(
            this,
            MMRemindersViewModelFactory(
                repository,
                requireActivity().application,
                MessengerModule.getInstance(),
                NavigationServiceImpl.getInstance(),
                adapter,
                getPreviewDownloader(),
                filterType,
            )
        )[MMRemindersViewModel::class.java]

        viewModel.remindersData.observe(viewLifecycleOwner, Observer<ViewModelResult<List<ReminderItem>>> { result ->
            when (result) {
                is ViewModelResult.Loading -> {
                    // Loading clears the list and shows the loading state but leaves emptyState
                    // unchanged. Success sets emptyState from the list size, so a result with zero
                    // reminders shows the empty view.
                    loadingState.value = true
                    adapter.setItems(emptyList())
                }

                is ViewModelResult.Success -> {
                    emptyState.value = result.data.isEmpty()
                    loadingState.value = false
                    adapter.setItems(result.data)
                }
            }.exhaustive
        })

        viewLifecycleOwner.lifecycleScope.launch {
            // The three collectors run only while the view is at least STARTED; they are cancelled
            // on stop and launched again on the next start.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {

                launch {
                    viewModel.scrollPositions.collect {
                        // Negative positions are ignored.
                        if (it >= 0) {
                            binding.recyclerView.smoothScrollToPosition(it)
                        }
                    }
                }

                launch {
                    viewModel.toastMessages.collect {
                        ZmToast.show(
                            getString(it),
                            Toast.LENGTH_LONG
                        )
                    }
                }

                launch {
                    viewModel.noLongerAvailable.collect {
                        // Only positive counts show an alert. For a count of 2, the plural is
                        // resolved for quantity 2, and 2 is also passed as the format argument.
                        if (it > 0 && context != null) {
                            val count = it
                            val title = requireContext().resources.getQuantityString(
                                R.plurals.zm_mm_reminders_messages_no_longer_available_285622,
                                count,
                                count
                            )

                            // Dismisses the previous alert so that only one is on screen and
                            // referenced by dialog.
                            dialog?.dismiss()
                            dialog = DialogUtils2.showSequenceAlertDialog(
                                requireActivity(), title
                            )
                        }
                    }
                }
            }
        }
    }

    private fun setupEmptyView() {
        // Set RecyclerView properties
        binding.recyclerView.apply {
            // Attaches the adapter with a vertical linear layout before the empty-view texts are
            // filled in.
            adapter = this@IMRemindersFragment.adapter
            layoutManager = LinearLayoutManager(context)
        }

        // Either TextView may be absent from the empty layout, so both lookups are nullable and
        // are set through safe calls.
        val noItemTextView = emptyView.findViewById<TextView?>(R.id.noItemTextView)
        val noItemTextViewTitle = emptyView.findViewById<TextView?>(R.id.noItemTextViewTitle)

        val res = EMPTY_RES_BY_FILTER[filterType] ?: return

        noItemTextView?.setText(res.noItemTextViewRes)
        noItemTextViewTitle?.setText(res.noItemTextViewTitleRes)
    }

    override fun onDestroyView() {
        // Removes the outdated-message check and cancels the handler before the superclass tears
        // down the view.
        removeOutdatedSessionCheck()
        detachMessageHandler()
        super.onDestroyView()
    }

    // Cancels the file transfer handler, if one is registered
    private fun detachMessageHandler() {
        // The is-check skips both a null result and a handler of any other type.
        val handler = getHandler(FileTransferHandler::class.java)
        if (handler is FileTransferHandler) {
            handler.onCancel()
        }
    }

    override fun getLogTag(): String {
        return TAG
    }

    override fun getChatOption(): ChatOption {
        return ChatOptionManager.getInstance()
    }

    override fun getMessengerInst(): MessengerInstance {
        return MessengerModule.getInstance()
    }

    override fun getNavContext(): NavigationComponent {
        return NavigationServiceImpl.getInstance()
    }

    override fun getEmptyLayoutRes(): Int? {
        return R.layout.zm_mm_reminders_empty
    }

    /**
     * Returns the adapter's items, so the superclass works on exactly what the list shows.
     */
    override fun getMessageItems(): MutableList<MessageItem> {
        return adapter.getItems()
    }

    /**
     * Valid only after setupViewModel has run.
     */
    override fun getMessageController(): MessageEventListener? {
        return viewModel.messageEventListener
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setShowsDialog(false)

        // Without a messenger the registration is skipped, but creation continues normally.
        val zoomMessenger = MessengerProvider.getZoomMessenger() ?: return
        zoomMessenger.addSessionForOutdatedMsgCheck(arguments?.getString(ARG_SESSION_ID), 3)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The superclass inflates the view and binding first. setupViewModel needs the binding and
        // viewLifecycleOwner, and onViewCreated then relies on viewModel being assigned.
        val result = super.onCreateView(inflater, container, savedInstanceState)
        setupViewModel()
        return result
    }


    override fun onPause() {
        super.onPause()
        // Cancels the handler and refreshes the list on pause, matching the refresh in onResume.
        listenerHub.o()
        detachMessageHandler()
        viewModel.refresh()
    }

    override fun onResume() {
        super.onResume()
        listenerHub.b(this)
        // Refreshing on every resume shows reminders that changed while the screen was away.
        viewModel.refresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The disabled toast and close happen only when reminders are disabled and the arguments
        // exist but hold neither the session ID key nor the server time key. With null arguments
        // both comparisons are false, so the screen opens normally. For example, with reminders
        // disabled and session "s1" passed, the screen still proceeds.
        if (!viewModel.isRemindersEnabled() &&
            arguments?.containsKey(ARG_SESSION_ID) == false &&
            arguments?.containsKey(ARG_SERVER_TIME) == false
        ) {
            val title = resources.getString(R.string.zm_mm_reminders_disabled_285622)

            ZmToast.show(
                title,
                Toast.LENGTH_LONG
            )
            closeFragment()
            return
        }
        setupEmptyView()

        arguments?.let { argument ->
            argument.getString(ARG_SESSION_ID)?.let { sessionId ->
                arguments?.let {
                    // With no ARG_SERVER_TIME the time reads 0, so arguments carrying only session
                    // "s1" result in applyNotification("s1", 0).
                    val notificationTime = it.getLong(ARG_SERVER_TIME)
                    viewModel.applyNotification(sessionId, notificationTime)
                }
            }
        }

    }

    override fun getUnreadSessionId(): String = MMCLTabItemDef.REMINDERS.tabKey()

    override fun getTitleResId(): Int = MMCLTabItemDef.REMINDERS.tabNameRes()
    override fun getSortOptions(): ToolbarConfig? {
        // Puts the title resource in position and gives both side buttons empty configs.
        return ToolbarConfig().apply {
            position = getTitleResId()
            leftButton = ToolbarConfig.EmptyButtonConfig()
            rightButton = ToolbarConfig.EmptyButtonConfig()
        }
    }

    override fun initTitleBar(binding: CommMsgListViewBinding) {
        // Gives the header ViewStub the top bar layout and inflates it. A ViewStub can be inflated
        // only once, and the cast below throws ClassCastException if the layout's root is not a
        // ZMPrismDefaultTopBar.
        val view = binding.headerViewStub.apply {
            layoutResource = R.layout.layout_zm_comm_topbar
        }.inflate()

        titleBar = view as ZMPrismDefaultTopBar;
    }

    override fun isAltLayout() = true

}
