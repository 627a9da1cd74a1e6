/*
 * Provides an abstract base fragment that shows chat messages in a RecyclerView and keeps each row
 * in step with messenger callbacks, event-bus events and user actions. onCreateView picks one of
 * two layouts, inflates the header and empty stubs, sets up refresh or load-more and attaches the
 * file status helper. onViewCreated then binds the filter and sort toolbar, starts the empty and
 * loading flows, attaches modules, builds the menu and registers the listeners and event bus, all
 * of which onDestroyView removes again. Almost every incoming change goes through refreshMessage
 * or straight to the MessageListDataSource from getNotifyRemove, which by default forwards to the
 * subclass's getMessageController. Subclasses supply the rows, the title and the controller, and
 * may override hooks for loading, filtering, sorting, dismissal and visibility.
 */
package us.zoom.zmsg.fragment.comm

import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.common.eventbus.Subscribe
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.belrozo.videobox.ptapp.IMProtos
import com.belrozo.videobox.ptapp.ZMsgProtos
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import us.zoom.bridge.ServiceBridge
import us.zoom.business.buddy.BuddyNameUtils
import us.zoom.core.helper.Logger2 as CoreLogger
import us.zoom.libtools.eventbus.EventBus
import us.zoom.libtools.storage.PreferenceUtil
import us.zoom.libtools.utils.ActivityUtils
import us.zoom.libtools.utils.CollectionUtils
import us.zoom.libtools.utils.StringUtils
import us.zoom.libtools.utils.UiUtils
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.module.api.bridge.aic.AicUIContext
import us.zoom.module.api.chat.IIMChatService
import us.zoom.prism.menu.MenuPopup
import us.zoom.prism.menu.MenuRow
import us.zoom.prism.topbar.ZMPrismDefaultTopBar
import us.zoom.uicommon.fragment.FragmentResultHelper
import us.zoom.uicommon.fragment.ZMBaseBottomSheetFragment
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.LayoutZmFragmentCommMsgListBinding
import us.zoom.videomeetings.databinding.ZmFragmentCommMsgListBinding
import us.zoom.zimmsg.comm.MessageViewState
import us.zoom.zmsg.chat.BuddyMetaInfoHelper
import us.zoom.zmsg.dataflow.MMFragmentModule
import us.zoom.zmsg.dataflow.MMViewOwner
import us.zoom.zmsg.dataflow.ScrollToTopHandler
import us.zoom.zmsg.deeplink.DeepLinkMessageModel
import us.zoom.zmsg.deeplink.DeepLinkViewModel
import us.zoom.zmsg.deeplink.DeepLinkViewModelFactory
import us.zoom.zmsg.eventbus.FileActionEvent
import us.zoom.zmsg.eventbus.JoinChannelEvent
import us.zoom.zmsg.eventbus.JumpToMessageEvent
import us.zoom.zmsg.eventbus.MentionGroupEvent
import us.zoom.zmsg.eventbus.MessageUpdateEvent
import us.zoom.zmsg.eventbus.UrlClickEvent
import us.zoom.zmsg.fragment.DeleteMessageConfirmDialog
import us.zoom.zmsg.fragment.MMCommonMsgFragment
import us.zoom.zmsg.fragment.comm.business.BaseMessageModule
import us.zoom.zmsg.fragment.comm.business.GiphyMessageModule
import us.zoom.zmsg.fragment.comm.business.LinkPreviewModule
import us.zoom.zmsg.fragment.comm.business.MessageControllerDataSource
import us.zoom.zmsg.fragment.comm.business.MessageEventListener
import us.zoom.zmsg.fragment.comm.business.MessageListDataSource
import us.zoom.zmsg.list.AbsSecondaryPage
import us.zoom.zmsg.list.FilterOption
import us.zoom.zmsg.list.FilterSortViewModel
import us.zoom.zmsg.list.SortOption
import us.zoom.zmsg.list.TabViewModel
import us.zoom.zmsg.list.ToolbarConfig
import us.zoom.zmsg.list.unread.MergedUnreadViewModel
import us.zoom.zmsg.message.CommMenuHandler
import us.zoom.zmsg.message.MessageActionHandler
import us.zoom.zmsg.message.core.MessageActionsBuilder
import us.zoom.zmsg.message.handler.impl.base.CommClickMessageHandler
import us.zoom.zmsg.message.handler.impl.base.DeleteMessageHandler
import us.zoom.zmsg.message.handler.itf.base.ClickHandler
import us.zoom.zmsg.message.handler.itf.base.DeleteHandler
import us.zoom.zmsg.message.handler.itf.base.SelectionHandler
import us.zoom.zmsg.message.handler.itf.opt.ForwardHandler
import us.zoom.zmsg.model.DeepLinkResultHolder
import us.zoom.zmsg.model.GroupAction
import us.zoom.zmsg.model.MMZoomFile
import us.zoom.zmsg.msgapp.FileOwnerHelper
import us.zoom.zmsg.msgapp.MessengerInstance
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener
import us.zoom.zmsg.ptapp.callback.SharedSpaceHelperUI
import us.zoom.zmsg.ptapp.callback.ZoomMessageTemplateUI
import us.zoom.zmsg.ptapp.callback.ZoomNormalMessageSinkUI
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage
import us.zoom.zmsg.repository.ReminderRepositoryFactory
import us.zoom.zmsg.repository.TranslationRepositories
import us.zoom.zmsg.repository.statusNote.repoFactory.StatusNoteRepoFactory
import us.zoom.zmsg.util.ChatMessageUtils
import us.zoom.zmsg.util.ForwardUtils
import us.zoom.zmsg.util.ImHelper
import us.zoom.zmsg.util.ListFileStatusHelper
import us.zoom.zmsg.util.activityViewModelsOrNull
import us.zoom.zmsg.util.bindVisibility
import us.zoom.zmsg.util.launchInViewScope
import us.zoom.zmsg.view.ImageAndFileImprovementsUtil
import us.zoom.zmsg.view.adapter.BaseMessageAdapter
import us.zoom.zmsg.view.mm.message.MessageMenuItem
import us.zoom.zmsg.view.mm.MessageActionParams
import us.zoom.zmsg.view.mm.MessageItem
import us.zoom.zmsg.view.mm.MessageItemAction
import us.zoom.zmsg.view.mm.MessageItemAction2
import us.zoom.zmsg.view.mm.message.AbsMessageView
import us.zoom.zmsg.view.mm.thread.SessionModel
import us.zoom.zmsg.viewmodel.ReminderViewModel
import us.zoom.zmsg.viewmodel.TranslationViewModel
import us.zoom.zmsg.viewmodel.factory.ChatRepoViewModelFactory
import us.zoom.zmsg.viewmodel.factory.StatusNoteViewModelFactory

/**
 * Message views report clicks, menus and deletes back through MessageActionListener, and
 * ScrollToTopHandler lets a host reset the list position. Subclasses must provide getMessageItems,
 * getTitleResId and getMessageController.
 */
