/*
 * Drives the chat input box for a meeting chat that is a subgroup chat, a private two-person
 * subchat or a regular chat whose recipient is picked from a list. onActivityCreated reads the
 * subgroup flag and id from the arguments, and initSubgroupInfo derives the private-subchat flag,
 * peer join index, member status and peer host state from them; later refreshes branch on these
 * fields. refreshInputState passes three visibility values to updateAlertVisibility, the first of
 * which goes with the disabled alert text. updateCurrentChatItem resolves chatAttendeeItem, sets
 * the send button's accessibility text and, for regular chats, refreshes the hint from
 * getInputHint. User, member-status and activity-result callbacks update the cached fields and
 * rerun these refreshes.
 */
package us.zoom.zmeetingmsg.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.TrackingHelper;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.CmmUserList;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.meeting.chat.ZmChatMultiInstHelper;
import com.belrozo.videobox.confapp.meeting.userhelper.ZmCmmUserMultiHelper;
import com.belrozo.videobox.confapp.qa.ZoomQAComponent;
import com.belrozo.videobox.confapp.subchat.SubChatMgr;
import com.belrozo.videobox.conference.context.eventmodule.ZmConfUserEventInfo;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfStatus;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

import java.util.List;

import us.zoom.bridge.ServiceBridge;
import us.zoom.common.ConfChatRecipientCache;
import us.zoom.common.ConfChatAttendeeItem;
import us.zoom.core.helper.ResourceHelper;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.module.api.chat.INewMeetingChatHelper;
import us.zoom.uicommon.fragment.ZMLegalNoticeAlertDialog;
import us.zoom.uicommon.model.ZmMultitaskingContainerStateEnum;
import us.zoom.videomeetings.R;
import us.zoom.zmeetingmsg.MeetingChatUtils;
import us.zoom.zmeetingmsg.view.mm.MeetingSubChatSlashCommandPopupView;
import us.zoom.zmsg.fragment.composebox.ViewPanel;
import us.zoom.zmsg.fragment.textmenu.TextMenusGroupView;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.ptapp.jnibean.ZoomGroup;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.mm.CommandPopupBase;
import us.zoom.zmsg.view.mm.MessageItem;

public class MeetingSubgroupChatInputNormalFragment extends ZmMeetingNormalChatInputFragment {
    private static final String TAG = "MeetingSubgroupChatInputNormalFragment";
    /**
     * Id used for SubChatMgr lookups; it is read from the "subgroupId" argument and may be null or
     * empty, in which case initSubgroupInfo leaves the subgroup fields at their defaults.
     */
    @Nullable
    protected String subgroupId;

    /** the multitasking container state of the chat fragment **/
    @NonNull
    protected ZmMultitaskingContainerStateEnum containerState = ZmMultitaskingContainerStateEnum.HALF_SCREEN;

    /** whether the chat input belongs to a subgroup chat **/
    protected boolean isSubgroup = false;
    /** whether the subgroup is a private subchat (group type 2) **/
    protected boolean isPrivateSubchat = false;

    /** whether the peer of the private subchat is a host or cohost **/
    protected boolean isPeerHostCoHost = false;

    /** the peer member's status in the current subchat **/
    protected int memberStatus = -1;
    /**
     * Unique join index of the private subchat peer. 0 means no peer is known, and getPeerUser and
     * createPeerChatItem then return null.
     */
    protected long peerJoinIndex = 0;

