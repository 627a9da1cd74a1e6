/*
 * Builds the grouped menu of new-chat actions from the messenger's current permissions and turns a
 * tapped item into the navigation event to emit. buildMenuGroups tags every item with an id
 * through createMenuItem; getJumpAction later switches on that id to the matching jump method,
 * each of which sends a telemetry or tracking event before returning a
 * ViewModelEvent.OpenChatEvent. The menu and the dispatch must share the ids in the companion
 * object.
 */
package us.zoom.zimmsg.teamchat.viewmodel.menu

import android.os.Bundle
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import us.zoom.business.model.SelectContactsParamter
import us.zoom.business.model.SelectRecentSessionParameter
import us.zoom.core.helper.ResourceHelper
import us.zoom.prism.common.IconItem
import us.zoom.prism.menu.MenuItem2
import us.zoom.videomeetings.R
import us.zoom.zimmsg.chats.session.SelectSessionRequestBuilder
import us.zoom.zimmsg.module.MessengerModule
import us.zoom.zmsg.dataflow.CommJumpAction
import us.zoom.zmsg.dataflow.JumpParams
import us.zoom.zmsg.dataflow.ViewModelEvent
import us.zoom.zmsg.ptapp.ZoomLogEventTracking
import us.zoom.zmsg.util.telemetry.ChatInteractTelemetry
import us.zoom.zmsg.util.telemetry.MessageInteractTelemetry
import us.zoom.zmsg.util.telemetry.ReactionInteractTelemetry
import us.zoom.zmsg.util.telemetry.ThreadInteractTelemetry

class ChatMenuProvider {

    /**
     * A string the helper cannot resolve becomes an empty label rather than null.
     */
    private fun getMenuLabel(@StringRes res: Int): String {
        return ResourceHelper.getString(res) ?: ""
    }

    fun buildMenuGroups(): List<List<MenuItem2>> {
        val menuGroups = mutableListOf<List<MenuItem2>>()
        // Without a messenger the menu has no groups at all; otherwise it always has two, since
        // new chat and join channel are added unconditionally.
        val zoomMessenger = MessengerModule.getInstance().getZoomMessenger() ?: return menuGroups
        val disableCreatePrivateChannel = zoomMessenger.isDisableCreatePrivateChannel()
        val disableCreatePublicChannel = zoomMessenger.isDisableCreatePublicChannel()
        val addContactsDisable = zoomMessenger.isAddContactDisable()

        val newChatMenuItems = mutableListOf<MenuItem2>()     // 新建组
        val createChatMenuItems = mutableListOf<MenuItem2>()  // 添加组

        // new chat
        newChatMenuItems.add(
            createMenuItem(
                MENU_ID_NEW_CHAT,
                R.string.zm_msg_chat_notification,
                R.drawable.zm_ic_new_chat_new
            )
        )
        // The channel item appears when at least one kind of channel may be created; only both
        // flags true removes it. Example: private creation disabled but public allowed still shows
        // it.
        if (!disableCreatePrivateChannel || !disableCreatePublicChannel) {
            // create channel
            newChatMenuItems.add(
                createMenuItem(
                    MENU_ID_CREATE_CHANNEL,
                    R.string.zm_btn_new_group_59554,
                    R.drawable.zm_ic_new_chat_channel
                )
            )
        }
        if (MessengerModule.getInstance().isFolderEnabled()) {
            newChatMenuItems.add(
                createMenuItem(
                    MENU_ID_CREATE_FOLDER,
                    R.string.zm_btn_new_folder_923197,
                    R.drawable.zm_ic_new_folder
                )
            )
        }
        // With contacts disabled, folders off and both channel kinds disabled, the result is [[new
        // chat], [join channel]].
        if (!addContactsDisable) {
            // add contact
            createChatMenuItems.add(
                createMenuItem(
                    MENU_ID_INVITE_CONTACT,
                    R.string.zm_invite_new_contact_545398,
                    R.drawable.zm_ic_new_chat_contact
                )
            )
        }
        // join channel
        createChatMenuItems.add(
            createMenuItem(
                MENU_ID_JOIN_CHANNEL,
                R.string.zm_mm_lbl_channel_preview_join_channel_311630,
                R.drawable.zm_ic_new_chat_join
            )
        )

        // Group order fixes display order: creation items first, then the contact and join items.
        menuGroups.add(newChatMenuItems)
        menuGroups.add(createChatMenuItems)
        return menuGroups
    }

