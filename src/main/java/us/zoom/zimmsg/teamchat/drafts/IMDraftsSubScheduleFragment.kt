/*
 * Shows the user's scheduled draft messages in a pull-to-refresh list and lets them act on each
 * one through a long-press menu. onViewCreated sets up the adapter and swipe refresh, then
 * setupObserver subscribes to IMScheduleViewModel's LiveData, and onResume reloads the list. A
 * long press asks the view model for a context-menu event, which showContextMenu turns into a
 * popup; handleMenuItemClick then turns the chosen item into a view-model call, a picker dialog,
 * or an immediate send. An immediate send attaches a chat input fragment in scheduled-draft mode,
 * and the isMessageSending flag blocks a second send while one is still pending.
 */
package us.zoom.zimmsg.teamchat.drafts

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.belrozo.videobox.ptapp.ZMsgProtos
import us.zoom.android.navigation.dp
import us.zoom.libtools.utils.StringUtils
import us.zoom.libtools.utils.ZmMimeTypeUtils
import us.zoom.prism.common.IconItem
import us.zoom.prism.menu.MenuItem2
import us.zoom.prism.menu.MenuPopup
import us.zoom.uicommon.dialog.ZmDialog
import us.zoom.uicommon.fragment.ZMFragment
import us.zoom.uicommon.widget.ZmToast
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmFragmentDraftsIaSubScheduleBinding
import us.zoom.zimmsg.module.MessengerModule
import us.zoom.zimmsg.navigation.ChatNavigator
import us.zoom.zimmsg.navigation.NavigationServiceImpl
import us.zoom.zimmsg.sharedspaces.SharedSpacesRepositoryFactory
import us.zoom.zimmsg.teamchat.drafts.adapter.IMDraftsRecyclerViewAdapter
import us.zoom.zimmsg.teamchat.drafts.model.DraftKeyProvider
import us.zoom.zimmsg.teamchat.drafts.model.IMScheduleSortType
import us.zoom.zimmsg.teamchat.drafts.util.DraftNavigator
import us.zoom.zimmsg.teamchat.drafts.viewmodel.IMDraftsViewModel
import us.zoom.zimmsg.teamchat.drafts.viewmodel.IMScheduleViewModel
import us.zoom.zimmsg.teamchat.drafts.viewmodel.factory.ScheduleViewModelFactory
import us.zoom.zimmsg.utils.ChatStarter
import us.zoom.zmsg.draft.ChatInteractReporter
import us.zoom.zmsg.fragment.ChatFragmentHost
import us.zoom.zmsg.fragment.MMChatInputFragment
import us.zoom.zmsg.fragment.MMScheduledMessageDateTimePickerFragment
import us.zoom.zmsg.list.FilterOption
import us.zoom.zmsg.list.FilterSortListener
import us.zoom.zmsg.list.SortOption
import us.zoom.zmsg.msgapp.model.ChatMessage
import us.zoom.zmsg.util.telemetry.ChatInteractTelemetry
import us.zoom.zmsg.viewmodel.MessengerViewModelFactory

/**
 * Acts as the host's FilterSortListener, so the host can push sort changes and scroll-to-top
 * requests into this list. Filter changes are ignored.
 */
class IMDraftsSubScheduleFragment : ZMFragment(), FilterSortListener<DraftKeyProvider> {

    /**
     * Non-null only from onCreateView until onDestroyView. Callbacks that may run after the view
     * is gone must read this field rather than binding.
     */
    private var _binding: ZmFragmentDraftsIaSubScheduleBinding? = null

    /**
     * Throws if read while _binding is null. Observers are tied to viewLifecycleOwner, so they
     * stop before onDestroyView clears the field.
     */
    private val binding: ZmFragmentDraftsIaSubScheduleBinding
        get() = _binding!!

    /**
     * Scoped to this fragment. The factory lambda runs only on first access and feeds the view
     * model the schedule, drafts, deep-link and shared-spaces sources from the messenger module.
     */
    private val scheduleViewModel by viewModels<IMScheduleViewModel> {
        val messengerViewModelFactory = MessengerViewModelFactory.getInstance(MessengerModule.getInstance())
        ScheduleViewModelFactory(
            messengerViewModelFactory.scheduleMessageRepository,
            messengerViewModelFactory.draftsRepository,
            messengerViewModelFactory.deepLinkDataSource,
            SharedSpacesRepositoryFactory.createRepository(MessengerModule.getInstance())
        )
    }

