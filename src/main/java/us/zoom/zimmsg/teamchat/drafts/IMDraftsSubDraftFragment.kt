/*
 * Shows the user's saved chat drafts in a pull-to-refresh list and lets them open, copy, edit,
 * schedule, send or delete drafts, one at a time or in a multi-select mode. Taps and long presses
 * on the adapter go to IMDraftsViewModel, and its results come back as LiveData that
 * setupObservers turns into list updates, navigation, dialogs, clipboard copies and context menus.
 * Select mode is shared state that must be switched as a unit: the adapter mode, the selection
 * bar, the activity-scoped tab and team-chat view models, and the DraftListener. Sending a draft
 * hosts a chat input fragment, whose callbacks delete the draft or clear the spinner and release a
 * guard flag. The list is reloaded on every resume, and sort changes from the host are passed to
 * the view model.
 */
package us.zoom.zimmsg.teamchat.drafts

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.belrozo.videobox.fragment.SimpleMessageDialog
import com.belrozo.videobox.ptapp.ZMsgProtos
import us.zoom.android.navigation.dp
import us.zoom.libtools.utils.StringUtils
import us.zoom.libtools.utils.ZmMimeTypeUtils
import us.zoom.prism.common.IconItem
import us.zoom.prism.menu.MenuItem2
import us.zoom.prism.menu.MenuPopup
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.fragment.ZMFragment
import us.zoom.uicommon.utils.DialogUtils2
import us.zoom.uicommon.widget.ZmToast
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmFragmentDraftsIaSubDraftBinding
import us.zoom.zmsg.viewmodel.MessengerViewModelFactory
import us.zoom.zimmsg.module.MessengerModule
import us.zoom.zimmsg.navigation.ChatNavigator
import us.zoom.zimmsg.sharedspaces.SharedSpacesRepositoryFactory
import us.zoom.zimmsg.teamchat.drafts.adapter.IMDraftsRecyclerViewAdapter
import us.zoom.zimmsg.teamchat.drafts.model.DraftKeyProvider
import us.zoom.zimmsg.teamchat.drafts.model.IMDraftSortType
import us.zoom.zimmsg.teamchat.drafts.util.DraftNavigator
import us.zoom.zimmsg.teamchat.drafts.viewmodel.IMDraftsViewModel
import us.zoom.zimmsg.teamchat.drafts.viewmodel.factory.DraftsViewModelFactory
import us.zoom.zimmsg.teamchat.viewmodel.IMTeamChatViewModel
import us.zoom.zimmsg.utils.ChatStarter
import us.zoom.zmsg.draft.DraftFeatureUtils.isDraftsTabEnabled
import us.zoom.zmsg.fragment.ChatFragmentHost
import us.zoom.zmsg.fragment.MMScheduledMessageDateTimePickerFragment
import us.zoom.zmsg.list.AbsSecondaryFragment
import us.zoom.zmsg.list.FilterOption
import us.zoom.zmsg.list.FilterSortListener
import us.zoom.zmsg.list.SortOption
import us.zoom.zmsg.list.TabLifecycle
import us.zoom.zmsg.list.TabStateHolder
import us.zoom.zmsg.list.TabViewModel
import us.zoom.zmsg.msgapp.model.ChatMessage
import us.zoom.zmsg.util.telemetry.ChatInteractTelemetry
import us.zoom.zimmsg.navigation.NavigationServiceImpl

/**
 * Works as one tab page: sort changes arrive through FilterSortListener, TabStateHolder exposes
 * visibility and scroll-to-top, and onBack consumes back presses while select mode is on.
 */
class IMDraftsSubDraftFragment : ZMFragment(), FilterSortListener<DraftKeyProvider>, TabStateHolder {

    /**
     * Activity-scoped and fetched in onViewCreated, then nulled in onDestroyView, so the safe
     * calls through it do nothing outside the view's lifetime.
     */
    private var tabControlViewModel: TabViewModel? = null
    private var _binding: ZmFragmentDraftsIaSubDraftBinding? = null

