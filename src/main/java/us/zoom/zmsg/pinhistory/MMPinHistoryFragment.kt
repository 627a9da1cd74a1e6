/*
 * Shows the pin history of one chat session, chosen by the "sessionID" argument, as a list fed by
 * a PinHistoryViewModel and kept current by messenger callbacks. onCreateView registers three
 * listeners and builds the list and view model, and onDestroyView removes them again. Once the
 * view is started, the view model loads cached guids and asks for the first page. Each result adds
 * its guids to guidSet, which is also handed to the adapter through setFilteredIds. Pin, unpin and
 * remove callbacks edit guidSet, the adapter, emptyState and the cached top pin, while delayed
 * work runs on one main-thread Handler.
 */
package us.zoom.zmsg.pinhistory

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStarted
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belrozo.videobox.ptapp.IMProtos
import kotlinx.coroutines.launch
import us.zoom.bridge.ServiceBridge
import us.zoom.core.helper.Logger2
import us.zoom.libtools.utils.StringUtils
import us.zoom.libtools.utils.ThrowUtils
import us.zoom.module.api.chat.IIMChatService
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.videomeetings.R
import us.zoom.zimmsg.comm.MessageFilterConfig
import us.zoom.zmsg.fragment.comm.MMCommMsgListFragment
import us.zoom.zmsg.fragment.comm.business.MessageEventListener
import us.zoom.zmsg.message.handler.impl.base.CommClickMessageHandler
import us.zoom.zmsg.message.handler.itf.base.ClickHandler
import us.zoom.zmsg.model.ChatOptionHost
import us.zoom.zmsg.model.MMZoomFile
import us.zoom.zmsg.msgapp.MessengerInstance
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener
import us.zoom.zmsg.ptapp.callback.CrawlerLinkPreviewUI
import us.zoom.zmsg.ptapp.callback.ZoomNormalMessageSinkUI
import us.zoom.zmsg.util.buildErrorDetails
import us.zoom.zmsg.view.adapter.SessionMessageAdapter
import us.zoom.zmsg.view.mm.message.MessageMenuItem
import us.zoom.zmsg.view.mm.MessageItem
import us.zoom.zmsg.viewmodel.observeState
import us.zoom.zmsg.viewmodel.PinHistoryViewModel
import us.zoom.zmsg.viewmodel.factory.PinHistoryViewModelFactory

/**
 * Declared abstract; as ChatOptionHost it answers getTopPinMessage from pinMessageInfo and
 * getMessageItems from the adapter's data.
 */
abstract class MMPinHistoryFragment : MMCommMsgListFragment(), ChatOptionHost {
    /**
     * Built on first use with the context of that moment, which is initListView during
     * onCreateView; being a fragment field, it outlives a destroyed view.
     */
    private val messageAdapter by lazy {
        SessionMessageAdapter(context)
    }
    /**
     * Runs the debounced refresh and the delayed emoji dialog; onDestroyView drops everything
     * still queued on it.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Assigned in initViewModel during onCreateView, before onViewCreated installs the load-more
     * listener that reads it.
     */
    private lateinit var viewModel: PinHistoryViewModel
    /**
     * Guids of pinned messages the list knows about, filled by view-model results and pin
     * callbacks and emptied before each first load and on view destroy; when it is empty, the next
     * successful result scrolls the list to the top.
     */
    private val guidSet = HashSet<String>()

    /**
     * Latest top pin handed out by getTopPinMessage; updateTopPin sets it to null while a new
     * value is pending.
     */
    private var pinMessageInfo: IMProtos.PinMessageInfo? = null
    /**
     * Only ever set to true, in handleOnlineBuddies, so that method decrypts at most once per
     * fragment instance.
     */
    private var hideTypingIndicator = false
    /**
     * Posted 100 ms after an unsupported emoji arrives; the cast allows a null activity.
     */
    private val openRunnable = Runnable { navContext.getThreadsNavigator().showUnSupportEmojiDialog(activity as ZMActivity?) }
    /**
     * Debounced refresh: both schedulers remove it before posting it again with a 2000 ms delay,
     * so a burst of events within 2 s gives one refresh 2 s after the last event.
     */
    private val refreshRunnable = Runnable { messageAdapter.refreshCommentCounts() }

