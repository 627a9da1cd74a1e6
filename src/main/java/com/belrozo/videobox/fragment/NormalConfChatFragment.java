/*
 * Runs the in-meeting chat panel for a normal meeting and adjusts it to the local user's role. The
 * two static launchers open the panel inside SimpleActivity, optionally with a preset recipient in
 * the arguments. The isAttendee flag is recomputed from the host, co-host and BO-moderator roles.
 * That flag, together with the shared currentItem recipient, decides what updateChatInputState,
 * refreshSendTo, canSendMessage and sendMessage do. The usual send path is: refreshSendTo fills in
 * and caches a recipient, canSendMessage checks it, then sendMessage picks a numeric message type
 * from the role and the recipient's nodeID. If sending fails, sendMessage may show a toast and
 * point the recipient back at the user.
 */
package com.belrozo.videobox.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.CmmUserList;
import com.belrozo.videobox.confapp.ConfChatMessage;
import com.belrozo.videobox.confapp.meeting.chat.ZmChatMultiInstHelper;
import com.belrozo.videobox.confapp.qa.ZoomQAComponent;
import com.belrozo.videobox.conference.context.ZmContextGroupSessionType;
import com.belrozo.videobox.conference.context.eventmodule.ZmConfUserEventInfo;
import com.belrozo.videobox.conference.helper.ConfHelper2;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.utils.meeting.MeetingUtils2;
import com.belrozo.videobox.utils.MonitorEventTracker;
import com.belrozo.videobox.view.ChatMessageItem;

import java.util.ArrayList;
import java.util.List;

import us.zoom.common.ConfChatAttendeeItem;
import us.zoom.common.ConfChatRecipientCache;
import us.zoom.core.event.EventTarget;
import us.zoom.core.event.EventTask;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.AccessibilityUtils;
import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.widget.ZmToast;
import us.zoom.videomeetings.R;

public class NormalConfChatFragment  extends ConfChatFragment {

    private static final String TAG = "NormalConfChatFragment";

    /** 当前是否是参会人员 */
    private boolean isAttendee = false;

    /**
     * 启动聊天界面，私聊初始对象为 特定的用户
     *
     * @param uid 用户的 ID，为 0 时不指定私聊对象
     */
    public static void showAsActivityForUser(final ZMActivity parentZMActivity, final int requestCode, final long uid) {
        if (parentZMActivity == null) {
            return;
        }
        Logger2.info(TAG, "showAsActivity: type = " + (ZmChatMultiInstHelper.getInstance().getConfInstType()) + ", uid = " + uid);
        Bundle args = new Bundle();
        // A uid of 0 launches with empty arguments. A non-zero uid that cannot be found in the
        // user list cancels the launch entirely; it does not fall back to opening without a
        // recipient.
        if (uid != 0) {
            final CmmUser user = ZmChatMultiInstHelper.getInstance().getUserById(uid);
            if (user == null) {
                return;
            }
            ConfChatAttendeeItem item = new ConfChatAttendeeItem(user);
            // Both launchers use the same "EXTRA_CHAT_ITEM" key, so the fragment reads a preset
            // recipient the same way whichever launcher was used.
            args.putSerializable("EXTRA_CHAT_ITEM", item);
        }
        // The CONF_NORMAL ordinal and this class's name tell SimpleActivity which session type and
        // fragment to host. The remaining arguments are identical in both launchers.
        SimpleActivity.show(parentZMActivity, ZmContextGroupSessionType.CONF_NORMAL.ordinal(),
                NormalConfChatFragment.class.getName(), args, requestCode, 3, false, 2);
    }

    /**
     * 启动聊天界面 私聊对象为 特定的一个人
     */
    public static void showAsActivityForItem(final ZMActivity parentZMActivity, final int requestCode, final ConfChatAttendeeItem item) {
        if (parentZMActivity == null) {
            return;
        }
        Bundle args = new Bundle();
        // A null item opens the panel with no preset recipient, and currentItem is later defaulted
        // by refreshSendTo.
        if (item != null) {
            args.putSerializable("EXTRA_CHAT_ITEM", item);
        }
        SimpleActivity.show(parentZMActivity, ZmContextGroupSessionType.CONF_NORMAL.ordinal(),
                NormalConfChatFragment.class.getName(), args, requestCode, 3, false, 2);
    }

