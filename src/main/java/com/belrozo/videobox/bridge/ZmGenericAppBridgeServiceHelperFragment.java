/*
 * Runs messenger actions requested by a bridge caller inside a short-lived helper fragment. The
 * static entry points pack a session id, an action and jids into arguments and add a fresh helper,
 * removing any earlier one under the same tag. Once the activity is created, the helper reads
 * these back and posts the chosen action to the main looper. Leaving a group the user can operate
 * goes through a contact picker, an admin assignment, the assignment callback and then group
 * deletion; mAssignAdminType carries the intent across these steps, and a waiting dialog is shown
 * while the messenger works. Messenger callbacks arrive only between view creation and view
 * destruction and are filtered by the stored session id. A successful deletion or a channel
 * preview ends with the helper removing itself.
 */
package com.belrozo.videobox.bridge;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentResultListener;

import java.util.ArrayList;
import java.util.List;

import us.zoom.business.model.SelectContactsParamter;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.fragmentmanager.FragmentOperator;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.uicommon.fragment.FragmentResultHelper;
import us.zoom.uicommon.fragment.WaitingDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.fragment.ZMFragment;
import us.zoom.uicommon.widget.ZmToast;
import us.zoom.zimmsg.folder.MMFolderCreateDialogFragment;
import us.zoom.zimmsg.folder.MMFolderCreateFragment;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zimmsg.utils.FolderNameValidator;
import us.zoom.zimmsg.view.mm.ZMChannelPreviewSheetFragment;
import us.zoom.zmsg.chat.BuddyMetaInfoHelper;
import us.zoom.zmsg.model.GroupAction;
import us.zoom.zmsg.model.MMZoomXMPPRoom;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.ptapp.IZoomMessengerUIListener;
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.jnibean.ZoomGroup;
import us.zoom.zmsg.ptapp.jnibean.ZoomPublicRoomSearchData;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.util.telemetry.MessageInteractTelemetry;

public class ZmGenericAppBridgeServiceHelperFragment extends ZMFragment {

    /**
     * These bundle keys are written by the static entry points and read back in onActivityCreated.
     * The value stored under PARAMS_ACTION is the jsCallBackId argument, and the dispatch switches
     * on it, so only the three DLAct_ strings lead to any work.
     */
    private static final String PARAMS_SESSION_ID = "params_session_id";
    private static final String PARAMS_GROUP_NAME = "params_group_name";
    private static final String PARAMS_ACTION = "params_action";
    private static final String PARAMS_OPERATION_JIDS = "params_jids";
    /**
     * Request code for the admin picker opened from the leave flow. It is stored in
     * mAssignAdminType and also matched against the request code in onActivityResult.
     */
    private static final int REQUEST_SELECT_ADMIN_AND_LEAVE = 101;
    /**
     * Main-looper handler used to defer the dispatched action until after onActivityCreated
     * returns.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Dialog shown while a join or an admin assignment is pending. dismissWaitingDialog clears
     * this field every time it runs.
     */
    private ZMDialogFragment mWaitingDialog;

    private String mSessionId;
    private String mGroupName;
    private String mBridgeAction;
    private String mJsCallId;
    private ArrayList<String> mJids;
    /**
     * Stays 0 until onClickBtnTransferAdmin sets it. Only REQUEST_SELECT_ADMIN_AND_LEAVE makes a
     * successful assignment go on to quit the group.
     */
    private int mAssignAdminType = 0;

    /**
     * Forwards the two messenger callbacks to this fragment's private handlers. It is added in
     * onCreateView and removed in onDestroyView, so callbacks reach the fragment only while its
     * view exists.
     */
    private IZoomMessengerUIListener mZoomMessengerUIListener = new SimpleZoomMessengerUIListener() {
        @Override
        public void On_AssignGroupAdmins(int reason, final String groupId, final String buddyJID, List<String> lstNewAdmins,
                                         long action, int flag) {
            ZmGenericAppBridgeServiceHelperFragment.this.On_AssignGroupAdmins(reason, groupId, buddyJID, lstNewAdmins, action, flag);
        }

        @Override
        public void onGroupAction(int groupAction, GroupAction gAction, String groupId, MessengerInstance messengerInstance) {
            // The messengerInstance argument is dropped. The groupAction value arrives as the
            // reason parameter of the private handler, which treats 0 as success.
            ZmGenericAppBridgeServiceHelperFragment.this.onGroupAction(groupAction, gAction, groupId);
        }
    };

