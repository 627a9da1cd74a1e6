/*
 * Shows the chat channels of one shared space, whose ID and name come from the fragment arguments,
 * as a list with an empty-state view in its place when there is nothing to show. The view setup
 * creates the adapter, reads the arguments and registers four listeners: the shared-space helper
 * callback, the messenger UI listener, the individual channel status callback and the event bus.
 * All four are removed in onDestroyView. loadData rebuilds the whole list from the view model's
 * channel IDs through addChannels, and runs on resume and on most space, message, session and
 * badge callbacks. Draft events and group renames patch single adapter rows instead, and deletion
 * of the space or shared spaces being disabled dismisses the fragment.
 */
package us.zoom.zimmsg.teamchat.sharedspaces

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.common.eventbus.Subscribe
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.ptapp.IMProtos
import com.belrozo.videobox.ptapp.ZMsgProtos
import us.zoom.core.helper.Logger2
import us.zoom.libtools.eventbus.EventBus
import us.zoom.libtools.utils.StringUtils
import us.zoom.prism.topbar.ZMPrismDefaultTopBar
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.fragment.FragmentResultHelper
import us.zoom.uicommon.widget.ZmToast
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmMmNavigationSharedSpaceChannelsFragmentBinding
import us.zoom.zimmsg.module.MessengerModule
import us.zoom.zimmsg.navigation.ChatNavigator
import us.zoom.zimmsg.navigation.NavigationServiceImpl
import us.zoom.zimmsg.sharedspaces.ChatsListAdapter
import us.zoom.zimmsg.sharedspaces.SharedSpaceChannelsFragment
import us.zoom.zimmsg.sharedspaces.SharedSpacesRepositoryFactory
import us.zoom.zimmsg.teamchat.pager.SubpageData
import us.zoom.zimmsg.teamchat.viewmodel.IMTeamChatViewModel
import us.zoom.zmsg.dataflow.FlowItem
import us.zoom.zmsg.eventbus.ZMDraftEvent
import us.zoom.zmsg.list.AbsSecondaryFragment
import us.zoom.zmsg.list.FilterSortViewModel
import us.zoom.zmsg.list.ToolbarConfig
import us.zoom.zmsg.model.GroupAction
import us.zoom.zmsg.msgapp.MessengerInstance
import us.zoom.zmsg.ptapp.IZoomMessengerUIListener
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener
import us.zoom.zmsg.ptapp.callback.IndividualChannelStatusUICallback
import us.zoom.zmsg.ptapp.callback.SharedSpaceHelperUI
import us.zoom.zmsg.view.mm.ChatListItem
import us.zoom.zmsg.viewmodel.MessageRepoViewModel
import us.zoom.zmsg.viewmodel.factory.MessageRepoViewModelFactory

