/*
 * Runs the webinar variant of the in-meeting chat screen on top of ConfChatFragment. It picks the
 * recipient held in the inherited currentItem from the user's attendee or panelist status and the
 * meeting's chat privileges. It shows or hides the tip, input panel and "send to" picker, and
 * renders the picker label. Before a send it validates the target, then maps the target to the
 * message type passed to sendChatMessage. loadChatPermissions must run before the other methods,
 * because the two cached flags steer every branch. On user joins it queues deferred refresh tasks.
 */
package com.belrozo.videobox.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Toast;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.CmmUserList;
import com.belrozo.videobox.confapp.ConfChatMessage;
import com.belrozo.videobox.confapp.gr.GRMgr;
import com.belrozo.videobox.confapp.meeting.chat.ZmChatMultiInstHelper;
import com.belrozo.videobox.confapp.qa.ZoomQABuddy;
import com.belrozo.videobox.confapp.qa.ZoomQAComponent;
import com.belrozo.videobox.conference.context.ZmContextGroupSessionType;
import com.belrozo.videobox.conference.context.eventmodule.ZmConfUserEventInfo;
import com.belrozo.videobox.conference.helper.ConfHelper2;
import com.belrozo.videobox.conference.helper.ConfUnreadHelper;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.monitorlog.MonitorLogHelper;
import com.belrozo.videobox.utils.MonitorEventTracker;
import com.belrozo.videobox.utils.meeting.MeetingUtils2;
import com.belrozo.videobox.view.ChatMessageItem;

import java.util.ArrayList;
import java.util.List;

import us.zoom.common.ConfChatAttendeeItem;
import us.zoom.common.ConfChatRecipientCache;
import us.zoom.core.event.EventTarget;
import us.zoom.core.event.EventTask;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.AccessibilityUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.widget.ZmToast;
import us.zoom.videomeetings.R;

/**
 * Broadcast targets use reserved node IDs. 0 pairs with the everyone label, 1 with the
 * hosts-and-panelists label and 3 with the GR everyone label; canSendMessage and sendMessage also
 * treat 2 and -1 as reserved.
 */
public class WebinarConfChatFragment extends ConfChatFragment {
    private static final String TAG = "WebinarConfChatFragment";

    /**
     * Filled only by loadChatPermissions. When both flags are true, every method checks the
     * attendee flag first, so the attendee rules win.
     */
    private boolean attendeeChatEnabled;
    private boolean panelistChatEnabled;

    /**
     * userId 0 opens the chat with no preselected recipient. Otherwise the Q&A buddy for that node
     * is preferred, and the conference user list is the fallback when no buddy is found.
     */
    public static void showAsActivityByUserId(ZMActivity activity, int requestCode, long userId) {
        if (activity == null) {
            return;
        }
        Logger2.info(TAG, "showAsActivity: type = " + ZmChatMultiInstHelper.getInstance().getConfInstType() + ", uid = " + userId);
        Bundle args = new Bundle();
        if (userId != 0) {
            ZoomQABuddy b = ConfHelper2.getBuddyByNodeId(userId);
            if (b == null) {
                CmmUser user = ZmChatMultiInstHelper.getInstance().getUserById(userId);
                args.putSerializable("EXTRA_CHAT_ITEM", new ConfChatAttendeeItem(user));
            } else {
                args.putSerializable("EXTRA_CHAT_ITEM", new ConfChatAttendeeItem(b));
            }
        }
        // The fragment is hosted by class name in the CONF_NORMAL session group, so SimpleActivity
        // builds it and hands over args as its arguments.
        SimpleActivity.show(activity, ZmContextGroupSessionType.CONF_NORMAL.ordinal(), WebinarConfChatFragment.class.getName(), args,
                requestCode, 3, false, 2);
    }

    /**
     * A null attendeeItem leaves EXTRA_CHAT_ITEM out of the bundle, the same as userId 0 in
     * showAsActivityByUserId.
     */
    public static void showAsActivity(ZMActivity activity, int requestCode, ConfChatAttendeeItem attendeeItem) {
        if (activity == null) {
            return;
        }

        Bundle args = new Bundle();
        if (attendeeItem != null) {
            args.putSerializable("EXTRA_CHAT_ITEM", attendeeItem);
        }
        SimpleActivity.show(activity, ZmContextGroupSessionType.CONF_NORMAL.ordinal(), WebinarConfChatFragment.class.getName(), args,
            requestCode, 3, false, 2);
    }

