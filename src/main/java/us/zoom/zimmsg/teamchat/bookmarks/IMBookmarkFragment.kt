/*
 * Shows the starred messages of one session in a list, filled in batches on the main thread, then
 * asks the messenger to sync entries that still need it. loadData reads the session id from the
 * arguments, fetches the starred list through StarredMessageHelper and sets up the adapter. It
 * then posts one BatchLoader per BATCH_SIZE range; each loader sends its items to the handler, and
 * the loader for the last range also sends MSG_LOAD_DONE. On that message the handler groups
 * syncList by session and calls starMessageSyncMessages, whose reply notify_StarMessagesData
 * appends to the adapter. The listener added in onCreateView reloads or refreshes on star, pin and
 * session events, and onDestroyView removes it and drops all pending handler work.
 */
package us.zoom.zimmsg.teamchat.bookmarks

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.ptapp.IMProtos
import com.belrozo.videobox.ptapp.PTAppProtos
import com.belrozo.videobox.ptapp.ZoomPerfTelemetry
import java.util.UUID
import us.zoom.core.helper.Logger2
import us.zoom.libtools.utils.StringUtils
import us.zoom.prism.topbar.ZMPrismDefaultTopBar
import us.zoom.uicommon.track.PageInfo
import us.zoom.uicommon.widget.recyclerview.RecyclerAdapterBase
import us.zoom.zimmsg.SessionMessage
import us.zoom.zimmsg.chats.PendingRequestBusiness
import us.zoom.zimmsg.chats.StarredMessageHelper
import us.zoom.zimmsg.chats.StarredMessageListViewAdapter
import us.zoom.zimmsg.model.IMPage
import us.zoom.zimmsg.model.PageTrackConfig
import us.zoom.zimmsg.module.ChatOptionManager
import us.zoom.zimmsg.module.MessengerModule
import us.zoom.zimmsg.navigation.NavigationServiceImpl
import us.zoom.zimmsg.teamchat.tab.def.MMCLTabItemDef
import us.zoom.zimmsg.utils.MessengerProvider
import us.zoom.zmsg.fragment.comm.CommMsgListViewBinding
import us.zoom.zmsg.fragment.comm.MMCommMsgListFragment
import us.zoom.zmsg.fragment.comm.business.LinkPreviewModule
import us.zoom.zmsg.fragment.comm.business.MessageEventListener
import us.zoom.zmsg.list.ToolbarConfig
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
import us.zoom.videomeetings.R

class IMBookmarkFragment : MMCommMsgListFragment(), ChatOptionHost {

    companion object{
        private const val TAG: String = "IMBookmarkFragment"
        /**
         * Codes for the messages that the main-thread handler below receives.
         */
        private const val MSG_LOAD_BATCH = 1
        private const val MSG_LOAD_DONE = 2
        private const val MSG_CLEAR = 3

        /**
         * Number of starred messages per BatchLoader range; 120 messages give ranges starting at
         * 0, 50 and 100.
         */
        private const val BATCH_SIZE = 50

        /**
         * Opens this fragment inside a SimpleActivity, passing the session id and the
         * show_sub_topbar flag as arguments.
         */
        @JvmStatic
        fun launch(fragment: Fragment, sessionID: String) {
            // sessionID is read back in onCreateView, loadData and onDestroyView.
            val args = Bundle().apply {
                putString("sessionID", sessionID)
                putBoolean("show_sub_topbar", true)
            }
            SimpleActivity.show(
                fragment,
                IMBookmarkFragment::class.java.name,
                args, 0, 0, false, 1
            )
        }
    }

    /**
     * Created lazily because requireContext needs an attached fragment; initListView and loadData
     * are its first users.
     */
    private val adapter: StarredMessageListViewAdapter by lazy {
        StarredMessageListViewAdapter(requireContext())
    }

    /**
     * Starred entries of the current session; replaced by loadData and by
     * notify_StarMessageDataUpdate.
     */
    private var sessionMessages: List<SessionMessage> = mutableListOf()
    /**
     * Handed to every BatchLoader as syncSource and read by MSG_LOAD_DONE; a new list is assigned
     * before each round of batches.
     */
    private var syncList: MutableList<SessionMessage> = mutableListOf()
    /**
     * Filled through each loadStarredMessages call and shared with the adapter by setStarMessages;
     * isMessageVisible checks items against it.
     */
    private val sessionMsgIds = hashMapOf<String, MutableSet<Long>>()

