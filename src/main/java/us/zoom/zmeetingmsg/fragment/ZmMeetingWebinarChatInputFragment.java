package us.zoom.zmeetingmsg.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Toast;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.CmmUserList;
import com.belrozo.videobox.confapp.gr.GRMgr;
import com.belrozo.videobox.confapp.meeting.chat.ZmChatMultiInstHelper;
import com.belrozo.videobox.confapp.meeting.userhelper.ZmCmmUserMultiHelper;
import com.belrozo.videobox.confapp.qa.ZoomQABuddy;
import com.belrozo.videobox.confapp.qa.ZoomQAComponent;
import com.belrozo.videobox.conference.helper.ConfChatHelper;
import com.belrozo.videobox.conference.helper.ConfUnreadHelper;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfStatus;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.utils.MonitorEventTracker;

import us.zoom.bridge.ServiceBridge;
import us.zoom.common.ConfChatRecipientCache;
import us.zoom.common.ConfChatAttendeeItem;
import us.zoom.libtools.utils.AccessibilityUtils;
import us.zoom.libtools.utils.KeyboardUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.module.api.chat.INewMeetingChatHelper;
import us.zoom.uicommon.widget.ZmToast;
import us.zoom.videomeetings.R;
import us.zoom.zmeetingmsg.MeetingChatUtils;
import us.zoom.zmeetingmsg.model.msg.MeetingMessengerHolder;
import us.zoom.zmsg.fragment.composebox.ViewPanel;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.mm.MessageItem;

public class ZmMeetingWebinarChatInputFragment extends ZmMeetingChatInputFragment {
    private boolean isAttendeeChat;
    private boolean isPanelistChat;

    @Override
    void onConfContextReady(IDefaultConfContext confContext) {
        // Both flags are captured once here. Later methods read these fields instead of querying
        // again.
        isAttendeeChat = ConfUnreadHelper.isAttendeeChatAllowed(true);
        isPanelistChat = ConfUnreadHelper.isPanelistChatAllowed(true);
        // A non-attendee restores the recipient passed in the arguments only when none is set yet
        // and private chat is on.
        if (!isAttendeeChat && chatToItem == null && !confContext.isPrivateChatOFF()) {
            Bundle bundle = getArguments();
            if (bundle != null) {
                ConfChatAttendeeItem sessionAttendeeChatItem = (ConfChatAttendeeItem) bundle.getSerializable("EXTRA_CHAT_ITEM");
                setChatToItem(sessionAttendeeChatItem);
            }
        }
        if (isAttendeeChat) {
            // With private chat off, the selector is locked: it is disabled and its dropdown arrow
            // is removed.
            if (confContext.isPrivateChatOFF()) {
                chatToButton.setEnabled(false);
                chatToTextView.setEnabled(false);
                chatToTextView.setCompoundDrawables(null, null, null, null);
            } else {
                Bundle bundle = getArguments();
                if (bundle != null) {
                    ConfChatAttendeeItem sessionAttendeeChatItem = (ConfChatAttendeeItem) bundle.getSerializable("EXTRA_CHAT_ITEM");
                    setChatToItem(sessionAttendeeChatItem);
                }
            }
            // Attendee fallback order: the arguments extra first, then the cached last recipient.
            if (chatToItem == null) {
                ConfChatAttendeeItem sessionAttendeeChatItem = ConfChatRecipientCache.getInstance().getLastRecipient();
                setChatToItem(sessionAttendeeChatItem);
            }
        } else {
            updateChatToSelector();
        }
        if (chatToItem == null) {
            ConfChatAttendeeItem sessionAttendeeChatItem = ConfChatRecipientCache.getInstance().getLastRecipient();
            setChatToItem(sessionAttendeeChatItem);
        }
        // When the chat tab is hidden and no recipient exists, everyone (node 0) is set so that a
        // recipient always exists. Panelists skip refreshChatState here.
        if (isChatTabShown || chatToItem != null) {
            if (!isPanelistChat) {
                refreshChatState();
            }
        } else {
            ConfChatAttendeeItem sessionAttendeeChatItem = new ConfChatAttendeeItem(getString(MeetingChatUtils.getEveryoneStringRes()), null, 0, null, -1);
            setChatToItem(sessionAttendeeChatItem);
        }
    }