    @Override
    protected void loadChatPermissions() {
        // Both flags are read once and kept until the next call, so later privilege checks use the
        // values cached here.
        attendeeChatEnabled = ConfUnreadHelper.isAttendee(true);
        panelistChatEnabled = ConfUnreadHelper.isPanelist(true);
    }

    @Override
    protected boolean isAttendeeChatEnabled() {
        return attendeeChatEnabled;
    }

    @Override
    protected boolean isPanelistChatEnabled() {
        return panelistChatEnabled;
    }

    /**
     * Checks run in a fixed order. A DLP block or a meeting-level chat block comes first, then a
     * general chat block, and each returns with the input hidden. The host/co-host/BO-moderator
     * step shows the input but does not return, so the attendee or panelist branch below can still
     * change the UI.
     */
    @Override
    protected void updateChatInputState() {
        if ((ZmChatMultiInstHelper.getInstance().isChatDlpEnable() && ZmChatMultiInstHelper.getInstance().isChatDisabledByDlp()) || MeetingUtils2.isChatDisabledForMeeting()) {
            tipView.setVisibility(View.VISIBLE);
            tipText.setText(R.string.zm_chat_dlp_disable_chat_344217);
            inputPanel.setVisibility(View.GONE);
            sendToView.setVisibility(View.GONE);
            hideKeyboard();
            return;
        }

        if (ZmChatMultiInstHelper.getInstance().isChatDisabled()) {
            tipView.setVisibility(View.VISIBLE);
            tipText.setText(R.string.zm_disable_in_meeting_93170);
            inputPanel.setVisibility(View.GONE);
            sendToView.setVisibility(View.GONE);
            hideKeyboard();
            return;
        }

        if (ZmChatMultiInstHelper.getInstance().isHostCoHostBOModerator()) {
            tipView.setVisibility(View.GONE);
            inputPanel.setVisibility(View.VISIBLE);
            sendToView.setVisibility(View.VISIBLE);
            inputEdit.setHint(getInputHint());
        }

        // The attendee branch ends by calling refreshSendTo(false) even when input was just
        // hidden, so the label and picker state are always recomputed.
        if (attendeeChatEnabled) {
            if (!ZmChatMultiInstHelper.getInstance().isAllowAttendeeOrWaitingRoomerChat()) {
                tipView.setVisibility(View.VISIBLE);
                tipText.setText(R.string.zm_webinar_txt_chat_disabled_65892);
                dismissPopups();
                inputPanel.setVisibility(View.GONE);
                sendToView.setVisibility(View.GONE);
                hideKeyboard();
            } else {
                tipView.setVisibility(View.GONE);
                inputPanel.setVisibility(View.VISIBLE);
                // In silent mode the picker is hidden, and the next lines always pick the default
                // attendee whatever the privilege.
                sendToView.setVisibility(ZmChatMultiInstHelper.getInstance().isInSilentMode() ? View.GONE : View.VISIBLE);

                int privilege = ZmChatMultiInstHelper.getInstance().getAttendeeChatPriviledge();
                if (ZmChatMultiInstHelper.getInstance().isInSilentMode()) {
                    selectDefaultAttendee();
                } else if (privilege == 3) {
                    if (currentItem == null || currentItem.nodeID == 0) {
                        selectDefaultAttendee();
                    }
                } else if (privilege == 2) {
                    if (currentItem == null) {
                        currentItem = new ConfChatAttendeeItem(getString(R.string.zm_webinar_txt_hosts_and_panelists_245295), null, 1, null, -1);
                    } else if (currentItem.nodeID != 1) {
                        currentItem.name = getString(R.string.zm_webinar_txt_hosts_and_panelists_245295);
                        currentItem.nodeID = 1;
                        currentItem.role = -1;
                        currentItem.guid = null;
                    }
                } else if (privilege == 4) {
                    tipView.setVisibility(View.VISIBLE);
                    tipText.setText(R.string.zm_webinar_txt_chat_disabled_65892);
                    dismissPopups();
                    inputPanel.setVisibility(View.GONE);
                    sendToView.setVisibility(View.GONE);
                    hideKeyboard();
                } else if (privilege == 1) {
                    // Under privilege 1 a default chat-to value of 2 selects hosts and panelists,
                    // and any other value selects everyone (node 0). Unlike privilege 2, the item
                    // is overwritten even when it already holds that node.
                    if (ZmChatMultiInstHelper.getInstance().getAttendeeDefaultChatTo() == 2) {
                        if (currentItem == null) {
                            currentItem = new ConfChatAttendeeItem(getString(R.string.zm_webinar_txt_hosts_and_panelists_245295), null, 1, null, -1);
                        } else {
                            currentItem.name = getString(R.string.zm_webinar_txt_hosts_and_panelists_245295);
                            currentItem.nodeID = 1;
                            currentItem.role = -1;
                            currentItem.guid = null;
                        }
                    } else {
                        if (currentItem == null) {
                            currentItem = new ConfChatAttendeeItem(getString(R.string.zm_mi_everyone_122046), null, 0, null, -1);
                        } else {
                            currentItem.name = getString(R.string.zm_mi_everyone_122046);
                            currentItem.nodeID = 0;
                            currentItem.role = -1;
                            currentItem.guid = null;
                        }
                    }
                }
            }

            refreshSendTo(false);
        } else if (ZmChatMultiInstHelper.getInstance().isDisplayWebinarChatSettingEnabled() && panelistChatEnabled && !ZmChatMultiInstHelper.getInstance().isHostCoHostBOModerator()) {
            tipView.setVisibility(View.GONE);
            inputPanel.setVisibility(View.VISIBLE);
            sendToView.setVisibility(ZmChatMultiInstHelper.getInstance().isInSilentMode() ? View.GONE : View.VISIBLE);

            int privilege = ZmChatMultiInstHelper.getInstance().getPanelistChatPrivilege();
            // Under panelist privilege 1 any target without a guid falls back to hosts and
            // panelists. For example, an "everyone" item (node 0, guid null) becomes node 1. Items
            // with a guid are kept.
            if (privilege == 1) {
                if (currentItem == null || StringUtils.isEmptyOrNull(currentItem.guid)) {
                    currentItem = new ConfChatAttendeeItem(getString(R.string.zm_webinar_txt_hosts_and_panelists_245295), null, 1, null, -1);
                }
            } else if (privilege == 2) {
                // Under privilege 2 a target without a guid becomes everyone: node 3 with the GR
                // label while GRMgr reports the user in GR, otherwise node 0.
                if (currentItem == null || StringUtils.isEmptyOrNull(currentItem.guid)) {
                    if (GRMgr.getInstance().isInGR()) {
                        currentItem = new ConfChatAttendeeItem(getString(R.string.zm_mi_everyone_chat_gr_267913), null, 3, null, -1);
                    } else {
                        currentItem = new ConfChatAttendeeItem(getString(R.string.zm_mi_everyone_122046), null, 0, null, -1);
                    }
                }
            }
            refreshSendTo(false);
        }
    }