    /**
     * Throws if read before onCreateView or after onDestroyView. Callbacks that may fire after the
     * view is gone, such as onSendFailed, use _binding with safe calls instead.
     */
    private val binding get() = _binding!!
    /**
     * Assigned in onViewCreated. onBack, the select-mode methods and the menu handlers all use it,
     * so calling them before the view exists throws UninitializedPropertyAccessException.
     */
    private lateinit var draftsRecyclerViewAdapter: IMDraftsRecyclerViewAdapter
    /**
     * Fragment-scoped and created lazily on first access. The factory lambda pulls the drafts,
     * deep-link and shared-spaces sources from the messenger module singleton.
     */
    private val draftsViewModel: IMDraftsViewModel by viewModels {
        val draftsRepositoryFactory = MessengerViewModelFactory.getInstance(MessengerModule.getInstance())
        val draftsRepository = draftsRepositoryFactory.draftsRepository
        val chatInfoRepository = MessengerViewModelFactory.getInstance(MessengerModule.getInstance()).deepLinkDataSource
        val sharedSpacesRepository = SharedSpacesRepositoryFactory.createRepository(MessengerModule.getInstance())

        DraftsViewModelFactory(draftsRepository, chatInfoRepository, sharedSpacesRepository)
    }

    private var rootViewModel: IMTeamChatViewModel? = null

    private var draftListener: DraftListener? = null
    /**
     * Blocks a second send-now while one is in flight. onSendStart sets it, and onCommentSent,
     * onMessageSent and onSendFailed each clear it.
     */
    private var isMessageSending: Boolean = false

    /**
     * The first group always holds Select and Copy. Edit and Send now are added only when
     * draftEnabled, and Schedule only when scheduleEnabled and the drafts tab feature are both on.
     * The second group holds the destructive Delete. Example: draftEnabled=true with
     * scheduleEnabled=false gives Select, Copy, Edit, Send now, then Delete.
     */
    private fun showContextMenu(
        anchorView: View,
        item: ZMsgProtos.DraftItemInfo,
        draftEnabled: Boolean,
        scheduleEnabled: Boolean
    ) {
        val menuGroup1 = mutableListOf<MenuItem2>().apply {
            // Common actions for all
            getString(R.string.zm_btn_select).let { label ->
                add(
                    buildMenuItem(
                        text = label,
                        icon = IconItem(R.drawable.ic_im_draft_select),
                        id = ContextMenu.SELECT.value,
                        destructive = false
                    )
                )
            }

            getString(R.string.zm_btn_copy).let { label ->
                add(
                    buildMenuItem(
                        text = label,
                        icon = IconItem(R.drawable.ic_im_draft_copy),
                        id = ContextMenu.COPY.value,
                        destructive = false
                    )
                )
            }
            if (draftEnabled) {
                getString(R.string.zm_btn_edit).let { label ->
                    add(
                        buildMenuItem(
                            text = label,
                            icon = IconItem(R.drawable.ic_im_draft_edit),
                            id = ContextMenu.EDIT.value,
                            destructive = false
                        )
                    )
                }

                if (scheduleEnabled && isDraftsTabEnabled(MessengerModule.getInstance())) {
                    getString(R.string.zm_btn_schedule).let { label ->
                        add(
                            buildMenuItem(
                                text = label,
                                icon = IconItem(R.drawable.ic_im_draft_clock),
                                id = ContextMenu.SCHEDULE.value,
                                destructive = false
                            )
                        )
                    }
                }
                getString(R.string.zm_scheduled_message_menu_send_now_479453).let { label ->
                    add(
                        buildMenuItem(
                            text = label,
                            icon = IconItem(R.drawable.ic_im_draft_send),
                            id = ContextMenu.SEND_NOW.value,
                            destructive = false
                        )
                    )
                }

            }

        }
        val menuGroup2 = mutableListOf<MenuItem2>().apply {
            getString(R.string.zm_lbl_delete).let { label ->
                add(
                    buildMenuItem(
                        text = label,
                        icon = IconItem(R.drawable.ic_im_draft_trash),
                        id = ContextMenu.DELETE.value,
                        destructive = true
                    )
                )
            }
        }
        // The popup is anchored to the pressed row and offset 16dp right and 4dp down. Each click
        // goes to handleMenuItem along with the draft info captured here.
        MenuPopup.factory.createAnchoredWithConfig(
            context = binding.root.context,
            anchor = anchorView,
        ) {
            setGroups(listOf(menuGroup1, menuGroup2))
            xOffset = 16.dp
            yOffset = 4.dp
            setOnMenuItemClickListener { menuItem ->
                handleMenuItem(item, menuItem)
            }
        }
    }

