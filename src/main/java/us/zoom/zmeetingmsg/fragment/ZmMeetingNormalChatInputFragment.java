/*
 * Drives the meeting chat input bar: it works out whether the local user is a plain attendee or a
 * host, co-host or breakout moderator, then picks, shows and caches the current chat recipient,
 * and finally decides whether a message may be sent. initWithConfContext runs first; it fixes
 * isAttendee, restores a recipient from the fragment arguments or from ConfChatRecipientCache,
 * installs a layout listener on chatBuddyPanel and ends in refreshInputState. refreshInputState
 * and onUserStatusUpdated choose the disabled alert or the input panel, then call
 * updateCurrentChatItem, which renders the recipient label and writes it back to the cache.
 * checkSendPermission, also reached through isChatAvailable, walks the privilege and recipient
 * rules, shows a toast or the disabled alert when sending is blocked, and returns whether it may
 * proceed.
 */
package us.zoom.zmeetingmsg.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;
import android.widget.Toast;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.CmmUserList;
import com.belrozo.videobox.confapp.meeting.chat.ZmChatMultiInstHelper;
import com.belrozo.videobox.confapp.meeting.userhelper.ZmCmmUserMultiHelper;
import com.belrozo.videobox.confapp.qa.ZoomQAComponent;
import com.belrozo.videobox.conference.helper.ConfHelper2;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfStatus;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.utils.MonitorEventTracker;

import us.zoom.common.ConfChatAttendeeItem;
import us.zoom.common.ConfChatRecipientCache;
import us.zoom.bridge.ServiceBridge;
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
import us.zoom.zmsg.fragment.textmenu.TextMenusGroupView;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.mm.MessageItem;

/**
 * Specializes the shared chat input fragment; all recipient state (chatAttendeeItem, allowChat,
 * isBuddyPanelLocked, forceSendEnabled) lives in the parent and is read and rewritten here.
 */
public class ZmMeetingNormalChatInputFragment extends ZmMeetingChatInputFragment {
    /**
     * True when the local user is none of host, co-host or breakout moderator; initWithConfContext
     * and onUserStatusUpdated recompute it, and it keeps its previous value when myself cannot be
     * resolved.
     */
    protected boolean isAttendee;

    @Override
    public void onChatVisibilityChanged(boolean success) {
        if (success) {
            if (AccessibilityUtils.isAccessibilityEnabled(getActivity())) {
                AccessibilityUtils.announceForAccessibility(this.sendButton, R.string.zm_accessibility_sent_19147);
            }
            disabledAlertLayout.setVisibility(View.GONE);
            TextView textView = this.editText;
            if (textView != null) {
                textView.setText("");
            }
        } else {
            // On failure nothing further happens, not even the tracking event, when the current
            // conference has no QA component.
            ZoomQAComponent qAComponent = ConfInstMgr.getInstance().getCurrentConfInst().getQAComponent();
            if (qAComponent == null) {
                return;
            }
            // The generic failure toast is held back when the QA component is still connected or
            // when DLP is enabled for myself, and it also needs an attached context.
            if (!qAComponent.isConnected() && !ConfInstMgr.getInstance().getCurrentConfInst().isMyDlpEnabled() && getContext() != null) {
                ZmToast.show(getString(R.string.zm_description_mm_msg_failed), 1, (Integer) 17);
            }
            // For an attendee under privilege 3 the recipient falls back to the default chat user;
            // an existing item is edited in place so every holder of that object sees the new
            // target.
            if (this.isAttendee && ZmChatMultiInstHelper.getInstance().getAttendeeChatPriviledge() == 3) {
                CmmUser findDefaultChatUser = findDefaultChatUser();
                if (findDefaultChatUser == null) {
                    return;
                }
                ConfChatAttendeeItem confChatAttendeeItem = this.chatAttendeeItem;
                if (confChatAttendeeItem == null) {
                    setChatAttendee(new ConfChatAttendeeItem(findDefaultChatUser.getScreenName(), null, findDefaultChatUser.getNodeId(), findDefaultChatUser.getUserGUID(), -1));
                } else {
                    confChatAttendeeItem.name = findDefaultChatUser.getScreenName();
                    this.chatAttendeeItem.nodeID = findDefaultChatUser.getNodeId();
                    this.chatAttendeeItem.role = -1;
                    this.chatAttendeeItem.guid = findDefaultChatUser.getUserGUID();
                }
                updateCurrentChatItem(false);
            }
        }
        MonitorEventTracker.trackDefaultEvent();
    }