    /**
     * Picks the hint by chat kind: a subgroup uses its display name, a private subchat uses the
     * peer's name, and a regular chat lets the selected attendee's nodeID choose between everyone,
     * waiting room, a silent-mode name or the default hint.
     */
    @Override
    protected CharSequence getInputHint() {
        // The default attendee hint is returned when the fragment is detached, the group is
        // missing or the private peer is missing. A detached fragment reads it through the
        // application's resources.
        if (!isAdded() || getContext() == null) {
            Resources appResources = ResourceHelper.getResources();
            return appResources == null ? "" : appResources.getText(R.string.zm_webinar_txt_attendee_send_hint_11380);
        }
        CharSequence hint = getResources().getText(R.string.zm_webinar_txt_attendee_send_hint_11380);

        if (isSubgroup) {
            ConfAppProtos.CmmSubChatGroupInfo groupItem = SubChatMgr.getInstance().getSubChatGroupById(subgroupId);
            if (groupItem == null) {
                return hint;
            } else if (isPrivateSubchat) {
                ConfAppProtos.CmmSubChatGroupMemberInfo peer = MeetingChatUtils.getSubgroupMemberInfo(groupItem);
                if (peer == null) {
                    return hint;
                } else {
                    hint = StringUtils.getFormattedText(getContext(), R.string.zm_subgroup_message_to_group_756906,
                            new CharSequence[]{getString(R.string.zm_subgroup_subchat_private_message_hint, peer.getName())});
                }
            } else {
                // A non-private subgroup passes both its id and its raw group name to
                // getSubgroupDisplayName, so the shown name is that helper's result.
                hint = StringUtils.getFormattedText(getContext(), R.string.zm_subgroup_message_to_group_756906,
                        new CharSequence[]{MeetingChatUtils.getSubgroupDisplayName(subgroupId, groupItem.getGroupName())});
            }
        } else {
            ConfChatAttendeeItem item = chatAttendeeItem;
            if (item == null) {
                hint = getContext().getResources().getText(R.string.zm_webinar_txt_attendee_send_hint_11380);
            } else if (item.nodeID == 2) {
                hint = StringUtils.getFormattedText(getContext(), R.string.zm_subgroup_message_to_group_756906,
                        new CharSequence[]{getString(R.string.zm_mi_waiting_room_participants_289161)});
            } else if (item.nodeID != 0 && item.isInSilentMode) {
                hint = StringUtils.getFormattedText(getContext(), R.string.zm_subgroup_message_to_group_756906,
                        new CharSequence[]{chatAttendeeItem.name});
            } else if (chatAttendeeItem.nodeID == 0) {
                hint = StringUtils.getFormattedText(getContext(), R.string.zm_subgroup_message_to_group_756906,
                        new CharSequence[]{getString(R.string.zm_mi_everyone_122046)});
            } else {
                // Any other selected attendee gets the default attendee hint.
                hint = getContext().getResources().getText(R.string.zm_webinar_txt_attendee_send_hint_11380);
            }
        }

        return hint;
    }

    @Override
    protected void onViewClicked(View v) {
        int id = v.getId();
        // The legal notice panel is checked before the read-only and subgroup test, so the notice
        // still opens when recipient picking is blocked. Read-only or subgroup inputs ignore
        // clicks on the recipient views.
        if (id == R.id.panelLegelNotice) {
            showLegalNoticeDialog();
        } else if (readOnly || isSubgroup) {

        } else if (id == R.id.chatBuddyPanel || id == R.id.txtCurrentItem) {
            INewMeetingChatHelper helper = ServiceBridge.getInstance().getService(INewMeetingChatHelper.class);
            if (helper == null) {
                return;
            }

            // Request code 10 comes back through onWebinarBuddySelected, which reads the chosen
            // attendee from the result intent.
            helper.showAsActivityNormal(this, 10, 11, null, null);
        }
    }