abstract class MMCommMsgListFragment : MMCommonMsgFragment(), AbsMessageView.MessageActionListener,
    ScrollToTopHandler {
    /**
     * Assigned first thing in onCreateView. notifyScrollToTheTop and clearRootBackground check
     * isInitialized because they can be called when no view exists.
     */
    internal lateinit var binding: CommMsgListViewBinding

    /**
     * This session is added to the merged unread model when the view is created and removed when
     * it is destroyed. It is also the tab that dismissIfSessionRemoved tries to select. The
     * default null means that, when a tab view model exists, dismissIfSessionRemoved returns
     * without dismissing.
     */
    protected open fun getUnreadSessionId(): String? = null

    /**
     * True makes onCreateView inflate LayoutZmFragmentCommMsgListBinding; false inflates
     * ZmFragmentCommMsgListBinding.
     */
    protected open fun isAltLayout(): Boolean = false

    /**
     * False disables the refresh layout. True connects loadMoreData to swipe-to-refresh or to
     * footer load-more, depending on the concrete type of the refresh layout.
     */
    protected open val refreshEnabled: Boolean = false

    /**
     * Null falls back to the default header layout. A custom layout is searched for the same
     * title, back and close ids, and any that are missing are skipped through the null-safe calls.
     */
    protected open val headerLayoutRes: Int? = null
    protected lateinit var headerView: View

    /**
     * The text is used only when the empty layout's root view is a TextView.
     */
    protected open fun getEmptyTextRes(): Int? = null

    /**
     * Null inflates R.layout.zm_default_empty_view into the empty stub.
     */
    protected open fun getEmptyLayoutRes(): Int? = null

    protected lateinit var emptyView: View

    /**
     * Passed to secondaryPage.bind in onViewCreated. Nothing in this class assigns it, so a
     * subclass that wants the toolbar bound sets it before super.onViewCreated runs.
     */
    protected var titleBar: ZMPrismDefaultTopBar? = null

    /**
     * Handed to secondaryPage.bind together with titleBar. It stays null unless a subclass sets it
     * before onViewCreated.
     */
    protected var messageList: FilterSortViewModel<MessageItem>? = null
    /**
     * Created only when the image-and-file improvements feature is on. When it is null, every
     * attach, resume, pause and detach call is a null-safe no-op.
     */
    private var fileStatusHelper: ListFileStatusHelper? = null

    /**
     * 当前的这个fragment展现的具体的session id
     */
    protected var currentSessionId: String? = null
    /**
     * In thread mode showItemMenu picks menu type 51 or 54, and the flag is also passed to the
     * menu builder.
     */
    open val isThreadMode: Boolean = false

    /** Built once by initMenuConfig; getOperations hands it out. */
    protected var menuHandler: CommMenuHandler? = null

    private val menuConfig = MessageViewState()

    /** The menu filter rules of this list, set up by initMenuOptionConfig. */
    protected fun getMenuConfig(): MessageViewState = menuConfig

    /**
     * Combined with emptyState in initStateFlow. When it turns false, a SwipeRefreshLayout spinner
     * is also stopped.
     */
    protected val loadingState = MutableStateFlow(false)

    /**
     * Starts true, so the empty view can show before any data arrives. The empty view is visible
     * only while this is true and loadingState is false.
     */
    protected val emptyState = MutableStateFlow(true)

    /**
     * Chooses between the back and close buttons in the header. initTitleBar sets it from
     * orientation alone; onConfigurationChanged also requires a tablet.
     */
    private val landscapeLiveData = MutableLiveData<Boolean>()

    /** The session the subclass shows; it sets the session when it knows it. */
    private val listSessionModel = SessionModel()

    /**
     * Scoped to the activity, so other fragments in the same activity that ask for
     * ReminderViewModel get this same instance. The delegate is lazy because requireActivity
     * throws before the fragment is attached.
     */
    private val reminderModel: ReminderViewModel by lazy {
        ViewModelProvider(
            requireActivity(), StatusNoteViewModelFactory(
                ReminderRepositoryFactory.create(messengerInst), StatusNoteRepoFactory.createRepository(messengerInst)
            )
        )[ReminderViewModel::class.java]
    }

    /**
     * Activity-scoped like reminderModel. It is built on first use from the translation repository
     * for messengerInst and navContext.
     */
    private val translationModel: TranslationViewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            ChatRepoViewModelFactory(TranslationRepositories.getTranslationRepository(messengerInst, navContext))
        )[TranslationViewModel::class.java]
    }

    /**
     * Activity-scoped deep-link model. getMenuItems reads isDeepLinkMode from it when building
     * context menus.
     */
    private val deepLinkModel: DeepLinkViewModel by lazy {
        ViewModelProvider(requireActivity(), DeepLinkViewModelFactory(navContext.deepLinkHandler, messengerInst))[
            DeepLinkViewModel::class.java]
    }

    /**
     * Receives GIF download results and preview picture downloads from messengerUIListener.
     * initModules attaches it as one of the default fragment modules.
     */
    private val messageBusiness = GiphyMessageModule(messengerInst)

    /**
     * Called once, by getFragmentModules, so a subclass that overrides it never builds the default module.
     */
    protected open fun getPreviewDownloader(): LinkPreviewModule {
        return LinkPreviewModule(messengerInst)
    }

    /**
     * Activity view models that may be absent. Every use, including the tab selection in
     * dismissIfSessionRemoved and the unread session bookkeeping, is null-safe.
     */
    protected val tabViewModel: TabViewModel? by activityViewModelsOrNull()
    protected val mergedUnreadViewModel: MergedUnreadViewModel? by activityViewModelsOrNull()

    /**
     * Connects toolbar filter and sort choices to the applyFilter and applySort hooks. pageConfig
     * is a getter, so it asks getSortOptions again on each read.
     */
    private val secondaryPage = object : AbsSecondaryPage<String, MessageItem>() {
        override fun onFilterChanged(filter: FilterOption<MessageItem>) {
            applyFilter(filter)
        }

        override val pageConfig: ToolbarConfig? get() = getSortOptions()

        override fun onSortChanged(sort: SortOption<MessageItem>) {
            applySort(sort)
        }
    }

    /**
     * Registered at the end of onViewCreated and removed in onDestroyView. Each callback turns a
     * messenger event into removals, reloads or an overridable hook on the getNotifyRemove data
     * source.
     */
    private val messengerUIListener = object : SimpleZoomMessengerUIListener() {

        override fun Indicate_DownloadGIFFromGiphyResultIml(
            result: Int, reqID: String?, url: String?, localPath: String?, sessionID: String?, giphyID: String?
        ) {
            messageBusiness.handleGiphyResult(getMessageItems(), result, sessionID, giphyID)
        }

        override fun onConfirmPreviewPicFileDownloaded(
            sessionID: String?, messageID: String?, fileIndex: Long, result: Int
        ) {
            messageBusiness.onPreviewPicDownloaded(sessionID, messageID, result)
        }

        override fun Notify_FetchHistoryMessagesByIDExpress(
            seq: String?, sessionID: String?, msgIDList: List<String>?
        ) {
            onFetchHistoryMessages(sessionID, msgIDList)
        }

        // Rows are removed only when the result is 0. The group and all of its sub-groups are
        // removed together in one removeSessions call.
        override fun On_NotifyGroupDestroyV2(info: IMProtos.GroupCallBackInfo?) {
            if (info != null && info.result == 0) {
                getNotifyRemove().removeSessions(
                    CollectionUtils.union(
                        listOf(info.groupID), info.subGroupsList
                    )
                )
            }
        }

        // Uses onlyUpdate false, so a link-unfurl refresh also loads a message that is not yet
        // listed. It removes the row if the message can no longer be loaded.
        override fun Notify_RefreshLinkUnfurlings(info: IMProtos.zMsgInfoForLinkUnfurling) {
            refreshMessage(getNotifyRemove(), info.sessionId, info.linkMsgId, false)
        }

        // Removes the group and its sub-groups with no result check, unlike
        // On_NotifyGroupDestroyV2.
        override fun On_DestroyGroup(info: IMProtos.ReducedGroupCallBackInfo) {
            getNotifyRemove().removeSessions(
                CollectionUtils.union(
                    listOf(info.groupID), info.subGroupsList
                )
            )
        }

        // Null actions are dropped. Any other action goes to the overridable onGroupActionChanged.
        override fun onGroupAction(
            i: Int, action: GroupAction?, optionStr: String?, messengerInst: MessengerInstance
        ) {
            if (action == null) {
                return
            }

            onGroupActionChanged(action)
        }

        // Null or empty lists are skipped, so removeBuddies always receives at least one id.
        override fun indicate_BuddyBlockedByIB(bundleIdList: List<String>?) {
            bundleIdList?.takeIf {
                it.isNotEmpty()
            }?.run {
                getNotifyRemove().removeBuddies(this)
            }
        }

        // Uses onlyUpdate true, so a decrypt-state change only reloads messages that are already
        // in the list.
        override fun E2E_MessageStateUpdate(sessionID: String?, msgID: String?, decryptState: Int) {
            refreshMessage(getNotifyRemove(), sessionID, msgID, true)
        }

        // Returns whatever onMessageReceived returns, which is false by default.
        override fun onIndicateMessageReceived(
            sessionID: String?, senderJid: String?, messageID: String?
        ): Boolean {
            return onMessageReceived(sessionID, messageID)
        }

        // Passes the current rows so that matching sender names and avatars are updated in place.
        override fun onIndicateInfoUpdatedWithJID(jid: String?) {
            onBuddyInfoUpdated(jid, getMessageItems())
        }

        override fun Indicate_RevokeMessageResult(
            actionOwner: String?, sessionId: String?, guid: String?, recallMsgId: String?, svr: Long,
            threadSvr: Long, result: Boolean, fileIds: List<String>?, extras: Bundle?,
            messengerInst: MessengerInstance
        ) {
            // Only the session id, guid and thread server time are passed on. The default
            // onMessageRevoked removes the row.
            onMessageRevoked(sessionId, guid, threadSvr)
        }

        override fun Indicate_EditMessageResultIml(
            actionOwner: String?, sessionId: String?, guid: String?, msgTime: Long, serverTime: Long,
            result: Boolean, messengerInst: MessengerInstance
        ) {
            refreshMessage(getNotifyRemove(), sessionId, guid, false)
        }
    }

    /**
     * Finds the group session that backs the updated shared space and re-renders each listed row
     * from that session, so the new space name appears. updateMessage is called with false, a
     * non-incremental update. A null info is ignored.
     */
    private val sharedSpacesCallback = object : SharedSpaceHelperUI.SharedSpacesUICallback {
        override fun NotifySharedSpacePropertyUpdate(
            result: Int, info: IMProtos.SharedSpacesResultInfo?
        ) {
            if (info == null) {
                return
            }
            val updatedSharedSpaceId = info.sharedSpaceID
            val updatedName = info.propertyInfo.sharedSpacesName
            CoreLogger.info(
                logTag,
                "NotifySharedSpacePropertyUpdate updatedSharedSpaceId=$updatedSharedSpaceId updatedName$updatedName"
            )
            // The session id is looked up through the messenger rather than taken from the
            // callback, because rows are matched by session id.
            val groupId = ChatMessageUtils.getSessionIdBySharedSpace(messengerInst, updatedSharedSpaceId)
            getMessageItems().filter {
                StringUtils.isSameString(groupId, it.sessionId)
            }.forEach {
                getNotifyRemove().updateMessage(it, false)
            }
        }
    }

    private val normalMessageSinkListener =
        object : ZoomNormalMessageSinkUI.SimpleZoomNormalMessageSinkUIListener() {
            override fun Indicate_OnFetchOriginalMessage(
                errorNo: Int, reqId: Long, msgId: String?, xmppGuid: String?
            ) {
                // Any non-zero error number skips the refresh.
                if (errorNo != 0) {
                    return
                }

                refreshMessage(getNotifyRemove(), msgId, xmppGuid, true)
            }
        }

    /**
     * A successful command response reloads a listed message. A failed date picker, time picker or
     * radio response instead marks the matching block as failed and redraws the row incrementally,
     * without reloading the message.
     */
    private val templateListener =
        object : ZoomMessageTemplateUI.SimpleZoomMessageTemplateUIListener() {
            override fun notifyDatepickerCommandResponse(
                sessionID: String?, msgGuid: String?, actionId: String?, responseId: String?,
                isSuccess: Boolean
            ) {
                if (isSuccess) {
                    refreshMessage(getNotifyRemove(), sessionID, msgGuid, true)
                } else {
                    // Each missing piece (ids, row, template or matching block) ends the failure
                    // path without a change.
                    sessionID ?: return
                    msgGuid ?: return
                    val messageItem = getNotifyRemove().findMessage(sessionID, msgGuid) ?: return
                    val messageTemplate = messageItem.messageTemplate ?: return
                    val block = messageTemplate.findDatePicker(actionId) ?: return
                    block.setFailed(true)
                    getNotifyRemove().updateMessage(messageItem, true)
                }
            }

            override fun notifyTimepickerCommandResponse(
                sessionID: String?, msgGuid: String?, actionId: String?, responseId: String?,
                isSuccess: Boolean
            ) {
                if (isSuccess) {
                    refreshMessage(getNotifyRemove(), sessionID, msgGuid, true)
                } else {
                    sessionID ?: return
                    msgGuid ?: return
                    val messageItem = getNotifyRemove().findMessage(sessionID, msgGuid) ?: return
                    val messageTemplate = messageItem.messageTemplate ?: return
                    val block = messageTemplate.findTimePicker(actionId) ?: return
                    block.setFailed(true)
                    getNotifyRemove().updateMessage(messageItem, true)
                }
            }

            override fun notifyRadioButtonCommandResponse(
                sessionID: String?, msgGuid: String?, actionId: String?, responseId: String?,
                isSuccess: Boolean
            ) {
                if (isSuccess) {
                    refreshMessage(getNotifyRemove(), sessionID, msgGuid, true)
                } else {
                    sessionID ?: return
                    msgGuid ?: return
                    val messageItem = getNotifyRemove().findMessage(sessionID, msgGuid) ?: return
                    val messageTemplate = messageItem.messageTemplate ?: return
                    val block = messageTemplate.findRadioButtons(actionId) ?: return
                    block.setFailed(true)
                    getNotifyRemove().updateMessage(messageItem, true)
                }
            }

            // A failed checkbox response changes nothing; only a success triggers a reload.
            override fun notifyCheckBoxsCommandResponse(
                sessionID: String?, msgGuid: String?, actionId: String?, responseId: String?,
                isSuccess: Boolean
            ) {
                if (isSuccess) {
                    refreshMessage(getNotifyRemove(), sessionID, msgGuid, true)
                }
            }

            // Text area responses reload the listed message whether or not isSuccess is true.
            override fun notifyTextAreaCommandResponse(
                sessionID: String?, msgGuid: String?, actionId: String?, responseId: String?,
                isSuccess: Boolean
            ) {
                refreshMessage(getNotifyRemove(), sessionID, msgGuid, true)
            }

            override fun Notify_EditRobotMessage(sessionId: String?, messageId: String?) {
                refreshMessage(getNotifyRemove(), sessionId, messageId, true)
            }

            // Removes the revoked robot message row. A null session or message id skips the
            // removal.
            override fun Notify_RevokeRobotMessage(
                sessionId: String?, messageId: String?, replyId: String?, cmdMessageId: String?
            ) {
                if (sessionId != null && messageId != null) {
                    getNotifyRemove().removeMessage(sessionId, messageId)
                }
            }

            override fun Notify_SelectCommandResponse(
                success: Boolean, selectParam: IMProtos.SelectParam?
            ) {
                var messageId = ""
                var sessionId = ""

                if (null != selectParam) {
                    messageId = selectParam.messageId
                    sessionId = selectParam.sessionId
                }
                refreshMessage(getNotifyRemove(), sessionId, messageId, true)
            }

            // Looks up the unfurl message by its XMPP guid, then removes the message it points to
            // through linkMsgID. Without a messenger, session or message, nothing happens.
            override fun notify_RevokeLinkUnfuringMessage(sessionId: String?, linkId: String?) {
                val zoomMessenger = messengerInst.zoomMessenger ?: return
                val session = zoomMessenger.getSessionById(sessionId) ?: return
                val message = session.getMessageByXMPPGuid(linkId) ?: return
                val xmppMessageId = message.linkMsgID
                if (sessionId != null && xmppMessageId != null) {
                    getNotifyRemove().removeMessage(sessionId, xmppMessageId)
                }
            }

            // Uses the same lookup as the revoke case but reloads the linked message.
            // refreshMessage returns early when linkMsgID is null.
            override fun notify_EditLinkUnfuringMessage(sessionId: String?, linkId: String?) {
                val zoomMessenger = messengerInst.zoomMessenger ?: return
                val session = zoomMessenger.getSessionById(sessionId) ?: return
                val message = session.getMessageByXMPPGuid(linkId) ?: return
                val xmppMessageId = message.linkMsgID
                refreshMessage(getNotifyRemove(), sessionId, xmppMessageId, true)
            }
        }

    /**
     * The stub can be inflated only once, so this runs once per view. The text is applied only
     * when the inflated root is a TextView and getEmptyTextRes() is set.
     */
    private fun initEmptyView() {
        val viewStub = binding.emptyViewStub
        // The layout resource must be set before inflate is called. It falls back to the default
        // empty view when the subclass gives none.
        viewStub.layoutResource = this@MMCommMsgListFragment.getEmptyLayoutRes()
            ?: R.layout.zm_default_empty_view
        val inflate = viewStub.inflate()
        emptyView = inflate
        val textView = emptyView as? TextView
        if (textView != null) {
            getEmptyTextRes()?.let { textView.setText(it) }
        }
    }

    /**
     * The callback reaches the adapter through the binding on every call, so it always talks to
     * whichever adapter the RecyclerView holds at that moment.
     */
    private fun initFileStatusHelper() {
        if (ImageAndFileImprovementsUtil.isFeatureEnabled(messengerInst)) {
            val callback = object : ListFileStatusHelper.FileStatusCallback {
                // firstPos and lastPos come from the helper. Only an adapter that is a
                // VisibleItemsProvider turns them into visible item records.
                override fun getVisibleItems(firstPos: Int, lastPos: Int): List<ZMsgProtos.ZVisibleMsgItem> {
                    val recyclerView = this@MMCommMsgListFragment.binding.recyclerView
                    val adapter = recyclerView.adapter
                    // Only adapters that implement VisibleItemsProvider can report visible items. Any
                    // other adapter yields an empty list.
                    if (adapter is ListFileStatusHelper.VisibleItemsProvider) {
                        return adapter.getVisibleItems(firstPos, lastPos)
                    }
                    return ArrayList()
                }

                // Updates with result false are dropped. Successful ones reach the adapter only if
                // it implements VisibleItemsProvider.
                override fun onFileInfoUpdated(
                    list: List<ZMsgProtos.MsgFileInfo>?, result: Boolean
                ) {
                    val recyclerView = this@MMCommMsgListFragment.binding.recyclerView
                    val adapter = recyclerView.adapter
                    if (adapter is ListFileStatusHelper.VisibleItemsProvider) {
                        if (result) {
                            adapter.onFileInfoUpdated(list)
                        }
                    }
                }
            }

            // Tags the helper with the concrete subclass name. It falls back to TAG when
            // simpleName is null, as it is for anonymous classes.
            val simpleName =
                this@MMCommMsgListFragment::class.simpleName ?: TAG
            fileStatusHelper = ListFileStatusHelper(
                this@MMCommMsgListFragment.messengerInst, callback, 500L, simpleName
            )
        }
        // Attached here and detached in onDestroyView through releaseFileStatusHelper. onResume
        // and onPause resume and pause it in between.
        fileStatusHelper?.attachToRecyclerView(binding.recyclerView)
    }

    /**
     * The refresh layout may be a SwipeRefreshLayout or a SmartRefreshLayout, depending on which
     * layout was inflated. When refresh is enabled, any other type keeps its own defaults.
     */
    private fun initRefreshLayout() {
        binding.refreshLayout.apply {
            if (!refreshEnabled) {
                isEnabled = false
            } else if (this is SwipeRefreshLayout) {
                // The trigger distance is in pixels, the unit setDistanceToTriggerSync takes.
                this.setDistanceToTriggerSync(
                    360
                )
                // A non-zero loadMoreData result stops the spinner at once. Zero leaves it
                // spinning until loadingState emits false in initStateFlow.
                this.setOnRefreshListener {
                    if (loadMoreData() != 0) {
                        this.isRefreshing = false
                    }
                }
            } else if (this is SmartRefreshLayout) {
                // Pull-to-refresh and automatic load-more are turned off, so only a manual pull at
                // the bottom calls loadMoreData. The footer hides its title and centres its
                // progress and arrow images.
                this.setEnableRefresh(false)
                this.setEnableAutoLoadMore(false)
                setRefreshFooter(object : ClassicsFooter(context) {
                    init {
                        findViewById<TextView>(ID_TEXT_TITLE).visibility = View.GONE

                        // 居中背景图
                        val mImageProgress = findViewById<ImageView>(ID_IMAGE_PROGRESS)
                        centerInParent(mImageProgress.layoutParams)

                        // 居中箭头图
                        val mImageArrow = findViewById<ImageView>(ID_IMAGE_ARROW)
                        centerInParent(mImageArrow.layoutParams)
                    }
                })
                // finishLoadMore is called only for a non-zero result. A zero result leaves the
                // footer in its loading state here.
                this.setOnLoadMoreListener {
                    if (loadMoreData() != 0) {
                        it.finishLoadMore()
                    }
                }
            }
        }
    }

    /**
     * Only RelativeLayout params are changed; any other type is left untouched. The left, start,
     * left-of and start-of rules are removed first so they no longer pull the image to one side
     * once CENTER_IN_PARENT is added.
     */
    private fun centerInParent(params: ViewGroup.LayoutParams) {
        (params as? RelativeLayout.LayoutParams)?.apply {
            removeRule(RelativeLayout.ALIGN_LEFT)
            removeRule(RelativeLayout.ALIGN_START)
            removeRule(RelativeLayout.LEFT_OF)
            removeRule(RelativeLayout.START_OF)
            addRule(RelativeLayout.CENTER_IN_PARENT)
        }
    }

    /**
     * Called from onViewCreated after initModules. The filter rules are written into menuConfig
     * before the menu handler is built.
     */
    protected open fun setupMessageList() {
        initMenuOptionConfig()
        initMenuConfig()
    }

    /**
     * Turns menu filtering on and maps groups of numeric message types to sets of allowed action
     * ids. Types 51, 54 and 72 are enabled without a mapping. One type action adds a
     * jump-to-message item with id 297 for every item.
     */
    protected open fun initMenuOptionConfig() {
        val config = getMenuConfig().filterConfig
        config.isEnabled = true
        config.mapTypesToActions(listOf(0, 1, 35, 34), setOf(18, 21))
        config.mapTypesToActions(listOf(60, 59), setOf(18, 21))
        config.mapTypesToActions(listOf(10, 11), setOf(9, 19, 57))
        config.mapTypesToActions(listOf(4, 5, 27, 28), setOf(9, 27, 30))
        config.mapTypesToActions(listOf(2, 57, 3, 56), setOf(9))
        config.mapTypesToActions(listOf(33, 32), setOf(27, 30))
        config.enabledTypes.add(51)
        config.enabledTypes.add(54)
        config.enabledTypes.add(72)
        config.typeActions.add { _: MessageItem ->
            MessageMenuItem(getString(R.string.zm_mm_jump_to_message_210513), 297)
        }
    }

    /**
     * Returns early once menuHandler exists, so a recreated view keeps the first handler. The
     * lambdas read currentSessionId, pin state and the multi-select flag when they run, not when
     * the handler is built.
     */
    open fun initMenuConfig() {
        if (menuHandler != null) {
            return
        }
        val builder = MessageActionsBuilder(this)
        builder.addCopyOption().addQuoteOption().addShareOption().addEditOption().addDeleteOption()
            .setDeleteDialogFactory { messageId: String?, sessionId: String? ->
                createDeleteDialog(messageId, sessionId)
            }
            .addMultiSelectOption().setMultiSelectChecker { isMultiSelectEnabled() }
            .addSaveOption().addPinOption().addReactionOption().addTranslateOption()
            .addForwardOption { msg: MessageItem -> forwardMessage(msg) }
            .setThreadMode(isThreadMode)
            .addJumpToMessageOption { msg: MessageItem -> jumpToMessage(msg) }
            .setPinMessageActions({ msg: MessageItem? -> isTopPinMessage(msg) }, { getTopPinMessage() })
            .setSessionIdProvider { currentSessionId }
        menuHandler = builder.build()
    }

    /**
     * Both collectors run in the view's scope and stop with it. The combined value is empty &&
     * !loading: (true, true) gives false and (true, false) gives true, and bindVisibility drives
     * emptyView and the recycler view from it. emptyView must already exist, which onCreateView
     * ensures.
     */
    private fun initStateFlow() {
        launchInViewScope {
            emptyState.combine(loadingState) { empty, loading ->
                empty && !loading
            }.bindVisibility(
                emptyView, binding.recyclerView
            )
        }

        // Only a SwipeRefreshLayout is stopped here. The SmartRefreshLayout footer is finished in
        // its own load-more listener.
        launchInViewScope {
            loadingState.collect { loading ->
                val refreshLayout = binding.refreshLayout
                if (!loading && refreshLayout is SwipeRefreshLayout) {
                    refreshLayout.isRefreshing = false
                }
            }
        }
    }

    private fun releaseFileStatusHelper() {
        fileStatusHelper?.detachFromRecyclerView(binding.recyclerView)
    }

    /**
     * Chooses the menu type. In thread mode a comment gets 54 and any other item 51. Outside
     * thread mode a continued command gets 42, and everything else gets 0, which shows no menu.
     */
    private fun showItemMenu(messageItem: MessageItem?) {
        messageItem ?: return
        val menuType = when {
            isThreadMode -> {
                if (messageItem.isComment) {
                    54
                } else {
                    51
                }
            }

            messageItem.isContinuedCommand -> {
                42
            }

            else -> 0
        }

        // isMenuShowing is set only when a menu is actually requested.
        if (menuType == 0) {
            return
        }
        messageItem.isMenuShowing = true
        menuHandler?.showMenu(this, menuType,
            messageItem)
    }

    /**
     * Bot message cards are updated only when scrolling settles, not on every scroll frame.
     */
    protected open fun onScrollStateIdle(newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            updateBotMessageCards()
        }
    }

    override fun getOperations(): CommMenuHandler? {
        return menuHandler
    }

    /**
     * A null session or message id returns null without searching.
     */
    override fun findMessageItemByGuid(sessionId: String?, messageId: String?): MessageItem? {
        val dataSource = getNotifyRemove()
        if (sessionId == null) {
            return null
        }
        if (messageId == null) {
            return null
        }
        return dataSource.findMessage(sessionId, messageId)
    }

    /**
     * A row without an XMPP id cannot be matched, so it stays in the list.
     */
    open fun removeMessage(item: MessageItem) {
        val dataSource = getNotifyRemove()
        val sessionId = item.sessionId
        val messageXMPPId = item.messageXMPPId ?: return
        dataSource.removeMessage(sessionId, messageXMPPId)
    }

    open fun onRequestFailed(errCode: Int) {
    }

    /**
     * Goes through the chat service from ServiceBridge. Nothing happens when that service is not
     * available.
     */
    protected open fun jumpToMessage(msg: MessageItem) {
        ServiceBridge.getInstance().getService(IIMChatService::class.java)?.commonMsgListItemJumpToMessage(
            requireActivity(),
            msg,
            false
        )
    }

    override fun refreshMessageItem(item: MessageItem, incrementUpdate: Boolean) {
        getNotifyRemove().updateMessage(item, incrementUpdate)
    }

    override fun findMessageItem(message: ZoomMessage): MessageItem? {
        return getNotifyRemove().createMessageItem(message)
    }

    /**
     * Always an incremental update, while refreshMessageItem lets the caller choose.
     */
    override fun notifyItemChanged(item: MessageItem) {
        getNotifyRemove().updateMessage(item, true)
    }

    /**
     * This list provides no AI companion context.
     */
    override fun getAiCompanion(): AicUIContext? = null

    override fun getMessageViewModel(): ReminderViewModel = reminderModel

    override fun getSessionModel(): SessionModel = listSessionModel

    override fun getTranslationViewModel(): TranslationViewModel = translationModel

    override fun getDeepLinkViewModel(): DeepLinkViewModel = deepLinkModel

    /**
     * The handler is given a null message list and an empty after-delete hook, so nothing more
     * happens in this class once a message is deleted.
     */
    override fun createDeleteHandler(): DeleteHandler {
        val deleteHandler = object : DeleteMessageHandler(this) {
            override fun getMessageList(): List<MessageItem>? {
                return null
            }

            override fun onMessageDeleted(messageXMPPId: String?) {
            }
        }
        return deleteHandler
    }

    /**
     * Built with the current menuHandler and menuConfig. The context menu items come from
     * getMenuItems.
     */
    override fun createContextMenuHandler(): SelectionHandler {
        return object : MMCommMsgListContextMenuHandler(this, menuHandler, getMenuConfig()) {
            override fun buildContextMenuItems(
                activity: FragmentActivity, message: MessageItem?
            ): ArrayList<MessageMenuItem> = getMenuItems(activity, message)
        }
    }

    /**
     * Only the star-click action is claimed, and it opens the item menu. Returning false lets
     * handleMessageAction keep offering the action to later handlers.
     */
    override fun createForwardHandler(): ForwardHandler {
        return object : ForwardHandler {
            override fun handleAction(
                fragment: Fragment, bus: AbsMessageView.MessageActionListener, action: MessageItemAction,
                data: MessageActionParams
            ): Boolean {
                showItemMenu(data.messageItem)
                return false
            }

            override fun getActions(): List<MessageItemAction> {
                return listOf(
                    MessageItemAction.MessageItemClickStar
                )
            }
        }
    }

    /**
     * The file status helper resumes only after the base class has resumed, and onPause pauses it
     * the same way.
     */
    override fun onResume() {
        super.onResume()
        fileStatusHelper?.resume()
    }

    override fun onPause() {
        super.onPause()
        fileStatusHelper?.pause()
    }

    /**
     * Groups the message ids of the visible rows by session and sends one bot card update per
     * session. For example, if positions 3 to 6 hold A/m1, A/m2, B/m3 and a row with no session,
     * the map becomes A to {m1, m2} and B to {m3}, and two updates are sent. It returns early
     * without a messenger, without a LinearLayoutManager and BaseMessageAdapter, or when no
     * position is visible.
     */
    fun updateBotMessageCards() {
        val sbGetZoomMessenger = messengerInst.zoomMessenger ?: return
        val messageCardMap = HashMap<String, HashSet<String>>()
        val recyclerView = binding.recyclerView
        val recyclerAdapter = recyclerView.adapter
        val linearLayoutManager = recyclerView.layoutManager
        if (linearLayoutManager !is LinearLayoutManager || recyclerAdapter !is BaseMessageAdapter) {
            return
        }
        var currentPosition = linearLayoutManager.findFirstVisibleItemPosition()
        val lastPosition = linearLayoutManager.findLastVisibleItemPosition()
        if (currentPosition == RecyclerView.NO_POSITION || lastPosition == RecyclerView.NO_POSITION) {
            return
        }
        while (currentPosition <= lastPosition) {
            val item = recyclerAdapter.getItem(currentPosition)
            if (item == null || item.sessionId.isNullOrEmpty() || item.messageId.isNullOrEmpty()) {
                currentPosition++
                continue
            }
            val messageCardIds = messageCardMap[item.sessionId]
            // A missing or empty set is replaced with a new set holding this id. Otherwise the id
            // is added to the existing set, and duplicates collapse.
            if (!messageCardMap.containsKey(item.sessionId) || messageCardIds.isNullOrEmpty()) {
                messageCardMap[item.sessionId!!] = hashSetOf(item.messageId!!)
            } else {
                messageCardIds.add(item.messageId!!)
            }
            currentPosition++
        }
        // When no visible row has both ids, no update is sent.
        if (messageCardMap.isNotEmpty()) {
            for (key in messageCardMap.keys) {
                val ids = messageCardMap[key]
                sbGetZoomMessenger.updateBotMessageCard(key, 1, ids?.toList())
            }
        }
    }

    /**
     * Reads getMessageItems() on each call, so clicks always see the current list.
     */
    override fun createClickHandler(): ClickHandler {
        return object : CommClickMessageHandler(this@MMCommMsgListFragment) {
            override fun getMessageList(): List<MessageItem> {
                return this@MMCommMsgListFragment.getMessageItems()
            }

            /**
             * Click handling from this list always treats it as a non-thread list.
             */
            override fun isThreadList(): Boolean {
                return false
            }
        }
    }

    /**
     * Called from onCreateView before the empty view and refresh setup. The header stub is
     * inflated once per view. The white background, primary text colour and fixed back drawable
     * are applied whatever header layout is used.
     */
    protected open fun initTitleBar(binding: CommMsgListViewBinding) {
        binding.headerViewStub.apply {
            layoutResource = headerLayoutRes ?: R.layout.zm_fragment_comm_msg_list_header
            val inflate = inflate()
            headerView = inflate
        }
        val tvTitle = headerView.findViewById<TextView>(R.id.cml_tv_title)
        val btnBack = headerView.findViewById<ImageButton>(R.id.cml_btn_back)
        val btnClose = headerView.findViewById<Button>(R.id.cml_btn_close)

        tvTitle?.setText(getTitleResId())
        btnBack?.setOnClickListener {
            closeFragment()
        }
        btnClose?.setOnClickListener {
            closeFragment()
        }

        // Observed with the view's lifecycle. Landscape shows only the close button and portrait
        // shows only the back button, and both call closeFragment.
        landscapeLiveData.observe(
            viewLifecycleOwner
        ) {
            if (it) {
                btnBack?.visibility = View.GONE
                btnClose?.visibility = View.VISIBLE
            } else {
                btnBack?.visibility = View.VISIBLE
                btnClose?.visibility = View.GONE
            }
        }

        headerView.setBackgroundColor(resources.getColor(R.color.zm_white, null))
        tvTitle?.setTextColor(resources.getColor(R.color.zm_v2_txt_primary, null))
        btnBack?.setImageDrawable(resources.getDrawable(R.drawable.zm_ic_back_tablet, null))

        // The first value comes from the current orientation alone.
        landscapeLiveData.value =
            resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

        UiUtils.applyStatusBarColor(
            context, resources.getColor(R.color.zm_white, null)
        )

    }

    /**
     * With a tab view model, dismissal is left to it whenever trySelectTab returns true, and a
     * null getUnreadSessionId() means no dismissal. Without a tab view model, the fragment always
     * dismisses.
     */
    protected open fun dismissIfSessionRemoved() {
        val viewModel = tabViewModel
        if (viewModel != null) {
            val sessionId = getUnreadSessionId() ?: return
            if (viewModel.trySelectTab(sessionId)) {
                return
            }
        }
        dismiss()
    }

    /**
     * On tablets, closing sends a fragment result with route_action set to the manager from
     * getFragmentManagerByType(1); if that manager is null, nothing happens. On other devices the
     * fragment finishes itself.
     */
    open fun closeFragment() {
        if (ZmDeviceUtils.isTabletNew(activity)) {
            getFragmentManagerByType(1)?.apply {
                // tablet mode
                val bundle = Bundle()
                bundle.putString("route_action", "fragment_route_close")
                this.setFragmentResult("tablet_chats_fragment_route", bundle)
            }
        } else {
            finishFragment(true)
        }
    }

    /**
     * Checks isInitialized so that a call before onCreateView does nothing instead of throwing.
     */
    fun clearRootBackground() {
        if (::binding.isInitialized && binding.root.background != null) {
            binding.root.background = null
        }
    }

    /**
     * Every callback and event handler in this class reaches the list through this method, so
     * overriding it swaps the data source for all of them. The default wraps a lambda that calls
     * getMessageController.
     */
    protected open fun getNotifyRemove(): MessageListDataSource = controllerDataSource

    private val controllerDataSource = MessageControllerDataSource { getMessageController() }

    /** Holds the listed rows: the modules and the default getNotifyRemove work on it. */
    protected abstract fun getMessageController(): MessageEventListener?

    /** A load of the list's data starts; subclasses time it. */
    protected open fun onDataStart() {
    }

    /** The load started by onDataStart ended, with or without data. */
    protected open fun onDataEnd(hasData: Boolean) {
    }

    /**
     * Read as the current rows by GIF results, shared space updates, buddy updates and the click
     * handler.
     */
    protected abstract fun getMessageItems(): List<MessageItem>

    protected abstract fun getTitleResId(): Int

    /**
     * Backs the menu builder's multi-select checker, which therefore always gets false.
     */
    private fun isMultiSelectEnabled(): Boolean {
        return false
    }

    /**
     * The result controls the refresh indicator: non-zero stops it at once and zero leaves it
     * running. The default 0 means the spinner waits for loadingState.
     */
    protected open fun loadMoreData(): Int {
        return 0
    }

    open fun onRefreshView() {
    }

    /**
     * Uses the same routing as closeFragment: a fragment result on tablets, otherwise
     * finishFragment(true).
     */
    override fun dismiss() {
        if (ZmDeviceUtils.isTabletNew(activity)) {
            getFragmentManagerByType(1)?.apply {
                // tablet mode
                val bundle = Bundle()
                bundle.putString("route_action", "fragment_route_close")
                this.setFragmentResult("tablet_chats_fragment_route", bundle)
            }
        } else {
            finishFragment(true)
        }
    }

    /**
     * Does nothing before the binding exists. Otherwise it jumps to position 0 without animation.
     */
    override fun notifyScrollToTheTop() {
        if (::binding.isInitialized) {
            binding.recyclerView.scrollToPosition(0)
        }
    }

    /**
     * isAltLayout() chooses which of the two generated bindings backs CommMsgListViewBinding. The
     * header, the empty stub, the refresh layout and file status must all be set up before the
     * view is returned.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Exactly one of the two constructor slots is filled, chosen by isAltLayout.
        binding = if (isAltLayout()) {
            CommMsgListViewBinding(
                null, LayoutZmFragmentCommMsgListBinding.inflate(
                    inflater, container, false
                )
            )
        } else {
            CommMsgListViewBinding(
                ZmFragmentCommMsgListBinding.inflate(inflater, container, false), null
            )
        }
        // initTitleBar must run first because it inflates headerView. initEmptyView must run
        // before onViewCreated's initStateFlow, which binds visibility to emptyView.
        initTitleBar(binding)
        initEmptyView()
        initRefreshLayout()
        initFileStatusHelper()

        return binding.root
    }

    /**
     * Mirrors onViewCreated: it removes the unread session and unregisters the event bus and all
     * four messenger listeners, so later callbacks no longer touch the destroyed view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        val mergedUnreadModel = mergedUnreadViewModel
        mergedUnreadModel?.removeSession(getUnreadSessionId())
        EventBus.getInstance().unregister(this)
        messengerInst.messengerUIListenerMgr.removeListener(messengerUIListener)
        messengerInst.sharedSpaceHelperUI.removeListener(sharedSpacesCallback)
        messengerInst.messageTemplateUI.removeListener(templateListener)
        messengerInst.normalMessageSinkUI.removeListener(normalMessageSinkListener)
        releaseFileStatusHelper()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Binds the filter and sort toolbar using titleBar and messageList as they are now. The
        // popup host sends menus to showMenuList and dismissal to dismissIfSessionRemoved.
        secondaryPage.bind(this, titleBar, messageList, object : AbsSecondaryPage.PopupMenuHost {
            override fun showPopup(
                anchor: View, items: List<List<MenuRow>>?,
                listener: MenuPopup.OnMenuItemClickListener?
            ) {
                showMenuList(anchor, items, listener)
            }

            override fun onDismiss() {
                dismissIfSessionRemoved()
            }
        })

        // Paired with removeSession in onDestroyView. A null session id is passed through as is.
        mergedUnreadViewModel?.addSession(getUnreadSessionId())
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                onScrollStateIdle(newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
            }

        })

        // The order matters: the flows need emptyView from onCreateView, modules get the
        // controller before the menu is built, and the listeners and event bus are registered
        // last.
        initStateFlow()
        initModules()
        setupMessageList()

        EventBus.getInstance().register(this)
        messengerInst.messengerUIListenerMgr.addListener(messengerUIListener)
        messengerInst.sharedSpaceHelperUI.addListener(sharedSpacesCallback)
        messengerInst.messageTemplateUI.addListener(templateListener)
        messengerInst.normalMessageSinkUI.addListener(normalMessageSinkListener)
    }

    /**
     * A null result from the chat presenter becomes an empty list.
     */
    open fun getFileMenuItems(
        message: MessageItem, activity: FragmentActivity?, file: MMZoomFile
    ): List<MessageMenuItem> {
        return getNavContext().createChatPresenter(this).getFileMenuItems(message, activity, file).orEmpty()
    }

    protected open fun applyFilter(filter: FilterOption<MessageItem>) {

    }

    protected open fun applySort(sort: SortOption<MessageItem>) {

    }

    protected open fun getSortOptions(): ToolbarConfig? {
        return null
    }

    open fun getTopPinMessage(): IMProtos.PinMessageInfo? {
        return null
    }

    /**
     * The default lets every loaded history message through onFetchHistoryMessages.
     */
    open fun isMessageVisible(messageItem: MessageItem): Boolean {
        return true
    }

    /**
     * The deep-link mode is passed as a nullable flag, along with the pin check for the item. A
     * null result becomes an empty list.
     */
    private fun getMenuItems(activity: FragmentActivity, message: MessageItem?): ArrayList<MessageMenuItem> {
        val menuHelper = getNavContext().createChatPresenter(this)
        val model = getDeepLinkViewModel()
        return menuHelper.getMessageMenuItems(
            activity, message, model?.isDeepLinkMode(),
            { item: MessageItem? -> isTopPinMessage(item) },
            context
        ) ?: ArrayList()
    }

    /**
     * Does nothing without a messenger. The bundle carries the source session and message ids for
     * the forward dialog.
     */
    private fun forwardMessage(msg: MessageItem) {
        val zoomMessenger = messengerInst.zoomMessenger ?: return
        val bundle = Bundle()
        bundle.putString("forward_session_id", msg.sessionId)
        bundle.putString("forward_message_id", msg.messageId)
        // True only with two or more shared files, so one file or none gives false.
        val hasMultipleFiles = msg.sharedFiles.size > 1
        BuddyMetaInfoHelper.showForwardDialog(
            this@MMCommMsgListFragment,
            bundle,
            ForwardUtils.getForwardContent(zoomMessenger, msg),
            false,
            zoomMessenger.isEnableMyNotes,
            zoomMessenger.isForwardMessageEnabled,
            0,
            true,
            117,
            false,
            hasMultipleFiles,
            msg.sessionId,
            msg.messageId,
            null
        )
    }

    /**
     * Here landscape requires both a tablet and landscape orientation; otherwise the back button
     * is shown.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        landscapeLiveData.value = ZmDeviceUtils.isTabletNew(context)
                && resources.configuration.orientation ==
                Configuration.ORIENTATION_LANDSCAPE
    }

    /**
     * Registers the fragment result target before any view exists.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FragmentResultHelper.register(this, fragmentResultTargetId)
    }

    /**
     * Each module is attached with the view's lifecycle. Message modules also get the current
     * getMessageController value as their listener, read once per module at this point.
     */
    private fun initModules() {
        val rootView = MMViewOwner(viewLifecycleOwner, null)
        getFragmentModules().forEach {
            it.attach(this@MMCommMsgListFragment, rootView)
            if (it is BaseMessageModule) {
                it.listener = getMessageController()
            }
        }
    }

    /**
     * By default this is the GIF module plus the link preview module from getPreviewDownloader. An
     * override that leaves them out also drops their callbacks.
     */
    protected open fun getFragmentModules(): ArrayList<MMFragmentModule> {
        return arrayListOf(messageBusiness, getPreviewDownloader())
    }

    open fun onDeepLinkResult(event: DeepLinkResultHolder<DeepLinkMessageModel>) {
    }

    /**
     * The preview sheet is shown in the child fragment manager, tagged with its class name, only
     * when the navigator returns one.
     */
    open fun showGroupPreview(sessionId: String, linkId: String, groupInfo: IMProtos.PrevewGroupInfo) {
        val navContext: ZMBaseBottomSheetFragment? =
            getNavContext().getThreadsNavigator().createWelcomeShareLinkFragment(sessionId, linkId, groupInfo)
        if (navContext != null) {
            navContext.show(childFragmentManager, navContext.javaClass.name)
        }
    }

    override fun onMessageAction(action: MessageItemAction?, data: MessageItemAction2): Boolean {
        return handleMessageAction(action, data)
    }

    /** Passes the action to each handler that lists it, until one consumes it. */
    @Suppress("UNCHECKED_CAST")
    protected fun handleMessageAction(action: MessageItemAction?, data: MessageItemAction2): Boolean {
        action ?: return false
        // any stops at the first handler that lists the action and returns true. For example, if
        // handlers A and B both list the action and A returns false, B is tried; if A returns
        // true, B never sees it.
        return getHandlers().any {
            it.actions.contains(action) &&
                (it as MessageActionHandler<MessageItemAction2>).handleAction(this, this, action, data)
        }
    }

    /**
     * Null ids become empty strings before the dialog is created.
     */
    protected fun createDeleteDialog(msgId: String?, sessionId: String?): DeleteMessageConfirmDialog {
        return getNavContext().getThreadsNavigator().createDeleteMessageConfirmDialog(msgId.orEmpty(), sessionId.orEmpty())
    }

    /**
     * The event-bus handlers ignore events while the fragment is not added or not resumed, so only
     * a visible list acts on events shared by the whole bus.
     */
    @Subscribe
    open fun onJumpToMessageEvent(event: JumpToMessageEvent) {
        if (!isAdded || !isResumed) {
            return
        }

        ServiceBridge.getInstance().getService(IIMChatService::class.java)
            ?.commonMsgListItemJumpToMessage(requireActivity(), event.message, false)
    }

    @Subscribe
    fun onPreviewJoinEvent(event: JoinChannelEvent) {
        if (!isAdded || !isResumed) {
            return
        }

        // With a current session, only events whose item's XMPP id equals it go on. With no
        // current session, every event goes on.
        if (!currentSessionId.isNullOrEmpty() && currentSessionId != event.messageItem?.messageXMPPId) {
            return
        }

        ServiceBridge.getInstance().getService(IIMChatService::class.java)
            ?.showJoinPublicChannelByPreview(this@MMCommMsgListFragment, event.previewInfo)
    }

    @Subscribe
    open fun onMentionGroupEvent(event: MentionGroupEvent) {
        if (!isAdded || !isResumed) {
            return
        }

        val jid = event.jid
        // An empty or null jid is ignored. currentSessionId falls back to an empty string when it
        // is passed on.
        if (TextUtils.isEmpty(jid)) {
            return
        }

        getNavContext().getThreadsNavigator().showMentionGroupMembers(
            this@MMCommMsgListFragment,
            currentSessionId.orEmpty(),
            jid
        )
    }

    /**
     * Acts only on events not yet handled and marks each one handled afterwards. Without a
     * messenger, the event returns early and stays unhandled.
     */
    @Subscribe
    open fun onLinkOpenEvent(event: UrlClickEvent?) {
        if (!isAdded || !isResumed) {
            return
        }
        if (event != null && !event.handled) {
            val zoomMessenger = messengerInst.zoomMessenger ?: return
            val isSuspicious = zoomMessenger.isSuspiciousWhenOpenLink(event.url, event.linkText)
            // This flag is read from a preference key built for this messenger instance. When it
            // is true, suspicious links open directly without the confirmation.
            val readBooleanValue = PreferenceUtil.readBooleanValue(
                FileOwnerHelper.buildPreferenceKey(
                    "FTE_SUSPICIOUS_LINK_REMIND",
                    messengerInst
                ), false
            )
            if (isSuspicious && !readBooleanValue) {
                openLinkConfirm(event.linkText, event.url)
            } else {
                // A deep link goes to the deep-link repository. Any other link is offered in turn
                // to each ImHelper handler, and the browser opens it only when every handler
                // declines.
                if (messengerInst.isDeepLink(event.url)) {
                    getNavContext().getDeepLinkHandler().deepLinkRepository.openLink(event.url)
                } else if (!ImHelper.handleMessengerLink(messengerInst, event.url)
                    && !ImHelper.openMeetingLink(event.url)
                    && !ImHelper.handleWebinarLink(event.url)
                    && !ImHelper.openDocsLink(event.url)
                    && !ImHelper.handleChannelLink(event.url)
                    && !ImHelper.openWhiteboardLink(messengerInst, event.url)
                    && !ImHelper.handleContactLink(event.url)
                ) {
                    ActivityUtils.openUrl(
                        context, event.url
                    )
                }
            }
            // Set after any branch, so other subscribers see the event as handled.
            event.handled = true
        }
    }

    /**
     * Returns without showing the alert when the fragment has no fragment manager.
     */
    private fun openLinkConfirm(text: String?, realLink: String?) {
        val fragmentManager: FragmentManager = fragmentManager ?: return
        getNavContext().getThreadsNavigator().showSuspiciousLinkAlert(
            fragmentManager,
            text.orEmpty(),
            realLink.orEmpty()
        )
    }

    @Subscribe
    fun onFileActionEvent(event: MessageUpdateEvent?) {
        // Unlike the other event handlers, this one only requires the fragment to be added, not
        // resumed. It refreshes through the data source's own refreshMessage.
        if (!isAdded || event == null) {
            return
        }

        getNotifyRemove().refreshMessage(event.sessionId, event.messageId, true)
    }

    /**
     * Reloads one message and pushes the result. A loaded item gets a full update, and a failed
     * load removes the row. Examples: with onlyUpdate true and an unlisted id, nothing happens;
     * with onlyUpdate false and loadMessage returning null, removeMessage runs.
     */
    protected fun refreshMessage(
        thisRef: MessageListDataSource, sessionId: String?, msgId: String?, onlyUpdate: Boolean = false
    ) {
        sessionId ?: return
        msgId ?: return
        // With onlyUpdate true, messages not already in the list are never added.
        if (onlyUpdate && thisRef.findMessage(sessionId, msgId) == null) {
            return
        }
        val messageItem = thisRef.loadMessage(sessionId, msgId)
        if (null != messageItem) {
            thisRef.updateMessage(messageItem, false)
        } else {
            thisRef.removeMessage(sessionId, msgId)
        }
    }

    /**
     * Type 4 removes the group and its sub-groups only when isMeInBuddies is true. Type 5 removes
     * them only when the action owner's jid matches the current user's. All other types, and a
     * null group id, change nothing.
     */
    protected open fun onGroupActionChanged(action: GroupAction) {
        val groupId = action.groupId ?: return
        when (action.actionType) {
            4 -> {
                if (action.isMeInBuddies) {
                    getNotifyRemove().removeSessions(
                        CollectionUtils.union(
                            listOf(groupId), action.subGroupIds
                        )
                    )
                }
            }

            5 -> {
                val zoomMessenger = messengerInst.zoomMessenger ?: return
                val myself = zoomMessenger.myself ?: return
                if (!StringUtils.isSameString(myself.jid, action.actionOwnerId)) {
                    return
                }
                getNotifyRemove().removeSessions(
                    CollectionUtils.union(
                        listOf(groupId), action.subGroupIds
                    )
                )
            }

            else -> {
            }
        }
    }

    /**
     * Removes the row by guid. A null session id or guid leaves the list unchanged.
     */
    open fun onMessageRevoked(sessionId: String?, guid: String?, threadSvr: Long) {
        val dataSource = getNotifyRemove()
        sessionId ?: return
        guid ?: return
        dataSource.removeMessage(sessionId, guid)
    }

    /**
     * onlyUpdate defaults to false here, so new messages are loaded and added even when they are
     * not yet listed. It always returns false.
     */
    open fun onMessageReceived(sessionId: String?, messageId: String?): Boolean {
        refreshMessage(getNotifyRemove(), sessionId, messageId)
        return false
    }

    /**
     * Each id is loaded separately, and empty ids are skipped. Only messages that isMessageVisible
     * lets through are applied. An incomplete message also triggers the history-loaded handling
     * before its full update.
     */
    open fun onFetchHistoryMessages(sessionId: String?, msgIdList: List<String>?) {
        if (!sessionId.isNullOrEmpty() && !msgIdList.isNullOrEmpty()) {
            // A detached fragment has no context, so it skips the whole batch.
            val context = context ?: return
            for (msgId in msgIdList) {
                if (StringUtils.isEmptyOrNull(msgId)) {
                    continue
                }
                val messageItem = getNotifyRemove().loadMessage(sessionId, msgId)
                if (messageItem != null && isMessageVisible(messageItem)) {
                    if (!messageItem.isCompleted) {
                        FileOwnerHelper.onHistoryMessageLoaded(
                            context, messengerInst, sessionId, msgId,
                            messageItem.threadId, messageItem.threadTime
                        )
                    }
                    refreshMessageItem(messageItem, false)
                }
            }
        }
    }

    /**
     * For each row sent by jid: incoming one-to-one messages get a display name computed with the
     * session's buddy, and other rows get the name alone. The avatar path is updated and the row
     * redrawn incrementally. An empty jid, an unknown buddy or an empty list ends early.
     */
    fun onBuddyInfoUpdated(jid: String?, messageList: List<MessageItem>) {
        if (StringUtils.isEmptyOrNull(jid)) {
            return
        }
        val zoomMessenger = messengerInst.zoomMessenger ?: return
        val buddyWithJID = zoomMessenger.getBuddyWithJID(jid) ?: return
        if (CollectionUtils.isEmpty(messageList)) {
            return
        }
        for (messageItem in messageList) {
            if (StringUtils.isSameString(messageItem.senderJid, jid)) {
                if (!messageItem.isGroupMessage && messageItem.isIncomingMessage()) {
                    messageItem.setSenderName(
                        BuddyNameUtils.getBuddyDisplayName(
                            buddyWithJID,
                            messengerInst.buddyHelper.getBuddyByJid(messageItem.sessionId, true)
                        )
                    )
                } else {
                    messageItem.setSenderName(BuddyNameUtils.getBuddyDisplayName(buddyWithJID, null))
                }
                messageItem.fromBuddyInfo?.setAvatarPath(buddyWithJID.localPicturePath)
                refreshMessageItem(messageItem, true)
            }
        }
    }

    /**
     * Matches by server-side time, not by id. An item is the top pin when its serverSideTime
     * equals the pinned message's svrTime, and any missing piece gives false.
     */
    fun isTopPinMessage(messageItem: MessageItem?): Boolean {
        messageItem ?: return false
        val session = messengerInst.zoomMessenger?.getSessionById(messageItem.sessionId)
        val info = session?.topPinMessage ?: return false
        val message = info.message ?: return false
        return messageItem.serverSideTime == message.svrTime
    }

    /**
     * A null or empty list of item groups, or a detached fragment, shows nothing.
     */
    protected fun showMenuList(
        anchor: View, items: List<List<MenuRow>>?, listener: MenuPopup.OnMenuItemClickListener?
    ) {

        if (items.isNullOrEmpty()) return
        val activity = activity ?: return

        MenuPopup.create(activity).also(MMCommMsgListFragmentShowMenuList1(items, listener)).show(anchor)
    }

    /**
     * Runs block only when the messenger, the current session and that session's top pin all
     * exist.
     */
    protected fun withPinMessage(block: (IMProtos.PinMessageInfo) -> Unit) {
        val zoomMessenger = messengerInst.zoomMessenger ?: return
        val session = zoomMessenger.findSessionById(currentSessionId)
        session ?: return
        val topMessage = session.topPinMessage ?: return
        block(topMessage)
    }

    /**
     * Acts only when both session ids are non-null and equal and the action is 1, 2 or 3. Even
     * then it reloads only messages already in the list.
     */
    @Subscribe
    fun onMessageSyncEvent(zmFileAction: FileActionEvent) {
        val threadId = zmFileAction.sessionId
        val messageId = zmFileAction.messageId
        val event = zmFileAction.action

        if (!StringUtils.isSameStringNonNull(threadId, currentSessionId)) {
            return
        }

        if (event == 1 || event == 2 || event == 3) {
            refreshMessage(getNotifyRemove(), threadId, messageId, true)
        }
    }

    companion object {
        private const val TAG = "MMCommMsgListFragment"
    }
}
