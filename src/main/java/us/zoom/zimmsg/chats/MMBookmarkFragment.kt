/*
 * Shows the starred messages for one session id and keeps the list in step with messenger
 * callbacks. onActivityCreated gets the starred list from StarredMessageHelper and splits it into
 * pages of PAGE_SIZE. Each page runs as a ChunkLoader on a main-looper handler, so pages reach the
 * adapter through MSG_LOAD in order. After the last page, MSG_SYNC sends the collected messages to
 * the messenger, and the reply arrives in notify_StarMessagesData. The messenger listener is
 * registered in onCreateView and removed in onDestroyView, which also drops every queued handler
 * message. The listener reacts to star, pin, session and outdated-check events by reloading,
 * pruning or repainting the adapter.
 */
package us.zoom.zimmsg.chats

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.ptapp.IMProtos
import com.belrozo.videobox.ptapp.PTAppProtos
import com.belrozo.videobox.ptapp.ZoomPerfTelemetry
import java.util.UUID
import us.zoom.core.helper.Logger2
import us.zoom.libtools.utils.StringUtils
import us.zoom.uicommon.track.PageInfo
import us.zoom.uicommon.widget.recyclerview.RecyclerAdapterBase
import us.zoom.videomeetings.R
import us.zoom.zimmsg.SessionMessage
import us.zoom.zimmsg.model.IMPage
import us.zoom.zimmsg.model.PageTrackConfig
import us.zoom.zimmsg.module.ChatOptionManager
import us.zoom.zimmsg.utils.MessengerProvider
import us.zoom.zmsg.fragment.comm.MMCommMsgListFragment
import us.zoom.zmsg.fragment.comm.business.LinkPreviewModule
import us.zoom.zmsg.fragment.comm.business.MessageEventListener
import us.zoom.zmsg.message.handler.itf.base.SelectionHandler
import us.zoom.zmsg.model.ChatOptionHost
import us.zoom.zmsg.model.GroupAction
import us.zoom.zmsg.msgapp.FileOwnerHelper
import us.zoom.zmsg.msgapp.MessengerInstance
import us.zoom.zmsg.msgapp.model.ChatOption
import us.zoom.zmsg.navigation.NavigationComponent
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener
import us.zoom.zmsg.view.mm.MessageActionParams
import us.zoom.zmsg.view.mm.MessageItem
import us.zoom.zmsg.view.mm.MessageItemAction

/**
 * Fills the shared message-list screen with starred messages. The adapter serves as item source,
 * message controller and link-preview source. ChatOptionManager answers as the ChatOptionHost.
 */
open class MMBookmarkFragment : MMCommMsgListFragment(), ChatOptionHost {
    
    /**
     * Lazy because requireContext throws before the fragment is attached. The first use is
     * initListView during onCreateView.
     */
    private val adapter by lazy { StarredMessageListViewAdapter(requireContext()) }
    /**
     * The latest starred list. isUnstarred compares adapter rows against it, and postChunks pages
     * through it.
     */
    private var messages: List<SessionMessage> = mutableListOf()
    /**
     * Map from session id to a set of Long values. The same map is passed to every
     * loadStarredMessages call and to the adapter, and isMessageVisible reads it.
     */
    private val sessionMessageIds: HashMap<String, MutableSet<Long>> = hashMapOf()
    /**
     * Pairs the telemetry start from onDataStart with the end in onDataEnd. A new start overwrites
     * it, so an end always pairs with the latest start.
     */
    private var traceId: String = ""
    
    /**
     * All three message kinds touch the adapter and view state, so they run on the main looper.
     * ChunkLoader runnables are posted to this same queue, so every page is handled before the
     * sync that the last page queues.
     */
    private val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                MSG_LOAD -> {
                    // The object is always the page built by ChunkLoader. The empty flag is set
                    // only if both the adapter and this page are empty.
                    val messages = msg.obj as List<MessageItem>
                    emptyState.value = adapter.itemCount == 0 && messages.isEmpty()
                    adapter.addMessages(messages, false)
                    scrollToLatest()
                }
                