    @Override
    void initWithConfContext(IDefaultConfContext iDefaultConfContext) {
        CmmUser myself = ZmCmmUserMultiHelper.getInstance().getSceneInstUserSetting().getMyself();
        if (myself != null) {
            // A null myself leaves isAttendee at its current value, which is false for a fresh
            // fragment, so the user is treated as a host until a later status update.
            this.isAttendee = (myself.isHost() || myself.isCoHost() || myself.isBOModerator()) ? false : true;
        }
        // A host takes the recipient passed under "EXTRA_CHAT_ITEM" only when none is set yet and
        // private chat is not switched off.
        if (!this.isAttendee && this.chatAttendeeItem == null && !iDefaultConfContext.isPrivateChatOFF()) {
            Bundle arguments = getArguments();
            if (arguments != null) {
                setChatAttendee((ConfChatAttendeeItem) arguments.getSerializable("EXTRA_CHAT_ITEM"));
            }
        }
        // A locked buddy panel with a send panel present turns off allowChat, which the layout
        // listener below and the everyone fallback at the end both read.
        if (this.isBuddyPanelLocked && this.sendPanel != null) {
            this.allowChat = false;
        }
        // Refreshes the recipient once after the first layout and keeps the selector locked while chat is not allowed
        this.chatBuddyPanel.addOnLayoutChangeListener((view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            if (!this.forceSendEnabled) {
                updateCurrentChatItem(true);
                // The flag is set after the call because updateCurrentChatItem(true) clears it and ends
                // with requestLayout. Setting it afterwards stops that relayout from refreshing
                // again in a loop.
                this.forceSendEnabled = true;
            }
            // This must run after updateCurrentChatItem, which always re-enables the selector and
            // restores the dropdown icon.
            if (!this.allowChat) {
                this.currentItemText.setEnabled(false);
                this.chatBuddyPanel.setEnabled(false);
                this.currentItemText.setCompoundDrawablesWithIntrinsicBounds((Drawable) null, (Drawable) null, (Drawable) null, (Drawable) null);
                this.currentItemText.setTextColor(getResources().getColorStateList(R.color.zm_ui_kit_color_gray_747487));
            }
        });
        // With private chat off the attendee's selector is disabled and its icons cleared;
        // updateCurrentChatItem re-enables both, so the state holds only until that method runs
        // next.
        if (this.isAttendee) {
            if (iDefaultConfContext.isPrivateChatOFF()) {
                this.chatBuddyPanel.setEnabled(false);
                this.currentItemText.setEnabled(false);
                this.currentItemText.setCompoundDrawables((Drawable) null, (Drawable) null, (Drawable) null, (Drawable) null);
            } else {
                Bundle arguments2 = getArguments();
                if (arguments2 != null && this.chatAttendeeItem == null) {
                    setChatAttendee((ConfChatAttendeeItem) arguments2.getSerializable("EXTRA_CHAT_ITEM"));
                }
            }
            // The cached last recipient is used only when nothing was chosen yet and the buddy
            // panel is not locked, so a locked panel never inherits another chat's target.
            if (this.chatAttendeeItem == null && !this.isBuddyPanelLocked) {
                setChatAttendee(ConfChatRecipientCache.getInstance().getLastRecipient());
            }
        } else {
            // Hosts get their hint refreshed here; for attendees updateCurrentChatItem refreshes
            // it.
            updateInputHint();
        }
        // For hosts this is the only cache fallback; for attendees it finds the item already set
        // by the branch above and does nothing new.
        if (this.chatAttendeeItem == null && !this.isBuddyPanelLocked) {
            setChatAttendee(ConfChatRecipientCache.getInstance().getLastRecipient());
        }
        // When chat is not allowed and still no recipient exists, the everyone item is used, built
        // with nodeID 0 and role -1, the same item the other fallbacks build.
        if (!this.allowChat && this.chatAttendeeItem == null) {
            setChatAttendee(new ConfChatAttendeeItem(getString(MeetingChatUtils.getEveryoneStringRes()), null, 0, null, -1));
        }
        // Finishes by applying the current meeting chat state, which can override the recipient
        // picked above.
        refreshInputState();
    }

