/*
 * Inflates the shared chat layout, collects its views, adds the title bar with a back button and
 * takes the starting target from the "EXTRA_CHAT_ITEM" argument. Each resume registers one
 * ChatUiHandler for user events, then loads permissions, the title, the chat state and the send-to
 * row in that order; each pause unregisters it and closes the emoji panel and keyboard. Join
 * events go to the subclass's onUsersJoin, while other user events reload the permissions and then
 * the chat state. The remaining helpers choose a default target, keep a single user's name
 * current, recognize the group targets and send through the meeting SDK.
 */
package com.belrozo.videobox.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.CmmUserList;
import com.belrozo.videobox.confapp.meeting.chat.ZmChatMultiInstHelper;
import com.belrozo.videobox.conference.context.ZmUISessionType;
import com.belrozo.videobox.conference.context.eventmodule.ZmConfUserEventInfo;
import com.belrozo.videobox.conference.model.handler.WeakRefUiHandler;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.utils.meeting.ConfHandlerRegistry;
import com.belrozo.videobox.view.ChatMessageItem;

import java.util.EnumSet;
import java.util.List;
import java.util.Set;

import us.zoom.common.ConfChatAttendeeItem;
import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr;
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.utils.ConfInstInfoKt;
import us.zoom.libtools.utils.KeyboardUtils;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * Base of the in-meeting chat screens (normal meeting and webinar). It owns the input row, the
 * send-to picker and the tip line; the subclasses decide who may send to whom.
 * `currentItem.nodeID`: 0 everyone, 1 hosts and panelists, 2 waiting room, 3 everyone in GR,
 * -1 no target, any other value a single user.
 */
public abstract class ConfChatFragment extends ZMDialogFragment {

    /**
     * Null until the arguments carry a chat item or selectDefaultAttendee runs, so the helpers
     * below check it.
     */
    protected ConfChatAttendeeItem currentItem;
    protected View tipView;
    protected TextView tipText;
    protected View inputPanel;
    protected View sendToView;
    protected TextView sendToText;
    protected EditText inputEdit;
    protected TextView titleText;
    protected View sendButton;
    /**
     * The layout may lack an emoji panel, so this is null-checked before use.
     */
    @Nullable
    protected View emojiPanel;
    /** Cleared once the send-to target stops being reset by refreshes. */
    protected boolean recipientResetPending = true;

    /**
     * The same one-type set is passed to register and unregister, so the pair always covers the
     * same events.
     */
    private static final Set<ZmConfUICmdType> USER_EVENT_TYPES = EnumSet.of(ZmConfUICmdType.USER_EVENTS);
    /**
     * Created on the first resume and reused afterwards, so only one handler is registered at a
     * time.
     */
    private ChatUiHandler uiHandler;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Not attached here; the fragment framework attaches the returned view.
        View view = inflater.inflate(R.layout.zm_webinar_chat, container, false);
        tipView = view.findViewById(R.id.llDisabledAlert);
        tipText = view.findViewById(R.id.txtDisabledAlert);
        inputPanel = view.findViewById(R.id.inputLayout);
        sendToView = view.findViewById(R.id.chatBuddyPanel);
        sendToText = view.findViewById(R.id.txtCurrentItem);
        inputEdit = view.findViewById(R.id.edtMessage);
        sendButton = view.findViewById(R.id.btnSend);
        emojiPanel = view.findViewById(R.id.emojiPanel);
        // Without a title placeholder in the layout, no title bar or back button is added and
        // titleText stays null.
        ViewGroup titleHolder = view.findViewById(R.id.titlePlaceHolder);
        if (titleHolder != null) {
            // With attachToRoot true, inflate returns the holder itself, so the lookups below
            // search the holder that now contains the title.
            View title = inflater.inflate(R.layout.zm_webinar_chat_title, titleHolder, true);
            titleText = title.findViewById(R.id.txtTitle);
            View back = title.findViewById(R.id.btnBack);
            if (back != null) {
                back.setOnClickListener(v -> dismiss());
            }
        }
        sendButton.setOnClickListener(v -> sendMessage());
        Bundle args = getArguments();
        // The type check also rejects a missing or differently typed extra, leaving currentItem as
        // it was.
        if (args != null && args.getSerializable("EXTRA_CHAT_ITEM") instanceof ConfChatAttendeeItem) {
            currentItem = (ConfChatAttendeeItem) args.getSerializable("EXTRA_CHAT_ITEM");
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A later resume points the existing handler back at this fragment instead of creating
        // another.
        if (uiHandler == null) {
            uiHandler = new ChatUiHandler(this);
        } else {
            uiHandler.setTarget(this);
        }
        ConfHandlerRegistry.register(this, ZmUISessionType.Dialog, uiHandler, USER_EVENT_TYPES);
        loadChatPermissions();
        updateTitle();
        refreshChatState();
        // False means the send-to refresh does not force the panelist-only choice.
        refreshSendTo(false);
    }