    /**
     * Passes favicon and image download results to the adapter by request id, and refreshes the
     * message named by a link crawl result unless its guid is null or empty.
     */
    private val crawlerListener = object : CrawlerLinkPreviewUI.SimpleCrawlerLinkPreviewUIListener() {
        override fun OnDownloadFavicon(result: Int, req_id: String?) {
            messageAdapter.onPreviewLoaded(result, req_id)
        }

        override fun OnDownloadImage(result: Int, req_id: String?) {
            messageAdapter.onPreviewLoaded(result, req_id)
        }

        override fun OnLinkCrawlResult(resp: IMProtos.CrawlLinkResponse?) {
            resp?.msgGuid?.takeIf { it.isNotEmpty() }?.let {
                messageAdapter.refreshMessage(it)
            }
        }
    }

    /**
     * Serves both the top-pin and the un-top-pin callbacks and ignores other sessions. It always
     * re-reads the top pin, then takes only the first pin info of a successful result. Example:
     * result 0 with one pin whose svrTime is nonzero and guid is "g" adds "g" to guidSet,
     * refreshes that row and recomputes emptyState.
     */
    private fun handleTopPinMessage(info: IMProtos.PinMessageCallBackInfo?) {
        if (info == null || !StringUtils.isSameString(currentSessionId, info.sessionID)) return
        updateTopPin()
        if (info.result == 0 && info.pinMsgs.pinMessageInfoCount > 0) {
            val pin = info.pinMsgs.getPinMessageInfo(0)
            // A pin with no server time leaves guidSet and emptyState as they are, though the top
            // pin was already re-read.
            if (pin.message.svrTime == 0L) return
            val guid = pin.message.guid
            guidSet.add(guid)
            messageAdapter.refreshMessage(guid)
            emptyState.value = messageAdapter.getData().isEmpty()
        }
    }

    /**
     * Acts only on a successful, non-empty map that has an entry for this session; other sessions'
     * entries are ignored.
     */
    private fun handleSyncTopPinMessages(result: Int, pinMsgs: Map<String, IMProtos.PinMessageInfo>?) {
        if (result != 0 || pinMsgs == null || pinMsgs.isEmpty() || !pinMsgs.containsKey(currentSessionId)) {
            return
        }
        updateTopPin()
        // A missing or empty guid ends here, after the top pin has already been re-read.
        val guid = pinMsgs[currentSessionId]?.message?.guid
            ?.takeIf { it.isNotEmpty() } ?: return
        guidSet.add(guid)
        messageAdapter.refreshMessage(guid)
        emptyState.value = messageAdapter.getData().isEmpty()
    }

    /**
     * With hasRemovedTop the removed top message leaves guidSet and the adapter, and the top pin
     * is re-read only when the adapter reports that it removed a row. Otherwise the first pin of a
     * successful result is removed, with the same svrTime guard used for pinning.
     */
    private fun handleRemovePinMessage(info: IMProtos.PinMessageCallBackInfo?) {
        if (info == null || !StringUtils.isSameString(currentSessionId, info.sessionID)) {
            return
        }
        if (info.hasRemovedTop) {
            guidSet.remove(info.removedTopMsgID)
            if (messageAdapter.removeMessage(info.removedTopMsgID)) {
                updateTopPin()
            }
        } else if (info.result == 0 && info.pinMsgs.pinMessageInfoCount > 0) {
            val pin = info.pinMsgs.getPinMessageInfo(0)
            if (pin.message.svrTime == 0L) return
            val guid = pin.message.guid
            guidSet.remove(guid)
            messageAdapter.removeMessage(guid)
        }
        // Runs after either branch, and also when neither applied, but not after the svrTime
        // return.
        emptyState.value = messageAdapter.getData().isEmpty()
    }

    /**
     * Each of the three presence callbacks lands here. Example: e2EOnLineMembers ["a","b"] and
     * buddies ["b"] set the flag and decrypt, and every later call returns at the first check.
     */
    private fun handleOnlineBuddies(buddies: List<String>?) {
        if (!sessionModel.isSessionFlagD() || hideTypingIndicator || buddies.isNullOrEmpty()) return
        val messenger = messengerInst.zoomMessenger ?: return
        val group = messenger.getGroupById(currentSessionId)
        val e2eMembers = group?.e2EOnLineMembers ?: return
        // Only once one of the group's E2E members comes online
        if (!e2eMembers.any { it in buddies }) return
        hideTypingIndicator = true
        messageAdapter.decryptMessages()
    }