    /**
     * Handles the result of an admin assignment. With a messenger and a local user present, any
     * callback first dismisses the waiting dialog; flag 2 then shows the end-to-end external
     * notice and stops.
     */
    private void On_AssignGroupAdmins(int reason, final String groupId, final String buddyJID,
                                      List<String> lstNewAdmins,
                                      long action, int flag) {
        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        final ZoomBuddy myself = zoomMessenger.getMyself();
        if (myself == null) {
            return;
        }
        dismissWaitingDialog();
        if (flag == 2) {
            ZmToast.show(us.zoom.videomeetings.R.string.zm_mm_lbl_assign_new_admin_e2e_external_dec_600490, Toast.LENGTH_LONG);
            return;
        }

        // This check comes after the dismissal, so a callback for another group still closes the
        // waiting dialog but never triggers a quit.
        if (!StringUtils.isSameString(groupId, mSessionId)) {
            return;
        }

        // For example, reason 0 with mAssignAdminType 101 calls quitGroup, whose deletion result
        // later comes back through onGroupAction.
        if (reason == 0 && mAssignAdminType == REQUEST_SELECT_ADMIN_AND_LEAVE) {
            quitGroup(groupId);
        }
    }

    /**
     * Removes only this helper from its parent manager. Allowing reordering lets the manager
     * optimise the removal together with other pending operations.
     */
    private void dismiss() {
        FragmentManager fragmentManager = getParentFragmentManager();
        FragmentOperator fragmentOperator = new FragmentOperator(fragmentManager);
        fragmentOperator.execute(transaction -> {
            transaction.setReorderingAllowed(true);
            transaction.remove(this);
        });
    }

