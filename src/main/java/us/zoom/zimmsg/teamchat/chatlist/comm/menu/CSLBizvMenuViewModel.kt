/*
 * Builds the long-press context menu for a chat list entry and carries out whichever entry the
 * user picks. buildContextMenu runs its guards, then appends MenuItem2 entries whose integer ids
 * are the codes that performAction switches on, so the add helpers and the dispatcher must stay in
 * step. performAction routes each code to a handler that calls the messenger, posts to unitData or
 * itemData, or hands a ViewModelEvent to postReaction for the UI to act on. Hiding runs on
 * viewModelScope after a short delay, and the add-to-group result returns through
 * onActivityResult.
 */
package us.zoom.zimmsg.teamchat.chatlist.comm.menu

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import us.zoom.core.helper.Logger2
import us.zoom.core.helper.ResourceHelper
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.libtools.eventbus.EventBus
import us.zoom.libtools.storage.PreferenceUtil
import us.zoom.libtools.utils.CollectionUtils
import us.zoom.videomeetings.R
import us.zoom.zimmsg.event.ZmHideChatEvent
import us.zoom.zimmsg.module.MessengerModule
import us.zoom.zimmsg.teamchat.sharedspaces.SharedSpaceJumpData
import us.zoom.zimmsg.teamchat.chatlist.comm.FilteredChatList
import us.zoom.zimmsg.teamchat.chatlist.comm.IMChatListOperator
import us.zoom.zimmsg.teamchat.viewmodel.IMTeamChatViewModel
import us.zoom.zimmsg.utils.ShareHelper
import us.zoom.zmsg.dataflow.CommJumpAction
import us.zoom.zmsg.dataflow.IZMViewModel
import us.zoom.zmsg.dataflow.ViewModelEvent
import us.zoom.zmsg.deeplink.DeepLinkViewHelper
import us.zoom.zmsg.deeplink.DeepLinkViewModel
import us.zoom.zmsg.model.MMZoomBuddyGroup
import us.zoom.uicommon.model.MenuItem2
import us.zoom.zmsg.model.ZmBuddyMetaInfo
import us.zoom.zmsg.msgapp.MessengerInstance
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger
import us.zoom.zmsg.util.ChatSessionHelper
import us.zoom.zmsg.util.ImHelper
import us.zoom.zmsg.util.MessageUtil
import us.zoom.zmsg.util.telemetry.ChatInteractTelemetry
import us.zoom.zmsg.util.telemetry.MessageInteractTelemetry
import us.zoom.zmsg.view.mm.ChatListItem
import us.zoom.zmsg.view.mm.GroupSessionItem

/**
 * dataStore is used only to build chatListOperator. deepLinkViewModel supplies the copy-link entry
 * and the host activity for copying. chatViewModel performs the actual session deletion after a
 * hide.
 */