    fun newChatJump(): ViewModelEvent? {
        // The telemetry event is sent before the messenger check, so it fires even when the method
        // returns null.
        ChatInteractTelemetry.sendChatInteractSrc111Sub23Evt157(MessengerModule.getInstance())
        val zoomMessenger = MessengerModule.getInstance().getZoomMessenger()
        if (zoomMessenger == null) return null
        val editHint = getMenuLabel(R.string.zm_mm_lbl_group_member_not_externl_add_contact_hint_943147)
        val title = getMenuLabel(R.string.zm_msg_chat_notification)
        val btnOkText = getMenuLabel(R.string.ok)
        val instructionMessage = getMenuLabel(R.string.zm_msg_select_buddies_to_chat_instructions)
        // The flag chooses between two pickers: a recent-session picker capped at 99 selections
        // and 5000 members, or a contact picker sized from the group limit.
        return if (zoomMessenger.isEnableInviteChannelToNewChannel) {
            val selectParameter = SelectRecentSessionParameter().apply {
                isNewChat = true
            }
            val jumpOption = SelectSessionRequestBuilder(null)
                .setOnlySameOrganization(false)
                .setAnimBottomTop(true)
                .setNotReturnSelectedData(true)
                .setMaxSelectCount(99)
                .setMaxMemberCount(5000)
                .setMinSelectCount(1)
                .setEditHint(editHint)
                .setTitle(title)
                .setBtnOkText(btnOkText)
                .setCreateMUC(true)
                .setInvitingMember(true)
                .setParameter(selectParameter)

            ViewModelEvent.OpenChatEvent(CommJumpAction.SelectRecentSessions, jumpOption)
        } else {
            val selectParam = SelectContactsParamter().apply {
                this.title = title
                this.btnOkText = btnOkText
                this.instructionMessage = instructionMessage
                this.isAnimBottomTop = true
                this.isOnlySameOrganization = false
                // One less than the messenger's group limit; a limit of 500 allows 499 selections.
                this.maxSelectCount = zoomMessenger.getGroupLimitCount(false) - 1
                this.minSelectCount = 1
                this.isContainsAllInGroup = false
                this.includeRobot = false
                this.editHint = editHint
                this.isNotReturnSelectedData = true
                this.isNewChat = true
                this.isCreateMUC = true
                this.isContainBlock = true
                this.isInvitingMember = true
            }
            // The start-new-chat tracking event is sent only on this branch.
            ZoomLogEventTracking.eventTrackStartNewChat(false)
            ViewModelEvent.OpenChatEvent(
                CommJumpAction.SelectContacts,
                JumpParams.SelectContacts(selectParam, null, 99)
            )
        }
    }

    /**
     * Reached only through getJumpAction, as is createFolderJump.
     */
    private fun createChannelJump(): ViewModelEvent? {
        MessageInteractTelemetry.sendSourceVariant48Event(MessengerModule.getInstance(), 111)
        return ViewModelEvent.OpenChatEvent(CommJumpAction.CreateChannel)
    }

    private fun createFolderJump(): ViewModelEvent? {
        ReactionInteractTelemetry.sendSourceVariant48Event(MessengerModule.getInstance(), 96)
        return ViewModelEvent.OpenChatEvent(CommJumpAction.CreateFolder)
    }

    fun inviteContactJump(): ViewModelEvent? {
        ThreadInteractTelemetry.sendSourceVariant48Event(MessengerModule.getInstance(), 111)
        // These values travel to the invite screen inside the event's Bundle under fixed keys.
        val args = Bundle().apply {
            putInt("event_source", 2)
            putInt("event_location", 23)
        }
        return ViewModelEvent.OpenChatEvent(CommJumpAction.InviteNewContact, args)
    }

    fun joinChannelJump(): ViewModelEvent? {
        ZoomLogEventTracking.eventTrackJoinGroup()
        return ViewModelEvent.OpenChatEvent(CommJumpAction.JoinChannel)
    }

    private fun createMenuItem(
        id: Int,
        @StringRes titleRes: Int,
        @DrawableRes iconRes: Int
    ): MenuItem2 {
        return MenuItem2(getMenuLabel(titleRes)).apply {
            // The id stored in index is what getJumpAction reads back, so changing it here changes
            // which action a tap runs.
            index = id
            leadingIcon = IconItem(iconRes)
        }
    }

    fun getJumpAction(menuItem: MenuItem2): ViewModelEvent? {
        // Any index outside the five ids, such as MENU_NONE, yields null and sends no telemetry.
        return when (menuItem.index) {
            MENU_ID_NEW_CHAT -> newChatJump()
            MENU_ID_CREATE_CHANNEL -> createChannelJump()
            MENU_ID_CREATE_FOLDER -> createFolderJump()
            MENU_ID_INVITE_CONTACT -> inviteContactJump()
            MENU_ID_JOIN_CHANNEL -> joinChannelJump()
            else -> null
        }
    }

    companion object {
        /**
         * Zero matches no menu id, so getJumpAction returns null for an item carrying it.
         */
        const val MENU_NONE = 0

        private const val MENU_ID_NEW_CHAT = 1

        private const val MENU_ID_CREATE_CHANNEL = 2

        private const val MENU_ID_CREATE_FOLDER = 3

        private const val MENU_ID_INVITE_CONTACT = 4

        private const val MENU_ID_JOIN_CHANNEL = 5
    }
}