    /**
     * Logged at error level on every update, even for other sessions; the adapter then gets the
     * arguments in session, message, state order.
     */
    private fun handleE2EMessageState(sessionID: String?, newState: Int, messageID: String?) {
        Logger2.error(logTag, "E2E_MessageStateUpdate sessionID:%s e2eSessionState:%s  ", sessionID, newState)
        if (!StringUtils.isSameString(sessionID, currentSessionId)) return
        messageAdapter.onMessageEvent(sessionID, messageID, newState)
        updateTopPin()
    }

    /**
     * A null or empty message id is logged and no refresh is scheduled.
     */
    private fun handleMessageDeleted(sessionID: String?, msgID: String?) {
        if (!StringUtils.isSameString(currentSessionId, sessionID)) return
        if (msgID.isNullOrEmpty()) {
            Logger2.error(logTag, "Indicate_MessageDeleted sessionID:%s msgID:%s  ", sessionID, msgID)
            return
        }
        mainHandler.removeCallbacks(refreshRunnable)
        mainHandler.postDelayed(refreshRunnable, 2000L)
    }

    /**
     * Only actionType 1 schedules the debounced refresh; any other value is ignored.
     */
    private fun handleFileAction(sessionId: String?, actionType: Int) {
        if (!StringUtils.isSameString(sessionId, currentSessionId)) return
        if (actionType == 1) {
            mainHandler.removeCallbacks(refreshRunnable)
            mainHandler.postDelayed(refreshRunnable, 2000L)
        }
    }

    /**
     * When an original message is fetched without error and turns out to be a comment, its thread
     * is refreshed the same way onMessageReceived does it.
     */
    private val messageSinkListener = object : ZoomNormalMessageSinkUI.SimpleZoomNormalMessageSinkUIListener() {
        override fun Indicate_OnFetchOriginalMessage(errorCode: Int, timeStamp: Long, sessionId: String?, messageId: String?) {
            if (errorCode != 0) return
            if (sessionId.isNullOrEmpty() || messageId.isNullOrEmpty()) return
            getMessageController().getMessage(sessionId, messageId)?.takeIf { it.isComment }?.let {
                refreshMessage(getNotifyRemove(), sessionId, it.threadId, true)
            }
        }
    }

    /**
     * Routes messenger events to the handlers above; top and un-top pins share
     * handleTopPinMessage, and both file events end in the same debounced refresh.
     */
    private val messengerListener = object : SimpleZoomMessengerUIListener() {
        override fun E2E_MessageStateUpdate(sessionID: String?, messageID: String?, newState: Int) {
            handleE2EMessageState(sessionID, newState, messageID)
        }

        override fun Indicate_BuddyPresenceChanged(jid: String?) {
            // A null jid returns from the override before any list is built.
            handleOnlineBuddies(mutableListOf(jid ?: return))
        }

        override fun Indicate_FileActionStatus(actionType: Int, fileId: String?, actionOwner: String?, fileName: String?, sessionId: String?, msgId: String?) {
            handleFileAction(sessionId, actionType)
        }

        override fun Indicate_FileMessageDeleted(sessionID: String?, msgID: String?, messengerInst: MessengerInstance) {
            handleMessageDeleted(sessionID, msgID)
        }

        override fun Indicate_GetContactsPresence(onLines: MutableList<String>?, offlines: MutableList<String>?) {
            handleOnlineBuddies(onLines)
        }

        override fun Indicate_OnlineBuddies(jidList: MutableList<String>?) {
            handleOnlineBuddies(jidList)
        }

        override fun Indicate_RemovePinMessage(info: IMProtos.PinMessageCallBackInfo?, messageId: String?) {
            handleRemovePinMessage(info)
        }

        override fun Indicate_SyncTopPinMessages(reqID: String?, result: Int, pinMsgs: MutableMap<String, IMProtos.PinMessageInfo>?) {
            handleSyncTopPinMessages(result, pinMsgs)
        }

        override fun Indicate_TopPinMessage(info: IMProtos.PinMessageCallBackInfo?, messageId: String?) {
            handleTopPinMessage(info)
        }

        override fun Indicate_UnTopPinMessage(info: IMProtos.PinMessageCallBackInfo?, messageId: String?) {
            handleTopPinMessage(info)
        }
    }