    /**
     * Assigned in onViewCreated. setupObserver and the listener callbacks assume that assignment
     * has already happened.
     */
    private lateinit var draftsRecyclerViewAdapter: IMDraftsRecyclerViewAdapter

    /**
     * Set true when the input fragment reports the send has started. Cleared on success (message
     * or comment) or on failure. While it is true, SEND_NOW returns without doing anything.
     */
    var isMessageSending: Boolean = false

    /**
     * Each value becomes a MenuItem2.index, and handleMenuItemClick matches on that same number to
     * pick the action.
     */
    enum class ContextMenu(val value: Int) {
        COPY(0), EDIT_SCHEDULE(1), EDIT(2), SEND_NOW(3), CANCEL_SCHEDULE(4), DELETE(5);
    }

    private fun buildMenuItem(
        text: String,
        icon: IconItem,
        id: Int,
        isDestructive: Boolean = false
    ): MenuItem2 {
        // The index field carries the ContextMenu id back to the click listener, so the displayed
        // text never affects which action runs.
        return MenuItem2(text).apply {
            index = id
            trailingIcon = icon
            config.isDestructive = isDestructive
        }
    }

    /**
     * Builds two groups, shown with a divider between them. The first group always has Copy and,
     * only when isEnabled, four more items: edit time, edit, send now and cancel. The second group
     * holds only Delete, marked destructive. For example, isEnabled = false yields Copy, then a
     * divider, then Delete.
     */
    private fun showContextMenu(anchorView: View, data: ZMsgProtos.DraftItemInfo, isEnabled: Boolean) {
        val menus = mutableListOf<List<MenuItem2>>()

        menus.add(
            buildList {
                add(
                    buildMenuItem(
                        getString(R.string.zm_btn_copy),
                        IconItem(R.drawable.ic_im_draft_copy),
                        ContextMenu.COPY.value
                    )
                )
                if (isEnabled) {
                    add(
                        buildMenuItem(
                            getString(R.string.zm_scheduled_message_menu_edit_scheduled_time_479453),
                            IconItem(R.drawable.ic_im_draft_clock),
                            ContextMenu.EDIT_SCHEDULE.value
                        )
                    )
                    add(
                        buildMenuItem(
                            getString(R.string.zm_btn_edit),
                            IconItem(R.drawable.ic_im_draft_edit),
                            ContextMenu.EDIT.value
                        )
                    )
                    add(
                        buildMenuItem(
                            getString(R.string.zm_scheduled_message_menu_send_now_479453),
                            IconItem(R.drawable.ic_im_draft_send),
                            ContextMenu.SEND_NOW.value
                        )
                    )
                    add(
                        buildMenuItem(
                            getString(R.string.zm_scheduled_message_menu_cancel_schedule_479453),
                            IconItem(R.drawable.zm_schedule_menu_cancel),
                            ContextMenu.CANCEL_SCHEDULE.value
                        )
                    )
                }
            }
        )

        menus.add(
            buildList {
                add(
                    buildMenuItem(
                        getString(R.string.zm_lbl_delete),
                        IconItem(R.drawable.ic_im_draft_trash),
                        ContextMenu.DELETE.value,
                        isDestructive = true
                    )
                )
            }
        )

        // The popup anchors to the long-pressed row with dp offsets. The click listener captures
        // this row's data, so every action applies to the draft that was pressed.
        MenuPopup.factory.createAnchoredWithConfig(binding.root.context, anchorView) {

            setGroups(menus)
            setXOffset(16.dp)
            setYOffset(4.dp)
            setDividerVisible(true)
            setOnMenuItemClickListener { item ->
                handleMenuItemClick(data, item)
            }
        }
    }