    @Override
    public void refreshInputState() {
        IDefaultConfStatus confStatus = ConfInstMgr.getInstance().getDefaultConfStatus();
        INewMeetingChatHelper iNewMeetingChatHelper = (INewMeetingChatHelper) ServiceBridge.getInstance().getService(INewMeetingChatHelper.class);
        // Without the chat helper service nothing is changed, so the bar keeps whatever state it
        // had before.
        if (iNewMeetingChatHelper == null) {
            return;
        }
        // DLP or CMA blocking is checked before the meeting-wide disable, so its message wins.
        if (iNewMeetingChatHelper.isChatDisabledByDlp() || iNewMeetingChatHelper.isChatDisabledByCMA()) {
            this.inputPanelController.showPanel(ViewPanel.TextInput);
            this.disabledAlertText.setText(R.string.zm_chat_dlp_disable_chat_344217);
            updateAlertVisibility(View.VISIBLE, View.GONE, View.GONE);
        } else if (ZmChatMultiInstHelper.getInstance().isChatDisabled()) {
            this.inputPanelController.showPanel(ViewPanel.TextInput);
            this.disabledAlertText.setText(R.string.zm_disable_in_meeting_93170);
            updateAlertVisibility(View.VISIBLE, View.GONE, View.GONE);
        } else {
            // Hosts, co-hosts and breakout moderators get the input shown and their recipient and
            // hint redrawn; the confStatus block below only acts for attendees.
            if (ZmChatMultiInstHelper.getInstance().isHostCoHostBOModerator()) {
                updateAlertVisibility(View.GONE, View.VISIBLE, View.VISIBLE);
                updateCurrentChatItem(false);
                updateInputHint();
            }
            if (confStatus != null) {
                int attendeeChatPriviledge = ZmChatMultiInstHelper.getInstance().getAttendeeChatPriviledge();
                if (this.isAttendee) {
                    // When attendee or waiting-room chat is off, the disabled alert replaces the
                    // input, but the recipient is still redrawn at the end of this block.
                    if (!ConfInstMgr.getInstance().getCurrentConfInst().isAllowAttendeeOrWaitingRoomerChat()) {
                        this.inputPanelController.showPanel(ViewPanel.TextInput);
                        this.disabledAlertText.setText(R.string.zm_webinar_txt_chat_disabled_65892);
                        updateAlertVisibility(View.VISIBLE, View.GONE, View.GONE);
                    } else {
                        // The third visibility value is hidden when the recipient is fixed, since
                        // the attendee cannot pick one then.
                        updateAlertVisibility(View.GONE, View.VISIBLE, ConfHelper2.isRecipientFixed() ? View.GONE : View.VISIBLE);
                        // When chat is not allowed, the recipient is left as it is and
                        // updateCurrentChatItem is skipped.
                        if (!this.allowChat) {
                            return;
                        }
                        // A fixed recipient always resets to the default recipient, whatever the
                        // attendee chose before.
                        if (ConfHelper2.isRecipientFixed()) {
                            selectDefaultChatRecipient();
                        } else if (attendeeChatPriviledge == 3) {
                            ConfChatAttendeeItem confChatAttendeeItem = this.chatAttendeeItem;
                            if (confChatAttendeeItem == null || confChatAttendeeItem.nodeID == 0) {
                                selectDefaultChatRecipient();
                            }
                        } else if (attendeeChatPriviledge == 2) {
                            ConfChatAttendeeItem confChatAttendeeItem2 = this.chatAttendeeItem;
                            if (confChatAttendeeItem2 == null) {
                                setChatAttendee(new ConfChatAttendeeItem(getString(R.string.zm_webinar_txt_hosts_and_panelists_245295), (String) null, 1, (String) null, -1));
                            } else if (confChatAttendeeItem2.nodeID == 0) {
                                confChatAttendeeItem2.name = getString(R.string.zm_webinar_txt_hosts_and_panelists_245295);
                                this.chatAttendeeItem.nodeID = 1;
                                this.chatAttendeeItem.role = -1;
                                this.chatAttendeeItem.guid = null;
                            }
                        } else if (attendeeChatPriviledge == 4) {
                            showChatDisabled((String) null);
                        }
                    }
                    updateCurrentChatItem(false);
                }
            }
        }
    }

    @Override
    public void onMessageUpdated(MessageItem messageItem) {
        CmmUserList userList;
        CmmUser myself;
        // Only hosts with allowChatWhenSilent and allowChat set take part; for everyone else the
        // message update leaves the recipient alone.
        if (this.allowChatWhenSilent && this.allowChat && !this.isAttendee) {
            ConfChatAttendeeItem confChatAttendeeItem = null;
            ZoomMessenger zoomMessenger = MeetingMessengerHolder.getInstance().getZoomMessenger();
            // Requires a messenger, a named myself, a named sender and a user list, and skips
            // messages whose sender's meeting user id matches my own conference user id, so my own
            // messages never retarget the chat.
            if (zoomMessenger != null && (myself = ZmCmmUserMultiHelper.getInstance().getSceneInstUserSetting().getMyself()) != null && !TextUtils.isEmpty(myself.getScreenName()) && !TextUtils.isEmpty(messageItem.getSenderName()) && ((myself.getScreenName() == null || !StringUtils.isSameString(myself.getConfUserID(), zoomMessenger.getZoomMeetUserId(messageItem.fromJid))) && (userList = ConfInstMgr.getInstance().getCurrentConfInst().getUserList()) != null)) {
                CmmUser userByUserId = userList.getUserByUserId(zoomMessenger.getZoomMeetUserId(messageItem.fromJid));
                if (userByUserId != null) {
                    confChatAttendeeItem = new ConfChatAttendeeItem(userByUserId);
                    // A sender in silent mode gets the waiting-room role label appended, so the
                    // recipient text shows where that user is.
                    if (userByUserId.inSilentMode()) {
                        confChatAttendeeItem.name = StringUtils.safeString(confChatAttendeeItem.name) + getString(R.string.zm_lbl_role_in_waiting_room_289161);
                    }
                }
                // If the sender is not in the user list the recipient stays as it was and no panel
                // or keyboard change happens.
                if (confChatAttendeeItem != null) {
                    setChatAttendee(confChatAttendeeItem);
                    updateCurrentChatItem(false);
                    this.inputPanelController.showPanel(ViewPanel.TextInput);
                    KeyboardUtils.showSoftInput(getActivity(), this.editText);
                }
            }
        }
    }