    /**
     * Refresh the chat input state for UI display.
     */
    @Override
    public void refreshChatState() {
        IDefaultConfStatus confStatus = ConfInstMgr.getInstance().getDefaultConfStatus();

        INewMeetingChatHelper chatController = ServiceBridge.getInstance().getService(INewMeetingChatHelper.class);
        if (chatController == null) {
            return;
        }

        // The DLP/CMA check comes before the generic disabled check, so its more specific tip wins
        // when both apply.
        if (chatController.isChatDisabledByDlp() || chatController.isChatDisabledByCMA()) {
            panelController.showPanel(ViewPanel.TextInput);
            tipPanel.setVisibility(View.VISIBLE);
            tipTextView.setText(R.string.zm_chat_dlp_disable_chat_344217);
            if (this.inputPanel != null) {
                this.inputPanel.setVisibility(View.GONE);
            }
            chatToButton.setVisibility(View.GONE);
            inputPanel.setVisibility(View.GONE);
        } else if (chatController.isChatDisabled()) {
            panelController.showPanel(ViewPanel.TextInput);
            tipPanel.setVisibility(View.VISIBLE);
            tipTextView.setText(R.string.zm_disable_in_meeting_93170);
            if (this.inputPanel != null) {
                this.inputPanel.setVisibility(View.GONE);
            }
            chatToButton.setVisibility(View.GONE);
            inputPanel.setVisibility(View.GONE);
        } else {
            // Hosts, co-hosts and BO moderators get the input shown first. The attendee branch
            // below can still hide it again.
            if (ZmChatMultiInstHelper.getInstance().isHostCoHostBOModerator()) {
                tipPanel.setVisibility(View.GONE);
                if (this.inputPanel != null) {
                    this.inputPanel.setVisibility(View.VISIBLE);
                }
                chatToButton.setVisibility(View.VISIBLE);
                inputPanel.setVisibility(View.VISIBLE);
                refreshSendState(false);
                updateChatToSelector();
            }

            // Without conf status, the method stops after the moderator step.
            if (confStatus == null) {
                return;
            }
            if (isAttendeeChat) {
                if (!ConfInstMgr.getInstance().getDefaultConfInst().isAllowAttendeeOrWaitingRoomerChat()) {
                    panelController.showPanel(ViewPanel.TextInput);
                    tipPanel.setVisibility(View.VISIBLE);
                    tipTextView.setText(R.string.zm_webinar_txt_chat_disabled_65892);
                    if (this.inputPanel != null) {
                        this.inputPanel.setVisibility(View.GONE);
                    }
                    chatToButton.setVisibility(View.GONE);
                    inputPanel.setVisibility(View.GONE);
                } else {
                    // When the chat tab is not shown, the method returns before any recipient or
                    // send-state update.
                    if (!isChatTabShown) {
                        return;
                    }
                    tipPanel.setVisibility(View.GONE);
                    if (this.inputPanel != null) {
                        this.inputPanel.setVisibility(View.VISIBLE);
                    }
                    chatToButton.setVisibility(ConfChatHelper.isChatToSelectorHidden() ? View.GONE : View.VISIBLE);
                    inputPanel.setVisibility(ConfChatHelper.isChatToSelectorHidden() ? View.GONE : View.VISIBLE);

                    confStatus = ConfInstMgr.getInstance().getDefaultConfStatus();
                    if (confStatus == null) {
                        return;
                    }

                    // Attendee privilege values as handled here: 3 forbids the everyone targets
                    // (node 0 and 3), 2 limits chat to hosts and panelists (node 1), 4 bans all
                    // chat, and 1 follows the attendee default chat-to setting.
                    int chatPrivilege = ZmChatMultiInstHelper.getInstance().getAttendeeChatPriviledge();
                    if (ConfChatHelper.isChatToSelectorHidden()) {
                        selectDefaultChatRecipient();
                    } else if (chatPrivilege == 3) {
                        // Under privilege 3, a missing or node-0 recipient is replaced, because
                        // canSendMessage refuses null, node 0 and node 3 for attendees with that
                        // privilege.
                        if (chatToItem == null || chatToItem.nodeID == 0) {
                            selectDefaultChatRecipient();
                        }
                    } else if (chatPrivilege == 2) {
                        // webinar panelists only, attendee can only chat with panelists.
                        if (chatToItem == null) {
                            ConfChatAttendeeItem chatItem = new ConfChatAttendeeItem(getString(R.string.zm_webinar_txt_hosts_and_panelists_245295), null, 1, null, -1);
                            setChatToItem(chatItem);
                        } else if (chatToItem.nodeID != 1) {
                            chatToItem.name = getString(R.string.zm_webinar_txt_hosts_and_panelists_245295);
                            chatToItem.nodeID = 1;
                            chatToItem.role = -1;
                            chatToItem.guid = null;
                        }
                    } else if (chatPrivilege == 4) {
                        panelController.showPanel(ViewPanel.TextInput);
                        tipPanel.setVisibility(View.VISIBLE);
                        tipTextView.setText(R.string.zm_webinar_txt_chat_disabled_65892);
                        inputPanel.setVisibility(View.GONE);
                        chatToButton.setVisibility(View.GONE);
                        inputPanel.setVisibility(View.GONE);
                    } else if (chatPrivilege == 1) {
                        IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfContext();
                        // A default chat-to of 2 means hosts and panelists. Any other value, or a
                        // missing context, means everyone.
                        if (confContext != null && confContext.getAttendeeDefaultChatTo() == 2) {
                            if (chatToItem == null) {
                                ConfChatAttendeeItem chatItem = new ConfChatAttendeeItem(getString(R.string.zm_webinar_txt_hosts_and_panelists_245295), null, 1, null, -1);
                                setChatToItem(chatItem);
                            } else {
                                chatToItem.name = getString(R.string.zm_webinar_txt_hosts_and_panelists_245295);
                                chatToItem.nodeID = 1;
                                chatToItem.role = -1;
                                chatToItem.guid = null;
                            }
                        } else {
                            if (chatToItem == null) {
                                ConfChatAttendeeItem chatItem = new ConfChatAttendeeItem(getString(MeetingChatUtils.getEveryoneStringRes()), null, 0, null, -1);
                                setChatToItem(chatItem);
                            } else {
                                chatToItem.name = getString(MeetingChatUtils.getEveryoneStringRes());
                                chatToItem.nodeID = 0;
                                chatToItem.role = -1;
                                chatToItem.guid = null;
                            }
                        }
                    }
                }
                refreshSendState(false);
            } else {
                // This branch covers only panelists in a webinar with the chat setting displayed.
                // Hosts, co-hosts and moderators were already handled above.
                if (isWebinarChatSettingEnabled() && isPanelistChat) {
                    if (!ZmChatMultiInstHelper.getInstance().isHostCoHostBOModerator()) {
                        tipPanel.setVisibility(View.GONE);
                        if (this.inputPanel != null) {
                            this.inputPanel.setVisibility(View.VISIBLE);
                        }
                        chatToButton.setVisibility(ConfChatHelper.isChatToSelectorHidden() ? View.GONE : View.VISIBLE);
                        inputPanel.setVisibility(ConfChatHelper.isChatToSelectorHidden() ? View.GONE : View.VISIBLE);

                        // Panelist privilege 1 means panelists only, and 2 means everyone. Any
                        // other value leaves the recipient unchanged.
                        int chatPrivilege = confStatus.getPanelistChatPrivilege();
                        if (chatPrivilege == 1) {
                            // panelists only
                            ConfChatAttendeeItem chatItem = new ConfChatAttendeeItem(getString(R.string.zm_webinar_txt_hosts_and_panelists_245295), null, 1, null, -1);
                            setChatToItem(chatItem);
                        } else if (chatPrivilege == 2) {
                            // panelists are allowed to chat with everyone
                            if (GRMgr.getInstance().isInGR()) {
                                ConfChatAttendeeItem chatItem = new ConfChatAttendeeItem(getString(R.string.zm_mi_everyone_chat_gr_267913), null, 3, null, -1);
                                setChatToItem(chatItem);
                            } else {
                                ConfChatAttendeeItem chatItem = new ConfChatAttendeeItem(getString(MeetingChatUtils.getEveryoneStringRes()), null, 0, null, -1);
                                setChatToItem(chatItem);
                            }
                        }
                        refreshSendState(false);
                    }
                }
            }
        }
    }