    /**
     * The id is stored in index, which handleMenuItem matches against ContextMenu values; items
     * are never told apart by their titles.
     */
    private fun buildMenuItem(
        text: String,
        icon: IconItem,
        id: Int,
        destructive: Boolean = false
    ) = MenuItem2(title = text).apply {
        index = id
        this.trailingIcon = icon
        this.config.isDestructive = destructive
    }


    /**
     * Each value is the menu item's index as handed back by the popup, so the values must stay
     * distinct.
     */
    enum class ContextMenu(val value: Int) {
        SELECT(0),
        COPY(1),
        EDIT(2),
        SCHEDULE(3),
        SEND_NOW(4),
        DELETE(5)
    }

    private fun handleMenuItem(message: ZMsgProtos.DraftItemInfo, menuItem: MenuItem2) {
        when(menuItem.index) {
            // The list switches to Edit mode first and then preselects the pressed draft, so
            // select mode opens with one item already checked.
            ContextMenu.SELECT.value -> {
                enterSelectMode()
                draftsRecyclerViewAdapter.let { adapter ->
                    adapter.toggleSelection(message.draftId)
                }
            }
            ContextMenu.COPY.value -> {
                draftsViewModel.loadMessageToCopy(message.draftId)
            }
            ContextMenu.EDIT.value -> {

                // Editing is refused for sessions that are not chattable. The admin hint toast
                // appears only when the hint is non-empty; otherwise the tap does nothing visible.
                if (!ChatNavigator.isSessionChattable(message.sessionId)) {
                    val hint = ChatNavigator.getDisabledByAdminHint(message.sessionId)
                    if (!StringUtils.isEmptyOrNull(hint)) {
                        ZmToast.show(hint, Toast.LENGTH_LONG)
                    }
                    return
                }
                draftsViewModel.requestToEdit(message.draftId)
                ChatInteractTelemetry.sendChatInteractSrc90Sub9Evt145(MessengerModule.getInstance())
            }
            ContextMenu.SCHEDULE.value -> {
                draftsViewModel.scheduleMessage(message.draftId)
                ChatInteractTelemetry.sendChatInteractSrc90Sub27Evt174(MessengerModule.getInstance())
            }
            // Send now returns with no feedback when the messenger or its draft manager is
            // missing, when the connection is not good, or when another send is still in flight.
            ContextMenu.SEND_NOW.value -> {
                val robot = MessengerModule.getInstance().zoomMessenger ?: return
                val draftMessageMgr = robot.draftMessageMgr ?: return

                if (!robot.isConnectionGood || isMessageSending) return

                // The draft is read synchronously, and a missing draft counts as empty text, so it
                // passes the check. Example: with a limit of 10, a 12-character draft shows the
                // length warning and stops here.
                var draftMsg = draftMessageMgr.getMessageDraftSync(message.draftId)
                val content = draftMsg?.draft ?: ""
                val maxLength = ChatStarter.getMaxDraftLength(MessengerModule.getInstance(), message.sessionId)
                if (content.length > maxLength) {
                    ZmToast.show(R.string.zm_im_draft_exceeding_length_warning_831756, Toast.LENGTH_LONG)
                    return
                }

                // The spinner is turned on before the send starts; onSendFailed is the callback
                // that turns it off.
                binding.swipeRefreshLayout.isRefreshing = true
                // The draft is made active before an input fragment is built for its session and
                // thread. If no fragment can be built, the method returns before attaching
                // anything.
                draftMessageMgr.setActiveDraft(message.draftId)
                val chatInputFragment = NavigationServiceImpl
                    .getInstance()
                    .threadsNavigator
                    .createChatInputFragment(null, message.sessionId, message.threadId, null)
                    ?: return

                chatInputFragment.setSendFromDraft(true)
                // This listener is the only channel back from the input fragment. onSendStart
                // triggers the actual send, the sent callbacks show a toast, delete the draft and
                // release the guard, and failure clears the spinner and the guard.
                chatInputFragment.setDraftSendListener(object : ChatFragmentHost {
                    override fun onSendStart() {
                        isMessageSending = true
                        // sendInput is posted to the main looper, so it runs after
                        // onSendStart returns rather than inside it.
                        val handler = Handler(Looper.getMainLooper())
                        handler.post {
                            chatInputFragment.sendInput()
                        }
                    }

                    // A thread reply (comment) that was sent is handled the same way as a
                    // top-level message in onMessageSent.
                    override fun onCommentSent(sessionId: String?, messageId: String?, commentId: String?) {
                        ZmToast.show(R.string.zm_draft_tab_sent_message_478534, Toast.LENGTH_LONG)
                        draftsViewModel.requestToDelete(message.draftId, message.sessionId, message.threadId)
                        isMessageSending = false

                    }

                    override fun onMessageSent(sessionId: String?, messageId: String?) {
                        ZmToast.show(R.string.zm_draft_tab_sent_message_478534, Toast.LENGTH_LONG)
                        draftsViewModel.requestToDelete(message.draftId, message.sessionId, message.threadId)
                        isMessageSending = false
                    }

                    override fun onSendFailed(sessionId: String?, messageId: String?) {
                        // Uses the nullable _binding because the failure may arrive after the view
                        // has been destroyed.
                        _binding?.swipeRefreshLayout?.isRefreshing = false
                        isMessageSending = false

                    }
                })

                (getFragmentManagerByType(1)?.beginTransaction())?.let { transaction ->
                    transaction.replace(
                        R.id.chat_input_fragment_layout,
                        chatInputFragment
                    )
                    // The input fragment is placed into chat_input_fragment_layout.
                    // commitAllowingStateLoss lets the commit go through even after the instance
                    // state has been saved, and such a commit is not restored later.
                    transaction.commitAllowingStateLoss()
                }
                ChatInteractTelemetry.sendChatInteractSrc98Sub24Evt162(MessengerModule.getInstance())
            }
            ContextMenu.DELETE.value -> {
                draftsViewModel.requestToDelete(message.draftId, message.sessionId, message.threadId)
                ChatInteractTelemetry.sendChatInteractSrc90Sub9Evt139(MessengerModule.getInstance())
            }
        }
    }