    /**
     * Set by onDataStart so that onDataEnd can close the same telemetry trace.
     */
    private var traceId: String = ""
    /**
     * Bound to the main looper, so BatchLoaders, their results, MSG_LOAD_DONE and refreshRunnable
     * all run on the UI thread in the order they were posted.
     */
    private val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                MSG_LOAD_BATCH -> {
                    val batch = msg.obj as List<MessageItem>
                    // Empty only while nothing is shown and this batch is empty: an empty first
                    // batch sets true, and a later non-empty batch sets it back to false.
                    emptyState.value = adapter.itemCount == 0 && batch.isEmpty()
                    adapter.addMessages(batch, false)
                }
                MSG_LOAD_DONE -> {
                    // Without a messenger, the message is dropped and the loading state stays as
                    // it is.
                    val zoomMessenger = messengerInst.zoomMessenger ?: return
                    // Nothing to sync, so loading ends here and onDataEnd(true) closes the trace
                    // opened by onDataStart.
                    if (syncList.isEmpty()) {
                        loadingState.value = false
                        onDataEnd(true)
                    }else{
                        // Group the messages still to be synced by session
                        val messageMap = hashMapOf<String?, MutableList<Long>>()
                        // Two entries from session A and one from B give {A: [t1, t2], B: [t3]}.
                        syncList.forEach {
                            if (messageMap.containsKey(it.sessionId)){
                                messageMap[it.sessionId]?.add(it.messageTime)
                            }else{
                                messageMap[it.sessionId] = mutableListOf(it.messageTime)
                            }
                        }
                        // The reply for this request id arrives in notify_StarMessagesData.
                        val reqId = zoomMessenger.starMessageSyncMessages(messageMap)
                        Logger2.info(logTag, "starMessageSyncMessages, reqId${reqId}")
                        // The spinner stays on only if a request was issued and the list is still
                        // empty.
                        loadingState.value = reqId != null && adapter.itemCount <= 0
                    }
                }