    /**
     * 刷新参与者 聊天模式
     */
    @Override
    protected void loadChatPermissions() {
        // 更新参会者
        CmmUser myUser = ZmChatMultiInstHelper.getInstance().getMyself();
        // If self cannot be resolved, isAttendee keeps whatever value it already had.
        if (myUser == null) {
            return;
        }

        // Anyone holding none of the three moderator roles counts as an attendee. For example, a
        // co-host gets false and a plain participant gets true.
        isAttendee = !myUser.isHost() && !myUser.isCoHost() && !myUser.isBOModerator();
    }

    /**
     * 是否为参会人员的逻辑
     */
    @Override
    protected boolean isAttendeeChatEnabled() {
        // Returns the cached flag, so the result is only as current as the last
        // loadChatPermissions or refreshChatState call.
        return  isAttendee;
    }

    /**
     * 在这里更新聊天列表窗口的状态，设置视图 是否可见
     */
    @Override
    protected void updateChatInputState() {
        // Checks run in priority order. A DLP block or a meeting-wide disable is tested first and
        // returns immediately, so it overrides both the in-meeting disable below and all
        // role-based handling.
        if ((ZmChatMultiInstHelper.getInstance().isChatDlpEnable() && ZmChatMultiInstHelper.getInstance().isChatDisabledByDlp())|| MeetingUtils2.isChatDisabledForMeeting()) {
            //如果适用了DLP并且当前用户已被DLP管控，优先显示禁用
            tipView.setVisibility(View.VISIBLE);
            tipText.setText(R.string.zm_chat_dlp_disable_chat_344217);
            inputPanel.setVisibility(View.GONE);
            sendToView.setVisibility(View.GONE);
            disableInput();
            return;
        } else if (ZmChatMultiInstHelper.getInstance().isChatDisabled()) {
            //会议中禁止聊天
            tipView.setVisibility(View.VISIBLE);
            // Reached only when no DLP or meeting-wide block applies. It also returns early, so
            // the attendee branch and refreshSendTo are skipped.
            tipText.setText(R.string.zm_disable_in_meeting_93170);
            inputPanel.setVisibility(View.GONE);
            sendToView.setVisibility(View.GONE);
            disableInput();
            return;
        } else {

            // Only moderators get the input restored here. For attendees, the block below decides,
            // and it ends by calling refreshSendTo(false) to sync the recipient picker.
            if (ZmChatMultiInstHelper.getInstance().isHostCoHostBOModerator()) {
                tipView.setVisibility(View.GONE);
                inputPanel.setVisibility(View.VISIBLE);
                sendToView.setVisibility(View.VISIBLE);
                inputEdit.setHint(getInputHint());
            }
        }

        if (isAttendee) {
            boolean isSilient = ZmChatMultiInstHelper.getInstance().isInSilentMode();
            
            // In silent mode, input is blocked unless waiting-room chat is enabled. When it is
            // enabled, input stays open but the recipient picker is hidden and a default recipient
            // is forced.
            if (isSilient && !ZmChatMultiInstHelper.getInstance().isWaitingRoomChatEnabled()) {
                tipView.setVisibility(View.VISIBLE);
                tipText.setText(R.string.zm_webinar_txt_chat_disabled_65892);
                hideKeyboard();
                inputPanel.setVisibility(View.GONE);
                sendToView.setVisibility(View.GONE);
                disableInput();
            } else {
                tipView.setVisibility(View.GONE);
                inputPanel.setVisibility(View.VISIBLE);
                sendToView.setVisibility(isSilient ? View.GONE : View.VISIBLE);

                // Privilege value 3 re-selects the default recipient only when there is none or
                // its nodeID is 0. Value 4 hides input the same way as a disable. Any other value
                // leaves the view as set just above. For example, with privilege 3 and a current
                // nodeID of 0, selectDefaultAttendee runs.
                int priviledge = ZmChatMultiInstHelper.getInstance().getAttendeeChatPriviledge();
                if (isSilient) {
                    selectDefaultAttendee();
                } else if (priviledge == 3) {
                    if (currentItem == null || currentItem.nodeID == 0) {
                        selectDefaultAttendee();
                    }
                } else if (priviledge == 4) {
                    tipView.setVisibility(View.VISIBLE);
                    tipText.setText(R.string.zm_webinar_txt_chat_disabled_65892);
                    hideKeyboard();
                    inputPanel.setVisibility(View.GONE);
                    sendToView.setVisibility(View.GONE);
                    disableInput();
                }
            }

            //update send target
            refreshSendTo(false);
        }
    }