public class IMShareSpaceChannelsFragment : AbsSecondaryFragment<String, FlowItem>(),
    View.OnClickListener, ChatsListAdapter.OnItemClickListener {
    private var _binding: ZmMmNavigationSharedSpaceChannelsFragmentBinding? = null

    private var mSharedSpacesRecycleView: RecyclerView? = null

    private var mEmptyView: View? = null

    private var mSharedSpaceId: String? = null

    /**
     * Non-null view of _binding, valid only once onCreateView has assigned it; earlier access
     * throws through the !! assertion.
     */
    private val binding: ZmMmNavigationSharedSpaceChannelsFragmentBinding
        get() = _binding!!

    /**
     * Assigned in onViewCreated, so listener callbacks arriving between onCreateView and
     * onViewCreated reach loadData with this still null and show the empty view.
     */
    private var mViewModel: MessageRepoViewModel? = null

    /**
     * Scoped to the activity, so it is the same instance other fragments of that activity get; the
     * back action uses it to clear the current subpage.
     */
    private val teamChatViewModel: IMTeamChatViewModel by lazy {
        ViewModelProvider(requireActivity())[IMTeamChatViewModel::class.java]
    }

    /**
     * Taken from the arguments in onCreateView; the property-update callback rewrites that
     * argument, so a recreated view picks up the newest name.
     */
    private var mTitleText: String? = ""

    override fun getTabKey(): String {
        return "IMShareSpaceChannelsFragment"
    }

    override fun getTopBar(): ZMPrismDefaultTopBar {
        return binding.topBar.root
    }

    override fun getTopBarConfig(): ToolbarConfig {
        val config = ToolbarConfig()
        config.position = R.string.zm_shared_spaces_title_525481
        return config
    }

    override fun notifyScrollToTheTop() {
        mSharedSpacesRecycleView?.scrollToPosition(0)
    }

    private var mAdapter: ChatsListAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val resultTargetId: String =
            getFragmentResultTargetId()
        // Registers this fragment for fragment results under its own target ID before any view
        // exists.
        FragmentResultHelper.register(this, resultTargetId)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ZmMmNavigationSharedSpaceChannelsFragmentBinding.inflate(inflater)
        mSharedSpacesRecycleView = binding.sharedSpacesChannelsRecyclerview
        mEmptyView = binding.emptySharedSpacesChannelsView
        // Starts empty; rows arrive only through loadData, updateItem or updateGeneralChannelName.
        mAdapter = ChatsListAdapter(ArrayList()).apply {
            setOnItemClickListener(this@IMShareSpaceChannelsFragment)
        }
        mSharedSpacesRecycleView?.setAdapter(mAdapter)
        // mSharedSpaceId filters every callback below; when it is null, loadData returns at once
        // and the list stays empty.
        mSharedSpaceId = arguments?.getString(SHARED_SPACE_ID_KEY)
        mTitleText = this.arguments?.getString(SHARED_SPACE_NAME_KEY)
        // Listeners are registered here rather than in onCreate, which pairs them with the
        // removals in onDestroyView so each view lifetime adds and removes them once.
        MessengerModule.getInstance().getSharedSpaceHelperUI().addListener(sharedSpacesUIListener)
        MessengerModule.getInstance().getMessengerUIListenerMgr().addListener(mMessengerUIListener)
        IndividualChannelStatusUICallback.getInstance()
            .addListener(mIndividualChannelStatusUICallback)
        EventBus.getInstance().register(this)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        MessengerModule.getInstance().getSharedSpaceHelperUI().removeListener(sharedSpacesUIListener)
        MessengerModule.getInstance().getMessengerUIListenerMgr().removeListener(mMessengerUIListener)
        IndividualChannelStatusUICallback.getInstance()
            .removeListener(mIndividualChannelStatusUICallback)
        EventBus.getInstance().unregister(this)
    }

    override fun onClick(v: View) {
        val id = v.getId()
        // Only the mucLayout row is handled, and its tag must hold the session ID as a String or
        // the cast throws.
        if (id == R.id.mucLayout) {
            onClickChatItem(v.getTag() as String)
        }
    }

    override fun onItemClick(item: ChatListItem) {
        try {
            // Opening a session can throw IllegalArgumentException; it is logged and the tap is
            // ignored instead of crashing.
            ChatNavigator.openSessionFromFragment(
                this,
                MessengerModule.getInstance().getZoomMessenger(),
                item.getSessionId()
            )
        } catch (ex: IllegalArgumentException) {
            Logger2.error(
                "MMChatsListFragment",
                "jump to chat session failed: " + ex.message
            )
        }
    }

    override fun onItemLongClick(item: ChatListItem): Boolean {
        // Returning false leaves long presses unconsumed.
        return false
    }

    private var sharedSpacesUIListener =
        object : SharedSpaceHelperUI.SharedSpacesUICallback {
            override fun NotiftySharedSpaceCreated(
                result: Int,
                info: IMProtos.SharedSpacesResultInfo?
            ) {
                // Do nothing
            }

            // Applies a rename only when the update is for this space: the top bar title changes
            // now, and the arguments are rewritten so a rebuilt view shows the new name too.
            override fun NotifySharedSpacePropertyUpdate(
                result: Int,
                info: IMProtos.SharedSpacesResultInfo?
            ) {
                if (info == null) {
                    return
                }
                if (!StringUtils.isSameString(info.getSharedSpaceID(), mSharedSpaceId)) {
                    return
                }
                Logger2.debug(
                    TAG,
                    "NotifySharedSpacePropertyUpdate"
                )
                val spaceName: String = info.getPropertyInfo().getSharedSpacesName()
                // Update title
                val topBar: ZMPrismDefaultTopBar? = this@IMShareSpaceChannelsFragment.getTopBar()
                topBar?.setTitle(spaceName)
                // Update arguments
                val bundle: Bundle? =
                    this@IMShareSpaceChannelsFragment.arguments
                bundle?.putString(
                    SHARED_SPACE_NAME_KEY,
                    spaceName
                )
            }

            override fun NotifyMembersUpdateInSharedSpace(
                result: Int,
                info: IMProtos.SharedSpaceMemberUpdateInfo?
            ) {
                // Do nothing
            }

            override fun NotifySharedSpaceDataUpdated(
                infos: IMProtos.SharedSpaceDataUpatedInfo?,
                local: Boolean
            ) {
                // Do nothing
            }

            // Closes this screen when the deleted space is the one being shown.
            override fun NotifySharedSpaceDeleted(
                result: Int,
                info: IMProtos.SharedSpaceDeletedInfo?
            ) {
                if (StringUtils.isSameString(info?.getSharedSpaceID(), mSharedSpaceId)) {
                    this@IMShareSpaceChannelsFragment.dismiss()
                }
            }

            override fun NotifySharedSpaceAssignMemberRole(
                result: Long,
                info: IMProtos.SharedSpaceAssignRoleInfo?
            ) {
                Logger2.debug(
                    TAG,
                    "NotifySharedSpaceAssignMemberRole sharedSpaceId=" + info?.getSharedSpaceId()
                )
            }

            override fun NotifySharedSpaceMemberQuit(
                result: Long,
                info: IMProtos.SharedSpaceMemberQuitInfo?
            ) {
                Logger2.debug(
                    TAG,
                    "NotifySharedSpaceMemberQuit sharedSpaceId=" + info?.getSharedSpaceID()
                )
            }

            override fun NotifySharedSpaceTranferToNewOwner(
                result: Long,
                info: IMProtos.SharedSpaceTransferResultInfo?
            ) {
                Logger2.debug(
                    TAG,
                    "NotifySharedSpaceTransferToNewOwner sharedSpaceId=" + info?.getSharedSpaceID()
                )
            }

            // Any channel data change triggers a full reload, whichever space it concerns; a null
            // payload is ignored.
            override fun NotifySharedSpaceChannelDataUpdated(
                infos: IMProtos.SharedSpaceChannelDataUpdateInfo?,
                local: Boolean
            ) {
                if (infos == null) {
                    return
                }
                Logger2.debug(
                    TAG,
                    "NotifySharedSpaceChannelDataUpdated size=" + infos.getInfosList().size
                )
                this@IMShareSpaceChannelsFragment.loadData(mSharedSpaceId)
            }

            // A null list is treated as concerning every space and reloads; a non-null list
            // reloads only if it contains this space, e.g. ["s1","s2"] with mSharedSpaceId "s3"
            // returns without loading.
            override fun NotifySharedSpaceChannelSortDataReady(sharedSpaceIds: MutableList<String?>?) {
                if (sharedSpaceIds != null && !sharedSpaceIds.contains(mSharedSpaceId)) {
                    return
                }
                this@IMShareSpaceChannelsFragment.loadData(mSharedSpaceId)
            }

            // Reloads whenever the sorted list is non-empty, whether or not it names this space.
            override fun NotifySharedSpaceChannelSortDataUpdated(infos: IMProtos.SharedSpaceChannelSortDataInfo?) {
                if (infos == null) {
                    return
                }
                val sharedSpaceList: List<String> =
                    infos.getSortedSharedSpaceList()
                if (sharedSpaceList.size > 0) {
                    this@IMShareSpaceChannelsFragment.loadData(mSharedSpaceId)
                }
            }

            override fun NotifySharedSpaceMemeberDataUpdated(
                infos: IMProtos.SharedSpaceMemberDataUpdateInfo?,
                local: Boolean
            ) {
                // Do nothing
            }

            // Unlike the other checks this uses a direct string comparison, so only an exact ID
            // match reloads the list.
            override fun NotifyChannelsUpdateInSharedSpace(
                result: Int,
                info: IMProtos.SharedSpaceChannelUpdateInfo?
            ) {
                if (info == null) {
                    return
                }
                if (info.getSharedSpaceID() != mSharedSpaceId) {
                    return
                }
                Logger2.debug(
                    TAG,
                    "NotifyChannelsUpdateInSharedSpace size=" + info.getChangedChannelIDsList().size
                )
                this@IMShareSpaceChannelsFragment.loadData(mSharedSpaceId)
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val messengerInst: MessengerInstance = MessengerModule.getInstance()
        val factory: ViewModelProvider.Factory =
            MessageRepoViewModelFactory(SharedSpacesRepositoryFactory.createRepository(messengerInst))
        // The view model is activity-scoped and built from a shared-spaces repository; it supplies
        // the feature flag, channel list info and channel ID snapshots used by loadData.
        mViewModel = ViewModelProvider(requireActivity(), factory)[MessageRepoViewModel::class.java]

        // With shared spaces turned off the user gets a long toast and the fragment dismisses
        // before the top bar is configured; the listeners from onCreateView remain until
        // onDestroyView.
        if (!mViewModel!!.isSharedSpacesEnabled()) {
            ZmToast.show(
                getString(R.string.zm_shared_spaces_disabled_525481),
                Toast.LENGTH_LONG
            )
            this@IMShareSpaceChannelsFragment.dismiss()
            return
        }
        val topBar: ZMPrismDefaultTopBar? = this@IMShareSpaceChannelsFragment.getTopBar()
        topBar?.setActionListener(object : ZMPrismDefaultTopBar.ActionListener {
            override fun onBack() {
                // Back clears the team chat subpage rather than popping a back stack.
                teamChatViewModel.setSubpage(null as SubpageData?)
            }
        })
        // The argument may be absent, in which case the title set by the top bar config is kept.
        if (mTitleText != null) {
            val topBar1: ZMPrismDefaultTopBar? = this@IMShareSpaceChannelsFragment.getTopBar()
            topBar1?.setTitle(mTitleText)
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume covers any changes that happened while the screen was not
        // visible, including draft events, which onMessageEvent ignores unless resumed.
        if (!TextUtils.isEmpty(mSharedSpaceId)) {
            loadData(mSharedSpaceId)
        }
    }

    /**
     * Rebuilds the list from scratch: drop the channels from the view model's snapshot, fetch the
     * channel IDs for the space, map them to rows and choose between the list and the empty view.
     */
    private fun loadData(sharedSpaceId: String?) {
        if (sharedSpaceId == null) {
            return
        }
        if (mAdapter != null) {
            // Uses mSharedSpaceId rather than the parameter; every caller passes mSharedSpaceId,
            // so both are the same.
            mAdapter!!.removeChannel(
                mViewModel?.getChannelIdsSnapshot(mSharedSpaceId)
            )
        }
        var channelsInSharedSpace: MutableList<String?>? = null
        if (mViewModel != null) {
            val channelListInfo = mViewModel!!.getChannelListInfo(sharedSpaceId)
            if (channelListInfo != null) {
                channelsInSharedSpace = channelListInfo.getChannelIDsList()
            }
        }
        // No channels: show the empty view instead of the list
        if (channelsInSharedSpace == null || channelsInSharedSpace.isEmpty()) {
            mSharedSpacesRecycleView?.setVisibility(View.GONE)
            mEmptyView?.setVisibility(View.VISIBLE)
            return
        }
        // IDs can still produce no rows when no session exists for any of them, so emptiness is
        // checked again after mapping.
        val chatListItems = addChannels(channelsInSharedSpace)
        if (chatListItems.isEmpty()) {
            mSharedSpacesRecycleView?.setVisibility(View.GONE)
            mEmptyView?.setVisibility(View.VISIBLE)
        } else {
            // Replaces all rows at once; the second argument is passed as true to the adapter.
            mAdapter?.replaceItems(chatListItems, true)
            mSharedSpacesRecycleView?.setVisibility(View.VISIBLE)
            mEmptyView?.setVisibility(View.GONE)
        }
    }

    /**
     * Receives draft change events from the event bus and updates the one affected row instead of
     * reloading the whole list.
     */
    @Subscribe
    fun onMessageEvent(event: ZMDraftEvent) {
        // Only chat list update and delete-update events are handled, and only while resumed;
        // otherwise onResume's full reload covers them.
        if ((event.eventType == ZMDraftEvent.EventType.UPDATE_CHAT_LIST ||
                    event.eventType == ZMDraftEvent.EventType.UPDATE_CHAT_LIST_FOR_DELETE) && this.isResumed()
        ) {
            val zoomMessenger = MessengerModule.getInstance().getZoomMessenger()
            if (zoomMessenger == null) {
                return
            }
            val session = zoomMessenger.getSessionById(event.sessionId)
            if (session == null) {
                return
            }
            // The row is rebuilt from the current session state, and any failure to find the
            // messenger, session or item leaves the list unchanged.
            val item = ChatListItem.create(
                session, zoomMessenger, getContext(), true,
                MessengerModule.getInstance(),
                NavigationServiceImpl.getInstance()
            )
            if (item == null) {
                return
            }
            if (mAdapter != null) {
                mAdapter!!.updateItem(item)
            }
        }
    }

    /**
     * Messenger events that can change a row's preview or order, such as recalls, received
     * messages and session updates, each trigger a full loadData for this space.
     */
    private val mMessengerUIListener: IZoomMessengerUIListener =
        object : SimpleZoomMessengerUIListener() {
            override fun Indicate_RevokeMessageResult(
                actionOwner: String?,
                sessionId: String?,
                guid: String?,
                recallMsgId: String?,
                svr: Long,
                threadSvr: Long,
                result: Boolean,
                fileIds: List<String?>?,
                extras: Bundle?,
                messengerInst: MessengerInstance
            ) {
                Logger2.debug(
                    TAG,
                    ("Indicate_RevokeMessageResult")
                )
                loadData(mSharedSpaceId)
            }

            override fun onIndicateMessageReceived(
                sessionId: String?,
                senderJid: String?,
                messageId: String?
            ): Boolean {
                Logger2.debug(
                    TAG,
                    ("onIndicateMessageReceived")
                )
                loadData(mSharedSpaceId)
                // Reloads first, then returns the base listener's result for this message.
                return super.onIndicateMessageReceived(sessionId, senderJid, messageId)
            }

            override fun onNotify_ChatSessionUpdate(sessionId: String?) {
                Logger2.debug(
                    TAG,
                    ("onNotify_ChatSessionUpdate")
                )
                loadData(mSharedSpaceId)
            }

            // Only renames a row in place via the group ID and new name; other group action
            // details are just logged.
            override fun onGroupAction(
                result: Int, action: GroupAction?, messageId: String?,
                messenger: MessengerInstance
            ) {
                val actionGroupType: Int? = action?.actionGroupType
                val groupId: String? = action?.groupId
                Logger2.debug(
                    TAG, ("onGroupAction action?.actionGroupType="
                            + actionGroupType) + " action?.groupId=" + groupId + ""
                )
                mAdapter?.updateGeneralChannelName(action?.groupId, action?.newGroupName)
            }
        }

    private val mIndividualChannelStatusUICallback: IndividualChannelStatusUICallback.SimpleIndividualChannelStatusUIListener =
        object : IndividualChannelStatusUICallback.SimpleIndividualChannelStatusUIListener() {
            override fun NotifyIndividualChannelStatusUpdate(result: ZMsgProtos.IndividualChanStatusUpdatedResult) {
                // Any nonzero result code is ignored, and a successful update reloads only when it
                // carries at least one new badge item info.
                if (result.result != 0) {
                    return
                }
                if (result.newBadgeItemInfosCount > 0) {
                    loadData(mSharedSpaceId)
                }
            }
        }

    /**
     * Returning null means this screen offers no filter or sort options.
     */
    override fun getFilterViewModel(): FilterSortViewModel<FlowItem>? {
        return null
    }

    public companion object {
        private const val TAG = "MMSharedSpaceChannelsFragment"

        private const val SHARED_SPACE_ID_KEY = "SHARED_SPACE_ID_KEY"

        /**
         * Also rewritten by the property-update callback so the arguments keep the newest space
         * name.
         */
        private const val SHARED_SPACE_NAME_KEY = "SHARED_SPACE_NAME_KEY"

        /**
         * Show Shared Spaces channels fragment
         *
         *
         * @param activity The activity to launch from
         * @param sharedSpaceId Shared Spaces ID
         * @param sharedSpaceName Shared Spaces Name
         */
        public fun show(
            activity: ZMActivity?, sharedSpaceId: String,
            sharedSpaceName: String
        ) {
            // The ID and name go into the same argument keys that onCreateView reads.
            val args = Bundle()
            args.putString(
                SHARED_SPACE_ID_KEY,
                sharedSpaceId
            )
            args.putString(
                SHARED_SPACE_NAME_KEY,
                sharedSpaceName
            )
            // Launches SharedSpaceChannelsFragment by class name with these arguments; a null
            // activity throws at the !! assertion.
            SimpleActivity.show(
                activity!!, SharedSpaceChannelsFragment::class.java
                    .getName(), args, 0, 0, false, 1
            )
        }
    }

    /**
     * Opens a chat from a row click tag: group sessions go to the group chat by group ID,
     * one-to-one sessions to the buddy chat, and every lookup failure logs and returns without
     * navigating.
     */
    private fun onClickChatItem(sessionId: String?) {
        val messenger = MessengerModule.getInstance().getZoomMessenger()
        if (messenger == null) {
            Logger2.error(
                TAG, "onItemClick, cannot get messenger"
            )
            return
        }
        val session = messenger.getSessionById(sessionId)
        if (session == null) {
            Logger2.error(
                TAG, "onItemClick, cannot get session"
            )
            return
        }
        if (session.isGroup()) {
            val group = session.getSessionGroup()
            if (group == null) {
                Logger2.error(
                    TAG, "onItemClick, cannot get group"
                )
                return
            }
            val groupId = group.getGroupID()
            // A group whose ID is empty or null is not opened.
            if (StringUtils.isEmptyOrNull(groupId)) {
                Logger2.error(
                    TAG, "onItemClick, group ID invalid"
                )
                return
            }
            ChatNavigator.startGroupChat(
                this,
                groupId, null, false
            )
        } else {
            // A one-to-one session without a buddy is accepted only when it is the chat with
            // yourself: the current user is used when their JID equals the session ID, e.g.
            // session "me@x" with own JID "me@x" opens, anything else logs and stops.
            var buddy = session.getSessionBuddy()
            if (buddy == null) {
                buddy = messenger.getMyself()
                if (buddy == null) {
                    return
                }
                if (!TextUtils.equals(buddy.getJid(), session.getSessionId())) {
                    Logger2.error(
                        TAG, "onItemClick, cannot get session buddy"
                    )
                    return
                }
            }
            ChatNavigator.startBuddyChat(
                this,
                null, buddy, false
            )
        }
    }

    /**
     * Maps channel IDs to list rows in the same order, skipping IDs with no session and sessions
     * for which no item can be built; e.g. ["a","b","c"] where "b" has no session yields two rows.
     * Without a messenger the result is an empty list, which loadData shows as the empty view.
     */
    fun addChannels(channelsInSharedSpace: List<String?>): ArrayList<ChatListItem?> {
        val chatList = ArrayList<ChatListItem?>()
        val messenger = MessengerModule.getInstance().getZoomMessenger() ?: return chatList
        for (channelId in channelsInSharedSpace) {
            val session = messenger.getSessionById(channelId)
            if (session != null) {
                val item = ChatListItem.create(
                    session, messenger, getContext(), true,
                    MessengerModule.getInstance(), NavigationServiceImpl.getInstance()
                )
                if (item != null) {
                    chatList.add(item)
                }
            }
        }
        return chatList
    }
}