    /**
     * Branches in priority order: member-status block, DLP or CMA block, meeting-wide chat
     * disable, host/cohost/BO moderator, then the attendee chat privilege. Only the first matching
     * branch applies.
     */
    @Override
    public void refreshInputState() {
        IDefaultConfStatus confStatus =
                ConfInstMgr.getInstance().getDefaultConfStatus();
        INewMeetingChatHelper helper = ServiceBridge.getInstance().getService(INewMeetingChatHelper.class);
        if (helper == null) {
            return;
        }

        // In a private subchat whose member status is not 0, checkMemberStatus has already shown
        // its own alert, and nothing below may override it.
        if (!checkMemberStatus()) {
            return;
        }

        if (helper.isChatDisabledByDlp()
                || helper.isChatDisabledByCMA()) {
            // The input panel is switched to text input before the alert is shown.
            inputPanelController.showPanel(ViewPanel.TextInput);
            if (disabledAlertText != null) {
                disabledAlertText.setText(R.string.zm_chat_dlp_disable_chat_344217);
            }
            updateAlertVisibility(View.VISIBLE, View.GONE, View.GONE);
        } else if (ZmChatMultiInstHelper.getInstance().isChatDisabled()) {
            inputPanelController.showPanel(ViewPanel.TextInput);
            if (disabledAlertText != null) {
                disabledAlertText.setText(R.string.zm_disable_in_meeting_93170);
            }
            updateAlertVisibility(View.VISIBLE, View.GONE, View.GONE);
        } else if (ZmChatMultiInstHelper.getInstance().isHostCoHostBOModerator()) {
            // Privileged users get the input. The third value shows the recipient picker only
            // outside subgroups and when isAttendeeSelectable allows it.
            updateAlertVisibility(View.GONE, View.VISIBLE, (isSubgroup || !isAttendeeSelectable()) ? View.GONE : View.VISIBLE);
            updateCurrentChatItem(false);
        } else if (confStatus != null) {
            // Value 4 blocks every chat kind. The values accepted below differ by kind: a
            // host/cohost peer accepts 1, 3 or 5, a private subchat or a subgroup accepts only 1,
            // and a regular chat accepts 1 or 5.
            int chatPrivilege = ZmChatMultiInstHelper.getInstance().getAttendeeChatPriviledge();
            if (chatPrivilege == 4) {
                if (disabledAlertText != null) {
                    disabledAlertText.setText(R.string.zm_subgroup_host_disable_direct_msg_and_group_chat_795398);
                }

                updateAlertVisibility(View.VISIBLE, View.GONE, View.GONE);
            } else if (isPeerHostCoHost) {
                if (chatPrivilege != 1 && chatPrivilege != 3 && chatPrivilege != 5) {
                    if (disabledAlertText != null) {
                        ConfChatAttendeeItem item = chatAttendeeItem;
                        // Without a selected attendee the generic host-disabled text is used;
                        // otherwise the no-permission message names the attendee.
                        disabledAlertText.setText(item == null ? getString(R.string.zm_subgroup_host_disable_direct_msg_and_group_chat_795398)
                                : getString(R.string.zm_webinar_msg_no_permisson_11380, item.name));
                    }

                    updateAlertVisibility(View.VISIBLE, View.GONE, View.GONE);
                } else {
                    updateAlertVisibility(View.GONE, View.VISIBLE, View.GONE);
                }
                updateCurrentChatItem(false);
            } else if (isPrivateSubchat) {
                if (chatPrivilege == 1) {
                    updateAlertVisibility(View.GONE, View.VISIBLE, View.GONE);
                } else {
                    if (disabledAlertText != null) {
                        ConfChatAttendeeItem item = chatAttendeeItem;
                        disabledAlertText.setText(item == null ? getString(R.string.zm_subgroup_host_disable_direct_msg_and_group_chat_795398)
                                : getString(R.string.zm_webinar_msg_no_permisson_11380, item.name));
                    }
                    updateAlertVisibility(View.VISIBLE, View.GONE, View.GONE);
                }
                updateCurrentChatItem(false);
            } else if (isSubgroup) {
                if (chatPrivilege == 1) {
                    updateAlertVisibility(View.GONE, View.VISIBLE, View.GONE);
                } else {
                    if (disabledAlertText != null) {
                        disabledAlertText.setText(R.string.zm_subgroup_unable_to_create_group_chat_795398);
                    }

                    updateAlertVisibility(View.VISIBLE, View.GONE, View.GONE);
                }
                updateCurrentChatItem(false);
            } else {
                if (chatPrivilege == 1 || chatPrivilege == 5) {
                    updateAlertVisibility(View.GONE, View.VISIBLE, View.GONE);
                } else {
                    if (disabledAlertText != null) {
                        disabledAlertText.setText(R.string.zm_subgroup_unable_to_create_group_chat_795398);
                    }

                    updateAlertVisibility(View.VISIBLE, View.GONE, View.GONE);
                }
                updateCurrentChatItem(false);
            }
        }
    }