    /**
     * 刷新并设置 聊天视图状态
     */
    @Override
    protected void refreshChatState() {
        CmmUser myselfUser = ZmChatMultiInstHelper.getInstance().getMyself();
        if (myselfUser != null) {
            // This is the same role test as loadChatPermissions, and a null user leaves the flag
            // unchanged.
            isAttendee = !myselfUser.isHost() && !myselfUser.isCoHost() && !myselfUser.isBOModerator();
        }

        if (isAttendee) {
            // The picker is disabled and its arrow removed before updateChatInputState runs. If
            // that method later reaches refreshSendTo, the picker is re-enabled and then disabled
            // again while private chat stays off. If it returns early from a disable branch, this
            // disabled state stays as set.
            if (ZmChatMultiInstHelper.getInstance().isPrivateChatOFF()) {
                // private chat is off
                sendToView.setEnabled(false);
                sendToText.setEnabled(false);
                sendToText.setCompoundDrawables(null, null, null, null);
            }

            updateChatInputState();
        } else {
            // Non-attendees get the input panel and picker shown directly; updateChatInputState is
            // not called for them on this path.
            tipView.setVisibility(View.GONE);
            inputPanel.setVisibility(View.VISIBLE);
            sendToView.setVisibility(View.VISIBLE);
            inputEdit.setHint(getInputHint());
        }
    }
    
    @Override
    protected void updateTitle() {
        // titleText can be null when no view exists yet, so the title is updated only once the
        // view is bound.
        if (titleText != null) {
            boolean isInSilient = ZmChatMultiInstHelper.getInstance().isInSilentMode();
            titleText.setText(isInSilient ? R.string.zm_lbl_in_meeting_settings_enable_waiting_room_150183 : R.string.zm_title_meeting_chat_419060);
        }
    }