    /**
     * Delete-all runs only from the positive button of the confirmation dialog. The telemetry
     * event is sent when the dialog is shown, whichever button the user then picks.
     */
    fun deleteAll() {
        DialogUtils2.showTextAlertDialogWithItem(
            ZMActivity.getFrontActivity(),
            getString(R.string.zm_draft_tab_delete_delete_all_478534),
            getString(R.string.zm_draft_tab_delete_delete_all_alert_478534),
            R.string.zm_draft_tab_delete_delete_all_478534,
            R.string.zm_draft_tab_cancel_478534,
        ) { _, _ ->
            draftsViewModel.requestToDeleteAll()
        }
        ChatInteractTelemetry.sendChatInteractSrc90Sub9Evt140(MessengerModule.getInstance())

    }

    /**
     * The tabs, adapter mode, selection bar and team-chat view model all change together, and the
     * listener is told last.
     */
    fun enterSelectMode() {
        tabControlViewModel?.showTabs()
        draftsRecyclerViewAdapter.let { adapter ->
            adapter.setMode(IMDraftsRecyclerViewAdapter.Mode.Edit)
        }
        binding.selectionLayout.visibility = View.VISIBLE
        rootViewModel?.onEnterSelectMode()
        parentFragment?.let {
            // The extra callback fires only when the parent is a secondary list fragment whose top
            // bar is hidden.
            if (it is AbsSecondaryFragment<*, *> && !it.isTopBarShown())
                rootViewModel?.onEnterSelectModeWithoutTopBar()
        }
        draftListener?.onModeChanged(IMDraftsRecyclerViewAdapter.Mode.Edit)
        ChatInteractTelemetry.sendChatInteractSrc90Sub9Evt176(MessengerModule.getInstance())
    }

    /**
     * Reverses enterSelectMode, including the same extra callback for a parent with a hidden top
     * bar.
     */
    fun exitSelectMode() {
        tabControlViewModel?.hideTabs()
        cancelSelectMode()
        rootViewModel?.onExitSelectMode()
        parentFragment?.let {
            if (it is AbsSecondaryFragment<*, *> && !it.isTopBarShown()) rootViewModel?.onExitSelectModeWithoutTopBar()
        }
    }