    /**
     * Left empty, so no extra panels are refreshed, and the parent implementation is not called.
     */
    @Override
    @SuppressLint("MissingSuperCall")
    protected void refreshExtraPanels() {
    }

    /**
     * Inside a subgroup every user counts as external. Elsewhere only users who are neither host
     * nor cohost do.
     */
    @Override
    protected boolean isExternalUser(CmmUser item) {
        return !item.isHostCoHost() || isSubgroup;
    }

    @Override
    public void onMessageItemSelected(@NonNull MessageItem messageItem) {
        super.onMessageItemSelected(messageItem);
    }

    @Override
    protected void showLegalNoticeDialog() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        INewMeetingChatHelper helper = ServiceBridge.getInstance().getService(INewMeetingChatHelper.class);
        if (helper == null) {
            return;
        }
        // Both strings come from the helper keyed on isSubgroup. If either one is empty or null,
        // no dialog is shown.
        String legalButtonText = helper.getChatLegalBtnStr(isSubgroup);
        String legalNotice = helper.getChatLegalNoticeStr(isSubgroup);
        if (StringUtils.isEmptyOrNull(legalButtonText) || StringUtils.isEmptyOrNull(legalNotice)) {
            return;
        }
        ZMLegalNoticeAlertDialog.showByString(activity.getSupportFragmentManager(),
                3, legalButtonText, legalNotice);
    }

    /**
     * Resolves chatAttendeeItem first, disables the picker views, and then sets the send-button
     * description by chat kind. Only the regular-chat branch can enable the picker again and
     * refresh the hint.
     */
    @Override
    protected void updateCurrentChatItem(boolean isInSilentMode) {
        ConfChatAttendeeItem currentChatItem = getCurrentChatItem();
        if (currentChatItem != null) {
            chatAttendeeItem = currentChatItem;
        } else {
            // Fallback is an "everyone" item with nodeID 0, so a null from getCurrentChatItem
            // never leaves chatAttendeeItem null.
            chatAttendeeItem = new ConfChatAttendeeItem(
                    getString(MeetingChatUtils.getEveryoneStringRes()),
                    null,
                    0,
                    null,
                    -1);
        }

        if (currentItemText != null) {
            // Disabled up front; the last branch below is the only place where these views are
            // enabled again.
            currentItemText.setEnabled(false);
        }

        if (chatBuddyPanel != null) {
            chatBuddyPanel.setEnabled(false);
        }

        // A private subchat or host peer shows the attendee's name through getSubgroupDisplayName
        // together with the subgroup id.
        if (isPeerHostCoHost || isPrivateSubchat) {
            String sendTo = getString(R.string.zm_lbl_content_send_to,
                    MeetingChatUtils.getSubgroupDisplayName(subgroupId, chatAttendeeItem.name));
            if (sendButton != null) {
                sendButton.setContentDescription(sendTo);
            }

            if (textMenusGroupView != null) {
                textMenusGroupView.setSendButtonDescription(sendTo);
            }
        } else if (isSubgroup) {
            ConfAppProtos.CmmSubChatGroupInfo groupItem = SubChatMgr.getInstance().getSubChatGroupById(subgroupId);
            if (groupItem == null) {
                // A missing group leaves the previous send-button description in place.
                return;
            }

            String sendTo = getString(R.string.zm_lbl_content_send_to,
                    MeetingChatUtils.getSubgroupDisplayName(subgroupId, groupItem.getGroupName()));
            if (sendButton != null) {
                sendButton.setContentDescription(sendTo);
            }

            if (textMenusGroupView != null) {
                textMenusGroupView.setSendButtonDescription(sendTo);
            }
        } else {
            // Selectability is computed once and applied to both the recipient text and its panel.
            boolean isSelectedItemAvailable = isAttendeeSelectable();
            if (currentItemText != null) {
                currentItemText.setEnabled(isSelectedItemAvailable);
                currentItemText.setText(chatAttendeeItem.name);
            }

            if (chatBuddyPanel != null) {
                chatBuddyPanel.setEnabled(isSelectedItemAvailable);
                // Built from the text set just above, so it must come after setText.
                chatBuddyPanel.setContentDescription(getString(R.string.zm_webinar_txt_send_to) + currentItemText.getText());
            }

            // The description comes from the attendee item itself and uses the activity for its
            // strings.
            if (chatAttendeeItem != null) {
                // The selected attendee is kept as the last recipient only until the silent notice
                // has been shown.
                if (!hasShownSilentNotice) {
                    ConfChatRecipientCache.getInstance().setLastRecipient(chatAttendeeItem);
                }

                String sendTo = chatAttendeeItem.getSendContentDescription(getActivity());
                if (sendButton != null) {
                    sendButton.setContentDescription(sendTo);
                }

                if (textMenusGroupView != null) {
                    textMenusGroupView.setSendButtonDescription(sendTo);
                }
            }

            if (currentItemText != null) {
                // The parent is laid out and drawn again so the recipient text's new content is
                // measured.
                ViewParent viewParent = currentItemText.getParent();
                if (viewParent instanceof ViewGroup) {
                    ViewGroup parentViewGroup = (ViewGroup) viewParent;
                    parentViewGroup.requestLayout();
                    parentViewGroup.invalidate();
                }
            }

            // Regular chats change their hint with the recipient, so the hint is refreshed after
            // the item.
            refreshInputHint();
        }
    }

    @Override
    public void refreshInputHint() {
        // Skipped until the edit text exists. When it does, the hint from getInputHint is set as a
        // single-line hint.
        if (editText == null) {
            return;
        }

        editText.setSingleLineHint(getInputHint());
    }

    /**
     * Returns null outside a private subchat, for join index 0, or without a user list. Otherwise
     * it looks up the peer by unique join index in the meeting user list.
     */
    protected CmmUser getPeerUser() {
        CmmUserList userList = ZmChatMultiInstHelper.getInstance().getUserList();
        if (!isPrivateSubchat || peerJoinIndex == 0 || userList == null) {
            return null;
        }

        return userList.getUserByUniqueJoinIndex(peerJoinIndex);
    }

    /**
     * A plain subgroup replaces any item that is not nodeID 0 with an everyone item. A private or
     * host-peer chat rebuilds the item when its join index differs from peerJoinIndex. For
     * example, a stale item with index 7 and peerJoinIndex 9 leads to createPeerChatItem, which
     * may return null. A regular chat keeps the item as it is.
     */
    protected ConfChatAttendeeItem getCurrentChatItem() {
        ConfChatAttendeeItem item = chatAttendeeItem;
        if (!isPrivateSubchat && !isPeerHostCoHost) {
            if (isSubgroup && (item == null || item.nodeID != 0)) {
                item = new ConfChatAttendeeItem(
                        getString(MeetingChatUtils.getEveryoneStringRes()),
                        null,
                        0,
                        null,
                        -1);
            }
        } else if (item == null || item.getUniqueJoinIndex() != peerJoinIndex) {
            item = createPeerChatItem();
        }

        return item;
    }

    /**
     * Builds the item from the live peer: screen name, JID from the QA component by node id, node
     * id, GUID and the join index. It returns null when not in a private subchat, so
     * updateCurrentChatItem then falls back to its everyone item.
     */
    protected ConfChatAttendeeItem createPeerChatItem() {
        ZoomQAComponent qaComponent = ConfInstMgr.getInstance().getDefaultConfInst().getQAComponent();
        if (!isPrivateSubchat || peerJoinIndex == 0 || qaComponent == null) {
            return null;
        }

        CmmUser peer = getPeerUser();
        if (peer == null) {
            return null;
        }

        return new ConfChatAttendeeItem(
                peer.getScreenName(),
                qaComponent.getUserJIDByNodeID(peer.getNodeId()),
                peer.getNodeId(),
                peer.getUserGUID(),
                -1,
                peerJoinIndex);
    }

    @Override
    protected void updateViewGroupState(ViewGroup panel, boolean isEnabled, boolean isVisiable) {
        super.updateViewGroupState(panel, isEnabled, isVisiable);
    }

    /**
     * Falls back to the fragment's own sessionId when the messenger is unavailable, which makes
     * isCurrentSession true in that case.
     */
    private String getCurrentSessionId() {
        ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
        if (zoomMessenger == null) {
            return sessionId;
        }

        return zoomMessenger.getSeesionID();
    }

    /**
     * Returns true when no user list is available, and false when the list has no user with
     * peerJoinIndex.
     */
    private boolean isPeerValidSubgroupUser() {
        CmmUserList userList = ZmChatMultiInstHelper.getInstance().getUserList();
        if (userList != null) {
            CmmUser peer = userList.getUserByUniqueJoinIndex(peerJoinIndex);
            return peer != null && MeetingChatUtils.isValidSubgroupUser(peer);
        }

        return true;
    }

    private boolean isCurrentSession() {
        return StringUtils.isSameString(getCurrentSessionId(), sessionId);
    }

    /**
     * Subgroups never allow picking. Otherwise picking is allowed when the helper permits chatting
     * with silent-mode people, or when the current item's nodeID is not 0.
     */
    protected boolean isAttendeeSelectable() {
        if (isSubgroup) {
            return false;
        }

        if (canChatWithSilentModePeople()) {
            return true;
        }

        ConfChatAttendeeItem item = chatAttendeeItem;
        return item != null && item.nodeID != 0;
    }

    /**
     * Returns false when the helper service is unavailable.
     */
    private boolean canChatWithSilentModePeople() {
        INewMeetingChatHelper helper = ServiceBridge.getInstance().getService(INewMeetingChatHelper.class);
        if (helper != null) {
            return helper.canChatWithSilentModePeople();
        }

        return false;
    }

    /**
     * Only private subchats are checked, and status 0 passes. Status 4 uses the user-left text
     * with the peer's name when its member info exists. Any other nonzero status, or a missing
     * peer, shows the generic chat-disabled text. The false result makes refreshInputState stop.
     */
    private boolean checkMemberStatus() {
        if (isPrivateSubchat && memberStatus != 0) {
            String textString;
            if (memberStatus == 4) {
                ConfAppProtos.CmmSubChatGroupInfo groupItem = SubChatMgr.getInstance().getSubChatGroupById(subgroupId);
                ConfAppProtos.CmmSubChatGroupMemberInfo peer = MeetingChatUtils.getSubgroupMemberInfo(groupItem);
                if (peer != null) {
                    textString = getString(R.string.zm_msg_user_left_41162, peer.getName());
                } else {
                    textString = getString(R.string.zm_webinar_txt_chat_disabled_65892);
                }
            } else {
                textString = getString(R.string.zm_webinar_txt_chat_disabled_65892);
            }

            if (disabledAlertText != null && !StringUtils.isEmptyOrNull(textString)) {
                disabledAlertText.setText(textString);
            }

            updateAlertVisibility(View.VISIBLE, View.GONE, View.GONE);
            return false;
        }

        return true;
    }

    /**
     * INVALID_VALUE is passed for the first two values, so only the third is set. Non-attendees
     * see the picker when it is selectable, and attendees get it hidden.
     */
    private void refreshPanelsOnUserEvent() {
        if (!isAttendee) {
            updateAlertVisibility(INVALID_VALUE, INVALID_VALUE, isAttendeeSelectable() ? View.VISIBLE : View.GONE);
        } else {
            updateAlertVisibility(INVALID_VALUE, INVALID_VALUE, View.GONE);
        }

        updateCurrentChatItem(false);
    }

    /**
     * Needs isSubgroup and subgroupId already set; onActivityCreated calls it right after reading
     * them and before the parent's onActivityCreated. A missing group changes nothing, and a
     * non-private group keeps memberStatus -1 and peerJoinIndex 0.
     */
    protected void initSubgroupInfo() {
        if (isSubgroup && !StringUtils.isEmptyOrNull(subgroupId)) {
            ConfAppProtos.CmmSubChatGroupInfo groupItem = SubChatMgr.getInstance().getSubChatGroupById(subgroupId);
            if (groupItem == null) {
                return;
            }

            isPrivateSubchat = groupItem.getGroupType() == 2;
            if (!isPrivateSubchat) {
                return;
            }

            ConfAppProtos.CmmSubChatGroupMemberInfo peer = MeetingChatUtils.getSubgroupMemberInfo(groupItem);
            if (peer != null) {
                memberStatus = peer.getMemberStatus();
                peerJoinIndex = peer.getJoinIndex();
            }

            // isPeerHostCoHost comes from the group's host user, not from the peer member found
            // above.
            CmmUser hostUser = MeetingChatUtils.getSubgroupHostUser(groupItem);
            if (hostUser != null) {
                isPeerHostCoHost = hostUser.isHostCoHost();
            }
        }
    }

    @Override
    protected boolean isSlashCommandEnabled() {
        ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
        // Slash commands are off in subgroups, and also when the messenger is unavailable or
        // shortcuts are disabled.
        return zoomMessenger != null && zoomMessenger.isChatAppsShortcutsEnabled() && !isSubgroup;
    }

    @Override
    protected void showSlashCommandPopup() {
        ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
        if (zoomMessenger != null && getActivity() != null) {
            // Any open popup is dismissed first, even when no new popup is built afterwards.
            if (commandPopup != null) {
                commandPopup.dismiss();
            }

            if (isCurrentSession() && isGroupChat) {
                ZoomGroup group = zoomMessenger.getGroupById(sessionId);
                if (group != null && group.amIInGroup()) {
                    commandPopup = new MeetingSubChatSlashCommandPopupView(getActivity(), buttonsLayout, 2, sessionId, threadId, isGroupChat, getMessengerInst(), getNavContext());
                } else {
                    return;
                }
            } else {
                commandPopup = new MeetingSubChatSlashCommandPopupView(getActivity(), buttonsLayout, 2, sessionId, threadId, isGroupChat, getMessengerInst(), getNavContext());
            }
            commandPopup.setOnCommandClickListener(new CommandPopupBase.CommandClickListener() {
                @Override
                public void onCommandClick(Object item, int position, int type) {
                    if (item instanceof ZmBuddyMetaInfo) {
                        ZmBuddyMetaInfo buddy = (ZmBuddyMetaInfo) item;
                        // The position and type are stored in selectedPosition and selectedIndex
                        // before onCommandBuddySelected runs, and the popup reference is cleared
                        // afterwards.
                        selectedPosition = position;
                        selectedIndex = type;
                        onCommandBuddySelected(buddy);
                        commandPopup = null;
                    }
                }
            });

            if (fragmentHost != null) {
                // The fragment host is told before the popup shows, and a long-press haptic
                // follows.
                fragmentHost.onPopupShown(sessionId, 1);
            }

            commandPopup.showPopup();
            if (getView() != null) {
                getView().performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
            }
        }
    }

    /**
     * Ignored outside private subchats. The attendee is cleared before the new status is stored,
     * and refreshInputState then rechecks it through checkMemberStatus.
     */
    @Override
    public void onMemberStatusChanged(int status) {
        if (!isPrivateSubchat) {
            return;
        }
        setChatAttendee((ConfChatAttendeeItem) null);
        memberStatus = status;
        refreshInputState();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Order matters: the arguments set isSubgroup and subgroupId, initSubgroupInfo derives the
        // private-subchat fields, the parent runs, and only then are the chat item and the legal
        // notice refreshed. With no arguments none of these steps run.
        Bundle arguments = getArguments();
        if (arguments == null) {
            return;
        }

        isSubgroup = arguments.getBoolean("isSubgoup");
        subgroupId = arguments.getString("subgroupId");
        initSubgroupInfo();
        super.onActivityCreated(savedInstanceState);
        updateCurrentChatItem(false);
        updateLegalNoticeButton();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onUserStatusUpdate(long nodeId) {
        // Refreshes only when the updated node belongs to the private subchat peer, matched by
        // unique join index rather than node id.
        if (isPrivateSubchat) {
            CmmUser peer = ZmChatMultiInstHelper.getInstance().getUserById(nodeId);
            if (peer != null && peer.getUniqueJoinIndex() == peerJoinIndex) {
                refreshInputState();
            }
        }
    }

    @Override
    protected void onWebinarBuddySelected(int requestCode, int resultCode, Intent data) {
        // Request code 10 is the one passed to showAsActivityNormal in onViewClicked.
        if (requestCode == 10) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                // The chosen item arrives as the serializable EXTRA_WEBINAR_BUDDY extra.
                ConfChatAttendeeItem attendeeItem = (ConfChatAttendeeItem) data.getSerializableExtra("EXTRA_WEBINAR_BUDDY");
                if (attendeeItem != null) {
                    setChatAttendee(attendeeItem);
                    // The first value is hidden, the second is left as is through INVALID_VALUE,
                    // and the picker follows isAttendeeSelectable.
                    updateAlertVisibility(View.GONE, INVALID_VALUE, isAttendeeSelectable() ? View.VISIBLE : View.GONE);
                }

                // Runs whenever the result is OK with data, even if the extra was missing.
                updateCurrentChatItem(false);
                TrackingHelper.trackEvent(273, 67);
            }
        }
    }

    @Override
    protected void updateLegalNoticeButton() {
        // The panel is hidden when the helper returns no button text. With no panel or no helper,
        // its visibility is left as it was.
        if (legalNoticePanel == null) {
            return;
        }
        INewMeetingChatHelper helper = ServiceBridge.getInstance().getService(INewMeetingChatHelper.class);
        if (helper == null) {
            return;
        }
        String legalNoticeText = helper.getChatLegalBtnStr(isSubgroup);
        if (StringUtils.isEmptyOrNull(legalNoticeText)) {
            legalNoticePanel.setVisibility(View.GONE);
            return;
        }
        legalNoticePanel.setVisibility(View.VISIBLE);
        legalNoticePanel.setQuestion(legalNoticeText);
    }

    @Override
    public void onUserStatusUpdated(long nodeId) {
        // Recomputes isAttendee from my own user: anyone who is not host, cohost or BO moderator.
        // If myself is null, the previous value is kept.
        CmmUser currentUser = ZmCmmUserMultiHelper.getInstance().getSceneInstUserSetting().getMyself();
        if (currentUser != null) {
            isAttendee = !currentUser.isHost()
                    && !currentUser.isCoHost()
                    && !currentUser.isBOModerator();
        }

        IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfContext();
        if (confContext == null) {
            return;
        }

        if (isAttendee) {
            // For attendees with private chat off, the picker views are disabled and their
            // compound drawables are removed.
            if (confContext.isPrivateChatOFF()) {
                chatBuddyPanel.setEnabled(false);
                currentItemText.setEnabled(false);
                currentItemText.setCompoundDrawables(null, null, null, null);
            }

            CmmUser peer = ZmChatMultiInstHelper.getInstance().getUserById(nodeId);
            if (peer != null) {
                // The peer's host state is tracked only in private subchats.
                if (isPrivateSubchat) {
                    updateCohostState(peer);
                }
            }
        } else {
            refreshInputHint();
        }

        // Runs last so the panels reflect the updated isAttendee and isPeerHostCoHost.
        refreshInputState();
    }

    private void updateCohostState(CmmUser user) {
        // Applies only when the user is the peer, matched by unique join index.
        if (user.getUniqueJoinIndex() == peerJoinIndex) {
            isPeerHostCoHost = user.isHostCoHost();
        }
    }

    @Override
    public boolean handleUserEvents(int event, boolean hasMoreEvent, int size, List<ZmConfUserEventInfo> list) {
        // Subgroup chats skip the picker refresh. The method returns false whatever the parent
        // returned.
        super.handleUserEvents(event, hasMoreEvent, size, list);

        if (!isSubgroup) {
            refreshPanelsOnUserEvent();
        }

        return false;
    }

    @Override
    public void onDestroyView() {
        // The command handler is unregistered first, and the legal notice dialog is dismissed only
        // for subgroups, before the parent destroys the view.
        unregisterConfUiCommandHandler();
        if (isSubgroup) {
            dismissLegalNoticeDialog();
        }
        super.onDestroyView();
    }
}