    @Override
    public void onPause() {
        // uiHandler is null only when onResume never ran, and then nothing was registered.
        if (uiHandler != null) {
            ConfHandlerRegistry.unregister(this, ZmUISessionType.Dialog, uiHandler, USER_EVENT_TYPES);
        }
        dismissPopups();
        super.onPause();
    }

    protected abstract void loadChatPermissions();

    protected abstract boolean isAttendeeChatEnabled();

    /**
     * Only hosts and panelists chat is off unless a subclass overrides this.
     */
    protected boolean isPanelistChatEnabled() {
        return false;
    }

    protected boolean shouldShowAttendeeList() {
        return true;
    }

    protected abstract void updateChatInputState();

    protected abstract void refreshChatState();

    protected abstract void updateTitle();

    protected abstract void refreshSendTo(boolean forceMsgPanelistOnly);

    @Nullable
    protected abstract ConfChatAttendeeItem createItemFromMessage(ChatMessageItem msgItem);

    protected abstract boolean canSendMessage();

    protected abstract void sendMessage();

    protected abstract void onUsersJoin(List<ZmConfUserEventInfo> joinedUsers);

    /** Called after the send-to row shows a new target. */
    protected void onSendToUpdated() {
    }

    protected void updateInputArea() {
        inputEdit.setHint(getInputHint());
    }

    protected CharSequence getInputHint() {
        return getString(R.string.zm_webinar_txt_attendee_send_hint_11380);
    }

    /**
     * Sends through the meeting SDK for the chat's current conference instance type and returns
     * the SDK's result.
     */
    protected boolean sendChatMessage(long receiver, String content, int type) {
        return MeetingSDKMgr.INSTANCE.getSdkContainer().getMeeting().getMeetingActions().sendChatMessage(
                ConfInstInfoKt.getConfInstInfo(ZmChatMultiInstHelper.getInstance().getConfInstType()), receiver, content, type);
    }

    /** The everyone target, or the host in silent mode and for attendees limited to the hosts. */
    protected void selectDefaultAttendee() {
        CmmUserList userList = ZmChatMultiInstHelper.getInstance().getUserList();
        CmmUser host = userList == null ? null : userList.getHostUser();
        // The host is chosen only when a host exists and either silent mode is on or attendee chat
        // is enabled; with no host, the everyone target (node 0) is used in every case.
        if (host != null && (ZmChatMultiInstHelper.getInstance().isInSilentMode() || isAttendeeChatEnabled())) {
            currentItem = new ConfChatAttendeeItem(host.getScreenName(), null, host.getNodeId(), host.getUserGUID(), 1);
        } else {
            currentItem = new ConfChatAttendeeItem(getString(R.string.zm_mi_everyone_122046), null, 0, null, -1);
        }
    }

