/*
 * Turns the selection returned by a contact and group picker into either opening an existing chat
 * or creating a new group, and reports every outcome as a ViewModelEvent on a shared flow for the
 * view to act on. onActivityResult opens a single selected group or a single one-to-one target
 * directly. Otherwise it either looks for an existing group with the same members, when no topic
 * is given, or goes straight to createGroup. createGroup calls makeGroup; a valid result opens the
 * reusable group at once, while any other success stores the request id and shows a waiting
 * dialog. The listener registered in onInstanceAttached later delivers the group action to
 * handleGroupAction, which closes the dialog and opens the group or shows an error toast.
 */
package us.zoom.zimmsg.teamchat.viewmodel

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.ViewModel
import com.belrozo.videobox.ptapp.PTAppProtos
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import us.zoom.core.helper.Logger2
import us.zoom.libtools.ZmBaseApplication
import us.zoom.libtools.eventbus.EventBus
import us.zoom.libtools.utils.StringUtils
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.uicommon.fragment.WaitingDialog
import us.zoom.videomeetings.R
import us.zoom.zimmsg.event.TabState
import us.zoom.zimmsg.module.MessengerModule
import us.zoom.zmsg.dataflow.CommJumpAction
import us.zoom.zmsg.dataflow.IMessengerBinder
import us.zoom.zmsg.dataflow.IZMViewModel
import us.zoom.zmsg.dataflow.ViewModelEvent
import us.zoom.zmsg.model.GroupAction
import us.zoom.zmsg.model.ZmBuddyMetaInfo
import us.zoom.zmsg.msgapp.MessengerInstance
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger
import us.zoom.zmsg.util.ChatMessageUtils
import us.zoom.zmsg.util.findSingleMatching
import us.zoom.zmsg.util.getFormattedStringOrEmpty
import us.zoom.zmsg.util.getStringOrEmpty

/**
 * ViewModel handling IMCreateGroup business logic:
 * - group/contact selection results
 * - group creation via ZoomMessenger
 * - busy-dialog management
 * - group error handling
 *
 * Emits [ViewModelEvent] reactions through a shared flow.
 */
class IMCreateGroupViewModel : ViewModel(), IZMViewModel, IMessengerBinder {


    companion object {
        private const val TAG            = "IMCreateGroupViewModel"
        /**
         * The same tag goes on the ShowDialogEvent in createGroup and the HideDialogEvent in
         * handleGroupAction, so the view can find and dismiss the same waiting dialog.
         */
        const val  WAITING_MAKE_GROUP_DIALOG_TAG = "WaitingMakeGroupDialog"
    }

    // ── Reactions ────────────────────────────────────────────────────────────
    protected val reactions = MutableSharedFlow<ViewModelEvent>()
    override fun getReactionFlow(): SharedFlow<ViewModelEvent> = reactions

    private fun emitReaction(reaction: ViewModelEvent) {
        // Every reaction in this class passes through here, always with the flag set to true.
        postReaction(reaction, true)
    }

    // ── Live state ───────────────────────────────────────────────────────────
    private var pendingRequestId: String? = null

    // ── Instance events ──────────────────────────────────────────────────────


    override fun onInstanceAttached(inst: MessengerInstance) {
        // handleGroupAction only runs while this listener is registered, so group actions
        // delivered before attach or after detach are not seen by this view model.
        MessengerModule.getInstance().messengerUIListenerMgr.addListener(groupActionListener)
    }

    override fun onInstanceDetached(inst: MessengerInstance) {
        // Removes the same listener instance that onInstanceAttached added.
        MessengerModule.getInstance().messengerUIListenerMgr.removeListener(groupActionListener)
    }

    // ── Activity result handling ─────────────────────────────────────────────

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only request code 99 with RESULT_OK and non-null data is handled; anything else is
        // ignored without a reaction.
        if (requestCode != 99) return
        if (resultCode != Activity.RESULT_OK || data == null) return

        // Any of these extras may be absent and come back null; the later steps treat null and
        // empty lists alike.
        val groupIds = data.getStringArrayListExtra("selectedGroups")
        val contactIds = data.getStringArrayListExtra("selectedContacts")
        val emails = data.getStringArrayListExtra("selectedEmails")
        @Suppress("UNCHECKED_CAST")
        val abItems = data.getSerializableExtra("selectedItems") as ArrayList<us.zoom.zmsg.model.ZmBuddyMetaInfo>?

        val zoomMessenger = MessengerModule.getInstance().zoomMessenger ?: return

