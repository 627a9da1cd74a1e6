package us.zoom.zphone.zpbx.ui.sms;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.belrozo.videobox.ptapp.PhoneProtos;
import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.NetworkUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.libtools.utils.ZmMimeTypeUtils;
import us.zoom.prism.button.ZMPrismButton;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.adapter.ZMMenuAdapter;
import us.zoom.uicommon.dialog.CannotJoinDialog;
import us.zoom.uicommon.dialog.ZmDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.model.MenuItem2;
import us.zoom.uicommon.utils.ZmPermissionUIUtils;
import us.zoom.uicommon.widget.view.ZMKeyboardDetector;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.cmmlib.CmmTime;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.msgapp.FileOwnerHelper;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zphone.PbxFeatureOptions;
import us.zoom.zphone.ZMPhoneSearchHelper;
import us.zoom.zphone.ui.BigRoundListDialog;
import us.zoom.zphone.utils.EmergencyNumberUtils;
import us.zoom.zphone.utils.pbx.PbxUtils;
import us.zoom.zphone.zpbx.CmmSIPMessageManager;
import us.zoom.zphone.zpbx.fragment.tablet.TabletRouteReceiver;
import us.zoom.zphone.zpbx.server.IPBXMessageSearchAPI;
import us.zoom.zphone.zpbx.server.IPBXMessageSession;
import us.zoom.zphone.zpbx.ui.PBXDirectorySearchListView;
import us.zoom.zphone.zpbx.ui.PbxSessionContact;
import us.zoom.zphone.zpbx.ui.sms.util.SmsUtils;