    /**
     * Resets only the adapter, the listener and the selection bar. Tab visibility and the
     * team-chat view model are left unchanged; exitSelectMode adds those steps.
     */
    private fun cancelSelectMode() {
        draftsRecyclerViewAdapter.let { adapter ->
            adapter.setMode(IMDraftsRecyclerViewAdapter.Mode.Normal)
            draftListener?.onModeChanged(IMDraftsRecyclerViewAdapter.Mode.Normal)
            binding.selectionLayout.visibility = View.GONE
        }
    }

    /**
     * The selection is captured before the dialog opens, and its size fills the message. On
     * confirm, that same list is deleted, the listener is notified and the list returns to normal
     * mode. On cancel, both the selection and select mode stay as they were.
     */
    private fun deleteSelectedDraft() {
        draftsRecyclerViewAdapter.let { adapter ->
            val selected = adapter.getSelectedItems()

            DialogUtils2.showTextAlertDialogWithItem(
                ZMActivity.getFrontActivity(),
                getString(R.string.zm_draft_tab_delete_delete_seleted_alert_title_478534),
                getString(R.string.zm_draft_tab_delete_delete_seleted_alert_478534, selected.size.toString()),
                R.string.zm_draft_tab_delete_delete_478534,
                R.string.zm_draft_tab_cancel_478534,
            ) { _, _ ->
                draftsViewModel.requestToDeleteSelected(selected)
                draftListener?.onDraftsDeleted()
                cancelSelectMode()

            }
        }
    }

    /**
     * Passing null stops all DraftListener callbacks.
     */
    fun setDraftListener(listener: DraftListener?) {
        draftListener = listener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without a parent container, and the binding is kept until onDestroyView.
        _binding = ZmFragmentDraftsIaSubDraftBinding.inflate(inflater)
        return _binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A new adapter is created each time the view is created, so selection and mode do not
        // survive view recreation.
        draftsRecyclerViewAdapter = IMDraftsRecyclerViewAdapter(IMDraftsRecyclerViewAdapter.DraftsAdapterType.Draft)
        binding.draftRecyclerView.adapter = draftsRecyclerViewAdapter
        binding.draftRecyclerView.layoutManager = LinearLayoutManager(activity)
        binding.swipeRefreshLayout.setOnRefreshListener {
            draftsViewModel.loadDraftsList()
        }
        // The telemetry event is chosen before selectAll runs, so it reflects the selection as it
        // was before the click: one event when nothing was selected, another otherwise.
        binding.selectAllButton.setOnClickListener {
            if (draftsRecyclerViewAdapter.getSelectedItems()
                    .isEmpty()
            ) ChatInteractTelemetry.sendChatInteractSrc90Sub9Evt177(MessengerModule.getInstance()) else
                ChatInteractTelemetry.sendChatInteractSrc90Sub9Evt144(MessengerModule.getInstance())
            draftsRecyclerViewAdapter.selectAll()
        }
        // Both view models are scoped to the activity, so sibling tabs and the host screen share
        // these instances.
        tabControlViewModel = ViewModelProvider(requireActivity())[TabViewModel::class.java]
        rootViewModel = ViewModelProvider(requireActivity())[IMTeamChatViewModel::class.java]

        binding.selectDeleteButton.setOnClickListener {
            deleteSelectedDraft()
            ChatInteractTelemetry.sendChatInteractSrc90Sub9Evt143(MessengerModule.getInstance())
        }

        draftsRecyclerViewAdapter.setListener(object :
            IMDraftsRecyclerViewAdapter.DraftActionListener {
            override fun onItemClicked(data: ChatMessage?) {
                // Rows without a draftId are ignored; the resulting navigation arrives later
                // through sessionThreadLiveData.
                data?.draftId?.let { draftsViewModel.requestToEdit(it) }
            }

            // The long press is consumed only when the row has a draftId. The menu itself appears
            // later, when contextMenuLiveData emits.
            override fun onItemLongClicked(view: View, data: ChatMessage?): Boolean {
                data?.draftId?.let {
                    draftsViewModel.openContextMenu(it, view)
                    return true
                }
                return false
            }

            // Example: count 3 of total 3 shows the delete button with 3 and sets the select-all
            // label to deselect all. Count 0 of total 0 hides the delete button and keeps the
            // select all label, because count must be non-zero.
            override fun onSelectionCountChanged(count: Int, total: Int) {
                if (count == 0) {
                    binding.selectDeleteButton.visibility = View.GONE
                } else {
                    binding.selectDeleteButton.visibility = View.VISIBLE
                    binding.selectDeleteButton.text = getString(
                        R.string.zm_draft_tab_delete_delete_count_478534, count
                    )
                }
                if (count != 0 && count == total) {
                    binding.selectAllButton.text =
                        getString(R.string.zm_draft_tab_delete_deselect_all_478534)
                } else
                    binding.selectAllButton.text =
                        getString(R.string.zm_draft_tab_delete_select_all_478534)
            }
        })
        setupObservers()
    }

