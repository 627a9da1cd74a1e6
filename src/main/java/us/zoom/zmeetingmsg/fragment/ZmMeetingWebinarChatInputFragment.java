/*
 * Drives the chat compose area for webinar meetings, choosing who a message goes to and whether
 * the input, the recipient selector and a disabled-chat alert are shown. initWithConfContext picks
 * a first recipient from the fragment arguments, the recipient cache or an everyone item.
 * refreshInputState and updateCurrentChatItem then apply the conference's chat privileges to that
 * recipient and to the views. checkSendPermission decides, recipient by recipient, whether sending
 * is allowed. The recipient lives in the inherited chatAttendeeItem field and is changed through
 * setChatAttendee or edited in place. updateCurrentChatItem writes it back to
 * ConfChatRecipientCache so a later init can restore it.
 */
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
import com.belrozo.videobox.conference.helper.ConfHelper2;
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

/**
 * Webinar subclass of the meeting chat input; the attendee and panelist flags set in
 * initWithConfContext select which rule set each later method applies.
 */
public class ZmMeetingWebinarChatInputFragment extends ZmMeetingChatInputFragment {
    /**
     * True when ConfUnreadHelper reports the local user as an attendee at init; refreshInputState,
     * onMessageUpdated and checkSendPermission branch on it.
     */
    private boolean isAttendeeChat;
    /**
     * True when ConfUnreadHelper reports the local user as a panelist at init; it gates the
     * panelist branch of refreshInputState and the panelist chat-to-everyone default.
     */
    private boolean isPanelistChat;

    /**
     * Sets both role flags first, because every step after them depends on them, then fills
     * chatAttendeeItem in order: arguments, then the cache, then an everyone item.
     */
    @Override
    void initWithConfContext(IDefaultConfContext confContext) {
        isAttendeeChat = ConfUnreadHelper.isAttendee(true);
        isPanelistChat = ConfUnreadHelper.isPanelist(true);
        // For non-attendees, the recipient passed under "EXTRA_CHAT_ITEM" is taken only when none
        // is set yet and private chat is on.
        if (!isAttendeeChat && chatAttendeeItem == null && !confContext.isPrivateChatOFF()) {
            Bundle bundle = getArguments();
            if (bundle != null) {
                ConfChatAttendeeItem sessionAttendeeChatItem = (ConfChatAttendeeItem) bundle.getSerializable("EXTRA_CHAT_ITEM");
                setChatAttendee(sessionAttendeeChatItem);
            }
        }
        if (isAttendeeChat) {
            // With private chat off, an attendee's recipient selector is disabled and its dropdown
            // icon removed, so the recipient cannot be changed by hand.
            if (confContext.isPrivateChatOFF()) {
                chatBuddyPanel.setEnabled(false);
                currentItemText.setEnabled(false);
                currentItemText.setCompoundDrawables(null, null, null, null);
            } else {
                Bundle bundle = getArguments();
                if (bundle != null) {
                    ConfChatAttendeeItem sessionAttendeeChatItem = (ConfChatAttendeeItem) bundle.getSerializable("EXTRA_CHAT_ITEM");
                    setChatAttendee(sessionAttendeeChatItem);
                }
            }
            // An attendee with no recipient from the arguments falls back to the last cached
            // recipient.
            if (chatAttendeeItem == null) {
                ConfChatAttendeeItem sessionAttendeeChatItem = ConfChatRecipientCache.getInstance().getLastRecipient();
                setChatAttendee(sessionAttendeeChatItem);
            }
        } else {
            updateInputHint();
        }
        // Repeats the cache fallback for non-attendees, who reach this point without having tried
        // the cache.
        if (chatAttendeeItem == null) {
            ConfChatAttendeeItem sessionAttendeeChatItem = ConfChatRecipientCache.getInstance().getLastRecipient();
            setChatAttendee(sessionAttendeeChatItem);
        }
        // When the chat tab is hidden and no recipient exists, everyone (node 0) is set so that a
        // recipient always exists. Panelists skip refreshInputState here.
        if (allowChat || chatAttendeeItem != null) {
            if (!isPanelistChat) {
                refreshInputState();
            }
        } else {
            // Builds the everyone item with node 0 and role -1, which updateCurrentChatItem shows
            // as a plain name.
            ConfChatAttendeeItem sessionAttendeeChatItem = new ConfChatAttendeeItem(getString(MeetingChatUtils.getEveryoneStringRes()), null, 0, null, -1);
            setChatAttendee(sessionAttendeeChatItem);
        }
    }

