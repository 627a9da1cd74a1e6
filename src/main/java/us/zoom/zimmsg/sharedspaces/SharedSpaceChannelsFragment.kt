/*
 * Shows the channels of one shared space in a list and keeps that list current while it is
 * visible. The space ID and name arrive as arguments; the ID is stored in sharedSpaceId, and
 * loadChannels sends it to the view model for channel IDs, turns those into ChatListItem rows
 * through buildChannelItems, and hands them to the adapter. Messenger, channel-status,
 * shared-space and draft-event listeners are registered in onCreateView and removed in
 * onDestroyView, and most of them respond by calling loadChannels again. Tapping a row opens its
 * chat through ChatNavigator. Closing sends a route result on tablets and finishes the fragment on
 * phones.
 */
package us.zoom.zimmsg.sharedspaces

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.common.eventbus.Subscribe
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.ptapp.IMProtos
import com.belrozo.videobox.ptapp.ZMsgProtos
import us.zoom.core.helper.Logger2
import us.zoom.libtools.ZmBaseApplication
import us.zoom.libtools.eventbus.EventBus
import us.zoom.libtools.utils.KeyboardUtils
import us.zoom.libtools.utils.StringUtils
import us.zoom.libtools.utils.UiUtils
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.fragment.FragmentResultHelper
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.uicommon.widget.ZmToast
import us.zoom.videomeetings.R
import us.zoom.zimmsg.module.MessengerModule
import us.zoom.zimmsg.navigation.ChatNavigator
import us.zoom.zimmsg.navigation.NavigationServiceImpl
import us.zoom.zmsg.eventbus.ZMDraftEvent
import us.zoom.zmsg.model.GroupAction
import us.zoom.zmsg.msgapp.MessengerInstance
import us.zoom.zmsg.ptapp.IZoomMessengerUIListener
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener
import us.zoom.zmsg.ptapp.callback.IndividualChannelStatusUICallback
import us.zoom.zmsg.ptapp.callback.SharedSpaceHelperUI
import us.zoom.zmsg.view.mm.ChatListItem
import us.zoom.zmsg.viewmodel.MessageRepoViewModel
import us.zoom.zmsg.viewmodel.factory.MessageRepoViewModelFactory