    private fun handleMenuItemClick(data: ZMsgProtos.DraftItemInfo, item: MenuItem2) {
        // An index that matches no ContextMenu value falls through and does nothing.
        when (item.index) {
            ContextMenu.COPY.value -> {
                // Only asks the view model to load the draft. The clipboard write happens later,
                // in the draftItemInfo observer.
                scheduleViewModel.loadMessageToCopy(data.draftId)
            }

            ContextMenu.EDIT_SCHEDULE.value -> {

                // Opens the date-time picker in edit-time mode for this draft, on the activity's
                // fragment manager, so the dialog is not tied to this fragment's child manager.
                val feature = MMScheduledMessageDateTimePickerFragment()
                feature.setScheduleType(MMScheduledMessageDateTimePickerFragment.ScheduleType.EDIT_TIME)
                feature.setDraftId(data.draftId)

                feature.show(
                    MessengerModule.getInstance(),
                    requireActivity().supportFragmentManager,
                    "MMDraftsScheduleFragment",
                    false
                )

                ChatInteractReporter.reportEvent66A(
                    MessengerModule.getInstance(),
                    data.sessionId
                )

                ChatInteractTelemetry.sendChatInteractSrc106Sub27Evt146(
                    MessengerModule.getInstance()
                )
            }

            ContextMenu.EDIT.value -> {
                // Editing stops here if the session cannot be chatted in. The admin hint is shown
                // as a toast only when it is non-empty, but the action is cancelled either way.
                if (!ChatNavigator.isSessionChattable(data.sessionId)) {
                    val limitReason: String = ChatNavigator.getDisabledByAdminHint(data.sessionId)
                    if (!StringUtils.isEmptyOrNull(limitReason)) {
                        ZmToast.show(limitReason, Toast.LENGTH_LONG)
                    }
                    return
                }

                // Uses the same call as a plain row tap, so editing from the menu and tapping the
                // row open the draft the same way.
                scheduleViewModel.openSchedule(data.draftId)

                ChatInteractTelemetry.sendChatInteractSrc90Sub9Evt145(
                    MessengerModule.getInstance()
                )

            }

            ContextMenu.SEND_NOW.value -> {
                // Does nothing if the messenger or its draft manager is null.
                MessengerModule.getInstance().zoomMessenger?.let { zoomMessenger ->
                    zoomMessenger.draftMessageMgr?.let { draftSync ->
                        if (!zoomMessenger.isConnectionGood || isMessageSending) {
                            return
                        }

                        // validate length before sending a draft
                        val draftLength = draftSync.getMessageDraftSync(data.draftId)?.draft?.length ?: 0
                        val draftLimit = ChatStarter.getMaxDraftLength(
                            MessengerModule.getInstance(),
                            data.sessionId
                        )

                        if (draftLength > draftLimit) {
                            ZmToast.show(
                                R.string.zm_im_draft_exceeding_length_warning_831756,
                                Toast.LENGTH_LONG
                            )
                            return
                        }

                        // Shows the refresh spinner as progress for the send. onSendFailed turns
                        // it off again.
                        binding.swipeRefreshLayout.isRefreshing = true

                        // The input fragment finds the scheduled draft through this extra. A null
                        // id is passed as an empty string.
                        val intent = Intent().apply {
                            putExtra("arg_scheduled_draft_id", data.draftId ?: "")
                        }

                        // If no input fragment can be created for this session and thread, the
                        // send stops here.
                        val inputFragment = NavigationServiceImpl.getInstance()
                            .threadsNavigator
                            .createChatInputFragment(
                                intent,
                                data.sessionId,
                                data.threadId,
                                null
                            ) ?: return

                        // Turns on scheduled-draft mode and registers a listener whose callbacks
                        // drive isMessageSending and the follow-up cleanup.
                        inputFragment.setScheduledDraftMode(true)
                        inputFragment.setDraftSendListener(object : ChatFragmentHost {
                            override fun onSendStart() {
                                isMessageSending = true
                                // Marks the send as in flight right away, then posts sendInput to
                                // the main looper so it runs on a later main-thread turn instead
                                // of inside the onSendStart callback.
                                Handler(Looper.getMainLooper()).post {
                                    sendInputMessage(inputFragment)
                                }
                            }

                            // This host never blocks the send on its own.
                            override fun isSendBlocked(): Boolean = false

                            // After a successful send, the scheduled entry is removed because its
                            // message has now gone out. The flag is then cleared so another send
                            // can start.
                            override fun onMessageSent(sessionId: String?, messageId: String?) {
                                ZmToast.show(
                                    R.string.zm_draft_tab_sent_message_478534,
                                    Toast.LENGTH_LONG
                                )
                                scheduleViewModel.deleteSchedule(data.draftId)
                                isMessageSending = false
                            }

                            // Same cleanup as onMessageSent, for when the draft is posted as a
                            // thread comment.
                            override fun onCommentSent(
                                sessionId: String?,
                                messageId: String?,
                                commentId: String?
                            ) {
                                ZmToast.show(
                                    R.string.zm_draft_tab_sent_message_478534,
                                    Toast.LENGTH_LONG
                                )
                                scheduleViewModel.deleteSchedule(data.draftId)
                                isMessageSending = false
                            }

                            override fun onSendFailed(sessionId: String?, messageId: String?) {
                                // Uses _binding with a safe call because the failure may arrive
                                // after this fragment's view has been destroyed.
                                _binding?.swipeRefreshLayout?.isRefreshing = false
                                isMessageSending = false
                            }
                        })

                        // If a fragment manager is returned, the input fragment replaces whatever
                        // is in chat_input_fragment_layout. commitAllowingStateLoss lets the
                        // commit run even after state has been saved, at the price of the change
                        // not being restored with that state.
                        getFragmentManagerByType(1)?.apply {
                            val transaction = beginTransaction()
                            transaction.replace(R.id.chat_input_fragment_layout, inputFragment)
                            transaction.commitAllowingStateLoss()
                        }

                        ChatInteractTelemetry.sendChatInteractSrc90Sub9Evt178(
                            MessengerModule.getInstance()
                        )

                    }
                }
            }

            ContextMenu.CANCEL_SCHEDULE.value -> {
                // Only the view model call and telemetry run here. Any confirmation comes from the
                // cancelDone observer.
                scheduleViewModel.cancelSchedule(data.draftId)

                ChatInteractTelemetry.sendChatInteractSrc106Sub27Evt120(
                    MessengerModule.getInstance()
                )

            }

            ContextMenu.DELETE.value -> {
                // Uses the same view-model call as the post-send cleanup, followed by delete
                // telemetry.
                scheduleViewModel.deleteSchedule(data.draftId)

                ChatInteractTelemetry.sendChatInteractSrc90Sub9Evt139(
                    MessengerModule.getInstance()
                )
            }
        }
    }