    @Override
    protected void updateCurrentChatItem(boolean resetLayoutFlag) {
        Drawable drawable;
        TextView textView = this.currentItemText;
        if (textView != null && this.chatBuddyPanel != null && this.editText != null) {
            if (resetLayoutFlag) {
                this.forceSendEnabled = false;
            }
            // The selector is re-enabled and given the dropdown icon on every call; the branches
            // below and the layout listener disable it again where rules require.
            textView.setEnabled(true);
            this.chatBuddyPanel.setEnabled(true);
            TextView textView2 = this.currentItemText;
            drawable = getResources().getDrawable(R.drawable.zm_dropdown);
            textView2.setCompoundDrawablesWithIntrinsicBounds((Drawable) null, (Drawable) null, drawable, (Drawable) null);
            // Runs before the null check, so its effect on chatAttendeeItem decides whether a
            // default is filled in below.
            checkChatRecipientPermission();
            if (this.chatAttendeeItem == null) {
                // An attendee under privilege 3 gets the default chat recipient; every other case
                // falls back to the everyone item with nodeID 0.
                if (this.isAttendee) {
                    if (ZmChatMultiInstHelper.getInstance().getAttendeeChatPriviledge() == 3) {
                        selectDefaultChatRecipient();
                    } else {
                        setChatAttendee(new ConfChatAttendeeItem(getString(MeetingChatUtils.getEveryoneStringRes()), (String) null, 0, (String) null, -1));
                    }
                } else {
                    setChatAttendee(new ConfChatAttendeeItem(getString(MeetingChatUtils.getEveryoneStringRes()), (String) null, 0, (String) null, -1));
                }
            }
            ViewParent parent = this.currentItemText.getParent();
            ConfChatAttendeeItem confChatAttendeeItem = this.chatAttendeeItem;
            // The measured cc-panelist label is used only for role 0 with a ViewGroup parent and a
            // non-empty name; everything else takes the plain or direct-message text in this
            // branch.
            if (confChatAttendeeItem.role != 0 || !(parent instanceof ViewGroup) || TextUtils.isEmpty(confChatAttendeeItem.name)) {
                ConfChatAttendeeItem confChatAttendeeItem2 = this.chatAttendeeItem;
                int role = confChatAttendeeItem2.role;
                // Roles 1 and 2 are shown as the direct-message label followed by the name.
                if (role == 2 || role == 1) {
                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(getString(R.string.zm_webinar_txt_direct_message_label_185482));
                    // The span is set before the name is appended, so only the label is colored
                    // and the appended name is not.
                    spannableStringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.zm_txt_warn)), 0, spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableStringBuilder.append(this.chatAttendeeItem.name);
                    this.currentItemText.setText(spannableStringBuilder);
                } else {
                    if (this.isAttendee) {
                        long nodeID = confChatAttendeeItem2.nodeID;
                        // For an attendee, an individual recipient locks the selector only when it
                        // is not nodeID 1, is a privileged user, privilege is 3 and recipient
                        // change is not allowed.
                        if (!(nodeID == 0 || nodeID == 3)) {
                            if (!(nodeID == 1 || !ConfHelper2.isPrivilegedUser(1, nodeID) || ZmChatMultiInstHelper.getInstance().getAttendeeChatPriviledge() != 3 || ConfHelper2.isRecipientChangeAllowed())) {
                                this.currentItemText.setEnabled(false);
                                this.chatBuddyPanel.setEnabled(false);
                                this.currentItemText.setCompoundDrawablesWithIntrinsicBounds((Drawable) null, (Drawable) null, (Drawable) null, (Drawable) null);
                            }
                        } else if (ZmChatMultiInstHelper.getInstance().getAttendeeChatPriviledge() == 3) {
                            this.currentItemText.setEnabled(false);
                            this.chatBuddyPanel.setEnabled(false);
                            this.currentItemText.setCompoundDrawablesWithIntrinsicBounds((Drawable) null, (Drawable) null, (Drawable) null, (Drawable) null);
                        }
                        updateInputHint();
                    }
                    this.currentItemText.setText(this.chatAttendeeItem.name);
                }
                // The panel's spoken description is the send-to label followed by the shown text,
                // so it follows every text change above.
                this.chatBuddyPanel.setContentDescription(getString(R.string.zm_webinar_txt_send_to) + this.currentItemText.getText());
            } else {
                ViewGroup viewGroup = (ViewGroup) parent;
                // Before the first layout the width is 0 and the name is shown in full. The layout
                // listener later calls updateCurrentChatItem(true) to redo this with real sizes.
                if (viewGroup.getMeasuredWidth() > 0) {
                    // Formatting the label with an empty name gives the width of the fixed words,
                    // which is subtracted from the room available for the name.
                    String string = getString(R.string.zm_webinar_txt_label_ccPanelist, "", getString(R.string.zm_webinar_txt_hosts_and_panelists_245295));
                    TextPaint paint = this.currentItemText.getPaint();
                    // Without a paint nothing can be measured, so the bare name is shown and the
                    // method returns before the cache and send-button updates below.
                    if (paint == null) {
                        this.currentItemText.setText(this.chatAttendeeItem.name);
                        this.chatBuddyPanel.setContentDescription(getString(R.string.zm_webinar_txt_send_to) + this.currentItemText.getText());
                        return;
                    }
                    TextView textView3 = this.currentItemText;
                    int labelRes = R.string.zm_webinar_txt_label_ccPanelist;
                    Object[] objArr = new Object[2];
                    float measureText = paint.measureText(string);
                    int measuredWidth = viewGroup.getMeasuredWidth() - viewGroup.getPaddingRight();
                    TextView textView4 = this.currentItemText;
                    // Shorten the recipient name so the whole label fits in the parent's width
                    objArr[0] = TextUtils.ellipsize(this.chatAttendeeItem.name, paint, ((((float) measuredWidth) - ((float) (textView4.getCompoundPaddingLeft() + textView4.getCompoundPaddingRight()))) - ((float) this.currentItemText.getLeft())) - measureText, TextUtils.TruncateAt.END);
                    objArr[1] = getString(R.string.zm_webinar_txt_hosts_and_panelists_245295);
                    textView3.setText(getString(labelRes, objArr));
                } else {
                    // With no measured width yet, the full name goes into the label and is trimmed
                    // on the later pass.
                    this.currentItemText.setText(getString(R.string.zm_webinar_txt_label_ccPanelist, this.chatAttendeeItem.name, getString(R.string.zm_webinar_txt_hosts_and_panelists_245295)));
                }
                this.chatBuddyPanel.setContentDescription(getString(R.string.zm_webinar_txt_send_to) + this.currentItemText.getText());
            }
            // The recipient is cached here unless locked. initWithConfContext reads it back when no
            // item was supplied.
            if (this.chatAttendeeItem != null) {
                if (!this.isBuddyPanelLocked) {
                    ConfChatRecipientCache.getInstance().setLastRecipient(this.chatAttendeeItem);
                }
                // The send button and, when present, the text menu view share one description
                // built from the recipient, so screen readers announce the same target.
                String sendContentDescription = this.chatAttendeeItem.getSendContentDescription(getActivity());
                this.sendButton.setContentDescription(sendContentDescription);
                TextMenusGroupView textMenusGroupView2 = this.textMenusGroupView;
                if (textMenusGroupView2 != null) {
                    textMenusGroupView2.setSendButtonDescription(sendContentDescription);
                }
            }
            // Asking the parent to relayout lets width-dependent text take effect and fires the
            // layout listener installed in initWithConfContext.
            if (parent instanceof ViewGroup) {
                ViewGroup viewGroup2 = (ViewGroup) parent;
                viewGroup2.requestLayout();
                viewGroup2.invalidate();
            }
        }
    }

    @Override
    public boolean checkSendPermission(MessageItem messageItem) {
        // Without a conference status nothing can be checked, so the no-permission tip is shown
        // and false is returned.
        if (ConfInstMgr.getInstance().getDefaultConfStatus() == null) {
            showNoPermissionTip();
        } else {
            // Recipient states 1 and 4 block sending with a toast naming the recipient before any
            // privilege rule is looked at.
            int attendeeType = getAttendeeChatState(this.chatAttendeeItem);
            ConfChatAttendeeItem confChatAttendeeItem = this.chatAttendeeItem;
            if (confChatAttendeeItem != null && attendeeType == 1) {
                ZmToast.show(getString(R.string.zm_subgroup_subchat_external_user_cannot_chat_862502, confChatAttendeeItem.name), 1, (Integer) 17);
            } else if (confChatAttendeeItem != null && attendeeType == 4) {
                ZmToast.show(getString(R.string.zm_meeting_chat_dlp_disable_chat_859481, confChatAttendeeItem.name), 1, (Integer) 17);
            } else {
                // 1 when the message was sent by myself, so the peer is its receiver
                int sentByMe;
                if (messageItem != null && MeetingChatUtils.isMyself(messageItem.fromJid, getMessengerInst())) {
                    sentByMe = 1;
                } else {
                    sentByMe = 0;
                }
                int attendeeChatPriviledge = ZmChatMultiInstHelper.getInstance().getAttendeeChatPriviledge();
                // Privilege 4, for non-hosts without a fixed recipient, always ends in false; the
                // toast names the sender of an incoming message, else the receiver of my message
                // if found, else the everyone label.
                if (attendeeChatPriviledge == 4 && !ConfHelper2.isRecipientFixed() && !ZmChatMultiInstHelper.getInstance().isHostCoHostBOModerator()) {
                    if (messageItem != null) {
                        if (sentByMe == 0) {
                            ZmToast.show(getString(R.string.zm_webinar_msg_no_permisson_11380, messageItem.getSenderName()), 1, (Integer) 17);
                            return false;
                        }
                        if (MeetingMessengerHolder.getInstance().getZoomMessenger() != null) {
                            String userScreenName = ZmChatMultiInstHelper.getInstance().getUserScreenName(messageItem.receiverUserId);
                            if (!StringUtils.isEmptyOrNull(userScreenName)) {
                                ZmToast.show(getString(R.string.zm_webinar_msg_no_permisson_11380, userScreenName), 1, (Integer) 17);
                                return false;
                            }
                        }
                    }
                    ZmToast.show(getString(R.string.zm_webinar_msg_no_permisson_11380, getString(MeetingChatUtils.getEveryoneStringRes())), 1, (Integer) 17);
                } else {
                    // Under privilege 3 a non-host may not reply to message type 0 at all, and for
                    // type 3 only when the peer is a host, co-host or breakout moderator or cannot
                    // be found.
                    if (attendeeChatPriviledge == 3 && !ZmChatMultiInstHelper.getInstance().isHostCoHostBOModerator() && messageItem != null) {
                        int messageType = messageItem.messageType;
                        if (messageType == 0) {
                            ZmToast.show(getString(R.string.zm_webinar_msg_no_permisson_11380, getString(MeetingChatUtils.getEveryoneStringRes())), 1, (Integer) 17);
                            return false;
                        }
                        if (messageType == 3) {
                            if (sentByMe == 0) {
                                if (!StringUtils.isEmptyOrNull(messageItem.senderUserId)) {
                                    CmmUserList userList = ConfInstMgr.getInstance().getCurrentConfInst().getUserList();
                                    if (userList != null) {
                                        CmmUser userByUserId = userList.getUserByUserId(messageItem.senderUserId);
                                        if (userByUserId != null && !userByUserId.isHost() && !userByUserId.isCoHost() && !userByUserId.isBOModerator()) {
                                            ZmToast.show(getString(R.string.zm_webinar_msg_no_permisson_11380, userByUserId.getScreenName()), 1, (Integer) 17);
                                            return false;
                                        }
                                    }
                                }
                            } else if (!StringUtils.isEmptyOrNull(messageItem.receiverUserId)) {
                                CmmUserList userList = ConfInstMgr.getInstance().getCurrentConfInst().getUserList();
                                if (userList != null) {
                                    CmmUser userByUserId = userList.getUserByUserId(messageItem.receiverUserId);
                                    if (userByUserId != null && !userByUserId.isHost() && !userByUserId.isCoHost() && !userByUserId.isBOModerator()) {
                                        ZmToast.show(getString(R.string.zm_webinar_msg_no_permisson_11380, userByUserId.getScreenName()), 1, (Integer) 17);
                                        return false;
                                    }
                                }
                            }
                        }
                    }
                    ConfChatAttendeeItem confChatAttendeeItem3 = this.chatAttendeeItem;
                    // A non-host aiming at nodeID 2 gets the host-only waiting-room alert and
                    // falls through to false.
                    if (confChatAttendeeItem3 != null && confChatAttendeeItem3.nodeID == 2 && !ZmChatMultiInstHelper.getInstance().isHostCoHostBOModerator()) {
                        this.disabledAlertLayout.setVisibility(View.VISIBLE);
                        this.disabledAlertText.setText(getString(R.string.zm_webinar_txt_only_host_cohost_send_waiting_room_chat_122046));
                    } else {
                        CmmUser myself = ConfInstMgr.getInstance().getCurrentConfInst().getMyself();
                        // With a message and myself not in silent mode, a peer in silent mode
                        // blocks the reply; a missing messenger blocks it outright.
                        if (messageItem != null && myself != null && !myself.inSilentMode()) {
                            ZoomMessenger zoomMessenger = MeetingMessengerHolder.getInstance().getZoomMessenger();
                            if (zoomMessenger == null) {
                                return false;
                            }
                            if (sentByMe == 0) {
                                CmmUserList userList = ZmChatMultiInstHelper.getInstance().getUserList();
                                String zoomMeetUserId = zoomMessenger.getZoomMeetUserId(messageItem.fromJid);
                                // An unknown sender id or missing user list returns true at once,
                                // skipping all recipient checks below.
                                if (StringUtils.isEmptyOrNull(zoomMeetUserId)) {
                                    return true;
                                }
                                if (userList == null) {
                                    return true;
                                }
                                CmmUser userByUserId = userList.getUserByUserId(zoomMeetUserId);
                                if (userByUserId != null && userByUserId.inSilentMode()) {
                                    ZmToast.show(R.string.zm_meeting_txt_wr_msg_tip_429180, Toast.LENGTH_LONG);
                                    return false;
                                }
                            } else {
                                CmmUserList userList = ZmChatMultiInstHelper.getInstance().getUserList();
                                String receiverUserId = messageItem.receiverUserId;
                                // The same early true applies on my own messages when the receiver
                                // id or the user list is missing.
                                if (StringUtils.isEmptyOrNull(receiverUserId)) {
                                    return true;
                                }
                                if (userList == null) {
                                    return true;
                                }
                                CmmUser userByUserId = userList.getUserByUserId(receiverUserId);
                                if (userByUserId != null && userByUserId.inSilentMode()) {
                                    ZmToast.show(getString(R.string.zm_meeting_txt_wr_msg_tip_467015, userByUserId.getScreenName()), Toast.LENGTH_LONG);
                                    return false;
                                }
                            }
                        }
                        ConfChatAttendeeItem confChatAttendeeItem4 = this.chatAttendeeItem;
                        if (confChatAttendeeItem4 != null) {
                            long nodeID = confChatAttendeeItem4.nodeID;
                            // Only individual recipients reach these checks; the group ids 0, 1,
                            // 2, 3 and -1 skip them.
                            if (nodeID != 0 && nodeID != 3 && nodeID != 2 && nodeID != 1 && nodeID != -1) {
                                CmmUser userById = ConfInstMgr.getInstance().getCurrentConfInst().getUserById(this.chatAttendeeItem.nodeID);
                                // Private chat fails when either myself or the target lacks
                                // private-chat support; the toast sits near the top, 60 dp down,
                                // and false is returned even without a context.
                                if ((myself != null && !myself.isSupportPrivateChatMsg()) || (userById != null && !userById.isSupportPrivateChatMsg())) {
                                    ConfChatAttendeeItem confChatAttendeeItem5 = this.chatAttendeeItem;
                                    String name = confChatAttendeeItem5 != null ? confChatAttendeeItem5.name : "";
                                    Context context = getContext();
                                    if (context != null) {
                                        ZmToast.show(getString(R.string.zm_webinar_msg_chat_restricted_391575, name), 1, (Integer) 48, 0, UiUtils.dpToPxWithContext(context, 60.0f));
                                    }
                                    return false;
                                }
                                // The target counts as unreachable when it is gone, in a breakout
                                // room while breakout chat is off, or silent without a
                                // waiting-room role name.
                                if (userById == null || (!ConfHelper2.isBOChatAllowed() && userById.isInBOMeeting()) || (userById.inSilentMode() && !isWaitingRoomRole(this.chatAttendeeItem.name))) {
                                    // Without a message the current recipient is unreachable, so
                                    // the not-in-session alert is shown and false returned.
                                    if (messageItem == null) {
                                        this.disabledAlertLayout.setVisibility(View.VISIBLE);
                                        this.disabledAlertText.setText(getString(R.string.zm_webinar_txt_chat_attendee_not_session_11380, this.chatAttendeeItem.name));
                                        return false;
                                    }
                                    String peerUserId;
                                    if (sentByMe != 0) {
                                        peerUserId = messageItem.receiverUserId;
                                    } else {
                                        peerUserId = messageItem.senderUserId;
                                    }
                                    // With a message only an offline peer blocks; the alert
                                    // appears just when the peer is still known, and an online
                                    // peer continues to the checks below.
                                    if (ZmChatMultiInstHelper.getInstance().getOnlineUserByConfUserId(peerUserId) == null) {
                                        if (ZmChatMultiInstHelper.getInstance().getUserByConfUserId(peerUserId) != null) {
                                            this.disabledAlertLayout.setVisibility(View.VISIBLE);
                                            this.disabledAlertText.setText(getString(R.string.zm_webinar_txt_chat_attendee_not_session_11380, this.chatAttendeeItem.name));
                                        }
                                        return false;
                                    }
                                }
                            }
                        }
                        if (this.isAttendee) {
                            ConfChatAttendeeItem confChatAttendeeItem6 = this.chatAttendeeItem;
                            long nodeID;
                            if (confChatAttendeeItem6 != null && (nodeID = confChatAttendeeItem6.nodeID) != 0 && nodeID != 3) {
                                // Under privilege 3 an attendee may only reach individuals who are
                                // host or co-host; for a reply the peer of the message replaces
                                // the recipient as the user checked.
                                if (nodeID != 1 && attendeeChatPriviledge == 3) {
                                    CmmUser userById2 = ZmChatMultiInstHelper.getInstance().getUserById(this.chatAttendeeItem.nodeID);
                                    if (messageItem != null) {
                                        if (sentByMe != 0) {
                                            userById2 = ZmChatMultiInstHelper.getInstance().getOnlineUserByConfUserId(messageItem.receiverUserId);
                                        } else {
                                            userById2 = ZmChatMultiInstHelper.getInstance().getOnlineUserByConfUserId(messageItem.senderUserId);
                                        }
                                    }
                                    if (userById2 != null && !ConfHelper2.isHostOrCoHost(1, userById2.getNodeId())) {
                                        showNoPermissionTip();
                                        return false;
                                    }
                                }
                            } else if (attendeeChatPriviledge == 3 && !ConfHelper2.isRecipientFixed()) {
                                showNoPermissionTip();
                                return false;
                            }
                        }
                        // Attendees finish here: true unless, with no fixed recipient, an
                        // individual target under privilege 3 or 5 is not host or co-host.
                        if (this.isAttendee) {
                            if (!ConfHelper2.isRecipientFixed()) {
                                ConfChatAttendeeItem confChatAttendeeItem8 = this.chatAttendeeItem;
                                if (confChatAttendeeItem8 != null) {
                                    long nodeID = confChatAttendeeItem8.nodeID;
                                    if (nodeID != 0 && nodeID != 1 && (attendeeChatPriviledge == 3 || attendeeChatPriviledge == 5)) {
                                        CmmUser userById3 = ZmChatMultiInstHelper.getInstance().getUserById(this.chatAttendeeItem.nodeID);
                                        if (messageItem != null) {
                                            if (sentByMe != 0) {
                                                userById3 = ZmChatMultiInstHelper.getInstance().getOnlineUserByConfUserId(messageItem.receiverUserId);
                                            } else {
                                                userById3 = ZmChatMultiInstHelper.getInstance().getOnlineUserByConfUserId(messageItem.senderUserId);
                                            }
                                        }
                                        if (userById3 != null && !ConfHelper2.isHostOrCoHost(1, userById3.getNodeId())) {
                                            if (getContext() != null) {
                                                ZmToast.show(getString(R.string.zm_webinar_msg_no_permisson_11380, this.chatAttendeeItem.name), 1, (Integer) 17);
                                            }
                                            return false;
                                        }
                                    }
                                }
                            }
                            return true;
                        }
                        // Hosts finish by recipient type: none is refused, everyone and nodeID 1
                        // pass, nodeID 3 needs attendees in session, nodeID 2 needs a silent-mode
                        // user or no user list.
                        ConfChatAttendeeItem confChatAttendeeItem7 = this.chatAttendeeItem;
                        if (confChatAttendeeItem7 == null) {
                            return false;
                        }
                        long nodeID = confChatAttendeeItem7.nodeID;
                        if (nodeID == 0) {
                            return true;
                        }
                        if (nodeID == 3) {
                            if (ConfHelper2.hasAttendeesInSession()) {
                                return true;
                            }
                            this.disabledAlertLayout.setVisibility(View.VISIBLE);
                            this.disabledAlertText.setText(getString(R.string.zm_webinar_txt_chat_attendee_not_session_11380, this.chatAttendeeItem.name));
                        } else if (nodeID == 2) {
                            CmmUserList userList = ZmChatMultiInstHelper.getInstance().getUserList();
                            if (userList == null || userList.getSilentModeUserCount() >= 1) {
                                return true;
                            }
                            this.disabledAlertLayout.setVisibility(View.VISIBLE);
                            this.disabledAlertText.setText(getString(R.string.zm_webinar_txt_chat_attendee_not_session_11380, this.chatAttendeeItem.name));
                        } else {
                            if (nodeID == 1) {
                                return true;
                            }
                            // Any other individual id passes here, since the reachability checks
                            // above already ran.
                            if (nodeID != -1) {
                                ConfInstMgr.getInstance().getCurrentConfInst().getUserById(this.chatAttendeeItem.nodeID);
                                return true;
                            }
                            // Recipient -1 is handled as a failed send, which may reset an
                            // attendee's recipient, and then false is returned.
                            onChatVisibilityChanged(false);
                        }
                    }
                }
            }
        }
        return false;
    }

    @Override
    public boolean isChatAvailable() {
        return checkSendPermission((MessageItem) null);
    }

    @Override
    public void onUserStatusUpdated(long userId) {
        CmmUser myself = ZmCmmUserMultiHelper.getInstance().getSceneInstUserSetting().getMyself();
        if (myself != null) {
            this.isAttendee = (myself.isHost() || myself.isCoHost() || myself.isBOModerator()) ? false : true;
        }
        IDefaultConfContext confContext = ConfInstMgr.getInstance().getConfContext();
        if (confContext != null) {
            if (this.isAttendee) {
                // The selector lock for private chat off is applied before refreshInputState,
                // which may redraw the recipient and re-enable it.
                if (confContext.isPrivateChatOFF()) {
                    this.chatBuddyPanel.setEnabled(false);
                    this.currentItemText.setEnabled(false);
                    this.currentItemText.setCompoundDrawables((Drawable) null, (Drawable) null, (Drawable) null, (Drawable) null);
                }
                refreshInputState();
                return;
            }
            // Hosts get their alert visibility and hint reset before the general refresh, which
            // also redraws their recipient.
            updateAlertVisibility(View.GONE, View.VISIBLE, View.VISIBLE);
            updateInputHint();
            refreshInputState();
        }
    }
}