class SharedSpaceChannelsFragment : ZMDialogFragment(), View.OnClickListener,
    ChatsListAdapter.OnItemClickListener {

    companion object {
        private const val LOG_TAG = "MMSharedSpaceChannelsFragment"

        /**
         * The activity must not be null, because the `!!` throws before anything is shown. Both
         * values go into the arguments bundle under the same keys that onCreateView reads back.
         */
        fun launch(activity: ZMActivity?, sharedSpaceId: String, sharedSpaceName: String) {
            val bundle = Bundle()
            bundle.putString("SHARED_SPACE_ID_KEY", sharedSpaceId)
            bundle.putString("SHARED_SPACE_NAME_KEY", sharedSpaceName)
            SimpleActivity.show(activity!!, SharedSpaceChannelsFragment::class.java.name, bundle, 0, 0, false, 1)
        }
    }

    private var closeButton: Button? = null
    private var channelsRecyclerView: RecyclerView? = null
    private var emptyView: View? = null
    private var backButton: ImageButton? = null
    private var titleView: TextView? = null
    private var titleBar: View? = null
    private var adapter: ChatsListAdapter? = null
    private var sharedSpaceId: String? = null
    private var viewModel: MessageRepoViewModel? = null
    /**
     * Each of these callbacks either reloads the whole list for the current space or patches a
     * single row. None of them filters by session, so any incoming message or session change in
     * the messenger causes a full reload.
     */
    private val messengerUiListener: IZoomMessengerUIListener = object : SimpleZoomMessengerUIListener() {

        override fun Indicate_RevokeMessageResult(
            actionOwner: String?,
            sessionId: String?,
            guid: String?,
            recallMsgId: String?,
            svr: Long,
            threadSvr: Long,
            result: Boolean,
            fileIds: MutableList<String>?,
            extras: Bundle?,
            messengerInst: MessengerInstance
        ) {
            Logger2.info(LOG_TAG, "Indicate_RevokeMessageResult")
            loadChannels(sharedSpaceId)
        }

        override fun onGroupAction(
            result: Int,
            action: GroupAction?,
            messageId: String?,
            messengerInst: MessengerInstance
        ) {
            Logger2.info(
                LOG_TAG, "onGroupAction " +
                        "action?.actionGroupType=${action?.actionGroupType} " +
                        "action?.groupId=${action?.groupId}"
            )
            // Only renames an existing row in place. A group action that adds or removes channels
            // is not reloaded here, so the reload has to come from one of the other callbacks.
            adapter?.updateGeneralChannelName(action?.groupId, action?.newGroupName)
        }

        override fun onIndicateMessageReceived(
            sessionId: String?,
            senderJid: String?,
            messageId: String?
        ): Boolean {
            Logger2.info(LOG_TAG, "onIndicateMessageReceived")
            loadChannels(sharedSpaceId)
            // The list is reloaded first, and then the base class's return value is passed through
            // unchanged.
            return super.onIndicateMessageReceived(sessionId, senderJid, messageId)
        }

        override fun onNotify_ChatSessionUpdate(sessionId: String?) {
            Logger2.info(LOG_TAG, "onNotify_ChatSessionUpdate")
            loadChannels(sharedSpaceId)
        }
    }

    private val individualChannelStatusListener =
        object : IndividualChannelStatusUICallback.SimpleIndividualChannelStatusUIListener() {
            // Reloads only when the update succeeded (result 0) and carries at least one new badge
            // item. A failed update, or a successful one with zero badge items, leaves the list as
            // it is.
            override fun NotifyIndividualChannelStatusUpdate(result: ZMsgProtos.IndividualChanStatusUpdatedResult) {
                if (result.result != 0) {
                    return
                }
                if (result.newBadgeItemInfosCount > 0) {
                    loadChannels(sharedSpaceId)
                }
            }
        }

    private var sharedSpacesUiCallback: SharedSpaceHelperUI.SharedSpacesUICallback =
        object : SharedSpaceHelperUI.SharedSpacesUICallback {
            override fun NotiftySharedSpaceCreated(result: Int, resultInfo: IMProtos.SharedSpacesResultInfo?) {
                // ignore
            }

            override fun NotifySharedSpaceDataUpdated(
                updateInfos: IMProtos.SharedSpaceDataUpatedInfo?,
                isDownloadProfilePhoto: Boolean
            ) {
                // ignore
            }

            override fun NotifySharedSpacePropertyUpdate(
                result: Int,
                resultInfo: IMProtos.SharedSpacesResultInfo?
            ) {
                if (resultInfo == null) {
                    return
                }
                // Property updates for other shared spaces are ignored, so the title only ever
                // shows this space's name.
                if (!StringUtils.isSameString(resultInfo.sharedSpaceID, sharedSpaceId)) {
                    return
                }

                Logger2.info(LOG_TAG, "NotifySharedSpacePropertyUpdate")

                val name = resultInfo.propertyInfo.sharedSpacesName
                titleView?.text = name
                // The new name is written back into the arguments as well as the title.
                // onCreateView reads the title from the arguments, so a view that is created again
                // shows the renamed space rather than the name that was passed at launch.
                arguments?.putString("SHARED_SPACE_NAME_KEY", name)
            }

            override fun NotifyMembersUpdateInSharedSpace(
                result: Int,
                resultInfo: IMProtos.SharedSpaceMemberUpdateInfo?
            ) {
                // ignore
            }

            override fun NotifySharedSpaceMemeberDataUpdated(
                updateInfos: IMProtos.SharedSpaceMemberDataUpdateInfo?,
                isDownloadProfilePhoto: Boolean
            ) {
                // ignore
            }

            override fun NotifySharedSpaceChannelSortDataUpdated(resultInfo: IMProtos.SharedSpaceChannelSortDataInfo?) {
                if (resultInfo == null) {
                    return
                }
                val sortSpaceIds = resultInfo.sortedSharedSpaceList
                // The sorted list is not checked for this space's ID, so a sort change in any
                // shared space triggers a reload here as long as the list is non-empty.
                if (sortSpaceIds.size > 0) {
                    loadChannels(sharedSpaceId)
                }
            }

            override fun NotifySharedSpaceDeleted(result: Int, resultInfo: IMProtos.SharedSpaceDeletedInfo?) {
                // Only a deletion of this particular space closes the screen. Deletions of other
                // spaces have no effect.
                if (!StringUtils.isSameString(resultInfo?.sharedSpaceID, sharedSpaceId)) {
                    return
                }
                dismiss()
            }

            override fun NotifySharedSpaceMemberQuit(result: Long, resultInfo: IMProtos.SharedSpaceMemberQuitInfo?) {
                Logger2.info(LOG_TAG, "NotifySharedSpaceMemberQuit sharedSpaceId=${resultInfo?.sharedSpaceID}")
            }

            override fun NotifySharedSpaceTranferToNewOwner(
                result: Long,
                resultInfo: IMProtos.SharedSpaceTransferResultInfo?
            ) {
                Logger2.info(LOG_TAG, "NotifySharedSpaceTransferToNewOwner sharedSpaceId=${resultInfo?.sharedSpaceID}")
            }

            override fun NotifySharedSpaceAssignMemberRole(
                result: Long,
                resultInfo: IMProtos.SharedSpaceAssignRoleInfo?
            ) {
                Logger2.info(LOG_TAG, "NotifySharedSpaceAssignMemberRole sharedSpaceId=${resultInfo?.sharedSpaceId}")
            }

            override fun NotifyChannelsUpdateInSharedSpace(
                result: Int,
                resultInfo: IMProtos.SharedSpaceChannelUpdateInfo?
            ) {
                if (resultInfo == null) {
                    return
                }
                // Unlike the other ID checks in this callback, this one uses Kotlin `!=`, which
                // compares the two strings' contents and treats two nulls as equal.
                if (resultInfo.sharedSpaceID != sharedSpaceId) {
                    return
                }
                Logger2.info(LOG_TAG, "NotifyChannelsUpdateInSharedSpace size=${resultInfo.changedChannelIDsList.size}")
                loadChannels(sharedSpaceId)
            }

            override fun NotifySharedSpaceChannelSortDataReady(sortSpaceIds: List<String>?) {
                // A null list is treated as applying to every space and always reloads. A non-null
                // list reloads only if it names this space, so for example ["a","b"] is ignored
                // when sharedSpaceId is "c".
                if (sortSpaceIds != null && !sortSpaceIds.contains(sharedSpaceId)) {
                    return
                }
                // This logs the title view object itself, not the text it shows.
                Logger2.info(LOG_TAG, "NotifySharedSpaceChannelSortDataReady space=$titleView")
                loadChannels(sharedSpaceId)
            }

            override fun NotifySharedSpaceChannelDataUpdated(
                dataInfo: IMProtos.SharedSpaceChannelDataUpdateInfo?,
                isDownloadProfilePhoto: Boolean
            ) {
                if (dataInfo == null) {
                    return
                }
                Logger2.info(LOG_TAG, "NotifySharedSpaceChannelDataUpdated size=${dataInfo.infosList.size}")
                // The update is not filtered by space; any non-null channel data update reloads
                // this list.
                loadChannels(sharedSpaceId)
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registers this fragment under its result target ID so it can take part in
        // fragment-result routing.
        FragmentResultHelper.register(this, fragmentResultTargetId)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view: View = inflater.inflate(
            R.layout.zm_mm_shared_space_channels_fragment,
            container,
            false
        )
        backButton = view.findViewById(R.id.btnBack)
        channelsRecyclerView = view.findViewById(R.id.shared_spaces_channels_recyclerview)
        emptyView = view.findViewById(R.id.empty_shared_spaces_channels_view)
        closeButton = view.findViewById(R.id.btnClose)
        titleBar = view.findViewById(R.id.panelTitleBar)
        titleView = view.findViewById(R.id.txtTitle)

        // The adapter starts with an empty list. Rows are only filled in later, by loadChannels,
        // which runs in onResume or when a listener fires.
        adapter = ChatsListAdapter(ArrayList<ChatListItem>())
        adapter?.setOnItemClickListener(this)
        channelsRecyclerView?.adapter = adapter

        titleBar?.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.zm_white))
        titleView?.setTextColor(ContextCompat.getColor(requireContext(), R.color.zm_v2_txt_primary))
        backButton?.setImageResource(R.drawable.zm_ic_btn_back_black)
        UiUtils.applyStatusBarColor(
            requireContext(),
            ContextCompat.getColor(requireContext(), R.color.zm_white)
        )

        // On tablets the close button replaces the back button. Both buttons lead to dismiss(),
        // which sends the tablet route result instead of finishing the fragment.
        if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.getAppContext())) {
            closeButton?.run {
                visibility = View.VISIBLE
            }

            backButton?.run {
                visibility = View.GONE
            }
        }

        closeButton?.setOnClickListener(this)
        backButton?.setOnClickListener(this)

        // This must be set before the listeners are registered below, because their filters and
        // reloads all read sharedSpaceId.
        sharedSpaceId = arguments?.getString("SHARED_SPACE_ID_KEY")
        titleView?.text = arguments?.getString("SHARED_SPACE_NAME_KEY")

        // The listeners are attached here and detached in onDestroyView, so they exist only while
        // the view exists. A callback can arrive before onViewCreated has set viewModel; in that
        // case loadChannels gets null channel IDs and shows the empty view until the next reload.
        MessengerModule.getInstance().sharedSpaceHelper
            .addListener(sharedSpacesUiCallback)
        MessengerModule.getInstance().getMessengerUIListenerMgr()
            .addListener(messengerUiListener)
        IndividualChannelStatusUICallback.getInstance()
            .addListener(individualChannelStatusListener)
        EventBus.getInstance().register(this)

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // This must mirror the registrations in onCreateView one for one. A listener that is left
        // attached would keep calling loadChannels and dismiss on a fragment whose view is gone.
        MessengerModule.getInstance().sharedSpaceHelper
            .removeListener(sharedSpacesUiCallback)
        MessengerModule.getInstance().getMessengerUIListenerMgr()
            .removeListener(messengerUiListener)
        IndividualChannelStatusUICallback.getInstance()
            .removeListener(individualChannelStatusListener)
        EventBus.getInstance().unregister(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.mucLayout -> {
                // The row's tag is expected to be the session ID String. Any other tag type makes
                // this cast throw.
                val sessionId = v.tag as String
                openSession(sessionId)
            }

            R.id.btnBack, R.id.btnClose -> {
                dismiss()
            }
        }
    }

    override fun dismiss() {
        KeyboardUtils.hideSoftInput(activity, view)
        // On tablets the fragment lives inside a chats route container, so closing it is done by
        // posting a "fragment_route_close" action to that container. On phones the fragment
        // finishes itself instead.
        if (ZmDeviceUtils.isTabletNew(activity)) {
            getFragmentManagerByType(1)?.let {
                val result = Bundle()
                result.putString("route_action", "fragment_route_close")
                it.setFragmentResult("tablet_chats_fragment_route", result)
            }
        } else {
            finishFragment(true)
        }
    }

    private fun openSession(sessionId: String) {
        val zoomMessenger = MessengerModule.getInstance().zoomMessenger
        if (zoomMessenger == null) {
            Logger2.error(LOG_TAG, "onItemClick, cannot get messenger")
            return
        }
        val session = zoomMessenger.getSessionById(sessionId)
        if (session == null) {
            Logger2.error(LOG_TAG, "onItemClick, cannot get session")
            return
        }
        // Group sessions need a non-empty group ID before they can be opened. Buddy sessions need
        // a buddy object. Every failed lookup logs an error and returns without navigating.
        if (session.isGroup) {
            // group
            val group = session.sessionGroup
            if (group == null) {
                Logger2.error(LOG_TAG, "onItemClick, cannot get group")
                return
            }
            val groupId = group.groupID
            if (StringUtils.isEmptyOrNull(groupId)) {
                Logger2.error(LOG_TAG, "onItemClick, group ID invalid")
                return
            }
            ChatNavigator.startGroupChat(this, groupId, null, false)
        } else {
            // buddy
            var buddy = session.sessionBuddy
            // A session with no buddy is accepted only when its ID equals the user's own JID,
            // which is the chat with oneself; the user's own buddy is then used. If there is no
            // self record, it returns without logging.
            if (buddy == null) {
                buddy = zoomMessenger.myself ?: return
                if (!TextUtils.equals(buddy.jid, session.sessionId)) {
                    Logger2.error(LOG_TAG, "onItemClick, cannot get session buddy")
                    return
                }
            }
            ChatNavigator.startBuddyChat(this, null, buddy, false)
        }
    }

    override fun onItemClick(item: ChatListItem) {
        // openSessionFromFragment can throw IllegalArgumentException. The error is logged and the click does
        // nothing.
        try {
            ChatNavigator.openSessionFromFragment(
                this@SharedSpaceChannelsFragment,
                MessengerModule.getInstance().zoomMessenger, item.sessionId
            )
        } catch (e: IllegalArgumentException) {
            Logger2.error(
                "MMChatsListFragment",
                "jump to chat session failed: " + e.message
            )
            // The return ends the click handling after the error is logged, and nothing else runs
            // after the try either way.
            return
        }

    }

    override fun onItemLongClick(item: ChatListItem): Boolean {
        // Returning false means long presses are not consumed and nothing is done with them.
        return false
    }

    override fun onResume() {
        super.onResume()

        // The list is rebuilt on every resume. This also covers draft events that were skipped
        // while the fragment was not resumed.
        if (!sharedSpaceId.isNullOrEmpty()) {
            loadChannels(sharedSpaceId)
        }
    }

    private fun loadChannels(spaceId: String?) {
        if (spaceId == null) {
            return
        }

        // The sort type is read for the field sharedSpaceId while the channel list uses the
        // spaceId parameter. Every caller in this class passes the field, so the two always match
        // here.
        adapter?.setSortType(viewModel?.getSortType(sharedSpaceId))
        val channelsInSharedSpace = viewModel?.getChannelListInfo(spaceId)?.channelIDsList
        // There are two separate empty cases. Either the view model has no IDs (or is still null),
        // or every ID fails to turn into a row. For example, 3 IDs where only 1 resolves to a
        // session gives a 1-row list, while 3 IDs with none resolving shows the empty view.
        if (channelsInSharedSpace.isNullOrEmpty()) {
            channelsRecyclerView?.visibility = View.GONE
            emptyView?.visibility = View.VISIBLE
        } else {
            val channelItems = buildChannelItems(channelsInSharedSpace)
            if (channelItems.isEmpty()) {
                channelsRecyclerView?.visibility = View.GONE
                emptyView?.visibility = View.VISIBLE
            } else {
                // The whole item list is replaced, not merged, so rows for channels that have left
                // the space disappear.
                adapter?.replaceItems(channelItems, true)
                channelsRecyclerView?.visibility = View.VISIBLE
                emptyView?.visibility = View.GONE
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val messengerInstance = MessengerModule.getInstance()
        val repository = SharedSpacesRepositoryFactory.createRepository(messengerInstance)
        val repoViewModelFactory = MessageRepoViewModelFactory(repository)
        // The view model is scoped to the host activity, so other fragments in the same activity
        // that use the same class get the same instance.
        viewModel = ViewModelProvider(requireActivity(), repoViewModelFactory)
            .get(MessageRepoViewModel::class.java)

        // Only an explicit false closes the screen. If the view model is null, the screen stays
        // open and the empty view is shown.
        if (viewModel?.isSharedSpacesEnabled() == false) {
            ZmToast.show(getString(R.string.zm_shared_spaces_disabled_525481), 1)
            dismiss()
        }
    }

    /**
     * Builds rows in the same order as the ID list. An ID is skipped when the messenger has no
     * session for it or when fromSession returns null. If the messenger itself is missing, the
     * result is an empty list.
     */
    fun buildChannelItems(channelsInSharedSpace: List<String>): ArrayList<ChatListItem> {
        val channelItems = arrayListOf<ChatListItem>()

        val zoomMessenger = MessengerModule.getInstance().zoomMessenger
        if (zoomMessenger == null) {
            return channelItems
        }

        for (id in channelsInSharedSpace) {
            zoomMessenger.getSessionById(id)?.let {
                val item = ChatListItem.fromSession(
                    it, zoomMessenger, context, true, MessengerModule.getInstance(),
                    NavigationServiceImpl.getInstance()
                )
                if (item != null) {
                    channelItems.add(item)
                }
            }
        }
        return channelItems
    }

    @Subscribe
    fun handleDraftEvent(eventObj: ZMDraftEvent) {
        val eventType = eventObj.eventType

        if (eventType == ZMDraftEvent.EventType.UPDATE_CHAT_LIST
            || eventType == ZMDraftEvent.EventType.UPDATE_CHAT_LIST_FOR_DELETE
        ) {
            if (isResumed) {
                val zoomMessenger = MessengerModule.getInstance().zoomMessenger
                if (zoomMessenger == null) {
                    return
                }
                val session = zoomMessenger.getSessionById(eventObj.sessionId)
                if (session != null) {
                    val item = ChatListItem.fromSession(
                        session, zoomMessenger, context, true, MessengerModule.getInstance(),
                        NavigationServiceImpl.getInstance()
                    )
                    if (item != null) {
                        // updateItem only receives the new item, so deciding which existing row to
                        // change is left to the adapter.
                        adapter?.updateItem(item)
                    }
                }
            }
        }
    }

}