    /**
     * Selects the sender of a message from another user as the private chat recipient.
     *
     * @param patIPCMessage
     */
    @Override
    public void onMessageUpdated(MessageItem patIPCMessage) {
        // Attendees never have their recipient switched by an incoming message.
        if (isAttendeeChat) {
            return;
        }
        CmmUser myself = ZmCmmUserMultiHelper.getInstance().getSceneInstUserSetting().getMyself();
        if (myself == null) {
            return;
        }
        if (StringUtils.isEmptyOrNull(myself.getScreenName())) {
            return;
        }
        if (StringUtils.isEmptyOrNull(patIPCMessage.getSenderName())) {
            return;
        }
        // The user's own messages are ignored. Matching is by screen name, so when names repeat,
        // the first user in the list wins.
        if (myself.getScreenName().equals(patIPCMessage.getSenderName())) {
            return;
        }
        CmmUserList userList = ConfInstMgr.getInstance().getBaseDefaultConfInst().getUserList();
        if (userList == null) {
            return;
        }

        ConfChatAttendeeItem privateChatItem = null;
        // Linear scan of the user list. If nothing matches, the recipient stays unchanged and no
        // input is shown.
        for (int i = 0; i < userList.getUserCount(); i++) {
            CmmUser user = userList.getUserAt(i);
            if (user != null && StringUtils.isSameString(user.getScreenName(), patIPCMessage.getSenderName())) {
                privateChatItem = new ConfChatAttendeeItem(user.getScreenName(), null, user.getNodeId(), user.getUserGUID(), -1);
                break;
            }
        }

        if (privateChatItem != null) {
            setChatToItem(privateChatItem);
            refreshSendState(false);
            panelController.showPanel(ViewPanel.TextInput);
            KeyboardUtils.showSoftInput(getActivity(), editMessage);
        }
    }