    /**
     * Refresh the chat input state for UI display.
     */
    @Override
    public void refreshInputState() {
        // The status is read before the early checks but only tested after the DLP and disabled
        // branches, which do not need it.
        IDefaultConfStatus confStatus = ConfInstMgr.getInstance().getDefaultConfStatus();

        // If the chat helper service is not registered, nothing is changed and the views keep
        // their current state.
        INewMeetingChatHelper chatController = ServiceBridge.getInstance().getService(INewMeetingChatHelper.class);
        if (chatController == null) {
            return;
        }

        // DLP or CMA blocking is tested before the general disabled flag, so its message wins when
        // both apply.
        if (chatController.isChatDisabledByDlp() || chatController.isChatDisabledByCMA()) {
            inputPanelController.showPanel(ViewPanel.TextInput);
            disabledAlertLayout.setVisibility(View.VISIBLE);
            disabledAlertText.setText(R.string.zm_chat_dlp_disable_chat_344217);
            if (this.inputLayout != null) {
                this.inputLayout.setVisibility(View.GONE);
            }
            chatBuddyPanel.setVisibility(View.GONE);
            inputLayout.setVisibility(View.GONE);
        } else if (chatController.isChatDisabled()) {
            inputPanelController.showPanel(ViewPanel.TextInput);
            disabledAlertLayout.setVisibility(View.VISIBLE);
            disabledAlertText.setText(R.string.zm_disable_in_meeting_93170);
            if (this.inputLayout != null) {
                this.inputLayout.setVisibility(View.GONE);
            }
            chatBuddyPanel.setVisibility(View.GONE);
            inputLayout.setVisibility(View.GONE);
        } else {
            // Hosts, co-hosts and moderators get the full input shown here, then still pass
            // through the attendee or panelist branch below.
            if (ZmChatMultiInstHelper.getInstance().isHostCoHostBOModerator()) {
                disabledAlertLayout.setVisibility(View.GONE);
                if (this.inputLayout != null) {
                    this.inputLayout.setVisibility(View.VISIBLE);
                }
                chatBuddyPanel.setVisibility(View.VISIBLE);
                inputLayout.setVisibility(View.VISIBLE);
                updateCurrentChatItem(false);
                updateInputHint();
            }

            if (confStatus == null) {
                return;
            }
            if (isAttendeeChat) {
                // When the conference forbids attendee chat, the alert replaces the input. The
                // code still reaches updateCurrentChatItem at the end of this branch, so the label
                // is refreshed.
                if (!ConfInstMgr.getInstance().getDefaultConfInst().isAllowAttendeeOrWaitingRoomerChat()) {
                    inputPanelController.showPanel(ViewPanel.TextInput);
                    disabledAlertLayout.setVisibility(View.VISIBLE);
                    disabledAlertText.setText(R.string.zm_webinar_txt_chat_disabled_65892);
                    if (this.inputLayout != null) {
                        this.inputLayout.setVisibility(View.GONE);
                    }
                    chatBuddyPanel.setVisibility(View.GONE);
                    inputLayout.setVisibility(View.GONE);
                } else {
                    // With allowChat off the method returns here, before the privilege handling
                    // and before updateCurrentChatItem.
                    if (!allowChat) {
                        return;
                    }
                    disabledAlertLayout.setVisibility(View.GONE);
                    if (this.inputLayout != null) {
                        this.inputLayout.setVisibility(View.VISIBLE);
                    }
                    // A hidden chat-to selector hides both the recipient panel and the input
                    // layout.
                    chatBuddyPanel.setVisibility(ConfChatHelper.isChatToSelectorHidden() ? View.GONE : View.VISIBLE);
                    inputLayout.setVisibility(ConfChatHelper.isChatToSelectorHidden() ? View.GONE : View.VISIBLE);

                    // The status is read again before the privilege switch. If it is now null, the
                    // method returns without refreshing the label.
                    confStatus = ConfInstMgr.getInstance().getDefaultConfStatus();
                    if (confStatus == null) {
                        return;
                    }

                    // The attendee privilege decides the recipient. For 3 an invalid target is
                    // replaced, for 2 the target is pinned to node 1, for 4 the input is hidden,
                    // and for 1 the default chat-to setting is used. Other values leave the
                    // recipient alone.
                    int chatPrivilege = ZmChatMultiInstHelper.getInstance().getAttendeeChatPriviledge();
                    if (ConfChatHelper.isChatToSelectorHidden()) {
                        selectDefaultChatRecipient();
                    } else if (chatPrivilege == 3) {
                        // Under privilege 3, a missing, node-0 or node-3 recipient is replaced, because
                        // canSendMessage refuses null, node 0 and node 3 for attendees with that
                        // privilege.
                        if (chatAttendeeItem == null || chatAttendeeItem.nodeID == 0 || chatAttendeeItem.nodeID == 3) {
                            selectDefaultChatRecipient();
                        }
                    } else if (chatPrivilege == 2) {
                        // webinar panelists only, attendee can only chat with panelists.
                        if (chatAttendeeItem == null) {
                            // Node 1 with role -1 carries the hosts-and-panelists label. Most
                            // branches in this method build node 0, node 1 or node 3 items in this
                            // same shape.
                            ConfChatAttendeeItem chatItem = new ConfChatAttendeeItem(getString(R.string.zm_webinar_txt_hosts_and_panelists_245295), null, 1, null, -1);
                            setChatAttendee(chatItem);
                        } else if (chatAttendeeItem.nodeID != 1) {
                            // The existing item is edited in place instead of being passed to
                            // setChatAttendee. The same object, already cached, now points at node
                            // 1.
                            chatAttendeeItem.name = getString(R.string.zm_webinar_txt_hosts_and_panelists_245295);
                            chatAttendeeItem.nodeID = 1;
                            chatAttendeeItem.role = -1;
                            chatAttendeeItem.guid = null;
                        }
                    } else if (chatPrivilege == 4) {
                        // Privilege 4 shows the same disabled alert as a conference-wide attendee
                        // ban.
                        inputPanelController.showPanel(ViewPanel.TextInput);
                        disabledAlertLayout.setVisibility(View.VISIBLE);
                        disabledAlertText.setText(R.string.zm_webinar_txt_chat_disabled_65892);
                        inputLayout.setVisibility(View.GONE);
                        chatBuddyPanel.setVisibility(View.GONE);
                        inputLayout.setVisibility(View.GONE);
                    } else if (chatPrivilege == 1) {
                        IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfContext();
                        // A default chat-to value of 2 pins privilege-1 attendees to node 1, and
                        // any other value, or a missing context, pins them to node 0.
                        if (confContext != null && confContext.getAttendeeDefaultChatTo() == 2) {
                            if (chatAttendeeItem == null) {
                                ConfChatAttendeeItem chatItem = new ConfChatAttendeeItem(getString(R.string.zm_webinar_txt_hosts_and_panelists_245295), null, 1, null, -1);
                                setChatAttendee(chatItem);
                            } else {
                                chatAttendeeItem.name = getString(R.string.zm_webinar_txt_hosts_and_panelists_245295);
                                chatAttendeeItem.nodeID = 1;
                                chatAttendeeItem.role = -1;
                                chatAttendeeItem.guid = null;
                            }
                        } else {
                            if (chatAttendeeItem == null) {
                                ConfChatAttendeeItem chatItem = new ConfChatAttendeeItem(getString(MeetingChatUtils.getEveryoneStringRes()), null, 0, null, -1);
                                setChatAttendee(chatItem);
                            } else {
                                chatAttendeeItem.name = getString(MeetingChatUtils.getEveryoneStringRes());
                                chatAttendeeItem.nodeID = 0;
                                chatAttendeeItem.role = -1;
                                chatAttendeeItem.guid = null;
                            }
                        }
                    }
                }
                // Runs after every attendee outcome that did not return early, so the label and
                // the selector lock match the recipient just chosen.
                updateCurrentChatItem(false);
            } else {
                // Panelist handling applies only when the webinar chat setting is displayed.
                // Non-panelist, non-attendee users get no recipient change here.
                if (isWebinarChatSettingEnabled() && isPanelistChat) {
                    // Hosts, co-hosts and moderators were already handled above, so only the
                    // remaining panelists are processed here.
                    if (!ZmChatMultiInstHelper.getInstance().isHostCoHostBOModerator()) {
                        disabledAlertLayout.setVisibility(View.GONE);
                        if (this.inputLayout != null) {
                            this.inputLayout.setVisibility(View.VISIBLE);
                        }
                        chatBuddyPanel.setVisibility(ConfChatHelper.isChatToSelectorHidden() ? View.GONE : View.VISIBLE);
                        inputLayout.setVisibility(ConfChatHelper.isChatToSelectorHidden() ? View.GONE : View.VISIBLE);

                        // Panelist privilege 1 forces node 1. Privilege 2 forces node 3 while in
                        // GR and node 0 otherwise. Other values keep the current recipient but
                        // still refresh its label.
                        int chatPrivilege = confStatus.getPanelistChatPrivilege();
                        if (chatPrivilege == 1) {
                            // panelists only
                            ConfChatAttendeeItem chatItem = new ConfChatAttendeeItem(getString(R.string.zm_webinar_txt_hosts_and_panelists_245295), null, 1, null, -1);
                            setChatAttendee(chatItem);
                        } else if (chatPrivilege == 2) {
                            // panelists are allowed to chat with everyone
                            if (GRMgr.getInstance().isInGR()) {
                                ConfChatAttendeeItem chatItem = new ConfChatAttendeeItem(getString(R.string.zm_mi_everyone_chat_gr_267913), null, 3, null, -1);
                                setChatAttendee(chatItem);
                            } else {
                                ConfChatAttendeeItem chatItem = new ConfChatAttendeeItem(getString(MeetingChatUtils.getEveryoneStringRes()), null, 0, null, -1);
                                setChatAttendee(chatItem);
                            }
                        }
                        updateCurrentChatItem(false);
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
        // Attendees never switch recipient automatically on an incoming message.
        if (isAttendeeChat) {
            return;
        }
        CmmUser myself = ZmCmmUserMultiHelper.getInstance().getSceneInstUserSetting().getMyself();
        if (myself == null) {
            return;
        }
        // The sender is matched by screen name, so an empty own name, an empty sender name, or a
        // message sent by oneself stops the lookup.
        if (StringUtils.isEmptyOrNull(myself.getScreenName())) {
            return;
        }
        if (StringUtils.isEmptyOrNull(patIPCMessage.getSenderName())) {
            return;
        }
        if (myself.getScreenName().equals(patIPCMessage.getSenderName())) {
            return;
        }
        CmmUserList userList = ConfInstMgr.getInstance().getBaseDefaultConfInst().getUserList();
        if (userList == null) {
            return;
        }

        ConfChatAttendeeItem privateChatItem = null;
        // The first user in list order whose screen name equals the sender name is chosen. With
        // duplicate names, a later matching user is never picked.
        for (int i = 0; i < userList.getUserCount(); i++) {
            CmmUser user = userList.getUserAt(i);
            if (user != null && StringUtils.isSameString(user.getScreenName(), patIPCMessage.getSenderName())) {
                privateChatItem = new ConfChatAttendeeItem(user.getScreenName(), null, user.getNodeId(), user.getUserGUID(), -1);
                break;
            }
        }

        // When no user matches, the recipient, panel and keyboard are left unchanged.
        if (privateChatItem != null) {
            setChatAttendee(privateChatItem);
            updateCurrentChatItem(false);
            inputPanelController.showPanel(ViewPanel.TextInput);
            // The text panel is shown first, then the soft keyboard is opened on editText so the
            // user can reply at once.
            KeyboardUtils.showSoftInput(getActivity(), editText);
        }
    }

    @Override
    protected void updateCurrentChatItem(boolean preSend) {
        // A pre-send refresh clears forceSendEnabled; a plain refresh leaves it as it was.
        if (preSend) {
            forceSendEnabled = false;
        }

        // The selector is re-enabled with its dropdown icon on every call. The attendee checks
        // below disable it again where the privileges require.
        currentItemText.setEnabled(true);
        chatBuddyPanel.setEnabled(true);
        currentItemText.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.zm_dropdown), null);
        checkChatRecipientPermission();
        // The role checks below dereference chatAttendeeItem, so a default recipient is chosen here
        // whenever none is set.
        if (chatAttendeeItem == null) {
            IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfContext();
            IDefaultConfStatus confStatus = ConfInstMgr.getInstance().getDefaultConfStatus();
            if (confStatus == null) {
                return;
            }
            // A panelist may default to everyone only when the webinar chat setting is displayed
            // and panelist privilege is 2.
            boolean webinarPanelistChatToEveryone = (isWebinarChatSettingEnabled() && isPanelistChat
                    && confStatus.getPanelistChatPrivilege() == 2);
            // An attendee may default to everyone only with attendee privilege 1 and default
            // chat-to 1. Every other case defaults to node 1 below.
            boolean webinarAttendeeChatToEveryone = (isAttendeeChat && confContext != null
                    && ZmChatMultiInstHelper.getInstance().getAttendeeChatPriviledge() == 1 && ZmChatMultiInstHelper.getInstance()
                    .getAttendeeDefaultChatTo() == 1);
            if (webinarPanelistChatToEveryone || webinarAttendeeChatToEveryone) {
                if (GRMgr.getInstance().isInGR()) {
                    ConfChatAttendeeItem chatItem = new ConfChatAttendeeItem(getString(R.string.zm_mi_everyone_chat_gr_267913), null, 3, null, -1);
                    setChatAttendee(chatItem);
                } else {
                    ConfChatAttendeeItem chatItem = new ConfChatAttendeeItem(getString(MeetingChatUtils.getEveryoneStringRes()), null, 0, null, -1);
                    setChatAttendee(chatItem);
                }
            } else {
                ConfChatAttendeeItem chatItem = new ConfChatAttendeeItem(getString(R.string.zm_webinar_txt_hosts_and_panelists_245295), null, 1, null, -1);
                setChatAttendee(chatItem);
            }
        }
        ViewParent viewParent = currentItemText.getParent();
        // Role 0 recipients get the cc-panelist label, with the name shortened so the fixed suffix
        // stays visible.
        if (chatAttendeeItem.role == 0 && viewParent instanceof ViewGroup && !TextUtils.isEmpty(chatAttendeeItem.name)) {
            ViewGroup viewContainer = (ViewGroup) viewParent;
            // Before the first layout the measured width is 0, so the full name is used without
            // shortening.
            if (viewContainer.getMeasuredWidth() > 0) {
                // The suffix width is measured by formatting the label with an empty name, leaving
                // only the fixed text.
                String panelistSuffix = getString(R.string.zm_webinar_txt_label_ccPanelist, "", getString(R.string.zm_webinar_txt_hosts_and_panelists_245295));
                TextPaint textPaint = currentItemText.getPaint();
                if (textPaint == null) {
                    currentItemText.setText(chatAttendeeItem.name);
                    chatBuddyPanel.setContentDescription(getString(R.string.zm_webinar_txt_send_to) + currentItemText.getText());
                    return;
                }
                // Width left for the name equals container width minus right padding, compound
                // paddings, the text view's left offset and the suffix width. For example, 600 -
                // 20 - 40 - 30 - 150 leaves 360 pixels, and a longer name ends in an ellipsis.
                int computeMaxLineWidth = viewContainer.getMeasuredWidth() - viewContainer.getPaddingRight();
                int drawableWidthLeft = currentItemText.getCompoundPaddingLeft() + currentItemText.getCompoundPaddingRight();
                int left = currentItemText.getLeft();
                float panelistSuffixWidth = textPaint.measureText(panelistSuffix);
                String ellipsizedName = TextUtils.ellipsize(chatAttendeeItem.name, textPaint, (float) (computeMaxLineWidth - drawableWidthLeft - left) - panelistSuffixWidth, TextUtils.TruncateAt.END).toString();
                currentItemText.setText(getString(R.string.zm_webinar_txt_label_ccPanelist, ellipsizedName, getString(R.string.zm_webinar_txt_hosts_and_panelists_245295)));
            } else {
                currentItemText.setText(getString(R.string.zm_webinar_txt_label_ccPanelist, chatAttendeeItem.name, getString(R.string.zm_webinar_txt_hosts_and_panelists_245295)));
            }
            chatBuddyPanel.setContentDescription(getString(R.string.zm_webinar_txt_send_to) + currentItemText.getText());
        } else if (chatAttendeeItem.role == 2 || chatAttendeeItem.role == 1) {
            // For role 1 or 2, only the direct-message prefix is colored with the warning color.
            // The exclusive span does not grow over the name appended after it.
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder(getString(R.string.zm_webinar_txt_direct_message_label_185482));
            stringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.zm_txt_warn)), 0, stringBuilder.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            stringBuilder.append(chatAttendeeItem.name);
            currentItemText.setText(stringBuilder);
            chatBuddyPanel.setContentDescription(getString(R.string.zm_webinar_txt_send_to) + currentItemText.getText());
        } else {
            if (isAttendeeChat) {
                // An attendee sending to a specific user under privilege 3 has the selector locked
                // when that user is privileged and the local user is not host or co-host.
                if (chatAttendeeItem.nodeID != 0 && chatAttendeeItem.nodeID != 3) {
                    if (chatAttendeeItem.nodeID != 1 && ConfHelper2.isPrivilegedUser(1, chatAttendeeItem.nodeID) && ZmChatMultiInstHelper.getInstance().getAttendeeChatPriviledge() == 3 && !ConfChatHelper.isMyselfHostOrCoHost()) {
                        currentItemText.setEnabled(false);
                        chatBuddyPanel.setEnabled(false);
                        currentItemText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    }
                } else if (ZmChatMultiInstHelper.getInstance().getAttendeeChatPriviledge() == 3) {
                    currentItemText.setEnabled(false);
                    chatBuddyPanel.setEnabled(false);
                    currentItemText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                }
                updateInputHint();
            }
            currentItemText.setText(chatAttendeeItem.name);
            chatBuddyPanel.setContentDescription(getString(R.string.zm_webinar_txt_send_to) + currentItemText.getText());
        }

        if (isAttendeeChat) {
            // Attendee privilege 2 locks the selector after the label is set, whatever the
            // recipient's role.
            if (ZmChatMultiInstHelper.getInstance().getAttendeeChatPriviledge() == 2) {
                currentItemText.setEnabled(false);
                chatBuddyPanel.setEnabled(false);
                currentItemText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }

        }
        // The last recipient is cached so initWithConfContext can restore it when this fragment is
        // created again.
        if (chatAttendeeItem != null) {
            ConfChatRecipientCache.getInstance().setLastRecipient(chatAttendeeItem);
            // The send button's accessibility text is rebuilt from the current recipient on each
            // refresh.
            sendButton.setContentDescription(chatAttendeeItem.getSendContentDescription(getActivity()));
        }

        // The parent is re-laid out and redrawn because the label width may have changed.
        if (viewParent instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) viewParent;
            vg.requestLayout();
            vg.invalidate();
        }
    }

    @Override
    public boolean isChatAvailable() {
        return checkSendPermission(null);
    }

    @Override
    public boolean checkSendPermission(MessageItem message) {
        // Node 2 may be messaged only by hosts, co-hosts or moderators. Everyone else gets the
        // alert and false, even attendees.
        if (chatAttendeeItem != null && chatAttendeeItem.nodeID == 2L && !ZmChatMultiInstHelper.getInstance().isHostCoHostBOModerator()) {
            disabledAlertLayout.setVisibility(View.VISIBLE);
            disabledAlertText.setText(getString(R.string.zm_webinar_txt_only_host_cohost_send_waiting_room_chat_122046));
            return false;
        }

        IDefaultConfStatus confStatus = ConfInstMgr.getInstance().getDefaultConfStatus();
        // A missing conference status is treated as no permission and shows the no-permission tip.
        if (confStatus == null) {
            showNoPermissionTip();
            return false;
        }

        // The attendee privilege is read regardless of isAttendeeChat, but a value of 4 blocks
        // sending here only for attendees.
        int chatPrivilege = ZmChatMultiInstHelper.getInstance().getAttendeeChatPriviledge();
        if (isAttendeeChat && chatPrivilege == 4) {
            // ban all chat
            if (getContext() != null && message != null) {
                // The toast names who could not be reached. For an incoming message it names the
                // sender; for an outgoing one it names the receiver, found from its messenger id
                // when the message carries no receiver name, or else the everyone label.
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

        // This branch covers only recipients that are specific users, meaning any node id other
        // than -1, 0, 1, 2 or 3.
        if (chatAttendeeItem != null && chatAttendeeItem.nodeID != 0 && chatAttendeeItem.nodeID != 3 && chatAttendeeItem.nodeID != 2 && chatAttendeeItem.nodeID != 1 && chatAttendeeItem.nodeID != -1) {
            // Both sides must support private chat messages.
            CmmUser me = ConfInstMgr.getInstance().getBaseDefaultConfInst().getMyself();
            CmmUser cmmUser = ConfInstMgr.getInstance().getBaseDefaultConfInst().getUserById(chatAttendeeItem.nodeID);
            // A null self or null target user does not count as lacking private chat support, so
            // that check passes for them.
            if ((me != null && !me.isSupportPrivateChatMsg())
                    || (cmmUser != null && !cmmUser.isSupportPrivateChatMsg())) {
                String name = "";
                if (chatAttendeeItem != null) {
                    name = chatAttendeeItem.name;
                }
                Context context = getContext();
                if (context != null) {
                    ZmToast.show(getString(R.string.zm_webinar_msg_chat_restricted_391575, name),
                            Toast.LENGTH_LONG, Gravity.TOP, 0, UiUtils.dpToPxWithContext(context, 60.0f));
                }
                return false;
            }

            // The buddy is looked up by node id, then by jid. On a jid match the recipient is
            // rebuilt from the buddy. Inside that block the local variable hides the field.
            ZoomQABuddy buddy = ConfChatHelper.getQABuddyByNodeId(chatAttendeeItem.nodeID);
            if (buddy == null) {
                buddy = ConfChatHelper.getQABuddyByJid(chatAttendeeItem.jid);
                if (buddy != null) {
                    ConfChatAttendeeItem chatAttendeeItem = new ConfChatAttendeeItem(buddy);
                    setChatAttendee(chatAttendeeItem);
                    updateCurrentChatItem(false);
                }
            }
            // Sending is blocked with a tip when the buddy is missing or offline, or when the user
            // is in silent mode and its name is not marked as in the waiting room.
            if (buddy == null || buddy.isOfflineUser()
                    || (cmmUser != null && cmmUser.inSilentMode() && !isWaitingRoomRole(chatAttendeeItem.name))) {
                disabledAlertLayout.setVisibility(View.VISIBLE);
                disabledAlertText.setText(getString(R.string.zm_webinar_txt_chat_attendee_not_session_11380, chatAttendeeItem.name));
                return false;
            }
        }

        // For attendees, everything after the privilege-3 check returns true, whether or not the
        // selector is hidden.
        boolean isAllowWebinarMMChat = isAttendeeChat;
        // Matches the check in refreshInputState: under privilege 3, attendees cannot send with no
        // recipient or to node 0 or 3.
        if (isAllowWebinarMMChat && (chatAttendeeItem == null || chatAttendeeItem.nodeID == 0 || chatAttendeeItem.nodeID == 3) && chatPrivilege == 3) {
            showNoPermissionTip();
            return false;
        }

        if (isAllowWebinarMMChat) {
            if (ConfChatHelper.isChatToSelectorHidden()) {
                return true;
            }
            return true;
        }

        // From here on only non-attendees remain, and they need a recipient to send.
        if (chatAttendeeItem == null) {
            return false;
        }

        if (chatAttendeeItem.nodeID == 0) {
            return true;
        }

        if (chatAttendeeItem.nodeID == 3) {
            if (ConfHelper2.hasAttendeesInSession()) {
                return true; // chat okay
            }
            disabledAlertLayout.setVisibility(View.VISIBLE);
            disabledAlertText.setText(getString(R.string.zm_webinar_txt_chat_attendee_not_session_11380, chatAttendeeItem.name));
            return false;
        }

        // Sending to node 2 fails only when the user list exists and reports no silent-mode users.
        // A null list allows it.
        if (chatAttendeeItem.nodeID == 2) {
            CmmUserList userList = (ZmChatMultiInstHelper.getInstance()).getUserList();
            if (userList != null && userList.getSilentModeUserCount() < 1) {
                disabledAlertLayout.setVisibility(View.VISIBLE);
                disabledAlertText.setText(getString(R.string.zm_webinar_txt_chat_attendee_not_session_11380, chatAttendeeItem.name));
                return false;
            }
            return true;
        }

        if (chatAttendeeItem.nodeID == 1) {
            return true;
        }

        // A recipient of node -1 is refused and reported through onChatVisibilityChanged(false),
        // which may toast a failure.
        if (chatAttendeeItem.nodeID == -1) {
            onChatVisibilityChanged(false);
            return false;
        }

        // A specific user can be reached only through the QA component; without it, sending is
        // refused with no alert.
        ZoomQAComponent qaComponent = ConfInstMgr.getInstance().getDefaultConfInst().getQAComponent();

        if (qaComponent == null) {
            return false;
        }

        // The recipient must be a known QA buddy who is not offline.
        ZoomQABuddy buddy = ConfChatHelper.getQABuddyByNodeId(chatAttendeeItem.nodeID);
        if (buddy != null && !buddy.isOfflineUser()) {
            return true;
        }
        //in this case,your receiver is not online
        disabledAlertLayout.setVisibility(View.VISIBLE);
        String name = null;
        if (chatAttendeeItem != null) {
            name = chatAttendeeItem.name;
        }
        disabledAlertText.setText(getString(R.string.zm_webinar_txt_chat_attendee_not_session_11380, name));
        return false;
    }

    @Override
    public void onChatVisibilityChanged(boolean isAllUerReadyToChat) {
        if (isAllUerReadyToChat) {
            if (AccessibilityUtils.isSpokenFeedbackEnabled(getActivity())) {
                AccessibilityUtils.announceForAccessibility(sendButton, R.string.zm_accessibility_sent_19147);
            }
            disabledAlertLayout.setVisibility(View.GONE);
            if (editText != null) {
                editText.setText("");
            }
        } else {
            ZoomQAComponent qaComponent = ConfInstMgr.getInstance().getDefaultConfInst().getQAComponent();
            // Without a QA component the method returns before the tracking event.
            if (qaComponent == null) {
                return;
            }
            if (!qaComponent.isConnected() && !ConfInstMgr.getInstance().getDefaultConfInst().isMyDlpEnabled()) {
                if (getContext() != null) {
                    ZmToast.show(getString(R.string.zm_description_mm_msg_failed), Toast.LENGTH_LONG, Gravity.CENTER);
                }
            }
        }
        MonitorEventTracker.trackDefaultEvent();
    }

    @Override
    protected void refreshWebinarCurrentItem() {
        if (chatAttendeeItem.nodeID != 0 &&
                chatAttendeeItem.nodeID != 3 &&
                chatAttendeeItem.nodeID != 1) {

            ZoomQABuddy buddy = ConfChatHelper.getQABuddyByNodeId(chatAttendeeItem.nodeID);
            if (buddy == null) {
                buddy = ConfChatHelper.getQABuddyByJid(chatAttendeeItem.jid);
                if (buddy != null) {
                    ConfChatAttendeeItem chatAttendeeItem = new ConfChatAttendeeItem(buddy);
                    setChatAttendee(chatAttendeeItem);
                    updateCurrentChatItem(false);
                }
            }
            if (buddy != null && !buddy.isOfflineUser()) {
                disabledAlertLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onUserStatusUpdated(long userId) {
        IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfContext();

        if (confContext == null) {
            return;
        }

        if (isAttendeeChat) {
            // Private chat being off is checked again here because it can change during the
            // meeting after init.
            if (confContext.isPrivateChatOFF()) {
                chatBuddyPanel.setEnabled(false);
                currentItemText.setEnabled(false);
                currentItemText.setCompoundDrawables(null, null, null, null);
            }
            refreshInputState();
        } else {
            disabledAlertLayout.setVisibility(View.GONE);
            if (inputLayout != null) {
                inputLayout.setVisibility(View.VISIBLE);
            }
            chatBuddyPanel.setVisibility(View.VISIBLE);
            updateInputHint();
            refreshInputState();
        }
    }

    /**
     * True only for a webinar whose context has the webinar chat setting displayed. A missing
     * context counts as false.
     */
    protected boolean isWebinarChatSettingEnabled() {
        IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfContext();
        return confContext != null && confContext.isWebinar() && confContext.isDisplayWebinarChatSettingEnabled();
    }
}