    /**
     * Dismisses the dialog found under the WaitingDialog tag first, because that is where
     * showWaitingDialog puts it. If the tag finds none, it falls back to the stored field and
     * swallows any exception from that dismissal.
     */
    private void dismissWaitingDialog() {
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager == null) {
            return;
        }
        Fragment fragment = fragmentManager.findFragmentByTag("WaitingDialog");
        if (fragment instanceof ZMDialogFragment) {
            ((ZMDialogFragment) fragment).dismissAllowingStateLoss();
        } else {
            if (mWaitingDialog != null) {
                try {
                    mWaitingDialog.dismissAllowingStateLoss();
                } catch (Exception e) {
                    // ignore
                }
            }
        }
        mWaitingDialog = null;
    }

    /**
     * A null or empty jids list does nothing. The list is only checked, not passed on, and the
     * folder screen receives mSessionId, which is the empty string for requests made through
     * handleCreateFolder.
     */
    private void doCreateFolder(@Nullable ArrayList<String> jids) {
        if (CollectionUtils.isEmpty(jids)) {
            return;
        }

        int folderType = FolderNameValidator.getFolderType();
        // Tablets get the dialog form, which reports through the fragment result target id. Other
        // devices start the full-screen form from this fragment.
        if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.getInstance())) {
            MMFolderCreateDialogFragment.show(getFragmentManagerByType(1), getFragmentResultTargetId(),
                folderType, mSessionId, 0);
        } else {
            MMFolderCreateFragment.startWithSessionId(this, folderType, mSessionId, 0);
        }
    }

    /**
     * Asks the user to confirm leaving the group and does nothing if the messenger, the group or
     * the local user is missing. When the group reports it is operatorable, the only way forward
     * is transferring admin first; otherwise a plain confirmation quits directly.
     */
    private void doLeaveChannel(@NonNull final String groupId) {
        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }

        final ZoomGroup group = zoomMessenger.getGroupById(groupId);
        if (group == null) {
            return;
        }

        ZoomBuddy myself = zoomMessenger.getMyself();
        if (myself == null) {
            return;
        }

        if (group.isGroupOperatorable()) {
            new us.zoom.uicommon.dialog.ZmDialog.ZmAlertDialogBuilder(getContext())
                    .setMessage(group.isRoom() ? us.zoom.videomeetings.R.string.zm_msg_admin_leave_channel_358252
                            : us.zoom.videomeetings.R.string.zm_msg_admin_leave_chat_358252)
                    .setCancelable(true)
                    .setPositiveButton(us.zoom.videomeetings.R.string.zm_mm_lbl_transfer_admin_358252, (dialog, which) -> {
                        onClickBtnTransferAdmin(REQUEST_SELECT_ADMIN_AND_LEAVE, groupId);
                    })
                    .setNegativeButton(us.zoom.videomeetings.R.string.zm_btn_cancel, null)
                    .create().show();
        } else {
            // Spot channels get their own message, a destructive colour and a leave label. Other
            // rooms use the channel message, chats use the chat message, and both keep the OK
            // label with a text colour of 0.
            final boolean isSpotGroup = group.isSpotChannel();
            int leaveMsgResId = us.zoom.videomeetings.R.string.zm_msg_leave_chat_268796;
            if (group.isRoom()) {
                leaveMsgResId = isSpotGroup ? us.zoom.videomeetings.R.string.zm_msg_leave_spot_channel_508692
                        : us.zoom.videomeetings.R.string.zm_msg_leave_channel_268796;
            }
            int leaveResId = us.zoom.videomeetings.R.string.zm_btn_ok;
            final int textColor;
            if (isSpotGroup) {
                textColor = getResources().getColor(us.zoom.videomeetings.R.color.zm_v2_txt_desctructive);
                leaveResId = us.zoom.videomeetings.R.string.zm_mm_btn_leave_channel_508692;
            } else {
                textColor = 0;
            }
            new us.zoom.uicommon.dialog.ZmDialog.ZmAlertDialogBuilder(getContext())
                    .setMessage(leaveMsgResId)
                    .setCancelable(true)
                    .setPositiveButton(leaveResId, (dialog, which) -> {
                        quitGroup(groupId);
                    })
                    .setPositiveButtonTextColor(textColor)
                    .setDestructive(isSpotGroup)
                    .setNegativeButton(us.zoom.videomeetings.R.string.zm_btn_cancel, (dialog1, which1) -> {})
                    .create().show();
        }
    }

    /**
     * Whether the group is forced end-to-end decides, in joinPublicChannel, between joining
     * directly and showing the preview sheet.
     */
    private void doPreviewChannel(String sessionId, String groupName) {
        boolean isE2EGroup = isE2EGroup(sessionId);
        joinPublicChannel(sessionId, groupName, isE2EGroup);
    }

    /**
     * Carries only the jids and the action, so the helper later runs with an empty session id.
     * onActivityCreated accepts an empty session id for this action alone.
     */
    public static void handleCreateFolder(Fragment fragment, ArrayList<String> list, String jsCallBackId) {
        Bundle bundle = new Bundle();
        bundle.putStringArrayList(PARAMS_OPERATION_JIDS, list);
        bundle.putString(PARAMS_ACTION, jsCallBackId);
        openFragment(fragment, bundle);
    }

    /**
     * Reason 0 means the deletion succeeded, and the helper removes itself. Any other reason keeps
     * it attached and shows the quit failure toast.
     */
    private void handleGroupActionDeleteGroup(int reason, GroupAction action) {
        dismissWaitingDialog();
        if (reason == 0) {
            dismiss();
        } else {
            showQuitGroupFailureMessage(reason);
        }
    }

    public static void handleLeaveChannel(Fragment fragment, String sessionId, String jsCallBackId) {
        Bundle bundle = new Bundle();
        bundle.putString(PARAMS_SESSION_ID, sessionId);
        bundle.putString(PARAMS_ACTION, jsCallBackId);
        openFragment(fragment, bundle);
    }

    /**
     * An empty group name is left out of the bundle, and onActivityCreated then reads it back as
     * the empty string.
     */
    public static void handlePreviewChannel(Fragment fragment, String sessionId, String groupName, String jsCallBackId) {
        Bundle bundle = new Bundle();
        bundle.putString(PARAMS_SESSION_ID, sessionId);
        bundle.putString(PARAMS_ACTION, jsCallBackId);
        if (!TextUtils.isEmpty(groupName)) {
            bundle.putString(PARAMS_GROUP_NAME, groupName);
        }
        openFragment(fragment, bundle);
    }

    /**
     * Returns false when the messenger is unavailable or the group is not known locally, which
     * sends the preview flow to the preview sheet.
     */
    private boolean isE2EGroup(String groupId) {
        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return false;
        }
        ZoomGroup zoomGroup = zoomMessenger.getGroupById(groupId);
        return zoomGroup != null && zoomGroup.isForceE2EGroup();
    }

    /**
     * Joins through the public room search data. Success shows the waiting dialog; an immediate
     * failure shows the generic make-group failure with reason 1 and no group action.
     */
    private void joinChannel(String groupId) {
        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        ZoomPublicRoomSearchData searchData = zoomMessenger.getPublicRoomSearchData();
        if (searchData == null) {
            return;
        }

        if (searchData.joinRoom(groupId)) {
            showWaitingDialog();
        } else {
            showMakeGroupFailureMessage(1, null);
        }
    }

    /**
     * Opens a single-choice contact picker for the group that excludes bots and does not list
     * everyone. It records the request type so the later assignment callback knows whether to
     * quit.
     */
    private void onClickBtnTransferAdmin(int requestType, String groupId) {
        mAssignAdminType = requestType;
        boolean isInChatOrChannel = false;
        boolean isSyncedSharedSpaceChannel = false;
        boolean isArchiveChannel = false;
        SelectContactsParamter parameter = new SelectContactsParamter();
        parameter.title = getString(us.zoom.videomeetings.R.string.zm_mm_lbl_transfer_admin_358252);
        parameter.btnOkText = getString(us.zoom.videomeetings.R.string.zm_mm_lbl_assign_sub_admin_dialog_btn_358252);
        parameter.groupId = groupId;
        parameter.isContainsAllInGroup = false;
        parameter.includeRobot = false;
        parameter.isSingleChoice = true;
        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        if (zoomMessenger != null) {
            ZoomGroup group = zoomMessenger.getGroupById(groupId);
            if (group != null) {
                parameter.isE2EAssignOwner = group.isForceE2EGroup();
                isInChatOrChannel = !group.isRoom();
                isSyncedSharedSpaceChannel = group.isSyncedSharedSpaceChannel();
                isArchiveChannel = group.isArchiveChannel();
            }
        }
        Bundle extras = new Bundle();
        StringBuilder sb = new StringBuilder();
        // The owner notice is added only when the group is a room that is neither a synced shared
        // space nor archived, and never in the leave flow. For example, leaving a normal channel
        // adds no notice, while a forced end-to-end group still gets its own notice appended.
        if (!isInChatOrChannel && !isSyncedSharedSpaceChannel && !isArchiveChannel
                && requestType != REQUEST_SELECT_ADMIN_AND_LEAVE) {
            sb.append(getString(us.zoom.videomeetings.R.string.zm_mm_lbl_assign_owner_notice_776535));
        }
        if (parameter.isE2EAssignOwner) {
            sb.append(getString(us.zoom.videomeetings.R.string.zm_mm_lbl_assign_new_admin_e2e_external_dec_644481));
        }
        // The combined text can be empty, for instance when leaving a group that is not
        // end-to-end.
        extras.putString("seePreviousMessage", sb.toString());
        // The selection comes back to onActivityResult with requestType as the request code.
        BuddyMetaInfoHelper.showSelectContacts(this, parameter, extras, getFragmentResultTargetId(), requestType);
    }

    /**
     * Reacts only to actions on the tracked session that the local user performed.
     */
    private void onGroupAction(int reason, GroupAction gAction, String groupId) {
        if (!StringUtils.isSameString(gAction.getGroupId(), mSessionId)) {
            return;
        }
        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        ZoomBuddy myself = zoomMessenger.getMyself();
        if (myself == null) {
            return;
        }
        // Action types 2 and 5 both go to the deletion handler. Every other type is ignored here.
        if (gAction.getActionType() == 2
                || gAction.getActionType() == 5) {
            if (!StringUtils.isSameString(myself.getJid(), gAction.getActionOwnerId())) {
                return;
            }
            handleGroupActionDeleteGroup(reason, gAction);
        }
    }

    /**
     * Replaces whatever fragment sits under the class-name tag in the caller's parent manager. The
     * removal and the add happen in one transaction, so a second bridge request supersedes a
     * pending first one.
     */
    public static void openFragment(Fragment fragment, Bundle bundle) {
        String tag = ZmGenericAppBridgeServiceHelperFragment.class.getName();
        FragmentManager fm = fragment.getParentFragmentManager();
        Fragment helper = fm.findFragmentByTag(tag);

        FragmentOperator fragmentOperator = new FragmentOperator(fm);
        fragmentOperator.execute(transaction -> {
            transaction.setReorderingAllowed(true);
            if (helper != null) {
                transaction.remove(helper);
            }
            Fragment fragmentHelper = new ZmGenericAppBridgeServiceHelperFragment();
            fragmentHelper.setArguments(bundle);
            transaction.addWithTag(fragmentHelper, tag);
        });
    }

    /**
     * Quitting means deleting the group through the messenger. A bad connection shows the
     * disconnect toast, and an immediate false shows the quit failure with reason 1; the eventual
     * outcome arrives through onGroupAction.
     */
    private void quitGroup(String groupID) {
        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        if (!zoomMessenger.isConnectionGood()) {
            showConnectionError();
            return;
        }

        if (!zoomMessenger.deleteGroup(groupID)) {
            showQuitGroupFailureMessage(1);
        }
    }

    private void showConnectionError() {
        ZmToast.show(us.zoom.videomeetings.R.string.zm_msg_disconnected_try_again, Toast.LENGTH_LONG);
    }

    /**
     * Reason 10 is the connection error and 8 means too many members. Reason 40 with a positive
     * max allowed from the group action shows that limit; any other reason, such as 1 from
     * joinChannel, is formatted into the generic failure text.
     */
    private void showMakeGroupFailureMessage(int reason, GroupAction gAction) {
        if (reason == 10) {
            showConnectionError();
        } else if (reason == 8) {
            ZmToast.show(us.zoom.videomeetings.R.string.zm_mm_msg_make_group_failed_too_many_buddies_59554, Toast.LENGTH_LONG);
        } else {
            String reasonTxt = getString(us.zoom.videomeetings.R.string.zm_mm_msg_make_group_failed_59554, reason);
            if (reason == 40) {
                if (gAction != null && gAction.getMaxAllowed() > 0) {
                    reasonTxt = getString(us.zoom.videomeetings.R.string.zm_mm_msg_max_allowed_buddies_50731, gAction.getMaxAllowed());
                }
            }
            ZmToast.show(reasonTxt, Toast.LENGTH_LONG);
        }
    }

    /**
     * Reason 10 reuses the connection toast. Any other reason, such as the 1 used when deleteGroup
     * refuses at once, is formatted into the failure text.
     */
    private void showQuitGroupFailureMessage(int reason) {
        if (reason == 10) {
            showConnectionError();
        } else {
            String errorMsg = getString(us.zoom.videomeetings.R.string.zm_mm_msg_quit_group_failed_59554, reason);
            ZmToast.show(errorMsg, Toast.LENGTH_LONG);
        }
    }

    /**
     * Skipped when the fragment has no manager. The cancelable dialog is shown under the tag that
     * dismissWaitingDialog looks up.
     */
    private void showWaitingDialog() {
        if (getFragmentManager() == null) {
            return;
        }
        mWaitingDialog = WaitingDialog.newInstance(us.zoom.videomeetings.R.string.zm_msg_waiting);
        mWaitingDialog.setCancelable(true);
        mWaitingDialog.show(getFragmentManager(), "WaitingDialog");
    }

    /**
     * Sends the chosen admins for mSessionId, then waits for On_AssignGroupAdmins behind the
     * waiting dialog. A bad connection shows the disconnect toast and sends nothing.
     */
    private void transferAdmin(List<String> buddies, boolean isExceptLocalZoomRoom) {
        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        if (!zoomMessenger.isConnectionGood()) {
            showConnectionError();
            return;
        }
        // onActivityResult calls this only for REQUEST_SELECT_ADMIN_AND_LEAVE and passes that
        // comparison, so it always arrives true and takes assignGroupAdmins.
        if (isExceptLocalZoomRoom) {
            zoomMessenger.assignGroupAdmins(mSessionId, buddies);
        } else {
            zoomMessenger.assignGroupAdminsV2(mSessionId, buddies);
        }
        showWaitingDialog();
    }

    /**
     * Forced end-to-end groups are joined directly; others open the preview sheet in this
     * fragment's manager. In both cases the helper removes itself right after.
     */
    public void joinPublicChannel(String sessionId, String groupName, boolean isE2ECreate) {
        if (isE2ECreate) {
            joinChannel(sessionId);
        } else {
            FragmentManager fm = getFragmentManager();
            if (fm != null) {
                ZMChannelPreviewSheetFragment.showPreviewWithName(fm, sessionId, groupName,
                        "join_from_chat", 29);
            }
        }
        dismiss();
    }

    /**
     * Reads the arguments, turning missing strings into empty ones. It then posts the matching
     * action to the main looper so the action runs after this lifecycle callback completes.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        mSessionId = bundle.getString(PARAMS_SESSION_ID, "");
        mBridgeAction = bundle.getString(PARAMS_ACTION, "");
        mGroupName = bundle.getString(PARAMS_GROUP_NAME, "");
        mJids = bundle.getStringArrayList(PARAMS_OPERATION_JIDS);

        // The action must be non-empty, and so must the session id for every action but folder
        // creation, or nothing runs and the helper stays attached.
        if ((TextUtils.isEmpty(mSessionId) && !"DLAct_CreateFolder".equals(mBridgeAction))
                || TextUtils.isEmpty(mBridgeAction)) {
            return;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // An action string that matches no case does nothing and leaves the helper
                // attached.
                switch (mBridgeAction) {
                    case "DLAct_CreateFolder":
                        doCreateFolder(mJids);
                        break;
                    case "DLAct_LeaveChannel":
                        doLeaveChannel(mSessionId);
                        break;
                    case "DLAct_ChannelPreviewPage":
                        doPreviewChannel(mSessionId, mGroupName);
                        break;
                }
            }
        });
    }

    /**
     * Collects the jids of the picked contacts, sends telemetry and starts the admin transfer.
     * Cancelled results, results without data, empty selections and other request codes are
     * ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SELECT_ADMIN_AND_LEAVE) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                @SuppressWarnings("unchecked")
                ArrayList<ZmBuddyMetaInfo> items = (ArrayList<ZmBuddyMetaInfo>) data.getSerializableExtra("selectedItems");
                if (CollectionUtils.isEmpty(items)) {
                    return;
                }
                MessageInteractTelemetry.sendSource73Event(MessengerModule.getInstance());
                List<String> buddies = new ArrayList<>();
                for (ZmBuddyMetaInfo item : items) {
                    buddies.add(item.getJid());
                }
                transferAdmin(buddies, requestCode == REQUEST_SELECT_ADMIN_AND_LEAVE);
            }
        }
    }

    /**
     * Registers under the fragment result target id so the pickers and dialogs opened with that id
     * can report back. It then listens on the manager returned for type 2 for a req_key result
     * carrying a room to join.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FragmentResultHelper.register(this, getFragmentResultTargetId());

        FragmentManager fm = getFragmentManagerByType(2);
        if (fm == null) {
            return;
        }
        fm.setFragmentResultListener("req_key", this, new FragmentResultListener() {
            @Override
            public void onFragmentResult(@NonNull String s, @NonNull Bundle bundle) {
                // Results with another key, no messenger or no room are ignored. A valid room goes
                // through the same join path as the end-to-end preview.
                if (!"req_key".equals(s)) {
                    return;
                }

                ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
                if (zoomMessenger == null) {
                    return;
                }

                MMZoomXMPPRoom room = (MMZoomXMPPRoom) bundle.getSerializable("room");
                if (room == null) {
                    return;
                }
                joinChannel(room.getJid());
            }
        });
    }

    /**
     * Adding the listener here pairs with its removal in onDestroyView, so callbacks follow the
     * view lifecycle rather than onCreate and onDestroy.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        MessengerModule.getInstance().getMessengerUIListenerMgr().addListener(mZoomMessengerUIListener);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        MessengerModule.getInstance().getMessengerUIListenerMgr().removeListener(mZoomMessengerUIListener);
    }
}