    /**
     * Triggers the input fragment's send, which ends in one of the host listener's sent or failed
     * callbacks.
     */
    private fun sendInputMessage(chatInputFragment: MMChatInputFragment) {
        chatInputFragment.sendInput()
    }

    override fun notifyScrollToTheTop() {
        // Reads binding, so it must only be called while the view exists.
        binding.scheduleRecyclerView.scrollToPosition(0)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without a parent container. The binding is kept in _binding until
        // onDestroyView.
        _binding = ZmFragmentDraftsIaSubScheduleBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops view references so the fragment does not keep a destroyed view hierarchy alive.
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, so changes made in the picker or the editor show up when the
        // user comes back.
        scheduleViewModel.loadScheduledMessages()
    }

    override fun onFilterChanged(filter: FilterOption<DraftKeyProvider>) {}

    /**
     * Maps the option's type through IMScheduleSortType.fromValue and passes it to sort.
     */
    override fun onSortChanged(sort: SortOption<DraftKeyProvider>) {
        sort?.let {
            sort(IMScheduleSortType.fromValue(it.getType()))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Uses the adapter in its Draft layout type.
        draftsRecyclerViewAdapter = IMDraftsRecyclerViewAdapter(
            IMDraftsRecyclerViewAdapter.DraftsAdapterType.Draft
        )
        binding.scheduleRecyclerView.adapter = draftsRecyclerViewAdapter
        binding.scheduleRecyclerView.layoutManager = LinearLayoutManager(activity)
        // A pull-to-refresh reloads the list. The loading observer turns the spinner off again.
        binding.swipeRefreshLayout.setOnRefreshListener {
            scheduleViewModel.loadScheduledMessages()
        }

        draftsRecyclerViewAdapter.setListener(object : IMDraftsRecyclerViewAdapter.DraftActionListener {
            // A tap opens the schedule only when the message has a draft id. A null message or id
            // is ignored.
            override fun onItemClicked(data: ChatMessage?) {
                scheduleViewModel.run {
                    data?.draftId?.let {
                        openSchedule(it)
                    }
                }
            }

            // Returns true so the long press is consumed. The menu itself appears only once the
            // view model emits a contextMenuEvents value.
            override fun onItemLongClicked(view: View, data: ChatMessage?): Boolean {
                scheduleViewModel.openContextMenu(data?.draftId, view)
                return true
            }

            override fun onSelectionCountChanged(count: Int, total: Int) {
            }
        })

        setupObserver()
    }

    /**
     * Must run after the adapter is assigned and while a view lifecycle exists. Calling it twice
     * would register every observer twice.
     */
    fun setupObserver() {
        scheduleViewModel.run {
            // The view model's loading state drives the refresh spinner.
            loading.observe(viewLifecycleOwner) {
                binding.swipeRefreshLayout.isRefreshing = it
            }

            // messages replaces the whole list, while messagesFlow below refreshes only the items
            // it carries.
            messages.observe(viewLifecycleOwner) {
                draftsRecyclerViewAdapter.setDrafts(it)
            }

            messagesFlow.observe(viewLifecycleOwner) {
                it.forEach { message ->
                    draftsRecyclerViewAdapter.refreshItem(message)
                }
            }

            // Shows either the empty layout or the list, never both.
            empty.observe(viewLifecycleOwner) {
                if (it) {
                    binding.emptyLayout.visibility = View.VISIBLE
                    binding.swipeRefreshLayout.visibility = View.GONE
                } else {
                    binding.emptyLayout.visibility = View.GONE
                    binding.swipeRefreshLayout.visibility = View.VISIBLE
                }
            }

            // Shows a toast only when the value is true. A false value does nothing.
            sendDone.observe(viewLifecycleOwner) {
                if (it) {
                    binding.root.context.getString(R.string.zm_scheduled_message_sent_message_479453)
                        ?.let { msg ->
                            ZmToast.show(msg, Toast.LENGTH_LONG)
                        }
                }
            }

            cancelDone.observe(viewLifecycleOwner) {
                if (it) {
                    binding.root.context.getString(R.string.zm_scheduled_message_cancel_schedule_479453)
                        ?.let { msg ->
                            ZmToast.show(msg, Toast.LENGTH_LONG)
                        }
                }
            }

            // A null value is ignored. The clipboard gets the draft's plain text, plus an intent
            // holding the whole serialized draft under "draft_copy_text".
            draftItemInfo.observe(viewLifecycleOwner) {
                it?.let { info ->
                    ZmMimeTypeUtils.copyText(
                        this@IMDraftsSubScheduleFragment.context,
                        "draft_copy_clipboard",
                        info.draft,
                        null,
                        Intent().apply { putExtra("draft_copy_text", info.toByteArray()) },
                        false
                    )
                }
            }

            // An event without an anchor view or draft info is dropped without showing a menu.
            contextMenuEvents.observe(viewLifecycleOwner) {
                val anchorView = it.anchorView ?: return@observe
                val itemInfo = it.draftItemInfo ?: return@observe
                showContextMenu(anchorView, itemInfo, it.draftEnabled)
            }

            // Passes the triple's three parts, in order, to DraftNavigator.openDraft with the
            // activity.
            sessionInfo.observe(viewLifecycleOwner) {
                DraftNavigator.openDraft(
                    requireActivity(),
                    it.first,
                    it.second,
                    it.third
                )
            }

            // Each error type shows an OK-only alert. NoSession and NoSessionToEdit share the same
            // message, and any other type is ignored.
            draftErrorEvents.observe(viewLifecycleOwner) {
                when (it) {
                    IMDraftsViewModel.DraftsErrorType.NoSession -> {
                        ZmDialog.ZmAlertDialogBuilder(requireContext())
                            .setMessage(R.string.zm_draft_schedule_error_no_permission_683421)
                            .setPositiveButton(R.string.zm_btn_ok, null)
                            .show()
                    }
                    IMDraftsViewModel.DraftsErrorType.NoThread -> {
                        ZmDialog.ZmAlertDialogBuilder(requireContext())
                            .setMessage(R.string.zm_draft_schedule_error_no_recipient_719533)
                            .setPositiveButton(R.string.zm_btn_ok, null)
                            .show()
                    }
                    IMDraftsViewModel.DraftsErrorType.NoSessionToEdit -> {
                        ZmDialog.ZmAlertDialogBuilder(requireContext())
                            .setMessage(R.string.zm_draft_schedule_error_no_permission_683421)
                            .setPositiveButton(R.string.zm_btn_ok, null)
                            .show()
                    }

                    IMDraftsViewModel.DraftsErrorType.NoThreadToEdit -> {
                        ZmDialog.ZmAlertDialogBuilder(requireContext())
                            .setMessage(R.string.zm_draft_schedule_error_no_thread_719533)
                            .setPositiveButton(R.string.zm_btn_ok, null)
                            .show()
                    }

                    IMDraftsViewModel.DraftsErrorType.Archived -> {
                        ZmDialog.ZmAlertDialogBuilder(requireContext())
                            .setMessage(R.string.zm_draft_tab_unable_to_edit_short_478534)
                            .setPositiveButton(R.string.zm_btn_ok, null)
                            .show()
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Hands the sort type to the view model. The reordered list then comes back through the
     * messages observer.
     */
    fun sort(sortType: IMScheduleSortType) {
        scheduleViewModel.setSortType(sortType)
    }
}