public class PbxSmsFragment extends ZMDialogFragment implements SmsScheduleCallback,
        ZMKeyboardDetector.KeyboardListener,
        View.OnClickListener, PbxSmsRecyleView.ItemActionListener,
        SmsScheduledMessageBannerView.SessionActionListener,
        SmsContactListener,
        PBXMessageReplyBottomSheet.ReplyListener,
        PBXMessageReleaseBottomSheet.ReleaseListener, TabletRouteReceiver {

    private ZmPhoneChatInputFragment chatInputFragment;

    private PBXDirectorySearchListView directoryListView;

    private boolean isKeyboardShowing;

    private View emptyView;

    private BigRoundListDialog confirmDialog;

    private int engageStatus = 0;

    private View blankView;
    private TextView fromLabel;

    private View autoReplyAnchor;

    private View autoReplyHint;

    private ArrayList<String> memberJids;

    private ArrayList<String> selectedJids;

    private String sessionId;

    private String draftMessage;

    private PbxSmsRecyleView messageListView;
    private SwipeRefreshLayout refreshLayout;
    private String pendingPhoneNumber;

    private boolean allowAutoReply = true;


    private List<SelectableContactItem> contactItems = new ArrayList<>();


    private Handler handler = new Handler();

    private String pendingMessageId;

    private String inputText;

    private View actionsLayout;

    private View actionsView;

    private View disableMsgLayout;

    private View connectedView;

    private TextView statusText;

    private Button transferButton;

    private Button cancelButton;

    private Button replyButton;
    private ZMPrismButton cancelButton2;

    private View contactsView;
    private View headerView;
    private String pendingMessage;
    private View emptyStateView;

    private String lastNumber;

    private boolean isLoadingDisabled;

    private boolean isSending;

    private SelectableContactItem activeSession;

    private EditText searchInput;

    private String lastSessionId;

    private SmsScheduledMessageBannerView scheduledBannerView;

    private String pendingText;

    private Button retryButton;

    private boolean isRefreshing;

    private String draftInput = "";

    private Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            PbxSmsFragment.this.refreshSessionUi();
        }
    };

    static class MenuItem extends MenuItem2 {
        public static final int ACTION_CALL = 0;
        public static final int ACTION_COPY = 1;
        public static final int ACTION_SEND_MESSAGE = 2;
        public static final int ACTION_JOIN_MEETING = 3;
        public static final int ACTION_ADD_CONTACT = 4;

        public MenuItem(String label, int action) {
            super(action, label);
            setCheckable(true);
            setPosition(getIconFor(action));
        }

        private static int getIconFor(int action) {
            switch (action) {
                case ACTION_COPY:
                    return MenuItem2.ICON_COPY;
            }
            return -1;
        }
    }

    private void openAttachmentFile(SmsItem smsItem, int index) {
        if (!isAdded()) {
            return;
        }

        if (SmsUtils.isSmsEnabled()) {
            showAlertDialog(getString(R.string.zm_sip_restrictions_not_allow_sms_copy_dialog_title_894328),
                    getString(R.string.zm_sip_restrictions_not_allow_sms_copy_dialog_content_894328),
                    getString(R.string.zm_btn_ok), null, "onSelectContextMenuItemSaveImageFile", -1);
            return;
        }

        List<SmsFileItem> mediaFiles = smsItem.getMediaFiles();
        // A missing or empty media list, or an index outside 0..size-1, opens nothing.
        if (CollectionUtils.isEmpty(mediaFiles) || index < 0 || mediaFiles.size() <= index) {
            return;
        }
        SmsFileItem fileItem = mediaFiles.get(index);
        if (fileItem == null) {
            return;
        }
        String localPath = fileItem.getLocalPath();
        // Falls back to the picture preview path when there is no local file, and opens nothing if
        // both paths are empty.
        if (StringUtils.isEmpty(localPath)) {
            localPath = fileItem.getPicturePreviewPath();
            if (StringUtils.isEmpty(localPath)) {
                return;
            }
        }
        ZmMimeTypeUtils.openFile(getActivity(), new File(localPath));
    }

    private ZmBuddyMetaInfo findBuddyMetaInfo(String phoneNumber) {
        if (StringUtils.isEmpty(phoneNumber)) {
            return null;
        }
        // A cache miss starts a buddy search and returns null, so the first lookup of a number can
        // return null even when the buddy exists.
        ZmBuddyMetaInfo item = ZMPhoneSearchHelper.getInstance().findBuddyMetaInfo(phoneNumber);
        if (item == null) {
            ZMPhoneSearchHelper.getInstance().requestBuddySearch(phoneNumber);
            return item;
        }
        return item;
    }

    private void refreshSessionView() {
        // With no session id yet, one is resolved from the member list and the active contact's
        // number before the engaged state is updated.
        if (TextUtils.isEmpty(sessionId) && activeSession != null) {
            sessionId = resolveDisplayName(memberJids, activeSession.getContact().getPhoneNumber());
        }
        updateEngagedState();
        if (StringUtils.isEmpty(sessionId)) {
            return;
        }
        if (!allowAutoReply) {
            SmsSession smsSession;
            PhoneProtos.PBXMessageSession sessionProto = CmmSIPMessageManager.getInstance().getSessionProto(sessionId);
            if (sessionProto == null) {
                smsSession = SmsSession.create(sessionId);
                if (smsSession != null && chatInputFragment != null) {
                    List<PhoneProtos.PBXMessageContact> members = smsSession.getContacts();
                    if (!CollectionUtils.isEmpty((Collection) members)) {
                        List<String> list = new ArrayList<>();
                        for (PhoneProtos.PBXMessageContact contact : members) {
                            String phoneNumber = contact.getPhoneNumber();
                            if (StringUtils.isEmpty(phoneNumber)) {
                                continue;
                            } else {
                                list.add(phoneNumber);
                            }
                        }
                        chatInputFragment.setRecipients(list);
                    }
                }
            } else {
                smsSession = SmsSession.fromSession(sessionProto);
            }
            if (smsSession == null) {
                // The session search is only issued while lastNumber is empty, so repeated
                // refreshes do not start new searches once a result handle is stored.
                if (StringUtils.isEmpty(lastNumber)) {
                    IPBXMessageSearchAPI searchApi = CmmSIPMessageManager.getInstance().getSearchApi();
                    if (searchApi != null) {
                        lastNumber = searchApi.searchSessions(Collections.singletonList(sessionId));
                    }
                }
            } else {
                updateContactHeader(false);
            }
            updateHeaderView(smsSession);
        }
        refreshLayout.setEnabled(!isLoadingDisabled);
        messageListView.setSessionId(sessionId);
        // In preview mode the list jumps to pendingMessageId; otherwise it jumps to draftMessage.
        String jumpToMessageId = isLoadingDisabled ? pendingMessageId : draftMessage;
        messageListView.setJumpToMessageId(jumpToMessageId);
        messageListView.setPreviewMode(isLoadingDisabled);
        refreshScheduledBanner();
    }

    /**
     * A positive delay replaces any pending delayed refresh, so only one timed refresh is ever
     * queued. A zero or negative delay posts at once and leaves an already queued delayed refresh
     * in place.
     */
    private void scheduleRefresh(long delayMillis) {
        if (delayMillis > 0L) {
            handler.removeCallbacks(refreshRunnable);
            handler.postDelayed(refreshRunnable, delayMillis);
            // Marks that a timed refresh is armed. The unengaged branch of refreshSessionUi reads
            // this flag to post the "released" system message only after such an expiry, then
            // clears it.
            isKeyboardShowing = true;
        } else {
            handler.post(refreshRunnable);
        }
    }

    private String getBuddyScreenName(String jid) {
        ZoomMessenger zoomMessenger;
        // Returns null when the jid is empty, when there is no messenger, or when no buddy has
        // that jid. Callers fall back to the contact's own display name.
        if (TextUtils.isEmpty(jid) || (zoomMessenger = MessengerModule.getInstance().getZoomMessenger()) == null) {
            return null;
        }
        ZoomBuddy buddyWithJID = zoomMessenger.getBuddyWithJID(jid);
        if (buddyWithJID != null) {
            return buddyWithJID.getScreenName();
        }
        return null;
    }

    private void updateSearchListVisibility() {
        if (directoryListView.hasResults()) {
            directoryListView.setVisibility(View.VISIBLE);
            emptyStateView.setVisibility(View.GONE);
        } else {
            directoryListView.setVisibility(View.GONE);
            emptyStateView.setVisibility(View.VISIBLE);
        }
    }

    private void onSessionReleased(int result, String releasedSessionId, String info) {
        if (isAdded() && StringUtils.equals(releasedSessionId, lastSessionId)) {
            retryButton.setEnabled(true);
            // Clearing lastSessionId means a repeated release callback for the same session no
            // longer matches and adds no second message.
            lastSessionId = null;
            messageListView.addSystemMessage(getResources().getString(R.string.zm_sip_sms_you_released_224489));
            scheduleImmediateRefresh();
        }
    }

    private void dialNumber(String phoneNumber) {
        if (!isAdded()) {
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            String noNetworkConnection = getResources().getString(R.string.zm_alert_network_disconnected);
            CannotJoinDialog.show((ZMActivity) getContext(), noNetworkConnection);
            return;
        }
        long meetingId = 0;
        try {
            // Strips every "+" and parses the rest as a meeting number, so "+123456789" becomes
            // 123456789. Non-digit text, a value too large for a long, or a null number throws,
            // and the method then returns without joining.
            meetingId = Long.parseLong(phoneNumber.replace("+", ""));
        } catch (Exception ignored) {
            return;
        }
        joinMeeting(meetingId);
    }

    private void scheduleImmediateRefresh() {
        scheduleRefresh(0L);
    }

    private void onMessageAdded(String messageSessionId, String messageId) {
        if (TextUtils.equals(messageSessionId, sessionId) && !TextUtils.isEmpty(messageId)) {
            if (messageListView != null) {
                messageListView.notifyMessageAdded(messageId);
            }
            scheduleMarkRead(true);
        }
    }

    private void dialWithPermission(String phoneNumber) {
        if (StringUtils.isEmpty(phoneNumber)) {
            return;
        }
        String[] deniedPermissions = ZmPermissionUIUtils.getMissingPhonePermissions(this);
        if (deniedPermissions.length > 0) {
            // The number is kept in pendingPhoneNumber while the missing phone permissions are
            // requested with request code 11.
            pendingPhoneNumber = phoneNumber;
            zm_requestPermissions(deniedPermissions, 11);
            return;
        }
        PbxUtils.callNumber(phoneNumber, null);
    }

    /**
     * Re-evaluates the reply controls from the current session state. engageStatus ends as 1 when
     * this user holds the engagement, 2 when another member holds it, and 3 when the session is
     * transferring or nobody holds it. It stays unchanged when no branch matches.
     */
    private void refreshSessionUi() {
        if (actionsLayout == null) {
            return;
        }
        if (actionsView == null) {
            return;
        }
        if (statusText == null) {
            return;
        }
        if (!isAdded() || isLoadingDisabled) {
            return;
        }
        // Every optional control is reset to its hidden default first, so each branch below only
        // has to show what applies to it.
        actionsLayout.setVisibility(View.VISIBLE);
        connectedView.setVisibility(View.GONE);
        contactsView.setVisibility(View.GONE);
        transferButton.setVisibility(View.GONE);
        cancelButton.setVisibility(View.GONE);

        if (allowAutoReply) {
            return;
        }

        if (StringUtils.isEmpty(sessionId)) {
            return;
        }
        PhoneProtos.PBXMessageSession sessionProto = CmmSIPMessageManager.getInstance().getSessionProto(sessionId);
        if (sessionProto == null) {
            return;
        }
        SmsSession smsSession = SmsSession.fromSession(sessionProto);
        PhoneProtos.PBXExtension ownerExtension = smsSession.getOwnerExtension();
        if (ownerExtension == null) {
            return;
        }
        PhoneProtos.PBXSessionEngaged engaged = smsSession.getEngaged();

        long expirationTime = 0;

        // The remaining engagement time is the expiration time minus now. A remainder of zero or
        // less counts as expired, so the session is treated as unengaged. For example, an
        // expiration 30000 ahead of now leaves 30000 in expirationTime, and that later becomes the
        // refresh delay.
        boolean isExpired = engaged != null && (expirationTime = engaged.getExpirationTime() - CmmTime.now()) <= 0;
        // An expired or missing engagement gives a null extension, so neither of the engaged flags
        // below can be true.
        PhoneProtos.PBXExtension extension = engaged == null || isExpired ? null : engaged.getExtension();
        String myJid = CmmSIPMessageManager.getInstance().getMyJid();
        boolean isEngagedByMe = extension != null && StringUtils.equals(extension.getJid(), myJid);
        boolean isEngagedByOther = extension != null && !StringUtils.equals(extension.getJid(), myJid);
        String name = ownerExtension.getName();

        boolean isTransferring = smsSession.isTransferring();
        boolean isNetworkConnected = NetworkUtils.isNetworkAvailable(getContext());
        // The transfer check comes before the engagement checks, so a transferring session always
        // shows the transfer state, even while someone holds the engagement.
        if (isTransferring) {
            engageStatus = 3;
            blankView.setVisibility(View.GONE);
            actionsView.setVisibility(View.GONE);
            disableMsgLayout.setVisibility(View.VISIBLE);
            hideChatInput();
            PhoneProtos.SessionTransfer transfer = smsSession.getTransfer();
            PhoneProtos.PBXMessageContact target = transfer.getTarget();
            String transferName = "";
            if (target != null) {
                if (StringUtils.isSame(myJid, target.getJid())) {
                    if (canReply()) {
                        contactsView.setVisibility(View.VISIBLE);
                        replyButton.setEnabled(isNetworkConnected);
                        if (smsSession.isTransferable()) {
                            cancelButton.setVisibility(View.VISIBLE);
                        }
                    } else {
                        disableMsgLayout.setVisibility(View.GONE);
                        updateEngagedState();
                    }
                }
                if (StringUtils.isSame(myJid, target.getJid())) {
                    transferName = getResources().getString(R.string.zm_sip_sms_you_136896);
                } else {
                    transferName = getBuddyScreenName(target.getJid());
                    if (StringUtils.isEmpty(transferName)) {
                        transferName = target.getDisplayName();
                    }
                }
            }
            PhoneProtos.PBXMessageContact from = transfer.getFrom();
            String fromScreenName = "";
            if (from != null) {
                if (StringUtils.isSame(myJid, from.getJid())) {
                    fromScreenName = getResources().getString(R.string.zm_sip_sms_you_136896);
                } else {
                    fromScreenName = getBuddyScreenName(from.getJid());
                    if (StringUtils.isEmpty(fromScreenName)) {
                        fromScreenName = from.getDisplayName();
                    }
                }
                // The transfer system message is only added while isRefreshing is set. Other calls
                // of this method would otherwise add it again each time.
                if (isRefreshing) {
                    messageListView.addSystemMessage(getResources()
                            .getString(R.string.zm_pbx_message_transfered_system_message_510500,
                                    fromScreenName,
                                    transferName)
                    );
                }
            }

            statusText.setText(getResources().getString(R.string.zm_pbx_message_transferring_hint_510500, transferName, fromScreenName));
            hideKeyboardIfShown(getView());
        } else if (isEngagedByMe) {
            engageStatus = 1;
            connectedView.setVisibility(View.VISIBLE);
            boolean hasActiveSession = activeSession != null;
            blankView.setVisibility(hasActiveSession ? View.VISIBLE : View.GONE);
            if (hasActiveSession) {
                CharSequence baseLabel = activeSession.getLabel();
                CharSequence prefix = StringUtils.isEmpty(name) ? "" : String.format("(%s)", name);
                String simpleName = baseLabel + " " + prefix;
                fromLabel.setText(simpleName);
                fromLabel.setContentDescription(getString(R.string.zm_sip_sms_from_117773) + " " + simpleName);
                fromLabel.setTextColor(getResources().getColor(R.color.zm_v2_txt_secondary));
                fromLabel.setCompoundDrawables(null, null, null, null);
            }
            if (activeSession != null && activeSession.getContact().isRestricted()) {
                actionsView.setVisibility(View.GONE);
            } else {
                actionsView.setVisibility(View.VISIBLE);
            }
            disableMsgLayout.setVisibility(View.GONE);
            if (PbxFeatureOptions.isPbxFeature118() && smsSession.isTransferable()) {
                transferButton.setVisibility(View.VISIBLE);
            }
            updateEngagedState();
            // Passes the positive remainder as a delay in milliseconds, so this method runs again
            // when the engagement lapses and the controls switch to the unengaged state.
            scheduleRefresh(expirationTime);
        } else if (isEngagedByOther) {
            engageStatus = 2;
            blankView.setVisibility(View.GONE);
            actionsView.setVisibility(View.GONE);
            disableMsgLayout.setVisibility(View.VISIBLE);
            hideChatInput();
            String screenName = getBuddyScreenName(extension.getJid());
            String fromName = StringUtils.isEmpty(screenName) ? extension.getName() : screenName;
            statusText.setText(getResources().getString(R.string.zm_sip_sms_other_member_replied_224489, fromName, name));
            hideKeyboardIfShown(getView());
            // Re-checks when the other member's engagement lapses. expirationTime is positive here
            // because an expired engagement never reaches this branch.
            scheduleRefresh(expirationTime);
        } else if (extension == null && activeSession != null) {
            engageStatus = 3;
            if (canReply()) {
                contactsView.setVisibility(View.VISIBLE);
                replyButton.setEnabled(isNetworkConnected);
                blankView.setVisibility(View.GONE);
                disableMsgLayout.setVisibility(View.GONE);
                actionsView.setVisibility(View.GONE);
            } else {
                disableMsgLayout.setVisibility(View.GONE);
                updateEngagedState();
            }
            // The released message only appears when the engagement has just lapsed and a timed
            // refresh was armed. This keeps it from repeating on every later refresh.
            if (isExpired && isKeyboardShowing) {
                PhoneProtos.PBXExtension extension2 = engaged.getExtension();
                if (extension2 != null) {
                    String jid = extension2.getJid();
                    if (StringUtils.equals(jid, CmmSIPMessageManager.getInstance().getMyJid())) {
                        messageListView.addSystemMessage(getResources().getString(R.string.zm_sip_sms_you_released_224489));
                    } else {
                        String screenName2 = getBuddyScreenName(jid);
                        if (TextUtils.isEmpty(screenName2)) {
                            screenName2 = extension2.getName();
                        }
                        messageListView.addSystemMessage(getResources().getString(R.string.zm_sip_sms_other_member_released_224489, screenName2, name));
                    }
                }
            }
            // Cleared on each pass through this branch, so the release message is posted at most
            // once per armed expiry.
            isKeyboardShowing = false;
            hideKeyboardIfShown(getView());
        }
        if (autoReplyAnchor != null) {
            // The auto-reply hint is never shown while this user holds the engagement.
            boolean showAutoReply = engageStatus != 1 && isAutoReplyEnabled(smsSession, activeSession);
            Logger2.debug("PbxSmsFragment", "isShowAutoReplyMsg: %s", Boolean.valueOf(showAutoReply));
            autoReplyAnchor.setVisibility(showAutoReply ? View.VISIBLE : View.GONE);
        }
        // When this user no longer holds the engagement, any pending scheduled message in the
        // input is reset and isSending is set.
        if (engageStatus != 1 && chatInputFragment != null && !StringUtils.isEmpty(pendingMessage)) {
            isSending = true;
            chatInputFragment.resetScheduledMessage();
        }
        setButtonsEnabled(isNetworkConnected);
        updateSpamWarning();
    }

    private void showContactMenu(String phoneNumber) {
        if (StringUtils.isEmpty(phoneNumber)) {
            return;
        }
        Context activity = getActivity();
        if (activity == null) {
            return;
        }
        // A plain phone number is dialed right away without showing the menu.
        if (PbxUtils.isPhoneNumber(phoneNumber)) {
            dialWithPermission(phoneNumber);
            return;
        }
        final ZMMenuAdapter zMMenuAdapter = new ZMMenuAdapter(activity, false);
        ArrayList arrayList = new ArrayList();
        arrayList.add(new MenuItem(activity.getString(R.string.zm_btn_join_meeting), MenuItem.ACTION_JOIN_MEETING));
        arrayList.add(new MenuItem(activity.getString(R.string.zm_btn_call), MenuItem.ACTION_CALL));
        // The send-message entry is left out for restricted numbers. The other three entries are
        // always offered.
        if (!FileOwnerHelper.isRestrictedNumber(phoneNumber)) {
            arrayList.add(new MenuItem(activity.getString(R.string.zm_sip_send_message_117773), MenuItem.ACTION_SEND_MESSAGE));
        }
        arrayList.add(new MenuItem(activity.getString(R.string.zm_btn_copy), MenuItem.ACTION_COPY));
        zMMenuAdapter.addAll(arrayList);
        TextView textView = new TextView(activity);
        textView.setTextAppearance(R.style.ZMTextView_Medium);
        int padding = UiUtils.dpToPxWithContext(activity, 20.0f);
        // Padding is 20dp on the top and sides and half of that, 10dp, on the bottom.
        textView.setPadding(padding, padding, padding, padding / 2);
        textView.setText(activity.getString(R.string.zm_msg_meetingno_hook_title, phoneNumber));
        ZmDialog zMAlertDialog = new ZmDialog.ZmAlertDialogBuilder(activity).setTitleView(textView).setAdapter(zMMenuAdapter, (dialogInterface, i) -> {
            MenuItem menuItem = (MenuItem) zMMenuAdapter.getItem(i);
            onLinkMenuItemSelected(menuItem, phoneNumber);
        }).create();
        zMAlertDialog.setCanceledOnTouchOutside(true);
        zMAlertDialog.show();
    }

    private void updateEngagedState() {
        if (isLoadingDisabled || !PbxFeatureOptions.isPbxFeature102()) {
            return;
        }
        // Input is disabled before the session is looked up. If no session is found, input stays
        // disabled until resolveSingleSession changes it.
        refreshInputState(false, false, true);
        if (StringUtils.isEmpty(sessionId)) {
            resolveSingleSession();
            return;
        }
        IPBXMessageSession session = CmmSIPMessageManager.getInstance().getSession(sessionId);
        if (session == null) {
            resolveSingleSession();
        } else {
            setMessageMode(session.getMessageMode());
        }
    }

    private void onSessionUpdated(int event, String updatedSessionId) {
        if (!StringUtils.isSame(updatedSessionId, sessionId)) {
            // this is not our session, ignore it
            return;
        }
        scheduleImmediateRefresh();
    }

    private void onTransferTargetNotReplied(String sessionId) {
        if (!StringUtils.isSame(sessionId, this.sessionId)) {
            // this is not our session, ignore it
            return;
        }
        if (isAdded()) {
            SmsSession smsSession = CmmSIPMessageManager.getInstance().getSessionById(sessionId);
            if (smsSession != null) {
                PhoneProtos.SessionTransfer transfer = smsSession.getTransfer();
                // Only the member who started the transfer gets the "target not replied" message.
                if (transfer != null && StringUtils.equals(transfer.getFrom().getJid(), CmmSIPMessageManager.getInstance().getMyJid())) {
                    messageListView.addSystemMessage(getResources()
                            .getString(R.string.zm_pbx_message_notification_target_not_replied_510500,
                                    PBXMessageContact.fromProto(transfer.getTarget()).getScreenName()));
                }
            }
        }
        // The refresh runs even when the fragment is not added, because it is posted to the
        // handler instead of touching views here.
        scheduleImmediateRefresh();
    }

    private void refreshChatView() {
        // With no members there is nothing to send to, so input is disabled and no session is
        // loaded.
        if (CollectionUtils.isEmpty(memberJids)) {
            refreshInputState(false, false, true);
            return;
        }
        refreshSessionView();
        ZmPhoneChatInputFragmentBase chatInputFragmentBase = chatInputFragment;
        if (chatInputFragmentBase != null) {
            chatInputFragmentBase.loadScheduledMessage(pendingMessage);
            chatInputFragment.setSessionId(sessionId);
            updateScheduledBanner(true);
        }
        updateSessionState(true);
        messageListView.refreshMessages(true);
        refreshLayout.setEnabled(true);
    }

    private void onSessionsRemoved(List<String> removed) {
        // A null list is ignored. The fragment is dismissed only when the current session id is
        // among the removed ones.
        if (removed == null) {
            return;
        }
        if (removed.contains(sessionId)) {
            // our session has been removed, dismiss this fragment
            dismiss();
        }
    }

    private void searchBuddy(String searchString) {
        String searchInIdx = joinIntList(0, 1, 4, 6, 7, 8, 3, 2, 5, 11);
        // Only search strings of three or more characters start a search. The value returned by
        // the search is kept in draftInput.
        if (!StringUtils.isEmpty(searchString) && searchString.length() > 2) {
            ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
            if (zoomMessenger != null) {
                draftInput = zoomMessenger.searchBuddyByKeyV2(searchString, searchInIdx, "PBXClient_PbxSmsFragment");
            }
        }
    }

    private void refreshScheduledBanner() {
        updateScheduledBanner(true);
    }

    private void buildContactItems(String number) {
        String callerId;
        if (StringUtils.isEmpty(number)) {
            // With no number given, the label of the currently selected item is used for matching,
            // which keeps the existing selection across rebuilds.
            SelectableContactItem item = getSelectedContactItem();
            callerId = item == null ? null : item.getLabel();
        } else {
            callerId = number;
        }
        contactItems.clear();
        List<PbxSessionContact> contacts = CmmSIPMessageManager.getInstance().getContactList();
        if (!CollectionUtils.isEmpty(contacts)) {
            boolean selected = false;
            for (int i = 0, size = contacts.size(); i < size; ++i) {
                PbxSessionContact contact = contacts.get(i);
                if (contact == null) {
                    continue;
                }
                String number2 = contact.getPhoneNumber();
                if (StringUtils.isEmpty(number2)) {
                    continue;
                }
                // The caller id is compared with the formatted form of each contact number, so a
                // raw number that matches only after formatting still counts as a match. Every
                // matching contact is marked selected, not just the first one.
                boolean equals = StringUtils.equals(callerId, PbxUtils.formatNumber(number2));
                selected = selected || equals;
                SelectableContactItem selectableContactItem = new SelectableContactItem(contact, equals);
                contactItems.add(selectableContactItem);
            }
            if (selected) {
                return;
            }

        }

        // select first if no selection
        if (contactItems.size() > 0) {
            contactItems.get(0).selected = true;
        }
    }

    private void clearSession() {
        // The session is only cleared while allowAutoReply is set. Otherwise the current session
        // and its messages stay as they are.
        if (allowAutoReply) {
            setRefreshing(false);
            sessionId = null;
            ZmPhoneChatInputFragmentBase chatInputFragmentBase = chatInputFragment;
            if (chatInputFragmentBase != null) {
                chatInputFragmentBase.setSessionId(null);
            }
            messageListView.setSessionId(sessionId);
            messageListView.clearMessages();
            refreshLayout.setEnabled(false);
            setMessageMode(0);
            refreshScheduledBanner();
        }
    }

    private void setSessionIdAndLoad(String newSessionId) {
        sessionId = newSessionId;
        messageListView.setSessionId(newSessionId);
        ZmPhoneChatInputFragmentBase chatInputFragmentBase = chatInputFragment;
        if (chatInputFragmentBase != null) {
            chatInputFragmentBase.setSessionId(newSessionId);
        }

        // The id is set on the list and the input before this check, so both use the new session
        // even when no message API is available.
        if (CmmSIPMessageManager.getInstance().getMessageApi() == null) {
            return;
        }
        PhoneProtos.PBXMessageSession sessionProto = CmmSIPMessageManager.getInstance().getSessionProto(sessionId);
        if (sessionProto != null) {
            updateSessionState(true);
            updateHeaderView(SmsSession.fromSession(sessionProto));
            scheduleImmediateRefresh();
            updateEngagedState();
        }
    }

    private boolean hasPbxMember() {
        // Returns true as soon as one member is a phone number or an emergency number. An empty or
        // null member list gives false.
        if (CollectionUtils.isEmpty((Collection) memberJids)) {
            return false;
        }
        for (String member : memberJids) {
            if (PbxUtils.isPhoneNumber(member) || EmergencyNumberUtils.isEmergencyNumber(member)) {
                return true;
            }
        }
        return false;
    }

    private void onTransferFailed(int result, String sessionId, String jid) {
        if (!StringUtils.isSame(sessionId, this.sessionId)) {
            // this is not our session, ignore it
            return;
        }
        // A result of 0 means the transfer went through, so no alert is shown. On failure the
        // action buttons are enabled again.
        if (result != 0 && isAdded()) {
            String screenName = getBuddyScreenName(jid);
            String title = getString(R.string.zm_sip_sms_transfer_failed_title_510500);
            String message = getString(R.string.zm_sip_sms_transfer_failed_msg_510500, StringUtils.safeString(screenName));
            showAlertOnEvent(title, message, "PbxSmsFragment.onRequestDoneForTransferSession");
            setButtonsEnabled(true);
        }
    }

}