                MSG_SYNC -> {
                    // With no messenger, the sync is skipped.
                    val messenger = messengerInst.zoomMessenger ?: return

                    // Uses the list the posting loader was handed. Each postChunks call makes its
                    // own, so a later star update does not change what a queued sync reads.
                    val list = msg.obj as List<SessionMessage>
                    if (list.isEmpty()) {
                        loadingState.value = false
                        onDataEnd(true)
                        return
                    }

                    // Group the message times by their session id
                    val chatIds = hashMapOf<String?, MutableList<Long>>()

                    // Example: (A,10), (B,20), (A,30) becomes A to [10,30] and B to [20].
                    for (chatIdMessageId in list) {
                        if (chatIds.contains(chatIdMessageId.sessionId)) {
                            chatIds[chatIdMessageId.sessionId]?.add(chatIdMessageId.messageTime)
                        } else {
                            chatIds[chatIdMessageId.sessionId] = mutableListOf(chatIdMessageId.messageTime)
                        }
                    }

                    // Returns a request id, or null when no request started. The result comes back
                    // later in notify_StarMessagesData.
                    val startSyncReqId = messenger.starMessageSyncMessages(chatIds)
                    Logger2.debug(getLogTag(), "starMessageSyncMessages, reqId$startSyncReqId")
                    // The spinner stays on only while a request is pending and nothing is shown
                    // yet.
                    loadingState.value = startSyncReqId != null && adapter.itemCount <= 0
                }
                