    @Override
    protected void refreshSendState(boolean preSend) {
        if (preSend) {
            pendingSelection = false;
        }

        chatToTextView.setEnabled(true);
        chatToButton.setEnabled(true);
        chatToTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.zm_dropdown), null);
        checkChatRecipientPermission();
        // The role checks below dereference chatToItem, so a default recipient is chosen here
        // whenever none is set.
        if (chatToItem == null) {
            IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfContext();
            IDefaultConfStatus confStatus = ConfInstMgr.getInstance().getDefaultConfStatus();
            if (confStatus == null) {
                return;
            }
            // Everyone is the default only when the panelist privilege is 2, or when the attendee
            // privilege is 1 with default chat-to 1. Every other case falls back to hosts and
            // panelists (node 1).
            boolean webinarPanelistChatToEveryone = (isWebinarChatSettingEnabled() && isPanelistChat
                    && confStatus.getPanelistChatPrivilege() == 2);
            boolean webinarAttendeeChatToEveryone = (isAttendeeChat && confContext != null
                    && ZmChatMultiInstHelper.getInstance().getAttendeeChatPriviledge() == 1 && ZmChatMultiInstHelper.getInstance()
                    .getAttendeeDefaultChatTo() == 1);
            if (webinarPanelistChatToEveryone || webinarAttendeeChatToEveryone) {
                // In GR, the everyone target is node 3 with its own label instead of node 0.
                if (GRMgr.getInstance().isInGR()) {
                    ConfChatAttendeeItem chatItem = new ConfChatAttendeeItem(getString(R.string.zm_mi_everyone_chat_gr_267913), null, 3, null, -1);
                    setChatToItem(chatItem);
                } else {
                    ConfChatAttendeeItem chatItem = new ConfChatAttendeeItem(getString(MeetingChatUtils.getEveryoneStringRes()), null, 0, null, -1);
                    setChatToItem(chatItem);
                }
            } else {
                ConfChatAttendeeItem chatItem = new ConfChatAttendeeItem(getString(R.string.zm_webinar_txt_hosts_and_panelists_245295), null, 1, null, -1);
                setChatToItem(chatItem);
            }
        }
        ViewParent viewParent = chatToTextView.getParent();
        // viewParent is read here because it is reused at the end to relayout the row after the
        // label text changes.
        if (chatToItem.role == 0 && viewParent instanceof ViewGroup && !TextUtils.isEmpty(chatToItem.name)) {
            ViewGroup viewContainer = (ViewGroup) viewParent;
            // The measured width is 0 before the first layout pass. In that case the full label is
            // set untruncated and will not be ellipsized.
            if (viewContainer.getMeasuredWidth() > 0) {
                // Formatting the label with an empty name yields just the suffix text, so its
                // measured width is everything except the name.
                String panelistSuffix = getString(R.string.zm_webinar_txt_label_ccPanelist, "", getString(R.string.zm_webinar_txt_hosts_and_panelists_245295));
                TextPaint textPaint = chatToTextView.getPaint();
                if (textPaint == null) {
                    chatToTextView.setText(chatToItem.name);
                    chatToButton.setContentDescription(getString(R.string.zm_webinar_txt_send_to) + chatToTextView.getText());
                    return;
                }
                int computeMaxLineWidth = viewContainer.getMeasuredWidth() - viewContainer.getPaddingRight();
                int drawableWidthLeft = chatToTextView.getCompoundPaddingLeft() + chatToTextView.getCompoundPaddingRight();
                int left = chatToTextView.getLeft();
                float panelistSuffixWidth = textPaint.measureText(panelistSuffix);
                // The name gets what is left after the container's right padding, the compound
                // paddings, the text view's left offset and the suffix width. For example, 600 −
                // 16 − 40 − 20 − 100 = 424 px for the name. A long name is cut with an ellipsis,
                // and the hosts-and-panelists suffix is always shown whole.
                String str = TextUtils.ellipsize(chatToItem.name, textPaint, (float) (computeMaxLineWidth - drawableWidthLeft - left) - panelistSuffixWidth, TextUtils.TruncateAt.END).toString();
                chatToTextView.setText(getString(R.string.zm_webinar_txt_label_ccPanelist, str, getString(R.string.zm_webinar_txt_hosts_and_panelists_245295)));
            } else {
                chatToTextView.setText(getString(R.string.zm_webinar_txt_label_ccPanelist, chatToItem.name, getString(R.string.zm_webinar_txt_hosts_and_panelists_245295)));
            }
            chatToButton.setContentDescription(getString(R.string.zm_webinar_txt_send_to) + chatToTextView.getText());
        } else if (chatToItem.role == 2 || chatToItem.role == 1) {
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder(getString(R.string.zm_webinar_txt_direct_message_label_185482));
            stringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.zm_txt_warn)), 0, stringBuilder.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            stringBuilder.append(chatToItem.name);
            chatToTextView.setText(stringBuilder);
            chatToButton.setContentDescription(getString(R.string.zm_webinar_txt_send_to) + chatToTextView.getText());
        } else {
            if (isAttendeeChat) {
                if (chatToItem.nodeID != 0 && chatToItem.nodeID != 3) {
                    if (chatToItem.nodeID != 1 && ConfChatHelper.hasUserRole(1, chatToItem.nodeID) && ZmChatMultiInstHelper.getInstance().getAttendeeChatPriviledge() == 3 && !ConfChatHelper.isMyselfHostOrCoHost()) {
                        chatToTextView.setEnabled(false);
                        chatToButton.setEnabled(false);
                        chatToTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    }
                } else if (ZmChatMultiInstHelper.getInstance().getAttendeeChatPriviledge() == 3) {
                    chatToTextView.setEnabled(false);
                    chatToButton.setEnabled(false);
                    chatToTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                }
                updateChatToSelector();
            }
            chatToTextView.setText(chatToItem.name);
            chatToButton.setContentDescription(getString(R.string.zm_webinar_txt_send_to) + chatToTextView.getText());
        }

        if (isAttendeeChat) {
            // Privilege 2 fixes attendees to hosts and panelists, so the selector is locked after
            // the label is set.
            if (ZmChatMultiInstHelper.getInstance().getAttendeeChatPriviledge() == 2) {
                chatToTextView.setEnabled(false);
                chatToButton.setEnabled(false);
                chatToTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }

        }
        // The last recipient is cached so onConfContextReady can restore it when this fragment is
        // created again.
        if (chatToItem != null) {
            ConfChatRecipientCache.getInstance().setLastRecipient(chatToItem);
            sendButton.setContentDescription(chatToItem.getSendContentDescription(getActivity()));
        }

        if (viewParent instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) viewParent;
            vg.requestLayout();
            vg.invalidate();
        }
    }

    @Override
    public boolean isChatAvailable() {
        return canSendMessage(null);
    }

    @Override
    public boolean canSendMessage(MessageItem message) {
        // Sending to the waiting room (node 2) is restricted to host, co-host and BO moderator.
        // This check comes before the privilege check.
        if (chatToItem != null && chatToItem.nodeID == 2L && !ZmChatMultiInstHelper.getInstance().isHostCoHostBOModerator()) {
            tipPanel.setVisibility(View.VISIBLE);
            tipTextView.setText(getString(R.string.zm_webinar_txt_only_host_cohost_send_waiting_room_chat_122046));
            return false;
        }

        IDefaultConfStatus confStatus = ConfInstMgr.getInstance().getDefaultConfStatus();
        if (confStatus == null) {
            showNoPermissionTip();
            return false;
        }

        // The attendee privilege is read regardless of isAttendeeChat, so a value of 4 blocks
        // sending here for every role.
        int chatPrivilege = ZmChatMultiInstHelper.getInstance().getAttendeeChatPriviledge();
        if (chatPrivilege == 4) {
            // ban all chat
            if (getContext() != null && message != null) {
                if (message.isIncoming()) {
                    ZmToast.show(getString(R.string.zm_webinar_msg_no_permisson_11380, message.getSenderName()),
                            Toast.LENGTH_LONG, 17);
                } else if (TextUtils.isEmpty(message.receiverName)) {
                    ZoomMessenger zm = MeetingMessengerHolder.getInstance().getZoomMessenger();
                    boolean foundMatchedUser = false;
                    if (zm != null) {
                        CmmUserList userList = ConfInstMgr.getInstance().getBaseDefaultConfInst().getUserList();
                        if (userList != null) {
                            CmmUser user = userList.getUserByUserId(zm.getZoomMeetUserId(message.receiverId));
                            if (user != null) {
                                foundMatchedUser = true;
                                ZmToast.show(getString(R.string.zm_webinar_msg_no_permisson_11380, user.getScreenName()),
                                        Toast.LENGTH_LONG, 17);
                            }
                        }
                    }
                    if (!foundMatchedUser) {
                        ZmToast.show(getString(R.string.zm_webinar_msg_no_permisson_11380, getString(R.string.zm_mi_everyone_122046)),
                                Toast.LENGTH_LONG, 17);
                    }
                } else {
                    ZmToast.show(getString(R.string.zm_webinar_msg_no_permisson_11380, message.receiverName),
                            Toast.LENGTH_LONG, 17);
                }
            }
            return false;
        }

        // Only individual users reach this block. Node IDs 0, 1, 2, 3 and -1 are handled by the
        // checks further down.
        if (chatToItem != null && chatToItem.nodeID != 0 && chatToItem.nodeID != 3 && chatToItem.nodeID != 2 && chatToItem.nodeID != 1 && chatToItem.nodeID != -1) {
            // Both sides must support private chat messages.
            CmmUser me = ConfInstMgr.getInstance().getBaseDefaultConfInst().getMyself();
            CmmUser cmmUser = ConfInstMgr.getInstance().getBaseDefaultConfInst().getUserById(chatToItem.nodeID);
            if ((me != null && !me.isSupportPrivateChatMsg())
                    || (cmmUser != null && !cmmUser.isSupportPrivateChatMsg())) {
                String name = "";
                if (chatToItem != null) {
                    name = chatToItem.name;
                }
                Context context = getContext();
                if (context != null) {
                    ZmToast.show(getString(R.string.zm_webinar_msg_chat_restricted_391575, name),
                            Toast.LENGTH_LONG, Gravity.TOP, 0, UiUtils.dpToPxWithContext(context, 60.0f));
                }
                return false;
            }

            // If the node ID lookup fails, the JID is tried. On a match, the recipient is rebuilt
            // from that buddy and the label is refreshed.
            ZoomQABuddy buddy = ConfChatHelper.getQABuddyByNodeId(chatToItem.nodeID);
            if (buddy == null) {
                buddy = ConfChatHelper.getQABuddyByJid(chatToItem.jid);
                if (buddy != null) {
                    ConfChatAttendeeItem chatAttendeeItem = new ConfChatAttendeeItem(buddy);
                    setChatToItem(chatAttendeeItem);
                    refreshSendState(false);
                }
            }
            // Sending is blocked with a tip when the buddy is missing or offline, or when the user
            // is in silent mode and chat is not allowed there.
            if (buddy == null || buddy.isOfflineUser()
                    || (cmmUser != null && cmmUser.inSilentMode() && !isChatAllowedInSilentMode(chatToItem.name))) {
                tipPanel.setVisibility(View.VISIBLE);
                tipTextView.setText(getString(R.string.zm_webinar_txt_chat_attendee_not_session_11380, chatToItem.name));
                return false;
            }
        }

        boolean isAllowWebinarMMChat = isAttendeeChat;
        // Attendees with privilege 3 cannot send to no one, to everyone, or to the GR everyone
        // target.
        if (isAllowWebinarMMChat && (chatToItem == null || chatToItem.nodeID == 0 || chatToItem.nodeID == 3) && chatPrivilege == 3) {
            showNoPermissionTip();
            return false;
        }

        // Every attendee case that passed the checks above is allowed to send.
        if (isAllowWebinarMMChat) {
            if (ConfChatHelper.isChatToSelectorHidden()) {
                return true;
            }
            return true;
        }

        if (chatToItem == null) {
            return false;
        }

        if (chatToItem.nodeID == 0) {
            return true;
        }

        if (chatToItem.nodeID == 3) {
            if (ConfChatHelper.canChatInGreenRoom()) {
                return true; // chat okay
            }
            tipPanel.setVisibility(View.VISIBLE);
            tipTextView.setText(getString(R.string.zm_webinar_txt_chat_attendee_not_session_11380, chatToItem.name));
            return false;
        }

        if (chatToItem.nodeID == 2) {
            CmmUserList userList = (ZmChatMultiInstHelper.getInstance()).getUserList();
            // Sending to the waiting room needs at least one silent-mode user. A null user list
            // does not block sending.
            if (userList != null && userList.getSilentModeUserCount() < 1) {
                tipPanel.setVisibility(View.VISIBLE);
                tipTextView.setText(getString(R.string.zm_webinar_txt_chat_attendee_not_session_11380, chatToItem.name));
                return false;
            }
            return true;
        }

        if (chatToItem.nodeID == 1) {
            return true;
        }

        // Node -1 never sends. It runs the failure path of onChatVisibilityChanged.
        if (chatToItem.nodeID == -1) {
            onChatVisibilityChanged(false);
            return false;
        }

        ZoomQAComponent qaComponent = ConfInstMgr.getInstance().getDefaultConfInst().getQAComponent();

        if (qaComponent == null) {
            return false;
        }

        ZoomQABuddy buddy = ConfChatHelper.getQABuddyByNodeId(chatToItem.nodeID);
        // Any other individual recipient must be a Q&A buddy that is online.
        if (buddy != null && !buddy.isOfflineUser()) {
            return true;
        }
        //in this case,your receiver is not online
        tipPanel.setVisibility(View.VISIBLE);
        String name = null;
        if (chatToItem != null) {
            name = chatToItem.name;
        }
        tipTextView.setText(getString(R.string.zm_webinar_txt_chat_attendee_not_session_11380, name));
        return false;
    }

    @Override
    public void onChatVisibilityChanged(boolean isAllUerReadyToChat) {
        // True means the message went out: the send is announced, the tip is hidden and the input
        // is cleared.
        if (isAllUerReadyToChat) {
            if (AccessibilityUtils.isSpokenFeedbackEnabled(getActivity())) {
                AccessibilityUtils.announceForAccessibility(sendButton, R.string.zm_accessibility_sent_19147);
            }
            tipPanel.setVisibility(View.GONE);
            if (editMessage != null) {
                editMessage.setText("");
            }
        } else {
            ZoomQAComponent qaComponent = ConfInstMgr.getInstance().getDefaultConfInst().getQAComponent();
            if (qaComponent == null) {
                return;
            }
            // The failure toast appears only when Q&A is disconnected and my DLP is not enabled.
            if (!qaComponent.isConnected() && !ConfInstMgr.getInstance().getDefaultConfInst().isMyDlpEnabled()) {
                if (getContext() != null) {
                    ZmToast.show(getString(R.string.zm_description_mm_msg_failed), Toast.LENGTH_LONG, Gravity.CENTER);
                }
            }
        }
        // The send is tracked for both outcomes, except after the early return when no Q&A
        // component exists.
        MonitorEventTracker.trackChatSend();
    }

    @Override
    protected void onWebinarUsersJoined() {
        // When users join, an individual recipient is looked up again. The tip is hidden once that
        // recipient is online.
        if (chatToItem.nodeID != 0 &&
                chatToItem.nodeID != 3 &&
                chatToItem.nodeID != 1) {

            ZoomQABuddy buddy = ConfChatHelper.getQABuddyByNodeId(chatToItem.nodeID);
            if (buddy == null) {
                buddy = ConfChatHelper.getQABuddyByJid(chatToItem.jid);
                if (buddy != null) {
                    ConfChatAttendeeItem chatAttendeeItem = new ConfChatAttendeeItem(buddy);
                    setChatToItem(chatAttendeeItem);
                    refreshSendState(false);
                }
            }
            if (buddy != null && !buddy.isOfflineUser()) {
                tipPanel.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onUserLeftOrChanged(long userId) {
        IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfContext();

        if (confContext == null) {
            return;
        }

        // Attendees re-apply the private-chat lock before refreshing. Others get the input and
        // selector shown again first.
        if (isAttendeeChat) {
            if (confContext.isPrivateChatOFF()) {
                chatToButton.setEnabled(false);
                chatToTextView.setEnabled(false);
                chatToTextView.setCompoundDrawables(null, null, null, null);
            }
            refreshChatState();
        } else {
            tipPanel.setVisibility(View.GONE);
            if (inputPanel != null) {
                inputPanel.setVisibility(View.VISIBLE);
            }
            chatToButton.setVisibility(View.VISIBLE);
            updateChatToSelector();
            refreshChatState();
        }
    }

    /**
     * True only for a webinar that has the webinar chat setting displayed. A missing context gives
     * false.
     */
    protected boolean isWebinarChatSettingEnabled() {
        IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfContext();
        return confContext != null && confContext.isWebinar() && confContext.isDisplayWebinarChatSettingEnabled();
    }
}