class CSLBizvMenuViewModel(
    dataStore: FilteredChatList,
    private val deepLinkViewModel: DeepLinkViewModel,
    private val chatViewModel: IMTeamChatViewModel
): ViewModel(), IZMViewModel {

    companion object {
        private const val TAG = "CSL_BizvMenuViewModel"
        /**
         * handleGroupResult reads the buddy back from the result Intent under this key; the chosen
         * group is read under a separate literal key.
         */
        private const val CUSTOM_GROUP_BUDDY_EXTRA = "EXTRA_BUDDY_IN_CUSTOM_GROUP"
    }

    /**
     * Only onHideSession uses this, to check after the delay that the session is still listed
     * before deleting it.
     */
    private val chatListOperator = IMChatListOperator(dataStore)

    /**
     * Posted on a mute while the ZM_MM_FIRST_MUTE_GROUP preference reads true. It carries no data,
     * so observers react only to the post itself.
     */
    private val _unitData = MutableLiveData<Unit>()
    val unitData: LiveData<Unit> = _unitData

    /**
     * Receives the item picked with code 2, the share entry, so the UI can start sharing for it.
     */
    private val _itemData = MutableLiveData<ChatListItem>()
    val itemData: LiveData<ChatListItem> = _itemData

    /**
     * Built with no replay, so events emitted while nothing collects getReactionFlow are dropped.
     */
    protected val _events = MutableSharedFlow<ViewModelEvent>()
    override fun getReactionFlow(): SharedFlow<ViewModelEvent>
        = _events

    /**
     * Both attach hooks are empty; every handler takes the MessengerInstance as a parameter
     * instead of caching it.
     */
    override fun onInstanceAttached(inst: MessengerInstance) {
    }

    override fun onInstanceDetached(inst: MessengerInstance) {
    }

    /**
     * Code 2 is offered only for one-to-one, unrestricted chats that ShareHelper allows for this
     * session. The title comes from the buddy's meta info.
     */
    private fun addShareItem(result: MutableList<MenuItem2>, item: ChatListItem) {
        if (item.isGroup() || item.isRestricted()) {
            return
        }

        val shareHelper = ShareHelper.getInstance()
        if(shareHelper.canShowMenuItem(MessengerModule.getInstance(), item.sessionId)) {
            result.add(MenuItem2(2, shareHelper.getMenuTitle(item.getBuddyMetaInfo())))
        }
    }

    /**
     * If createCopyLinkItem returns null, nothing is added. The built item is added only when
     * ChatSessionHelper allows deep links for this item and instance.
     */
    private fun addCopyLinkItem(fragment: Fragment, inst: MessengerInstance, deepLinkViewModel: DeepLinkViewModel, result: MutableList<MenuItem2>, item: ChatListItem) {
        val copyLinkItem = DeepLinkViewHelper.createCopyLinkItem(
                if (item.isChannel()) R.string.zm_msg_copy_channel_link_735876 else R.string.zm_msg_copy_chat_link_735876,
                fragment.activity,
                deepLinkViewModel
        ) ?: return
        if (ChatSessionHelper.isDeepLinkAllowed(item, inst)) {
            result.add(copyLinkItem)
        }
    }

    /**
     * Code 1 needs all of these: a one-to-one, unrestricted chat; a buddy that
     * canAddToCustomGroup; at least one personal group; and a personal-group option equal to 1.
     * Any failed check returns with nothing added.
     */
    private fun addAddToGroupItem(result: MutableList<MenuItem2>, inst: MessengerInstance, messenger: ZoomMessenger, item: ChatListItem) {
        if (item.isChannel() || item.isGroup() || item.isRestricted()) {
            return
        }
        val options = inst.getContactHelper().getBuddyInfo(item.sessionId, false)
        if (!options.canAddToCustomGroup()) {
            return
        }
        val groups = inst.getBuddyGroupHelper().personalGroups
        if (CollectionUtils.isEmpty(groups)) {
            return
        }
        if (messenger.personalGroupGetOption() != 1) {
            return
        }
        addMenuItem(result, R.string.zm_msg_add_contact_group_68451, 1)
    }

    /**
     * Starred sessions get code 4 and the rest get code 3. The label defaults to contact, becomes
     * channel or chat for groups, and becomes bot for robot buddies. Shared spaces get neither
     * code.
     */
    private fun addStarMenuItem(result: MutableList<MenuItem2>, messenger: ZoomMessenger, item: ChatListItem) {
        if (item.isSharedSpace()) {
            return
        }
        if (messenger.isStarSession(item.sessionId)) {
            var itemRes = R.string.zm_msg_unstar_contact_68451
            if (item.isGroup()) {
                if (item.isChannel()) {
                    itemRes = R.string.zm_msg_unstar_channel_78010
                } else {
                    itemRes = R.string.zm_msg_unstar_chat_78010
                }
            } else {
                val info = item.getBuddyMetaInfo()
                if (info != null && info.isRobot) {
                    itemRes = R.string.zm_msg_unstar_bot_419005
                }
            }
            addMenuItem(result, itemRes, 4)
        } else {
            var itemRes = R.string.zm_msg_star_contact_68451
            if (item.isGroup()) {
                if (item.isChannel()) {
                    itemRes = R.string.zm_msg_star_channel_78010
                } else {
                    itemRes = R.string.zm_msg_star_chat_78010
                }
            } else {
                val info = item.getBuddyMetaInfo()
                if (info != null && info.isRobot) {
                    itemRes = R.string.zm_msg_star_bot_419005
                }
            }
            addMenuItem(result, itemRes, 3)
        }
    }

    /**
     * The shared-space check runs before the GroupSessionItem cast. A shared space gets only code
     * 10, and only when its helper's feature is enabled. A group session with group info gets
     * codes 10, 11 and 12. Other items get none.
     */
    private fun addJumpItems(result: MutableList<MenuItem2>, messenger: ZoomMessenger, item: ChatListItem) {
        if (item.isSharedSpace()) {
            val helper = messenger.sharedSpaceHelper
            if (helper != null && helper.isFeatureEnabled) {
                addMenuItem(result, R.string.zm_btn_jump, 10)
            }
            return
        }

        val sessionItem = item as? GroupSessionItem
        if (sessionItem != null && sessionItem.getGroupInfo() != null) {
            addMenuItem(result, R.string.zm_btn_jump, 10)
            addMenuItem(result, R.string.zm_shared_spaces_menu_item_view_members_681587, 11)
            addMenuItem(result, R.string.zm_shared_spaces_menu_item_view_channels_681587, 12)
        }
    }

    /**
     * When the session has unread or marked-unread messages, this adds code 5 (mark as read).
     * Otherwise it adds code 6 only if there is a last message to mark and that message is non-E2E
     * or in one of the two listed states. A poor connection, a restricted item or an unknown
     * session adds nothing.
     */
    private fun addMarkUnreadItem(
        result: MutableList<MenuItem2>,
        messenger: ZoomMessenger,
        item: ChatListItem
    ) {
        if (!messenger.isConnectionGood || item.isRestricted()) {
            return
        }

        val sessionById = messenger.getSessionById(item.sessionId) ?: return
        if (sessionById.unreadMessageCount > 0 || sessionById.markUnreadMessageCount > 0) {
            addMenuItem(result, R.string.zm_mm_lbl_mark_as_read_95574, 5)
        } else {
            val msg = sessionById.getLastMessageForMarkAsUnread() ?: return
            val state = msg.getMessageState()
            if (!msg.isE2EMessage ||
                state == 7 ||
                state == 2) {
                addMenuItem(result, R.string.zm_mm_lbl_mark_as_unread_95574, 6)
            }
        }
    }

    /**
     * Code 0 is the entry that performAction routes to processDelete. Special entries never get
     * it. Restricted groups are skipped, but one-to-one chats get the plain hide label even when
     * restricted.
     */
    private fun addHideItem(
        result: MutableList<MenuItem2>,
        item: ChatListItem
    ) {
        if (item.isSpecialEntry()) return
        if (item.isGroup()) {
            if (item.isRestricted()) {
                return
            }
            val itemStringRes = if (item.isChannel()) {
                R.string.zm_mm_lbl_hide_channel_chat_224680
            } else {
                R.string.zm_mm_lbl_hide_muc_chat_224680
            }
            addMenuItem(result, itemStringRes, 0)
        } else {
            addMenuItem(result, R.string.zm_mm_lbl_hide_chat_224680, 0)
        }
    }

    /**
     * Code 7 only appears for unrestricted groups. The label is picked from the item's current
     * isMuted, so a muted channel shows the channel unmute text.
     */
    private fun addMuteItem(result: MutableList<MenuItem2>, item: ChatListItem) {
        if (item.isGroup() && !item.isRestricted()) {
            val itemStringRes = if (item.isMuted) {
                if (item.isChannel())  {
                    R.string.zm_msg_unmute_channel_140278
                } else {
                    R.string.zm_msg_unmute_muc_140278
                }
            } else {
                if (item.isChannel())  {
                    R.string.zm_msg_mute_channel_140278
                } else {
                    R.string.zm_msg_mute_muc_140278
                }
            }
            addMenuItem(result, itemStringRes, 7)
        }
    }

    /**
     * The action becomes the MenuItem2 id that performAction later matches. The label is resolved
     * now through ResourceHelper.
     */
    private fun addMenuItem(result: MutableList<MenuItem2>, itemStringRes: Int, action: Int) {
        result.add(
            MenuItem2(
                action,
                ResourceHelper.getString(itemStringRes)
            )
        )
    }

    /**
     * postValue delivers on the main thread. If several posts land before delivery, only the last
     * item reaches observers.
     */
    private fun postSelectedItem(item: ChatListItem) {
        _itemData.postValue(item)
    }

    /**
     * Without a messenger this does nothing. It changes only the messenger's star state and does
     * not touch the item.
     */
    private fun setStarred(inst: MessengerInstance, item: ChatListItem, star: Boolean) {
        val sessionId = item.sessionId
        val messenger = inst.getZoomMessenger() ?: return
        messenger.starSessionSetStar(sessionId, star)
    }

    /**
     * An unknown session returns before any telemetry. Otherwise it jumps with an empty string and
     * 0 as the extra arguments, then tells deepLinkViewModel the chat was opened.
     */
    private fun openChat(inst: MessengerInstance, item: ChatListItem) {
        val messenger = inst.getZoomMessenger() ?: return
        val sessionId = item.sessionId
        messenger.getSessionById(sessionId) ?: return
        ChatInteractTelemetry.sendOpenChatEvent(inst, true)
        DeepLinkViewHelper.jumpToSession(ResourceHelper.getContext(), sessionId, "", 0, inst)
        deepLinkViewModel.onChatOpened()
    }

    /**
     * With read true, it clears marked-unread messages, resets the unread count and then calls
     * clearUnread. With read false, it marks only the last eligible message unread, and does
     * nothing if there is none.
     */
    fun setReadState(inst: MessengerInstance, item: ChatListItem, read: Boolean) {
        val zoomMessenger = inst.getZoomMessenger() ?: return
        val session = zoomMessenger.getSessionById(item.sessionId) ?: return
        if (read) {
            session.clearAllMarkedUnreadMessage()
            session.cleanUnreadMessageCount(true)
            clearUnread(inst, item)
        } else {
            val msg = session.getLastMessageForMarkAsUnread()
            if (msg != null) {
                session.markMessageAsUnread(msg.messageXMPPGuid)
            }
        }
    }

    /**
     * Calls getNewBadgeStatus for the session and discards the result. It runs after marking read,
     * muting and hiding.
     */
    private fun clearUnread(inst: MessengerInstance, item: ChatListItem) {
        ChatSessionHelper.getNewBadgeStatus(inst, item.sessionId)
    }

    /**
     * Example: for an unmuted item, newIsMute is true, the first telemetry event fires, and the
     * manager is told to mute. If the preference is still true, unitData is posted, and
     * clearUnread runs if the manager now reports the session muted. Unmuting instead fires the
     * other event, zeroes the item's unread count and posts nothing.
     */
    private fun toggleMute(inst: MessengerInstance, item: ChatListItem) {
        val nm = ChatSessionHelper.getNotificationSettingMgr2() ?: return
        val isMute = item.isMuted

        val newIsMute = !isMute
        if (!isMute) {
            MessageInteractTelemetry.sendSubFeature10LocationEvent(inst, 111, 48)
        } else {
            MessageInteractTelemetry.sendSourceLocationVariantEvent(inst, 111, 111)
        }
        val success = nm.setMuteSession(item.sessionId, newIsMute)
        // The message reads item.isMuted before setMuted runs, so it shows the old state.
        Logger2.e(TAG, "set mute from ${item.isMuted} to $newIsMute success: $success")
        // The item takes the manager's reported state rather than newIsMute, so a failed set
        // leaves the item matching reality.
        item.setMuted(nm.isMutedSession(item.sessionId))
        if (isMute) {
            item.setUnreadCount(0)
        }
        if (!isMute && PreferenceUtil.readBooleanValue("ZM_MM_FIRST_MUTE_GROUP", true)) {
            _unitData.postValue(Unit)
        }
        if (item.isMuted) {
            clearUnread(inst, item)
        }
    }

    /**
     * The UI opens the custom group picker. Its result returns via onActivityResult with request
     * code 104.
     */
    private fun selectCustomGroup(item: ChatListItem) {
        postReaction(ViewModelEvent.OpenChatEvent(CommJumpAction.SelectCustomGroup, item.sessionId))
    }

    /**
     * Proceeds only when ImHelper.canHideSession allows it. Deletion is deferred through
     * onHideSession, while clearUnread runs immediately, before the delayed delete.
     */
    private fun processDelete(inst: MessengerInstance, item: ChatListItem) {
        if (ImHelper.canHideSession(inst, item.sessionId, true)) {
            onHideSession(item.sessionId) {
                chatViewModel.deleteSession(item.sessionId)
            }
            clearUnread(inst, item)
        } else {
            Logger2.info(TAG, "try hide session " + item.sessionId + " return failed!")
        }
    }

    private fun onHideSession(sessionId: String?, onPostHiddenBlock: (() -> Unit)? = null) {
        // A null or blank id posts no ZmHideChatEvent and never runs the callback.
        if (sessionId.isNullOrBlank()) return
        // Waits 100 ms, then deletes the session only if the chat list still holds it.
        // ZmHideChatEvent is posted either way, and the job is cancelled if the ViewModel is cleared
        // first.
        viewModelScope.launch(block = {
            delay(100)
            if (chatListOperator.hasSession(sessionId)) {
                onPostHiddenBlock?.invoke()
            }
            EventBus.getInstance().post(ZmHideChatEvent(sessionId))
        })
    }

    /**
     * Routes the codes set by the add helpers. No addMenuItem call in this class passes 8 or 9,
     * yet both open the chat. Unmatched codes are ignored.
     */
    fun performAction(inst: MessengerInstance, action: Int, item: ChatListItem) {
        when (action) {
            0 -> processDelete(inst, item)
            1 -> selectCustomGroup(item)
            2 -> postSelectedItem(item)
            3 -> setStarred(inst, item, true)
            4 -> setStarred(inst, item, false)
            5 -> setReadState(inst, item, true)
            6 -> setReadState(inst, item, false)
            7 -> toggleMute(inst, item)

            8 -> openChat(inst, item)
            9 -> openChat(inst, item)

            10, 11, 12 -> handleJumpAction(inst, action, item)
            // Kotlin takes the first matching branch, so this branch is reached only if
            // ACTION_COPY_LINK differs from the literal codes above.
            DeepLinkViewHelper.ACTION_COPY_LINK -> copyLink(inst, item)
            else -> {
                // do nothing
            }
        }
    }

    /** Copies the link of the chat or channel itself (no message) in the activity the item was built for. */
    private fun copyLink(inst: MessengerInstance, item: ChatListItem) {
        // If the host activity is not a ZMActivity, the cast yields null and that null is passed
        // on. deepLinkViewModel is reset after the copy.
        DeepLinkViewHelper.copyChannelLink(deepLinkViewModel.getHostActivity() as? ZMActivity, item.sessionId, "", 0L, inst)
        deepLinkViewModel.reset()
    }

    /**
     * With no messenger this returns silently. For a shared space only code 10 acts, opening the
     * item's own session. For group items every event uses the group info's ids rather than
     * item.sessionId.
     */
    private fun handleJumpAction(inst: MessengerInstance, action: Int, item: ChatListItem) {
        val zoomMessenger = inst.getZoomMessenger() ?: return

        if (item.isSharedSpace()) {
            if (action == 10) {
                postReaction(ViewModelEvent.OpenChatEvent(CommJumpAction.GroupChat, item.sessionId))
            }
            return
        }

        val sessionItem = item as? GroupSessionItem
        if (sessionItem != null) {
            val groupInfo = sessionItem.getGroupInfo()
            if (groupInfo != null) {
                when (action) {
                    10 -> {
                        postReaction(ViewModelEvent.OpenChatEvent(CommJumpAction.GroupChat, groupInfo.getSessionId()))
                    }
                    11 -> {
                        // The return exits handleJumpAction entirely, so code 11 posts nothing
                        // when there is no shared space helper.
                        zoomMessenger.sharedSpaceHelper ?: return
                        postReaction(ViewModelEvent.OpenChatEvent(CommJumpAction.SessionMembers, groupInfo.getSessionId()))
                    }
                    12 -> {
                        postReaction(ViewModelEvent.OpenChatEvent(CommJumpAction.SharedSpaceChannels, SharedSpaceJumpData(groupInfo.getSharedSpaceId(), groupInfo.getSharedSpaceName())))
                    }
                }
            }
        }
    }

    /**
     * Returns null with no messenger, before web sign-on, or for the user's own session; otherwise
     * it returns a list that may be empty. Entries come in this order: copy link, hide (unless
     * showHide is false), then mark read or unread, share, star and add-to-group for entries that
     * are neither limited nor special, then mute and jump.
     */
    fun buildContextMenu(
        fragment: Fragment,
        inst: MessengerInstance,
        item: ChatListItem,
        showHide: Boolean = true,
    ): List<MenuItem2>? {
        val messenger = inst.getZoomMessenger()
        if (messenger == null) {
            return null
        }
        if (!inst.isWebSignedOn) {
            Logger2.e(TAG, "showContextMenu before web sign on, ignore")
            return null
        }
        if (MessageUtil.isMyself(item.sessionId, inst)) {
            return null
        }

        val result = mutableListOf<MenuItem2>()

        addCopyLinkItem(fragment, inst, deepLinkViewModel, result, item)

        if (showHide) {
            addHideItem(result, item)
        }

        if (!item.isLimitedEntry() && !item.isSpecialEntry()) {
            addMarkUnreadItem(result, messenger, item)
            addShareItem(result, item)
            addStarMenuItem(result, messenger, item)
            addAddToGroupItem(result, inst, messenger, item)
        }
        addMuteItem(result, item)
        addJumpItems(result, messenger, item)

        return result
    }

    /**
     * A missing Intent, buddy, group or messenger ends the method without adding anything. It uses
     * MessengerModule's messenger rather than a passed instance, and adds just the one buddy jid
     * to the group.
     */
    private fun handleGroupResult(data: Intent?) {
        data ?: return
        val buddy =
            data.getSerializableExtra(CUSTOM_GROUP_BUDDY_EXTRA) as ZmBuddyMetaInfo? ?: return
        val group = data.getSerializableExtra("RESULT_GROUP") as MMZoomBuddyGroup? ?: return
        val zoomMessenger = MessengerModule.getInstance().zoomMessenger ?: return
        zoomMessenger.addBuddyToPersonalBuddyGroup(listOf(buddy.jid), group.xmppGroupID)
    }

    /**
     * The host must forward its activity results here. Only request 104 with RESULT_OK is handled,
     * and every other result is ignored.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 104) {
            if (resultCode == Activity.RESULT_OK) {
                handleGroupResult(data)
            }
        }
    }
}