                // Sent by notify_StarMessageDataUpdate when the reloaded starred list is empty.
                MSG_CLEAR -> {
                    adapter.clear()
                    emptyState.value = true
                    loadingState.value = false
                }
            }
        }
    }
    
    /**
     * Repaints every row. It is skipped when the fragment is not resumed, because onResume
     * repaints anyway.
     */
    private val refreshRunnable = Runnable {
        if (isResumed) {
            adapter.setFromResume(true)
            adapter.notifyDataSetChanged()
        }
    }
    
    @Deprecated("Deprecated in Java")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Same key that show() writes and onCreateView reads.
        currentSessionId = arguments?.getString("sessionID")
        
        // The callback passed here calls onDataStart, which starts a telemetry trace.
        messages = StarredMessageHelper.loadStarredMessages(currentSessionId, sessionMessageIds) {
            this@MMBookmarkFragment.onDataStart()
        }
        adapter.apply {
            setMessageActionListener(this@MMBookmarkFragment)
            setSessionId(currentSessionId)
            setNavigation(navContext)
            setMessageApp(messengerInst)
            setStarMessages(sessionMessageIds)
            setOnRecyclerViewListener(object : RecyclerAdapterBase.OnRecyclerViewListener {
                // A tap opens the more-options action for the tapped row.
                override fun onItemClick(view: View, position: Int) {
                    this@MMBookmarkFragment.handleMessageAction(
                        MessageItemAction.MessageItemClickMoreOptions,
                        MessageActionParams(this@MMBookmarkFragment.adapter.getItem(position))
                    )
                }

                // Returning false leaves long presses unconsumed.
                override fun onItemLongClick(view: View, position: Int): Boolean {
                    return false
                }
            })
        }
        
        // The list starts as empty when nothing is starred. It starts as loading when something is
        // starred, and the sync reply or an empty sync ends the loading state.
        emptyState.value = messages.isNullOrEmpty()
        loadingState.value = messages.isNotEmpty()
        
        // handler.post only queues the pages, so they load after this method returns. An empty
        // list queues nothing, so no MSG_LOAD or MSG_SYNC follows.
        postChunks(messages)
        
        MessengerProvider.getZoomMessenger()?.let {
            // The pin banner is updated only when pinning is enabled.
            if (it.isPinMessageEnabled) {
                updateTopPin()
            }
        }
    }
    
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // super creates the binding that initListView needs.
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // Paired with removeListener in onDestroyView, so callbacks stop once the view is gone.
        messengerInst.messengerUIListenerMgr.addListener(messengerUIListener)
        // Registers with type 1. Notify_RemovedSessionForOutdatedMsgCheck reacts only to this
        // type.
        MessengerProvider.getZoomMessenger()?.addSessionForOutdatedMsgCheck(arguments?.getString("sessionID"), 1)
        initListView()
        return view
    }
    
    override fun onDestroyView() {
        super.onDestroyView()
        
        val selectionHandler = getHandler(SelectionHandler::class.java)
        // getHandler may return something other than a SelectionHandler, so the is-check guards
        // the call.
        if (selectionHandler is SelectionHandler) {
            selectionHandler.onShow()
        }
        MessengerProvider.getZoomMessenger()?.removeSessionForOutdatedMsgCheck(arguments?.getString("sessionID"), 1)
        messengerInst.messengerUIListenerMgr.removeListener(messengerUIListener)
        // Drops pending pages, syncs, clears and refreshes, so none of them runs against a
        // destroyed view.
        handler.removeCallbacksAndMessages(null)
    }
    
    override fun onResume() {
        super.onResume()
        // Repaints on every resume.
        adapter.setFromResume(true)
        adapter.notifyDataSetChanged()
    }
    
    override fun getTitleResId(): Int = R.string.zm_mme_starred_message_title_name_274700
    
    override fun onDataStart() {
        super.onDataStart()
        // Platform event 11 marks the start and end of a load. Both use this id.
        traceId = UUID.randomUUID().toString()
        ZoomPerfTelemetry.addPerfTelemetryStartWStack(
            PTAppProtos.PerfMetricsEvents.newBuilder().setPlatformEvent(11).build(),
            traceId
        )
    }
    
    override fun getLogTag(): String = TAG
    
    override fun onDataEnd(success: Boolean) {
        super.onDataEnd(success)
        // The end is recorded only on success. After a failure, the start stays without a matching
        // end.
        if (success) {
            ZoomPerfTelemetry.addPerfTelemetryEndWStack(
                PTAppProtos.PerfMetricsEvents.newBuilder().setPlatformEvent(11).build(),
                traceId
            )
        }
    }

    override fun getPreviewDownloader(): LinkPreviewModule {
        // Built fresh on each call and shares the adapter's linkPreviewReqIds.
        return PendingRequestBusiness(adapter.linkPreviewReqIds, messengerInst)
    }
    
    override fun getChatOption(): ChatOption? {
        return ChatOptionManager.getInstance()
    }
    
    override fun getMessengerInst(): MessengerInstance = MessengerProvider.getMessengerInstance()
    
    override fun getNavContext(): NavigationComponent = MessengerProvider.getNavigationComponent()
    
    override fun getTrackConfig(): PageInfo? {
        return PageTrackConfig(IMPage.BOOKMARK, true)
    }
    
    override fun getMessageItems(): List<MessageItem> = adapter.data
    
    override fun getMessageController(): MessageEventListener = adapter
    
    override fun getEmptyTextRes(): Int? {
        return R.string.zm_mm_starred_message_empty_owp40_283018
    }
    
    override val isThreadMode: Boolean get() = true
    
    override fun isMessageVisible(messageItem: MessageItem): Boolean {
        // A row is shown only while isStarred finds it in the shared map.
        return StarredMessageHelper.isStarred(messageItem, sessionMessageIds)
    }
    
    // Loads the source list page by page on the main thread
    private fun postChunks(srcList: List<SessionMessage>) {
        // The chunks and the later MSG_SYNC share this new list.
        val syncList = mutableListOf<SessionMessage>()
        // Example: 120 messages give loaders at offsets 0, 50 and 100. The last loader covers 100
        // to 150, and only that one sends MSG_SYNC.
        var offset = 0
        while (offset < srcList.size) {
            handler.post(ChunkLoader(srcList, syncList, offset, PAGE_SIZE))
            offset += PAGE_SIZE
        }
    }
    
    /**
     * Callbacks update the adapter directly or through handler messages and the debounced
     * refreshRunnable.
     */
    private val messengerUIListener = object : SimpleZoomMessengerUIListener() {

        private fun isUnstarred(messageItem: MessageItem?): Boolean {
            // Builds a SessionMessage from the item's session id and message time, and checks it
            // against messages. A null item becomes (null, 0).
            return messages.contains(
                SessionMessage(messageItem?.sessionId, messageItem?.messageTime ?: 0L)
            ) != true
        }
        
        override fun onNotify_ChatSessionUpdate(sessionId: String?) {
            if (!sessionId.isNullOrEmpty()) {
                // Removing the pending refresh first means a burst of updates produces one
                // repaint, 500 ms after the last update.
                handler.removeCallbacks(refreshRunnable)
                handler.postDelayed(refreshRunnable, 500)
            }
        }

        override fun Indicate_UnTopPinMessage(info: IMProtos.PinMessageCallBackInfo, messageId: String) {
            // All three pin callbacks go through refreshPinned, which ignores other sessions.
            refreshPinned(info)
        }

        override fun Indicate_TopPinMessage(info: IMProtos.PinMessageCallBackInfo, messageId: String) {
            refreshPinned(info)
        }

        override fun Indicate_RemovePinMessage(info: IMProtos.PinMessageCallBackInfo, messageId: String) {
            refreshPinned(info)
        }
        
        override fun Notify_RemovedSessionForOutdatedMsgCheck(sessionId: String?, type: Int) {
            // Only type 1 is the kind registered in onCreateView.
            if (type == 1) {
                StarredMessageHelper.loadStarredMessages(currentSessionId, sessionMessageIds) {
                    this@MMBookmarkFragment.onDataStart()
                }
                handler.removeCallbacks(refreshRunnable)
                handler.postDelayed(refreshRunnable, 500)
            }
        }
        
        override fun notify_StarMessageDataUpdate() {
            // Replaces the starred list before any pruning, so isUnstarred checks rows against the
            // new list.
            messages = StarredMessageHelper.loadStarredMessages(currentSessionId, sessionMessageIds) {
                this@MMBookmarkFragment.onDataStart()
            }
            
            if (messages.isEmpty()) {
                handler.sendEmptyMessage(MSG_CLEAR)
                return
            }
            
            // Example: the adapter shows A and B, and the new list holds only A. B is removed, and
            // no pages are queued.
            val removedItems = adapter.removeMessagesIf { messageItem ->
                this.isUnstarred(messageItem)
            }
            val noneRemoved = removedItems.isEmpty()

            if (noneRemoved) {
                // When no row was dropped, every page of the new list is queued again, followed by
                // a fresh sync.
                postChunks(messages)
            }
        }
        
        override fun notify_StarMessagesData(reqID: String?, result: Int, content: ByteArray?) {

            Logger2.debug(getLogTag(), "notify_StarMessagesData: reqID = [$reqID], result = [$result]")

            // Only result 0 parses the reply. Any other result goes straight to clearing the
            // loading state.
            if (result == 0) {
                try {
                    val starredGuidList = IMProtos.StarredGuidList.parseFrom(content) ?: return

                    val messageList = ArrayList<MessageItem>()
                    // Each key and value is looked up through the adapter. Pairs it cannot resolve
                    // are skipped.
                    for (guid in starredGuidList.starredGuidInfoList) {
                        for (messageId in guid.valueList) {
                            val chatOption = getMessageController()
                            val messageItem = chatOption.getMessage(guid.key, messageId) ?: continue
                            // Runs for every resolved item before the item is added.
                            FileOwnerHelper.checkFileOwner(
                                context,
                                messengerInst,
                                messageItem.sessionId,
                                messageItem.messageId,
                                messageItem.fileOwnerId,
                                messageItem.fileOwnerName
                            )
                            messageList.add(messageItem)
                        }
                    }
                    
                    emptyState.value = adapter.itemCount == 0 && messageList.isEmpty()
                    adapter.addMessages(messageList, false)
                } catch (e: Exception) {
                    // A parse failure leaves the shown rows unchanged. The list counts as empty
                    // only if the adapter has no rows.
                    emptyState.value = adapter.itemCount == 0
                }
            }
            // Runs for any result and ends the loading state set by MSG_SYNC.
            loadingState.value = false
            scrollToLatest()
            // Platform event 12 is recorded for every reply, whatever the result.
            ZoomPerfTelemetry.addPerfTelemetry(
                PTAppProtos.PerfMetricsEvents.newBuilder().setPlatformEvent(12).build()
            )
        }
    }
    
    override fun onGroupActionChanged(action: GroupAction) {

        Logger2.info(
            getLogTag(),
            "onGroupAction: %s, isMeInBuddies: %s",
            action.actionType,
            action.isMeInBuddies
        )

        // Reacts only to action type 4 when the current user is among the buddies. It then calls
        // loadStarredMessages and queues the debounced repaint.
        if (action.actionType == 4 && action.isMeInBuddies) {
            StarredMessageHelper.loadStarredMessages(currentSessionId, sessionMessageIds) {
                this@MMBookmarkFragment.onDataStart()
            }
            handler.removeCallbacks(refreshRunnable)
            handler.postDelayed(refreshRunnable, 500)
        }
    }

    private fun initListView() {
        with(binding.recyclerView) {
            adapter = this@MMBookmarkFragment.adapter
            setHasFixedSize(true)
            layoutManager = BookmarkLayoutManager(context)
        }
    }
    
    private fun scrollToLatest() {
        // Scrolls to the last index, itemCount - 1.
        binding.recyclerView.scrollToPosition(adapter.itemCount - 1)
    }
    
    private fun updateTopPin() {
        // withPinMessage supplies the pin info, and the adapter stores it.
        withPinMessage { info -> adapter.setPinMessageInfo(info) }
    }
    
    private fun refreshPinned(info: IMProtos.PinMessageCallBackInfo?) {
        // Null info and info for another session are ignored.
        if (info != null && StringUtils.isSameString(currentSessionId, info.sessionID)) {
            updateTopPin()
        }
    }
    
    // Loads one page of messages and requests a sync after the last page
    inner class ChunkLoader(
        private val sourceList: List<SessionMessage>,
        private val targetList: MutableList<SessionMessage>,
        private val offset: Int,
        private val count: Int
    ) : Runnable {
        override fun run() {
            // Loads the range from offset to offset + count, where the end may pass the list size.
            // The page goes out as MSG_LOAD.
            handler.obtainMessage(
                MSG_LOAD,
                StarredMessageHelper.loadMessagesByRange(
                    sourceList,
                    targetList,
                    offset,
                    offset + count,
                    context,
                    currentSessionId,
                    getMessageController()
                )
            ).sendToTarget()
            // Only the loader whose range reaches the end sends MSG_SYNC. It sends it after its
            // own MSG_LOAD, so the sync follows the last page. The sync carries targetList, which
            // every loader of this batch shares.
            if (sourceList.isNotEmpty() && offset + count >= sourceList.size) {
                handler.obtainMessage(MSG_SYNC, targetList).sendToTarget()
            }
        }
    }
    
    companion object Launcher {
        
        private const val TAG = "MMBookmarkFragment"
        private const val MSG_LOAD = 1
        private const val MSG_SYNC = 2
        private const val MSG_CLEAR = 3
        /**
         * Items per ChunkLoader page.
         */
        private const val PAGE_SIZE = 50

        @JvmStatic
        fun show(fragment: Fragment?, sessionID: String?) {
            SimpleActivity.show(
                fragment,
                MMBookmarkFragment::class.java.name,
                Bundle().apply {
                    // Read back under the same key in onCreateView, onActivityCreated and
                    // onDestroyView.
                    this.putString("sessionID", sessionID)
                },
                0,
                0,
                false,
                1
            )
        }
    }
}