    /** A single-user target keeps the user's current screen name. */
    protected void refreshSendTarget() {
        // Group and no-target values have no user behind them; a user that is not found keeps the
        // old name.
        if (currentItem == null || isReservedNode(currentItem.nodeID)) {
            return;
        }
        CmmUser user = ZmChatMultiInstHelper.getInstance().getUserById(currentItem.nodeID);
        if (user != null) {
            currentItem.name = user.getScreenName();
        }
    }

    /** Whether the name is one of the group targets (everyone, hosts and panelists, everyone in GR). */
    protected boolean isReservedItemName(String name) {
        // The comparison is with the localized labels, so it matches only names shown in the
        // current language.
        return name != null && (name.equals(getString(R.string.zm_mi_everyone_122046))
                || name.equals(getString(R.string.zm_webinar_txt_hosts_and_panelists_245295))
                || name.equals(getString(R.string.zm_mi_everyone_chat_gr_267913)));
    }

    /** The chat state of a single-user target (1 external user, 4 blocked by DLP), -1 otherwise. */
    protected int getSendMessageResult(ConfChatAttendeeItem item) {
        if (item == null || isReservedNode(item.nodeID)) {
            return -1;
        }
        CmmUser user = ZmChatMultiInstHelper.getInstance().getUserById(item.nodeID);
        ConfInstInfo handle = MeetingSDKMgr.INSTANCE.getSdkContainer().getMeeting()
                .newConfInstInfo(ZmChatMultiInstHelper.getInstance().getConfInstType(), 65535);
        // A missing user or instance handle gives -1, the same as a group target.
        if (user == null || handle == null) {
            return -1;
        }
        return MeetingSDKMgr.INSTANCE.getSdkContainer().getUniversalUi().getPollUi()
                .getUniversalUiMode(handle, user.getZmUserInfo(), null);
    }

    protected void showPermissionDenied() {
        tipView.setVisibility(View.VISIBLE);
        // With no current target the name in the message is empty.
        tipText.setText(getString(R.string.zm_webinar_msg_no_permisson_11380, currentItem == null ? "" : currentItem.name));
    }

    protected void hideKeyboard() {
        KeyboardUtils.hideSoftInput(inputEdit);
    }

    protected void disableInput() {
        inputEdit.clearFocus();
    }

    protected void dismissPopups() {
        if (emojiPanel != null) {
            emojiPanel.setVisibility(View.GONE);
        }
        hideKeyboard();
    }

    /** A joined user who is the current target gets the target row refreshed. */
    public void handleUsersJoin(List<ZmConfUserEventInfo> joinedUsers) {
        if (currentItem == null || joinedUsers == null) {
            return;
        }
        for (ZmConfUserEventInfo info : joinedUsers) {
            // The first joined user who matches triggers a single refresh and ends the scan.
            if (info.getUserId() == currentItem.nodeID) {
                refreshSendTo(false);
                return;
            }
        }
    }

    public void refreshChatUsers() {
        loadChatPermissions();
        refreshChatState();
    }

    private static boolean isReservedNode(long nodeID) {
        // Any node ID other than 0, 1, 2, 3 or -1 is treated as a single user.
        return nodeID == 0 || nodeID == 1 || nodeID == 2 || nodeID == 3 || nodeID == -1;
    }

    private static class ChatUiHandler extends WeakRefUiHandler<ConfChatFragment> {
        ChatUiHandler(ConfChatFragment fragment) {
            super(fragment);
        }

        @Override
        public boolean onUserEvents(int instType, boolean isMyself, int eventType, List<ZmConfUserEventInfo> users) {
            // The fragment is read through mRef, which can give null once the fragment is gone.
            ConfChatFragment fragment = mRef == null ? null : mRef.get();
            // False means the event was not handled; true is returned after either branch runs.
            if (fragment == null || !fragment.isAdded()) {
                return false;
            }
            // Event type 0 passes the joined users on; any other type reloads permissions and chat
            // state.
            if (eventType == 0) {
                fragment.onUsersJoin(users);
            } else {
                fragment.refreshChatUsers();
            }
            return true;
        }
    }
}