    private fun setupObservers() {

        // All observers are bound to viewLifecycleOwner, so they stop when the view is destroyed
        // while the view model keeps its data.
        draftsViewModel.loadingLiveData.observe(viewLifecycleOwner) {
            binding.swipeRefreshLayout.isRefreshing = it!!
        }

        // Each emission replaces the adapter data and redraws everything. An empty list swaps the
        // swipe layout for the empty view, so pull-to-refresh is unavailable while nothing is
        // listed.
        draftsViewModel.draftsListLiveData.observe(viewLifecycleOwner) { drafts ->
            draftsRecyclerViewAdapter.setDrafts(drafts)
            draftsRecyclerViewAdapter.notifyDataSetChanged()
            if (drafts.isEmpty()) {
                binding.emptyViewLayout.visibility = View.VISIBLE
                binding.swipeRefreshLayout.visibility = View.GONE
            } else {
                binding.emptyViewLayout.visibility = View.GONE
                binding.swipeRefreshLayout.visibility = View.VISIBLE
            }
        }

        // Each emission opens the conversation, or the thread within it, that holds the draft.
        draftsViewModel.sessionThreadLiveData.observe(viewLifecycleOwner) { (sessionId, threadId) ->
            DraftNavigator.openDraft(requireActivity(), sessionId, threadId, null)
        }

        draftsViewModel.deletedDraftIdsLiveData.observe(viewLifecycleOwner) { deletedIds ->
            deletedIds!!.forEach {
                // The removal key is a ChatMessage with empty strings in which only draftId
                // carries a value.
                draftsRecyclerViewAdapter.removeItem(ChatMessage("", "", draftId = it))
            }
        }

        // Updates a single row in place instead of rebuilding the whole list.
        draftsViewModel.currentDraftLiveData.observe(viewLifecycleOwner) { draft ->
            draftsRecyclerViewAdapter.refreshItem(draft)
        }

        // Result codes other than 2 and 3 produce no UI here.
        draftsViewModel.scheduleResultLiveData.observe(viewLifecycleOwner) { (resultCode, draftId) ->
            when (resultCode) {
                // DLP policy blocks scheduling
                3 -> {
                    val blockMessage = getString(R.string.zm_mm_lbl_dlp_user_action_block_dialog_message_341192)
                    val simpMnessageDialog = SimpleMessageDialog.newInstance(
                        blockMessage,
                        getString(R.string.zm_draft_tab_dlp_unable_to_schedule_548175)
                    )
                    simpMnessageDialog.setPositiveButton(R.string.zm_btn_ok)
                    simpMnessageDialog.show(getFragmentManagerByType(1), "dlp_user_action_block")
                }

                // DLP policy asks the user to confirm scheduling
                2 -> {
                    val promptMessage = getString(R.string.zm_mm_lbl_dlp_user_action_prompt_dialog_message_341192)

                    val activity = requireActivity()
                    // The confirmation is shown only when the host activity is a ZMActivity;
                    // otherwise the result is dropped. Both buttons pass only the draft id on to
                    // the view model.
                    if (activity is ZMActivity) {
                        DialogUtils2.showAlertDialogWithDismiss(
                            activity,
                            getString(R.string.zm_draft_tab_dlp_schedule_message_548175),
                            promptMessage,
                            R.string.zm_scheduled_message_send_button_479453,
                            R.string.zm_btn_cancel,
                            true,
                            { dialog, _ -> confirmDraftAction(resultCode to draftId, dialog) },
                            { dialog, _ -> cancelDraftAction(resultCode to draftId, dialog) },
                            null
                        )
                    }
                }
            }
        }

        // The clipboard receives the draft text together with an intent that carries the
        // serialized DraftItemInfo under the draft_copy_text extra.
        draftsViewModel.draftItemInfoLiveData.observe(viewLifecycleOwner) { draft ->
            draft?.let { draftItem ->
                ZmMimeTypeUtils.copyText(
                    this.context, "draft_copy_clipboard",
                    draftItem.draft, null, Intent().apply {
                        putExtra("draft_copy_text", draftItem.toByteArray())
                    }, false
                )
            }
        }
        // The menu is shown only when the emitted model has both an anchor view and draft info.
        draftsViewModel.contextMenuLiveData.observe(viewLifecycleOwner) { contextMenuModel ->
            contextMenuModel.anchorView?.let { view ->
                contextMenuModel.draftItemInfo?.let { item ->
                    showContextMenu(
                        anchorView = view,
                        item = item,
                        draftEnabled = contextMenuModel.draftEnabled,
                        scheduleEnabled = contextMenuModel.scheduleEnabled,
                    )
                }
            }
        }
        // Each emitted message id opens the scheduled-message date and time picker through the
        // activity's support fragment manager. Cancelling the picker is forwarded to
        // DraftListener.onScheduleCancelled.
        draftsViewModel.messageToCopyLiveData.observe(viewLifecycleOwner) { messageId ->

            val fragment = MMScheduledMessageDateTimePickerFragment().apply {
                setMessageId(messageId)
                setCallback(
                    object :
                        MMScheduledMessageDateTimePickerFragment.Callback {
                        override fun onCancel() {
                            draftListener?.onScheduleCancelled()
                        }
                    }
                )
            }
            val navigationService = MessengerModule.getInstance()
            val navigationFragmentManager = requireActivity().supportFragmentManager
            fragment.show(
                navigationService,
                navigationFragmentManager,
                "MMChatInputFragment",
                false
            )
        }

        // This sets the empty view independently of the list observer above, so whichever of the
        // two emits last decides its visibility.
        draftsViewModel.emptyStateLiveData.observe(viewLifecycleOwner) { isEnabled ->
            binding.emptyViewLayout.visibility = if (isEnabled == true) View.VISIBLE else View.GONE
        }
    }