    /**
     * 更新【发送目标】的值
     *
     * @param unSubscribe 为 true 时停止刷新
     */
    @Override
    protected void refreshSendTo(boolean unSubscribe) {
        // The only effect of unSubscribe here is clearing the inherited recipientResetPending
        // flag. The rest of the refresh runs either way.
        if (unSubscribe) {
            recipientResetPending = false;
        }
        // Each call starts from an enabled picker with the dropdown arrow, so the blocks below can
        // selectively lock it again.
        sendToText.setEnabled(true);
        sendToView.setEnabled(true);

        Drawable arrow = getResources().getDrawable(R.drawable.zm_dropdown);
        sendToText.setCompoundDrawablesWithIntrinsicBounds(null, null, arrow, null);

        //现在要 更新用户 选项的 名称
        updateInputArea();

        // The fallback is an "everyone" item with nodeID 0 and role -1. The exception is an
        // attendee under privilege 3, who gets selectDefaultAttendee instead.
        if (currentItem == null) {
            if (isAttendee) {
                int priviledge = ZmChatMultiInstHelper.getInstance().getAttendeeChatPriviledge();
                if (priviledge == 3) {
                    selectDefaultAttendee();
                } else {
                    currentItem = new ConfChatAttendeeItem(getString(R.string.zm_mi_everyone_122046), null, 0, null, -1);
                }
            } else {
                currentItem = new ConfChatAttendeeItem(getString(R.string.zm_mi_everyone_122046), null, 0, null, -1);
            }
        }

        // The parent is captured here so it can be re-measured and redrawn after the label text
        // changes below.
        ViewParent viewParent = sendToText.getParent();
        if (isAttendee) {
            // An attendee under privilege 3 whose recipient is the nodeID 0 item gets a locked
            // picker with no arrow.
            if (currentItem.nodeID == 0) {
                int priviledge = ZmChatMultiInstHelper.getInstance().getAttendeeChatPriviledge();
                if (isAttendee && priviledge == 3) {
                    //disable send
                    sendToText.setEnabled(false);
                    sendToView.setEnabled(false);
                    sendToText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                }

            }

            if (ZmChatMultiInstHelper.getInstance().isPrivateChatOFF()) {
                // private chat is off
                sendToText.setEnabled(false);
                sendToView.setEnabled(false);
                sendToText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }

            inputEdit.setHint(getInputHint());
        }

        refreshSendTarget();

        // The accessibility description is the "send to" string followed directly by the label
        // that was just set.
        sendToText.setText(currentItem.name);
        sendToView.setContentDescription(getString(R.string.zm_webinar_txt_send_to) + sendToText.getText());
        if (currentItem != null) {
            // The chosen recipient is stored in the shared ConfChatRecipientCache instance, so it
            // is available beyond this fragment.
            ConfChatRecipientCache.getInstance().setLastRecipient(currentItem);
            sendButton.setContentDescription(currentItem.getSendContentDescription(getActivity()));
        }
        // requestLayout makes the parent re-measure for the new label width, and invalidate
        // redraws it.
        if (viewParent instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) viewParent;
            parent.requestLayout();
            parent.invalidate();
        }
    }

    @Override
    protected ConfChatAttendeeItem createItemFromMessage(ChatMessageItem item) {
        // Builds a reply recipient from a chat message. It returns null when the message is
        // missing or the target cannot be messaged.
        if (item == null) {
            return null;
        }
        ConfChatMessage message = item.getMessage();
        if (message == null) {
            return null;
        }

        String name = "";
        long id = 0;
        // For a self-sent message, the receiver is the starting point, but message types 0, 1 and
        // 7 are replaced with group nodeIDs 0, 1 and 3 and localized names. For example, a
        // self-sent type 7 message becomes id 3 with the "everyone chat gr" label. Any other type
        // keeps the receiver's id and name.
        if (message.isSelfSend()) {
            name = message.getReceiverDisplayName();
            id = message.getReceiverID();
            switch (message.getMsgType()) {
                case 0:
                    id = 0;
                    name = getString(R.string.zm_mi_everyone_122046);
                    break;
                case 1:
                    id = 1;
                    name = getString(R.string.zm_webinar_txt_hosts_and_panelists_245295);
                    break;
                case 7:
                    id = 3;
                    name = getString(R.string.zm_mi_everyone_chat_gr_267913);
                    break;
            }
        } else {
            name = message.getReceiverDisplayName();
            id = message.getReceiverID();
        }
        // Group ids 0, 1 and 3 always pass. Any other id is treated as a person and rejected when
        // private chat is off or the user cannot be found.
        if (id == 0 || id == 3) {
            //to all
        } else if (id == 1) {
            //to pannelist
        } else if (ZmChatMultiInstHelper.getInstance().isPrivateChatOFF()) {
            //private chat is off
            return null;
        } else {
            CmmUser user = ZmChatMultiInstHelper.getInstance().getUserById(id);
            if (user == null) {
                return null;
            }
        }

        // Group items get role -1 and private items get role 1, which is the only difference
        // between the returned kinds.
        if (id == 0 || id == 3) {
            //to all
            return new ConfChatAttendeeItem(name, null, id, null, -1);
        } else if (id == 1) {
            //to pannelist
            return new ConfChatAttendeeItem(name, null, id, null, -1);
        } else {
            //private
            return new ConfChatAttendeeItem(name, null, id, null, 1);
        }
    }

    
    @Override
    protected boolean canSendMessage() {
        // getSendMessageResult is evaluated before any other check, but its results 1 and 4 are
        // acted on only at the end, after every earlier check has passed.
        int attendeeType = getSendMessageResult(currentItem);
        // nodeID 2 may be sent to only by a host, co-host or BO moderator. Anyone else sees the
        // tip and is blocked.
        if (currentItem != null && currentItem.nodeID == 2 && !ZmChatMultiInstHelper.getInstance().isHostCoHostBOModerator()) {
            //avoid send waiting room message
            tipView.setVisibility(View.VISIBLE);
            tipText.setText(getString(R.string.zm_webinar_txt_only_host_cohost_send_waiting_room_chat_122046));
            return false;
        }
        // Every nodeID outside 0, 3, 2 and -1 is treated as an individual user, including 1.
        if (currentItem != null && currentItem.nodeID != 0 && currentItem.nodeID != 3
                && currentItem.nodeID != 2 && currentItem.nodeID != -1) {
            CmmUser myself = ZmChatMultiInstHelper.getInstance().getMyself();
            CmmUser sendTarget = ZmChatMultiInstHelper.getInstance().getUserById(currentItem.nodeID);
            // If either side lacks private-message support, a toast appears 60dp below the top of
            // the screen and the send is refused.
            if ((myself != null && !myself.isSupportPrivateChatMsg()) || (sendTarget != null && !sendTarget.isSupportPrivateChatMsg())) {
                String sendToUserName = currentItem != null ? currentItem.name : "";
                Context ctx = getContext();
                if (ctx != null) {
                    ZmToast.show(getString(R.string.zm_webinar_msg_chat_restricted_391575, sendToUserName), 1, Gravity.TOP, 0,
                            UiUtils.dpToPxWithContext(ctx, 60.0f));
                }
                return false;
            }

            // A target that has left, or that sits in a breakout room while cross-BO chat is off,
            // cannot receive. A silent-mode target can be reached only when isReservedItemName reports
            // its name.
            if (sendTarget == null || (!ConfHelper2.isCrossBOChatEnabled() && sendTarget.isInBOMeeting())) {
                tipView.setVisibility(View.VISIBLE);
                tipText.setText(getString(R.string.zm_webinar_txt_chat_attendee_not_session_11380, currentItem.name));
                return false;
            } else if (sendTarget.inSilentMode() && !isReservedItemName(currentItem.name)) {
                tipView.setVisibility(View.VISIBLE);
                tipText.setText(getString(R.string.zm_webinar_txt_chat_attendee_not_session_11380, currentItem.name));
                return false;
            }
        }

        // For attendees under privilege 3, "everyone" targets need canAttendeeChatToEveryone and
        // person targets need canAttendeeChatTo. For example, an attendee targeting nodeID 0 when
        // everyone-chat is not allowed sees the permission-denied view. nodeID 1 is exempt from
        // both checks.
        if (isAttendee) {
            // webinar atendee
            int priviledge = ZmChatMultiInstHelper.getInstance().getAttendeeChatPriviledge();
            if (currentItem == null || currentItem.nodeID == 0 || currentItem.nodeID == 3) {
                if (priviledge == 3 && !ConfHelper2.canAttendeeChatToEveryone()) {
                    // attendee can not chat to everyone
                    showPermissionDenied();
                    return false;
                }
            } else if (currentItem.nodeID == 1){
            } else if (priviledge == 3 && !ConfHelper2.canAttendeeChatTo(ZmChatMultiInstHelper.getInstance()
                    .getConfInstType(), currentItem.nodeID)) {
                // attendee can not chat to attendee
                showPermissionDenied();
                return false;
            }
        }

        // Result 1 and result 4 each show a centered toast with their own message and refuse the
        // send. Any other value allows it.
        if (currentItem != null) {
            if (attendeeType == 1) {
                // can not send message
                ZmToast.show(getString(R.string.zm_subgroup_subchat_external_user_cannot_chat_862502, currentItem.name), 1, Gravity.CENTER);
                return false;
            }
            
            if (attendeeType == 4) {
                // can not send message
                ZmToast.show(getString(R.string.zm_meeting_chat_dlp_disable_chat_859481, currentItem.name), 1, Gravity.CENTER);
                return false;
            }
        }

        return true;
    }

    @Override
    protected void sendMessage() {
        // The keyboard is hidden even when the text turns out to be empty and nothing is sent.
        hideKeyboard();
        String text = inputEdit.getText().toString();
        // Whitespace-only input is ignored, but non-empty text is sent untrimmed.
        if (TextUtils.isEmpty(text.trim())) {
            return;
        }
        if (!canSendMessage()) {
            return;
        }
        
        boolean succeed = false;
        if (isAttendee) {
            // In silent mode, an attendee always sends type 6 to node 0, whatever recipient is
            // selected.
            if (ZmChatMultiInstHelper.getInstance().isInSilentMode()) {
                //wait room chat
                succeed = sendChatMessage(0, text, 6);
            } else {
                if (currentItem == null || currentItem.nodeID == 0) {
                    succeed = sendChatMessage(0, text, 0);
                } else {
                    // check priviledge again
                    int priviledge = ZmChatMultiInstHelper.getInstance().getAttendeeChatPriviledge();
                    // Privilege 3 or 5 is re-checked at send time, but only when the target user
                    // still exists. A target missing from the user list skips this check and is
                    // sent to with type 3.
                    if ((priviledge == 3 || priviledge == 5) &&
                            ZmChatMultiInstHelper.getInstance().getUserById(currentItem.nodeID) != null
                            && !ConfHelper2.canAttendeeChatTo(ZmChatMultiInstHelper.getInstance()
                            .getConfInstType(), currentItem.nodeID)) {
                        // attendee can not chat to attendee
                        if (getContext() != null) {
                            ZmToast.show(getString(R.string.zm_webinar_msg_no_permisson_11380, currentItem.name), 1, Gravity.CENTER);
                        }
                        return;
                    } else {
                        succeed = sendChatMessage(currentItem.nodeID, text, 3);
                    }
                }
            }
        } else {
            // A non-attendee with no recipient returns immediately, skipping both the success and
            // failure handling.
            if (currentItem == null) {
                return;
            } else if (currentItem.nodeID == 0) {
                //发送所有人
                succeed = sendChatMessage(0, text, 0);
            } else if (currentItem.nodeID == 3) {
                //需要检查群聊的设置
                if (ConfHelper2.isGroupChatAvailable()) {
                    // Group chat (nodeID 3) is sent as type 7 to node 0. If group chat is
                    // unavailable, the tip is shown and the method returns.
                    succeed = sendChatMessage(0, text, 7);
                } else {
                    tipView.setVisibility(View.VISIBLE);
                    tipText.setText(getString(R.string.zm_webinar_txt_chat_attendee_not_session_11380, currentItem.name));
                    return;
                }
            } else if (currentItem.nodeID == 2) {
                // A type 4 message to node 0 is sent unless the list reports no silent-mode users.
                // A null list still sends.
                CmmUserList userList = ZmChatMultiInstHelper.getInstance().getUserList();
                if (userList != null && userList.getSilentModeUserCount() < 1) {
                    tipView.setVisibility(View.VISIBLE);
                    tipText.setText(getString(R.string.zm_webinar_txt_chat_attendee_not_session_11380, currentItem.name));
                } else {
                    succeed = sendChatMessage(0, text, 4);
                }
            } else if (currentItem.nodeID == 1 || currentItem.nodeID == -1) {
                //pannelist or invalid target
            } else {
                // Private sends use type 5 for a silent-mode target and type 3 otherwise. A
                // missing user sends nothing, which leads into the failure handling below.
                CmmUser user = ZmChatMultiInstHelper.getInstance().getUserById(currentItem.nodeID);
                if (user != null) {
                    if (user.inSilentMode()) {
                        succeed = sendChatMessage(currentItem.nodeID, text, 5);
                    } else {
                        succeed = sendChatMessage(currentItem.nodeID, text, 3);
                    }
                }
            }
        }
        
        // On success the tip and input are cleared, an accessibility announcement is made when
        // accessibility is on, and the failure handling below is skipped.
        if (succeed) {
            if (AccessibilityUtils.isAccessibilityEnabled(getActivity())) {
                AccessibilityUtils.announceForAccessibility(sendButton, R.string.zm_accessibility_sent_19147);
            }
            tipView.setVisibility(View.GONE);
            inputEdit.setText("");

            MonitorEventTracker.trackDefaultEvent();
            return;
        }

        // Reached for every unsuccessful send that did not return earlier, including nodeID 1 or
        // -1 for non-attendees, where nothing is sent. A null QA component ends the method without
        // tracking.
        ZoomQAComponent qaComponent = ConfInstMgr.getInstance().getDefaultConfInst().getQAComponent();
        if (qaComponent == null) {
            return;
        }

        // The failure toast appears only when the QA component is disconnected and the user's own
        // DLP is not enabled.
        if (!qaComponent.isConnected() && !ZmChatMultiInstHelper.getInstance().isMyDlpEnabled()) {
            Context ctx = getContext();
            if (ctx != null) {
                ZmToast.show(getString(R.string.zm_description_mm_msg_failed), 1, Gravity.CENTER);
            }
        }

        // Under privilege 3, a failed attendee send points the recipient at the user's own node.
        // An existing item is edited in place rather than replaced, and refreshSendTo then redraws
        // the picker.
        if (isAttendee) {
            int priviledge = ZmChatMultiInstHelper.getInstance().getAttendeeChatPriviledge();
            if (priviledge == 3) {
                CmmUser myUser = ZmChatMultiInstHelper.getInstance().getMyself();
                if (myUser == null) {
                    return;
                }


                if (currentItem == null) {
                    currentItem = new ConfChatAttendeeItem(myUser.getScreenName(), null, myUser.getNodeId(), myUser.getUserGUID(), -1);
                } else {
                    currentItem.name = myUser.getScreenName();
                    currentItem.nodeID = myUser.getNodeId();
                    currentItem.role = -1;
                }

                //Update
                refreshSendTo(false);
            }
        }

        // Tracking runs on both the success and failure paths, but not on the early returns above.
        MonitorEventTracker.trackDefaultEvent();
    }

    @Override
    protected void onUsersJoin(List<ZmConfUserEventInfo> usersInfo) {
        // When cross-BO chat is on, only the joined users are handled. Otherwise the whole chat
        // user list is refreshed. Both run later as queued tasks, and a target that is not a
        // ConfChatFragment is reported through ThrowUtils.
        if (ConfHelper2.isCrossBOChatEnabled()) {
            // The list is copied because the queued task runs later, so it works from a snapshot
            // instead of the caller's list.
            final List<ZmConfUserEventInfo> rstUserInfo = new ArrayList<>(usersInfo);
            getNonNullEventTaskManagerOrThrowException().pushTask(new EventTask() {
                @Override
                public void run(EventTarget target) {
                    if (target instanceof ConfChatFragment) {
                        ((ConfChatFragment) target).handleUsersJoin(rstUserInfo);
                    } else {
                        ThrowUtils.throwNullPointer("ConfChatFragment onUsersJoin");
                    }
                }
            });
        } else {
            getNonNullEventTaskManagerOrThrowException().pushTask(new EventTask() {
                @Override
                public void run(EventTarget target) {
                    if (target instanceof ConfChatFragment) {
                        ((ConfChatFragment) target).refreshChatUsers();
                    } else {
                        ThrowUtils.throwNullPointer("ConfChatFragment onUsersJoin");
                    }
                }
            });
        }
    }

    @Override
    protected boolean shouldShowAttendeeList() {
        // The attendee list is never shown for this fragment.
        return false;
    }
}