        // 1. Single group selected?
        val singleGroupId = groupIds.findSingleMatching { true }
        // A single selected group takes priority over every other selection and needs no messenger
        // call.
        if (singleGroupId != null) {
            emitReaction(ViewModelEvent.OpenChatEvent(CommJumpAction.GroupChat, singleGroupId))
            return
        }

        // 2. Single AB buddy?
        val abBuddy = abItems.findSingleMatching { item ->
            !item.ismIsExtendEmailContact()
        }

        // 3. Determine target chat JID
        val targetJid: String? =
            abBuddy?.jid
                ?: contactIds.findSingleMatching { _ ->
                    groupIds.isNullOrEmpty() && emails.isNullOrEmpty()
                }

        // abBuddy's jid wins over the contact list. The contact list is only considered when no
        // groups and no emails were picked, because its predicate ignores the item and checks just
        // those two lists.
        if (!targetJid.isNullOrEmpty()) {
            emitReaction(ViewModelEvent.OpenChatEvent(CommJumpAction.OneToOneChat, targetJid))
        } else {
            val chatTopic = data.getStringExtra("chatTopic")
            // Without a topic, an existing group with the same members is reused if one is found.
            // With a topic, or when contactIds is null, a new group is always requested.
            if (StringUtils.isEmptyOrNull(chatTopic) && contactIds != null) {
                val currentUserJid = MessengerModule.getInstance().getSelfJidProvider().mySelfJid
                // Copies the list so that adding the current user does not change contactIds,
                // which is passed unchanged to resumeGroupCreation.
                val buddies = ArrayList(contactIds)
                if (!StringUtils.isEmptyOrNull(currentUserJid)) {
                    buddies.add(currentUserJid)
                }

                // The callback receives the id of a matching group, or null or empty when none
                // exists; resumeGroupCreation decides between opening it and creating a new one.
                ChatMessageUtils.searchFirstGroupByBuddies(
                    MessengerModule.getInstance(),
                    buddies
                ) { tmpSessionId ->
                    resumeGroupCreation(
                        zoomMessenger, abItems, chatTopic,
                        contactIds, groupIds, emails, tmpSessionId
                    )
                }
            } else {
                createGroup(zoomMessenger, abItems, chatTopic, contactIds, groupIds, emails)
            }
        }
    }

    // ── Messenger UI listener ────────────────────────────────────────────────

    private val groupActionListener = object : SimpleZoomMessengerUIListener() {
        // messageId and messengerInst are not used, and a null action is dropped.
        override fun onGroupAction(
            result: Int,
            action: GroupAction?,
            messageId: String?,
            messengerInst: MessengerInstance
        ) {
            action?.let { handleGroupAction(result, it) }
        }
    }

    // ── Group action handling ────────────────────────────────────────────────

    private fun handleGroupAction(result: Int, action: GroupAction) {
        // Only actionType 0 is handled; other types return before touching the dialog or the
        // pending request id.
        if (action.actionType != 0) return

        // The dialog is hidden before the request id is checked, so any action of this type closes
        // the waiting dialog, even one for a different request.
        emitReaction(ViewModelEvent.HideDialogEvent(WAITING_MAKE_GROUP_DIALOG_TAG))

        // Only the response to the request started by createGroup goes on, and the stored id is
        // cleared once it has been consumed.
        if (!StringUtils.isSameString(pendingRequestId, action.reqId)) return
        pendingRequestId = ""

        if (result == 0) {
            val groupId = action.groupId ?: return
            if (StringUtils.isEmptyOrNull(groupId)) return

            // On tablets, a TabState with the default tab is posted before the group chat is
            // opened.
            if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.getAppContext())) {
                EventBus.getDefault().post(TabState(TabState.getDefaultTab()))
            }

            emitReaction(ViewModelEvent.OpenChatEvent(CommJumpAction.GroupChat, groupId))
        } else {
            showGroupError(result, action)
        }
    }

    // ── Error display ────────────────────────────────────────────────────────

    private fun showGroupError(result: Int, action: GroupAction?) {
        // Example: result 8 gives the fixed too-many-buddies text. Result 40 with maxAllowed 5
        // formats the limit 5. Result 40 with maxAllowed 0, or a null action, falls through to the
        // generic message formatted with 40.
        val errorMsg = when {
            result == 8 -> {
                getStringOrEmpty(R.string.zm_mm_msg_make_group_failed_too_many_buddies_59554)
            }
            result == 40 && action != null && action.maxAllowed > 0 -> {
                getFormattedStringOrEmpty(R.string.zm_mm_msg_max_allowed_buddies_50731, action.maxAllowed)
            }
            else -> {
                getFormattedStringOrEmpty(R.string.zm_mm_msg_make_group_failed_59554, result)
            }
        }

        // Every error toast here is sent with a second argument of 1.
        emitReaction(ViewModelEvent.ShowToastEvent(errorMsg, 1))
    }

    // ── Group creation ───────────────────────────────────────────────────────

    private fun resumeGroupCreation(
        zoomMessenger: ZoomMessenger,
        abItems: ArrayList<us.zoom.zmsg.model.ZmBuddyMetaInfo>?,
        chatTopic: String?,
        contactIds: ArrayList<String>?,
        groupIds: ArrayList<String>?,
        emails: ArrayList<String>?,
        tmpSessionId: String?
    ) {
        // A null or empty session id means no group with these members was found, so a new one is
        // created.
        if (StringUtils.isEmptyOrNull(tmpSessionId)) {
            createGroup(zoomMessenger, abItems, chatTopic, contactIds, groupIds, emails)
        } else {
            emitReaction(
                ViewModelEvent.OpenChatEvent(
                CommJumpAction.GroupChat,
                tmpSessionId)
            )
        }
    }

    /**
     * Splits the selection into member lists. Picker items marked as extended email contacts add
     * their account email to emailList, while other picker items and every non-empty entry of
     * contactIds add JIDs to buddyJids.
     */
    private fun createGroup(
        zoomMessenger: ZoomMessenger?,
        abItems: ArrayList<us.zoom.zmsg.model.ZmBuddyMetaInfo>?,
        chatTopic: String?,
        contactIds: ArrayList<String>?,
        groupIds: ArrayList<String>?,
        emails: ArrayList<String>?
    ) {
        val messenger = zoomMessenger ?: return
        val currentUserJid = MessengerModule.getInstance().getSelfJidProvider().mySelfJid
        // Nothing is created, and no reaction is sent, when the current user's JID is unknown.
        if (currentUserJid.isNullOrEmpty()) return

        val buddyJids = ArrayList<String>()
        val emailList = ArrayList<String>()

        if (!emails.isNullOrEmpty()) {
            emailList.addAll(emails)
        }

        if (!abItems.isNullOrEmpty()) {
            for (item in abItems) {
                val jid = item.jid

                // Items without a jid are skipped even when they are email contacts, because this
                // check comes before the email branch.
                if (jid.isNullOrEmpty()) {

                    Logger2.log(TAG, "selected item has no jid. name=${item.screenName}")
                    continue
                }
                if (item.ismIsExtendEmailContact()) {
                    emailList.add(item.accountEmail)
                } else {
                    buddyJids.add(jid)
                }
            }
        }

        if (!contactIds.isNullOrEmpty()) {
            for (id in contactIds) {
                if (id.isNotEmpty()) buddyJids.add(id)
            }
        }

        // Selected groups or emails alone never start a group. Example: only emails picked means
        // buddyJids stays empty and the method returns with no reaction.
        if (buddyJids.isEmpty()) return

        // The current user is added only once, even if they were already among the selected
        // contacts.
        if (!buddyJids.contains(currentUserJid)) {
            buddyJids.add(currentUserJid)
        }

        // With a poor connection, makeGroup is never called and the user gets a disconnected toast
        // instead.
        if (!messenger.isConnectionGood) {
            val errorMsg = getStringOrEmpty(R.string.zm_msg_disconnected_try_again)
            emitReaction(ViewModelEvent.ShowToastEvent(errorMsg, 1))
            return
        }

        val option = 80L
        val operationResult: PTAppProtos.MakeGroupResult? =
            messenger.makeGroup(buddyJids, chatTopic, option, null, groupIds, emailList)

        // A null result or a result of false is reported as error code 1 through the generic
        // message.
        if (operationResult?.result != true) {
            Logger2.log(TAG, "selected item has no jid, groupName=$chatTopic")
            showGroupError(1, null)
            return
        }

        // A valid result opens the reusable group immediately with no waiting dialog. Any other
        // successful result waits for onGroupAction to deliver the outcome.
        if (operationResult.valid) {
            val groupId = operationResult.reusableGroupId
            emitReaction(ViewModelEvent.OpenChatEvent(CommJumpAction.GroupChat, groupId))
        } else {
            // handleGroupAction compares this id against the incoming action's reqId.
            pendingRequestId = operationResult.reqID
            val waitingDialog = WaitingDialog.newInstance(R.string.zm_msg_waiting)
            emitReaction(ViewModelEvent.ShowDialogEvent(
                waitingDialog,
                WAITING_MAKE_GROUP_DIALOG_TAG
            ))
        }
    }
}