                MSG_CLEAR -> {
                    // Sent by notify_StarMessageDataUpdate once the session has no starred
                    // messages left.
                    adapter.clear()
                    emptyState.value = true
                    loadingState.value = false
                }
            }
        }
    }

    private fun initListView() {
        binding.recyclerView.apply {
            adapter = this@IMBookmarkFragment.adapter
            setHasFixedSize(true)
            // The layout manager has auto-measure turned off, and the list is marked fixed size.
            layoutManager = object : LinearLayoutManager(context) {
                override fun isAutoMeasureEnabled(): Boolean = false
            }
        }
    }

    // Loads one range of starred messages and hands it to the main-thread handler
    inner class BatchLoader(
        private val sourceList: List<SessionMessage>,
        private val syncSource: MutableList<SessionMessage>,
        private val startIndex: Int,
        private val step: Int
    ) : Runnable {
        /**
         * Runs on the handler's thread because postBatches posts it there. The end index is
         * startIndex + step even past the list end. The batch message is sent before
         * MSG_LOAD_DONE, so the last items are in the adapter before syncing starts.
         */
        override fun run() {
            handler.obtainMessage(
                MSG_LOAD_BATCH,
                StarredMessageHelper.loadMessagesByRange(
                    sourceList,
                    syncSource,
                    startIndex,
                    startIndex + step,
                    context,
                    currentSessionId,
                    getMessageController()
                )
            ).sendToTarget()

            if (sourceList.isNotEmpty()) {
                // With 120 entries, only the loader at 100 sees 150 >= 120 and signals completion.
                if (startIndex + step >= sourceList.size) {
                    handler.obtainMessage(MSG_LOAD_DONE).sendToTarget()
                }
            }
        }
    }

    /**
     * currentSessionId is set from the arguments before anything below reads it. onDataStart is passed as
     * a callback and starts the telemetry trace.
     */
    private fun loadData() {
        // Null when the argument is missing; later reads of currentSessionId depend on this
        // assignment.
        currentSessionId = arguments?.getString("sessionID")
        sessionMessages = StarredMessageHelper.loadStarredMessages(currentSessionId, sessionMsgIds, this::onDataStart)
        // A new list, so loaders still queued from an earlier round keep writing to their own
        // list.
        syncList = mutableListOf()
        adapter.apply {
            setMessageActionListener(this@IMBookmarkFragment)
            setSessionId(currentSessionId)
            setNavigation(navContext)
            setMessageApp(messengerInst)
            setStarMessages(sessionMsgIds)
            setOnRecyclerViewListener(object : RecyclerAdapterBase.OnRecyclerViewListener {
                override fun onItemClick(view: View, position: Int) {
                    val msg = this@apply.getItem(position)
                    if (msg != null) {
                        // Clicks on items of type 95 are ignored; every other click, including one
                        // at a position with no item, opens the more-options action.
                        if (msg.messageType == 95){
                            return
                        }
                    }
                    handleMessageAction(MessageItemAction.MessageItemClickMoreOptions, MessageActionParams(msg))
                }

                override fun onItemLongClick(view: View, position: Int): Boolean {
                    // Returning false leaves long clicks unconsumed.
                    return false
                }
            })
        }
        // An empty list shows the empty view and no spinner, because postBatches then posts no
        // loaders and MSG_LOAD_DONE never arrives.
        emptyState.value = sessionMessages.isEmpty()
        loadingState.value = sessionMessages.isNotEmpty()
        postBatches(sessionMessages, syncList)
        // The pin banner is refreshed only when pinning is enabled.
        MessengerProvider.getZoomMessenger()?.apply {
            if (isPinMessageEnabled){
                refreshTopPin()
            }
        }
    }

    /**
     * Posts one loader per range start (0, 50, 100 for 120 entries); they run one after another
     * after the current main-thread work.
     */
    private fun postBatches(srcList: List<SessionMessage>, syncList: MutableList<SessionMessage>) {
        val totalSize = srcList.size
        for (startIndex in 0 until totalSize step BATCH_SIZE) {
            val r = BatchLoader(srcList, syncList, startIndex, BATCH_SIZE)
            handler.post(r)
        }
    }

    private fun refreshTopPin() {
        // Hands the pin info supplied by withPinMessage to the adapter.
        withPinMessage {
            adapter.setPinMessageInfo(it)
        }
    }

    override fun onDataStart() {
        super.onDataStart()
        // Each start gets a new trace id, so a second start replaces the id that onDataEnd will
        // close.
        traceId = UUID.randomUUID().toString()
        ZoomPerfTelemetry.addPerfTelemetryStartWStack(
            PTAppProtos.PerfMetricsEvents.newBuilder()
                .setPlatformEvent(11)
                .build(), traceId
        )
    }

    override fun getLogTag(): String = TAG

    override fun onDataEnd(hasData: Boolean) {
        super.onDataEnd(hasData)
        // The end event is recorded only when hasData is true; the handler passes true once no
        // sync is needed.
        if (hasData) {
            ZoomPerfTelemetry.addPerfTelemetryEndWStack(
                PTAppProtos.PerfMetricsEvents.newBuilder()
                    .setPlatformEvent(11)
                    .build(), traceId
            )
        }
    }

    override fun getPreviewDownloader(): LinkPreviewModule {
        // A new instance per call, built over the adapter's own link-preview request ids.
        return PendingRequestBusiness(adapter.linkPreviewReqIds, messengerInst)
    }



    override fun isAltLayout(): Boolean = true

    override fun getChatOption(): ChatOption {
        return ChatOptionManager.getInstance()
    }

    override fun getMessengerInst(): MessengerInstance = MessengerModule.getInstance()

    override fun getNavContext(): NavigationComponent {
        return NavigationServiceImpl.getInstance()
    }

    override fun getTrackConfig(): PageInfo {
        return PageTrackConfig(IMPage.BOOKMARK, true)
    }

    override fun isMessageVisible(messageItem: MessageItem): Boolean {
        // An item counts as visible only when sessionMsgIds marks it as starred.
        return StarredMessageHelper.isStarred(messageItem, sessionMsgIds)
    }

    override fun getEmptyLayoutRes(): Int {
        return R.layout.zm_bookmark_empty_view
    }

    override fun getMessageItems(): MutableList<MessageItem> {
        // Type 95 items are left out, so notify_StarMessageDataUpdate never removes them.
        val item = adapter.getData().filter { it.messageType != 95 }
       return item as MutableList<MessageItem>
    }

    override val isThreadMode: Boolean get() = true

    override fun getMessageController(): MessageEventListener {
        return adapter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps the fragment embedded in its host activity rather than shown as a dialog.
        showsDialog = false
    }

    /**
     * Debounced refresh target; it does nothing unless the fragment is resumed.
     */
    private val refreshRunnable = Runnable {
        if (isResumed) {
            adapter.setRefreshing(false)
            adapter.notifyDataSetChanged()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val v = super.onCreateView(inflater, container, savedInstanceState)
        // Paired with removeListener in onDestroyView.
        messengerInst.messengerUIListenerMgr.addListener(messengerUIListener)
        MessengerProvider.getZoomMessenger()?.apply {
            // Registers the session with type 1, the same type that onDestroyView removes and that
            // Notify_RemovedSessionForOutdatedMsgCheck reacts to.
            addSessionForOutdatedMsgCheck(arguments?.getString("sessionID"), 1)
        }
        // Attaches the adapter here so the list exists before onViewCreated calls loadData.
        initListView()
        return v
    }

    override fun onDestroyView() {
        super.onDestroyView()
        (getHandler(SelectionHandler::class.java) as? SelectionHandler)?.onShow()
        MessengerProvider.getZoomMessenger()?.apply {
            removeSessionForOutdatedMsgCheck(arguments?.getString("sessionID"), 1)
        }
        messengerInst.messengerUIListenerMgr.removeListener(messengerUIListener)
        // Clears queued loaders, batch results and refreshRunnable, so none of them touch the
        // adapter after the view is gone.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Loading starts only after the view and list are set up.
        loadData()
    }


    override fun getUnreadSessionId(): String {
        return MMCLTabItemDef.BOOKMARKS.tabKey()
    }

    override fun getTitleResId(): Int {
        return MMCLTabItemDef.BOOKMARKS.tabNameRes()
    }

    override fun getSortOptions(): ToolbarConfig? {
        // The toolbar position is set to the bookmarks title resource.
        return ToolbarConfig().apply { position = getTitleResId() }
    }

    override fun initTitleBar(binding: CommMsgListViewBinding) {
        // Inflates the header stub with the top-bar layout; the cast needs that layout's root to
        // be a ZMPrismDefaultTopBar.
        titleBar = binding.headerViewStub.apply {
            layoutResource = R.layout.layout_zm_comm_topbar
        }.inflate() as ZMPrismDefaultTopBar
    }


    private val messengerUIListener = object : SimpleZoomMessengerUIListener() {

        // All three pin callbacks go through onPinMessageChanged, which filters by session.
        override fun Indicate_RemovePinMessage(
            pinMessageCallBackInfo: IMProtos.PinMessageCallBackInfo?,
            messageID: String?
        ) {
            onPinMessageChanged(pinMessageCallBackInfo)
        }

        override fun Indicate_TopPinMessage(
            pinMessageCallBackInfo: IMProtos.PinMessageCallBackInfo?,
            messageID: String?
        ) {
            onPinMessageChanged(pinMessageCallBackInfo)
        }

        override fun Indicate_UnTopPinMessage(
            pinMessageCallBackInfo: IMProtos.PinMessageCallBackInfo?,
            messageID: String?
        ) {
            onPinMessageChanged(pinMessageCallBackInfo)
        }

        override fun Notify_RemovedSessionForOutdatedMsgCheck(session: String?, type: Int) {
            // The reload refills sessionMsgIds, but its returned list is not stored; the adapter
            // is redrawn after 500 ms.
            if (type == 1) {
                StarredMessageHelper.loadStarredMessages(
                    currentSessionId,
                    sessionMsgIds,
                    this@IMBookmarkFragment::onDataStart
                )
                // Removing before posting merges bursts, so several events within 500 ms lead to
                // one refresh.
                handler.removeCallbacks(refreshRunnable)
                handler.postDelayed(refreshRunnable, 500)
            }
        }

        override fun notify_StarMessageDataUpdate() {
            sessionMessages = StarredMessageHelper.loadStarredMessages(
                currentSessionId,
                sessionMsgIds,
                this@IMBookmarkFragment::onDataStart
            )
            // No starred entries left, so the handler clears the list.
            if (sessionMessages.isEmpty()) {
                handler.sendEmptyMessage(MSG_CLEAR)
                return
            }
            // Shown items whose (sessionId, serverTime) pair is no longer starred; each one is
            // removed from the adapter.
            val list = getMessageItems().filter {
                it.messageType != 95 && !sessionMessages.contains(SessionMessage(it.sessionId, it.serverTime))
            }
            list.forEach {
                adapter.onMessageRemoved(it.sessionId, it.messageId ?: "")
            }
            syncList = mutableListOf()
            // Batches are posted again only when nothing was removed.
            if (list.isEmpty()){
                postBatches(sessionMessages, syncList)
            }
        }

        override fun notify_StarMessagesData(reqID: String?, result: Int, content: ByteArray?) {
            Logger2.info(logTag, "notify_StarMessagesData: reqID = [${reqID}], result = [${result}]")
            // Only result 0 is processed; each key and value in the parsed list is looked up
            // through the adapter, and found items get a file-owner check.
            if (result == 0) {
                try {
                    val guids = IMProtos.StarredGuidList.parseFrom(content)
                    guids ?: return
                    val lists = mutableListOf<MessageItem>()
                    guids.starredGuidInfoList.forEach { starredGuidInfo ->
                        starredGuidInfo.valueList.forEach { valueGuid ->
                            getMessageController().getMessage(starredGuidInfo.key, valueGuid)?.let { item ->
                                FileOwnerHelper.checkFileOwner(
                                    context,
                                    messengerInst,
                                    item.sessionId,
                                    item.messageId,
                                    item.fileOwnerId,
                                    item.fileOwnerName
                                )
                                lists.add(item)
                            }
                        }
                    }
                    // The same empty-state rule as MSG_LOAD_BATCH.
                    emptyState.value = adapter.itemCount == 0 && lists.isEmpty()
                    adapter.addMessages(lists, false)
                } catch (e: Exception) {
                    // If parsing fails, the empty view shows only when the adapter holds nothing.
                    emptyState.value = adapter.itemCount == 0
                }
            }
            // The spinner is cleared and telemetry event 12 recorded whatever the result was.
            loadingState.value = false
            ZoomPerfTelemetry.addPerfTelemetry(
                PTAppProtos.PerfMetricsEvents.newBuilder()
                    .setPlatformEvent(12)
                    .build()
            )
        }

        override fun onNotify_ChatSessionUpdate(sessionID: String?) {
            // Null or empty ids are ignored; any other update schedules the debounced refresh.
            if (!sessionID.isNullOrEmpty()) {
                handler.removeCallbacks(refreshRunnable)
                handler.postDelayed(refreshRunnable, 500)
            }
        }
    }

    override fun onGroupActionChanged(groupAction: GroupAction) {
        Logger2.infoFormat(
            logTag, "onGroupAction: %s, isMeInBuddies: %s",
            groupAction.actionType, groupAction.isMeInBuddies
        )
        // Only action type 4 that includes the current user reloads the star ids and schedules a
        // refresh.
        if (groupAction.actionType == 4) {
            if (groupAction.isMeInBuddies) {
                StarredMessageHelper.loadStarredMessages(
                    currentSessionId,
                    sessionMsgIds,
                    this::onDataStart
                )
                handler.removeCallbacks(refreshRunnable)
                handler.postDelayed(refreshRunnable, 500)
            }
        }
    }

    private fun onPinMessageChanged(pinMessageCallBackInfo: IMProtos.PinMessageCallBackInfo?) {
        // Null info is ignored; the banner refreshes only when the event's session matches the
        // current one.
        pinMessageCallBackInfo ?: return
        if (StringUtils.isSameString(currentSessionId, pinMessageCallBackInfo.sessionID)) {
            refreshTopPin()
        }
    }
}