    private fun confirmDraftAction(data: Pair<Int, String?>, di: DialogInterface) {
        // Only the draft id in the pair is used; the result code and the dialog are not read.
        draftsViewModel.dlpOk(data.second)
    }

    private fun cancelDraftAction(data: Pair<Int, String?>, di: DialogInterface) {
        draftsViewModel.dlpCancel(data.second)
    }

    /**
     * Clears the view-bound and activity-scoped references. The lateinit adapter is not cleared
     * and is replaced on the next onViewCreated.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        rootViewModel = null
        _binding = null
        tabControlViewModel = null
    }

    /**
     * In select mode, a back press leaves that mode and is consumed. Otherwise this returns false
     * so the host handles the press.
     */
    override fun onBack(): Boolean {
        val isEditMode = draftsRecyclerViewAdapter.getMode() == IMDraftsRecyclerViewAdapter.Mode.Edit
        if (isEditMode) {
            exitSelectMode()
            return true
        }
        return false
    }

    /**
     * Reports VISIBLE only when the fragment is both resumed and visible, and CREATED in every
     * other case.
     */
    override val currentState get() =
        when (isResumed() && isVisible) {
            true -> TabLifecycle.State.VISIBLE
            else -> TabLifecycle.State.CREATED
        }

    /**
     * Jumps to the first row without a smooth-scroll animation.
     */
    override fun notifyScrollToTheTop() {
        binding.draftRecyclerView.scrollToPosition(0)
    }

    fun sort(sortType: IMDraftSortType) {
        draftsViewModel.setSortType(sortType)
    }

    interface DraftListener {
        fun onDraftsDeleted()
        fun onModeChanged(mode: IMDraftsRecyclerViewAdapter.Mode)
        fun onScheduleCancelled()
    }
    override fun onResume() {
        super.onResume()

        // Reloads on every resume, so returning from an opened draft shows the current list.
        draftsViewModel.loadDraftsList()
    }

    override fun onSortChanged(
        sort: SortOption<DraftKeyProvider>
    ) {
        // The option's type is mapped to IMDraftSortType and passed to the view model through
        // sort.
        if (sort != null) {
            this.sort(IMDraftSortType.fromValue(sort.getType()))
        }
    }

    /**
     * This tab ignores filter changes; only sorting is applied.
     */
    override fun onFilterChanged(filter: FilterOption<DraftKeyProvider>) {
    }
}