    /**
     * Once scrolling reaches state 0, RecyclerView's idle state, sessions for which isSessionFlagD
     * is true decrypt the rows now in view.
     */
    private fun initListView() {
        binding.recyclerView.apply {
            adapter = messageAdapter
            setHasFixedSize(true)
            layoutManager = object : LinearLayoutManager(context) {}
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    if (newState == 0 && sessionModel.isSessionFlagD()) {
                        messageAdapter.decryptMessages()
                    }
                }
            })
        }
    }

    private fun updateTopPin() {
        // Cleared before the request so getTopPinMessage returns null, not a stale pin, until the
        // callback delivers the new info.
        pinMessageInfo = null
        // Called from most handlers, from onViewCreated and after history fetches, so the cached
        // pin is re-read after each change.
        withPinMessage {
            pinMessageInfo = it
            messageAdapter.setPinMessageInfo(it)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // A missing "sessionID" leaves currentSessionId null, and the session model then gets an
        // empty string; a missing "isGroup" counts as false.
        currentSessionId = arguments?.getString("sessionID")
        val isGroup = arguments?.getBoolean("isGroup") ?: false
        sessionModel.setSession(messengerInst, currentSessionId.orEmpty(), isGroup)
        sessionModel.observeLifecycle(lifecycle)
        // Registered before the view exists and removed in onDestroyView; a new view registers
        // them again.
        CrawlerLinkPreviewUI.getInstance().addListener(crawlerListener)
        messengerInst.getZoomNormalMessageSinkUI().addListener(messageSinkListener)
        // initListView reads binding.recyclerView, so it follows the super call.
        val view = super.onCreateView(inflater, container, savedInstanceState)
        initListView()
        initViewModel()
        messengerInst.messengerUIListenerMgr.addListener(messengerListener)
        return view
    }

    /**
     * Turns on message filtering for two type values and adds two menu actions; each add stores a
     * lambda that builds a MessageMenuItem from a label resource and an id.
     */
    override fun initMenuOptionConfig() {
        val filterConfig: MessageFilterConfig = getMenuConfig().filterConfig
        filterConfig.isEnabled = true
        filterConfig.enabledTypes.add(39)
        filterConfig.enabledTypes.add(42)
        filterConfig.typeActions.apply {
            add {
                MessageMenuItem(getString(R.string.zm_mm_jump_to_message_210513), 297)
            }
            add {
                MessageMenuItem(getString(R.string.zm_lbl_remove_from_history_196619), 43)
            }
        }
    }

    /**
     * The repository is bound to this session, and the factory is used only when the activity has
     * no PinHistoryViewModel yet.
     */
    private fun initViewModel() {
        val factory = PinHistoryViewModelFactory(
            PinHistoryRepository(messengerInst, currentSessionId.orEmpty(), requireContext())
        )
        // Scoped to the activity, so the instance and its state outlive this fragment's view and
        // are shared with other fragments of that activity.
        viewModel = ViewModelProvider(requireActivity(), factory).get<PinHistoryViewModel>(PinHistoryViewModel::class.java)
        // Called on every view creation, even when an existing instance is reused.
        viewModel.initialize()
        viewModel.stateLiveData.observeState(viewLifecycleOwner) {
            onSuccess { result ->
                emptyState.value = false
                // Read before addAll so that only the first batch after a clear counts; guids
                // [a,b] into an empty set scroll to row 0, and a later page [c] does not.
                val isFirst = guidSet.isEmpty()
                guidSet.addAll(result.guids)
                messageAdapter.refreshMessages(result.guids)
                messageAdapter.onMessageChanged(result.messages, false)
                if (isFirst) {
                    binding.recyclerView.scrollToPosition(0)
                }
            }
            onEmpty {
                Logger2.info(logTag, "request pin history list returned empty")
                // The empty view is shown only if the adapter holds no rows, and the load-more
                // control is hidden.
                emptyState.value = messageAdapter.getData().isEmpty()
                messageAdapter.setShowLoadMore(false)
            }
            onError { code, msg, details ->
                Logger2.info(logTag, "request pin history list failed${buildErrorDetails(code, msg, details)}")
            }
            // The loading indicator is on from onLoading until onFinished.
            onLoading { loadingState.value = true }
            onFinished { loadingState.value = false }
        }
        viewLifecycleOwner.lifecycleScope.apply {
            launch {
                // Runs once, as soon as the view is at least started
                viewLifecycleOwner.lifecycle.withStarted {
                    // Clearing first makes the first result after a restart count as the first
                    // batch, which scrolls to the top; the call with false asks for the first
                    // page.
                    guidSet.clear()
                    viewModel.loadCachedGuids()
                    viewModel.requestPinHistory(false)
                }
            }
        }
    }

    /**
     * Passing null removes every pending runnable on the handler, so no refresh or dialog fires
     * after the view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        guidSet.clear()
        mainHandler.removeCallbacksAndMessages(null)
        messengerInst.messengerUIListenerMgr.removeListener(messengerListener)
        CrawlerLinkPreviewUI.getInstance().removeListener(crawlerListener)
        messengerInst.getZoomNormalMessageSinkUI().removeListener(messageSinkListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        messageAdapter.apply {
            setMessageActionListener(this@MMPinHistoryFragment)
            // The load-more button asks the view model for the next page with true.
            setOnLoadMoreClickListener { viewModel.requestPinHistory(true) }
            setSessionId(currentSessionId)
            setMessageApp(messengerInst)
            setNavigation(navContext)
            setFilteredIds(guidSet)
        }
        updateTopPin()
    }

    /**
     * Flags clicks as coming from a history list and gives the handler this adapter's rows.
     */
    override fun createClickHandler(): ClickHandler {
        return object : CommClickMessageHandler(this) {
            override fun isFromHistoryList(): Boolean {
                return true
            }

            override fun getMessageList(): List<MessageItem> {
                return this@MMPinHistoryFragment.getMessageItems()
            }
        }
    }

    /**
     * Skips empty senders and configs where all emoji are supported. A non-ZMActivity or null
     * activity is passed to ThrowUtils.wrapAndThrow as a ClassCastException. Otherwise the dialog
     * is opened after 100 ms, unless one is already showing, and a newer post replaces a pending
     * one.
     */
    override fun onUnSupportEmojiReceived(sendJid: String?) {
        if (sendJid.isNullOrEmpty() || navContext.getEmojiManager().getEmojiConfig().isAllEmojiSupported()) {
            return
        }

        (activity as? ZMActivity)?.let { activity ->
            if (navContext.getThreadsNavigator().hasUnSupportEmojiDialog(activity)) {
                return
            }
            mainHandler.removeCallbacks(openRunnable)
            mainHandler.postDelayed(openRunnable, 100L)
        } ?: ThrowUtils.wrapAndThrow(ClassCastException("$logTag-> onUnSupportEmojiReceived: $activity"))
    }

    /**
     * Always returns false; it only refreshes the thread of a comment received in this session.
     */
    override fun onMessageReceived(sessionId: String?, messageId: String?): Boolean {
        if (!sessionId.isNullOrEmpty() && sessionId == currentSessionId && !messageId.isNullOrEmpty()) {
            getMessageController().getMessage(sessionId, messageId)?.let { messageItem ->
                if (messageItem.isComment) {
                    refreshMessage(getNotifyRemove(), sessionId, messageItem.threadId, true)
                }
            }
        }
        return false
    }

    override fun getTitleResId(): Int = R.string.zm_mm_lbl_group_pin_history_196619

    /**
     * Only messages of the current session are treated as visible.
     */
    override fun isMessageVisible(messageItem: MessageItem): Boolean {
        return StringUtils.isSameString(currentSessionId, messageItem.sessionId)
    }

    /**
     * The top pin is re-read after each history fetch, once the base class has handled it.
     */
    override fun onFetchHistoryMessages(sessionId: String?, msgIdList: List<String>?) {
        super.onFetchHistoryMessages(sessionId, msgIdList)
        updateTopPin()
    }

    override fun jumpToMessage(msg: MessageItem) {
        // Nothing happens if no IIMChatService is available.
        ServiceBridge.getInstance().getService(IIMChatService::class.java)?.commonMsgListItemJumpToMessage(requireActivity(), msg, true)
    }

    override fun getMessageItems(): List<MessageItem> {
        return messageAdapter.getData()
    }

    override fun getTopPinMessage(): IMProtos.PinMessageInfo? {
        return pinMessageInfo
    }

    override fun getMessageController(): MessageEventListener {
        return messageAdapter
    }

    override fun getEmptyTextRes(): Int? {
        return R.string.zm_mm_pin_history_empty_196619
    }

    override fun onMessageRevoked(sessionId: String?, guid: String?, threadSvr: Long) {
        super.onMessageRevoked(sessionId, guid, threadSvr)
        // The row is looked up by thread server time and refreshed after the base class has
        // handled the revoke.
        val existMsg = messageAdapter.findItemById(threadSvr)
        messageAdapter.refreshMessageItem(existMsg)
    }

    /**
     * The file menu is always empty here.
     */
    override fun getFileMenuItems(message: MessageItem, activity: FragmentActivity?, file: MMZoomFile): List<MessageMenuItem> { return emptyList() }
}
