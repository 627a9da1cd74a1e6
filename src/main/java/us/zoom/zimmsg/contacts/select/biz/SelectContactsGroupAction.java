/*
 * Handles the group side of contact selection through the messenger: opening a one-to-one chat,
 * creating a group, or adding members to an existing group, then reacting to the asynchronous
 * results. Creating a group or adding members returns a request id, which is stored in a field
 * while a waiting dialog is shown. The matching handle method acts only when the incoming action's
 * id equals that stored id, and then clears it. Success paths dismiss the dialog, notify the
 * callback and navigate, forwarding any caller intent found in the host fragment's arguments.
 * Failures map result codes to message dialogs shown on the fragment manager.
 */
package us.zoom.zimmsg.contacts.select.biz;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.fragment.SimpleMessageDialog;
import com.belrozo.videobox.ptapp.IMProtos;
import com.belrozo.videobox.ptapp.PTAppProtos;

import java.util.ArrayList;
import java.util.List;

import us.zoom.business.model.SelectContactsParamter;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.core.helper.Logger2;
import us.zoom.core.helper.ResourceHelper;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.WaitingDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.widget.ZmToast;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.contacts.MMSelectContactsActivity;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zimmsg.navigation.ChatNavigator;
import us.zoom.zmsg.BuddyActionHelper;
import us.zoom.zmsg.ChatAppHelper;
import us.zoom.zmsg.dataflow.MMFragmentModule;
import us.zoom.zmsg.model.GroupAction;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.jnibean.ZoomGroup;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.util.telemetry.MessageInteractTelemetry;
import us.zoom.zmsg.view.ShareInviteLinkView;

/**
 * The business of group action in select contact session.
 */
public class SelectContactsGroupAction extends MMFragmentModule {
    private static final String TAG = "MMSCGroupAction";
    /**
     * Receives the completion and dismiss-with-result notifications from every success path.
     */
    @NonNull
    private final SelectContactsCallback callback;

    /**
     * Selection settings; may be null, so the add-to-group path, the extra buddy id and the
     * add-buddies error path each check it before use.
     */
    @Nullable
    private final SelectContactsParamter params;

    /**
     * Request id of the pending make-group call. It is set from the messenger's result and reset
     * to empty once the matching result arrives, so results for other requests are ignored.
     */
    protected String makeGroupReqId;
    /**
     * Request id of the pending add-buddies call, matched and cleared by handleAddBuddiesResult in
     * the same way.
     */
    private String addBuddiesReqId;

    public SelectContactsGroupAction(@NonNull SelectContactsCallback callback, @Nullable SelectContactsParamter params) {
        this.callback = callback;
        this.params = params;
    }

    /**
     * Chooses between a one-to-one chat and a new group. Example: one ordinary contact with empty
     * ids opens that contact's chat; two contacts, one email-only contact, or any non-empty ids go
     * to makeGroup with the title. The ids list is only tested for emptiness, and nothing happens
     * when the messenger is unavailable.
     */
    public void startChatOrMakeGroup(List<String> ids, ArrayList<ZmBuddyMetaInfo> selectedItems, String title) {
        ZMActivity zmActivity = getActivity();
        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }

        // one non-email contact and no ids: open chat, otherwise make group
        if (selectedItems.size() == 1 && !selectedItems.get(0).ismIsExtendEmailContact() && CollectionUtils.isEmpty(ids)) {
            // A buddy unknown to the messenger ends the call without any feedback.
            ZoomBuddy zoomBuddy = zoomMessenger.getBuddyWithJID(selectedItems.get(0).getJid());
            if (zoomBuddy == null) {
                return;
            }
            openChatWithBuddy(zmActivity, zoomBuddy);
        } else {
            makeGroup(selectedItems, title);
        }
    }

    /**
     * Dismisses the waiting dialog, then reads the optional caller intent from the host arguments'
     * "resultData" bundle under "actionSendIntent". It then reports completion and opens the group
     * chat. Nothing happens when the host fragment has no arguments or no activity.
     */
    public void openGroupSession(@NonNull String groupId) {
        Bundle resultData = dismissWaitingDialogBundle();
        if (resultData == null) {
            return;
        }

        if (getActivity() == null) {
            return;
        }
        Bundle actionSendBundle = resultData.getBundle("resultData");
        Intent callerIntent = actionSendBundle != null ? (Intent) actionSendBundle.getParcelable("actionSendIntent") : null;
        callback.onSelectionDone();
        ChatNavigator.startGroupChat(fragment, groupId, callerIntent, false);
    }

    /**
     * hide the create group waiting dialog
     */
    public boolean dismissWaitingDialog() {
        // Returns true only when a dialog under the "WaitingMakeGroupDialog" tag was found and
        // dismissed. dismissAllowingStateLoss lets this run even after the host's state has been
        // saved.
        if (getActivity() == null) {
            return false;
        }

        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager == null) {
            return false;
        }

        Fragment fragment = fragmentManager.findFragmentByTag("WaitingMakeGroupDialog");
        if (fragment instanceof ZMDialogFragment) {
            ((ZMDialogFragment) fragment).dismissAllowingStateLoss();
            return true;
        }
        return false;
    }

    /**
     * Hides the waiting dialog and returns the host fragment's arguments (they carry the caller's
     * "resultData"); null without a fragment or arguments.
     */
    @Nullable
    private Bundle dismissWaitingDialogBundle() {
        // The dialog is closed first, so every caller that needs the arguments also hides a
        // pending wait.
        dismissWaitingDialog();
        return fragment != null ? fragment.getArguments() : null;
    }

    protected void showDisconnectedMessage() {
        Context context = getActivity();
        if (context == null) {
            return;
        }
        showMessageDialog(context.getString(R.string.zm_msg_disconnected_try_again_302262));
    }

    /**
     * Uses the same tag that dismissWaitingDialog searches for, so the make-group and add-buddies
     * waits share one dialog slot. The user may cancel it.
     */
    public void showWaitingDialog() {
        if (getActivity() == null) {
            return;
        }

        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager == null) {
            return;
        }
        WaitingDialog waitingDialog = WaitingDialog.newInstance(R.string.zm_msg_waiting);
        waitingDialog.setCancelable(true);
        waitingDialog.show(fragmentManager, "WaitingMakeGroupDialog");
    }

    /**
     * handle the result of a make group action
     *
     * @param result      action result code
     * @param groupAction the action
     */
    public void handleCreateGroupResult(int result, GroupAction groupAction) {
        // Dismisses the dialog first, even for results that belong to another request.
        dismissWaitingDialog();
        // Ignores null actions and any result whose request id differs from the pending make-group
        // id.
        if (groupAction == null || !StringUtils.isSameString(makeGroupReqId, groupAction.getReqId())) {
            return;
        }

        // Clearing the id turns a repeated delivery of the same result into a no-op.
        makeGroupReqId = "";
        // make group succeeded
        if (result == 0) {
            String groupID = groupAction.getGroupId();
            ZMActivity zmActivity = getActivity();
            if (zmActivity == null || StringUtils.isEmptyOrNull(groupID)) {
                return;
            }

            // On tablets the screen closes through the callback with the host arguments plus
            // "executeDismiss"; on phones the hosting selection activity, if present, is told of
            // the success instead. Both paths then open the new group.
            if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.getInstance())) {
                Bundle args = dismissWaitingDialogBundle();
                // Builds a new Bundle from the arguments, so adding the flag leaves the fragment's
                // own arguments bundle untouched.
                Bundle result2 = args != null ? new Bundle(args) : new Bundle();
                result2.putBoolean("executeDismiss", true);
                callback.dismissWithResult(result2);
            } else {
                if (zmActivity instanceof MMSelectContactsActivity) {
                    ((MMSelectContactsActivity) zmActivity).onCreateGroupSuccess();
                }
            }
            openGroupSession(groupID);
            return;
        }

        // classification was deleted
        if (result == 54) {
            FragmentManager fragmentManager = getFragmentManager();
            if (fragmentManager == null) {
                return;
            }

            SimpleMessageDialog simpleMessageDialog = SimpleMessageDialog.newInstance(ResourceHelper.getString(R.string.zm_lbl_create_group_fail_due_to_classification_deleted_285659));
            simpleMessageDialog.show(fragmentManager, SimpleMessageDialog.class.getName());
            return;
        }

        // Any other nonzero code goes to the general make-group mapping, with the action's max
        // allowed count for code 46.
        showMakeGroupError(result, groupAction.getMaxAllowed());
    }

    /**
     * add selected buddies to a group
     */
    public void addBuddiesToGroup(ArrayList<ZmBuddyMetaInfo> selectedItems) {
        // Needs params that mark a group session with a session id, plus at least one selected
        // item; otherwise it returns silently.
        SelectContactsParamter selectParams = params;
        if (selectParams == null || !selectParams.isGroup || StringUtils.isEmptyOrNull(selectParams.sessionId) || selectedItems == null || selectedItems.isEmpty()) {
            return;
        }

        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }

        ZoomGroup group = zoomMessenger.getGroupById(selectParams.sessionId);
        if (group == null) {
            return;
        }
        MessageInteractTelemetry.sendSource107Event(MessengerModule.getInstance());
        ArrayList<String> jids = new ArrayList<>();
        List<String> ismIsExtendEmailAccountEmails = new ArrayList<>();
        // Items without a jid are skipped. Email-only contacts are sent by account email and the
        // rest by jid, so only jids count toward the limit below.
        for (ZmBuddyMetaInfo buddy : selectedItems) {
            if (StringUtils.isEmptyOrNull(buddy.getJid())) {
                continue;
            }
            if (buddy.ismIsExtendEmailContact()) {
                ismIsExtendEmailAccountEmails.add(buddy.getAccountEmail());
            } else {
                jids.add(buddy.getJid());
            }
        }

        // check if connected
        if (!zoomMessenger.isConnectionGood()) {
            showDisconnectedMessage();
            return;
        }

        //check if buddies number reached limit
        int maxCount = zoomMessenger.getGroupLimitCount(group.isPublicRoom());
        // Remaining room is the limit for this room type minus the current members. Example: a
        // limit of 500 with 498 members leaves 2, so 3 jids show the too-many-buddies error (code
        // 40) without calling the messenger.
        int canInviteCount = maxCount - group.getBuddyCount();
        if (jids.size() > canInviteCount) {
            // error message: too many buddies
            showAddBuddiesError(40, 0);
            return;
        }

        // add the selected items to the specified group
        IMProtos.AddBuudyToGroupResult result = zoomMessenger.addBuddyToGroup(selectParams.sessionId, jids,
                null, ismIsExtendEmailAccountEmails);
        // A null result falls back to code 1, which reaches the generic failure text. Otherwise
        // the native error code is converted, and the messenger's invite limit is passed as the
        // max allowed count.
        if (result == null || !result.getResult()) {
            showAddBuddiesError(result != null ? ChatAppHelper.convertErrorCode(result.getErrorCode()) : 1, zoomMessenger.getGroupInviteLimit());
            return;
        }

        // The id is saved before the dialog appears, so handleAddBuddiesResult can match the later
        // result.
        addBuddiesReqId = result.getReqID();
        showWaitingDialog();
    }

    /**
     * Maps a make-group code to a message. 10 gives the disconnected message, 40 too many buddies,
     * 46 the max-allowed text only when the count is positive, 55 to 57 the
     * unable-to-create-channel text, and anything else the generic failure.
     */
    protected void showMakeGroupError(int result, int maxAllowedCount) {
        Context context = getActivity();
        if (context == null) {
            return;
        }

        // 10: disconnected
        if (result == 10) {
            showDisconnectedMessage();
        } else {
            String msg = context.getString(R.string.zm_mm_msg_make_group_failed_302262);
            if (result == 40) {
                msg = context.getString(R.string.zm_mm_msg_make_group_failed_too_many_buddies_302262);
            } else if (result == 46 && maxAllowedCount > 0) {
                msg = context.getString(R.string.zm_mm_msg_max_allowed_buddies_302262, maxAllowedCount);
            } else if (result == 55 || result == 56 || result == 57
            ) {
                msg = context.getString(R.string.zm_mm_msg_unable_create_channel_383011);
            }
            showMessageDialog(msg);
        }
    }

    /**
     * Builds the member list and asks the messenger to create a group. It ends without feedback
     * when nothing is selected or when the messenger or own jid is unavailable.
     */
    public void makeGroup(ArrayList<ZmBuddyMetaInfo> selectedItems, String title) {
        if (selectedItems.isEmpty()) {
            return;
        }

        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }

        ZoomBuddy my = zoomMessenger.getMyself();
        if (my == null) {
            return;
        }

        String myJid = my.getJid();
        if (StringUtils.isEmptyOrNull(myJid)) {
            return;
        }
        MessageInteractTelemetry.sendSource71Event(MessengerModule.getInstance());
        ArrayList<String> jids = new ArrayList<>();
        List<String> ismIsExtendEmailAccountEmails = new ArrayList<>();
        // add the selected items to the specified group
        for (int i = 0; i < selectedItems.size(); ++i) {
            ZmBuddyMetaInfo buddy = selectedItems.get(i);
            String jid = buddy.getJid();
            if (StringUtils.isEmptyOrNull(jid)) {
                Logger2.log(TAG, "makeGroup, selected item has no jid. name=%s", buddy.getScreenName());
                continue;
            }
            if (buddy.ismIsExtendEmailContact()) {
                ismIsExtendEmailAccountEmails.add(buddy.getAccountEmail());
            } else {
                jids.add(jid);
            }
        }

        // params.buddyId is appended without a duplicate check, while the own jid below is added
        // only when missing.
        if (params != null && !StringUtils.isEmptyOrNull(params.buddyId)) {
            jids.add(params.buddyId);
        }

        // add my
        if (!jids.contains(myJid)) {
            jids.add(myJid);
        }

        // check if connected
        if (!zoomMessenger.isConnectionGood()) {
            showDisconnectedMessage();
            return;
        }

        //check if buddies number reached limit
        int maxCount = zoomMessenger.getGroupLimitCount(false);
        // Checked against the non-public group limit. Example: two selected jids plus the own jid
        // make 3 entries, and exceeding the limit shows code 40 before any messenger call.
        if (jids.size() > maxCount) {
            showMakeGroupError(40, 0);
            return;
        }

        PTAppProtos.MakeGroupResult result = zoomMessenger.makeGroup(
                jids,
                title,
                80L,
                null,
                null,
                ismIsExtendEmailAccountEmails);

        // Failure handling mirrors addBuddiesToGroup: code 1 for a null result, otherwise the
        // converted native error, with the invite limit as the count.
        if (result == null || !result.getResult()) {
            showMakeGroupError(result != null ? ChatAppHelper.convertErrorCode(result.getError()) : 1
                    , zoomMessenger.getGroupInviteLimit());
            return;
        }

        // A valid result carries a reusable group id, so that group opens at once and no request
        // is tracked. Otherwise the id is stored and the wait dialog stays until
        // handleCreateGroupResult matches it.
        if (result.getValid()) {
            String groupId = result.getReusableGroupId();
            ZMActivity activity = getActivity();
            if (activity == null || StringUtils.isEmptyOrNull(groupId)) {
                return;
            }
            openGroupSession(groupId);
        } else {
            makeGroupReqId = result.getReqID();
            showWaitingDialog();
        }
    }


    /**
     * open chat for the current selected one-2-one buddy
     */
    public void openChatWithBuddy(ZMActivity zmActivity, ZoomBuddy bestBuddy) {
        // Like openGroupSession, it needs the host arguments, forwards any caller intent from
        // "resultData" and reports completion before opening the one-to-one chat. It uses the
        // activity passed in rather than checking for one.
        Bundle resultData = dismissWaitingDialogBundle();
        if (resultData == null) {
            return;
        }

        Bundle actionSendBundle = resultData.getBundle("resultData");
        Intent callerIntent = actionSendBundle != null ? (Intent) actionSendBundle.getParcelable("actionSendIntent") : null;
        callback.onSelectionDone();
        ChatNavigator.openOneToOneChat(zmActivity, bestBuddy, callerIntent, true, false);
    }

    /**
     * handle the result of an add buddies action
     *
     * @param ret         action result code
     * @param groupAction the action
     */
    public void handleAddBuddiesResult(int ret, GroupAction groupAction) {
        // The invite-link toast comes before the request-id check, so it appears for any delivered
        // result while the share-link flag is set and the feature is enabled.
        dismissWaitingDialog();
        if (params != null &&
                params.isClickedOnAddExternalContactShareLink &&
                ShareInviteLinkView.Companion.isEnabled(MessengerModule.getInstance())) {
            ZmToast.show(ResourceHelper.getString(R.string.zm_mm_share_invite_link_invite_link_sent_459929), Toast.LENGTH_LONG);
        }
        // Only the result for the pending add-buddies request continues; the stored id is then
        // cleared.
        if (!StringUtils.isSameString(addBuddiesReqId, groupAction.getReqId())) {
            return;
        }

        addBuddiesReqId = "";
        // add buddies failed to group
        if (ret != 0) {
            Logger2.log(TAG, "handleGroupActionAddBuddies, add buddies to group failed. groupId=%s", groupAction.getGroupId());
            showAddBuddiesError(ret, groupAction.getMaxAllowed());
            return;
        }
        // A successful matching result only reports completion; no navigation happens here.
        callback.onSelectionDone();
    }

    /**
     * Needs params because code 50 looks up the session's group; it returns without a message when
     * params is null.
     */
    private void showAddBuddiesError(int ret, int maxAllowedCount) {
        Context context = getActivity();
        if (context == null) {
            return;
        }

        if (params == null) {
            return;
        }

        // 10: disconnected, 40: too many buddies, 50: adding members rejected
        if (ret == 10) {
            showDisconnectedMessage();
        } else if (ret == 40) {
            showMessageDialog(context.getString(R.string.zm_mm_msg_make_group_failed_too_many_buddies_302262));
        } else if (ret == 50) {
            ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
            if (zoomMessenger == null) {
                return;
            }
            // Code 50 also ends silently when the messenger or the group for the session id cannot
            // be found.
            ZoomGroup group = zoomMessenger.getGroupById(params.sessionId);
            if (group == null) {
                return;
            }
            // Calls refreshAdminVcard, then picks the text by whether the group is a room
            // (channel) or another group chat.
            group.refreshAdminVcard();
            String msg = group.isRoom() ?
                    context.getString(R.string.zm_mm_lbl_cannot_add_member_to_channel_358252)
                    : context.getString(R.string.zm_mm_lbl_cannot_add_member_to_muc_358252);
            showMessageDialog(msg);

        } else {
            String msg = context.getString(R.string.zm_mm_msg_add_buddies_to_group_failed_302262);
            // As with make-group, code 46 uses the max-allowed text only when the count is
            // positive.
            if (ret == 46 && maxAllowedCount > 0) {
                msg = context.getString(R.string.zm_mm_msg_add_max_allowed_buddies_302262, maxAllowedCount);
            }
            showMessageDialog(msg);
        }
    }

    /**
     * Skips null or empty messages and hosts without an activity or fragment manager. Each dialog
     * is tagged with the dialog class name.
     */
    private void showMessageDialog(String message) {
        if (StringUtils.isEmptyOrNull(message)) {
            return;
        }
        if (getActivity() == null) {
            return;
        }

        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager == null) {
            return;
        }
        SimpleMessageDialog simpleMessageDialog = SimpleMessageDialog.newInstance(message);
        simpleMessageDialog.show(fragmentManager, SimpleMessageDialog.class.getName());
    }
}