    @Override
    protected void refreshChatState() {
        if (attendeeChatEnabled) {
            // This disabling is applied before `updateChatInputState`. Where that calls
            // `refreshSendTo`, the picker is re-enabled there and disabled again for private chat.
            if (ZmChatMultiInstHelper.getInstance().isPrivateChatOFF()) {
                sendToView.setEnabled(false);
                sendToText.setEnabled(false);
                sendToText.setCompoundDrawables(null, null, null, null);
            }
            updateChatInputState();
        } else {
            // For non-attendees, input and picker are shown first. updateChatInputState, called
            // next, may hide them again for DLP, a chat block or panelist rules.
            tipView.setVisibility(View.GONE);
            inputPanel.setVisibility(View.VISIBLE);
            sendToView.setVisibility(View.VISIBLE);
            inputEdit.setHint(getInputHint());

            updateChatInputState();
        }
    }

    @Override
    protected void updateTitle() {
        if (titleText != null) {
            titleText.setText(R.string.zm_title_webinar_chat_419060);
        }
    }

    /**
     * The picker is re-enabled with its dropdown arrow on every call. The label is then built from
     * currentItem, and only afterwards are the attendee restrictions applied again, so they always
     * win over this reset.
     */
    @Override
    protected void refreshSendTo(boolean forceMsgPanelistOnly) {
        // The flag only clears the inherited recipientResetPending; it does not change which
        // target is chosen below.
        if (forceMsgPanelistOnly) {
            recipientResetPending = false;
        }
        sendToText.setEnabled(true);
        sendToView.setEnabled(true);
        sendToText.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.zm_dropdown), null);
        updateInputArea();

        // Fills a missing target. A panelist under privilege 2, or an attendee under privilege 1
        // with default chat-to 1, gets everyone (node 3 in GR, else node 0). Everyone else gets
        // hosts and panelists (node 1).
        if (currentItem == null) {
            boolean panelistAllowMsgToEveryone = ZmChatMultiInstHelper.getInstance().isDisplayWebinarChatSettingEnabled() && panelistChatEnabled
                    && ZmChatMultiInstHelper.getInstance().getPanelistChatPrivilege() == 2;
            boolean attendeeAllowMsgToPanelistOnly = attendeeChatEnabled
                    && ZmChatMultiInstHelper.getInstance().getAttendeeChatPriviledge() == 1
                    && ZmChatMultiInstHelper.getInstance().getAttendeeDefaultChatTo() == 1;
            if (panelistAllowMsgToEveryone || attendeeAllowMsgToPanelistOnly) {
                if (GRMgr.getInstance().isInGR()) {
                    currentItem = new ConfChatAttendeeItem(getString(R.string.zm_mi_everyone_chat_gr_267913), null, 3, null, -1);
                } else {
                    currentItem = new ConfChatAttendeeItem(getString(R.string.zm_mi_everyone_122046), null, 0, null, -1);
                }
            } else {
                currentItem = new ConfChatAttendeeItem(getString(R.string.zm_webinar_txt_hosts_and_panelists_245295), null, 1, null, -1);
            }
        }

        ViewParent viewParent = sendToText.getParent();
        // Items with role 0 get the "cc panelists" label format, holding the name and the
        // hosts-and-panelists text. This needs the label's parent to be a ViewGroup and a
        // non-empty name.
        if (currentItem.role == 0 && viewParent instanceof ViewGroup && !TextUtils.isEmpty(currentItem.name)) {
            ViewGroup vg = (ViewGroup) viewParent;
            // Before the first measure the parent width is 0, so the name is inserted without
            // shortening.
            if (vg.getMeasuredWidth() > 0) {
                // Formatting the label with an empty name leaves only the suffix text, so its
                // measured width is the room the suffix needs.
                String moreArgs = getString(R.string.zm_webinar_txt_label_ccPanelist, "", getString(R.string.zm_webinar_txt_hosts_and_panelists_245295));
                // This early return also skips the attendee picker lock, recipient caching and
                // relayout further down.
                if (sendToText.getPaint() == null) {
                    sendToText.setText(currentItem.name);
                    sendToView.setContentDescription(getString(R.string.zm_webinar_txt_send_to) + sendToText.getText());
                    return;
                } else {
                    // Shorten the name so that the panelist suffix still fits in the row
                    float moreWidth = sendToText.getPaint().measureText(moreArgs);
                    // For example, a parent width of 600 px, right padding 16, compound paddings 0
                    // and 40, and a left offset of 24 leave 520 px. With a 200 px suffix the name
                    // is ellipsized to 320 px.
                    int availableWidth = vg.getMeasuredWidth() - vg.getPaddingRight()
                            - sendToText.getCompoundPaddingLeft() - sendToText.getCompoundPaddingRight()
                            - sendToText.getLeft();
                    CharSequence compress = TextUtils.ellipsize(currentItem.name, sendToText.getPaint(), availableWidth - moreWidth, TextUtils.TruncateAt.END);
                    sendToText.setText(getString(R.string.zm_webinar_txt_label_ccPanelist, compress, getString(R.string.zm_webinar_txt_hosts_and_panelists_245295)));
                    sendToView.setContentDescription(getString(R.string.zm_webinar_txt_send_to) + sendToText.getText());
                }
            } else {
                sendToText.setText(getString(R.string.zm_webinar_txt_label_ccPanelist, currentItem.name, getString(R.string.zm_webinar_txt_hosts_and_panelists_245295)));
                sendToView.setContentDescription(getString(R.string.zm_webinar_txt_send_to) + sendToText.getText());
            }
        } else {
            // For roles 1 and 2 the direct-message prefix is colored with the warning color. The
            // span is set before the name is appended and is exclusive at both ends, so the name
            // keeps the default color.
            if (currentItem.role == 2 || currentItem.role == 1) {
                SpannableStringBuilder sb = new SpannableStringBuilder(getString(R.string.zm_webinar_txt_direct_message_label_185482));
                sb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.zm_txt_warn)),
                        0, sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                sb.append(currentItem.name);
                sendToText.setText(sb);
            } else {
                if (attendeeChatEnabled) {
                    // Under attendee privilege 3 the picker is locked on an everyone target (node
                    // 0 or 3). It is also locked on a buddy that isBuddyRole(1, ...) reports for
                    // the node when attendee-to-attendee chat is not allowed.
                    if (currentItem.nodeID == 0 || currentItem.nodeID == 3) {
                        int priviledge = ZmChatMultiInstHelper.getInstance().getAttendeeChatPriviledge();
                        if (attendeeChatEnabled && priviledge == 3) {
                            sendToText.setEnabled(false);
                            sendToView.setEnabled(false);
                            sendToText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                        }
                    } else if (currentItem.nodeID != 1 && ConfHelper2.isBuddyRole(1, currentItem.nodeID)) {
                        int priviledge = ZmChatMultiInstHelper.getInstance().getAttendeeChatPriviledge();
                        if (attendeeChatEnabled && priviledge == 3 && !ConfHelper2.isAttendeeChatToAttendeeAllowed()) {
                            sendToText.setEnabled(false);
                            sendToView.setEnabled(false);
                            sendToText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                        }
                    }
                    inputEdit.setHint(getInputHint());
                }
                sendToText.setText(currentItem.name);
            }
            sendToView.setContentDescription(getString(R.string.zm_webinar_txt_send_to) + sendToText.getText());
        }

        if (attendeeChatEnabled) {
            // Privilege 2 pins attendees to hosts and panelists, and private chat off leaves no
            // private target to pick, so in both cases the picker is disabled whatever the target.
            int chatToEveryOne = ZmChatMultiInstHelper.getInstance().getAttendeeChatPriviledge();
            // This lock runs after the label code, so it holds even when the role checks above
            // left the picker enabled.
            if (chatToEveryOne == 2 || ZmChatMultiInstHelper.getInstance().isPrivateChatOFF()) {
                sendToText.setEnabled(false);
                sendToView.setEnabled(false);
                sendToText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
        }
        onSendToUpdated();
        if (currentItem != null) {
            // The current target is saved as the last recipient and also sets the send button's
            // spoken description.
            ConfChatRecipientCache.getInstance().setLastRecipient(currentItem);
            sendButton.setContentDescription(currentItem.getSendContentDescription(getActivity()));
        }
        if (viewParent instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) viewParent;
            // The label text and its width may have changed, so the parent row is laid out and
            // redrawn.
            vg.requestLayout();
            vg.invalidate();
        }
    }

    /**
     * Broadcast targets (nodes 0, 1, 3) have no user to resolve. For a person, when the stored
     * node ID no longer finds a buddy but the JID does, the item is rebuilt from that buddy and
     * the label is redrawn.
     */
    protected void refreshCurrentItem() {
        if (currentItem.nodeID == 0 || currentItem.nodeID == 3 || currentItem.nodeID == 1) {
            return;
        }

        ZoomQABuddy b = ConfHelper2.getBuddyByNodeId(currentItem.nodeID);
        if (b == null) {
            b = ConfHelper2.getBuddyByJid(currentItem.jid);
            if (b != null) {
                currentItem = new ConfChatAttendeeItem(b);
                refreshSendTo(false);
            }
        }

        // The tip is hidden only when an online buddy was found; an offline or missing buddy
        // leaves the tip as it is.
        if (b != null && !b.isOfflineUser()) {
            tipView.setVisibility(View.GONE);
        }

    }

    /**
     * Builds a reply target from a tapped message, or returns null when none is allowed. Both
     * branches read the receiver's name, ID and JID into the sender variables. Only self-sent
     * messages of type 0, 1 or 7 are remapped to the broadcast nodes 0, 1 and 3.
     */
    @Override
    protected ConfChatAttendeeItem createItemFromMessage(ChatMessageItem msgItem) {
        if (msgItem == null) {
            return null;
        }
        ConfChatMessage msg = msgItem.getMessage();
        if (msg == null) {
            return null;
        }
        long senderID;
        String senderName;
        String senderJid;
        if (msg.isSelfSend()) {
            senderName = msg.getReceiverDisplayName();
            senderID = msg.getReceiverID();
            senderJid = msg.getRecieverJid();
            switch (msg.getMsgType()) {
                case 0:
                    senderName = getString(R.string.zm_mi_everyone_122046);
                    senderID = 0;
                    break;
                case 1:
                    senderName = getString(R.string.zm_webinar_txt_hosts_and_panelists_245295);
                    senderID = 1;
                    break;
                case 7:
                    senderName = getString(R.string.zm_mi_everyone_chat_gr_267913);
                    senderID = 3;
                    break;
            }
        } else {
            senderName = msg.getReceiverDisplayName();
            senderID = msg.getReceiverID();
            senderJid = msg.getRecieverJid();
        }

        // Broadcast targets carry no JID and role -1, so they are returned before the private-chat
        // and buddy checks below.
        if (senderID == 0 || senderID == 3 || senderID == 1) {
            return new ConfChatAttendeeItem(senderName, null, senderID, null, -1);
        }

        // With private chat off, no person can be a reply target.
        if (ZmChatMultiInstHelper.getInstance().isPrivateChatOFF()) {
            return null;
        }

        // The buddy is looked up by node ID or JID. A buddy with role 0 yields an item with role
        // 0, which refreshSendTo shows in the cc-panelists format; any other buddy role yields
        // role 1, which gets the direct-message prefix.
        ZoomQABuddy b = ConfHelper2.getBuddyByNodeIdOrJid(senderID, senderJid);
        if (b == null || b.isOfflineUser()) {
            return null;
        }
        if (b.getRole() == 0) {
            return new ConfChatAttendeeItem(senderName, b.getJID(), senderID, null, 0);
        } else {
            return new ConfChatAttendeeItem(senderName, b.getJID(), senderID, null, 1);
        }
    }

    @Override
    protected boolean canSendMessage() {

        // The send result is computed first but only acted on at the end, after every target check
        // has passed.
        int result = getSendMessageResult(currentItem);
        // Node 2 is refused with a tip unless isHostCoHostBOModerator is true.
        if (currentItem != null && currentItem.nodeID == 2 && !ZmChatMultiInstHelper.getInstance().isHostCoHostBOModerator()) {
            tipView.setVisibility(View.VISIBLE);
            tipText.setText(getString(R.string.zm_webinar_txt_only_host_cohost_send_waiting_room_chat_122046));
            return false;
        }
        // The checks in this block apply only to a specific person, not to any reserved node ID.
        if (currentItem != null
                && currentItem.nodeID != 0
                && currentItem.nodeID != 3
                && currentItem.nodeID != 2
                && currentItem.nodeID != 1
                && currentItem.nodeID != -1
        ) {
            CmmUser mySelfUser = ZmChatMultiInstHelper.getInstance().getMyself();
            CmmUser user = ZmChatMultiInstHelper.getInstance().getConfInst().getUserById(currentItem.nodeID);
            // The send is refused when either this user or the target user reports no private chat
            // support. The toast is shown near the top, offset 60 dp.
            if ((mySelfUser != null && !mySelfUser.isSupportPrivateChatMsg()) || (user != null && !user.isSupportPrivateChatMsg())) {
                String name = currentItem != null ? currentItem.name : "";
                Context context = getContext();
                if (context != null) {
                    ZmToast.show(getString(R.string.zm_webinar_msg_chat_restricted_391575, name), 1, Gravity.TOP, 0, UiUtils.dpToPxWithContext(context, 60));
                }
                return false;
            }
            // Same JID fallback as refreshCurrentItem. It may replace currentItem and redraw the
            // label before the checks below.
            ZoomQABuddy buddy = ConfHelper2.getBuddyByNodeId(currentItem.nodeID);
            if (buddy == null) {
                buddy = ConfHelper2.getBuddyByJid(currentItem.jid);
                if (buddy != null) {
                    currentItem = new ConfChatAttendeeItem(buddy);
                    refreshSendTo(false);
                }
            }
            if (user == null && buddy != null) {
                String name = currentItem != null ? currentItem.name : "";
                // A target missing from the conference but known as a buddy is refused only when
                // the label shows the bare name. Role 0 (cc format) and direct-message labels
                // differ from the name, so they fall through to the next check.
                if (sendToText != null && TextUtils.equals(sendToText.getText(), name)) {
                    Context context = getContext();
                    if (context != null) {
                        ZmToast.show(getString(R.string.zm_webinar_msg_chat_restricted_391575, name), 1, Gravity.TOP, 0, UiUtils.dpToPxWithContext(context, 60));
                    }
                    return false;
                }
            }
            // A missing or offline buddy, or a target in silent mode whose name is not a reserved
            // item name, shows the "not in session" tip and blocks the send.
            if (currentItem != null && (buddy == null || buddy.isOfflineUser() || (user != null && user.inSilentMode() && !isReservedItemName(currentItem.name)))) {
                Logger2.error(TAG, "buddy is offlineUser = " + (buddy != null && buddy.isOfflineUser()) + "isWaitingRoomItem = " + (user != null && user.inSilentMode() && !isReservedItemName(currentItem.name)));
                tipView.setVisibility(View.VISIBLE);
                tipText.setText(getString(R.string.zm_webinar_txt_chat_attendee_not_session_11380, currentItem.name));
                return false;
            }
        }

        if (attendeeChatEnabled) {
            int priviledge = ZmChatMultiInstHelper.getInstance().getAttendeeChatPriviledge();
            // Attendees under privilege 3 may not send to a null or everyone target (node 0 or 3).
            if (currentItem == null || currentItem.nodeID == 0 || currentItem.nodeID == 3
            ) {
                if (priviledge == 3) {
                    showPermissionDenied();
                    return false;
                }
            }
        }

        if (currentItem != null) {
            // Results 1 and 4 each get their own toast; any other result allows the send.
            if (result == 1) {
                ZmToast.show(getString(R.string.zm_subgroup_subchat_external_user_cannot_chat_862502, currentItem.name), 1, Gravity.CENTER);
                return false;
            } else if (result == 4) {
                ZmToast.show(getString(R.string.zm_meeting_chat_dlp_disable_chat_859481, currentItem.name), Toast.LENGTH_LONG, Gravity.CENTER);
                return false;
            }
        }

        return true;
    }

    @Override
    protected void sendMessage() {
        dismissPopups();

        String text = inputEdit.getText().toString();
        // Text that is empty or only whitespace is ignored before any validation runs.
        if (TextUtils.isEmpty(text.trim())) {
            return;
        }

        if (!canSendMessage()) {
            return;
        }

        boolean sent = false;

        if (attendeeChatEnabled) {

            // Attendees in silent mode always send type 6 to node 0 whatever the target. Otherwise
            // node 0 or no target sends type 0, node 1 sends type 1, and any other node gets a
            // private type 3 message to that node ID.
            if (ZmChatMultiInstHelper.getInstance().isInSilentMode()) {
                sent = sendChatMessage(0, text, 6);
            } else if (currentItem == null) {
                sent = sendChatMessage(0, text, 0);
            } else if (currentItem.nodeID == 0) {
                sent = sendChatMessage(0, text, 0);
            } else if (currentItem.nodeID == 1) {
                sent = sendChatMessage(0, text, 1);
            } else {
                sent = sendChatMessage(currentItem.nodeID, text, 3);
            }

        } else {
            // Without a target a non-attendee send returns quietly: no tip, no failure handling.
            if (currentItem == null) {
                return;
            }
            if (currentItem.nodeID == 0) {
                sent = sendChatMessage(0, text, 0);
                MonitorLogHelper.trackEvent(198, 6, "everyone", 134);
            } else if (currentItem.nodeID == 3) {
                // GR everyone chat needs GR chat to be available; otherwise the "not in session"
                // tip is shown and nothing is sent.
                if (!ConfHelper2.isGrChatAvailable()) {
                    tipView.setVisibility(View.VISIBLE);
                    tipText.setText(getString(R.string.zm_webinar_txt_chat_attendee_not_session_11380, currentItem.name));
                    return;
                }
                sent = sendChatMessage(0, text, 7);
            } else if (currentItem.nodeID == 2) {
                CmmUserList userList = ZmChatMultiInstHelper.getInstance().getUserList();
                // When the user list reports no silent-mode users, a tip is shown but there is no
                // return. sent stays false, so the failure branch below still runs. A null user
                // list goes straight to sending.
                if (userList != null && userList.getSilentModeUserCount() < 1) {
                    tipView.setVisibility(View.VISIBLE);
                    tipText.setText(getString(R.string.zm_webinar_txt_chat_attendee_not_session_11380, currentItem.name));
                } else {
                    sent = sendChatMessage(0, text, 4);
                }
            } else if (currentItem.nodeID == 1) {
                sent = sendChatMessage(0, text, 1);
                MonitorLogHelper.trackEvent(198, 6, "host_and_panelists", 134);
            } else if (currentItem.nodeID == -1) {
                // do nothing
            } else {
                ZoomQAComponent c = ConfInstMgr.getInstance().getCurrentConfInst().getQAComponent();
                if (c == null) {
                    return;
                }

                ZoomQABuddy b = ConfHelper2.getBuddyByNodeId(currentItem.nodeID);

                if (b == null || b.isOfflineUser()) { // check whether session is still valid or is offline
                    Logger2.error(TAG, "ZoomQABuddy is offlineUser = " + (b != null && b.isOfflineUser()));
                    tipView.setVisibility(View.VISIBLE);
                    tipText.setText(getString(R.string.zm_webinar_txt_chat_attendee_not_session_11380, currentItem.name));
                    return;
                }
                // A buddy with role 0 is sent type 2; any other role is sent type 3 and tracked as
                // a specific-participant message.
                if (b.getRole() == 0) {
                    sent = sendChatMessage(currentItem.nodeID, text, 2);
                } else {
                    sent = sendChatMessage(currentItem.nodeID, text, 3);
                    MonitorLogHelper.trackEvent(198, 6, "specific_participant", 134);
                }
            }
        }


        // On success the tip and input are cleared, and an announcement is made when spoken
        // feedback is on.
        if (sent) {
            if (AccessibilityUtils.isSpokenFeedbackEnabled(getActivity())) {
                AccessibilityUtils.announceForAccessibility(sendButton, R.string.zm_accessibility_sent_19147);
            }

            tipView.setVisibility(View.GONE);
            inputEdit.setText("");
            MonitorEventTracker.trackDefaultEvent();
        } else {
            ZoomQAComponent c = ConfInstMgr.getInstance().getCurrentConfInst().getQAComponent();
            if (c == null) {
                return;
            }

            // On failure a toast appears only when the Q&A component is disconnected and DLP is
            // not enabled for this user; other failures stay silent. Tracking runs either way.
            if (!c.isConnected() && !ZmChatMultiInstHelper.getInstance().isMyDlpEnabled()) {
                Context context = getContext();
                if (context != null) {
                    ZmToast.show(getString(R.string.zm_description_mm_msg_failed), Toast.LENGTH_LONG, Gravity.CENTER);
                }
            }

            MonitorEventTracker.trackDefaultEvent();
        }
    }

    @Override
    protected void onUsersJoin(final List<ZmConfUserEventInfo> joinedUsers) {
        // The current-target refresh is pushed under a fixed key and queued ahead of the user-list
        // update. Each task runs later against its target, and a target of the wrong type throws
        // through ThrowUtils.
        getNonNullEventTaskManagerOrThrowException().pushByKey("sinkRefreshWebniarCurrentItem", new EventTask("sinkRefreshWebniarCurrentItem") {
            @Override
            public void run(EventTarget target) {
                if (target instanceof WebinarConfChatFragment) {
                    ((WebinarConfChatFragment) target).refreshCurrentItem();
                } else {
                    ThrowUtils.throwNullPointer("ConfChatFragment onUsersJoin");
                }
            }
        });

        if (ConfHelper2.isIncrementalUserJoinEnabled()) {
            // The joined users are copied now, so later changes to the caller's list do not reach
            // the deferred handleUsersJoin.
            List<ZmConfUserEventInfo> userList = new ArrayList<>(joinedUsers);
            getNonNullEventTaskManagerOrThrowException().push(new EventTask() {
                @Override
                public void run(EventTarget target) {
                    if (target instanceof ConfChatFragment) {
                        ((ConfChatFragment) target).handleUsersJoin(userList);
                    } else {
                        ThrowUtils.throwNullPointer("ConfChatFragment onUsersJoin");
                    }
                }
            });
        } else {
            // Without incremental join the whole chat user list is rebuilt.
            getNonNullEventTaskManagerOrThrowException().push(new EventTask() {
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
}
